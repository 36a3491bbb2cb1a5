/*
 * Holds one county of the area tree: id, parent id, name and a level string. The two-argument
 * constructor sets only id and name, and pid and arealevel have setters but no getters.
 */
package cn.beltavik.wheel.model;

/**
 * A county or district of the area picker.
 */
public class County {

	private String id;
	private String pid;
	private String areaname;
	private String arealevel;

	public County() {
	}

	public County(String id, String areaname) {
		this.id = id;
		this.areaname = areaname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setArealevel(String arealevel) {
		this.arealevel = arealevel;
	}
}
