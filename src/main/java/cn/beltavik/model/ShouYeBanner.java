/*
 * Holds four strings for a banner. ShouYeBannerViewPagerAdapter reads imgurl for the picture and
 * linkurl for the page a tap opens, while title and text can only be set.
 */
package cn.beltavik.model;

/**
 * A home page banner or activity picture with its link.
 */
public class ShouYeBanner {

	private String title;
	private String text;
	private String imgurl;
	private String linkurl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
}
