/*
 * Holds a media description's id, texts, icon, extras and URIs. It writes them to a Parcel by
 * building a framework MediaDescription from these fields and letting that object write itself, so
 * the parcel takes the framework's layout.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A media description, parcelled as the framework's; q is the framework one it was read from. */
public final class MediaDescriptionCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new a_2(1);
    public final String i;
    public final CharSequence j;
    public final CharSequence k;
    public final CharSequence l;
    public final Bitmap m;
    public final Uri n;
    public final Bundle o;
    public final Uri p;
    /**
     * Unlike the other fields, q is not final, and the constructor leaves it null.
     */
    public MediaDescription q;

    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description, Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.i = mediaId;
        this.j = title;
        this.k = subtitle;
        this.l = description;
        this.m = iconBitmap;
        this.n = iconUri;
        this.o = extras;
        this.p = mediaUri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A new framework description is built on every write, and each field goes straight to its
        // builder setter, so a null field is passed as null.
        new MediaDescription.Builder().setMediaId(this.i).setTitle(this.j).setSubtitle(this.k).setDescription(this.l)
                .setIconBitmap(this.m).setIconUri(this.n).setExtras(this.o).setMediaUri(this.p).build()
                .writeToParcel(parcel, flags);
    }
}
