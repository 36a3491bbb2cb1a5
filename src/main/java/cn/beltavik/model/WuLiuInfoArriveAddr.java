package cn.beltavik.model;

/**
 * One tracking step: where the parcel is and when.
 */
public class WuLiuInfoArriveAddr {

	private String nowAddr;
	/**
	 * time is kept as text, and the steps are not sorted here.
	 */
	private String time;

	public String getNowAddr() {
		return nowAddr;
	}

	public void setNowAddr(String nowAddr) {
		this.nowAddr = nowAddr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
