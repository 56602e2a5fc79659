/*
 * Layout params that carry flex item attributes (grow, shrink, align self, basis percent, min and
 * max sizes, wrap before) on top of the s0_2 base params. They are Parcelable, so they can be
 * written to and rebuilt from a Parcel. All three constructors set the same defaults: grow 0,
 * shrink 1, alignSelf -1, basis percent -1, max sizes FlexItem.MAX_SIZE, min sizes 0 and
 * wrapBefore false. The Parcel constructor reads values in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package app.flexlayout;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.s0_2;

import com.google.android.flexbox.FlexItem;

public final class FlexLayoutParams extends s0_2 implements FlexParcelable {
    /**
     * A static CREATOR is what Parcelable requires to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FlexLayoutParams> CREATOR = new android.support.v4.media.a_2(23);
    public float flexGrow;
    public float flexShrink;
    public int alignSelf;
    public float flexBasisPercent;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public boolean wrapBefore;

    public FlexLayoutParams() {
        // Both dimensions start as WRAP_CONTENT; the Parcel constructor later overwrites them.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.flexGrow = 0.0f;
        this.flexShrink = 1.0f;
        this.alignSelf = -1;
        this.flexBasisPercent = -1.0f;
        this.maxWidth = FlexItem.MAX_SIZE;
        this.maxHeight = FlexItem.MAX_SIZE;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.flexGrow);
        parcel.writeFloat(this.flexShrink);
        parcel.writeInt(this.alignSelf);
        parcel.writeFloat(this.flexBasisPercent);
        parcel.writeInt(this.minWidth);
        parcel.writeInt(this.minHeight);
        parcel.writeInt(this.maxWidth);
        parcel.writeInt(this.maxHeight);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte(this.wrapBefore ? (byte) 1 : (byte) 0);
        // Base fields follow the flex fields: bottom, left, right and top margins, then height and
        // width.
        parcel.writeInt(bottomMargin);
        parcel.writeInt(leftMargin);
        parcel.writeInt(rightMargin);
        parcel.writeInt(topMargin);
        parcel.writeInt(height);
        parcel.writeInt(width);
    }

    public FlexLayoutParams(Parcel parcel) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.flexGrow = 0.0f;
        this.flexShrink = 1.0f;
        this.alignSelf = -1;
        this.flexBasisPercent = -1.0f;
        this.maxWidth = FlexItem.MAX_SIZE;
        this.maxHeight = FlexItem.MAX_SIZE;
        // The defaults above are overwritten field by field in writeToParcel's order; reading out
        // of order would shift every later value.
        this.flexGrow = parcel.readFloat();
        this.flexShrink = parcel.readFloat();
        this.alignSelf = parcel.readInt();
        this.flexBasisPercent = parcel.readFloat();
        this.minWidth = parcel.readInt();
        this.minHeight = parcel.readInt();
        this.maxWidth = parcel.readInt();
        this.maxHeight = parcel.readInt();
        this.wrapBefore = parcel.readByte() != 0;
        bottomMargin = parcel.readInt();
        leftMargin = parcel.readInt();
        rightMargin = parcel.readInt();
        topMargin = parcel.readInt();
        height = parcel.readInt();
        width = parcel.readInt();
    }

    public FlexLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the base params come from the attribute set; the flex fields keep their defaults.
        this.flexGrow = 0.0f;
        this.flexShrink = 1.0f;
        this.alignSelf = -1;
        this.flexBasisPercent = -1.0f;
        this.maxWidth = FlexItem.MAX_SIZE;
        this.maxHeight = FlexItem.MAX_SIZE;
    }
}
