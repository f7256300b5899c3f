/*
 * Provides two static crypto helpers: a factory for an initialised javax.crypto Cipher and a
 * shared MD5 hashing Function built on Guava.
 */
package com.sohu.passport.utils;

import com.google.common.base.Charsets;
import com.google.common.base.Function;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class CipherUtils {
    /**
     * Maps a string to the lowercase hex MD5 of its UTF-8 bytes, and maps null to null.
     */
    public final static Function<String, String> hashFunction = new Md5Encryptor();

    public static Cipher createCipher(String name, String secretKey, int mode) {
        // The key algorithm is the part of the transformation before the first slash, so
        // "AES/CBC/PKCS5Padding" gives "AES". The key is the UTF-8 bytes of secretKey, used as is.
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(Charsets.UTF_8), name.split("/")[0]);
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(name);
            cipher.init(mode, key);
        } catch (Exception e) {
            // Any failure, such as an unknown transformation or an unsupported key length, yields
            // null, so callers must check the result.
            cipher = null;
        }
        return cipher;
    }

    private static class Md5Encryptor implements Function<String, String> {
        private HashFunction md5;

        private Md5Encryptor() {
            this.md5 = Hashing.md5();
        }

        @NullableDecl
        public String encrypt(@NullableDecl String s) {
            if (s == null) {
                return null;
            }
            return md5.newHasher().putString(s, Charsets.UTF_8).hash().toString();
        }

        @NullableDecl
        @Override
        public String apply(@NullableDecl String s) {
            return encrypt(s);
        }
    }
}
