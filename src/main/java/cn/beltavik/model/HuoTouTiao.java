/*
 * Serializable record of seven string fields, each set and read through a plain getter and setter.
 * It has the same head fields as ShouYeTouTiao but names its link linkurl instead of url.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class HuoTouTiao implements Serializable{

	private String headcode;
	private String headcontent;
	private String headid;
	private String headimage;
	private String headlinesplatecode;
	private String headtitle;
	private String linkurl;
	public String getHeadcode() {
		return headcode;
	}
	public void setHeadcode(String headcode) {
		this.headcode = headcode;
	}
	public String getHeadcontent() {
		return headcontent;
	}
	public void setHeadcontent(String headcontent) {
		this.headcontent = headcontent;
	}
	public String getHeadid() {
		return headid;
	}
	public void setHeadid(String headid) {
		this.headid = headid;
	}
	public String getHeadimage() {
		return headimage;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public String getHeadlinesplatecode() {
		return headlinesplatecode;
	}
	public void setHeadlinesplatecode(String headlinesplatecode) {
		this.headlinesplatecode = headlinesplatecode;
	}
	public String getHeadtitle() {
		return headtitle;
	}
	public void setHeadtitle(String headtitle) {
		this.headtitle = headtitle;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	
}
