/*
 * Plain holder for one record, all four fields strings. The dingdane and fanlie amounts must be
 * parsed before any sum, and time sorts as text.
 */
package cn.beltavik.model;

/**
 * A direct-sale record: order amount, rebate, buyer phone and date.
 */
public class Wode_Zhixiao_listview {

	private String dingdane;
	private String fanlie;
	private String phone;
	private String time;

	public String getDingdane() {
		return dingdane;
	}

	public void setDingdane(String dingdane) {
		this.dingdane = dingdane;
	}

	public String getFanlie() {
		return fanlie;
	}

	public void setFanlie(String fanlie) {
		this.fanlie = fanlie;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
