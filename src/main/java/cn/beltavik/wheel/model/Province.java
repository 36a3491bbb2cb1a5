/*
 * Holds one province of the area tree: id, parent id, name, a level string and its list of City
 * children. pid and arealevel can be set but have no getter here, so only id, name and cities can
 * be read back.
 */
package cn.beltavik.wheel.model;

import java.util.List;

/**
 * A province of the area picker with its cities.
 */
public class Province {

	private String id;
	private String pid;
	private String areaname;
	private String arealevel;
	private List<City> cities;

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

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}
}
