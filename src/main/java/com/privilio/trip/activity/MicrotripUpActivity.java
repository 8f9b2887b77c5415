/*
 * Composes and publishes a short trip note: a title, a body whose length is shown against 140, and
 * an optional picture from the gallery or the camera. The header's right button checks the text,
 * resolves the picture file and hands everything to ConnRun for upload. If the saved share toggle
 * is on, it first starts background posts to the linked social services. The picture state lives
 * in bm, f and type: onActivityResult sets them and publish reads them, so a new pick replaces the
 * old one. Leaving by the back button or the Back key sets result -10000 when isUpdated is true
 * and -10001 otherwise.
 */
package com.privilio.trip.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import cc.midu.hibuzz.blog.renren.RenrenSDKDemoActivity;
import cc.midu.hibuzz.blog.sina.Weibo;
import cc.midu.hibuzz.blog.sina.WeiboParameters;

import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.utils.Configuration;
import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import source.User;

public class MicrotripUpActivity extends CiseActivity {
	
	CheckBox btn_share;
	View btn_addphone;
	View btn_visitortrip;
	View btn_mytrip;
	View image_phone;
    /**
     * This class only reads it, when leaving, to choose between result -10000 (true) and -10001.
     */
    public boolean isUpdated = false;

	public EditText tv_title;
    public EditText et_content;
    
    /**
     * Picture file to upload, or null for none. The camera result points it at the photo, a failed
     * camera read clears it, and publish replaces it for gallery picks.
     */
    private File f;
    
    /**
     * Source of the current picture: 10 after a gallery pick, 11 after a camera shot, 0 before
     * either. Publish recomputes f only for 10.
     */
    private int type;
	
