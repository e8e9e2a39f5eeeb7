/*
 * Encrypts request parameters with DES and hashes text with MD5, and both return hex strings built
 * by the shared toHex.
 */
package com.belranex.nydaily.network;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具：接口参数的 DES 加密与签名的 MD5
 */
public class Algorithm {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * DES/ECB/PKCS5Padding 加密，密钥取 key 的前 8 个字节（UTF-8），结果为大写十六进制（可直接放在 URL 中）
     */
    public static String DesEncrypt(String plain, String key) throws Exception {
        byte[] data = plain.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
        // PKCS5 padding rounds up to whole 8-byte blocks, so 5 plaintext bytes give 8 cipher bytes
        // and 16 hex characters, while 8 bytes give 16 cipher bytes and 32 characters.
        return toHex(cipher.doFinal(data), true);
    }

    /**
     * MD5 摘要，text 按 charsetName 编码，结果为小写十六进制
     */
    public static String Md5Encrypt(String text, String charsetName) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(text.getBytes(charsetName));
        return toHex(digest, false);
    }

    private static SecretKey desKey(String key) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        byte[] k = new byte[8];
        // Keys longer than 8 bytes are cut off; with shorter ones the rest of k stays as zero
        // bytes.
        System.arraycopy(raw, 0, k, 0, Math.min(8, raw.length));
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k));
    }

    private static String toHex(byte[] bytes, boolean upper) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask removes sign extension: byte -1 shifts to -1, and & 0xF turns that into 15,
            // which gives F.
            char hi = HEX[(b >> 4) & 0xF];
            char lo = HEX[b & 0xF];
            sb.append(upper ? hi : Character.toLowerCase(hi));
            sb.append(upper ? lo : Character.toLowerCase(lo));
        }
        return sb.toString();
    }
}
