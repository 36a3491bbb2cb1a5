/*
 * Plain holder for one entry. img is stored as an int while num, price and txt are strings, so the
 * count and price need parsing before any arithmetic.
 */
package cn.beltavik.model;

/**
 * A share-reward entry: picture resource, name, price and count.
 */
public class Enjoy_Youli {

	private int img;
	private String num;
	private String price;
	private String txt;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}
}
