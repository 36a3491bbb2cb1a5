/*
 * Lists the products being checked out and lets the buyer change each quantity with minus and plus
 * buttons. Each button calls change, which bounds the new count and updates the item. It then
 * adjusts the static total on Activity_Commit_Dingdan and calls back into that activity before
 * redrawing the list. The adapter must be built with that activity as its context, because change
 * casts to it.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.model.GouWuChe;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/** Products of the checkout: image, name, price and a count the buyer can still change. */
public class Activity_commit_dingdan extends BaseAdapter {
	Context context;
	List<GouWuChe> list;
	LayoutInflater inflater;
	BitmapUtils bitmapUtils;

	public Activity_commit_dingdan(Context context, List<GouWuChe> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so the listeners set below never carry over from
		// another item.
		convertView = inflater.inflate(R.layout.activity_commit_dingdan_item, null);
		final GouWuChe car = list.get(position);
		bitmapUtils.display(convertView.findViewById(R.id.commit_dingdan_item_img), car.getProductimg());
		((TextView) convertView.findViewById(R.id.commit_dingdan_item_title)).setText(car.getProductname());
		((TextView) convertView.findViewById(R.id.commit_dingdan_item_jiage)).setText(car.getPrice());
		((TextView) convertView.findViewById(R.id.commit_dingdan_item_num)).setText(String.valueOf(car.getCount()));
		convertView.findViewById(R.id.commit_dingdan_item_reduce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				change(car, -1);
			}
		});
		convertView.findViewById(R.id.commit_dingdan_item_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				change(car, 1);
			}
		});
		return convertView;
	}

	/** A new count changes the total, so the promotions are asked again. */
	private void change(GouWuChe car, int step) {
		int count = car.getCount() + step;
		// Counts below 1 are refused, and an inventory of 0 or less sets no upper limit. With
		// inventory 3 and count 3, plus is ignored.
		if (count < 1 || (car.getInventory() > 0 && count > car.getInventory())) {
			return;
		}
		car.setCount(count);
		// The price must parse as a number. The total is rounded to cents after each step, e.g.
		// 25.10 plus a 12.35 item gives 37.45.
		Activity_Commit_Dingdan.allMoney = Math.round((Activity_Commit_Dingdan.allMoney + step * Double.parseDouble(car.getPrice())) * 100) / 100.0;
		Activity_Commit_Dingdan activity = (Activity_Commit_Dingdan) context;
		// Both calls come only after the static total has been updated.
		activity.setAllMoney();
		activity.getSales();
		notifyDataSetChanged();
	}
}
