// Stand-in for Umeng's social SDK with WeChat (none is served): the entity a share reports on.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
