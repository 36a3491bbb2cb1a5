// Stand-in for Tencent TLS sign-in (not served by any registry).
package tencent.tls.platform;

public class TLSUserInfo {
	public String identifier;

	TLSUserInfo(String identifier) {
		this.identifier = identifier;
	}
}
