package storage;

import android.content.SharedPreferences;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import results.ReadRequest;
import textutil.Concat;
import util.Logger;

/**
 * Values kept in shared preferences, each Base64 of a 12-byte IV and its AES/GCM text. The AES key
 * is stored beside them under WRAPPED_KEY, wrapped by the key cipher's device key pair.
 */
public final class SecureStore {
  public static final String WRAPPED_KEY = "wrappedKey";

  public final SharedPreferences prefs;
  public final KeyCipher keyCipher;
  public final boolean resetOnError;

  public SecureStore(SharedPreferences prefs, KeyCipher keyCipher, boolean resetOnError) {
    this.prefs = prefs;
    this.keyCipher = keyCipher;
    this.resetOnError = resetOnError;
  }

  public static Map<String, String> readAll(SecureStore store, ReadRequest request) throws Exception {
    Map<String, String> values = new HashMap<>();
    Key key = null;
    for (Map.Entry<String, ?> entry : store.prefs.getAll().entrySet()) {
      if (!entry.getKey().startsWith(request.prefix)) {
        continue;
      }
      if (key == null) {
        key = store.keyCipher.unwrapKey(Base64.decode(store.prefs.getString(WRAPPED_KEY, ""), Base64.DEFAULT));
      }
      byte[] data = Base64.decode((String) entry.getValue(), Base64.DEFAULT);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
      values.put(entry.getKey().substring(request.prefix.length()),
          new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8));
    }
    return values;
  }

  /** A store set to reset on errors drops all its values, key included, so the call can be retried. */
  public static boolean recoverFrom(SecureStore store, String operation, String key, Exception error) {
    if (!store.resetOnError) {
      return false;
    }
    Logger.warn("SecureStore", Concat.join(operation, "(", String.valueOf(key), ") failed, resetting: ",
        String.valueOf(error)));
    return store.prefs.edit().clear().commit();
  }
}
