package c;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

/** A result receiver parcelled as the binder of its b_2 i. */
public final class d_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(9);
    public b_2 i;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(this.i == null ? null : this.i.asBinder());
    }
}
