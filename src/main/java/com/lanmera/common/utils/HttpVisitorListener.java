package com.lanmera.common.utils;

/** Answers of HttpGetVisitor, delivered on the main thread. */
public interface HttpVisitorListener {
	/** The response body, or null when the request failed. */
	void onResponse(String response);

	void onCancelled();
}
