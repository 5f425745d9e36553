// Stand-in for Umeng's social SDK with WeChat (none is served): a shared image, from a file or a
// drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
	private final String mSource;

	public UMImage(Context context, File file) {
		mSource = file.getAbsolutePath();
	}

	public UMImage(Context context, int resId) {
		mSource = context.getResources().getResourceName(resId);
	}

	@Override
	public String toString() {
		return mSource;
	}
}
