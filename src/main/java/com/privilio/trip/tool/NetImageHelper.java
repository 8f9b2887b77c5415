package com.privilio.trip.tool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetImageHelper {
    public final static String example = "http://media.example/files/images/2007070811554599056.jpg";
    public final static String example1 = "http://www.qqlie.com/uploads/allimg/110807/003931HK-15.jpg";

    /**
     * Blocking GET that returns the whole response body; must not run on the UI thread. The stream
     * is closed and the connection let go even when reading throws.
     */
    public static byte[] getInputStream(String photoUrl) throws IOException {
	URL imageURL = new URL(photoUrl);
	HttpURLConnection conn = (HttpURLConnection) imageURL.openConnection();
	conn.setRequestMethod("GET");
	InputStream is = conn.getInputStream();
	byte[] data;
	try {
	    data = StreamTool.readInputStream(is);
	} finally {
	    is.close();
	    conn.disconnect();
	}
	return data;

    }

}
