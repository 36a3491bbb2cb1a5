/*
 * Plain holder of four string fields filled through setters; id and areaname can be read back
 * here, while pid and arealevel are only written.
 */
package cn.beltavik.model;

/**
 * A street or town under a county.
 */
public class ChildrenArea {

	private String id;
	private String pid;
	private String areaname;
	private String arealevel;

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
