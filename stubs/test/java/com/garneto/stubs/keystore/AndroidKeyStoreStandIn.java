// Stand-in for the device's Android Keystore on the JVM: a JCA provider named "AndroidKeyStore" holding software keys in memory.
package com.garneto.stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Offers what security-crypto, Tink and the app call: KeyStore "AndroidKeyStore", KeyGenerator "AES" and
 * KeyPairGenerator "EC" initialised with a KeyGenParameterSpec. The spec is read by reflection because Robolectric
 * loads android.* classes in its sandbox class loader, not in the one that loaded this provider.
 * Call {@link #install()} once per JVM before the app's code runs (tests: {@link InstallKeyStoreListener}).
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /**
     * Keys are kept only in memory, so they vanish with the JVM, unlike the device keystore, which
     * keeps them across app restarts.
     */
    private static final Map<String, KeyStore.Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android Keystore");
        putService(new Svc(this, "KeyStore", NAME, Store::new));
        putService(new Svc(this, "KeyGenerator", "AES", AesGenerator::new));
        putService(new Svc(this, "KeyPairGenerator", "EC", EcGenerator::new));
    }

    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreStandIn());
    }

    /** Builds its SPI directly, so no class is looked up by name in whichever loader asks. */
    private static final class Svc extends Service {
        private final Supplier<Object> spi;

        Svc(Provider p, String type, String algorithm, Supplier<Object> spi) {
            super(p, type, algorithm, spi.get().getClass().getName(), null, null);
            this.spi = spi;
        }

        @Override
        public Object newInstance(Object ctorParameter) {
            return spi.get();
        }
    }

    /** Alias and key size of an android.security.keystore.KeyGenParameterSpec from any class loader. */
    private static Object spec(AlgorithmParameterSpec spec, String getter) throws InvalidAlgorithmParameterException {
        try {
            return spec.getClass().getMethod(getter).invoke(spec);
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + spec, e);
        }
    }

    private static final class Store extends KeyStoreSpi {
        /**
         * A non-null stream is ignored here, unlike the Android Keystore, which throws
         * IllegalArgumentException for one.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {}
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) { return ENTRIES.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Gives the time of the call, not the time the key was made, as the Android Keystore does.
         */
        @Override public Date engineGetCreationDate(String alias) { return ENTRIES.containsKey(alias) ? new Date() : null; }

        @Override public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry e = ENTRIES.get(alias);
            // Returns software keys whose getEncoded yields the raw bytes, unlike Android Keystore
            // keys, whose material cannot be exported.
            if (e instanceof KeyStore.SecretKeyEntry) return ((KeyStore.SecretKeyEntry) e).getSecretKey();
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getPrivateKey() : null;
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getCertificateChain() : null;
        }

        @Override public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key)
                    : new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    }

    private static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits;

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // Only the alias and key size are read. Purposes, block modes, padding and user
            // authentication are ignored, whereas the Android Keystore enforces them on each use.
            alias = (String) spec(params, "getKeystoreAlias");
            int size = (Integer) spec(params, "getKeySize");
            bits = size > 0 ? size : 128;
        }

        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }

        @Override protected SecretKey engineGenerateKey() {
            if (alias == null) throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
            byte[] raw = new byte[bits / 8];
            new SecureRandom().nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, "AES");
            ENTRIES.put(alias, new KeyStore.SecretKeyEntry(key));
            return key;
        }
    }

    private static final class EcGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int bits;

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            alias = (String) spec(params, "getKeystoreAlias");
            int size = (Integer) spec(params, "getKeySize");
            bits = size > 0 ? size : 256;
        }

        @Override public void initialize(int keysize, SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }

        @Override public KeyPair generateKeyPair() {
            if (alias == null) throw new IllegalStateException("not initialised with a KeyGenParameterSpec");
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC"); // a software provider: this one is added last
                g.initialize(new ECGenParameterSpec(bits == 521 ? "secp521r1" : "secp" + bits + "r1"));
                KeyPair pair = g.generateKeyPair();
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {new Cert(pair.getPublic())}));
                return pair;
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }
    }

    /** The self-signed certificate the keystore keeps with a key pair; only its public key is used. */
    private static final class Cert extends Certificate {
        private final PublicKey publicKey;

        Cert(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override public PublicKey getPublicKey() { return publicKey; }
        /**
         * Gives the public key's encoding, not a DER X.509 certificate as the Android Keystore
         * does.
         */
        @Override public byte[] getEncoded() { return publicKey.getEncoded(); }
        @Override public void verify(PublicKey key) throws SignatureException { throw new SignatureException("not signed"); }
        @Override public void verify(PublicKey key, String sigProvider) throws SignatureException { throw new SignatureException("not signed"); }
        @Override public String toString() { return "stand-in certificate for " + publicKey; }
    }
}
