/*
 * Serializable coupon record holding a type, a status code, remarks, addtime and endtime longs, a
 * double value, a detailedcode and a selected flag. Each field has a plain accessor, and toString
 * prints all eight.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * 优惠券属性
 *
 */
public class WoDe_KaQuan implements Serializable {

	/**
	 * 优惠券类型
	 */
	private int coupontype;

	/**
	 * 优惠券状态 1：未使用 2：已使用 3：失效
	 */
	private int statu;

	private String remarks;
	/**
	 * Both times are kept as raw longs. No unit or time zone is applied here, and nothing checks
	 * that endtime comes after addtime.
	 */
	private long addtime;
	private long endtime;
	private double couponvalue;
	
	/**
	 * Defaults to false and changes only through setSelected. The flag travels with the object
	 * when it is serialized.
	 */
	private boolean  selected;// 选中的优惠券
	 
	private String detailedcode;// 优惠券Code
	
	public int getCoupontype() {
		return coupontype;
	}

	public void setCoupontype(int coupontype) {
		this.coupontype = coupontype;
	}

	public int getStatu() {
		return statu;
	}

	/**
	 * Accepts any int, and values outside the listed 1 to 3 are stored unchanged.
	 */
	public void setStatu(int statu) {
		this.statu = statu;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public double getCouponvalue() {
		return couponvalue;
	}

	public void setCouponvalue(double couponvalue) {
		this.couponvalue = couponvalue;
	}


	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	

	public String getDetailedcode() {
		return detailedcode;
	}

	public void setDetailedcode(String detailedcode) {
		this.detailedcode = detailedcode;
	}

	@Override
	public String toString() {
		return "WoDe_KaQuan [coupontype=" + coupontype + ", statu=" + statu + ", remarks=" + remarks + ", addtime="
				+ addtime + ", endtime=" + endtime + ", couponvalue=" + couponvalue + ", selected=" + selected
				+ ", detailedcode=" + detailedcode + "]";
	}

	

	
	
}
