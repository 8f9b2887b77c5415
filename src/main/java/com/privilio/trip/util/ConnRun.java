/*
 * Runs the app's server requests on a background thread and turns each reply into UI work on the
 * thread that created the instance. A caller passes a public request code to loading, which shows
 * a progress dialog and starts a worker thread whose switch picks the matching private method.
 * Most of those methods follow one pattern: build a request string with PingRequest, post it under
 * the "xml" parameter with HttpTool, parse the reply with XmlParser, and wrap the result in a
 * Message. The handler then closes the dialog and either starts the Intent carried by the message
 * or updates the calling activity directly. The dialog field and the static User fields are shared
 * by both threads.
 */
package com.privilio.trip.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.BeautyActivity;
import com.privilio.trip.activity.BeautyListActivity;
import com.privilio.trip.activity.BookmarksActivity;
import com.privilio.trip.activity.CityActivity;
import com.privilio.trip.activity.CityHotActivity;
import com.privilio.trip.activity.CityImageGridActivity;
import com.privilio.trip.activity.CitySearchResultActivity;
import com.privilio.trip.activity.CityUtilListActivity;
import com.privilio.trip.activity.FeedbackActivity;
import com.privilio.trip.activity.HelpActivity;
import com.privilio.trip.activity.InfoCorrectActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MicrotripActivity;
import com.privilio.trip.activity.MicrotripUpActivity;
import com.privilio.trip.activity.MoreQueryOftenTelActivity;
import com.privilio.trip.activity.MoreQueryOftenTelListActivity;
import com.privilio.trip.activity.MoreQueryVAPPActivity;
import com.privilio.trip.activity.MoreSimQueryActivity;
import com.privilio.trip.activity.MsgActivity;
import com.privilio.trip.activity.MsgDetailsActivity;
import com.privilio.trip.activity.SceneActivity;
import com.privilio.trip.activity.SceneCommentActivity;
import com.privilio.trip.activity.SceneContentActivity;
import com.privilio.trip.activity.SceneStyleActivity;
import com.privilio.trip.activity.SettingActivity;
import com.privilio.trip.activity.SettingDispatchNoteTimeListActivity;
import com.privilio.trip.activity.SettingRangeActivity;
import com.privilio.trip.activity.SettingSignActivity;
import com.privilio.trip.activity.SettingSynActivity;
import com.privilio.trip.activity.SettingSystemUpGradeActivity;
import com.privilio.trip.activity.WeatherActivity;
import com.privilio.trip.activity.base.BaseActivity;
import com.privilio.trip.activity.base.WebActivity;
import com.privilio.trip.adapter.SceneItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.handler.MsgHandler;
import com.privilio.trip.handler.SceneCityInfoHandler;
import com.privilio.trip.handler.SceneSightListContent;
import com.privilio.trip.handler.SceneSightListHandler;
import com.privilio.trip.handler.WeatherHandler;
import com.privilio.trip.tool.ActivityManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import source.User;
import source.XXYY;

/**
 * Each instance serves one activity. The reply branches for login, note posting, help, range and
 * notice-time settings, scene paging, note switching, phone lookup and city lookup cast the
 * context to one concrete activity class. Those request codes therefore only work when loading is
 * called from that screen. A mismatched cast throws ClassCastException on the UI thread, which
 * dispatchMessage does not catch.
 */
public class ConnRun {

    /**
     * Typed as Activity but filled from the BaseActivity constructor argument.
     * doMapSearchPointCircum casts it back to reach mapIntent. Inside the handler, the name
     * context resolves to the final constructor parameter, which shadows this field, so showText,
     * editor and valueOfPrefs are called on that BaseActivity reference.
     */
    private Activity context;
    private Handler handler;

    /**
     * Set anew by every loading call and read on the UI thread by handleMessage and by the
     * version-check runnable. While two loads are in flight it refers only to the newer dialog.
     */
    private ProgressDialog dialog;

    /**
     * Message codes handled on the UI thread. They start at 100000, so they never coincide with
     * the public X_ request codes, which all stay below 5000. A blank Message.obtain() has what 0
     * and matches none of them.
     */
    private final static int HANDLER_SUCCESS = 100000;
    private final static int HANDLER_E_conn_faild = 100001;
    private final static int HANDLER_E_parse_faild = 100002;

    private final static int HANDLER_REGISTER_TMP_USER = 100003;
    private final static int HANDLER_REGISTER_LAND_USER = 100004;
    private final static int HANDLER_SIGNIN = 100005;
    private final static int HANDLER_MICROTRIP_UP = 100006;
    private final static int HANDLER_HELP = 100007;
    private final static int HANDLER_FEEDBACK = 100008;

    private final static int HANDLER_BOOKMARKDO = 100009;
    private final static int HANDLER_COMMENT = 100010;

    private final static int HANDLER_SETTING_RANGE_SET = 100011;

    private final static int HANDLER_SCENE_UPDATE = 100013;

    private final static int HANDLER_MICRO_TRIP_SWITCH = 100014; // 微游记列表切换
    private final static int HANDLER_SETTING_DISPATCH_NOTE_SET = 100015; // 新信设置

    private final static int HANDLER_MORE_TEL_QUERY = 100016; // 移动查询
    private final static int HANDLER_CITY_IN_REVERSE = 100017;

    /**
     * Public request codes that callers hand to loading; most have one case in the worker switch.
     * Codes without a case, such as X_setting_user or X_micro_img_request_up_address, leave the
     * blank message unchanged, and X_city_images has a case that does no work. Either way only the
     * dialog is closed.
     */
    public final static int X_city_hot = 1001;
    public final static int X_city_province = 1002;
    public final static int X_city_citys = 1003;
    public final static int X_city_info = 1004;
    public final static int X_city_details = 1005;
    public final static int X_city_grid = 1006;
    public final static int X_city_images = 1007;
    public final static int X_city_in_reverse = 1008;

    public final static int X_scene_content = 1011;
    public final static int X_scene_details = 1012;
    public final static int X_scene_grid = 1013;
    public final static int X_scene_content_search = 1014;
    public final static int X_scene_style = 1015;
    public final static int X_scene_loader_scene_gps = 1016;

    public final static int X_weather = 1020;

    public final static int X_range_list = 1030;
    public final static int X_beauty_best_type = 1035;
    public final static int X_beauty_best_list = 1036;
    public final static int X_micro_trip = 1040;
    public final static int X_micro_trip_up = 1041;
    public final static int X_micro_img_request_up_address = 1042;
    public final static int X_micro_trip_switch = 1043;

    public final static int X_help = 1050;
    public final static int X_feedback = 1060;
    public final static int X_bookmark_list = 1070;
    public final static int X_bookmark_do = 1071;

    public final static int X_comment_up = 1080;
    public final static int X_comment_list = 1081;

    public final static int X_setting_total = 1090;
    public final static int X_setting_user = 1091;
    public final static int X_setting_range_list = 1092;
    public final static int X_setting_range_set = 1093;
    public final static int X_setting_system_update = 1094;
    public final static int X_setting_dispatch_notetime_list = 1095;
    public final static int X_setting_dispatch_note_set = 1096;

    public final static int X_user_register_tmp_user = 600;
    public final static int X_user_register_land_user = 601;
    public final static int X_user_login = 602;
    public final static int X_user_point_exp = 603;
    public final static int X_user_register_enroll = 604;

    public final static int X_search = 1110; // 搜索

    public final static int X_footer_msg = 3001;
    public final static int X_footer_msg_details = 3003;

    public final static int X_more_tel = 4000;
    public final static int X_more_query_often_tel_list = 4001;
    public final static int X_more_query_often_tel = 4002;
    public final static int X_more_query_vapp = 4003;

