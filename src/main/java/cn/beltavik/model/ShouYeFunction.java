package cn.beltavik.model;

/**
 * A home page function entry: icon resource and name.
 */
public class ShouYeFunction {

	/**
	 * img is a drawable resource id, not an image URL.
	 */
	private int img;
	private String name;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
