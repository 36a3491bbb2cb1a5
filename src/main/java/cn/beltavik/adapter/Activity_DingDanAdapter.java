/*
 * Lists the products of one order, each with an arrow that opens the review screen for that
 * product. The order passed at construction is shared by all rows. Each tap sends it together with
 * the row's product as serializable extras, under the keys the review screen reads.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_shop_plugin;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/** Products of the order under review; a row opens the review of that product. */
public class Activity_DingDanAdapter extends BaseAdapter {
	Context context;
	List<OrderProductData> list;
	OrderInfo orderInfo;
	BitmapUtils bitmapUtils;

	public Activity_DingDanAdapter(Context context, List<OrderProductData> list, OrderInfo orderInfo) {
		this.context = context;
		this.list = list;
		this.orderInfo = orderInfo;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_dingdan_item, null);
		}
		// Final so the tap listener keeps this row's product.
		final OrderProductData data = list.get(position);
		bitmapUtils.display(convertView.findViewById(R.id.activity_plugin_img), data.getProductimg());
		((TextView) convertView.findViewById(R.id.activity_plugin_txt)).setText(data.getProductname());
		// A new listener is set on every bind and replaces the one on a reused row, so a tap never
		// opens an earlier product.
		convertView.findViewById(R.id.iv_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_shop_plugin.class);
				intent.putExtra("orderInfo", orderInfo);
				intent.putExtra("product", data);
				// Started from the adapter's context. A context that is not an activity would need
				// a new-task flag to start it.
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
