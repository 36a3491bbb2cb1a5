/*
 * Shows Wode_Zhixiao_listview records as text rows: a time, a phone value, and two amounts, each
 * followed by the yuan sign 元. add appends more records and calls notifyDataSetChanged so the
 * attached list redraws. getView recycles rows through a holder kept in the view tag.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.Wode_Zhixiao_listview;

import java.util.ArrayList;
import java.util.List;

public class Activity_wodezhixiao_Adapter extends BaseAdapter {
	List<Wode_Zhixiao_listview> list;
	Context context;
	LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	public Activity_wodezhixiao_Adapter(Context context,
			List<Wode_Zhixiao_listview> list) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Creates the list on first use if the constructor got null, then appends and notifies. The
	 * lists argument must be non-null for addAll.
	 */
	public void add(List<Wode_Zhixiao_listview> lists) {
		if (list == null) {
			list = new ArrayList<Wode_Zhixiao_listview>();
		}
		list.addAll(lists);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// Throws while the list is still null, so a null constructor argument needs an add call
		// before the adapter is shown.
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder viewholder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.activity_wode_zhixiao_adapter, null);
			viewholder = new viewholder();
			viewholder.activity_wode_zhixiao_time = convertView.findViewById(R.id.activity_wode_zhixiao_time);
			viewholder.activity_wode_zhixiao_phone = convertView.findViewById(R.id.activity_wode_zhixiao_phone);
			viewholder.activity_wode_zhixiao_dingdan = convertView.findViewById(R.id.activity_wode_zhixiao_dingdan);
			viewholder.activity_wode_zhixiao_fanlie = convertView.findViewById(R.id.activity_wode_zhixiao_fanlie);
			convertView.setTag(viewholder);

		}
		// Holder read back from the tag, whether the row was just inflated or recycled.
		viewholder = (viewholder) convertView.getTag();
		Wode_Zhixiao_listview in = list.get(position);
		viewholder.activity_wode_zhixiao_time.setText(in.getTime());
		viewholder.activity_wode_zhixiao_phone.setText(in.getPhone());
		// Amounts are concatenated as given; for example, 12.5 shows as 12.5元.
		viewholder.activity_wode_zhixiao_dingdan.setText(in.getDingdane()+"元");
		viewholder.activity_wode_zhixiao_fanlie.setText(in.getFanlie()+"元");
		return convertView;
	}

	static class viewholder {
		TextView activity_wode_zhixiao_time;
		TextView activity_wode_zhixiao_phone;
		TextView activity_wode_zhixiao_dingdan;
		TextView activity_wode_zhixiao_fanlie;
	}
}
