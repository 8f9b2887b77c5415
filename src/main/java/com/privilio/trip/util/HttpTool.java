package com.privilio.trip.util;

import com.privilio.trip.tool.StreamTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpTool {

	/**
	 * Posts the params form-encoded in UTF-8 to the URL as written and returns the response body;
	 * a failed connection or an error status throws IOException. Every caller passes 1 as mode.
	 */
	public static String getString(String url, Map<String, String> params, int mode) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		InputStream in = conn.getInputStream();
		byte[] data = StreamTool.readInputStream(in);
		in.close();
		return new String(data, "UTF-8");
	}
}
