// Replacement for Tencent IM (TIM) SDK message (not served by any registry): its text elements,
// whether the signed-in user sent it, and the conversation that holds it.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
	private final List<TIMTextElem> elems = new ArrayList<TIMTextElem>();
	boolean self;
	TIMConversation conversation;

	public void addElement(TIMTextElem elem) {
		elems.add(elem);
	}

	public int getElementCount() {
		return elems.size();
	}

	public TIMTextElem getElement(int i) {
		return elems.get(i);
	}

	public boolean isSelf() {
		return self;
	}

	public TIMConversation getConversation() {
		return conversation;
	}
}
