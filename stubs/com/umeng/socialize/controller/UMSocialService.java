// Stand-in for Umeng's social SDK with WeChat (none is served): the share service. It keeps its
// config and the share media, and postShare reports 200 only where a handler for the platform was
// added and a media is set; the share itself is logged under the tag UMSocialService and sent
// nowhere.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.EnumSet;
import java.util.Set;

public class UMSocialService {
	public static final int SUCCESS = 200;
	public static final int NO_HANDLER = -101;
	public static final int NO_MEDIA = -104;

	private static final Set<SHARE_MEDIA> sHandlers = EnumSet.noneOf(SHARE_MEDIA.class);

	private final String mDescriptor;
	private final SocializeConfig mConfig = new SocializeConfig();
	private final SocializeEntity mEntity = new SocializeEntity();
	private CircleShareContent mMedia;

	UMSocialService(String descriptor) {
		mDescriptor = descriptor;
	}

	/** Called by a platform's handler as it is added to the SDK. */
	public static void addHandler(SHARE_MEDIA platform) {
		sHandlers.add(platform);
	}

	public SocializeConfig getConfig() {
		return mConfig;
	}

	public void setShareMedia(CircleShareContent media) {
		mMedia = media;
	}

	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		Log.i("UMSocialService", mDescriptor + " postShare " + platform + " " + mMedia);
		int code = !sHandlers.contains(platform) ? NO_HANDLER : mMedia == null ? NO_MEDIA : SUCCESS;
		listener.onComplete(platform, code, mEntity);
	}
}
