// Stand-in for Tencent TLS sign-in (not served by any registry).
package tencent.tls.platform;

public interface TLSRefreshUserSigListener {
	void OnRefreshUserSigSuccess(TLSUserInfo userInfo);

	void OnRefreshUserSigFail(TLSErrInfo errInfo);

	void OnRefreshUserSigTimeout(TLSErrInfo errInfo);
}
