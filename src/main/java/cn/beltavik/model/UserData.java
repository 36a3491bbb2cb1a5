/*
 * Holds six strings, avatar, clubuserid, imaccount, impwd, rosecode and username, with plain
 * getters and setters and a toString that prints all six.
 */
package cn.beltavik.model;

public class UserData {

	private String avatar;
	private String clubuserid;
	/**
	 * This class is not Serializable, unlike DaShiZhiZhao, which also carries an imaccount, so it
	 * cannot go into an Intent through the Serializable putExtra overload.
	 */
	private String imaccount;
	private String impwd;
	private String rosecode;
	private String username;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getClubuserid() {
		return clubuserid;
	}

	public void setClubuserid(String clubuserid) {
		this.clubuserid = clubuserid;
	}

	public String getImaccount() {
		return imaccount;
	}

	public void setImaccount(String imaccount) {
		this.imaccount = imaccount;
	}

	public String getImpwd() {
		return impwd;
	}

	public void setImpwd(String impwd) {
		this.impwd = impwd;
	}

	public String getRosecode() {
		return rosecode;
	}

	public void setRosecode(String rosecode) {
		this.rosecode = rosecode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Builds the text by concatenation in field order, and a null field appears as null.
		return "UserData [avatar=" + avatar + ", clubuserid=" + clubuserid
				+ ", imaccount=" + imaccount + ", impwd=" + impwd
				+ ", rosecode=" + rosecode + ", username=" + username + "]";
	}

}
