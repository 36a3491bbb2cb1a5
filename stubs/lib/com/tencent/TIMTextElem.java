// Stand-in for Tencent IM (TIM) SDK text element of a message (not served by any registry).
package com.tencent;

public class TIMTextElem {
	private String text;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
