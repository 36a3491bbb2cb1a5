/*
 * Shows system notification messages by binding each MessageInfo's day time, title and text to a
 * row. A viewholder caches the three TextViews, so recycled rows skip the lookups.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.MessageInfo;

import java.util.List;

public class Notify_System_Adapter extends BaseAdapter {
	Context context;
	List<MessageInfo> list;
	LayoutInflater inflater;

	
	public Notify_System_Adapter(Context context, List<MessageInfo> list) {
		super();
		this.context = context;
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder vi = null;
		// Views lacking a tag are inflated again, so only views tagged by this adapter are reused.
		if (convertView == null || convertView.getTag() == null) {
			vi = new viewholder();
			convertView = inflater.inflate(R.layout.activity_xitongzz_adapter, null);
			vi.xttz_adapter_time = convertView.findViewById(R.id.xttz_adapter_time);
			vi.xttz_adapter_title = convertView.findViewById(R.id.xttz_adapter_title);
			vi.xttz_adapter_txt = convertView.findViewById(R.id.xttz_adapter_txt);
			convertView.setTag(vi);
		} else {
			vi = (viewholder) convertView.getTag();
		}
		// All three fields are set on every bind, so no text from a previous item stays on a
		// recycled row.
		MessageInfo message = list.get(position);
		vi.xttz_adapter_time.setText(message.getDayTime());
		vi.xttz_adapter_title.setText(message.getTitle());
		vi.xttz_adapter_txt.setText(message.getText());
		return convertView;
	}

	static class viewholder {
		TextView xttz_adapter_time;
		TextView xttz_adapter_title;
		TextView xttz_adapter_txt;
	}

}
