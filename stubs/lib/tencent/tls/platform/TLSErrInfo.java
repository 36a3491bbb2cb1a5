// Stand-in for Tencent TLS sign-in (not served by any registry).
package tencent.tls.platform;

public class TLSErrInfo {
	public int ErrCode;
	public String Msg;
}
