package cn.beltavik.wheel.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {

	int getItemsCount();

	/**
	 * WheelView asks for every index when measuring and for visible indexes when drawing, always
	 * within 0 to getItemsCount()-1.
	 */
	CharSequence getItemText(int index);
}
