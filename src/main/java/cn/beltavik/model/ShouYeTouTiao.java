/*
 * Serializable record of seven strings, each with a plain getter and setter. Its head fields match
 * those of HuoTouTiao, but the link field is named url, so code that copies between the two must
 * map url to linkurl by hand.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class ShouYeTouTiao implements Serializable{

	private String headcode;
	private String headcontent;
	private String headid;
	private String headimage;
	private String headlinesplatecode;
	private String headtitle;
	/**
	 * If this is passed to FunctionTool.functionjump, a value shorter than seven characters or
	 * lacking a known prefix opens nothing.
	 */
	private String url;
	public String getHeadid() {
		return headid;
	}
	public void setHeadid(String headid) {
		this.headid = headid;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getHeadcode() {
		return headcode;
	}
	public void setHeadcode(String headcode) {
		this.headcode = headcode;
	}
	public String getHeadlinesplatecode() {
		return headlinesplatecode;
	}
	public void setHeadlinesplatecode(String headlinesplatecode) {
		this.headlinesplatecode = headlinesplatecode;
	}
	public String getHeadimage() {
		return headimage;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public String getHeadcontent() {
		return headcontent;
	}
	public void setHeadcontent(String headcontent) {
		this.headcontent = headcontent;
	}
	public String getHeadtitle() {
		return headtitle;
	}
	public void setHeadtitle(String headtitle) {
		this.headtitle = headtitle;
	}
	
}
