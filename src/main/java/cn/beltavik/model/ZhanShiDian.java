/*
 * Plain holder for one row: rmbtime as text, balancemoney as a double, and balancetype as an int
 * code that this class gives no meaning to.
 */
package cn.beltavik.model;

/**
 * A display-point ledger row: date, amount and kind.
 */
public class ZhanShiDian {

	private String rmbtime;
	private double balancemoney;
	private int balancetype;

	public String getRmbtime() {
		return rmbtime;
	}

	public void setRmbtime(String rmbtime) {
		this.rmbtime = rmbtime;
	}

	public double getBalancemoney() {
		return balancemoney;
	}

	public void setBalancemoney(double balancemoney) {
		this.balancemoney = balancemoney;
	}

	public int getBalancetype() {
		return balancetype;
	}

	public void setBalancetype(int balancetype) {
		this.balancetype = balancetype;
	}
}
