/*
 * Gives every key a fixed-length file name: 32 lower-case hex digits of its MD5 digest.
 */
package com.zenvaro.submithomework.xutils.cache;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names a cache file by the lower-case MD5 hex of its key. */
public class MD5FileNameGenerator implements FileNameGenerator {
	@Override
	public String generate(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the number positive, and %032x pads it, so a digest starting with
			// byte 0x0f gives a name starting "0f".
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must provide MD5, so this is treated as an impossible state.
			throw new IllegalStateException(e);
		}
	}
}
