// Replacement for Tencent IM (TIM) SDK conversation (not served by any registry): keeps its messages
// in memory; with no IM server, a message from the other side comes from a caller's receive(msg).
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
	private final TIMConversationType type;
	private final String peer;
	private final List<TIMMessage> messages = new ArrayList<TIMMessage>();

	TIMConversation(TIMConversationType type, String peer) {
		this.type = type;
		this.peer = peer;
	}

	public TIMConversationType getType() {
		return type;
	}

	public String getPeer() {
		return peer;
	}

	/** Sends a message of the signed-in user: it is kept in this conversation. */
	public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
		if (TIMManager.getInstance().getLoginUser() == null) {
			callBack.onError(6014, "not logged in");
			return;
		}
		msg.self = true;
		msg.conversation = this;
		messages.add(msg);
		callBack.onSuccess(msg);
	}

	/** The last count messages, oldest first. */
	public void getMessage(int count, TIMValueCallBack<List<TIMMessage>> callBack) {
		callBack.onSuccess(new ArrayList<TIMMessage>(messages.subList(Math.max(0, messages.size() - count), messages.size())));
	}

	/** Delivers a message from the other side to this conversation and tells the message listeners. */
	public void receive(TIMMessage msg) {
		msg.conversation = this;
		messages.add(msg);
		TIMManager.getInstance().notifyNewMessages(Collections.singletonList(msg));
	}
}
