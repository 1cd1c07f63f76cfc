/*
 * Parcels a media item as its int flags followed by its description. The constructor reads the two
 * in the same order that writeToParcel writes them, so changing either side alone would misread
 * the parcel.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A browsable or playable item: flags i and description j. */
public final class MediaBrowserCompat$MediaItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(0);
    public final int i;
    public final MediaDescriptionCompat j;

    public MediaBrowserCompat$MediaItem(Parcel parcel) {
        // The flags come first, and the description's creator then reads from the bytes after
        // them.
        this.i = parcel.readInt();
        this.j = (MediaDescriptionCompat) MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.i);
        this.j.writeToParcel(parcel, flags);
    }
}
