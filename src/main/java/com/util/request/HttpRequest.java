/*
 * Sends POST requests through one shared asynchronous client. The first post builds a UTF-8 form
 * from key/value pairs and passes the reply text to an OnResponseListener. The second post uploads
 * one file as multipart to the caller's handler. Before sending, both copy the JVM's http proxy
 * setting, if there is one, onto the client, so a proxy set in system properties applies to that
 * request.
 */
package com.util.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Asynchronous POST requests; the answers are delivered on the main thread.
 */
public class HttpRequest {

	/**
	 * The client is static, so every HttpRequest instance shares it, along with its proxy setting.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public HttpRequest() {
	}

	/**
	 * Posts the pairs as a UTF-8 form and hands the reply body to the listener.
	 */
	public void post(Context context, String url, List<BasicKeyValue> params,
			final OnResponseListener listener) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (BasicKeyValue param : params) {
			pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		UrlEncodedFormEntity entity;
		try {
			entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			// Every JVM must support UTF-8, so this branch is not expected to run.
			throw new RuntimeException(e);
		}
		useProxy();
		client.post(context, url, entity, "application/x-www-form-urlencoded; charset=UTF-8",
				new TextHttpResponseHandler("UTF-8") {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						listener.onSuccess(responseString);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						listener.onFailure();
					}
				});
	}

	/**
	 * Uploads one file as a multipart form (field "file").
	 */
	public void post(Context context, String url, String filePath, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", new File(filePath));
		} catch (FileNotFoundException e) {
			// A file that cannot be found goes to the handler's failure path with status 0, and no
			// request is sent.
			handler.sendFailureMessage(0, null, null, e);
			return;
		}
		useProxy();
		client.post(context, url, params, handler);
	}

	/** Sends through the JVM's http proxy when one is set. */
	private static void useProxy() {
		String host = System.getProperty("http.proxyHost");
		if (host != null && host.length() > 0) {
			// The port defaults to 80 when only the host is set. A port that is not numeric throws
			// NumberFormatException here.
			client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
	}
}
