/*
 * Plain holder for one ledger row. hbuse is a double amount, and httype and usetype are int codes
 * whose meanings this class does not define.
 */
package cn.beltavik.model;

/**
 * One ledger row (coins, points or balance): description, amount, kind and direction.
 */
public class Huobi_Listview_Item {

	private String details;
	/**
	 * As a double, a sum of many amounts can carry binary rounding error, so format it before
	 * display.
	 */
	private double hbuse;
	private int httype;
	private int usetype;

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public double getHbuse() {
		return hbuse;
	}

	public void setHbuse(double hbuse) {
		this.hbuse = hbuse;
	}

	public int getHttype() {
		return httype;
	}

	public void setHttype(int httype) {
		this.httype = httype;
	}

	public int getUsetype() {
		return usetype;
	}

	public void setUsetype(int usetype) {
		this.usetype = usetype;
	}
}
