/*
 * Supplies rows for a return-request list over GouWuChe items. It inflates the row layout and
 * caches its child views in a viewholder.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.GouWuChe;

import java.util.List;

public class SQ_Tuihuo_Adapter extends BaseAdapter {
	Context context;
	List<GouWuChe> list;
	LayoutInflater inflater;

	public SQ_Tuihuo_Adapter(Context context, List<GouWuChe> list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder vi = null;
		// A view is reused only when it carries a holder tag; otherwise the layout is inflated and
		// its controls are looked up once.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.activity_tuihuo_adapter, null);
			vi = new viewholder();
			vi.tuihuo_item_img = convertView.findViewById(R.id.tuihuo_item_img);
			vi.tuihuo_item_title = convertView.findViewById(R.id.tuihuo_item_title);
			vi.tuihuo_item_jiage = convertView.findViewById(R.id.tuihuo_item_jiage);
			vi.tuihuo_item_reduce = convertView.findViewById(R.id.tuihuo_item_reduce);
			vi.tuihuo_item_num = convertView.findViewById(R.id.tuihuo_item_num);
			vi.tuihuo_item_add = convertView.findViewById(R.id.tuihuo_item_add);
			vi.tuihuo_item_check = convertView.findViewById(R.id.tuihuo_item_check);
			convertView.setTag(vi);
		} else {
			vi = (viewholder) convertView.getTag();
		}
		// No item data is bound here: the row is returned as inflated or as recycled, whatever
		// position is asked for.
		return convertView;
	}

	/**
	 * The class is non-static, so each holder keeps a reference to its adapter. getView does not
	 * assign youhui_jiage or shifu_jiage, so holders it builds leave them null.
	 */
	class viewholder {
		ImageView tuihuo_item_img;
		TextView tuihuo_item_title;
		TextView tuihuo_item_jiage;
		TextView tuihuo_item_reduce;
		TextView tuihuo_item_num;
		TextView tuihuo_item_add;
		CheckBox tuihuo_item_check;
		TextView youhui_jiage;
		TextView shifu_jiage;
	}

}
