/*
 * Holds a recipe's code, description, image address and name as strings. Being Serializable, a
 * whole list of recipes can be written out and read back.
 */
package cn.beltavik.model;

import java.io.Serializable;

/**
 * A recipe; Serializable for the cached home page list.
 */
public class ZhiNengCaiPu implements Serializable {

	/**
	 * dishescode is the value ShouYeCaiPuAdapter sends as the "dishescode" extra; the name and
	 * image fill that adapter's row.
	 */
	private String dishescode;
	private String dishesdescribe;
	private String dishesimage;
	private String dishesname;

	public String getDishescode() {
		return dishescode;
	}

	public void setDishescode(String dishescode) {
		this.dishescode = dishescode;
	}

	public String getDishesdescribe() {
		return dishesdescribe;
	}

	public void setDishesdescribe(String dishesdescribe) {
		this.dishesdescribe = dishesdescribe;
	}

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
}
