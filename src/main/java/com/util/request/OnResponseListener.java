package com.util.request;

/**
 * Answer of HttpRequest.post, called on the main thread.
 */
public interface OnResponseListener {

	/** The server answered; response is the body of the reply. */
	public void onSuccess(String response);

	/** The request failed: no connection or an error status. */
	public void onFailure();
}
