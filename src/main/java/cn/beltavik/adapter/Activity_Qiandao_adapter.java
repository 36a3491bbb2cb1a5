/*
 * Lists check-in history, one row per entry, showing the check-in time and the coins earned as the
 * model gives them.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.Qiandao;

import java.util.List;

/**
 * Check-in days: the date of each check-in and the coins it gave.
 */
public class Activity_Qiandao_adapter extends BaseAdapter {
	List<Qiandao> list;
	LayoutInflater inflater;

	public Activity_Qiandao_adapter(Context context, List<Qiandao> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			// Reused rows are overwritten on every bind, so no earlier entry's text remains.
			convertView = inflater.inflate(R.layout.activity_qiandao_listview, null);
		}
		Qiandao q = list.get(position);
		((TextView) convertView.findViewById(R.id.qiandao_listview_time)).setText(q.getSigntime());
		((TextView) convertView.findViewById(R.id.qiandao_listview_jinbi)).setText("+" + q.getObtionvalue());
		return convertView;
	}
}
