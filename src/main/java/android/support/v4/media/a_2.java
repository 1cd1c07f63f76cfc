/*
 * A single Parcelable.Creator class rebuilds eleven parcelable types, choosing by the integer
 * fixed at construction. Each value 0 to 9 picks one media or session type, and any other value
 * falls back to ParcelImpl. createFromParcel and newArray switch on the same value, so one
 * instance always reads and allocates the same type. Most cases hand the parcel to the target's
 * parcel constructor, but several read fields themselves, so their read order must match the order
 * the objects were written in.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import c.b_2;
import c.c_2;
import c.d_2;

public final class a_2 implements Parcelable.Creator {
    /**
     * Type selector read by both methods. It is set once in the constructor, so each parcelable
     * type needs its own creator instance.
     */
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // The platform MediaDescription is read first and then converted; a null result
                // from the platform creator yields null instead of a compat object.
                MediaDescription mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                if (mediaDescription == null) {
                    return null;
                }
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri uri = null;
                if (extras != null) {
                    // The class loader is set before a Parcelable is read out of the bundle, so
                    // the Uri is unmarshalled with the loader of session.a_2.
                    extras.setClassLoader(android.support.v4.media.session.a_2.class.getClassLoader());
                    // The media URI may travel inside the extras under this key; when found, it
                    // takes precedence over the description's own getMediaUri().
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                Bundle compatExtras = extras;
                if (uri != null) {
                    // a bundle holding only the media uri and the null flag stands for no extras
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        compatExtras = null;
                    } else {
                        // Otherwise both helper keys are stripped from the same bundle in place,
                        // which compatExtras still refers to. For example, a bundle with
                        // MEDIA_URI, NULL_BUNDLE_FLAG and a key "k" comes out holding only "k".
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // The platform media URI is used only when the extras carried none.
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, compatExtras, uri == null ? mediaDescription.getMediaUri() : uri);
                // The source platform object is kept in field q next to the compat copy.
                mediaDescriptionCompat.q = mediaDescription;
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The style int precedes the float rating value in the parcel, so it is read
                // first; reading them in the other order would swap them.
                int style = parcel.readInt();
                return new RatingCompat(parcel.readFloat(), style);
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5:
                MediaSessionCompat$ResultReceiverWrapper resultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The wrapper's field i receives a platform ResultReceiver read by the platform
                // creator.
                resultReceiverWrapper.i = ResultReceiver.CREATOR.createFromParcel(parcel);
                return resultReceiverWrapper;
            case 6:
                // A nested Parcelable is read with a null class loader and wrapped as the token.
                return new MediaSessionCompat$Token(parcel.readParcelable(null));
            case 7:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // The five ints are read into i, k, l, m, j in that order. The writer must use the
                // same order, whatever the field names suggest.
                parcelableVolumeInfo.i = parcel.readInt();
                parcelableVolumeInfo.k = parcel.readInt();
                parcelableVolumeInfo.l = parcel.readInt();
                parcelableVolumeInfo.m = parcel.readInt();
                parcelableVolumeInfo.j = parcel.readInt();
                return parcelableVolumeInfo;
            case 8:
                return new PlaybackStateCompat(parcel);
            case 9:
                // A receiver is rebuilt from a strong binder. A null binder leaves its interface
                // field i null.
                d_2 resultReceiver = new d_2();
                IBinder binder = parcel.readStrongBinder();
                // reading this static field initializes c_2
                int stubValue = c_2.f;
                b_2 receiverInterface = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface(b_2.b);
                    // The local interface is looked up by descriptor b_2.b. It is used directly
                    // only when it is present and really a b_2; otherwise a c.a_2 proxy holding
                    // the raw binder in field e stands in.
                    if (localInterface == null || !(localInterface instanceof b_2)) {
                        c.a_2 proxy = new c.a_2();
                        receiverInterface = proxy;
                        proxy.e = binder;
                    } else {
                        receiverInterface = (b_2) localInterface;
                    }
                }
                resultReceiver.i = receiverInterface;
                return resultReceiver;
            default:
                // Any selector outside 0 to 9, including negative ones, lands here.
                return new ParcelImpl(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates arrays of the same type createFromParcel builds for this selector, so both
        // switches must stay in step.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat$QueueItem[size];
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new d_2[size];
            default:
                return new ParcelImpl[size];
        }
    }
}
