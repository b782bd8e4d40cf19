/*
 * The one method runs the request in an AsyncTask. doInBackground reads the whole body into
 * memory, and onPostExecute hands it to the listener. If the task is cancelled, the listener's
 * onCancelled runs instead.
 */
package com.lanmera.common.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL by HTTP GET off the main thread and hands the body, as UTF-8 text, to the listener
 * on the main thread.
 */
public class HttpGetVisitor {
	/**
	 * Takes a Context but keeps nothing.
	 */
	public HttpGetVisitor(Context context) {
	}

	public void doGet(final HttpVisitorListener listener, String url) {
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... urls) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
					try {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
						// Decodes all bytes at once, so a multi-byte character split across two
						// 4096-byte reads still comes out whole.
						return out.toString("UTF-8");
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					// An error status makes getInputStream throw, so a failed status also ends
					// here with null.
					FileUtils.prints("doGet failed: " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String response) {
				listener.onResponse(response);
			}

			@Override
			protected void onCancelled() {
				listener.onCancelled();
			}
		}.execute(url);
	}
}
