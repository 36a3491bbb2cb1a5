// Stand-in for Tencent IM (TIM) SDK new-message listener (not served by any registry).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
	/** Returns true when the messages need not go on to the other listeners. */
	boolean onNewMessages(List<TIMMessage> msgs);
}
