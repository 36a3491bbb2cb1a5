/*
 * Serializable record with eight string fields and one int id, each read and written through a
 * plain getter and setter with no checks. Its recipeplatecode and recipname fields repeat the two
 * fields of DaShiType, so one object carries that code and name next to its own image, title and
 * introduce text.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class DaShiZhiZhao implements Serializable{
	private String interiorcode;
	private String introduce;
	/**
	 * Stored exactly as given, and no URL or path format is checked.
	 */
	private String masterimage;
	private String mastername;
	private String mastertitle;
	/**
	 * A primitive int, so an unset id reads 0, the same as a stored 0.
	 */
	private int masid;// 大师 ID
	private String recipeplatecode;
	private String recipname;
	private String imaccount;// 聊天用户
	public String getInteriorcode() {
		return interiorcode;
	}
	public void setInteriorcode(String interiorcode) {
		this.interiorcode = interiorcode;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getMasterimage() {
		return masterimage;
	}
	public void setMasterimage(String masterimage) {
		this.masterimage = masterimage;
	}
	public String getMastername() {
		return mastername;
	}
	public void setMastername(String mastername) {
		this.mastername = mastername;
	}
	public String getMastertitle() {
		return mastertitle;
	}
	public void setMastertitle(String mastertitle) {
		this.mastertitle = mastertitle;
	}
	public int getMasid() {
		return masid;
	}
	public void setMasid(int masid) {
		this.masid = masid;
	}
	public String getRecipeplatecode() {
		return recipeplatecode;
	}
	public void setRecipeplatecode(String recipeplatecode) {
		this.recipeplatecode = recipeplatecode;
	}
	public String getRecipname() {
		return recipname;
	}
	public void setRecipname(String recipname) {
		this.recipname = recipname;
	}
	public String getImaccount() {
		return imaccount;
	}
	public void setImaccount(String imaccount) {
		this.imaccount = imaccount;
	}

}
