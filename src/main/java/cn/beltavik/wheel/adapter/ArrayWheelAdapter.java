package cn.beltavik.wheel.adapter;

import android.content.Context;

/**
 * Wheel adapter over an array; each item is shown as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		// The array is kept as passed, not copied.
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		// A null element shows as the text "null".
		return String.valueOf(items[index]);
	}
}
