/*
 * Serializable row with avatar, exusername and realname strings and a paymoney double, each
 * reached through a plain getter and setter.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class PaiHangbang_listview  implements Serializable{

	private String avatar;
	private String exusername;
	private String realname;
	/**
	 * A binary double, so adding amounts such as 0.1 and 0.2 gives 0.30000000000000004 rather than
	 * exactly 0.3.
	 */
	private double paymoney;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getExusername() {
		return exusername;
	}
	public void setExusername(String exusername) {
		this.exusername = exusername;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public double getPaymoney() {
		return paymoney;
	}
	public void setPaymoney(double paymoney) {
		this.paymoney = paymoney;
	}
	

	

	
}
