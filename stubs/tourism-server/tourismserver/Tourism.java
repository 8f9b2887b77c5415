/*
 * The replacement TourismServer's answers (see TourismServer): each request type is answered from
 * the data files and from the state earlier requests changed (users, logins, comments, bookmarks,
 * micro-notes, uploads, feedback, settings and favour counts), in the shape the app's parsers read.
 */
package tourismserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Tourism {

	static final String HOST = "http://tourism.example:80/TourismServer/";

	final Map<String, String[]> provinces = new LinkedHashMap<String, String[]>();
	final Map<String, String[]> cities = new LinkedHashMap<String, String[]>();
	final Map<String, String[]> spots = new LinkedHashMap<String, String[]>();
	final List<String[]> styles, cityInfo, pictures, weather, beauty, messages, prefixes, phones, apps, ranges, notetimes;
	final Map<String, String> texts = new HashMap<String, String>();
	/** The current version and its download address ("null" when there is none); the data gives them. */
	public volatile String version, download;

	private final Map<String, String[]> users = new HashMap<String, String[]>();
	private final Map<String, List<String[]>> comments = new HashMap<String, List<String[]>>();
	private final List<String[]> notes = new ArrayList<String[]>();
	private final Map<String, List<String[]>> bookmarks = new HashMap<String, List<String[]>>();
	private final Map<String, String[]> settings = new HashMap<String, String[]>();
	private final Map<String, Integer> favours = new HashMap<String, Integer>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final List<String[]> feedback = new ArrayList<String[]>();
	private int guests, members, uploaded;

	public static File dataDir() {
		return new File(System.getProperty("tourism.data", "stubs/tourism-server/data"));
	}

	public Tourism(File dir) throws IOException {
		for (String[] p : read(dir, "provinces")) provinces.put(p[0], p);
		for (String[] c : read(dir, "cities")) cities.put(c[0], c);
		for (String[] s : read(dir, "spots")) spots.put(s[0], s);
		styles = read(dir, "styles");
		cityInfo = read(dir, "city_info");
		pictures = read(dir, "pictures");
		weather = read(dir, "weather");
		beauty = read(dir, "beauty");
		messages = read(dir, "messages");
		prefixes = read(dir, "prefixes");
		phones = read(dir, "phones");
		apps = read(dir, "apps");
		ranges = read(dir, "ranges");
		notetimes = read(dir, "notetimes");
		for (String[] t : read(dir, "texts")) texts.put(t[0], t[1]);
		version = texts.get("version");
		download = texts.get("download");
		for (String[] u : read(dir, "users")) users.put(u[0], new String[] { u[0], u[1], u[2], "u" + ++members });
		for (String[] c : read(dir, "comments")) list(comments, c[0]).add(new String[] { c[1], c[2], c[3] });
		notes.addAll(read(dir, "notes"));
		for (String[] s : spots.values()) favours.put(s[0], Integer.parseInt(s[9]));
	}

	private static List<String[]> read(File dir, String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(dir, name + ".txt").toPath(), StandardCharsets.UTF_8)) {
			if (line.length() > 0 && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private static <T> List<T> list(Map<String, List<T>> map, String key) {
		List<T> list = map.get(key);
		if (list == null) {
			map.put(key, list = new ArrayList<T>());
		}
		return list;
	}

	/** The answer to one request, or null for a type this server does not know. */
	public synchronized String answer(Map<String, String> q) {
		String type = q.get("type");
		Xml x = new Xml();
		switch (type == null ? "" : type) {
		case "20": messageList(x, q); break;
		case "21": message(x, q.get("nid")); break;
		case "40": for (String[] p : provinces.values()) x.open("provinces").leaf("id", p[0]).leaf("name", p[1]).close(); break;
		case "411": hotCities(x); break;
		case "41": citiesOf(x, q.get("pid")); break;
		case "4040": reverse(x, q.get("cname"), q.get("pname")); break;
		case "1831": defaultCity(x); break;
		case "1815": x.open("response").leaf("xx", q.get("xx")).leaf("yy", q.get("yy")).close(); break;
		case "32": if ("null".equals(q.get("username"))) guest(x); else login(x, q); break;
		case "30": register(x, q); break;
		case "31": x.open("response").leaf("info", texts.get("agreement")).close(); break;
		case "33": x.open("response").leaf("info", texts.get("points")).close(); break;
		case "60": cityRows(x, q.get("cid")); break;
		case "61": x.open("response").leaf("info", cityText(q.get("sxid"))).close(); break;
		case "62": pictures(x, "c" + q.get("cid"), q); break;
		case "70": styles(x, q); break;
		case "71": sightList(x, q); break;
		case "72": sight(x, q.get("sid")); break;
		case "73": x.open("response").leaf("info", sightText(q.get("sid"), q.get("field"))).close(); break;
		case "74": pictures(x, q.get("sid"), q); break;
		case "80": commentList(x, q); break;
		case "81": comment(x, q); break;
		case "90": weather(x, q.get("cid")); break;
		case "1920": for (String[] b : beauty) x.open("zlist").leaf("id", b[0]).leaf("name", b[1]).leaf("pic", img("beauty_" + b[0])).leaf("context", b[2]).close(); break;
		case "1921": beautyList(x, q.get("tid")); break;
		case "130": noteList(x, q); break;
		case "132": note(x, q); break;
		case "253": x.open("response").leaf("addr", "http://app.trip.example:80/TourismServer/upload.do").close(); break;
		case "180": tel(x, q.get("tel")); break;
		case "181": phoneKinds(x); break;
		case "182": for (String[] p : phones) if (p[0].equals(q.get("phoneid"))) x.open("phone").leaf("tel", p[3]).leaf("name", p[2]).close(); break;
		case "322": for (String[] a : apps) if (a[0].equals(q.get("atype"))) x.open("list").leaf("name", a[1]).leaf("path", img("app_" + a[1].hashCode())).leaf("url", a[2]).close(); break;
		case "183": x.open("response").leaf("info", texts.get("help" + q.get("sort"))).close(); break;
		case "150": feedback(x, q); break;
		case "1163": case "161": for (String[] r : "161".equals(type) ? notetimes : ranges) x.open("tzsd").leaf("id", r[0]).leaf("name", r[1]).close(); break;
		case "163": x.open("response").leaf("state", set(q.get("uid"), 0, ranges, q.get("rangeid"))).close(); break;
		case "160": dispatchSet(x, q); break;
		case "3631": totalSetting(x, q.get("uid")); break;
		case "363": userSetting(x, q.get("uid")); break;
		case "1162": update(x, q.get("version")); break;
		case "140": bookmarkList(x, q); break;
		case "141": bookmark(x, q); break;
		case "1050": search(x, q.get("keyword")); break;
		case "121": case "122": case "123": mapFlag(x, type, q); break;
		case "320": favour(x, q.get("sid")); break;
		default: return null;
		}
		return x.toString();
	}

	static String img(String name) {
		return HOST + "img/" + name + ".png";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	private static String plain(String name) {
		return name.endsWith("市") || name.endsWith("省") ? name.substring(0, name.length() - 1) : name;
	}

	/** Rows from pn (1-based page) of rm rows each. */
	private static <T> List<T> page(List<T> all, Map<String, String> q) {
		int rm = Integer.parseInt(q.get("rm"));
		int from = Math.min(all.size(), (Integer.parseInt(q.get("pn")) - 1) * rm);
		return all.subList(from, Math.min(all.size(), from + rm));
	}

	private String cityName(String cid, String pid) {
		String[] c = cities.get(cid);
		String[] p = provinces.get(pid);
		return c != null ? c[2] : p != null ? p[1] : "";
	}

	// ---- cities

	private void hotCities(Xml x) {
		for (String[] c : cities.values()) {
			if ("1".equals(c[5])) x.open("city").leaf("cid", c[0]).leaf("pid", c[1]).leaf("name", c[2]).close();
		}
	}

	/** The province's cities, after the row that picks the whole province. */
	private void citiesOf(Xml x, String pid) {
		x.open("city").leaf("cid", "").leaf("name", "全部选择...").leaf("pid", "").close();
		for (String[] c : cities.values()) {
			if (c[1].equals(pid)) x.open("city").leaf("cid", c[0]).leaf("name", c[2]).leaf("pid", c[1]).close();
		}
	}

	/** A city found by name; a province alone gives its id with cid "null"; nothing gives "null"s. */
	private void reverse(Xml x, String cname, String pname) {
		String pid = "null", cid = "null";
		for (String[] c : cities.values()) {
			if (plain(c[2]).equals(plain(cname))) {
				pid = c[1];
				cid = c[0];
			}
		}
		for (String[] p : provinces.values()) {
			if ("null".equals(cid) && pname.length() > 0 && plain(p[1]).equals(plain(pname))) pid = p[0];
		}
		x.open("response").leaf("pid", pid).leaf("cid", cid).close();
	}

	private void defaultCity(Xml x) {
		for (String[] c : cities.values()) {
			if ("1".equals(c[6])) x.open("response").leaf("pid", c[1]).leaf("cid", c[0]).leaf("cname", c[2]).close();
		}
	}

	private void cityRows(Xml x, String cid) {
		for (String[] r : cityInfo) {
			if (r[0].equals(cid)) {
				x.open("param").leaf("id", r[1]).leaf("pic", r[1]).leaf("class", r[2]).leaf("field", r[3])
						.leaf("icon", img("cityinfo_" + r[1])).leaf("title", r[4]).close();
			}
		}
	}

	private String cityText(String sxid) {
		for (String[] r : cityInfo) {
			if (r[1].equals(sxid)) return "<h3>" + r[4] + "</h3><p>" + r[5] + "</p>";
		}
		return "";
	}

	private void pictures(Xml x, String owner, Map<String, String> q) {
		List<String[]> own = new ArrayList<String[]>();
		for (String[] p : pictures) {
			if (p[0].equals(owner)) own.add(p);
		}
		for (String[] p : page(own, q)) {
			String id = owner + "_" + own.indexOf(p);
			x.open("img").leaf("id", id).leaf("title", p[1]).leaf("surl", img(id + "_s")).leaf("purl", img(id + "_p")).close();
		}
	}

	private void weather(Xml x, String cid) {
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		SimpleDateFormat week = new SimpleDateFormat("EEEE", Locale.CHINA);
		for (String[] w : weather) {
			if (w[0].equals(cid)) {
				Calendar day = Calendar.getInstance();
				day.add(Calendar.DATE, Integer.parseInt(w[1]));
				String picture = w[5] + "," + img("weather_" + w[5]);
				x.open("weather").leaf("date", date.format(day.getTime())).leaf("week", week.format(day.getTime()))
						.leaf("temp", w[3]).leaf("phen", w[2]).leaf("wind", w[4]).leaf("img", picture).leaf("icon", picture).close();
			}
		}
	}

	// ---- spots

	private List<String[]> spotsIn(String pid, String cid) {
		List<String[]> in = new ArrayList<String[]>();
		for (String[] s : spots.values()) {
			if (s[1].equals(cid) || ("null".equals(cid) && cities.get(s[1])[1].equals(pid))) in.add(s);
		}
		return in;
	}

	private void styles(Xml x, Map<String, String> q) {
		List<String[]> in = spotsIn(q.get("pid"), q.get("cid"));
		for (String[] st : styles) {
			for (String[] s : in) {
				if (s[3].equals(st[0])) {
					x.open("stype").leaf("id", st[0]).leaf("icon", img("style_" + st[0])).leaf("name", st[1]).close();
					break;
				}
			}
		}
	}

	private String styleName(String id) {
		for (String[] st : styles) {
			if (st[0].equals(id)) return st[1];
		}
		return "";
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** Metres between two points given in degrees. */
	static long metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	/** Distance of the spot from (xx, yy) = (lon, lat) when given, else from its city's centre. */
	private long space(String[] s, String xx, String yy) {
		double lon = number(xx), lat = number(yy);
		if (Double.isNaN(lon) || Double.isNaN(lat)) {
			String[] c = cities.get(s[1]);
			lat = number(c[3]);
			lon = number(c[4]);
		}
		return metres(lat, lon, number(s[7]), number(s[8]));
	}

	/** Spots within zbjl kilometres of (xx, yy), nearest first. */
	private List<String[]> nearby(Map<String, String> q) {
		List<String[]> near = new ArrayList<String[]>();
		double km = number(q.get("zbjl").replace("km", ""));
		if (!Double.isNaN(number(q.get("xx"))) && !Double.isNaN(number(q.get("yy")))) {
			for (String[] s : spots.values()) {
				if (space(s, q.get("xx"), q.get("yy")) <= km * 1000) near.add(s);
			}
		}
		near.sort(Comparator.comparingLong(s -> space(s, q.get("xx"), q.get("yy"))));
		return near;
	}

	/**
	 * Sort 1 by hits, 2 by stars, 3 by score, 4 by distance (order 1 ascending, 2 descending), 5
	 * the spots nearby, 6 the city's spots by hits; a named style (not empty, not "null") keeps
	 * only that style's spots, whatever the sort; paged by rm and pn.
	 */
	private void sightList(Xml x, Map<String, String> q) {
		String sort = q.get("sort");
		String xx = q.get("xx"), yy = q.get("yy");
		List<String[]> list;
		if ("5".equals(sort)) {
			list = nearby(q);
		} else {
			list = spotsIn(q.get("pid"), q.get("cid"));
			int key = "2".equals(sort) ? 4 : "3".equals(sort) ? 6 : 5;
			Comparator<String[]> by = "4".equals(sort) ? Comparator.comparingLong(s -> space(s, xx, yy))
					: Comparator.comparingDouble(s -> number(s[key]));
			list.sort("2".equals(q.get("order")) ? by.reversed() : by);
		}
		String style = q.get("style");
		if (style != null && !style.isEmpty() && !"null".equals(style)) list.removeIf(s -> !s[3].equals(style));
		x.leaf("total", String.valueOf(list.size()));
		for (String[] s : page(list, q)) {
			x.open("sight").leaf("id", s[0]).leaf("icon", img("spot_" + s[0])).leaf("name", s[2]).leaf("stype", styleName(s[3]))
					.leaf("rank", img("star" + s[4])).leaf("addr", s[10]).leaf("hits", img("star" + hitStars(s)))
					.leaf("cnum", String.valueOf(favours.get(s[0]))).leaf("space", String.valueOf(space(s, xx, yy)))
					.leaf("xx", s[8]).leaf("yy", s[7]).close();
		}
	}

	private static int hitStars(String[] s) {
		return (int) Math.max(1, Math.min(5, number(s[5]) / 2000 + 1));
	}

	private static final String[][] SIGHT_ROWS = { { "1", "intro", "简介", "12" }, { "2", "ticket", "门票", "11" }, { "3", "addr", "地址", "10" } };

	private void sight(Xml x, String sid) {
		String[] s = spots.get(sid);
		if (s == null) return;
		x.open("must").leaf("id", s[0]).leaf("name", s[2]).leaf("icon", img("spot_" + s[0])).leaf("rank", img("star" + s[4]))
				.leaf("hits", img("star" + hitStars(s))).leaf("stype", styleName(s[3])).leaf("cnum", String.valueOf(favours.get(sid))).close();
		for (String[] r : SIGHT_ROWS) {
			x.open("optional").leaf("sxid", r[0]).leaf("class", "sight").leaf("field", r[1]).leaf("icon", img("sightrow_" + r[0]))
					.leaf("title", r[2]).close();
		}
	}

	private String sightText(String sid, String field) {
		String[] s = spots.get(sid);
		for (String[] r : SIGHT_ROWS) {
			if (s != null && r[1].equals(field)) return "<h3>" + s[2] + " " + r[2] + "</h3><p>" + s[Integer.parseInt(r[3])] + "</p>";
		}
		return "";
	}

	private void favour(Xml x, String sid) {
		Integer count = favours.get(sid);
		if (count == null) {
			x.open("response").leaf("state", "2002").leaf("sum", "0").close();
		} else {
			favours.put(sid, count + 1);
			x.open("response").leaf("state", "2001").leaf("sum", String.valueOf(count + 1)).close();
		}
	}

	private void beautyList(Xml x, String tid) {
		for (String[] b : beauty) {
			if (!b[0].equals(tid)) continue;
			for (String sid : b[3].split(",")) {
				x.open("plist").leaf("sid", sid).leaf("sname", spots.get(sid)[2]).leaf("spic", img("spot_" + sid)).close();
			}
		}
	}

	/** 121 spots around (xx, yy), 122 the one spot, 123 the spots of the city. */
	private void mapFlag(Xml x, String type, Map<String, String> q) {
		List<String[]> list = "121".equals(type) ? nearby(q)
				: "122".equals(type) ? (spots.containsKey(q.get("sid")) ? Arrays.<String[]>asList(spots.get(q.get("sid"))) : new ArrayList<String[]>())
				: spotsIn(q.get("pid"), q.get("cid"));
		for (String[] s : list) {
			x.open("sight").leaf("id", s[0]).leaf("name", s[2]).leaf("xx", s[8]).leaf("yy", s[7]).close();
		}
	}

	private void search(Xml x, String keyword) {
		for (String[] s : spots.values()) {
			if (s[2].contains(keyword)) {
				x.open("srecord").leaf("sid", s[0]).leaf("sname", s[2]).leaf("pid", cities.get(s[1])[1]).leaf("cid", s[1]).leaf("typeid", "1").close();
			}
		}
		for (String[] c : cities.values()) {
			if (c[2].contains(plain(keyword))) {
				x.open("crecord").leaf("cname", c[2]).leaf("pid", c[1]).leaf("cid", c[0]).leaf("typeid", "2").close();
			}
		}
	}

	// ---- comments, notes, bookmarks, feedback

	private static String owner(Map<String, String> q) {
		String sid = q.get("sid");
		return sid == null || "null".equals(sid) || sid.length() == 0 ? "c" + q.get("cid") : sid;
	}

	private void commentList(Xml x, Map<String, String> q) {
		List<String[]> list = list(comments, owner(q));
		x.leaf("total", String.valueOf(list.size()));
		for (String[] c : page(list, q)) {
			x.open("comment").leaf("uname", c[0]).leaf("time", c[1]).leaf("info", c[2]).close();
		}
	}

	private void comment(Xml x, Map<String, String> q) {
		if (q.get("content").trim().length() == 0) {
			x.open("response").leaf("state", "9999").close();
			return;
		}
		list(comments, owner(q)).add(0, new String[] { q.get("nickname"), now(), q.get("content") });
		x.open("response").leaf("state", "1006").close();
	}

	/** Sort 1 the requester's notes, 2 everybody's; of the spot, or of the city. */
	private void noteList(Xml x, Map<String, String> q) {
		String sid = q.get("sid");
		List<String[]> list = new ArrayList<String[]>();
		for (String[] n : notes) {
			boolean here = "null".equals(sid) ? n[1].equals(q.get("cid")) : n[0].equals(sid);
			if (here && (!"1".equals(q.get("sort")) || n[2].equals(q.get("uid")))) list.add(n);
		}
		Collections.reverse(list);
		for (String[] n : page(list, q)) {
			String[] spot = spots.get(n[0]);
			x.open("micro").leaf("img", n[7]).leaf("simg", n[8]).leaf("title", n[5]).leaf("content", n[6])
					.leaf("author", n[3]).leaf("date", n[4]).leaf("vname", spot == null ? "null" : spot[2])
					.leaf("cname", cityName(n[1], "")).close();
		}
	}

	private void note(Xml x, Map<String, String> q) {
		boolean ok = q.get("title").trim().length() > 0 && q.get("content").trim().length() > 0;
		if (ok) {
			String cid = "null".equals(q.get("sid")) ? q.get("cid") : spots.containsKey(q.get("sid")) ? spots.get(q.get("sid"))[1] : q.get("cid");
			notes.add(new String[] { q.get("sid"), cid, q.get("uid"), q.get("author"), now(), q.get("title"), q.get("content"), q.get("img"), q.get("simg") });
		}
		x.open("response").leaf("state", ok ? "1008" : "1010").close();
	}

	/** Stores an uploaded picture and names the addresses it is served at. */
	public synchronized String store(byte[] picture) {
		Xml x = new Xml();
		if (picture.length == 0) {
			x.open("response").leaf("state", "0").leaf("picname", "").leaf("spicname", "").close();
		} else {
			String name = "p" + ++uploaded + ".png";
			uploads.put(name, picture);
			x.open("response").leaf("state", "1").leaf("picname", HOST + "upload/" + name).leaf("spicname", HOST + "upload/" + name).close();
		}
		return x.toString();
	}

	public synchronized byte[] upload(String name) {
		return uploads.get(name);
	}

	private void bookmarkList(Xml x, Map<String, String> q) {
		for (String[] b : page(list(bookmarks, q.get("uid")), q)) {
			x.open("sight").leaf("sid", b[0]).leaf("sname", b[1]).leaf("sxid", b[2]).leaf("class", b[3]).leaf("field", b[4])
					.leaf("otype", b[5]).leaf("uid", q.get("uid")).leaf("pid", b[6]).leaf("cname", b[7]).close();
		}
	}

	/** atype 1 adds (1012, or 1014 when already there), 2 removes (1012, or 1013 when absent). */
	private void bookmark(Xml x, Map<String, String> q) {
		List<String[]> list = list(bookmarks, q.get("uid"));
		String[] found = null;
		for (String[] b : list) {
			if (b[0].equals(q.get("sid")) && b[2].equals(q.get("sxid")) && b[3].equals(q.get("class"))
					&& b[4].equals(q.get("field")) && b[5].equals(q.get("otype"))) found = b;
		}
		String state;
		if ("1".equals(q.get("atype"))) {
			state = found != null ? "1014" : "1012";
			if (found == null) {
				String[] spot = spots.get(q.get("sid"));
				String cid = spot == null ? q.get("cid") : spot[1];
				list.add(new String[] { q.get("sid"), q.get("sname"), q.get("sxid"), q.get("class"), q.get("field"), q.get("otype"),
						q.get("pid"), cityName(cid, q.get("pid")) });
			}
		} else {
			state = found != null && list.remove(found) ? "1012" : "1013";
		}
		x.open("response").leaf("state", state).close();
	}

	private void feedback(Xml x, Map<String, String> q) {
		boolean ok = q.get("content").trim().length() > 0 && q.get("email").trim().length() > 0;
		if (ok) feedback.add(new String[] { q.get("sid"), q.get("sort"), q.get("email"), q.get("content"), q.get("uid") });
		x.open("response").leaf("state", ok ? "1014" : "1015").close();
	}

	// ---- users and settings

	private void guest(Xml x) {
		int n = ++guests;
		x.open("response").leaf("uid", "g" + n).leaf("password", Integer.toHexString(("g" + n).hashCode())).close();
	}

	/** 1003 signed in, 1004 no such user, 1005 wrong password. */
	private void login(Xml x, Map<String, String> q) {
		String[] u = users.get(q.get("username"));
		String state = u == null ? "1004" : u[1].equals(q.get("password")) ? "1003" : "1005";
		x.open("response").leaf("state", state);
		if ("1003".equals(state)) x.leaf("nickname", u[2]).leaf("uid", u[3]);
		x.close();
	}

	/** 1001 registered, 1002 the name is taken, 9999 an incomplete form. */
	private void register(Xml x, Map<String, String> q) {
		String name = q.get("username"), password = q.get("password");
		String state;
		if (name.length() == 0 || password.length() == 0 || !password.equals(q.get("rpassword"))) {
			state = "9999";
		} else if (users.containsKey(name)) {
			state = "1002";
		} else {
			String nickname = q.get("nickname").length() > 0 ? q.get("nickname") : name;
			users.put(name, new String[] { name, password, nickname, "u" + ++members });
			state = "1001";
		}
		x.open("response").leaf("state", state).close();
	}

	/** The user's settings: range id, time-slot id, system and SMS message flags. */
	private String[] settingsOf(String uid) {
		String[] s = settings.get(uid);
		if (s == null) {
			settings.put(uid, s = new String[] { texts.get("range"), texts.get("notetime"), "1", "2" });
		}
		return s;
	}

	private String set(String uid, int slot, List<String[]> choices, String id) {
		for (String[] c : choices) {
			if (c[0].equals(id)) {
				settingsOf(uid)[slot] = id;
				return "1018";
			}
		}
		return "1019";
	}

	private void dispatchSet(Xml x, Map<String, String> q) {
		String state = set(q.get("uid"), 1, notetimes, q.get("tzsdid"));
		if ("1018".equals(state)) {
			settingsOf(q.get("uid"))[2] = q.get("systate");
			settingsOf(q.get("uid"))[3] = q.get("smstate");
		}
		x.open("response").leaf("state", state).close();
	}

	private static String name(List<String[]> choices, String id) {
		for (String[] c : choices) {
			if (c[0].equals(id)) return c[1];
		}
		return "";
	}

	private void totalSetting(Xml x, String uid) {
		String rangeid = settingsOf(uid)[0];
		x.open("response").leaf("uid", uid).leaf("tset", "1").leaf("rangeid", rangeid).leaf("range", name(ranges, rangeid))
				.leaf("url", texts.get("score_url")).close();
	}

	private void userSetting(Xml x, String uid) {
		String[] s = settingsOf(uid);
		x.open("list").leaf("gtype", "1").leaf("systate", s[2]).leaf("smstate", s[3]).leaf("id", s[1]).leaf("name", name(notetimes, s[1])).close();
	}

	/** Compares dotted versions by their numbers: "2.4a" is 2.4. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0;
			int v = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
			if (u != v) return Integer.compare(u, v);
		}
		return 0;
	}

	/** The current version and its download address; state 1 when it is newer than the client's. */
	private void update(Xml x, String clientVersion) {
		boolean newer = compare(version, clientVersion) > 0;
		x.open("response").leaf("state", newer ? "1" : "0").leaf("url", download).leaf("version", version)
				.leaf("info", newer ? texts.get("update_info") : "").close();
	}

	// ---- more

	private void messageList(Xml x, Map<String, String> q) {
		x.leaf("total", String.valueOf(messages.size()));
		for (String[] m : page(messages, q)) {
			x.open("news").leaf("id", m[0]).leaf("icon", "0").leaf("title", m[1]).close();
		}
	}

	private void message(Xml x, String nid) {
		for (String[] m : messages) {
			if (m[0].equals(nid)) x.open("response").leaf("title", m[1]).leaf("content", m[4]).leaf("author", m[2]).leaf("date", m[3]).close();
		}
	}

	/** Attribution by the number's first seven digits. */
	private void tel(Xml x, String tel) {
		for (String[] p : prefixes) {
			if (tel.startsWith(p[0])) {
				x.open("response").leaf("gsd", p[1]).leaf("mut", p[2]).leaf("zipcode", p[3]).leaf("codefor", p[4]).close();
				return;
			}
		}
		x.open("response").leaf("gsd", "未知号段").leaf("mut", "").leaf("zipcode", "").leaf("codefor", "").close();
	}

	private void phoneKinds(Xml x) {
		List<String> seen = new ArrayList<String>();
		for (String[] p : phones) {
			if (!seen.contains(p[0])) {
				seen.add(p[0]);
				x.open("phone").leaf("id", p[0]).leaf("name", p[1]).close();
			}
		}
	}

	/** Builds the reply document; text is escaped. */
	static class Xml {
		private final StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
		private final List<String> open = new ArrayList<String>();

		Xml open(String tag) {
			if (!(tag.equals("response") && open.isEmpty())) {
				out.append('<').append(tag).append('>');
			}
			open.add(tag);
			return this;
		}

		Xml leaf(String tag, String text) {
			out.append('<').append(tag).append('>');
			String t = text == null ? "" : text;
			out.append(t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			out.append("</").append(tag).append('>');
			return this;
		}

		Xml close() {
			String tag = open.remove(open.size() - 1);
			if (!(tag.equals("response") && open.isEmpty())) {
				out.append("</").append(tag).append('>');
			}
			return this;
		}

		public String toString() {
			return out + "</response>";
		}
	}
}
