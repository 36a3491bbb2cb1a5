/*
 * Serializable pair of obtionvalue and signtime, both held as strings, so no number or date
 * parsing happens here.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * 签到查询
 *
 */
public class Qiandao implements Serializable{
	private String obtionvalue;// 领币数据
	private String signtime;// 签到时间
	public String getObtionvalue() {
		return obtionvalue;
	}
	public void setObtionvalue(String obtionvalue) {
		this.obtionvalue = obtionvalue;
	}
	public String getSigntime() {
		return signtime;
	}
	public void setSigntime(String signtime) {
		this.signtime = signtime;
	}
	
}
