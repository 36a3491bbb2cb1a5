/*
 * Digests the password's UTF-8 bytes with SHA-1 and renders each byte as two lower-case hex
 * digits.
 */
package cn.beltavik.Tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginPwdToSHA1 {

	/** Lower-case hex SHA-1 of the UTF-8 bytes of the password. */
	public static String SHA1(String pwd) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(pwd.getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The mask makes the byte unsigned, so -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
