// Stand-in for Tencent QAL SDK (not served by any registry): nothing to connect to here.
package com.tencent.qalsdk;

import android.content.Context;

public class QALSDKManager {
	private static final QALSDKManager instance = new QALSDKManager();

	public static QALSDKManager getInstance() {
		return instance;
	}

	public void setEnv(int env) {
	}

	public void init(Context context, int sdkAppId) {
	}
}
