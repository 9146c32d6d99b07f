package com.util.request;

import cn.cq196.ddkg.Md5;

/**
 * MD5 of the password the login sends.
 */
public class MD5Tool {

	/** 32 lowercase hex digits of the MD5 of the UTF-8 bytes; the same as Md5.getMD5String. */
	public static String getMD5_32(String str) {
		// This must stay equal to Md5.getMD5String, because stored passwords are compared with
		// that digest.
		return Md5.getMD5String(str);
	}
}
