/*
 * Wraps one package-visible txt string with a getter and setter.
 */
package cn.beltavik.model;

public class Qiandaolingbi {
	String txt;

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
	
}
