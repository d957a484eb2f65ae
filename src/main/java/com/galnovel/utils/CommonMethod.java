/*
 * Wraps System.currentTimeMillis in one static call.
 */
package com.galnovel.utils;

public class CommonMethod {

	/** 当前时间（毫秒），用作请求时间与签名 */
	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}
}
