/*
 * Mutable bundle of layout progress fields with a debug toString. Only itemDirection and
 * layoutDirection get initial values, both 1; the other ints start at 0 and the booleans start
 * false. toString leaves out overflowAllowed and layoutComplete.
 */
package app.flexlayout;

import util.NullChecks;

public final class LayoutState {
    public int available;
    public boolean overflowAllowed;
    public int flexLinePosition;
    public int position;
    public int offset;
    public int scrollingOffset;
    public int lastScrollDelta;
    public boolean layoutComplete;
    public int itemDirection = 1;
    public int layoutDirection = 1;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
        sb.append(this.available);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mPosition=");
        sb.append(this.position);
        sb.append(", mOffset=");
        sb.append(this.offset);
        sb.append(", mScrollingOffset=");
        sb.append(this.scrollingOffset);
        sb.append(", mLastScrollDelta=");
        sb.append(this.lastScrollDelta);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        return NullChecks.closeWithInt(sb, this.layoutDirection, '}');
    }
}
