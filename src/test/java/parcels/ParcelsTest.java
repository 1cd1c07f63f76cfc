/*
 * Robolectric tests that feed hand-written Parcel bytes to media-compat CREATORs and check the
 * objects they build. roundTrip also requires writeToParcel to reproduce the exact input bytes, so
 * the reader and the writer must agree field for field. The other tests check how a media URI
 * carried in extras is picked up, and how binder-backed receivers survive being parcelled.
 */
package parcels;

import static org.junit.Assert.*;

import android.media.MediaDescription;
import android.net.Uri;
import android.os.*;
import android.support.v4.media.*;
import android.support.v4.media.session.*;
import androidx.versionedparcelable.ParcelImpl;
import c.d_2;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    static final Uri URI = Uri.parse("http://example.test/a");

    static Parcel parcel(Consumer<Parcel> writer) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        // Rewinds to 0 after writing so the reader starts at the first byte; otherwise the read
        // would begin at the end of the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    static Object read(Parcelable.Creator creator, Consumer<Parcel> writer) {
        return creator.createFromParcel(parcel(writer));
    }

    // reads the bytes with the type's CREATOR, which must make that type, and writes the same bytes back
    static void roundTrip(Class<?> type, Consumer<Parcel> writer) throws Exception {
        // getField finds only public fields, and get(null) reads a static one, so each type must
        // declare a public static CREATOR.
        Parcelable.Creator creator = (Parcelable.Creator) type.getField("CREATOR").get(null);
        Object value = read(creator, writer);
        assertEquals(type, value.getClass());
        assertEquals(type, creator.newArray(2).getClass().getComponentType());
        // The writer runs again into a fresh parcel for the expected bytes, because the first
        // parcel has already been consumed.
        assertArrayEquals(parcel(writer).marshall(), parcel(p -> ((Parcelable) value).writeToParcel(p, 0)).marshall());
    }

    static Consumer<Parcel> description(Bundle extras, Uri uri) {
        // Writes a platform MediaDescription with id "id", title "t" and the given extras and URI.
        return p -> new MediaDescription.Builder().setMediaId("id").setTitle("t").setExtras(extras).setMediaUri(uri).build().writeToParcel(p, 0);
    }

    @Test
    public void eachTypeRoundTrips() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // MediaItem bytes are an int (2 here) followed by a description.
        roundTrip(MediaBrowserCompat$MediaItem.class, p -> { p.writeInt(2); description(bundle, URI).accept(p); });
        roundTrip(MediaDescriptionCompat.class, description(bundle, URI));
        roundTrip(MediaMetadataCompat.class, p -> p.writeBundle(bundle));
        roundTrip(RatingCompat.class, p -> { p.writeInt(3); p.writeFloat(0.5f); });
        // QueueItem bytes are a description followed by a long (7 here).
        roundTrip(MediaSessionCompat$QueueItem.class, p -> { description(null, URI).accept(p); p.writeLong(7); });
        roundTrip(MediaSessionCompat$Token.class, p -> p.writeParcelable(bundle, 0));
        roundTrip(ParcelableVolumeInfo.class, p -> { for (int i = 1; i <= 5; i++) p.writeInt(i); });
        roundTrip(PlaybackStateCompat.class, p -> { p.writeInt(3); p.writeLong(9); });
        roundTrip(ParcelImpl.class, p -> p.writeBundle(bundle));
    }

    @Test
    public void mediaUriTravelsInExtras() {
        Bundle extras = new Bundle();
        extras.putParcelable("android.support.v4.media.description.MEDIA_URI", URI);
        extras.putBoolean("android.support.v4.media.description.NULL_BUNDLE_FLAG", true);
        // The URI is given only inside extras, yet it still lands in read.p. With the null-bundle
        // flag set and no other key, read.o is null.
        MediaDescriptionCompat read = (MediaDescriptionCompat) read(MediaDescriptionCompat.CREATOR, description(extras, null));
        assertEquals(URI, read.p);
        assertNull(read.o);
        assertEquals("id", read.q.getMediaId());
        extras.putInt("k", 1);
        // Once another key, "k", is added, read.o keeps one entry, so the URI key is not counted.
        read = (MediaDescriptionCompat) read(MediaDescriptionCompat.CREATOR, description(extras, null));
        assertEquals(URI, read.p);
        assertEquals(1, read.o.size());
    }

    @Test
    public void receiversCrossParcels() {
        ResultReceiver receiver = new ResultReceiver(null);
        Parcelable.Creator creator = MediaSessionCompat$ResultReceiverWrapper.CREATOR;
        Parcelable once = (Parcelable) read(creator, p -> receiver.writeToParcel(p, 0));
        assertTrue(creator.newArray(1) instanceof MediaSessionCompat$ResultReceiverWrapper[]);
        // Wrapping a ResultReceiver and writing it back gives the same strong binder as writing
        // the receiver itself.
        assertSame(parcel(p -> receiver.writeToParcel(p, 0)).readStrongBinder(), parcel(p -> once.writeToParcel(p, 0)).readStrongBinder());

        d_2 local = new d_2();
        local.i = new c.c_2();
        Binder remote = new Binder();
        // A d_2 whose i is a local c.c_2 reads back with that same i object.
        assertSame(local.i, ((d_2) read(d_2.CREATOR, p -> local.writeToParcel(p, 0))).i);
        // A bare Binder reads back as an i of type c.a_2 whose e is that binder, and a null binder
        // gives a null i.
        assertSame(remote, ((c.a_2) ((d_2) read(d_2.CREATOR, p -> p.writeStrongBinder(remote))).i).e);
        assertNull(((d_2) read(d_2.CREATOR, p -> p.writeStrongBinder(null))).i);
        assertTrue(d_2.CREATOR.newArray(1) instanceof d_2[]);
    }
}
