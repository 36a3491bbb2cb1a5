// Replacement for Tencent IM (TIM) SDK manager (not served by any registry): keeps the
// signed-in user in memory; there is no IM server behind it.
package com.tencent;

import android.content.Context;

import tencent.tls.platform.TLSHelper;

public class TIMManager {
	private static final TIMManager instance = new TIMManager();
	private Context context;
	private TIMRefreshListener refreshListener;
	private String loginUser;

	public static TIMManager getInstance() {
		return instance;
	}

	public void init(Context context, int sdkAppId, String accountType) {
		this.context = context;
		loginUser = null;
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
}