    /**
     * Returned when the visible work has already been posted to the handler separately, as in the
     * up-to-date version check. handleMessage does nothing for it beyond closing the dialog.
     */
    private final static int HANDLER_NOTHING = 100020;
    /**
     * Sent directly from doMicroTripUp while the note itself is still posted. The user can
     * therefore see this toast followed by the note's own result toast.
     */
    private final static int HANDLER_UP_IMG_FAILED = 100018;

    /**
     * Must run on a thread with a Looper, normally the UI thread, because the no-argument Handler
     * constructor binds to the calling thread's Looper. Every reply is then delivered on that
     * thread, which is what lets the branches touch views and start activities.
     */
    public ConnRun(final BaseActivity context) {
        this.context = context;
        this.handler = new Handler() {
            // A reply without the record that a result reads is reported as a parse failure.
            @Override
            public void dispatchMessage(Message msg) {
                try {
                    // ArrayIndexOutOfBoundsException is a subclass of IndexOutOfBoundsException.
                    // An order index outside the image array in the setting branches therefore
                    // also ends in the parse-failure toast. Other runtime errors, such as a failed
                    // cast or a null state, are not caught here.
                    super.dispatchMessage(msg);
                } catch (IndexOutOfBoundsException e) {
                    context.showText("数据解析失败");
                }
            }

            @Override
            public void handleMessage(Message msg) {

                // Every reply, including error codes and HANDLER_NOTHING, closes the dialog first.
                // The isShowing check skips a dialog the user already cancelled with the back key,
                // or one the version-check runnable has already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // A HANDLER_SUCCESS message carries an Intent the worker fully built, extras
                // included. Starting it here keeps every activity launch on the UI thread.
                if (msg.what == HANDLER_SUCCESS) {
                    Intent intent = (Intent) msg.obj;
                    context.startActivity(intent);
                } else if (msg.what == HANDLER_E_conn_faild) {
                    context.showText("连接失败");
                } else if (msg.what == HANDLER_E_parse_faild) {
                    context.showText("数据解析失败");
                } else if (msg.what == HANDLER_REGISTER_TMP_USER) {
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    // Like every state branch below, this reads only the first parsed record. The
                    // uid is stored both as the temporary id and as the current uid, so later
                    // requests send it until a login replaces User.uid. For example, a reply with
                    // uid a and password b leaves tmpId and uid both a and tmpPd b.
                    String tmpUserId = commenHandler.getList().get(0).map
                            .get("uid");
                    String tmpPassword = commenHandler.getList().get(0).map
                            .get("password");

                    User.tmpId = tmpUserId;
                    User.uid = tmpUserId;
                    User.tmpPd = tmpPassword;

                    Log.i("mylog", "tmpId: " + tmpUserId);
                    User.setTmpUser(true);

                } else if (msg.what == HANDLER_REGISTER_LAND_USER) {
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    // On 1001 the registration screen is closed before the toast is shown. A state
                    // outside the three listed codes, including null, produces no feedback at all.
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 1002用户名已被使用 1001正确 9999未知错误

                    if ("1002".equalsIgnoreCase(state)) {
                        context.showText("用户名已被使用!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    } else if ("1001".equalsIgnoreCase(state)) {
                        context.finish();
                        context.showText("注册成功,请重新登录!");
                    }

                } else if (msg.what == HANDLER_SIGNIN) {

                    // The cast assumes login is only requested from SettingSignActivity. Its from
                    // field decides whether the screen returns to the feedback flow or moves on to
                    // the sync settings.
                    SettingSignActivity signActivity = (SettingSignActivity) context;
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 1003登录成功 1004账号不正确 1005密码不正确 9999未知错误
                    if ("1003".equalsIgnoreCase(state)) {
                        // On 1003 the session is updated in memory and persisted: uid, nickname,
                        // the land-user flag, and copy_username. copy_username is not among the
                        // parsed fields; doUserSignIn added it to the record from the typed
                        // username. valueOfPrefs is called before the editor writes.
                        User.uid = commenHandler.getList().get(0).map.get("uid");
                        User.nickname = commenHandler.getList().get(0).map.get("nickname");
                        context.valueOfPrefs();
                        context.editor.putString("uid", User.uid);
                        context.editor.putString("nickname", User.nickname);
                        context.editor.putBoolean("isLandUser", true);

                        String copy_username=commenHandler.getList().get(0).map.get("copy_username");
                        context.editor.putString("copy_username",copy_username);

                        // commit writes the preferences synchronously, so they are stored before
                        // this screen finishes and the next one opens.
                        context.editor.commit();

                        User.setLandUser(true);
                        if ("FeedbackActivity".equals(signActivity.from)) {
                            context.showText("登录成功!");
                            // The fixed result code 2000031 is handed back to the activity that
                            // opened this screen. The other path finishes the sign-in screen and
                            // opens sync settings instead.
                            context.setResult(2000031);
                            context.finish();
                        } else {
                            // 进入同步设置
                            ActivityManager.startActivity(context,
                                    SettingSynActivity.class);
                            context.showText("登录成功!");
                            context.finish();
                        }

                    } else if ("1004".equalsIgnoreCase(state)) {
                        context.showText("账号不正确!");
                    } else if ("1005".equalsIgnoreCase(state)) {
                        context.showText("密码不正确!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    }

                } else if (msg.what == HANDLER_MICROTRIP_UP) {
                    // On 1008 the title and content fields are cleared and isUpdated becomes true.
                    // On the failure codes the typed text stays in place, so the user can send it
                    // again.
                    MicrotripUpActivity upActivity = (MicrotripUpActivity) context;

                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 1008发表成功 1010发表失败 9999未知错误
                    if ("1008".equalsIgnoreCase(state)) {
                        upActivity.showText("发表微记成功!");
                        upActivity.tv_title.setText("");
                        upActivity.et_content.setText("");
                        upActivity.isUpdated = true;
                    } else if ("1010".equalsIgnoreCase(state)) {
                        upActivity.showText("发表失败!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        upActivity.showText("未知错误!");
                    }

                } else if (msg.what == HANDLER_HELP) {
                    // The info string from the first record is passed unchanged to loadData on the
                    // help screen. A missing info field arrives as null.
                    HelpActivity helpActivity = (HelpActivity) context;

                    CommonHandler commenHandler = (CommonHandler) msg.obj;

                    String data = commenHandler.getList().get(0).map.get("info");

                    helpActivity.loadData(data);

                } else if (msg.what == HANDLER_FEEDBACK) {
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 发表成功 1014 发表失败 1015 9999未知错误
                    if ("1014".equalsIgnoreCase(state)) {

                        // One reply code serves two screens. The instanceof checks pick which
                        // screen's email and text fields to clear. A context that is neither
                        // screen gets no success toast, although the failure toasts still show.
                        if (context instanceof FeedbackActivity) {
                            FeedbackActivity feedbackActivity = (FeedbackActivity) context;
                            feedbackActivity.showText("反馈成功!");
                            feedbackActivity.et_email.getText().clear();
                            feedbackActivity.et_text.getText().clear();
                        } else if (context instanceof InfoCorrectActivity) {
                            InfoCorrectActivity feedInfoActivity = (InfoCorrectActivity) context;
                            feedInfoActivity.showText("反馈成功!");
                            feedInfoActivity.et_email.getText().clear();
                            feedInfoActivity.et_text.getText().clear();
                        }

                    } else if ("1015".equalsIgnoreCase(state)) {
                        context.showText("反馈失败!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    }

                } else if (msg.what == HANDLER_BOOKMARKDO) {
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // atype does not come from the server; doBookmarkDo writes it into the record
                    // after parsing. This lets a failure toast tell a failed removal, atype 2,
                    // from a failed add. A successful removal never reaches here, because
                    // doBookmarkDo reloads the list instead.
                    String atype = commenHandler.getList().get(0).map.get("atype");

                    if ("1012".equalsIgnoreCase(state)) {
                        context.showText("收藏成功!");
                    } else if ("1013".equalsIgnoreCase(state)) {
                        if ("2".equals(atype)) {
                            context.showText("取消收藏失败!");
                        } else {
                            context.showText("收藏失败!");
                        }
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    } else if ("1014".equals(state)) {
                        context.showText("重复收藏!");
                    }

                } else if (msg.what == HANDLER_COMMENT) {
                    // doCommentUp sends this code only for states other than 1006. A 1006 reply is
                    // instead shown through doCommentUp's own posted toast and a fresh comment
                    // list.
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 发表成功 1006 9999未知错误
                    if ("1006".equalsIgnoreCase(state)) {
                        context.showText("评论成功!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    }

                } else if (msg.what == HANDLER_SETTING_RANGE_SET) {
                    SettingRangeActivity settingActivity = (SettingRangeActivity) context;

                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 1018修改成功 1019 修改失败 9999未知错误
                    if ("1018".equalsIgnoreCase(state)) {
                        // Radio-style selection: every check image is hidden, then only the one at
                        // order is shown. With four images and order 2, indexes 0, 1 and 3 end
                        // GONE and index 2 VISIBLE.
                        for (int i = 0; i < settingActivity.range_image.length; i++) {
                            settingActivity.range_image[i].setVisibility(View.GONE);
                        }
                        settingActivity.range_image[settingActivity.order]
                                .setVisibility(View.VISIBLE);

                        // The same order index picks the id and display name saved to User. The
                        // activity's list and image array must therefore share one ordering.
                        User.setting_range_id = settingActivity.list.get(
                                settingActivity.order).map.get("id");
                        User.setting_range = settingActivity.list.get(settingActivity.order).map
                                .get("name");

                    } else if ("1019".equalsIgnoreCase(state)) {
                        context.showText("设置失败!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    }

                } else if (msg.what == HANDLER_SCENE_UPDATE) {
                    // Updates the existing SceneActivity in place rather than starting a new one.
                    // arg1 is the page number and arg2 the sort code; doSceneList parsed both from
                    // strings. The new adapter also receives the sort code.
                    SceneActivity sceneActivity = (SceneActivity) context;

                    @SuppressWarnings("unchecked")
                    ArrayList<SceneSightListContent> list = (ArrayList<SceneSightListContent>) msg.obj;

                    SceneItemAdapter adapter = new SceneItemAdapter(sceneActivity, list, msg.arg2);

                    sceneActivity.list = list;
                    sceneActivity.currentPage = msg.arg1;
                    // Pager buttons are adjusted only when the footer exists. With maxPage 3: page
                    // 1 hides previous, page 3 hides next, and page 2 shows both. Because the
                    // page-1 test comes first, a single-page result still shows next.
                    if (sceneActivity.isExesitFooterView) {
                        if (sceneActivity.currentPage == 1) {
                            sceneActivity.pre_page.setVisibility(View.GONE);

                            sceneActivity.next_page.setVisibility(View.VISIBLE);
                        } else if (sceneActivity.currentPage == sceneActivity.maxPage) {
                            sceneActivity.pre_page.setVisibility(View.VISIBLE);

                            sceneActivity.next_page.setVisibility(View.GONE);
                        } else {

                            sceneActivity.pre_page.setVisibility(View.VISIBLE);
                            sceneActivity.next_page.setVisibility(View.VISIBLE);
                        }
                    }
                    sceneActivity.listView.setAdapter(adapter);

                } else if (msg.what == HANDLER_MICRO_TRIP_SWITCH) {
                    // Passes the whole parsed list, possibly empty, to the current screen's
                    // runCallBack without reading a first record. This is why an empty switch
                    // result does not trigger the parse-failure toast.
                    MicrotripActivity microTrip = (MicrotripActivity) context;
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    microTrip.runCallBack(commenHandler.getList());
                } else if (msg.what == HANDLER_SETTING_DISPATCH_NOTE_SET) {
                    SettingDispatchNoteTimeListActivity settingActivity = (SettingDispatchNoteTimeListActivity) context;
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    String state = commenHandler.getList().get(0).map.get("state");
                    // 1018修改成功 1019 修改失败 9999未知错误
                    if ("1018".equalsIgnoreCase(state)) {
                        // Same selection pattern as the range branch, applied to the notice-time
                        // images. It stores the chosen id and name in the notetime fields of User.
                        for (int i = 0; i < settingActivity.notetime_image.length; i++) {
                            settingActivity.notetime_image[i].setVisibility(View.GONE);
                        }
                        settingActivity.notetime_image[settingActivity.order]
                                .setVisibility(View.VISIBLE);

                        User.setting_notetime_id = settingActivity.list.get(
                                settingActivity.order).map.get("id");
                        User.setting_notetime = settingActivity.list.get(settingActivity.order).map
                                .get("name");

                    } else if ("1019".equalsIgnoreCase(state)) {
                        context.showText("设置失败!");
                    } else if ("9999".equalsIgnoreCase(state)) {
                        context.showText("未知错误!");
                    }
                } else if (msg.what == HANDLER_MORE_TEL_QUERY) {
                    MoreSimQueryActivity moreQueryActivity = (MoreSimQueryActivity) context;
                    CommonHandler commenHandler = (CommonHandler) msg.obj;
                    // Without a first record the previous result text stays on screen. The other
                    // parsed fields, mut, zipcode and codefor, are not shown.
                    if (commenHandler.getList().size() > 0)
                        moreQueryActivity.tv_phone_result.setText(commenHandler
                                .getList().get(0).map.get("gsd"));
                } else if (msg.what == HANDLER_CITY_IN_REVERSE) {
                    MainActivity mainActivity = (MainActivity) context;
                    CommonHandler commenHandler = (CommonHandler) msg.obj;

                    if (commenHandler.getList().size() > 0) {
                        Map<String, String> map = commenHandler.getList()
                                .get(0).map;
                        mainActivity.showLog("pid", map.get("pid"));
                        mainActivity.showLog("cid", map.get("cid"));

                        // The server can send the text "null", in any letter case, for an unknown
                        // id; that text becomes an empty string here. An absent field makes
                        // map.get return real null, which fails the comparison and is stored as
                        // null.
                        if (!"null".equalsIgnoreCase(map.get("pid")))
                            User.pid = map.get("pid");
                        else
                            User.pid = "";
                        if (!"null".equalsIgnoreCase(map.get("cid")))
                            User.cid = map.get("cid");
                        else
                            User.cid = "";
                    }

                } else if (msg.what == HANDLER_UP_IMG_FAILED) {
                    context.showText("上传图片失败!");
                } else {
                    // The switch only names HANDLER_NOTHING. That code, and any unknown code
                    // including the what 0 of an untouched blank message, ends with nothing beyond
                    // the dialog dismissal at the top.
                    switch (msg.what) {
                        case HANDLER_NOTHING:
                            break;

                        default:
                            break;
                    }
                }
                // The base Handler.handleMessage is empty, so this call adds no behaviour.
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Shows at once with an empty title. Because it is cancelable, the back key closes it, but the
     * worker thread keeps running and its reply is still handled, including any screen it starts.
     */
    private ProgressDialog getDialogShow(String message) {
        ProgressDialog dialog = ProgressDialog
                .show(context, "", message);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Default loading dialog used by every loading call.
     */
    private ProgressDialog getDialogShow() {
        return getDialogShow("加载中...");
    }

    // 首次获取uid和password
    private Message doUserRegisterTmpUser() throws Exception {
        // Requests a fresh temporary uid and password from the user endpoint. The
        // HANDLER_REGISTER_TMP_USER branch copies both into User, which marks the device as a
        // temporary user.
        CommonHandler commenHandler = new CommonHandler(new String[]{"uid", "password"},
                "response");

        String request = PingRequest.pingUserRegisterTmpUser();
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/user-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_REGISTER_TMP_USER,
                commenHandler);
    }

    // /注册用户
    private Message doUserRegisterLandUser(String username, String password,
                                           String nickname, String tel, String rpassword) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");

        // Sends User.tmpId with the form, so a temporary user is expected to exist first.
        // PingRequest receives nickname before password, an order that differs from this method's
        // own parameter list.
        String request = PingRequest.pingUserRegisterLandUser(User.tmpId,
                username, nickname, password, rpassword, tel);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/user-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_REGISTER_LAND_USER, commenHandler);
    }

    // /用户登录
    private Message doUserSignIn(String username, String password)
            throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state", "nickname", "uid"},
                "response");

        String request = PingRequest.pingUserLogin(User.tmpId, username, password);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/user-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // copy_username is added after parsing so the UI branch can save the typed username. With
        // an empty reply, get(0) throws here on the worker thread; the catch in loading turns that
        // into the parse-failure message.
        commenHandler.getList().get(0).map.put("copy_username", username);
        return handler.obtainMessage(HANDLER_SIGNIN, commenHandler);
    }

    // /积分消费
    private Message doUserPointExp() throws Exception {
        // 消息头
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra("title", "积分用途与规则");

        CommonHandler commenHandler = new CommonHandler(
                new String[]{"info"}, "response");

        String request = PingRequest.pingPointInfo();
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/user-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // The server's info text travels as inline data, TYPE_DATA, to AppWebActivity under the
        // fixed title. doRegisterEnroll builds its Intent in exactly the same way.
        intent.putExtra("request_type", WebActivity.TYPE_DATA);
        intent.putExtra("source", commenHandler.getList().get(0).map.get("info"));
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /注册协议
    private Message doRegisterEnroll() throws Exception {
        // 消息头
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra("title", "注册协议");

        CommonHandler commenHandler = new CommonHandler(
                new String[]{"info"}, "response");

        String request = PingRequest.pingUserRegisterProtocol();
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/user-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putExtra("request_type", WebActivity.TYPE_DATA);
        intent.putExtra("source", commenHandler.getList().get(0).map.get("info"));
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }



    // /城市信息搜索
    private Message doCityInfoSearch() throws Exception {
        // Takes the address from the handler's own getUrl rather than a fixed string. It passes
        // the current pid and cid as extras beside the parsed list, so CityActivity receives the
        // ids the list was fetched for.
        Intent intent = new Intent(context, CityActivity.class);

        SceneCityInfoHandler sceneCityInfoHandler = new SceneCityInfoHandler();

        String request = PingRequest.pingCityInfo(User.uid, User.pid,
                User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString(sceneCityInfoHandler.getUrl(), paras,
                1);

        XmlParser.parse(in, sceneCityInfoHandler);
        intent.putExtra("pid", User.pid);
        intent.putExtra("cid", User.cid);
        intent.putParcelableArrayListExtra("content_list",
                sceneCityInfoHandler.getSceneCityInfoList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /城市信息详情
    private Message doCityDetails(CommonContent details) throws Exception {
        // 消息头
        Intent intent = new Intent(context, AppWebActivity.class);
        // The title falls back to sname when it is missing or empty. A record with title "" and
        // sname S is shown as S; if both are missing the title extra is null.
        String title = details.map.get("title");
        if (title == null || "".equals(title)) {
            title = details.map.get("sname");
        }
        intent.putExtra("title", title);
        intent.putExtra("isDetails", "true");
        // infosid is the four-letter text "null" for city details, whereas doSceneDetails passes
        // the record's sid. The whole details record is also attached, which requires
        // CommonContent to be Parcelable or Serializable.
        intent.putExtra("infosid", "null");

        intent.putExtra("details", details);
        // 消息体
        CommonHandler commenHandler = new CommonHandler(
                new String[]{"info"}, "response");
        String request = PingRequest.pingCityDetail(User.uid, User.pid,
                User.cid, details.map.get("sxid"),
                details.map.get("class"), details.map.get("field"));
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putExtra("request_type", WebActivity.TYPE_DATA);
        intent.putExtra("source", commenHandler.getList().get(0).map.get("info"));
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /城市风光
    private Message doCityGrid() throws Exception {
        Intent intent = new Intent(context, CityImageGridActivity.class);

        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "title",
                "surl", "purl"}, "img");

        // The literals "20" and "1" are passed unchanged into the request. doSceneGrid sends the
        // same pair for a single sight's images.
        String request = PingRequest.pingCityGrid(User.uid, User.pid,
                User.cid, "20", "1");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list", commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /热门城市
    private Message doCityHotCitys() throws Exception {
        Intent intent = new Intent(context, CityHotActivity.class);

        CommonHandler commonHandler = new CommonHandler(
                new String[]{"cid", "pid", "name"}, "city");

        // The first argument is a fixed code: "411" here and "41" in doCityCitysList. The hot list
        // is filtered by the stored User.pid, while the city list uses the pid the caller picked
        // from the province list.
        String request = PingRequest.pingCity("411", User.pid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city-totalMethod.do",
                paras, 1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list", commonHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /省份列表
    private Message doCityProvinceList() throws Exception {
        Intent intent = new Intent(context, CityUtilListActivity.class);
        intent.putExtra("msg", "province");

        CommonHandler commonHandler = new CommonHandler(
                new String[]{"id", "name"}, "provinces");

        String request = PingRequest.pingProvince();
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city-totalMethod.do",
                paras, 1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list", commonHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /城市列表
    private Message doCityCitysList(String pid, String pname) throws Exception {
        Intent intent = new Intent(context, CityUtilListActivity.class);
        intent.putExtra("msg", "city");

        CommonHandler commonHandler = new CommonHandler(new String[]{"cid", "name",
                "pid"}, "city");

        String request = PingRequest.pingCity("41", pid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city-totalMethod.do",
                paras, 1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list", commonHandler.getList());

        // The province name rides along so CityUtilListActivity can show it. The "msg" extra, city
        // here and province in doCityProvinceList, tells that one screen which kind of list it
        // holds.
        intent.putExtra("pname", pname);

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /城市反查
    private Message doCityInReverse(String cname, String pname)
            throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"pid", "cid"},
                "response");

        // Resolves ids from a city and province name. The reply goes to the MainActivity branch,
        // which stores them in User.pid and User.cid for every later request.
        String request = PingRequest.pingCityInReverse(cname, pname);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/city.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_CITY_IN_REVERSE, commenHandler);
    }

    // /景点内容列表
    private Message doSceneContent(String sid, XXYY xy) throws Exception {
        Intent intent = new Intent(context, SceneContentActivity.class);

        // Passes two tag names instead of one. The field list mixes item keys, such as sxid, class
        // and field, that doSceneDetails later reads back from a chosen record, with display keys
        // such as icon, rank and hits.
        CommonHandler commenHandler = new CommonHandler(new String[]{"sxid", "class",
                "field", "icon", "title", "id", "name", "rank", "hits", "stype",
                "cnum"}, new String[]{"optional", "must"});

        String request = PingRequest.pingSightContent(sid, User.uid,
                User.pid, User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/sight.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        intent.putExtra("sid", sid);// 景点id
        // xxyy carries the caller's coordinate object through to SceneContentActivity. The search
        // variant below sends no coordinates.
        intent.putExtra("xxyy",xy);
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /城市搜索内容列表
    private Message doSceneContentSearch(String pid, String cid, String sid)
            throws Exception {
        Intent intent = new Intent(context, SceneContentActivity.class);

        CommonHandler commenHandler = new CommonHandler(new String[]{"sxid", "class",
                "field", "icon", "title", "id", "name", "rank", "hits", "stype",
                "cnum"}, new String[]{"optional", "must"});

        // Unlike doSceneContent, the province and city ids come from the caller rather than from
        // User. A sight found in another city is therefore loaded with that city's ids.
        String request = PingRequest.pingSightContent(sid, User.uid, pid,
                cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/sight.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        intent.putExtra("sid", sid);// 景点id
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /景点样式
    private Message doSceneStype() throws Exception {
        Intent intent = new Intent(context, SceneStyleActivity.class);
        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "icon", "name"},
                "stype");

        String request = PingRequest.pingSightType(User.uid, User.pid, User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/sight.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /内容详情
    private Message doSceneDetails(CommonContent details) throws Exception {
        Intent intent = new Intent(context, AppWebActivity.class);

        String title = details.map.get("title");
        if (title == null || "".equals(title)) {
            title = details.map.get("sname");
        }
        intent.putExtra("title", title);
        intent.putExtra("details", details);
        intent.putExtra("isDetails", "true");
        // infosid and the request both use the record's own sid, together with its sxid, class and
        // field. All four must be present in the CommonContent picked from a content list.
        intent.putExtra("infosid", details.map.get("sid"));

        CommonHandler commenHandler = new CommonHandler(
                new String[]{"info"}, "response");
        String request = PingRequest.pingSightDetails(details.map.get("sid"),
                details.map.get("sxid"), details.map.get("class"),
                details.map.get("field"), User.uid, User.pid, User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/sight.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putExtra("request_type", WebActivity.TYPE_DATA);
        intent.putExtra("source", commenHandler.getList().get(0).map.get("info"));

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /风景
    private Message doSceneGrid(String sid) throws Exception {
        Intent intent = new Intent(context, CityImageGridActivity.class);

        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "title",
                "surl", "purl"}, "img");

        String request = PingRequest.pingSightImages(sid, User.uid, User.pid,
                User.cid, "20", "1");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/sight.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list", commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /地图搜索点或周边
    private Message doMapSearchPointCircum(String type, String sid, String xx,
                                           String yy, String zbjl) throws Exception {

        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "name", "xx",
                "yy"}, "sight");

        String request = PingRequest.pingMapFlag(type, sid, User.uid, User.pid,
                User.cid, xx, yy, zbjl);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/map-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // 设置构造参数
        BaseActivity context = (BaseActivity) this.context;
        context.mapIntent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, context.mapIntent);
    }

    // / 获取评论列表
    private Message doCommentGetList(String sid, String sort, String pn)
            throws Exception {
        Intent intent = new Intent(context, SceneCommentActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing SceneCommentActivity in the task has the
        // activities above it closed before the list is shown. A reload after posting therefore
        // does not pile up comment screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        CommonHandler commenHandler = new CommonHandler(new String[]{"uname", "time",
                "info", "total"}, new String[]{"comment", "total"});
        intent.putExtra("sid", sid);
        intent.putExtra("sort", sort);
        // The literal "15" is sent with the caller's page pn. The same pn is echoed back as the
        // currentPage extra.
        String request = PingRequest.pingCommentGet(sid, User.uid, User.pid,
                User.cid, "15", pn, sort);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/comment.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        intent.putExtra("currentPage", pn);

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /发表评论
    private Message doCommentUp(String sid, String sort, String content)
            throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");

        String request = PingRequest.pingCommentUp(sid, User.uid, User.pid,
                User.cid, sort, User.nickname, content);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/comment.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // 1006评论成功 9999

        String state = commenHandler.getList().get(0).map.get("state");
        Message message = null;
        // State 1006 is the only case that skips HANDLER_COMMENT. Any other value, including a
        // missing state, goes to that branch, which shows a toast only for 9999.
        if ("1006".equalsIgnoreCase(state)) {
            // handler.post moves the toast to the UI thread, because this method runs on the
            // worker. The toast can appear before the dialog closes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "评论成功!", Toast.LENGTH_SHORT).show();
                }
            });
            // Posting a comment and reloading page 1 happen in one worker run. The returned list
            // message starts the comment screen, and its arrival also closes the dialog.
            message = doCommentGetList(sid, sort, "1");
        } else {
            message = handler.obtainMessage(HANDLER_COMMENT, commenHandler);
        }
        return message;
    }

    // /天气
    private Message doWeatherSearch() throws Exception {
        Intent intent = new Intent(context, WeatherActivity.class);
        WeatherHandler weatherHandler = new WeatherHandler();

        String request = PingRequest.pingWeather(User.uid, User.pid, User.cid,
                "no content");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString(weatherHandler.getUrl(), paras,
                1);

        XmlParser.parse(in, weatherHandler);
        intent.putParcelableArrayListExtra("content_list",
                weatherHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /附近景点
    private Message doSceneList(String sort, String order, boolean isUpdate,
                                String style, String pn) throws Exception {
        // Fetches the user's total settings first to learn the search range. The sight list
        // therefore costs two sequential requests, and a failure in either reports one error.
        CommonHandler commenHandler_range = new CommonHandler(new String[]{"uid", "tset",
                "rangeid", "range", "url"}, "response");

        String request_range = PingRequest.pingSettingGetTotalSetting(
                User.uid, User.pid, User.cid);
        Map<String, String> paras_range = new HashMap<String, String>();
        paras_range.put("xml", request_range);
        String in_range = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do",
                paras_range, 1);

        XmlParser.parse(in_range, commenHandler_range);
        String defalut_range = commenHandler_range.getList().get(0).map.get(
                "range");
        // The range is stored in User with its unit, before the unit is stripped for the request,
        // so the settings screens keep showing the server's text.
        User.setting_range = defalut_range;
        User.setting_range_id = commenHandler_range.getList().get(0).map.get(
                "rangeid");

        // For example, "5km" becomes "5" before it goes into the sight-list request. A missing
        // range throws NullPointerException here, which loading reports as a parse failure.
        defalut_range = defalut_range.replace("km", "");

        Intent intent = new Intent(context, SceneActivity.class);
        // Only sort "5" adds the msg extra. A null sort throws here, before the sight list is
        // requested.
        if (sort.equals("5"))
            intent.putExtra("msg", "周边");
        SceneSightListHandler xml_handler = new SceneSightListHandler();
        String request = PingRequest.pingSightList(sort, User.lon, User.lat,
                order, User.uid, User.pid, User.cid, defalut_range, "15", pn,
                style);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString(xml_handler.getUrl(), paras,
                1);

        XmlParser.parse(in, xml_handler);

        intent.putParcelableArrayListExtra("content_list",
                xml_handler.getList());

        intent.putExtra("total", xml_handler.getTotal());

        Message message = null;
        // The update path reuses the current screen. The Intent built above is dropped, and pn and
        // sort must be integer strings: Integer.parseInt("2") gives page 2, while a non-numeric
        // value throws NumberFormatException and is reported as a parse failure.
        if (isUpdate) {
            message = handler.obtainMessage(HANDLER_SCENE_UPDATE,
                    xml_handler.getList());
            message.arg1 = Integer.parseInt(pn);
            message.arg2 = Integer.parseInt(sort);
        } else {

            // style is attached only when a new screen is started; the update path sends no style.
            if (style != null)
                intent.putExtra("style", style);
            message = handler.obtainMessage(HANDLER_SUCCESS, intent);
        }

        return message;
    }

    // /美容最佳类型
    private Message doBeantyBestType() throws Exception {
        Intent intent = new Intent(context, BeautyActivity.class);

        CommonHandler commonHandler = new CommonHandler(new String[]{"id", "name",
                "pic", "context"}, "zlist");

        String request = PingRequest.pingBeautyBestType(User.uid, User.pid,
                User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/ultima.do", paras,
                1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list", commonHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /美容最佳内容列表
    private Message doBeantyBestList(String tid, String name) throws Exception {
        Intent intent = new Intent(context, BeautyListActivity.class);

        CommonHandler commonHandler = new CommonHandler(new String[]{"sid", "sname",
                "spic"}, "plist");

        String request = PingRequest.pingBeautyBestList(User.uid, User.pid,
                User.cid, tid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/ultima.do", paras,
                1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list", commonHandler.getList());
        intent.putExtra("sname", name);

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /微记列表
    private Message doMicroTripList(String sid, String cid, String sort)
            throws Exception {
        Intent intent = new Intent(context, MicrotripActivity.class);

        CommonHandler commenHandler = new CommonHandler(new String[]{"img", "simg",
                "title", "content", "author", "date", "vname", "cname"}, "micro");

        String request = PingRequest.pingMicroTripList(sid, User.uid, cid,
                sort, "1", "20");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/micronote.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putExtra("sid", sid);
        intent.putExtra("cid", cid);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /微记切换
    private Message doMicroTripListSwitch(String sid, String cid, String sort)
            throws Exception {

        CommonHandler commenHandler = new CommonHandler(new String[]{"img", "simg",
                "title", "content", "author", "date", "vname", "cname"}, "micro");

        String request = PingRequest.pingMicroTripList(sid, User.uid, cid,
                sort, "1", "20");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/micronote.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_MICRO_TRIP_SWITCH, commenHandler);
    }

    // /发表微记
    private Message doMicroTripUp(String sid, String title, String content,
                                  File imgFile) throws Exception {
        // 1、上传图片 2、上传微记
        Map<String, String> map = null;
        String img = "";
        String simg = "";// 图片地址 从服务器端获取
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");
        // A note can be posted without an image. Both image names then stay empty and only the
        // text request is sent.
        if (imgFile != null) {
            map = getUploadImage(imgFile);
            if (map == null) {
                // A failed upload sends its own toast message and still posts the note with empty
                // image names. The dialog is closed by whichever of the two messages arrives
                // first.
                handler.sendEmptyMessage(HANDLER_UP_IMG_FAILED);
            } else {
                img = map.get("picname");
                simg = map.get("spicname");
            }
        }
        String nickn = User.nickname;
        if (nickn.equals("游客")) {
            nickn = "游客";
        }
        String request = PingRequest.pingMicroTripUp(sid, User.uid, User.pid,
                User.cid, title, nickn, content, img, simg);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/micronote.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_MICROTRIP_UP, commenHandler);
    }

    // /获取上传地址和上传图片
    private Map<String, String> getUploadImage(File imgFile) throws Exception {

        // Reads the static upload address on MicrotripActivity, so that value is expected to be
        // filled before a note with an image is posted. The upload runs synchronously on the
        // worker thread.
        String upAddress = MicrotripActivity.uploadAddr;
        String in = UploadUtil.uploadFile(imgFile, upAddress);
        Log.i("mylog", "upload img response: " + upAddress);
        Log.i("mylog", "upload img response: " + in);

        CommonHandler commenHandler = new CommonHandler(new String[]{"state",
                "picname", "spicname"}, "response");
        XmlParser.parse(in, commenHandler);
        String picname;
        // Returns the first record's whole map only when picname is non-empty. An empty reply or a
        // blank picname gives null, which the caller treats as a failed upload.
        if (commenHandler.getList().size() > 0) {
            picname = commenHandler.getList().get(0).map.get("picname");
            if (picname != null && picname.length() > 0) {
                return commenHandler.getList().get(0).map;
            }
        }

        return null;
    }

    // /帮助
    private Message doHelp(String sort) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"info"}, "response");
        String request = PingRequest.pingHelp(User.uid, User.pid, User.cid,
                sort);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/more-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_HELP, commenHandler);
    }

    // /反馈
    private Message doFeedback(String sid, String sort, String email,
                               String content) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");
        String request = PingRequest.pingFeedback(sid, User.uid, User.pid,
                User.cid, sort, email, content);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/retroaction.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_FEEDBACK, commenHandler);
    }

    // /设置总览
    private Message doSettingTotal() throws Exception {
        Intent intent = new Intent(context, SettingActivity.class);

        // Makes two sequential requests to the setting endpoint: total settings and user settings.
        // The two lists travel as separate extras, content_list and user_list.
        CommonHandler commenHandler_range = new CommonHandler(new String[]{"uid", "tset",
                "rangeid", "range", "url"}, "response");

        String request_range = PingRequest.pingSettingGetTotalSetting(
                User.uid, User.pid, User.cid);
        Map<String, String> paras_range = new HashMap<String, String>();
        paras_range.put("xml", request_range);
        String in_range = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do",
                paras_range, 1);

        XmlParser.parse(in_range, commenHandler_range);

        CommonHandler userHandler = new CommonHandler(new String[]{"gtype",
                "systate", "smstate", "id", "name"}, "list");

        String userRequest = PingRequest.pingSettingGetUserSetting(User.uid,
                User.pid, User.cid);
        Map<String, String> extraParas = new HashMap<String, String>();
        extraParas.put("xml", userRequest);
        String userIn = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do", extraParas,
                1);
        XmlParser.parse(userIn, userHandler);
        intent.putParcelableArrayListExtra("user_list", userHandler.getList());
        intent.putParcelableArrayListExtra("content_list",
                commenHandler_range.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /设置范围 列表
    private Message doSettingRangeList() throws Exception {
        Intent intent = new Intent(context, SettingRangeActivity.class);
        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "name"},
                "tzsd");

        String request = PingRequest.pingSettingRangeList(User.uid, User.pid,
                User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /设置范围 设置
    private Message doSettingRangeSet(String rangeid, String range)
            throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");

        String request = PingRequest.pingSettingRangeSet(User.uid, User.pid,
                User.cid, rangeid, range);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_SETTING_RANGE_SET, commenHandler);
    }

    // /设置新信 设置
    private Message doSettingDispatchNoteSet(String gtype, String systate,
                                             String smstate, String tzsdid, String tzsd) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");

        String request = PingRequest.pingSettingDispatchNoteSet(User.uid,
                User.pid, User.cid, gtype, systate, smstate, tzsdid, tzsd);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        return handler.obtainMessage(HANDLER_SETTING_DISPATCH_NOTE_SET,
                commenHandler);
    }

    // /设置系统更新
    private Message doSettingSystemUpdate() throws Exception {
        Intent intent = new Intent(context, SettingSystemUpGradeActivity.class);
        // The hard-coded current version is sent to the server, compared against the reply, and
        // passed on to the upgrade screen as old_version.
        String version = "1.2.1";
        // 从后台获取是否有更新

        CommonHandler systemUpdateHandler = new CommonHandler(new String[]{"state",
                "url", "version"}, "response");

        String systemUpdateRequest = PingRequest.pingSettingSystemUpdate(
                User.uid, User.pid, User.cid, version);
        Map<String, String> parassystemUpdate = new HashMap<String, String>();
        parassystemUpdate.put("xml", systemUpdateRequest);
        String in_systemUpdate = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do",
                parassystemUpdate, 1);

        XmlParser.parse(in_systemUpdate, systemUpdateHandler);
        intent.putExtra("old_version", version);
        List<CommonContent> list = systemUpdateHandler.getList();
        String newversion = list.get(0).map.get("version");
        Message message = null;
        // The comparison ignores letter case, and an exact match means the app is current. A
        // missing version in the reply fails the comparison, so the upgrade screen opens.
        if (version.equalsIgnoreCase(newversion)) { // 版本相同
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Closes the dialog inside the posted runnable so the alert is not shown
                    // beneath it. The later HANDLER_NOTHING message then finds the dialog already
                    // gone.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    new AlertDialog.Builder(context)
                            .setMessage("当前版本已经是最新版本.")
                            .setPositiveButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    }).show();
                }
            });
            // The alert is already queued through handler.post, so this message only has to close
            // the dialog without starting a screen.
            message = handler.obtainMessage(HANDLER_NOTHING, null);
        } else { // 版本不相同
            intent.putParcelableArrayListExtra("content_list",
                    systemUpdateHandler.getList());
            message = handler.obtainMessage(HANDLER_SUCCESS, intent);
        }
        return message;
    }

    // /设置提醒范围
    private Message doSettingDispatchNoteTimeList() throws Exception {
        Intent intent = new Intent(context,
                SettingDispatchNoteTimeListActivity.class);

        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "name"},
                "tzsd");

