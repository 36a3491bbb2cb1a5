/*
 * Plain pair of recipeplatecode and recipname strings with getters and setters. Unlike
 * DaShiZhiZhao, which has the same two fields, it is not Serializable.
 */
package cn.beltavik.model;

/**
 * 大师属性类
 *
 */
public class DaShiType {

	private String recipeplatecode;
	private String recipname;
	public String getRecipeplatecode() {
		return recipeplatecode;
	}
	public void setRecipeplatecode(String recipeplatecode) {
		this.recipeplatecode = recipeplatecode;
	}
	public String getRecipname() {
		return recipname;
	}
	public void setRecipname(String recipname) {
		this.recipname = recipname;
	}
}
