// Stand-in for Umeng's social SDK with WeChat (none is served): the service's config. Nothing here
// reads the platforms, so setting them does nothing.
package com.umeng.socialize.bean;

public class SocializeConfig {
	public void setPlatforms(SHARE_MEDIA... platforms) {
	}
}
