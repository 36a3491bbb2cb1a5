// Stand-in for Umeng analytics AnalyticsConfig (not served by any registry): nothing is sent, so nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {
	}
}
