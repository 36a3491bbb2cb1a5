// Stand-in for Tencent XG push (not served by any registry): a push service is not rebuilt here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context) {
	}
}
