/*
 * Plain holder of one post, every field a string, including isessence and readcount.
 */
package cn.beltavik.model;

/**
 * A forum post in a plate list.
 */
public class ZaiXianLunTan {

	/**
	 * isessence is text, not a boolean, so a flag test has to compare strings.
	 */
	private String isessence;
	private String postedcode;
	private String publishtime;
	/**
	 * readcount is a string; parse it before comparing counts, because as text "9" sorts after
	 * "10".
	 */
	private String readcount;
	private String title;
	private String username;

	public String getIsessence() {
		return isessence;
	}

	public void setIsessence(String isessence) {
		this.isessence = isessence;
	}

	public String getPostedcode() {
		return postedcode;
	}

	public void setPostedcode(String postedcode) {
		this.postedcode = postedcode;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getReadcount() {
		return readcount;
	}

	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
