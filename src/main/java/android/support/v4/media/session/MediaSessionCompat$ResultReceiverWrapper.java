/*
 * Parcels a ResultReceiver by having the receiver write itself. There is no constructor and i is
 * mutable, so i must be set before writeToParcel, which calls a method on it.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.a_2;

/** Carries a ResultReceiver i across a Parcel. */
public final class MediaSessionCompat$ResultReceiverWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(5);
    public ResultReceiver i;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        this.i.writeToParcel(parcel, flags);
    }
}
