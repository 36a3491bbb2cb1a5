// Stand-in for Umeng push UMessage (not served by any registry): a pushed message, its text and its extra key/values.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
	public String text;
	public Map<String, String> extra;
}
