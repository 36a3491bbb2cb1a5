/*
 * Serializable description of one product: expressmoney, name, title, an image list, a list of
 * SKUs, a set of attribute names and a map from each name to its set of values. No method here
 * builds attrNameSet or attrMap from skudatas. They hold whatever their setters are given, and
 * productInfoSkudata is a single SKU that is also set only from outside.
 */
package cn.beltavik.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 产品介绍
 *
 */
public class ProductInfo implements Serializable {

	/**
	 * 快递费用
	 */
	private String expressmoney;

	/**
	 * 产品名称
	 */
	private String productname;

	/**
	 * 产品介绍
	 */
	private String producttitle;

	/**
	 * 介绍图片集合
	 */
	private List<String> images;

	/**
	 * 商品规格集合
	 */
	private List<ProductInfoSkudata> skudatas;

	/**
	 * 属性名称集合
	 */
	private HashSet<String> attrNameSet;

	/**
	 * 商品属性Map
	 */
	private HashMap<String, HashSet<String>> attrMap;

	/**
	 * Independent of skudatas, and nothing checks that this entry appears in that list.
	 */
	private ProductInfoSkudata productInfoSkudata;

	/**
	 * 商品编码
	 */
	private String pcode;

	public String getExpressmoney() {
		return expressmoney;
	}

	public void setExpressmoney(String expressmoney) {
		this.expressmoney = expressmoney;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getProducttitle() {
		return producttitle;
	}

	public void setProducttitle(String producttitle) {
		this.producttitle = producttitle;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<ProductInfoSkudata> getSkudatas() {
		return skudatas;
	}

	public void setSkudatas(List<ProductInfoSkudata> skudatas) {
		this.skudatas = skudatas;
	}

	public HashSet<String> getAttrNameSet() {
		return attrNameSet;
	}

	public void setAttrNameSet(HashSet<String> attrNameSet) {
		this.attrNameSet = attrNameSet;
	}

	public HashMap<String, HashSet<String>> getAttrMap() {
		// Returns the stored map itself, so a caller that adds or removes entries changes this
		// object's state.
		return attrMap;
	}

	public void setAttrMap(HashMap<String, HashSet<String>> attrMap) {
		this.attrMap = attrMap;
	}

	public ProductInfoSkudata getProductInfoSkudata() {
		return productInfoSkudata;
	}

	public void setProductInfoSkudata(ProductInfoSkudata productInfoSkudata) {
		this.productInfoSkudata = productInfoSkudata;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	@Override
	public String toString() {
		// Nested collections and productInfoSkudata print through their own toString, so the text
		// grows with the number of SKUs. HashSet and HashMap iteration order is unspecified, so
		// attribute names can print in any order.
		return "ProductInfo [expressmoney=" + expressmoney + ", productname=" + productname + ", producttitle="
				+ producttitle + ", images=" + images + ", skudatas=" + skudatas + ", attrNameSet=" + attrNameSet
				+ ", attrMap=" + attrMap + ", productInfoSkudata=" + productInfoSkudata + ", pcode=" + pcode + "]";
	}
}
