/*
 * Holds a logistics company's code, name and type as strings. Only the name can be read back here;
 * the other two can only be set.
 */
package cn.beltavik.model;

/**
 * A logistics company that returns can be sent with.
 */
public class WuLiuInfo {

	private String logistics_code;
	private String logistics_name;
	private String logistics_type;

	public void setLogistics_code(String logistics_code) {
		this.logistics_code = logistics_code;
	}

	public String getLogistics_name() {
		return logistics_name;
	}

	public void setLogistics_name(String logistics_name) {
		this.logistics_name = logistics_name;
	}

	public void setLogistics_type(String logistics_type) {
		this.logistics_type = logistics_type;
	}
}
