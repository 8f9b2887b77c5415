/*
 * Holds the app's session, location and settings state as static fields, so every caller reads and
 * writes one shared copy, with no instance and no synchronization. Public fields carry login ids,
 * region codes and names, coordinates and setting strings. The private boolean flags are reached
 * only through their static getters and setters. The region codes start at 110000 and 110100 until
 * they are replaced, and getRangeInstance turns the range setting into a bare number string.
 */
package source;

/**
 * 用户类
 * 
 */
public class User {
	
	/**
	 * 是否需要导入本地配置文件
	 */
	public static boolean importUserConfig =false;
	
	/**
	 * 分享URL
	 */
	public static String shareUrl = "http://www.share.example";
	
	/**
	 * 是否重新定位
	 */
	private static boolean doneLocation =false;
	
	/**
	 * 是否临时用户
	 */
	private static boolean tmpUser =false;
	
	/**
	 * 是否着陆用户
	 */
	private static boolean landUser =false;
	
	/**
	 * 是否加载Google地址偏移
	 */
	private static boolean doLoaderGoogleOffset =false;
	
	/**
	 * 定位用：定位是否成功
	 */
	private static boolean locSuccess = false;
	
	
	/**
	 * 定位的城市
	 */
	public static String currentCity = "";
	public static String uid = "";
	public static String nickname = "游客";

	/**
	 * 登录后的SessionID
	 */
	public static String sid ="";
	/**
	 * 登录后的 Session Name
	 */
	public static String sname ="";
	
	/**
	 * The location_ pair is stored apart from pid and cid, so the located region and the current
	 * region can hold different codes.
	 */
	public static String location_pid ="";
	public static String location_cid ="";
	
	/**
	 * 当前省份
	 */
	public static String pid = "110000";
	/**
	 * 当前省份名字
	 */
	public static String pname ="北京";

	/**
	 * 当前城市
	 */
	public static String cid = "110100";
	/**
	 * 当前城市名字
	 */
	public static String cname ="";
	/**
	 * 当前具体地址
	 */
	public static String address ="";
	/**
	 * 经度
	 */
	public static String lon ="";
	/**
	 * 纬度
	 */
	public static String lat ="";
	/**
	 * 地点范围
	 */
	public static String setting_range = "";
	/**
	 * Each setting has an id field beside its display string, and nothing in this class keeps the
	 * two consistent.
	 */
	public static String setting_range_id = "";
	/**
	 * 通晓活动的频率
	 */
	public static String setting_notetime_id = "";
	public static String setting_notetime = "";
	
	public static boolean isLocSuccess() {
		return locSuccess;
	}

	public static void setLocSuccess(boolean locSuccess) {
		User.locSuccess = locSuccess;
	}


	public static boolean isDoLoaderGoogleOffset() {
		return doLoaderGoogleOffset;
	}


	public static void setDoLoaderGoogleOffset(boolean doLoaderGoogleOffset) {
		User.doLoaderGoogleOffset = doLoaderGoogleOffset;
	}


	public static boolean isDoneLocation() {
		return doneLocation;
	}

	public static void setDoneLocation(boolean doneLocation) {
		User.doneLocation = doneLocation;
	}

	public static boolean isTmpUser() {
		return tmpUser;
	}

	public static boolean isLandUser() {
		return landUser;
	}

	public static void setTmpUser(boolean tmpUser) {
		User.tmpUser = tmpUser;
	}

	public static void setLandUser(boolean landUser) {
		User.landUser = landUser;
	}
	
	/**
	 * 保存临时用户登录ID
	 */
	public static String tmpId ="";
	
	/**
	 * 保存临时用户登录密码
	 */
	public static String tmpPd ="";
	
	
	/**
	 * 获取范围数据实例，未设置时默认为 "100"
	 */
	public static String getRangeInstance(){
		// An empty setting yields the default of 100; otherwise only the substring km is removed,
		// so "50km" gives "50", and a value without km is returned unchanged.
		if(setting_range.length()>0){
			return setting_range.replace("km", "");
		}else{
			return "100";
		}
	}
}
