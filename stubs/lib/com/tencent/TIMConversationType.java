// Stand-in for Tencent IM (TIM) SDK conversation type (not served by any registry).
package com.tencent;

public enum TIMConversationType {
	C2C, Group
}
