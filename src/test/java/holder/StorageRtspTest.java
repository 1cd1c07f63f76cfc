/*
 * Robolectric tests for PluginHolder, which is built here from several different argument sets.
 * They cover a preference lookup with a fallback file, RSA keystore wrapping of an AES key, an
 * encrypted preference store read through a request event, RTSP track setup from response headers
 * plus a session description, and resume and ready handling. The RTSP tests share one RtspSource,
 * MediaPeriodCore and RtspSessionClient and check their effects on those objects; JUnit builds a
 * fresh instance per test method, so this state does not carry between tests. Tests that use the
 * keystore call generateKeyPair first.
 */
package holder;

import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.util.Base64;
import app.core.PluginHolder;
import collect.ImmutableLists;
import devicekeystore.DeviceKeyStore;
import java.security.KeyPairGenerator;
import java.util.*;
import java.util.concurrent.ExecutionException;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import results.ReadRequest;
import rtsp.*;
import storage.*;

@RunWith(RobolectricTestRunner.class)
public class StorageRtspTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Holder bound to the keystore alias "alias"; the error messages asserted below quote this
   * alias.
   */
  private final PluginHolder keys = new PluginHolder("alias", null);
  private final SecretKeySpec secret = new SecretKeySpec(new byte[16], "AES");
  private final RtspSource source = new RtspSource();
  private final MediaPeriodCore period = new MediaPeriodCore(new PluginHolder(source, null));
  /**
   * The client reports through the period's loader callback, and the setup tests read the outcome
   * from period.loaders and period.failure.
   */
  private final RtspSessionClient client = new RtspSessionClient(period.loaderCallback, Uri.parse("rtsp://h/live"));
  private final PluginHolder rtsp = new PluginHolder(client);

  /**
   * DeviceKeyStore.install runs before KeyPairGenerator.getInstance asks for the "AndroidKeyStore"
   * provider by name, and a lookup by provider name throws if no such provider is registered.
   */
  private void generateKeyPair() throws Exception {
    DeviceKeyStore.install();
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
    generator.initialize(keys.createKeyGenSpec(Calendar.getInstance(), Calendar.getInstance()));
    generator.generateKeyPair();
  }

  @Test
  public void prefsFallBackToTheSharedFile() {
    String file = "FlutterSecureStorageConfiguration";
    context.getSharedPreferences(file + ":app", 0).edit().putString("a", "own").commit();
    context.getSharedPreferences(file, 0).edit().putString("a", "-").putString("b", "shared").commit();
    // The per-app file name is the base name, ":" and the holder's name "app". Key "a" exists in
    // both files and reads "own", so the per-app file wins. Key "b" exists only in the base file
    // and is read from there.
    PluginHolder prefs = new PluginHolder(context, "app");
    assertEquals("own", prefs.getStringPref("a"));
    assertEquals("shared", prefs.getStringPref("b"));
  }

  @Test
  public void keyGenSpecWrapUnwrapAndDelete() throws Exception {
    generateKeyPair();
    assertEquals(secret, keys.unwrapKey(keys.wrapKey(secret)));
    // After deleteKey the two directions fail differently: unwrapping reports the missing key and
    // wrapping reports the missing certificate, and both messages name the alias.
    keys.deleteKey();
    assertEquals("No key found under alias: alias",
        assertThrows(Exception.class, () -> keys.unwrapKey(new byte[256])).getMessage());
    assertEquals("No certificate found under alias: alias",
        assertThrows(Exception.class, () -> keys.wrapKey(secret)).getMessage());
  }

  @Test
  public void readAllIsRetriedOnceAfterRecovery() throws Exception {
    generateKeyPair();
    Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
    aes.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(128, new byte[12]));
    // Buffer layout is 12 leading bytes for the nonce, 6 bytes of ciphertext for "secret", then
    // the 16-byte tag from the 128-bit tag length. doFinal writes from offset 12, so the first 12
    // bytes are left untouched.
    byte[] data = new byte[12 + 6 + 16];
    aes.doFinal("secret".getBytes(), 0, 6, data, 12);
    SharedPreferences prefs = context.getSharedPreferences("store", 0);
    // Both the RSA-wrapped key and the value are stored as Base64 with flag 0 (DEFAULT). The value
    // is stored under "value_name" so that the "value_" prefix used by read matches it.
    prefs.edit().putString(SecureStore.WRAPPED_KEY, Base64.encodeToString(keys.wrapKey(secret), 0))
        .putString("value_name", Base64.encodeToString(data, 0)).commit();

    // The read strips the "value_" prefix, so "value_name" comes back under the key "name".
    assertEquals(Map.of("name", "secret"), read(new SecureStore(prefs, keys, false)));
    keys.deleteKey();
    // With the RSA key gone and the flag false, the failure is delivered to the PendingResult, and
    // its future.get throws it wrapped in an ExecutionException.
    assertEquals("No key found under alias: alias", assertThrows(ExecutionException.class,
        () -> read(new SecureStore(prefs, keys, false))).getCause().getMessage());
    // With the flag true, the same failure ends with an empty map, and every preference is
    // removed, including the wrapped key.
    assertEquals(Map.of(), read(new SecureStore(prefs, keys, true)));
    assertTrue(prefs.getAll().isEmpty());
  }

  /**
   * Sends a ReadRequest through a holder built from the result and the store, then blocks on the
   * result's future, so read failures surface from get.
   */
  private static Object read(SecureStore store) throws Exception {
    PendingResult result = new PendingResult();
    new PluginHolder(result, store).processEvent(new ReadRequest("value_"));
    return result.future.get();
  }

  private static PluginHolder describe(String range, String... rtpMaps) {
    Object[] media = Arrays.stream(rtpMaps)
        .map(rtpMap -> new MediaDescriptionInfo(Map.of("rtpmap", rtpMap, "control", "track"))).toArray();
    return new PluginHolder(new ResponseHeaders(Map.of("content-base", "rtsp://h/base/")),
        new SessionDescriptionInfo(Map.of("range", range), ImmutableLists.fromArray(media.length, media)));
  }

  @Test
  public void setupTracksKeepsSupportedEncodingsAndTiming() throws Exception {
    // Only "X-NEW" is dropped (setupTracksRules shows it alone yields no playable track), which
    // leaves five loaders. Lowercase "h264" is accepted.
    rtsp.setupTracks(describe("npt=0-1:00.5", "96 h264/90000", "97 X-NEW/8000", "0 PCMU/8000",
        "98 opus/48000/2", "99 VP8/90000", "100 L16/44100/2"));
    assertTrue(client.tracksReady);
    assertEquals(5, period.loaders.size());
    DataLoadable first = period.loaders.get(0).loadInfo.loadable;
    assertEquals("rtsp://h/base/track", first.track.uri.toString());
    // The range npt=0-1:00.5 spans 60.5 s, which is 60,500,000 us.
    assertEquals(60_500_000L, source.timelineDurationUs);
    assertTrue(source.timelineSeekable && source.timeline != null);

    // Polls for up to 500 x 10 ms = 5 s until the first loader has set its channel.
    for (int i = 0; i < 500 && first.channel == null; i++) {
      Thread.sleep(10);
    }
    assertTrue(first.channel.isBound());
    first.cancelLoad();
  }

  @Test
  public void setupTracksRules() {
    // Neither failing setup marks the tracks ready or adds loaders. Missing encodings give "No
    // playable track." and a clock= range instead of npt gives "SDP format error.".
    rtsp.setupTracks(describe("npt=0-10", "97 X-NEW/8000"));
    assertEquals("No playable track.", period.failure.getMessage());
    rtsp.setupTracks(describe("clock=19961108T142300Z-", "96 H264/90000"));
    assertEquals("SDP format error.", period.failure.getMessage());
    assertFalse(client.tracksReady);
    assertTrue(period.loaders.isEmpty());

    // An npt range that starts at "now" with no end makes the timeline live and not seekable.
    rtsp.setupTracks(describe("npt=now-", "96 H265/90000"));
    assertTrue(source.timelineLive && !source.timelineSeekable);
    rtsp.setupTracks(describe("npt=5-", "96 H265/90000"));
    // With a numeric start and no end, the duration is -9223372036854775807, which is
    // Long.MIN_VALUE + 1.
    assertEquals(-9223372036854775807L, source.timelineDurationUs);
    // Cancels the loads started by the two successful setups above.
    period.loaders.forEach(loader -> loader.loadInfo.loadable.cancelLoad());
  }

  @Test
  public void resumeAppliesThePendingSeekAndNotifyReadyFinishesOnTheHandler() {
    client.rtspState = 2;
    client.pausing = true;
    client.pendingSeekPositionUs = 5_000_000L;
    // From state 2 with pausing set, resume moves to state 1, clears pausing and turns the pending
    // seek of 5,000,000 us into a play start of 5,000 ms.
    rtsp.resume();
    assertEquals(1, client.rtspState);
    assertFalse(client.pausing);
    assertEquals(5000L, client.playStartMs);
    // A second resume, now from state 1, throws IllegalStateException.
    assertThrows(IllegalStateException.class, rtsp::resume);

    // notifyReady only posts to the main looper, so prepared stays false until that looper is
    // idled.
    new PluginHolder(null, period).notifyReady();
    assertFalse(period.prepared);
    ShadowLooper.idleMainLooper();
    assertTrue(period.prepared);
  }
}
