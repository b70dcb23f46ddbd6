/*
 * Turns a Base64 ciphertext back into UTF-8 text using the embedded private key. decrypt rebuilds
 * the key from the constant on each call and decrypts with PKCS#1 v1.5 padding. If any step
 * throws, it falls back to the input.
 */
package com.torrolix.weidou.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts the resale contact fields (phone, WeChat id, email) that the server hands out RSA
 * encrypted (PKCS#1 v1.5, Base64) with the app's public key. A value that is not such a
 * ciphertext is returned as it came; null gives "".
 */
public class RSADecrypt {
    /**
     * A Base64 PKCS#8 private key, decoded and parsed again on every decrypt call; nothing is
     * cached.
     */
    private static final String PRIVATE_KEY = "MIIIklAOETVRPvdbizjC7h4WPMJTTRLNXhKzrvSbStPMVxEWDS5JAaW5/kdi+MhJR0RhoaBEDjOf"
            + "FllTn+Co+htMv23I0ojqQqih40rNgu79fhSykV9XErpUYNdYcHx4VjjfJlwhaf6qLmSmuXxgrtd4"
            + "OLx1m4ln4vUaLax+ZM6bHPHuCM9zTT/BscGedMNSxcr33P+K+WhQasTOHlJAXoCZk5qUWyJSFLVD"
            + "gYB26AV2ZEVEVKg1OXI+TZ/Ow57btK36LggraDEpGQqf30MhVqH+W3Pjl3RupX/vP/DnNeSM3EZ5"
            + "kwAnK9oFvYkC5wXmlgxzBwDWiSrXr+E5/bx6Asw3eXmqw1dcXcU2xUk2X2orw/2jTcIhTyxf3tpZ"
            + "rshtCU06UF2cdSbOuFr4NVKWBBQYn92eBAUozroLqGg17S4VwIe0eLZ9UAtDeJTxprBYiTjZgFDM"
            + "WDYm7EhknrBkHkROh2aClO4xNTXb08fE/u0EAKLJfJ4FCJoSxkfybE61SwZ756yuLNc49MEwAc2X"
            + "t1cYtp9zBi0V9DqLuQ5YowmRZ1akvtdBNlMCtmIV1gUCXPZgEoSGuzH20HomzP0geBnPXFDDNGfE"
            + "agUPkpv54DdWYMIud2cdzy6kYmRZGfQiW7KMTxy/Z8BAUqspINuNVPEnR38joOCYHOJCAuQbMZ2S"
            + "l0/Wui02h5tCZZ/3sf1wF/3bGogvIOy4qrjFCztEbRCdLNOIGvmGsaXkkrHN7EMwKnMZkzj78nGO"
            + "AJpEfCP8BKMsFTwBBPsgVVvUsHnErbfqxs3ewVb1fnPqcX4a12Z/HKT6o0HZ6NOHVCBH7x39deAx"
            + "ZeiTl5ngn2Y=";

    public static String decrypt(String text) {
        // null and "" both give "" before any key or cipher work is done.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(PRIVATE_KEY, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            // The decrypted bytes are always read as UTF-8.
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Catching Exception covers bad Base64, a failed padding check and key errors alike,
            // so text that was never encrypted is shown as it came.
            return text;
        }
    }
}
