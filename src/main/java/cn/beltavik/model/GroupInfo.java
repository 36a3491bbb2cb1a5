/*
 * Plain holder of a group's ID and name as strings, with no checks on either.
 */
package cn.beltavik.model;

/**
 * A chat group: id and name.
 */
public class GroupInfo {

	private String ID;
	private String name;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