	/**
	 * Request code for the camera. It must differ from IMAGE_CODE (0) so onActivityResult can tell
	 * the two results apart.
	 */
	int REQUEST_CAMERA = 345;
	/**
	 * Name of the camera output file in the external storage root. The capture intent and the
	 * camera result both build the same path from it.
	 */
	private String localTempImgFileName = "atmp.jpg";

	
    /**
     * Content Uri of the last gallery pick, kept so publish can look up its file path.
     */
    Uri originalUri;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microtrip_up_layout);
		setMyTitle("写微记");
		btn_share = (CheckBox) findViewById(R.id.microtrip_write_share);
		image_phone = findViewById(R.id.microtrip_write_phone);

		btn_addphone = findViewById(R.id.microtrip_write_addphone);

		tv_title = (EditText) findViewById(R.id.microtrip_write_titlecontent);
		
		et_content = (EditText) findViewById(R.id.microtrip_write_edit);
		final TextView stat = (TextView) findViewById(R.id.microtrip_write_stat_character);
		et_content.addTextChangedListener(new TextWatcher(){

			public void afterTextChanged(Editable s) {
				// Shows the untrimmed length as the user types, for example "12/140". The limit is
				// only displayed, not enforced.
				stat.setText(s.length()+"/140");
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
		btn_share.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Saves the toggle under btn_share_syn. Publish reads this saved value, not the
				// checkbox, to decide whether to sync.
				if (isChecked) {
					btn_share.setBackgroundResource(R.drawable.microtrip_528_syn_s);
					editor.putBoolean("btn_share_syn", true);
				} else {
					btn_share.setBackgroundResource(R.drawable.microtrip_528_syn_uns);
					editor.putBoolean("btn_share_syn", false);
				}
				editor.commit();
			}
		});
		
		btn_addphone.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Picture files are written to external storage, so the picker opens only when the
				// SD card is available.
				if (ActivityManager.detectSDCardAvailability()) {
					imgDialog();
				} else {
					showText("sd卡读取错误, 无法添加图片!");
				}
			}
		});
		findViewById(R.id.microtrip_write_tv_login).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The login link opens sync settings for a logged-in user and registration
				// otherwise.
				if (User.isLandUser()) {
					ActivityManager.startActivity(This, SettingSynActivity.class);
				} else {
					ActivityManager.startActivity(This, SettingRegisterActivity.class);
				}
			}
		});
	}
	
	@Override
	public void initHeader(String left, String title, String right) {
		// Ignores the given left and right labels and uses its own back and publish labels.
		super.initHeader("返回", title, "发布");
		Button btn_left = (Button) findViewById(R.id.header_btn_back);
		btn_left.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				showLog("isUpdated"+isUpdated);
				if (isUpdated) {
					setResult(-10000);
				} else {
					setResult(-10001);
				}
				finish();
			}
		});
		View btn_right = findViewById(R.id.header_btn_city);
		btn_right.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				String title = tv_title.getText().toString().trim();
				String content = et_content.getText().toString().trim();
				// Title is checked before content, so when both are empty only the missing title
				// is reported. The checks use trimmed text, which is also what gets sent.
				if (title.length()==0) {
					showText("没有标题!");
				} else if (content.length()==0) {
					showText("内容为空!");
				} else {
					ConnRun conn = new ConnRun(This);
					// Only gallery picks resolve their file here. A camera shot has already left f
					// pointing at the photo, and with no picture f is null.
					if (type == 10) {
						f = getImageFile();
					}
					// Sync runs before the upload call and joins title and content with one space,
					// for example "Day one Sunny". Nothing waits for its threads.
					if (prefs.getBoolean("btn_share_syn", false)) {
						sendSynBlogs(title+" "+content);
					}
					// The msg extra from the launching intent is passed along unchanged with the
					// title, content and file.
					conn.loading(ConnRun.X_micro_trip_up, getIntent().getStringExtra("msg"),title,content,f);
				}
				
			}
		});
	}

	/**
	 * Back does the same as the header back button and returns false after finishing. Other keys
	 * keep their default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isUpdated) {
				setResult(-10000);
			} else {
				setResult(-10001);
			}
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	Bitmap bm = null;
	/**
	 * Returns null when no picture is loaded, and the upload then goes without one.
	 */
	private File getImageFile(){

    	File file = null;
		if (bm != null) {
			String[] proj = {MediaStore.Images.Media.DATA};
			// Reads the DATA column to turn the content Uri into a file path; a Uri that gives no
			// path (a document provider, a file Uri) has the loaded bitmap written to a file instead.
			Cursor actualimagecursor = managedQuery(originalUri,proj,null,null,null);
			// A null cursor or a missing column gives -1, and an empty cursor gives a null path.
			// Both cases fall back to boasImage.
			int actual_image_column_index = actualimagecursor == null ? -1 : actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
			String img_path = actual_image_column_index >= 0 && actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
			file = img_path != null ? new File(img_path) : boasImage(bm);
		}
    	
    	return file;
    }

    
	/**
	 * Handles both picture sources. Any result other than RESULT_OK, such as a cancel, changes
	 * nothing, so the previous picture and type stay.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("mylog", "requestCode: "+requestCode);
		Log.i("mylog", "resultCode: "+resultCode);
		if (resultCode == RESULT_OK) {
			ContentResolver resolver = getContentResolver();
			// Gallery pick: type is set first, so even a failed load leaves publish calling
			// getImageFile, which returns null when there is no bitmap.
			if (requestCode == IMAGE_CODE) {
				type = 10;
				// The old bitmap is recycled before it is replaced, and the preview lets go of it, so
				// a pick that fails to load leaves no picture.
				if (bm != null && !bm.isRecycled()) {
					image_phone.setBackgroundDrawable(null);
					bm.recycle();
					bm = null;
				}
				// Null data means nothing came back. The method then stops, with the old picture
				// already released.
				try {
					
					originalUri = data.getData();
					
				} catch (NullPointerException e) {
					Log.e("mylog", e.getMessage(), e);
					return;
				} catch (Exception e) {
					Log.e("mylog", e.getMessage(), e);
				}
				try {
					// Read scaled down to about 1024 pixels a side, as a large photo in full would
					// exhaust memory; a picture that cannot be decoded is a read failure.
					Options bitmapOptions = new Options();
					bitmapOptions.inJustDecodeBounds = true;
					InputStream in = resolver.openInputStream(originalUri);
					BitmapFactory.decodeStream(in, null, bitmapOptions);
					in.close();
					// Divides the longer side by 1024, rounding up. A 3000x2000 image gives
					// (3000+1023)/1024 = 3, and a side of 1024 or less gives 1, which means full
					// size.
					bitmapOptions.inSampleSize = (Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight) + 1023) / 1024;
					bitmapOptions.inJustDecodeBounds = false;
					in = resolver.openInputStream(originalUri);
					bm = BitmapFactory.decodeStream(in, null, bitmapOptions);
					in.close();
					if (bm == null) {
						throw new IOException();
					}
					image_phone.setBackgroundDrawable(new BitmapDrawable(bm));
				} catch (FileNotFoundException e) {
					setPrint("找不到对应图片");
				} catch (IOException e) {
					setPrint("读取图片失败");
				}
			} else if (requestCode == REQUEST_CAMERA) {
				showLog("REQUEST_CAMERA");
				type = 11;
				if (bm != null && !bm.isRecycled()) {
					image_phone.setBackgroundDrawable(null);
					bm.recycle();
					bm = null;
				}
				f = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgFileName);
				Options bitmapOptions = new Options();  
	            // 下面这个设置是将图片等比例压缩  
	            // inSampleSize的作用就是把图片变为原来的几分之一，当它为0或者1的时候，都是原图显示，而4是16分之一，可以自己去试试  
				bitmapOptions.inSampleSize = 16;  
	            // 将文件转换为bitmap格式  
	            bm = BitmapFactory.decodeFile(f.getPath(), bitmapOptions);
				// A camera that returned without writing the photo leaves no picture.
				if (bm == null) {
					setPrint("读取图片失败");
					f = null;
					return;
				}
				// Overwrites the photo file with the reduced bitmap as PNG, so the file uploaded
				// later is the small image, not the full photo.
				saveMyBitmap(bm, f);
				image_phone.setBackgroundDrawable(new BitmapDrawable(bm));
			}
		}
	}

    /**
     * Writes the bitmap as a full-quality PNG over f, replacing any existing file. Errors are
     * passed to showError and not rethrown.
     */
    public void saveMyBitmap(Bitmap bm, File f) {
    	try {
    		if (f.exists()) {
    			f.delete();
    			f.createNewFile();
			}
    		FileOutputStream fOut = new FileOutputStream(f);
    		bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			showError(e);
		} catch (IOException e) {
			showError(e);
		}
	} 
    /**
     * Writes the bitmap as a quality-100 JPEG to temp.jpg in a temple folder on external storage
     * and returns that file. Every call overwrites the same file. Errors are only printed, so the
     * returned File may be incomplete, or null if the failure came before it was built.
     */
    public File boasImage(Bitmap bean) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ByteArrayOutputStream baos = null;
        File file = null;
        try {
            baos = new ByteArrayOutputStream();
            // The whole image is encoded in memory first, then written in one go.
            bean.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            String fileName = null, uriString = null;
            String dirPath = Environment.getExternalStorageDirectory()
                    + "/temple";
            File dirFile = new File(dirPath);
            if (!dirFile.exists())
                dirFile.mkdir();
            fileName = "temp.jpg";
            uriString = dirPath + "/" + fileName;
            file = new File(dirPath, fileName);
            file.delete();
            if (!file.exists())
                file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            uriString = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (bos != null)
                    bos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
		return file;
    }
    
    /**
     * Dialog to pick a gallery image (type 10) or take a photo (type 11); type, set when the picture
     * comes back, decides how publish finds the file, so a cancelled pick keeps the last picture.
     */
    public void imgDialog() {
		final View microtrip_img =  LayoutInflater.from(This).inflate(R.layout.microtrip_addimg, null);
		final AlertDialog alert = new AlertDialog.Builder(This).setView(microtrip_img).show();
		Button img = (Button) microtrip_img.findViewById(R.id.micro_addimg_img);
		Button cap = (Button) microtrip_img.findViewById(R.id.micro_addimg_cap);
		Button cancel = (Button) microtrip_img.findViewById(R.id.micro_addimg_cancel);
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
				Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
				getAlbum.setType(IMAGE_TYPE);
				startActivityForResult(getAlbum, IMAGE_CODE);
			}
		});
		cap.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
				//获取拍照文件
				Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
				
                File out = new File(Environment.getExternalStorageDirectory()
                        + "/", localTempImgFileName);
                        // Deletes any old photo and recreates an empty file. If the camera writes
                        // nothing, decoding then fails and reports a read error instead of showing
                        // a stale shot.
                        if (out.exists()) {
                            out.delete();
                            try {
								out.createNewFile();
							} catch (IOException e) {
								showError(e);
							}
                        }
                Uri uri = Uri.fromFile(out);
                // Tells the camera to save the full photo to this file; onActivityResult reads it
                // from the same path.
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //跳到相机
				startActivityForResult(getImageByCamera, REQUEST_CAMERA);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.dismiss();
			}
		});
	}
    
    ProgressDialog imgDialog;

	private final String IMAGE_TYPE = "image/*";
	private final int IMAGE_CODE = 0; 

	/**
	 * Restores the share toggle from saved prefs. setChecked fires the listener only when the
	 * state changes, and the listener then saves the same value and sets the matching background.
	 */
	protected void onStart() {
		if (isOnCreate) {
			valueOfPrefs();
			btn_share.setChecked(prefs.getBoolean("btn_share_syn", false));
		}
		super.onStart();
	}

	
	/**
	 * Posts the text to each linked service whose saved flag is the string "true". Each post runs
	 * on its own thread so publishing is not held up, the threads run in no set order, and a
	 * failure is only logged for that service.
	 */
	public void sendSynBlogs(final String text) {
		String syn_sina = prefs.getString("syn_sina", "false");
		String syn_qq = prefs.getString("syn_qq", "false");
		String syn_rr = prefs.getString("syn_rr", "false");
		
		// Sina also needs the shared login flag and Tencent needs a non-null oauth. Renren is
		// checked only by its flag.
		if ("true".equals(syn_sina)&&ShareBlogSNActivity.isLogin) {
			new Thread() {
				public void run() {
					try {
						Weibo weibo = Weibo.getInstance();
						String url = Weibo.SERVER + "statuses/update.json";
						WeiboParameters bundle = new WeiboParameters();
						bundle.add("source", Weibo.getAppKey());
						bundle.add("status", text);
						if (!TextUtils.isEmpty("")){
							bundle.add("lon", "");	
						}
						if (!TextUtils.isEmpty("")){
							bundle.add("lat", "");	
						}
						weibo.request(This, url, bundle, "POST", weibo.getAccessToken());
						showLog("同步到新浪微博成功!");
					} catch (Exception e) {
						showLog("同步到新浪微博失败!");
						showError(e);
					}
				};
			}.start();
		}
		
		if ("true".equals(syn_qq)&&ShareBlogQQActivity.oauth != null) {
			new Thread() {
				public void run() {
					try {
						T_API api = new T_API();
						// The Tencent call takes the client IP from the shared configuration.
						String clientIp = Configuration.wifiIp;
						api.add(ShareBlogQQActivity.oauth, "json", text, clientIp, "", "");
						showLog("同步到腾讯微博成功!");
					} catch (Exception e) {
						showLog("同步到腾讯微博失败!");
						showError(e);
					}
				};
			}.start();
		}
		
		if ("true".equals(syn_rr)) {
			new Thread() {
				public void run() {
					try {
						Renren renren = RenrenSDKDemoActivity.renren;
						StatusSetRequestParam requestParam = new StatusSetRequestParam(text);
						// The status is published with a null listener, so no result comes back
						// here.
						new AsyncRenren(renren).publishStatus(requestParam, null, true);
						showLog("同步到人人微博成功!");
					} catch (Exception e) {
						showLog("同步到人人微博失败!");
						showError(e);
					}
				};
			}.start();
		}
	}

}
