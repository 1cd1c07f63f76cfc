/*
 * Parcels a playback state as its int state followed by its long position. The constructor reads
 * them back in the same int-then-long order that writeToParcel uses.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

/** A playback state: state i at position j. */
public final class PlaybackStateCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(8);
    public final int i;
    public final long j;

    public PlaybackStateCompat(Parcel parcel) {
        this.i = parcel.readInt();
        this.j = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.i);
        parcel.writeLong(this.j);
    }
}
