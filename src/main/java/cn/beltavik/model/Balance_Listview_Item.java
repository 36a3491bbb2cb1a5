/*
 * Serializable row holder with four private fields, each reached only through a plain getter and
 * setter pair with no checks or defaults.
 */
package cn.beltavik.model;

import java.io.Serializable;

//时间地址结算界面手机点击弹出的listview item
public class Balance_Listview_Item implements Serializable {
	private String style;
	private String ddh;
	private int fuhao;
	/**
	 * Stored as a String, not a number, and no parsing or format check is done here.
	 */
	private String price;
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getDdh() {
		return ddh;
	}
	public void setDdh(String ddh) {
		this.ddh = ddh;
	}
	public int getFuhao() {
		return fuhao;
	}
	public void setFuhao(int fuhao) {
		this.fuhao = fuhao;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	
}
