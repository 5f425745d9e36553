/*
 * Bridges a Cocos2d-x Lua game to Android services: EgamePay for payments and the exit dialog,
 * MobclickAgent for analytics, and the Umeng social service for sharing to the WEIXIN_CIRCLE
 * platform. Static entry points are called from game code. Most of them post work to the main
 * looper after a 100 ms delay, and some route through myHandler, which switches on message codes.
 * Every path reads the static mActivity, so onCreate must run before any entry point is used.
 * Results go back to the game through the three native callbacks at the end.
 */
package com.bratavik.sw.jinyou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class sw extends Cocos2dxActivity {
	/**
	 * Used only as the log tag for this class's Log.e calls.
	 */
	private static final String TAG = "com.bratavik.sw.jinyou";

	private static final int CALL_MOREGAME = 1111;
	private static final int SHOW_EXITGAME = 2222;

	/**
	 * Written by onIAPEvent and read later by its posted runnable, so the runnable sees whatever
	 * the latest call stored.
	 */
	public static String paycode;
	public static String productDes;

	/**
	 * Replaced with a fresh main-looper Handler by each posting method, so it holds no state
	 * between calls.
	 */
	private static Handler mHandler = null;

	private static Activity mActivity = null;
	static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	public static String result = "";


	/**
	 * Set only in onResume, so moreGame passes null until the activity has resumed once.
	 */
	private static Context mThis = null;

	static {
		
		// Loaded before any native method below can be called, because static blocks run when the
		// class is initialized.
		System.loadLibrary("cocos2dlua");
	}
	/**
	 * Created without a Looper argument, so its messages are handled on the looper of the thread
	 * that initializes this class.
	 */
	private static Handler myHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_EXITGAME:
				showExitGame();
				break;
			case CALL_MOREGAME:
				moreGame();
				break;
			default:
				break;
			}
		}
	};

	private static void showExitGame() {
		// The exit callback sends the user to the home screen with a new-task intent instead of
		// finishing the activity; cancel leaves the game running unchanged.
		EgamePay.exit(mActivity, new EgameExitListener() {
			@Override
			public void exit() {
				// 返回桌面
				Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
				mHomeIntent.addCategory(Intent.CATEGORY_HOME);
				mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				mActivity.startActivity(mHomeIntent);
			}

			@Override
			public void cancel() {
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initHandler();



		// Assigned before EgamePay.init and initUMWeiXinShare, because initUMWeiXinShare builds
		// its handler from mActivity.
		mActivity = this;
		EgamePay.init(mActivity);
		MobclickAgent.updateOnlineConfig(mActivity);

		// 微信平台
		initUMWeiXinShare();
	}
	
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		// mActivity is the same instance as this here, since onCreate set it before the first
		// resume.
		MobclickAgent.onResume(mActivity);
		super.onResume();
		mThis = this;
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(mActivity);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		MobclickAgent.onKillProcess(mActivity);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static void doSdkLogin() {
		mHandler = new Handler(Looper.getMainLooper());
		// The runnable calls the native onLoginSucceed after 100 ms and skips it if no activity
		// has been created.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mActivity != null) {
					onLoginSucceed();
				}
			}
		}, 100);
	}
	public static void exitGame(){
		myHandler.sendEmptyMessage(SHOW_EXITGAME);
	}
	public static void onCallEmptyMethod(String methodName) {
		// Only the exact name "moreGame" is acted on; null and any other name are ignored.
		if (methodName != null && methodName.equals("moreGame")) {
			myHandler.sendEmptyMessage(CALL_MOREGAME);
		}
	}
	private static void moreGame() {
		CheckTool.more(mThis);
	}

	public static void trackInfo(String type, String info) {
		Map<String, String> map = new HashMap<String, String>();
		// If either argument is null, no event is sent. The type is matched case-insensitively.
		// For example, trackInfo("iap", "x") sends event IAP with info "JinYou:x".
		if (type != null && info != null) {
			if (type.equalsIgnoreCase("error")) {
				map.put("info", info);
				MobclickAgent.onEvent(mActivity, "ErrorInfo", map);
			} else if (type.equalsIgnoreCase("IAP")) {
				map.put("info", "JinYou:" + info);
				MobclickAgent.onEvent(mActivity, "IAP", map);
			} else if (type.equalsIgnoreCase("taskid")) {
				map.put("info", info);
				MobclickAgent.onEvent(mActivity, "Taskid", map);
			} else {
				map.put("info", info);
				MobclickAgent.onEvent(mActivity, "Unknown", map);
			}

		}
	}

	/**
	 * Luhn checksum over the ID's digits, the check digit used by IMEIs. Returns false for null and
	 * true for a CDMA MEID, 14 hex characters with no check digit.
	 */
	private static boolean checkDeviceIDVal(String deviceid) {
		if (deviceid == null) {
			Log.e(TAG, "device id is null");
			return false;
		}
		// A string of exactly 14 hex characters is accepted before the Luhn loop, so its letters
		// are never passed to Character.digit.
		if (deviceid.matches("[0-9A-Fa-f]{14}")) {
			return true;
		}

		// Calculate the sum of odd and even digits
		int oddSum = 0;
		int evenSum = 0;
		String reverseDeviceID = new StringBuffer(deviceid).reverse()
				.toString();
		for (int i = 0; i < reverseDeviceID.length(); i++) {
			int digit = Character
					.digit(reverseDeviceID.charAt(i), 10);
			// Index 0 of the reversed string is the check digit. Even indexes are added as they
			// are, and odd indexes are doubled.
			if (i % 2 == 0) {
				oddSum += digit;
			} else {
				evenSum += (2 * digit);
				// Subtracting 9 from a doubled digit of 5 or more gives the sum of its two decimal
				// digits, e.g. 7 becomes 14 and then 5. Tracing "18": reversed "81", 8 + 2×1 = 10,
				// so the check passes.
				if (digit >= 5) {
					evenSum -= 9;
				}
			}
		}
		return 0 == (oddSum + evenSum) % 10;
	}

	public static String getDeviceUniqueID() {
		TelephonyManager telephonyManager = ((TelephonyManager) mActivity
				.getSystemService(Context.TELEPHONY_SERVICE));
		// A null or failing ID is turned into an empty string below, so callers never receive
		// null.
		String id = telephonyManager.getDeviceId();
		if (!checkDeviceIDVal(id)) {
			Log.e(TAG, "device id is not valid");
			id = "";
		}

		return id;
	}

	private void initUMWeiXinShare() {
		// 微信朋友圈分享实现 moment_share
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE);
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";

		UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, appId,
				appSecret);
		// Makes the handler post to the circle feed.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

	}

	public static void setShareContent() {
		String dir = Cocos2dxHelper.getCocos2dxWritablePath();
		String imagepath = dir + "/screenshot.jpg";
		File f_img = new File(imagepath);
		// When no screenshot has been saved in the writable path, the share media set by an
		// earlier call stays in place.
		if (f_img.exists() == false) {
			Log.e(TAG, "no screen shot");
		} else {
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setTitle("魔兽星空");
			circleMedia.setShareImage(new UMImage(mActivity, f_img));
			circleMedia.setTargetUrl(" ");
			mController.setShareMedia(circleMedia);
		}
	}

	public static void setDownloadShareContent() {
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("魔兽星空，激爽的空中大战，一块来玩吧");
		circleMedia.setTitle("魔兽星空，激爽的空中大战，一块来玩吧");
		circleMedia.setShareImage(new UMImage(mActivity, R.drawable.icon));
		circleMedia.setTargetUrl("http://openbox.mobilem.360.cn/qcms/view/t/detail?sid=2852182");
		mController.setShareMedia(circleMedia);
	}

	/**
	 * Only "bossshare", compared case-insensitively, shares the screenshot. Null and every other
	 * type share the download content. The success code passed back is 1 by default, 2 for
	 * "downloadshare" and 3 for "shareEx". So "bossshare" reports 1, and "shareEx" shares download
	 * content and reports 3.
	 */
	public static void openShareBoard(final String shareType) {

		mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mActivity != null) {

					if (shareType != null) {
						if (shareType.equalsIgnoreCase("bossshare")) {
							Log.e(TAG,"bossshare:");
							setShareContent();
						} else {
							Log.e(TAG,"not bossshare:");
							setDownloadShareContent();
						}
					} else {
						Log.e(TAG,"not bossshare:");
						setDownloadShareContent();
					}
					mController.postShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE,
							new SocializeListeners.SnsPostListener() {

								@Override
								public void onStart() {
									Toast.makeText(mActivity, "开始分享.",
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onComplete(SHARE_MEDIA platform,
										int eCode, SocializeEntity entity) {

									// Only code 200 counts as success and reaches onShareSucceed.
									// Code -101 adds an extra message to the toast, and any other
									// code shows only the number.
									if (eCode == 200) {
										int intshareType = 1;
										if(shareType != null){
											if(shareType.equalsIgnoreCase("downloadshare")){
												intshareType = 2;
											}else if(shareType.equalsIgnoreCase("shareEx")){
												intshareType = 3;
											}
										}	
										Toast.makeText(mActivity, "分享成功.",
												Toast.LENGTH_SHORT).show();
										onShareSucceed(intshareType);
									} else {
										String eMsg = "";
										if (eCode == -101) {
											eMsg = "没有授权";
										}
										Toast.makeText(
												mActivity,
												"分享失败[" + eCode + "] " + eMsg,
												Toast.LENGTH_SHORT).show();
									}
								}
							});
				}
			}
		}, 100);

	}

	/**
	 * The 100 ms post to the main looper lets callers on any thread show a toast.
	 */
	public static void toastShowInfo(final String toastInfo) {
		Log.e(TAG,"toastShowInfo in");
		mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (toastInfo != null && mActivity != null) {
					Toast.makeText(mActivity, toastInfo, Toast.LENGTH_SHORT)
							.show();
				} else {
					Log.e(TAG,"toastShowInfo: null");
				}
			}
		}, 100);

	}
	
	/**
	 * Only goodInputId is used from the arguments; it becomes the toolsAlias, and priority is
	 * fixed to "sms".
	 */
	public static void onIAPEvent(String productid,String orderid,String userid,String productprice,String goodInputId,String productname) {
		paycode = goodInputId;
		productDes = "sms";
	    mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mActivity != null){
					
					Map<String, String> params = new HashMap<String, String>();
					params.put("toolsAlias", paycode);
					params.put("priority", productDes);
					EgamePay.pay(mActivity, params, new EgamePayListener() {
						@Override
						public void paySuccess(Map<String, String> params) {
							// Status 0 tells the game the payment succeeded. Failure and cancel
							// both report 1, so the game cannot tell them apart.
							onIAPSucceed(0);
							Toast.makeText(mActivity, "支付成功！", Toast.LENGTH_LONG).show();
						}


						@Override
						public void payFailed(Map<String, String> params, int errorInt) {
							onIAPSucceed(1);
							// Also kept in the public static result after the toast is shown.
							result = "支付失败！错误代码：" + errorInt;
							Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
							
						}


						@Override
						public void payCancel(Map<String, String> params) {
							onIAPSucceed(1);
							Toast.makeText(mActivity, "支付已取消", Toast.LENGTH_LONG).show();
						}
					});
					
				}
			}
		}, 100);

	}

	/**
	 * These have no Java bodies; JNI resolves them from a loaded native library.
	 */
	private static native void onLoginSucceed();

	private static native void onShareSucceed(int share);

	private static native void onIAPSucceed(int status);
}
