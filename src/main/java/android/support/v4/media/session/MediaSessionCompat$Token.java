/*
 * Wraps a framework session token held as any Parcelable. It writes the token with
 * writeParcelable, which records the object's class along with its contents so the reading side
 * can recreate that type.
 */
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

/** A session token wrapping the framework token i. */
public final class MediaSessionCompat$Token implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(6);
    public final Parcelable i;

    public MediaSessionCompat$Token(Parcelable token) {
        this.i = token;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.i, flags);
    }
}
