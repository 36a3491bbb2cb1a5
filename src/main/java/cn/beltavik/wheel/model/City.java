/*
 * Holds one city of a province–city–county tree: id, parent id, name, a level string and its list
 * of County children. pid and arealevel can be set but have no getter here.
 */
package cn.beltavik.wheel.model;

import java.util.List;

/**
 * A city of the area picker with its counties.
 */
public class City {

	private String id;
	private String pid;
	private String areaname;
	private String arealevel;
	private List<County> counties;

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

	public List<County> getCounties() {
		return counties;
	}

	public void setCounties(List<County> counties) {
		this.counties = counties;
	}
}
