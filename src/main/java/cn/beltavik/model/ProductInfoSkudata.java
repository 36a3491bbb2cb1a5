/*
 * Serializable record of one SKU: price, skucode, attributename, an int salecount, an attribute
 * map, and collection and stocknum strings. Each has a plain accessor, and toString covers every
 * field.
 */
package cn.beltavik.model;

import java.io.Serializable;
import java.util.HashMap;

public class ProductInfoSkudata implements Serializable {

	/**
	 * 产品价格
	 */
	private String price;

	/**
	 * 产品skuCode
	 */
	private String skucode;

	/**
	 * 属性名称作为显示在购物车上的描述使用
	 */
	private String attributename;

	/**
	 * 销售数量
	 */
	private int salecount;
	/**
	 * 具体商品的属性
	 */
	private HashMap<String, String> attributes;

	/**
	 * Stored and printed as given, with no values checked here.
	 */
	private String collection;

	/**
	 * Held as a String while salecount is an int, so comparing the two needs a parse, and that
	 * parse throws NumberFormatException on non-numeric text.
	 */
	private String stocknum;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSkucode() {
		return skucode;
	}

	public void setSkucode(String skucode) {
		this.skucode = skucode;
	}

	public int getSalecount() {
		return salecount;
	}

	public void setSalecount(int salecount) {
		this.salecount = salecount;
	}

	/**
	 * Hands back the stored map, not a copy, so edits through it change this SKU.
	 */
	public HashMap<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(HashMap<String, String> attributes) {
		this.attributes = attributes;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getAttributename() {
		return attributename;
	}

	public void setAttributename(String attributename) {
		this.attributename = attributename;
	}

	public String getStocknum() {
		return stocknum;
	}

	public void setStocknum(String stocknum) {
		this.stocknum = stocknum;
	}

	@Override
	public String toString() {
		// attributes prints in HashMap order, which is unspecified.
		return "ProductInfoSkudata [price=" + price + ", skucode=" + skucode
				+ ", attributename=" + attributename + ", salecount="
				+ salecount + ", attributes=" + attributes + ", collection="
				+ collection + ", stocknum=" + stocknum + "]";
	}
}
