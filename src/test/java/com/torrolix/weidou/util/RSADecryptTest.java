/*
 * Round-trips text through RSADecrypt. encrypt encrypts with the public half of RSADecrypt's key
 * pair, and the test checks that decrypt restores the plaintext. It also checks that decrypt
 * returns a value that is not ciphertext unchanged and turns null into an empty string.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RSADecryptTest {
    /** The public half of the key pair whose private half RSADecrypt holds (the server's key). */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9WDMivP3KIPkbQhe0YqJhFh6UYxZZTW/lKfsHyKtuCuqGpCbKrdO3ia4PNqmlnZ1tyGZ81xE3Rc2IdFspck3r7r4t3hMyX7DZn3sn+ji8e4vYoN2wWhc7/i0+cBCTZFT96TyPxraAIbQxhaXMuO1fi/lZT430xU7ljyq11p/cxwIDAQAB";

    /**
     * Decodes the Base64 X.509 public key, encrypts the UTF-8 bytes with RSA and PKCS#1 v1.5
     * padding, and Base64-encodes the result without line breaks. Padding and encoding must match
     * what decrypt expects, or the round trip fails.
     */
    private static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // PKCS#1 v1.5 padding is random, so each call gives different ciphertext; only the
        // decrypted text is compared.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Test
    public void decryptsServerCiphertextAndPassesOtherValuesThrough() throws Exception {
        assertEquals("44-7911123456", RSADecrypt.decrypt(encrypt("44-7911123456")));
        // A plain value such as wechat_id is returned as is.
        assertEquals("wechat_id", RSADecrypt.decrypt("wechat_id"));
        assertEquals("", RSADecrypt.decrypt(null));
    }
}
