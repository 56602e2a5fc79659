/*
 * Mutable anchor record for a FlexboxLayoutManager, holding a position, a flex line position, a
 * coordinate and three flags. reset returns it to sentinel values and derives layoutFromEnd from
 * the manager's q and p. assignCoordinate then reads layoutFromEnd to pick the coordinate from the
 * manager's C. Because both are static helpers taking the record, any caller can run them, but
 * assignCoordinate only sees the layoutFromEnd last set by reset or written directly.
 */
package app.flexlayout;

import com.google.android.flexbox.FlexboxLayoutManager;

import util.NullChecks;

public final class AnchorInfo {
    public int position;
    public int flexLinePosition;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public boolean assignedFromSavedState;
    public final FlexboxLayoutManager layoutManager;
    public int perpendicularCoordinate;

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.layoutManager = flexboxLayoutManager;
        // perpendicularCoordinate is zeroed only here; reset leaves it unchanged.
        this.perpendicularCoordinate = 0;
    }

    /**
     * When c1() is true or u is false, the coordinate is C.h() for layout from the end, else
     * C.j(). Otherwise the start case subtracts C.j() from n; for example, n 1080 and C.j() 40
     * give 1040.
     */
    public static void assignCoordinate(AnchorInfo anchorInfo) {
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        boolean horizontal = flexboxLayoutManager.c1();
        if (horizontal || !flexboxLayoutManager.u) {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.C.h() : flexboxLayoutManager.C.j();
        } else {
            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? flexboxLayoutManager.C.h() : flexboxLayoutManager.n - flexboxLayoutManager.C.j();
        }
    }

    public static void reset(AnchorInfo anchorInfo) {
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        // Integer.MIN_VALUE and the -1 positions are the empty values that assignCoordinate and
        // callers overwrite.
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.layoutManager;
        if (flexboxLayoutManager.c1()) {
            // With c1() true and q 0, layoutFromEnd follows p == 1, and any nonzero q gives true
            // only for 2. With c1() false, the q 0 case tests p == 3 instead.
            int i = flexboxLayoutManager.q;
            if (i == 0) {
                anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 1;
                return;
            } else {
                anchorInfo.layoutFromEnd = i == 2;
                return;
            }
        }
        int i2 = flexboxLayoutManager.q;
        if (i2 == 0) {
            anchorInfo.layoutFromEnd = flexboxLayoutManager.p == 3;
        } else {
            anchorInfo.layoutFromEnd = i2 == 2;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
        sb.append(this.position);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mPerpendicularCoordinate=");
        sb.append(this.perpendicularCoordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        sb.append(this.valid);
        sb.append(", mAssignedFromSavedState=");
        return NullChecks.closeWithBoolean(sb, this.assignedFromSavedState, '}');
    }
}
