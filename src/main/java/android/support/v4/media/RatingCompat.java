/*
 * Parcels a rating as its style int followed by its value float.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A rating: style i and value j, parcelled style first. */
public final class RatingCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(3);
    public final int i;
    public final float j;

    /**
     * The value is taken before the style, the reverse of the field and parcel order, so callers
     * pass value first.
     */
    public RatingCompat(float value, int style) {
        this.i = style;
        this.j = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.i);
        parcel.writeFloat(this.j);
    }
}
