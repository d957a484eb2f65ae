package com.galnovel.utils;

import java.security.MessageDigest;

public class MD5 {

	/** MD5 digest of the text as lower-case hex */
	public static String MD5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** The form the signature is sent in: upper case */
	public static String StringChange(String text) {
		return text.toUpperCase();
	}
}
