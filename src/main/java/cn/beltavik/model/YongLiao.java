/*
 * Plain holder of a bought product's codes, picture and name, plus two int fields, count and
 * danwei. productsku has a setter only.
 */
package cn.beltavik.model;

/**
 * A bought product with the usage the user records for it (count per day or week).
 */
public class YongLiao {

	private String orderproductcode;
	private String productimage;
	private String productname;
	private String productsku;
	/**
	 * count and danwei have no range check here, so zero or negative values pass through
	 * unchanged.
	 */
	private int count;
	private int danwei;

	public String getOrderproductcode() {
		return orderproductcode;
	}

	public void setOrderproductcode(String orderproductcode) {
		this.orderproductcode = orderproductcode;
	}

	public String getProductimage() {
		return productimage;
	}

	public void setProductimage(String productimage) {
		this.productimage = productimage;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setProductsku(String productsku) {
		this.productsku = productsku;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDanwei() {
		return danwei;
	}

	public void setDanwei(int danwei) {
		this.danwei = danwei;
	}
}
