/*
 * Holds the server base URL that API endpoint names are appended to.
 */
package cn.cq196.ddkg;

public class MyPost {
	public static final String DADA_URL = "http://203.0.113.18:8092/api/";
}
