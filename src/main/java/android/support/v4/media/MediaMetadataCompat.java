/*
 * Keeps media metadata as a single Bundle, read with readBundle and written with writeBundle, so
 * both directions share the same one-Bundle layout.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Media metadata, kept as a Bundle i. */
public final class MediaMetadataCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(2);
    public final Bundle i;

    public MediaMetadataCompat(Parcel parcel) {
        this.i = parcel.readBundle();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.i);
    }
}
