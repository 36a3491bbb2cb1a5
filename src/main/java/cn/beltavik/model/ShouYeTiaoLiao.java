/*
 * All seven fields come through the constructor and no setters exist, so an instance does not
 * change after it is built. It is Serializable so a list of them can be written out whole.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * A product on the home page (scene list or guess-you-like); Serializable for the cached lists.
 */
public class ShouYeTiaoLiao implements Serializable {

	private String pcode;
	private String starttime;
	private String productname;
	private String price;
	private String endtime;
	private String imgurl;
	private String skucode;

	/**
	 * All seven parameters are Strings, so swapping two arguments still compiles but stores each
	 * value in the wrong field.
	 */
	public ShouYeTiaoLiao(String pcode, String starttime, String productname, String price, String endtime, String imgurl, String skucode) {
		this.pcode = pcode;
		this.starttime = starttime;
		this.productname = productname;
		this.price = price;
		this.endtime = endtime;
		this.imgurl = imgurl;
		this.skucode = skucode;
	}

	public String getPcode() {
		return pcode;
	}

	public String getProductname() {
		return productname;
	}

	public String getPrice() {
		return price;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getSkucode() {
		return skucode;
	}
}
