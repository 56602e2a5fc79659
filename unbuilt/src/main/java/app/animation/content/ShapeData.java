/*
 * Mutable path data made of a list of curves, an optional start point and a closed flag. The empty
 * constructor leaves the start point null until setInitialPoint creates it.
 */
package app.animation.content;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public PointF initialPoint;
    public boolean closed;

    /**
     * Creates the PointF on first use, then overwrites its coordinates, so repeated calls reuse
     * one object.
     */
    public final void setInitialPoint(float x,  float y) {
        if (this.initialPoint == null) {
            this.initialPoint = new PointF();
        }
        this.initialPoint.set(x, y);
    }

    @Override
    public final String toString() {
        // No separator comes before closed=, so three open curves print as
        // ShapeData{numCurves=3closed=false}.
        StringBuilder stringBuilder = new StringBuilder("ShapeData{numCurves=");
        stringBuilder.append(this.curves.size());
        stringBuilder.append("closed=");
        stringBuilder.append(this.closed);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public ShapeData() {
        this.initialPoint = null;
        this.curves = new ArrayList();
    }

    /**
     * curves is copied into a new ArrayList, so later changes to the caller's list do not reach
     * this object. initialPoint is kept as given and can later be changed in place by
     * setInitialPoint.
     */
    public ShapeData(PointF initialPoint, boolean closed, List curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList(curves);
    }
}
