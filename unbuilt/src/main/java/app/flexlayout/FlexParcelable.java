/*
 * Marker interface that adds no members to Parcelable; FlexLayoutParams implements it.
 */
package app.flexlayout;

import android.os.Parcelable;

public interface FlexParcelable extends Parcelable {
}
