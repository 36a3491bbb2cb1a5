// Stand-in for Tencent IM (TIM) SDK refresh listener (not served by any registry).
package com.tencent;

public interface TIMRefreshListener {
	void onRefresh();
}
