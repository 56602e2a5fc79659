/*
 * Parcelable snapshot of an anchor position and an offset. The two ints are written and read in
 * the same order. The copy constructor duplicates both fields, and the no-arg constructor leaves
 * them 0. toString gives SavedState{mAnchorPosition=..., mAnchorOffset=...}.
 */
package app.flexlayout;

import android.os.Parcel;
import android.os.Parcelable;

import util.NullChecks;

public final class FlexSavedState implements Parcelable {
    public static final Parcelable.Creator<FlexSavedState> CREATOR = new android.support.v4.media.a_2(24);
    public int anchorPosition;
    public int anchorOffset;

    public FlexSavedState() {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SavedState{mAnchorPosition=");
        sb.append(this.anchorPosition);
        sb.append(", mAnchorOffset=");
        return NullChecks.closeWithInt(sb, this.anchorOffset, '}');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Written in the same order the Parcel constructor reads them: position first, then
        // offset.
        parcel.writeInt(this.anchorPosition);
        parcel.writeInt(this.anchorOffset);
    }

    public FlexSavedState(FlexSavedState flexSavedState) {
        this.anchorPosition = flexSavedState.anchorPosition;
        this.anchorOffset = flexSavedState.anchorOffset;
    }

    public FlexSavedState(Parcel parcel) {
        this.anchorPosition = parcel.readInt();
        this.anchorOffset = parcel.readInt();
    }
}
