/*
 * Holds one product of a search result as plain fields with getters and setters; it does no
 * parsing or checking of its own.
 */
package cn.beltavik.model;

/**
 * A product in the search results.
 */
public class CPSearchList {

	private int count;
	private String imgurl;
	private String pcode;
	/**
	 * Price is kept as a String while count is an int, so any total has to parse the price first.
	 */
	private String price;
	private String productname;
	private String skucode;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getSkucode() {
		return skucode;
	}

	public void setSkucode(String skucode) {
		this.skucode = skucode;
	}
}
