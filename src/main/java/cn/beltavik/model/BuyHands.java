package cn.beltavik.model;

import java.io.Serializable;

/**
 * Fields are package-private, so other classes in cn.beltavik.model can read and write them directly,
 * bypassing the setters.
 */
public class BuyHands implements Serializable{
	String proudtname;
	int numcount;
	int surpluscount;
	public int getNumcount() {
		return numcount;
	}
	public void setNumcount(int numcount) {
		this.numcount = numcount;
	}
	public String getProudtname() {
		return proudtname;
	}
	public void setProudtname(String proudtname) {
		this.proudtname = proudtname;
	}
	public int getSurpluscount() {
		return surpluscount;
	}
	public void setSurpluscount(int surpluscount) {
		this.surpluscount = surpluscount;
	}

}
