/*
 * Holds one category code, two image strings for its normal and selected states, a defaulttype
 * string and a product name. Each has a plain getter and setter, and toString prints all five
 * fields.
 */
package cn.beltavik.model;

/**
 * 产品分类对象
 */
public class ProductCategory {

	/**
	 * 分类Code
	 */
	private String categorycode;

	/**
	 * 正常时显示的图片
	 */
	private String defaultimg;
	/**
	 * Free text with no checked values. Nothing in this class reads it to choose between
	 * defaultimg and selectedimg.
	 */
	private String defaulttype;
	private String productname;
	
	/**
	 * 选中时显示的图片
	 */
	private String selectedimg;
	public String getCategorycode() {
		return categorycode;
	}
	public void setCategorycode(String categorycode) {
		this.categorycode = categorycode;
	}
	public String getDefaultimg() {
		return defaultimg;
	}
	public void setDefaultimg(String defaultimg) {
		this.defaultimg = defaultimg;
	}
	public String getDefaulttype() {
		return defaulttype;
	}
	public void setDefaulttype(String defaulttype) {
		this.defaulttype = defaulttype;
	}
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getSelectedimg() {
		return selectedimg;
	}
	public void setSelectedimg(String selectedimg) {
		this.selectedimg = selectedimg;
	}
	@Override
	public String toString() {
		// Null fields print as the word null.
		return "ProductCategory [categorycode=" + categorycode + ", defaultimg=" + defaultimg + ", defaulttype="
				+ defaulttype + ", productname=" + productname + ", selectedimg=" + selectedimg + "]";
	}
	
	
	
	
}
