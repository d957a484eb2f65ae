/*
 * Checks the mobile number rule and the form the signature is sent in.
 */
package com.galnovel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void mobileNumberIsElevenDigitsFromThirteenToNineteen() {
		assertTrue(StringUtils.isMobileNO("13812345678"));
		assertTrue(StringUtils.isMobileNO("19912345678"));
		// Each false case breaks one rule: second digit 2, ten digits, twelve digits, a letter.
		assertFalse(StringUtils.isMobileNO("12812345678"));
		assertFalse(StringUtils.isMobileNO("1381234567"));
		assertFalse(StringUtils.isMobileNO("138123456789"));
		assertFalse(StringUtils.isMobileNO("1381234567a"));
	}

	@Test
	public void signatureIsTheUpperCaseMd5() throws Exception {
		// The expected value is the known MD5 of abc in upper case.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5.StringChange(MD5.MD5("abc")));
	}
}
