/*
 * Carries one cart or favourite line as plain fields. Being Serializable, it can be put into an
 * Intent or Bundle whole.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * Cart or favourite line: product, SKU, price, count and stock; Serializable so a list of lines can go to the order screen.
 */
public class GouWuChe implements Serializable {

	/**
	 * count and inventory are separate ints; nothing in this class keeps count at or below
	 * inventory, so any code that changes count must check that itself.
	 */
	private int count;
	private int inventory;
	/**
	 * Price is text; parse it before multiplying by count.
	 */
	private String price;
	private String productcode;
	private String productimg;
	private String productname;
	private String skucode;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public String getProductimg() {
		return productimg;
	}

	public void setProductimg(String productimg) {
		this.productimg = productimg;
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
