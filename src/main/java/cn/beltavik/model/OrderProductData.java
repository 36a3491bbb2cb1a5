/*
 * Holds one product line of an order, every field a string. It is Serializable so it can travel
 * inside an OrderInfo, whose serialization includes each line.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * One product line of an order.
 */
public class OrderProductData implements Serializable {

	private String skucode;
	private String productname;
	private String productimg;
	/**
	 * productprice and productcount are both strings, so a line total needs both parsed: "12.50"
	 * and "3" give 37.5.
	 */
	private String productprice;
	private String productcount;
	private String producttype;
	/**
	 * isevaluate is text, not a boolean, so a check has to compare it against the string that
	 * marks a reviewed line.
	 */
	private String isevaluate;

	public String getSkucode() {
		return skucode;
	}

	public void setSkucode(String skucode) {
		this.skucode = skucode;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getProductimg() {
		return productimg;
	}

	public void setProductimg(String productimg) {
		this.productimg = productimg;
	}

	public String getProductprice() {
		return productprice;
	}

	public void setProductprice(String productprice) {
		this.productprice = productprice;
	}

	public String getProductcount() {
		return productcount;
	}

	public void setProductcount(String productcount) {
		this.productcount = productcount;
	}

	public String getProducttype() {
		return producttype;
	}

	public void setProducttype(String producttype) {
		this.producttype = producttype;
	}

	public String getIsevaluate() {
		return isevaluate;
	}

	public void setIsevaluate(String isevaluate) {
		this.isevaluate = isevaluate;
	}
}
