/*
 * Builds the XML request bodies the client sends to the server, one static method per kind of
 * request, each returning the finished document as a String. Every builder creates its own
 * XMLCreator, opens a request tab, adds a type code (usually a long literal, sometimes a String
 * from the caller), then the caller's values, and closes the tab before calling toString. Most
 * builders also add the current time in milliseconds and end with a conf_code read from the shared
 * tmpMd5 field; the only other shared state read is User.pid. No builder keeps state between
 * calls, so calls are independent of each other and of their order. The nested ConnUrls class
 * holds endpoint address constants grouped by feature area.
 */
package com.privilio.trip.util;

import java.util.Date;

import source.User;

/**
 * 服务器通讯发送指令数据生成
 */
public class PingRequest {

	/** 临时固定MD5 */
	static String tmpMd5 = "11111100";

	/**
	 * 消息中心-查询
	 */
	public static String pingMsg(String uid, String pid, String cid, String rm, String pn) {
		// Message query: type 20, the timestamp, the uid, pid and cid values, the rm and pn
		// values, then conf_code. Every string goes in unchanged; this method does not check for
		// null or empty input, so what appears for such a value is decided by addElement.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 20L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 消息中心-查询详情
	 */
	public static String pingMsgDetails(String uid, String pid, String cid, String nid) {
		// Same layout as pingMsg with type 21, but a single nid element takes the place of rm and
		// pn.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 21L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("nid", nid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 地图-获取定制地图省份列表
	 */
	public static String pingProvince() {
		// Carries only type 40, with no timestamp, uid or conf_code, so every call produces an
		// identical body.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 40L);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 地图-获取定制地图城市列表
	 */
	public static String pingCity(String type, String province) {
		// The type code comes from the caller as a String rather than a fixed long, so this one
		// builder can send any code the caller chooses. The province argument is written under the
		// element name pid.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", type);
		xml.addElement("pid", province);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 地图-按城市名和省份名反查城市
	 */
	public static String pingCityInReverse(String cname, String pname) {
		// Fixed type 4040, looked up by the cname and pname strings. Like the other map lookups
		// that take no user values, it sends no timestamp or conf_code.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 4040L);
		xml.addElement("cname", cname);
		xml.addElement("pname", pname);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-注册-临时用户
	 */
	public static String pingUserRegisterTmpUser() {
		// Temporary registration: uid is the long 0, and username and password are the four-letter
		// text "null", not Java null, so both elements are always present.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("uid", 0L);
		xml.addElement("type", 32L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("username", "null");
		xml.addElement("password", "null");
		// conf_code here is not tmpMd5 but a fresh time value with a leading zero: a getTime() of
		// 123456 gives "0123456". It comes from a second Date, so it can be a millisecond or more
		// later than the timestamp element written above.
		String timestamp = "0" + new Date().getTime();
		xml.addElement("conf_code", timestamp);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-注册-注册用户
	 */
	public static String pingUserRegisterLandUser(String tmpUid, String username, String nickname, String password, String rpassword, String tel) {
		// Registration with type 30. The tmpUid goes in the uid element. Password and rpassword
		// are both sent exactly as given, and this method does not compare them, so any match
		// check must happen before the call.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("uid", tmpUid);
		xml.addElement("type", 30L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("username", username);
		xml.addElement("nickname", nickname);
		xml.addElement("password", password);
		xml.addElement("rpassword", rpassword);
		xml.addElement("tel", tel);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-注册-安全协议
	 */
	public static String pingUserRegisterProtocol() {
		// Only type 31 is sent; no user or time values are needed for this request.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 31L);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-登陆
	 */
	public static String pingUserLogin(String tmpUid, String username, String password) {
		// Type 32 with the caller's tmpUid, username and password, and conf_code from tmpMd5.
		// Unlike the temporary registration body, which also uses 32, it has no timestamp element
		// and no uid of 0.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 32L);
		xml.addElement("uid", tmpUid);
		xml.addElement("username", username);
		xml.addElement("password", password);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-积分说明
	 */
	public static String pingPointInfo() {
		// Only type 33, with no timestamp or conf_code.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 33L);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 城市-首页
	 */
	public static String pingCityInfo(String uid, String pid, String cid) {
		// Type 60 with timestamp, uid, pid, cid and conf_code. This is the base shape that many
		// later builders extend with one or two extra elements.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 60L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 城市-首页-子项
	 */
	public static String pingCityDetail(String uid, String pid, String cid, String t_sxid, String t_class, String t_field) {
		// Type 61. t_sxid, t_class and t_field are written as sxid, class and field. The prefix is
		// needed only on the Java side, because class is a reserved word and cannot be a parameter
		// name.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 61L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sxid", t_sxid);
		xml.addElement("class", t_class);
		xml.addElement("field", t_field);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 城市-宫格列表
	 */
	public static String pingCityGrid(String uid, String pid, String cid, String rm, String pn) {
		// Type 62. rm and pn are written before the uid, pid and cid values; element order follows
		// the order of the addElement calls, not the parameter order.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 62L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 景点-分类
	 */
	public static String pingSightType(String uid, String pid, String cid) {
		// Type 70 with only the base fields: timestamp, uid, pid, cid and conf_code.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 70L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 景点-列表
	 */
	public static String pingSightList(String sort, String xx, String yy, String order, String uid, String pid, String cid, String zbjl, String rm,
			String pn, String style) {
		// Type 71. zbjl is the eighth argument but is written fourth, right after xx and yy. style
		// is the last argument but is written before rm and pn. Callers must therefore match
		// arguments to the signature's positions, not to the order of the output.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 71L);
		xml.addElement("sort", sort);
		xml.addElement("xx", xx);
		xml.addElement("yy", yy);
		xml.addElement("zbjl", zbjl);// 距离
		xml.addElement("order", order);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("style", style);// 样式
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 景点-获取-内容
	 */
	public static String pingSightContent(String sid, String uid, String pid, String cid) {
		// Type 72 for the sight named by sid. sid is written before the timestamp, then the base
		// fields follow.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 72L);
		xml.addElement("sid", sid);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 景点-获取-单项
	 */
	public static String pingSightDetails(String sid, String t_sxid, String t_class, String t_field, String uid, String pid, String cid) {
		// Type 73. Uses the same sxid, class and field renaming as pingCityDetail, with sid added
		// ahead of them.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 73L);
		xml.addElement("sid", sid);
		xml.addElement("sxid", t_sxid);
		xml.addElement("class", t_class);
		xml.addElement("field", t_field);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 景点-获取-图片
	 */
	public static String pingSightImages(String sid, String uid, String pid, String cid, String rm, String pn) {
		// Type 74. A paged request for one sid: rm and pn sit between the timestamp and the uid,
		// pid and cid values.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 74L);
		xml.addElement("sid", sid);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 点评-获取-列表
	 */
	public static String pingCommentGet(String sid, String uid, String pid, String cid, String rm, String pn, String sort) {
		// Type 80. sort is written last, just before conf_code, after the rm and pn paging values.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 80L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("sort", sort);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 点评-上传
	 */
	public static String pingCommentUp(String sid, String uid, String pid, String cid, String sort, String nickname, String content) {
		// Type 81. nickname and content are free text entered by the user. This method passes them
		// on with no escaping or length check of its own.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 81L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("sort", sort);
		xml.addElement("nickname", nickname);
		xml.addElement("content", content);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 天气
	 */
	public static String pingWeather(String uid, String pid, String cid, String content) {
		// Type 90. A content string is added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 90L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("content", content);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 周边-列表
	 */
	public static String pingRangeList(String uid, String pid, String cid, String sort, String order, String xx, String yy, String zbjl) {
		// Type 120. Uses the same xx, yy and zbjl elements as pingSightList but has no rm or pn,
		// so the request is not paged.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 120L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("sort", sort);
		xml.addElement("order", order);
		xml.addElement("xx", xx);
		xml.addElement("yy", yy);
		xml.addElement("zbjl", zbjl);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 最美分类
	 */
	public static String pingBeautyBestType(String uid, String pid, String cid) {
		// Type 1920 with only the base fields. Its result presumably supplies the tid used by
		// pingBeautyBestList.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1920L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 最美列表
	 */
	public static String pingBeautyBestList(String uid, String pid, String cid, String tid) {
		// Type 1921. This is the base shape plus tid.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1921L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("tid", tid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 图文工具-列表
	 */
	public static String pingMicroTripList(String sid, String uid, String cid, String sort, String pn, String rm) {
		// Type 130. pid is not a parameter: it is read from the static User.pid at the moment of
		// the call, so the value sent is whatever User holds then. pn is written before rm, the
		// reverse of the signature and of the other paged builders.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 130L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("cid", cid);
		xml.addElement("pid", User.pid);
		xml.addElement("sort", sort);
		xml.addElement("pn", pn);
		xml.addElement("rm", rm);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 图文工具-上传-文字
	 */
	public static String pingMicroTripUp(String sid, String uid, String pid, String cid, String title, String author, String content, String img,
			String simg) {
		// Type 132. title, author, content, img and simg are each written as one element, in the
		// order of the signature.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 132L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("title", title);
		xml.addElement("author", author);
		xml.addElement("content", content);
		xml.addElement("img", img);
		xml.addElement("simg", simg);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 图文工具-编辑
	 * 
	 * @param uid
	 *            用户ID
	 * @param pid
	 *            用户PID
	 * @param cid
	 *            城市CID
	 * @param mid
	 *            图文工具
	 * @param title
	 *            标题
	 * @param author
	 *            作者
	 * @param content
	 *            内容
	 * @param img
	 *            各图片间用"*"符号连接
	 */
	public static String pingMicroTripEdit(String uid, String pid, String cid, String mid, String title, String author, String content, String img) {
		// Type 133. The entry to change is named by mid. Each string is written unchanged, so an
		// img value such as a*b stays a single element and is not split here.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 133L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("mid", mid);
		xml.addElement("title", title);// 标题
		xml.addElement("author", author);// 作者
		xml.addElement("content", content);// 内容
		xml.addElement("img", img);// 图片组以*分组
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 图文工具-申请上传-当前地址
	 */
	public static String pingMicroImgRequestUpAddress(String uid) {
		// Type 253 with only uid and conf_code. It has no timestamp and no pid or cid.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 253L);
		xml.addElement("uid", uid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 电话查询-上传
	 */
	public static String pingMoreTel(String uid, String pid, String cid, String tel) {
		// Type 180. The tel string is added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 180L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("tel", tel);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 电话查询-常用电话-列表
	 */
	public static String pingMoreQueryOftenTelList(String uid, String pid, String cid) {
		// Type 181 with only the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 181L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 电话查询-常用电话-查询
	 */
	public static String pingMoreQueryOftenTel(String uid, String pid, String cid, String phoneid) {
		// Type 182. phoneid is added to the base fields, and it picks an entry from the list that
		// type 181 returns.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 182L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("phoneid", phoneid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 常用APP-获取
	 */
	public static String pingMoreQueryVAPP(String uid, String pid, String cid, String atype) {
		// Type 322. Only uid and atype are written, along with the timestamp and conf_code.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 322L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("atype", atype);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 帮助中心
	 */
	public static String pingHelp(String uid, String pid, String cid, String sort) {
		// Type 183. sort is added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 183L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("sort", sort);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 意见反馈
	 */
	public static String pingFeedback(String sid, String uid, String pid, String cid, String sort, String email, String content) {
		// Type 150. sid, sort, email and content are added. The email is sent as given, with no
		// format check.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 150L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("sort", sort);
		xml.addElement("email", email);
		xml.addElement("content", content);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 周边-功能-范围列表
	 */
	public static String pingSettingRangeList(String uid, String pid, String cid) {
		// Type 1163 with only the base fields. Its result lists the choices that
		// pingSettingRangeSet sends back as rangeid and range.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1163L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 周边-功能-范围设定
	 */
	public static String pingSettingRangeSet(String uid, String pid, String cid, String rangeid, String range) {
		// Type 163. rangeid and range are both sent, so the caller must pass a matching pair.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 163L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("rangeid", rangeid);
		xml.addElement("range", range);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-天气/通知提醒-通知时间列表
	 */
	public static String pingSettingDispatchNoteTimeList(String uid, String pid, String cid) {
		// Type 161 with only the base fields. Its result supplies the tzsdid and tzsd values used
		// by pingSettingDispatchNoteSet.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 161L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-天气/通知提醒-通知时间设定
	 */
	public static String pingSettingDispatchNoteSet(String uid, String pid, String cid, String gtype, String systate, String smstate, String tzsdid,
			String tzsd) {
		// The only builder with a nested group. The setting tab is opened inside request and
		// closed before type and the other fields are added, which keeps those fields outside
		// setting. The request tab is then closed by name. Moving the closeCurrentTab call later
		// would place type, timestamp and the ids inside setting.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addTab("setting");
		xml.addElement("gtype", gtype);
		xml.addElement("systate", systate);
		xml.addElement("smstate", smstate);
		xml.addElement("tzsdid", tzsdid);
		xml.addElement("tzsd", tzsd);
		xml.closeCurrentTab();
		xml.addElement("type", 160L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeTab("request");
		return xml.toString();
	}

	/**
	 * 用户-天气/通知提醒-总开关
	 */
	public static String pingSettingDispatchNoteTotalSwitcher(String uid, String pid, String cid, String zstate) {
		// Type 1261. The single zstate value is added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1261L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("zstate", zstate);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 系统设定-更新
	 */
	public static String pingSettingSystemUpdate(String uid, String pid, String cid, String version) {
		// Type 1162. The caller's version string is added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1162L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("version", version);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 系统设定-模块列表
	 */
	public static String pingSettingEditionGet(String uid, String pid, String cid) {
		// Type 162 with only the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 162L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-设置-获取
	 */
	public static String pingSettingGetUserSetting(String uid, String pid, String cid) {
		// Type 363 with only the base fields. It differs from pingSettingGetTotalSetting only in
		// the type code, 363 against 3631.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 363L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 系统-设置-获取
	 */
	public static String pingSettingGetTotalSetting(String uid, String pid, String cid) {
		// Type 3631 with the same fields as pingSettingGetUserSetting.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 3631L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 收藏-列表
	 */
	public static String pingBookmarkList(String uid, String pid, String cid, String rm, String pn) {
		// Type 140. It is a paged list with rm before pn.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 140L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("rm", rm);
		xml.addElement("pn", pn);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 收藏-增加/删除
	 */
	public static String pingBookmarkDo(String sid, String uid, String pid, String cid, String atype, String sname, String sxid, String _class,
			String field, String otype) {
		// Type 141. One builder serves both adding and removing. The caller's atype and otype
		// values are sent unchanged, and _class is written as class, the same renaming used for
		// sights.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 141L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("atype", atype);
		xml.addElement("sname", sname);
		xml.addElement("sxid", sxid);
		xml.addElement("class", _class);
		xml.addElement("field", field);
		xml.addElement("otype", otype);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 搜索
	 */
	public static String pingSearch(String uid, String pid, String cid, String keyword) {
		// Type 1050. The keyword is written as given, with no trimming, so an empty keyword still
		// produces an empty element.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1050L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("keyword", keyword);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 地图-地图标记
	 */
	public static String pingMapFlag(String type, String sid, String uid, String pid, String cid, String xx, String yy, String zbjl) {
		// Like pingCity, the type code is a caller-supplied String. sid, the xx and yy coordinates
		// and zbjl are added to the base fields.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", type);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("sid", sid);
		xml.addElement("uid", uid);
		xml.addElement("pid", pid);
		xml.addElement("cid", cid);
		xml.addElement("xx", xx);
		xml.addElement("yy", yy);
		xml.addElement("zbjl", zbjl);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 用户-注册-获取-用户pid, cid
	 */
	public static String pingDefalutPid(String uid) {
		// Type 1831. Only uid, the timestamp and conf_code are sent, since the pid and cid are
		// what the reply provides.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1831L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * 场景-喜爱
	 */
	public static String pingSceneFavor(String uid, String sum, String sid) {
		// Type 320. sum and sid are added, with uid as the only identity value.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 320L);
		xml.addElement("timestamp", new Date().getTime());
		xml.addElement("uid", uid);
		xml.addElement("sum", sum);
		xml.addElement("sid", sid);
		xml.addElement("conf_code", tmpMd5);
		xml.closeCurrentTab();
		return xml.toString();
	}

	/**
	 * Endpoint address constants, one per feature area. They share one host and port and differ
	 * only in the path, so moving the server means editing every entry. None of the builders above
	 * reads these constants.
	 */
	public static class ConnUrls {
		/** 模块-获取 */
		public static final String module = "http://app.tripserver.example:80/TourismServer/module-totalMethod.do";
		/** 用户 */
		public static final String user = "http://app.tripserver.example:80/TourismServer/user-totalMethod.do";
		// 消息中心
		public static final String msg = "http://app.tripserver.example:80/TourismServer/news-totalMethod.do";
		// 城市
		public static final String city_list = "http://app.tripserver.example:80/TourismServer/city-totalMethod.do";
		// 地图
		public static final String map = "http://app.tripserver.example:80/TourismServer/map-totalMethod.do";
		// 最美
		public static final String beauty = "http://app.tripserver.example:80/TourismServer/ultima.do";
		/** 其他 */
		public static final String more = "http://app.tripserver.example:80/TourismServer/more-totalMethod.do";
		/** 分享 */
		public static final String share = "http://app.tripserver.example:80/TourismServer/share.do";
		/** 景点 */
		public static final String scene = "http://app.tripserver.example:80/TourismServer/sight.do";
		// 点评
		public static final String comment = "http://app.tripserver.example:80/TourismServer/comment.do";
		// 周边
		public static final String range = "http://app.tripserver.example:80/TourismServer/circum.do";
		// 天气
		public static final String weather = "http://app.tripserver.example:80/TourismServer/weather.do";
		// 图文工具
		public static final String micro_trip = "http://app.tripserver.example:80/TourismServer/micronote.do";
		// 城市定位
		public static final String city_util = "http://app.tripserver.example:80/TourismServer/city.do";

		/** 设置 */
		public static final String setting = "http://app.tripserver.example:80/TourismServer/setting.do";
		/** 反馈 */
		public static final String feedback = "http://app.tripserver.example:80/TourismServer/retroaction.do";
		/** 收藏 */
		public static final String bookmark = "http://app.tripserver.example:80/TourismServer/collect.do";
		/** 搜索 */
		public static final String search = "http://app.tripserver.example:80/TourismServer/search.do";
	}

	/**
	 * 用于纠错
	 */
	public static String pingProofLongAndLat(String lon, String lat) {
		// Type 1815. lon is written as xx and lat as yy, the same element names other builders use
		// for coordinates. No timestamp or conf_code is sent.
		XMLCreator xml = new XMLCreator();
		xml.addTab("request");
		xml.addElement("type", 1815L);
		xml.addElement("xx", lon);
		xml.addElement("yy", lat);
		xml.closeCurrentTab();
		return xml.toString();
	}
}
