/*
 * Feeds a ListView one row per Qiandaolingbi, showing only that item's text. The list passed in is
 * stored, not copied, so later changes to it show once the adapter is notified.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.Qiandaolingbi;

import java.util.List;

/**
 * The coin rules, one text per row.
 */
public class Qiandao_lingbi_adapter extends BaseAdapter {
	List<Qiandaolingbi> list;
	LayoutInflater inflater;

	public Qiandao_lingbi_adapter(Context context, List<Qiandaolingbi> list) {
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
		// The row position doubles as the id, so an id no longer names the same item after the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered; a recycled row still gets its text reset
		// on the next line.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qiandao_lingbi_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.qiandao_lingbi_txt)).setText(list.get(position).getTxt());
		return convertView;
	}
}
