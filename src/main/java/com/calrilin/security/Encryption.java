package com.calrilin.security;

import android.content.Context;
import android.util.Base64;

import com.calrilin.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption with a key bound to the app and the device (SHA-256 of the package name and
 * the device id). The result is Base64 of a fresh random IV followed by the cipher text; Base64
 * breaks long results into lines, which callers strip when they need a single line.
 */
public class Encryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final Context context;

    public Encryption(Context context) {
        this.context = context;
    }

    public String encrypt(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.DEFAULT);
    }

    private SecretKeySpec key() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String deviceId = AppUtils.getDeviceId(context);
        String seed = context.getPackageName() + ":" + (deviceId == null ? "" : deviceId);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        return new SecretKeySpec(digest, "AES");
    }
}
