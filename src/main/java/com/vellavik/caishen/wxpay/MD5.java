package com.vellavik.caishen.wxpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 for the WeChat Pay request signature.
 */
public class MD5 {

    private MD5() {
    }

    /** Returns the MD5 digest of the bytes as 32 lowercase hex digits. */
    public static String getMessageDigest(byte[] buffer) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(buffer);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
