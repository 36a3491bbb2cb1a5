/*
 * Holds one entry of a CPDetail list: pictureurl, products_code and stand as strings and
 * standardprice as a double, each with a plain getter and setter.
 */
package cn.beltavik.model;

public class CPDetailProduct {

	private String pictureurl;
	private String products_code;
	private String stand;
	/**
	 * A primitive double, so it reads 0.0 until set rather than null.
	 */
	private double standardprice;
	public String getPictureurl() {
		return pictureurl;
	}
	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}
	public String getProducts_code() {
		return products_code;
	}
	public void setProducts_code(String products_code) {
		this.products_code = products_code;
	}
	public String getStand() {
		return stand;
	}
	public void setStand(String stand) {
		this.stand = stand;
	}
	public double getStandardprice() {
		return standardprice;
	}
	public void setStandardprice(double standardprice) {
		this.standardprice = standardprice;
	}
	
}
