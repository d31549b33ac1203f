// Stands in for the device's Android Keystore ("AndroidKeyStore"), which the test host lacks.
package com.calrilin.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * A JCA provider named AndroidKeyStore with what Encryption uses: a key store of secret keys kept in
 * memory for the run, and an AES key generator that stores its key under the KeyGenParameterSpec's
 * alias. Security is global to the JVM while each Robolectric sandbox loads its own android classes,
 * so the first provider installed serves every sandbox and reads the alias by reflection.
 */
public final class TestKeyStoreProvider extends Provider {

    /**
     * Static, so every provider instance, generator and Store share it: a key generated under an
     * alias is what Store.engineGetKey returns for that alias until engineDeleteEntry removes it.
     * Entries last for the whole JVM run, not for one test.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * The name must be AndroidKeyStore so that lookups of that provider find it. The put entries
     * map the KeyStore and AES KeyGenerator services to the nested classes by class name, which
     * the JCA instantiates reflectively, so those classes need to stay public with a no-argument
     * constructor.
     */
    public TestKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            try {
                // The spec class is never referenced: getKeystoreAlias is looked up on whatever
                // class params has, so each sandbox's own KeyGenParameterSpec works. A spec
                // without that method fails init, and null params throws NullPointerException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only the spec overload is supported, since without a spec there is no alias to file
            // the key under.
            throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key comes from whatever AES KeyGenerator the JCA selects and is put under
                // the alias from engineInit, replacing any earlier key of that alias.
                SecretKey key = KeyGenerator.getInstance("AES").generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (NoSuchAlgorithmException e) {
                // NoSuchAlgorithmException is checked but engineGenerateKey cannot declare it, so
                // it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A key store view of KEYS that holds only key entries, with no certificates and nothing
     * persisted.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Entries carry no certificates, so chain, certificate, creation date and certificate
            // alias lookups all report none.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The key object is stored as given, ignoring password and chain; a later generate
            // under the same alias overwrites it.
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Encoded key bytes and certificate entries are refused.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the ConcurrentHashMap, whose iteration is weakly
            // consistent rather than a snapshot.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this answers the same as engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // Nothing is written out; engineLoad accepts any stream, including null, and does
            // nothing, so KEYS keeps its contents across loads.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
