/*
 * Round-trips a password containing a space and Chinese characters through DES encrypt and
 * authcode under the shared Constant key, and shows that a different key does not recover it.
 */
package com.zenvaro.submithomework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvaro.submithomework.config.Constant;

/** The stored password: encrypt gives text, authcode(…, "ENCODE", key) gives it back under the same key only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESTest {

	@Test
	public void passwordRoundTripsUnderTheSharedKeyOnly() {
		DES des = DES.getInstance(Constant.DES_KEY);
		String stored = des.encrypt("pass 密码123", Constant.DES_KEY);
		// The stored form uses only Base64 characters, so it can be kept as plain text.
		assertTrue(stored, stored.matches("[A-Za-z0-9+/=]+"));
		assertNotEquals("pass 密码123", stored);
		assertEquals("pass 密码123", des.authcode(stored, "ENCODE", Constant.DES_KEY));
		// Decoding with a different sixteen-character key must not give back the original
		// password.
		assertNotEquals("pass 密码123", des.authcode(stored, "ENCODE", "5256369874125485"));
	}
}
