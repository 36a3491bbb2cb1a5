// Stand-in for Tencent TLS sign-in (not served by any registry).
package tencent.tls.platform;

public interface TLSPwdLoginListener {
	void OnPwdLoginSuccess(TLSUserInfo userInfo);

	void OnPwdLoginReaskImgcodeSuccess(byte[] picData);

	void OnPwdLoginNeedImgcode(byte[] picData, TLSErrInfo errInfo);

	void OnPwdLoginFail(TLSErrInfo errInfo);

	void OnPwdLoginTimeout(TLSErrInfo errInfo);
}
