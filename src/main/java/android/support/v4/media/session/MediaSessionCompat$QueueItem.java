/*
 * Parcels a queue entry as its description followed by its long queue id. The constructor reads
 * them back in that same order.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.a_2;

/** A queue entry: description i and queue id j. */
public final class MediaSessionCompat$QueueItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(4);
    public final MediaDescriptionCompat i;
    public final long j;

    public MediaSessionCompat$QueueItem(Parcel parcel) {
        // The description's creator reads first, so the queue id comes from the bytes that follow
        // the description.
        this.i = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
        this.j = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        this.i.writeToParcel(parcel, flags);
        parcel.writeLong(this.j);
    }
}
