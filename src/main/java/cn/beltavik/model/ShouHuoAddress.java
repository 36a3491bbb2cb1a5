/*
 * Serializable address record: consignee, contact phone, detailed text, zip code, province, city
 * and county codes, and three extension fields, one int and two strings. Each field is read and
 * written through a plain getter and setter with no validation. The region codes are not checked
 * against one another.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class ShouHuoAddress implements Serializable {

	private String citycode;
	private String consignee;
	private String contactphone;
	private String countycode;
	private String detailed;
	/**
	 * An int, unlike extend2 and extend3, so it reads 0 when unset rather than null.
	 */
	private int extend1;
	private String extend2;
	private String extend3;
	/**
	 * Province, city and county codes are stored independently, and nothing here checks that the
	 * city lies in the province.
	 */
	private String provincecode;
	private String zipcode;
	public int getExtend1() {
		return extend1;
	}
	public void setExtend1(int extend1) {
		this.extend1 = extend1;
	}
	public String getCitycode() {
		return citycode;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getContactphone() {
		return contactphone;
	}
	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}
	public String getCountycode() {
		return countycode;
	}
	public void setCountycode(String countycode) {
		this.countycode = countycode;
	}
	
	public String getDetailed() {
		return detailed;
	}
	public void setDetailed(String detailed) {
		this.detailed = detailed;
	}
	public String getExtend2() {
		return extend2;
	}
	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}
	public String getProvincecode() {
		return provincecode;
	}
	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getExtend3() {
		return extend3;
	}
	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
}
