// Stand-in for Umeng's social SDK with WeChat (none is served): the content of a share to WeChat
// Moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class CircleShareContent {
	private String mTitle;
	private String mText;
	private UMImage mImage;
	private String mUrl;

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setShareContent(String text) {
		mText = text;
	}

	public void setShareImage(UMImage image) {
		mImage = image;
	}

	public void setTargetUrl(String url) {
		mUrl = url;
	}

	@Override
	public String toString() {
		return "title=" + mTitle + " text=" + mText + " image=" + mImage + " url=" + mUrl;
	}
}
