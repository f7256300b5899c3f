package com.sohu.passport.utils;

import a2.e;
import a2.q;

import h2.l;
import h2.n;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class CipherUtils {
    public final static q<String, String> hashFunction = new Md5Encryptor();

    /**
     * Returns null instead of throwing when the algorithm is unknown or the key is rejected, so
     * callers must check. The key string's encoded bytes are used as-is, so their length must fit
     * the algorithm, e.g. 16 bytes for AES-128.
     */
    public static Cipher createCipher(String name, String secretKey, int mode) {
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(e.c), name);
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(name);
            cipher.init(mode, key);
        } catch (Exception e) {
            cipher = null;
        }
        return cipher;
    }

    private static class Md5Encryptor implements q<String, String> {
        private l md5;

        private Md5Encryptor() {
            this.md5 = n.v();
        }

        @NullableDecl
        public String encrypt(@NullableDecl String s) {
            // Null in gives null out, matching the nullable annotations.
            if (s == null) {
                return null;
            }
            return md5.b().g(s, e.c).i().toString();
        }

        @NullableDecl
        @Override
        public String apply(@NullableDecl String s) {
            return encrypt(s);
        }
    }
}
