package cn.cq196.ddkg;

import java.security.MessageDigest;

/**
 * MD5 digests of the api keys and passwords that the app sends.
 */
public class Md5 {

	/** 32 lowercase hex digits of the MD5 of the UTF-8 bytes of str. */
	public static String getMD5String(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The & 0xff turns the signed byte into 0..255, so -1 prints as "ff", not
				// "ffffffff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
