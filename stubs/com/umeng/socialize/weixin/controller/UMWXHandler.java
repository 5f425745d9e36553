// Stand-in for Umeng's social SDK with WeChat (none is served): the WeChat handler. Added to the
// SDK, it registers WeChat Moments when set to the circle, else WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class UMWXHandler {
	private boolean mToCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
		mToCircle = toCircle;
	}

	public void addToSocialSDK() {
		SHARE_MEDIA platform = mToCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
		Log.i("UMWXHandler", "addToSocialSDK " + platform);
		UMSocialService.addHandler(platform);
	}
}
