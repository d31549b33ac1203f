/*
 * Encrypts and decrypts strings with an AES key held in the Android Keystore, which key() creates
 * the first time either method runs and looks up by alias afterwards. encrypt puts the IV in front
 * of the cipher output and Base64-encodes the whole. decrypt reverses this, taking the first
 * IV_LENGTH bytes as the IV and the rest as cipher text plus tag. Text can only be decrypted with
 * the same stored key, so deleting the alias makes all earlier output unreadable.
 */
package com.calrilin.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM encryption with a random key that the Android Keystore generates on first use and keeps
 * under a fixed alias (the key never leaves the key store). The result is Base64 of the IV the
 * cipher chose followed by the cipher text; Base64 breaks long results into lines, which callers
 * strip when they need a single line.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "calrilin_encryption_key";
    /**
     * decrypt splits its input by this count rather than reading a length from the data, so it
     * must equal the IV length the cipher picks in encrypt.
     */
    private static final int IV_LENGTH = 12;

    public Encryption(Context context) {
    }

    public String encrypt(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] iv = cipher.getIV();
        // doFinal returns the cipher text with the 128-bit GCM tag appended, so a 5-byte UTF-8
        // input gives 21 bytes, and out holds 33 with the 12-byte IV.
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    public String decrypt(String encryptedText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] in = Base64.decode(encryptedText, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The 128-bit tag length and the first IV_LENGTH bytes rebuild the parameters encrypt
        // used; altered input or text from another key fails in doFinal with AEADBadTagException,
        // a BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
        // Only the bytes after the IV are decrypted: for a 33-byte input this is offset 12 and
        // length 21.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
    }

    private SecretKey key() throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // The Android key store is loaded with null because it takes no stream or password.
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                // The new key is returned directly; later calls find the alias and read the key
                // back from the store.
                return generator.generateKey();
            }
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (KeyStoreException | CertificateException | IOException | UnrecoverableKeyException
                | NoSuchProviderException e) {
            // Key store errors are wrapped in InvalidKeyException, which matches the throws
            // clauses of encrypt and decrypt, so callers handle one type for key trouble.
            throw new InvalidKeyException(e);
        }
    }
}
