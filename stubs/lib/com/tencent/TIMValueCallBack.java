// Stand-in for Tencent IM (TIM) SDK value callback (not served by any registry).
package com.tencent;

public interface TIMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String desc);
}
