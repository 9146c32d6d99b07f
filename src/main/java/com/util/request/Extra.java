package com.util.request;

/**
 * Names of the stored user data.
 */
public class Extra {

	/** SharedPreferences file of the logged-in user. */
	public static final String USER_XML = "user";
	/** Key of the logged-in member id (0 when logged out). */
	public static final String USER_XML_USER_ID = "user_id";
}
