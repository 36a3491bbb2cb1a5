package cn.beltavik.model;

/**
 * A scratch card result: prize level and its name.
 */
public class GuaGuaka_info {

	private int level;
	private String name;

	/**
	 * The values are fixed at construction, and nothing here changes them.
	 */
	public GuaGuaka_info(int level, String name) {
		this.level = level;
		this.name = name;
	}
}
