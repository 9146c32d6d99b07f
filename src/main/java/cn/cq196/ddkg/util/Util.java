package cn.cq196.ddkg.util;

import android.content.Intent;

/**
 * The logged-in member, the coordinate form the server takes and gives back, and the profile-edit cache.
 */
public class Util {

	/** Id of the logged-in member; "0" when nobody is logged in. */
	public static String USERID = "0";

	/** Profile fields being edited, kept while the user leaves the edit screen. */
	private static Intent personageCache;

	/** Longitude as the server takes it: decimal degrees. */
	public static String postLongitude(String longitude) {
		// The text is returned as given. The double form uses String.valueOf, so 106.55 becomes
		// "106.55".
		return longitude;
	}

	public static String postLongitude(double longitude) {
		return String.valueOf(longitude);
	}

	/** Latitude as the server takes it: decimal degrees. */
	public static String postLatitude(String latitude) {
		return latitude;
	}

	public static String postLatitude(double latitude) {
		return String.valueOf(latitude);
	}

	/** Longitude in degrees from the value the server gives back. */
	public static double getLongitude(double longitude) {
		return longitude;
	}

	/** Latitude in degrees from the value the server gives back. */
	public static double getLatitude(double latitude) {
		return latitude;
	}

	public static void setPersonageCache(Intent intent) {
		// Holds one Intent at a time: a new set replaces the last, and clean drops it. Being
		// static, it lasts only as long as the app process.
		personageCache = intent;
	}

	public static Intent getPersonageCache() {
		return personageCache;
	}

	public static void cleanPersonageCache() {
		personageCache = null;
	}
}