        String request = PingRequest.pingSettingDispatchNoteTimeList(User.uid,
                User.pid, User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/setting.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /收藏列表
    private Message doBookmarkList() throws Exception {
        Intent intent = new Intent(context, BookmarksActivity.class);
        CommonHandler commenHandler = new CommonHandler(new String[]{"sid", "sname",
                "sxid", "class", "field", "otype", "uid", "pid", "cname"}, "sight");

        String request = PingRequest.pingBookmarkList(User.uid, User.pid,
                User.cid, "50", "1");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/collect.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        // When the request comes from the bookmarks screen, that screen is finished here, before
        // the replacement starts. Refreshing therefore swaps the list screen instead of stacking a
        // second copy.
        if (context instanceof BookmarksActivity)
            context.finish();
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /收藏
    private Message doBookmarkDo(String sid, String atype, String sname,
                                 String sxid, String _class, String field, String otype) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"state"}, "response");

        String request = PingRequest.pingBookmarkDo(sid, User.uid, User.pid,
                User.cid, atype, sname, sxid, _class, field, otype);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/collect.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // Stores atype in the record so the UI branch can choose its failure text; per the
        // comment, 1 adds and 2 removes. An empty reply throws here and reports a parse failure.
        commenHandler.getList().get(0).map.put("atype", atype); // 1 添加 2 取消

