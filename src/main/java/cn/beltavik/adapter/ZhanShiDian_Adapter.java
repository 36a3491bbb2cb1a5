/*
 * Lists balance records as rows with a date, an amount and a plus or minus icon chosen from the
 * record's balance type. Rows are recycled through a holder stored in the view tag whenever
 * convertView is non-null.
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
import cn.beltavik.model.ZhanShiDian;

import java.util.List;

public class ZhanShiDian_Adapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	List<ZhanShiDian> list;

	public ZhanShiDian_Adapter(Context context, List<ZhanShiDian> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder viewHolder;
		// Only a null convertView is inflated; any reused view is expected to carry the holder set
		// when it was first inflated.
		if (convertView == null) {
			viewHolder = new viewholder();

			convertView = inflater.inflate(R.layout.zhanshidian_item, null);

			viewHolder.zhanshidian_date = convertView.findViewById(R.id.zhanshidian_date);
			viewHolder.zhanshidian_fuhao = convertView.findViewById(R.id.zhanshidian_fuhao);
			viewHolder.zhanshidian_price = convertView.findViewById(R.id.zhanshidian_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (viewholder) convertView.getTag();
		}

		ZhanShiDian info = list.get(position);
		viewHolder.zhanshidian_date.setText(info.getRmbtime());
		// Appending an empty string turns the amount into a CharSequence, so setText displays the
		// value whatever its numeric type.
		viewHolder.zhanshidian_price.setText(info.getBalancemoney() + "");

		// Type -1 selects the minus icon and type 2 the plus icon; other values leave the icon as
		// it is.
		if (info.getBalancetype() == -1) {
			viewHolder.zhanshidian_fuhao.setImageResource(R.drawable.reduce2x);
		} else if (info.getBalancetype() == 2) {
			viewHolder.zhanshidian_fuhao.setImageResource(R.drawable.add2x);
		}

		return convertView;
	}

	class viewholder {
		ImageView zhanshidian_fuhao;
		TextView zhanshidian_date, zhanshidian_price;
	}

}
