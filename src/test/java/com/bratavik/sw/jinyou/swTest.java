/*
 * Drives the sw activity under Robolectric and calls each static entry point the way the game's
 * Lua calls it. Results are checked through the log lines the pay, analytics, share and more-games
 * classes write under their own tags, the cocos2dlua tag, and toasts, dialogs and started intents.
 * Each test builds and resumes a fresh activity in start. Tests then advance the main looper with
 * idle so that posted work runs. Logs pile up within a test, so assertions index into them in call
 * order.
 */
package com.bratavik.sw.jinyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game's Lua calls it; the stand-ins' log lines show what reached them. */
@RunWith(RobolectricTestRunner.class)
public class swTest {
	/**
	 * Kept so a test can drive later lifecycle steps, such as pause, stop and destroy, on the same
	 * activity.
	 */
	private ActivityController<sw> controller;
	private sw activity;

	@Before
	public void start() {
		// Echoes every log line to stdout so a failing test shows what was logged.
		ShadowLog.stream = System.out;
		// setup() runs create, start and resume, so updateOnlineConfig and onResume are already
		// logged before any test body runs.
		controller = Robolectric.buildActivity(sw.class).setup();
		activity = controller.get();
	}

	/**
	 * Collects only the message text for one tag, in logged order, so tests can compare whole
	 * lists.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Runs main-looper tasks that fall due within the span; delayed posts fire only once their
	 * delay is covered.
	 */
	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Presses a button on the newest dialog, then idles for zero time so tasks the click posted
	 * run before any assertion.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	@Test
	public void startShowsTheGameViewAndReportsToAnalytics() {
		Intent launch = activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(sw.class.getName(), launch.getComponent().getClassName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Index 0 is the init during create, which is why later pay logs sit at index 1.
		assertEquals("init " + activity, logs("EgamePay").get(0));
		assertEquals("addToSocialSDK WEIXIN_CIRCLE", logs("UMWXHandler").get(0));
		// Tearing down adds onPause and onKillProcess after the two calls logged at startup.
		controller.pause().stop().destroy();
		assertEquals(List.of("updateOnlineConfig " + activity, "onResume " + activity,
				"onPause " + activity, "onKillProcess " + activity), logs("MobclickAgent"));
	}

	@Test
	public void loginReachesTheGameAfterTheDelay() {
		sw.doSdkLogin();
		// At 99 ms the login has not reached the game; one more millisecond delivers it.
		idle(99);
		assertEquals(List.of(), logs("cocos2dlua"));
		idle(1);
		assertEquals(List.of("onLoginSucceed"), logs("cocos2dlua"));
	}

	@Test
	public void purchaseFailsOrIsCancelledButNeverPays() {
		sw.onIAPEvent("p1", "o1", "u1", "6", "TOOL5", "gold");
		idle(100);
		// EgamePay.pay answers OK with payFailed and code -1, and Cancel with payCancel, so no
		// attempt ever pays.
		String pay = logs("EgamePay").get(1);
		assertTrue(pay.contains("toolsAlias=TOOL5") && pay.contains("priority=sms"));
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("支付失败！错误代码：-1", ShadowToast.getTextOfLatestToast());

		sw.onIAPEvent("p1", "o1", "u1", "6", "TOOL5", "gold");
		idle(100);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		// The game still gets onIAPSucceed 1 once per attempt, whichever button was pressed.
		assertEquals(List.of("onIAPSucceed 1", "onIAPSucceed 1"), logs("cocos2dlua"));
	}

	@Test
	public void exitConfirmedGoesHomeAndCancelledStays() {
		sw.exitGame();
		idle(0);
		click(DialogInterface.BUTTON_NEGATIVE);
		// Cancel starts nothing; only OK starts the home-screen intent.
		assertNull(shadowOf(activity).getNextStartedActivity());

		sw.exitGame();
		idle(0);
		click(DialogInterface.BUTTON_POSITIVE);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void moreGameAloneReachesCheckToolWithTheResumedActivity() {
		sw.onCallEmptyMethod("exit");
		sw.onCallEmptyMethod(null);
		// Only moreGame reaches CheckTool, and it is passed the resumed activity; exit and null
		// are ignored without throwing.
		sw.onCallEmptyMethod("moreGame");
		idle(0);
		assertEquals(List.of("more games for " + activity), logs("CheckTool"));
	}

	@Test
	public void trackInfoPicksTheEventByTypeAndSkipsNulls() {
		sw.trackInfo("Error", "e");
		sw.trackInfo("iap", "buy");
		sw.trackInfo("TASKID", "t");
		sw.trackInfo("level", "l");
		sw.trackInfo(null, "n");
		sw.trackInfo("error", null);
		// Type matching ignores case, IAP info gains a JinYou: prefix, unmatched types go to
		// Unknown, and a null type or null info logs no event.
		assertEquals(List.of("updateOnlineConfig " + activity, "onResume " + activity,
				"onEvent ErrorInfo {info=e}", "onEvent IAP {info=JinYou:buy}",
				"onEvent Taskid {info=t}", "onEvent Unknown {info=l}"), logs("MobclickAgent"));
	}

	@Test
	public void deviceIdIsAnMeidOrPassesTheLuhnCheck() {
		TelephonyManager telephony = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 490154203237518 passes the Luhn check; ending it in 9 fails and gives an empty id, a
		// letter-led MEID comes back as is, and null also gives an empty string.
		shadowOf(telephony).setDeviceId("490154203237518");
		assertEquals("490154203237518", sw.getDeviceUniqueID());
		shadowOf(telephony).setDeviceId("490154203237519");
		assertEquals("", sw.getDeviceUniqueID());
		shadowOf(telephony).setDeviceId("A0000012345678");
		assertEquals("A0000012345678", sw.getDeviceUniqueID());
		shadowOf(telephony).setDeviceId(null);
		assertEquals("", sw.getDeviceUniqueID());
	}

	@Test
	public void shareSendsTheScreenshotOrTheDownloadContent() throws Exception {
		File screenshot = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "screenshot.jpg");
		// The screenshot must exist in the writable path before BossShare can attach it.
		assertTrue(screenshot.createNewFile());
		sw.openShareBoard("BossShare");
		idle(100);
		assertTrue(logs("UMSocialService").get(0).contains("image=" + screenshot.getAbsolutePath()));
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());

		sw.openShareBoard("downloadshare");
		idle(100);
		assertTrue(logs("UMSocialService").get(1)
				.contains("image=com.bratavik.sw.jinyou:drawable/icon"));
		sw.openShareBoard("shareEx");
		sw.openShareBoard(null);
		idle(100);
		// Codes sent to the game are BossShare 1, downloadshare 2 and shareEx 3, and a null name
		// also yields 1.
		assertEquals(List.of("onShareSucceed 1", "onShareSucceed 2", "onShareSucceed 3",
				"onShareSucceed 1"), logs("cocos2dlua"));
	}

	@Test
	public void toastShowsTheTextAfterTheDelayAndNullShowsNone() {
		// A null text shows no toast, even after the delay has passed.
		sw.toastShowInfo(null);
		idle(100);
		assertEquals(0, ShadowToast.shownToastCount());
		sw.toastShowInfo("关卡完成");
		idle(100);
		assertEquals("关卡完成", ShadowToast.getTextOfLatestToast());
	}
}
