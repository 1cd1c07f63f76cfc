package storage;

import android.content.Context;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import javax.crypto.Cipher;

/** Wraps and unwraps the storage's secret key with a key pair held in the device key store. */
public interface KeyCipher {
  Key unwrapKey(byte[] wrappedKey) throws Exception;

  byte[] wrapKey(Key key) throws Exception;

  Cipher getCipher(Context context);

  void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
}
