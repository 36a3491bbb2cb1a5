/*
 * Turns a list of order products into rows showing image, name, unit price and quantity. A row is
 * reused when the list passes one back. Every call rewrites all four fields, so a reused row never
 * keeps an earlier product's content.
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
import cn.beltavik.model.OrderProductData;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/** Product lines of one order: image, name, price and count. */
public class ActivityWdddLvAdapterItemAdapter extends BaseAdapter {
	Context context;
	List<OrderProductData> list;
	BitmapUtils bitmapUtils;

	public ActivityWdddLvAdapterItemAdapter(Context context, List<OrderProductData> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			// Inflated without a parent, so the layout root's own size attributes are not applied
			// and the row takes the list's defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_wddd_lv_adapter_item, null);
		}
		OrderProductData data = list.get(position);
		bitmapUtils.display(convertView.findViewById(R.id.activity_wddd_adapter_img), data.getProductimg());
		((TextView) convertView.findViewById(R.id.activity_wddd_adapter_title)).setText(data.getProductname());
		((TextView) convertView.findViewById(R.id.activity_wddd_adapter_price)).setText("￥" + data.getProductprice());
		((TextView) convertView.findViewById(R.id.activity_wddd_adapter_num)).setText("x" + data.getProductcount());
		return convertView;
	}
}
