/*
 * Wraps one private SharedPreferences file. putInt uses commit, so the value is written before the
 * call returns.
 */
package com.util.request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in one SharedPreferences file.
 */
public class LiteSharePreference {

	private SharedPreferences sp;

	public LiteSharePreference(Context context, String file) {
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
