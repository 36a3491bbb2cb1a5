// Stand-in for Tencent IM (TIM) SDK callback (not served by any registry).
package com.tencent;

public interface TIMCallBack {
	void onSuccess();

	void onError(int code, String desc);
}
