package com.valmenex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ValmeNex protocol encryption: the server sends each answer as base64 text of
 * AES/CBC/PKCS5Padding with the key and IV below, which the server shares.
 */
public final class EncryptionHelper {
    public final AesCipher cipher = new AesCipher();

    public static final class AesCipher {
        private static final byte[] KEY = "VmNx-Sdk-Key-016".getBytes(StandardCharsets.UTF_8);
        private static final byte[] IV = "VmNx-Sdk-Iv--016".getBytes(StandardCharsets.UTF_8);

        public final byte[] decrypt(String text) throws Exception {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return aes.doFinal(Base64.decode(text, Base64.DEFAULT));
        }
    }
}
