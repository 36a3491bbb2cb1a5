// Replacement for Tencent IM (TIM) SDK manager (not served by any registry): keeps the
// signed-in user, its conversations and the message listeners in memory; there is no IM server behind it.
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tencent.tls.platform.TLSHelper;

public class TIMManager {
	private static final TIMManager instance = new TIMManager();
	private Context context;
	private TIMRefreshListener refreshListener;
	private String loginUser;
	private final Map<String, TIMConversation> conversations = new HashMap<String, TIMConversation>();
	private final List<TIMMessageListener> listeners = new ArrayList<TIMMessageListener>();

	public static TIMManager getInstance() {
		return instance;
	}

	public void init(Context context, int sdkAppId, String accountType) {
		this.context = context;
		loginUser = null;
		conversations.clear();
		listeners.clear();
	}

	public void setRefreshLiistener(TIMRefreshListener listener) {
		refreshListener = listener;
	}

	/** Signs the user in when the signature is the one the TLS sign-in issued for it. */
	public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
		String identifier = user.getIdentifier();
		if (context == null) {
			callBack.onError(6013, "sdk not initialized");
		} else if (userSig == null || !userSig.equals(TLSHelper.getInstance().getUserSig(identifier))) {
			callBack.onError(70001, "invalid user sig");
		} else {
			loginUser = identifier;
			callBack.onSuccess();
		}
	}

	public String getLoginUser() {
		return loginUser;
	}

	/** The signed-in user's conversation with a user (C2C) or a group, created on first use. */
	public TIMConversation getConversation(TIMConversationType type, String peer) {
		String key = loginUser + "/" + type + "/" + peer;
		if (!conversations.containsKey(key)) {
			conversations.put(key, new TIMConversation(type, peer));
		}
		return conversations.get(key);
	}

	public void addMessageListener(TIMMessageListener listener) {
		listeners.add(listener);
	}

	public void removeMessageListener(TIMMessageListener listener) {
		listeners.remove(listener);
	}

	void notifyNewMessages(List<TIMMessage> msgs) {
		for (TIMMessageListener listener : new ArrayList<TIMMessageListener>(listeners)) {
			if (listener.onNewMessages(msgs)) {
				break;
			}
		}
	}
}
