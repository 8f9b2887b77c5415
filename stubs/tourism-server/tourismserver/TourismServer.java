/*
 * Replacement for the app's backend, "TourismServer", which cannot be had here. A plain JDK HTTP
 * server on 127.0.0.1:80 (the port the app's URLs name): every POST to /TourismServer/<name>.do
 * carries the form field "xml", whose <type> picks the answer that Tourism computes from the data
 * files in stubs/tourism-server/data and the state the requests build up. It also takes the
 * picture uploads (multipart, at the address request 253 hands out) and serves the pictures its
 * data and uploads name, and the picture host's /uploads/ pictures, as plain placeholder PNGs, and
 * the rating page (score.html) as plain HTML from the "score" text.
 *
 * Run it with: java -cp target/classes tourismserver.TourismServer [port]
 */
package tourismserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class TourismServer {

	private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

	final Tourism tourism;
	private HttpServer http;

	public TourismServer(Tourism tourism) {
		this.tourism = tourism;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new TourismServer(new Tourism(Tourism.dataDir())).start(port);
		System.out.println("TourismServer listening on 127.0.0.1:" + port);
	}

	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = read(exchange.getRequestBody());
		try {
			if (path.startsWith("/TourismServer/img/") || path.startsWith("/uploads/")) {
				reply(exchange, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
			} else if (path.startsWith("/TourismServer/upload/")) {
				byte[] picture = tourism.upload(path.substring(path.lastIndexOf('/') + 1));
				reply(exchange, picture == null ? 404 : 200, "image/png", picture == null ? new byte[0] : picture);
			} else if (path.equals("/TourismServer/upload.do")) {
				byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
				reply(exchange, 200, "text/xml; charset=utf-8", tourism.store(file).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/TourismServer/score.html")) {
				String page = "<html><head><meta charset=\"utf-8\"></head><body>" + tourism.texts.get("score") + "</body></html>";
				reply(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith(".do")) {
				String xml = form(new String(body, StandardCharsets.UTF_8)).get("xml");
				String answer = xml == null ? null : tourism.answer(fields(xml));
				if (answer == null) {
					reply(exchange, 400, "text/plain", new byte[0]);
				} else {
					reply(exchange, 200, "text/xml; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
				}
			} else {
				reply(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", new byte[0]);
		}
	}

	/** The request's leaf elements by name, their values unescaped as the app escapes them. */
	static Map<String, String> fields(String xml) {
		Map<String, String> fields = new HashMap<String, String>();
		Matcher m = LEAF.matcher(xml);
		while (m.find()) {
			fields.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
		}
		return fields;
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The content of the first part of a multipart/form-data body. */
	private static byte[] filePart(byte[] body, String contentType) {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
		int end = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
		byte[] file = new byte[end - start];
		System.arraycopy(body, start, file, 0, file.length);
		return file;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * A placeholder picture for the name: a solid rectangle whose colour comes from the name, so
	 * different pictures look different; "starN" gives a bar of N fifths.
	 */
	static byte[] png(String name) {
		int w = 64, h = 48, fill = w;
		int rgb = name.hashCode() & 0x7f7f7f;
		if (name.startsWith("star")) {
			h = 16;
			fill = w * Character.getNumericValue(name.charAt(4)) / 5;
			rgb = 0xffb300;
		}
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int at = y * (1 + w * 3) + 1 + x * 3;
				int c = x < fill ? rgb : 0xeeeeee;
				raw[at] = (byte) (c >> 16);
				raw[at + 1] = (byte) (c >> 8);
				raw[at + 2] = (byte) c;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			idat.write(buffer, 0, deflater.deflate(buffer));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		writeInt(out, data.length);
		out.writeBytes(t);
		out.writeBytes(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
