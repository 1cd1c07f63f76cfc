// Stand-in for the device key store: the "AndroidKeyStore" provider (KeyStore, and a KeyPairGenerator
// "RSA" that keeps the pair made from a KeyGenParameterSpec under its alias) and the
// "AndroidKeyStoreBCWorkaround" provider (Cipher "RSA/ECB/OAEPPadding"). The RSA work is the JDK's.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

/**
 * Generated RSA pairs are held in a static in-memory map that the KeyPairGenerator and KeyStore
 * services share, so entries last only as long as the process. The private keys are ordinary JDK
 * keys, unlike a device key store's, whose private key material cannot be exported.
 */
public final class DeviceKeyStore extends Provider {
  static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

  private DeviceKeyStore(String name) {
    super(name, "1", "device key store stand-in");
  }

  /** Registers both providers, as the device does when an app starts. */
  public static void install() {
    DeviceKeyStore store = new DeviceKeyStore("AndroidKeyStore");
    store.add("KeyStore", "AndroidKeyStore", Entries::new);
    store.add("KeyPairGenerator", "RSA", Generator::new);
    DeviceKeyStore workaround = new DeviceKeyStore("AndroidKeyStoreBCWorkaround");
    workaround.add("Cipher", "RSA/ECB/OAEPPadding", RsaCipher::new);
    for (Provider provider : new Provider[] {store, workaround}) {
      Security.removeProvider(provider.getName());
      Security.addProvider(provider);
    }
  }

  private void add(String type, String algorithm, Supplier<Object> spi) {
    putService(new Service(this, type, algorithm, "devicekeystore." + type, null, null) {
      @Override
      public Object newInstance(Object parameter) {
        return spi.get();
      }
    });
  }

  static UnsupportedOperationException unsupported() {
    return new UnsupportedOperationException("not offered by the device key store");
  }

  /** The certificate the device makes for a generated pair: its public key and subject. */
  static final class KeyCertificate extends Certificate {
    final PublicKey key;
    final String subject;

    KeyCertificate(PublicKey key, String subject) {
      super("X.509");
      this.key = key;
      this.subject = subject;
    }

    /**
     * getEncoded gives the public key's encoding, not the DER encoding of an X.509 certificate as
     * a device certificate would. Both verify methods throw instead of checking a signature.
     */
    @Override public byte[] getEncoded() { return key.getEncoded(); }
    @Override public void verify(PublicKey publicKey) { throw unsupported(); }
    @Override public void verify(PublicKey publicKey, String provider) { throw unsupported(); }
    @Override public String toString() { return subject; }
    @Override public PublicKey getPublicKey() { return key; }
  }

  static final class Generator extends KeyPairGeneratorSpi {
    KeyGenParameterSpec spec;

    @Override public void initialize(int keySize, SecureRandom random) { throw unsupported(); }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      spec = (KeyGenParameterSpec) params;
    }

    @Override
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
        KeyPair pair = rsa.generateKeyPair();
        Certificate certificate = new KeyCertificate(pair.getPublic(), spec.getCertificateSubject().getName());
        ENTRIES.put(spec.getKeystoreAlias(),
            new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate}));
        return pair;
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  static final class Entries extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) {
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getPrivateKey();
    }
    @Override public Certificate[] engineGetCertificateChain(String alias) {
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getCertificateChain();
    }
    @Override public Certificate engineGetCertificate(String alias) {
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getCertificate();
    }
    /**
     * This stub throws here, whereas the device key store gives the date the entry was made.
     */
    @Override public Date engineGetCreationDate(String alias) { throw unsupported(); }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw unsupported(); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw unsupported(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw unsupported(); }
    @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
    @Override public int engineSize() { return ENTRIES.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { throw unsupported(); }
    @Override public void engineStore(OutputStream stream, char[] password) { throw unsupported(); }
    // The entries live in the device; there is nothing to load.
    @Override public void engineLoad(InputStream stream, char[] password) {}
  }

  /** Hands every call to the JDK's RSA/OAEP cipher. */
  static final class RsaCipher extends CipherSpi {
    final Cipher rsa;

    RsaCipher() {
      try {
        rsa = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE");
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override protected void engineSetMode(String mode) { throw unsupported(); }
    @Override protected void engineSetPadding(String padding) { throw unsupported(); }
    @Override protected int engineGetBlockSize() { return rsa.getBlockSize(); }
    @Override protected int engineGetOutputSize(int inputLen) { return rsa.getOutputSize(inputLen); }
    @Override protected byte[] engineGetIV() { return rsa.getIV(); }
    @Override protected AlgorithmParameters engineGetParameters() { return rsa.getParameters(); }
    @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
      rsa.init(mode, key, random);
    }
    @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
      rsa.init(mode, key, params, random);
    }
    @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
      rsa.init(mode, key, params, random);
    }
    @Override protected byte[] engineUpdate(byte[] in, int offset, int len) { return rsa.update(in, offset, len); }
    @Override protected int engineUpdate(byte[] in, int offset, int len, byte[] out, int outOffset)
        throws javax.crypto.ShortBufferException {
      return rsa.update(in, offset, len, out, outOffset);
    }
    @Override protected byte[] engineDoFinal(byte[] in, int offset, int len)
        throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
      return rsa.doFinal(in, offset, len);
    }
    @Override protected int engineDoFinal(byte[] in, int offset, int len, byte[] out, int outOffset)
        throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
            javax.crypto.BadPaddingException {
      return rsa.doFinal(in, offset, len, out, outOffset);
    }
    @Override protected byte[] engineWrap(Key key) throws javax.crypto.IllegalBlockSizeException, InvalidKeyException {
      return rsa.wrap(key);
    }
    @Override protected Key engineUnwrap(byte[] wrapped, String algorithm, int type)
        throws InvalidKeyException, NoSuchAlgorithmException {
      return rsa.unwrap(wrapped, algorithm, type);
    }
  }
}
