/*
 * A LitePal model: extending DataSupport gives each instance save and query support, and LitePal
 * maps each field to a column. All fields are strings. messageId, type and account have setters
 * only.
 */
package cn.beltavik.model;

import org.litepal.crud.DataSupport;

/**
 * A pushed message kept in the LitePal table MessageInfo, one row per message and account.
 */
public class MessageInfo extends DataSupport {

	private String messageId;
	private String title;
	private String type;
	/**
	 * The field name becomes the column name, so renaming imageurs changes the stored table.
	 */
	private String imageurs;
	private String link;
	private String account;
	/**
	 * Stored as text, so ordering rows by dayTime sorts by characters, not by time.
	 */
	private String dayTime;
	private String text;

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageurs() {
		return imageurs;
	}

	public void setImageurs(String imageurs) {
		this.imageurs = imageurs;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDayTime() {
		return dayTime;
	}

	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
