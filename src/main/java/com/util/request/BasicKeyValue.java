package com.util.request;

/**
 * One name/value pair of a form that HttpRequest posts.
 */
public class BasicKeyValue {

	private String key;
	private String value;

	/**
	 * Key and value are kept as given, null included.
	 */
	public BasicKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
