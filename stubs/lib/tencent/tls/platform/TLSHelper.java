// Stand-in for Tencent TLS sign-in (a sign-in service, not rebuilt): a password sign-in with an
// account and a password succeeds and issues a user signature that TIMManager.login accepts.
package tencent.tls.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TLSHelper {
	private static final TLSHelper instance = new TLSHelper();
	private final Map<String, String> userSigs = new HashMap<String, String>();
	private TLSUserInfo lastUser;

	public static TLSHelper getInstance() {
		return instance;
	}

	public TLSHelper init(Context context, int sdkAppId) {
		return this;
	}

	public void setTimeOut(int timeout) {
	}

	public void setLocalId(int localId) {
	}

	public void setCountry(int country) {
	}

	public TLSUserInfo getLastUserInfo() {
		return lastUser;
	}

	public String getUserSig(String identifier) {
		return userSigs.get(identifier);
	}

	/**
	 * Any non-empty password succeeds and a random signature is issued, unlike the real TLS
	 * service, which checks the password with its server.
	 */
	public int TLSPwdLogin(String identifier, byte[] password, TLSPwdLoginListener listener) {
		if (identifier.length() == 0 || password.length == 0) {
			listener.OnPwdLoginFail(new TLSErrInfo());
			return -1;
		}
		userSigs.put(identifier, UUID.randomUUID().toString());
		lastUser = new TLSUserInfo(identifier);
		listener.OnPwdLoginSuccess(lastUser);
		return 0;
	}

	public int TLSRefreshUserSig(String identifier, TLSRefreshUserSigListener listener) {
		if (!userSigs.containsKey(identifier)) {
			listener.OnRefreshUserSigFail(new TLSErrInfo());
			return -1;
		}
		userSigs.put(identifier, UUID.randomUUID().toString());
		listener.OnRefreshUserSigSuccess(new TLSUserInfo(identifier));
		return 0;
	}
}
