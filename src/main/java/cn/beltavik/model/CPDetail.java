/*
 * Groups one dish image and name with a list of CPDetailProduct entries. The setter keeps the
 * given list reference itself, so later changes to that list show through the getter.
 */
package cn.beltavik.model;

import java.util.List;

public class CPDetail {

	private String dishesimage;
	private String dishesname;
	/**
	 * Null until setCpDetailProducts is called, because no default empty list is created.
	 */
	private List<CPDetailProduct> cpDetailProducts;
	
	public String getDishesimage() {
		return dishesimage;
	}
	public void setDishesimage(String dishesimage) {
		this.dishesimage = dishesimage;
	}
	public String getDishesname() {
		return dishesname;
	}
	public void setDishesname(String dishesname) {
		this.dishesname = dishesname;
	}
	public List<CPDetailProduct> getCpDetailProducts() {
		return cpDetailProducts;
	}
	public void setCpDetailProducts(List<CPDetailProduct> cpDetailProducts) {
		this.cpDetailProducts = cpDetailProducts;
	}
	
	
}
