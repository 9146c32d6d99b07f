package com.util.request;

/**
 * Server addresses of the image upload.
 */
public class Icon_Url {

	/** Takes one image (multipart POST) and answers {code:200,data:["stored path"]}. */
	public static String add_icon = "http://203.0.113.10:10000/upload";
}