        if ("2".equals(atype)) {
            String state = commenHandler.getList().get(0).map.get("state");
            // A successful removal, atype 2 with state 1012, skips the bookmark toast and reloads
            // the list from the server within the same worker run.
            if ("1012".equalsIgnoreCase(state)) { // 刷新列表
                return doBookmarkList();
            }
        }

        return handler.obtainMessage(HANDLER_BOOKMARKDO, commenHandler);
    }

    // /移动查询
    private Message doMoreTel(String number) throws Exception {
        CommonHandler commenHandler = new CommonHandler(new String[]{"gsd", "mut",
                "zipcode", "codefor"}, "response");
        String request = PingRequest.pingMoreTel(User.uid, User.pid, User.cid,
                number);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/more-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        // Delivered to the MoreSimQueryActivity branch, which fills only the gsd result text.
        return handler.obtainMessage(HANDLER_MORE_TEL_QUERY, commenHandler);
    }

    // /常用号码列表
    private Message doMoreQueryTelList() throws Exception {
        Intent intent = new Intent(context, MoreQueryOftenTelListActivity.class);
        CommonHandler commenHandler = new CommonHandler(new String[]{"id", "name"},
                "phone");

        String request = PingRequest.pingMoreQueryOftenTelList(User.uid,
                User.pid, User.cid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/more-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /常用号码
    private Message doMoreQueryTel(String id, String name) throws Exception {
        Intent intent = new Intent(context, MoreQueryOftenTelActivity.class);
        intent.putExtra("name", name);
        CommonHandler commenHandler = new CommonHandler(new String[]{"tel", "name"},
                "phone");

        String request = PingRequest.pingMoreQueryOftenTel(User.uid, User.pid,
                User.cid, id);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/more-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /常用VAPP
    private Message doMoreQueryVAPP(String atype, String title)
            throws Exception {
        Intent intent = new Intent(context, MoreQueryVAPPActivity.class);
        intent.putExtra("title", title);

        CommonHandler commenHandler = new CommonHandler(new String[]{"name", "path",
                "url"}, "list");

        String request =

                PingRequest.pingMoreQueryVAPP(User.uid, User.pid, User.cid,
                        atype);

        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/more-totalMethod.do", paras,
                1);
        XmlParser.parse(in, commenHandler);
        intent.putParcelableArrayListExtra("content_list",
                commenHandler.getList());
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /消息列表
    private Message doMsgListSearch() throws Exception {
        Intent intent = new Intent(context, MsgActivity.class);

        MsgHandler msghandler = new MsgHandler();

        String request = PingRequest.pingMsg(User.uid, User.pid, User.cid,
                "50", "1");
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString(msghandler.getUrl(), paras,
                1);

        XmlParser.parse(in, msghandler);
        // The extra key here is msg_list rather than content_list, and the address comes from
        // MsgHandler.getUrl.
        intent.putParcelableArrayListExtra("msg_list", msghandler.getMsgList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /消息详情
    private Message doMsgDetails(String nid) throws Exception {
        Intent intent = new Intent(context, MsgDetailsActivity.class);
        CommonHandler commonHandler = new CommonHandler(new String[]{"title", "content",
                "author", "date"}, "response");

        String request = PingRequest.pingMsgDetails(User.uid, User.pid,
                User.cid, nid);
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/news-totalMethod.do", paras,
                1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list",
                commonHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    // /搜索
    private Message doSearch(String keyword) throws Exception {

        Intent intent = new Intent(context, CitySearchResultActivity.class);
        // Passes two tag names, so one list can hold both kinds of result. Each record keeps sid,
        // pid and cid, which doSceneContentSearch accepts as its inputs.
        CommonHandler commonHandler = new CommonHandler(
                new String[]{"sid", "sname", "pid", "cid", "cname", "typeid"},

                new String[]{"srecord", "crecord"});

        String request = PingRequest.pingSearch(User.uid, User.pid, User.cid,
                keyword);

        Map<String, String> paras = new HashMap<String, String>();
        paras.put("xml", request);
        String in = HttpTool.getString("http://tourism.example:80/TourismServer/search.do", paras,
                1);

        XmlParser.parse(in, commonHandler);
        intent.putParcelableArrayListExtra("content_list",
                commonHandler.getList());

        return handler.obtainMessage(HANDLER_SUCCESS, intent);
    }

    /**
     * Passing null here makes the whole varargs array null, not an array holding one null. Any
     * case that reads paras[0] after this overload throws NullPointerException, which is reported
     * as a parse failure.
     */
    public void loading(final int what) {
        loading(what, null);
    }

    // /加载网络
    public void loading(final int what, final Object... paras) {
        // 加载提示
        dialog = this.getDialogShow();
        // A new raw thread is started per request, with no queue or cancellation. A reply is
        // always sent back through the handler, even after the user cancels the dialog.
        new Thread() {

            public void run() {
                // Starts as a blank message with what 0. Cases that assign nothing send it
                // unchanged, and the catch blocks reuse it to carry only an error code.
                Message msg = Message.obtain();
                try {
                    switch (what) {
                        case X_user_register_tmp_user:
                            // Temporary registration closes the loading dialog at once, so it runs
                            // without a visible spinner; the reply later finds the dialog already
                            // gone.
                            dialog.dismiss();
                            msg = doUserRegisterTmpUser();
                            break;
                        case X_user_register_land_user:
                            msg = doUserRegisterLandUser((String) paras[0],
                                    (String) paras[1], (String) paras[2],
                                    (String) paras[3], (String) paras[4]);
                            break;
                        case X_user_login:
                            msg = doUserSignIn((String) paras[0],
                                    (String) paras[1]);
                            break;
                        case X_user_point_exp:
                            msg = doUserPointExp();
                            break;
                        case X_user_register_enroll:
                            msg = doRegisterEnroll();
                            break;

                        case X_city_hot:
                            msg = doCityHotCitys();
                            break;
                        case X_city_province:
                            msg = doCityProvinceList();
                            break;
                        case X_city_citys:
                            // Expects a province id and display name, in that order, from the
                            // province list.
                            String pid = (String) paras[0];
                            String pname = (String) paras[1];

                            msg = doCityCitysList(pid, pname);
                            break;
                        case X_city_in_reverse:
                            msg = doCityInReverse((String) paras[0],
                                    (String) paras[1]);
                            break;
                        case X_city_info:
                            msg = doCityInfoSearch();
                            break;
                        case X_city_details:
                            CommonContent details = (CommonContent) paras[0];
                            msg = doCityDetails(details);
                            break;
                        case X_city_grid:
                            msg = doCityGrid();
                            break;
                        case X_city_images:
                            break;

                        case X_scene_content:
                            String sid = (String) paras[0];
                            XXYY xy=(XXYY)paras[1];
                            msg = doSceneContent(sid,xy);
                            break;
                        case X_scene_content_search:
                            String pid_search = (String) paras[0];
                            String cid_search = (String) paras[1];
                            String sid_search = (String) paras[2];
                            msg = doSceneContentSearch(pid_search, cid_search,
                                    sid_search);
                            break;
                        case X_scene_details:
                            CommonContent details_scene_details = (CommonContent) paras[0];
                            msg = doSceneDetails(details_scene_details);
                            break;
                        case X_scene_style:
                            msg = doSceneStype();
                            break;
                        case X_scene_grid:
                            String sid_no1 = (String) paras[0];
                            msg = doSceneGrid(sid_no1);
                            break;
                        case X_scene_loader_scene_gps:
                            String type = (String) paras[0];
                            String sid_no = (String) paras[1];
                            String xx = (String) paras[2];
                            String yy = (String) paras[3];
                            String zbjl = (String) paras[4];
                            msg = doMapSearchPointCircum(type, sid_no, xx, yy,
                                    zbjl);
                            break;

                        case X_weather:
                            msg = doWeatherSearch();
                            break;

                        case X_range_list:
                            // paras[2] is unboxed from Boolean, so it must be a non-null Boolean.
                            // paras[3], the style, may be null; it is then left off the Intent.
                            msg = doSceneList((String) paras[0],
                                    (String) paras[1], (Boolean) paras[2],
                                    (String) paras[3], (String) paras[4]);
                            break;
                        case X_beauty_best_type:
                            msg = doBeantyBestType();
                            break;
                        case X_beauty_best_list:
                            msg = doBeantyBestList((String) paras[0],
                                    (String) paras[1]);
                            break;
                        case X_micro_trip: // 微游记列表
                            msg = doMicroTripList((String) paras[0],
                                    (String) paras[1], (String) paras[2]);
                            break;
                        case X_micro_trip_switch:
                            msg = doMicroTripListSwitch((String) paras[0],
                                    (String) paras[1], (String) paras[2]);
                            break;
                        case X_micro_trip_up:
                            // paras[3] may be null to post a note without an image, and the cast
                            // to File accepts null.
                            msg = doMicroTripUp((String) paras[0],
                                    (String) paras[1], (String) paras[2],
                                    (File) paras[3]);
                            break;
                        case X_help:
                            msg = doHelp((String) paras[0]);
                            break;
                        case X_feedback:
                            msg = doFeedback((String) paras[0],
                                    (String) paras[1], (String) paras[2],
                                    (String) paras[3]);
                            break;
                        case X_setting_total:
                            msg = doSettingTotal();
                            break;
                        case X_setting_range_list:
                            msg = doSettingRangeList();
                            break;
                        case X_setting_range_set:
                            msg = doSettingRangeSet((String) paras[0],
                                    (String) paras[1]);
                            break;
                        case X_setting_system_update:
                            msg = doSettingSystemUpdate();
                            break;
                        case X_setting_dispatch_notetime_list:
                            msg = doSettingDispatchNoteTimeList();
                            break;
                        case X_setting_dispatch_note_set:
                            // gtype is always "1" here; paras[0] is not read, though the other
                            // values are still taken from positions 1 to 4.
                            String gtype = "1";

                            String systate = (String) paras[1];
                            String smstate = (String) paras[2];
                            String tzsdid = (String) paras[3];
                            String tzsd = (String) paras[4];

                            msg = doSettingDispatchNoteSet(gtype, systate,
                                    smstate, tzsdid, tzsd);
                            break;

                        case X_bookmark_list:
                            msg = doBookmarkList();
                            break;
                        case X_bookmark_do:
                            String sid_no_0 = (String) paras[0];
                            String atype_0 = (String) paras[1];
                            String sname_0 = (String) paras[2];
                            String sxid = (String) paras[3];
                            String _class = (String) paras[4];
                            String field = (String) paras[5];
                            String otype = (String) paras[6];
                            msg = doBookmarkDo(sid_no_0, atype_0, sname_0,
                                    sxid, _class, field, otype);
                            break;

                        case X_comment_up:
                            String sid_comment = (String) paras[0];
                            String sort_comment = (String) paras[1];
                            String content_comment = (String) paras[2];

                            msg = doCommentUp(sid_comment, sort_comment,
                                    content_comment);
                            break;
                        case X_comment_list:
                            msg = doCommentGetList((String) paras[0],
                                    (String) paras[1], (String) paras[2]);
                            break;
                        case X_search:
                            msg = doSearch((String) paras[0]);
                            break;
                        case X_footer_msg:
                            msg = doMsgListSearch();
                            break;
                        case X_footer_msg_details:
                            msg = doMsgDetails((String) paras[0]);
                            break;
                        case X_more_tel:
                            String number = (String) paras[0];
                            msg = doMoreTel(number);
                            break;
                        case X_more_query_often_tel_list:
                            msg = doMoreQueryTelList();
                            break;
                        case X_more_query_often_tel:
                            msg = doMoreQueryTel((String) paras[0],
                                    (String) paras[1]);
                            break;
                        case X_more_query_vapp:
                            msg = doMoreQueryVAPP((String) paras[0],
                                    (String) paras[1]);
                            break;
                    }
                } catch (IOException e) {
                    // IOException from HttpTool, the upload or the parser maps to the
                    // connection-failure toast. Whatever message a do method had not yet returned
                    // is discarded.
                    Log.e("mylog", "IOException", e);
                    msg.what = HANDLER_E_conn_faild;
                } catch (Exception e) {
                    // Any other exception becomes the parse-failure code, including
                    // NullPointerException from a null paras, a failed cast,
                    // NumberFormatException, or get(0) on an empty list.
                    Log.e("mylog", "Exception", e);
                    msg.what = HANDLER_E_parse_faild;
                } finally {
                    // Runs on every path, so the UI thread always gets exactly one message per
                    // loading call, and it closes the dialog. Errors are not thrown out of the
                    // worker.
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }
}
