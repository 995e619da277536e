package com.dalvevio;

import android.content.Context;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for the mission submit.
 * 工具
 */
public final class Utils {

	/**
	 * Lowercase hex SHA-1 of the text's UTF-8 bytes.
	 */
	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash) {
			// A negative byte is formatted as unsigned, so 0x0a gives "0a" and -1 gives "ff"; 20
			// digest bytes always make 40 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/**
	 * The device's id, sent as "imei".
	 */
	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
