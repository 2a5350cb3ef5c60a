/*
 * Makes one blocking HTTP request and reads the whole body into memory as UTF-8 text. Any
 * IOException, including the one getInputStream throws on an error status, becomes null.
 */
package com.drabenor.ncr.car;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL and returns the response body as text, or null when it can't.
 */
public class ServiceHandler {
	public final static int GET = 1;
	public final static int POST = 2;

	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any method value other than POST is sent as GET.
			connection.setRequestMethod(method == POST ? "POST" : "GET");
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
