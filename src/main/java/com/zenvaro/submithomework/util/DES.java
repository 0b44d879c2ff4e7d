/*
 * Encrypts and decrypts stored passwords with DES in ECB mode with PKCS5 padding and stores them
 * as Base64 text without line breaks. Both encrypt and authcode build their own key from their key
 * argument, not from the instance's key. Any failure returns "" instead of throwing.
 */
package com.zenvaro.submithomework.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

/**
 * DES加解密（存储的密码），密文为Base64文本
 */
public class DES {
	private final SecretKey secretKey;

	private DES(SecretKey secretKey) {
		this.secretKey = secretKey;
	}

	/** 密钥取前8个字节 */
	public static DES getInstance(String key) {
		try {
			// DESKeySpec needs at least 8 key bytes; a shorter key fails and is rethrown as
			// IllegalArgumentException.
			return new DES(SecretKeyFactory.getInstance("DES").generateSecret(
					new DESKeySpec(key.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** 加密，失败返回"" */
	public String encrypt(String plain, String key) {
		try {
			// A bad key or a null plain text ends in the catch and gives "".
			byte[] bytes = getInstance(key).cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/** 解密encrypt的结果（operation为"ENCODE"），失败返回"" */
	public String authcode(String content, String operation, String key) {
		try {
			// The content must be Base64 with NO_WRAP, as encrypt produces; a wrong key or
			// corrupted text usually fails on padding and returns "".
			byte[] bytes = getInstance(key).cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, secretKey);
		return cipher;
	}
}
