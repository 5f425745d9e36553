// Stand-in for Umeng's social SDK with WeChat (none is served): the service's config, which keeps
// the platforms set on it.
package com.umeng.socialize.bean;

public class SocializeConfig {
	private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];

	public void setPlatforms(SHARE_MEDIA... platforms) {
		mPlatforms = platforms;
	}
}
