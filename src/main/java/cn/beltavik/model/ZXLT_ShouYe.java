package cn.beltavik.model;

import java.io.Serializable;

/**
 * A forum plate on the forum home; Serializable so it can open the plate screen.
 */
public class ZXLT_ShouYe implements Serializable {

	/**
	 * The forum home fills this from platecode, plateimg, platename and platedescribe; title holds
	 * platename and neirong holds platedescribe.
	 */
	private String platecode;
	private String img;
	private String title;
	private String neirong;

	public String getPlatecode() {
		return platecode;
	}

	public void setPlatecode(String platecode) {
		this.platecode = platecode;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNeirong() {
		return neirong;
	}

	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}
}
