// Stand-in for the WeChat open SDK (not served by any registry).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
