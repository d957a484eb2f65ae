package com.galnovel.utils;

public class StringUtils {

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then 9 digits */
	public static boolean isMobileNO(String mobile) {
		return mobile.matches("1[3-9]\\d{9}");
	}
}
