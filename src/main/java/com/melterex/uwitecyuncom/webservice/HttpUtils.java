/*
 * Sends a blocking form POST with UTF-8 URL-encoded parameters to url joined with method. It waits
 * up to 15 seconds each to connect and to read, and parses the whole response body as one JSON
 * object.
 */
package com.melterex.uwitecyuncom.webservice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class HttpUtils {

	/**
	 * 以表单 (application/x-www-form-urlencoded) POST 到 url + method, 把回应解析为 JSONObject.
	 */
	public static JSONObject post(String url, String method, List<NameValuePair> params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			// Joins the pairs with '&': name "a b" and id "1" become name=a+b&id=1.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
			// A null value is sent as an empty value, e.g. "key=".
			if (pair.getValue() != null) {
				body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + method).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// For an error status of 400 or above, getInputStream throws, so callers get an
			// IOException rather than the error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(bytes.toString("UTF-8"));
		} finally {
			// Releases the connection even when writing, reading or JSON parsing throws.
			conn.disconnect();
		}
	}
}
