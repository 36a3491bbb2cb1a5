/*
 * Shows dated records as one flat list of header rows and record rows. It uses two view types, so
 * the list only hands back a row of the same kind for reuse. Each CategoryEntity is either a
 * header with a title (type 0) or a wrapper around one record. getView picks the layout, and
 * recordRow fills a record row; subclasses can replace it.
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
import cn.beltavik.model.CategoryEntity;
import cn.beltavik.model.Huobi_Listview_Item;

import java.text.DecimalFormat;
import java.util.List;

/** Coin and points records by day: a date header row, then the day's records (signed amounts). */
public class Activity_Huobi_adapter extends BaseAdapter {
	private List<CategoryEntity> list;
	protected LayoutInflater inflater;

	public Activity_Huobi_adapter(Context context, List<CategoryEntity> list) {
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type is used as the view-type index, so it must be 0 or 1 to stay within
		// getViewTypeCount.
		return list.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryEntity entity = list.get(position);
		if (entity.getType() == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_huobi_listview_adapter_title, parent, false);
			}
			((TextView) convertView.findViewById(R.id.activity_huobi_adapter_title)).setText(entity.getTitle());
			return convertView;
		}
		return recordRow(entity.getItem(), convertView, parent);
	}

	/** One record's row. */
	protected View recordRow(Huobi_Listview_Item item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_huobi_listview_adapter_item, parent, false);
		}
		// A positive amount gets a plus, a negative one keeps the minus from formatting, and zero
		// gets neither. The 0.## pattern drops trailing zeros, so 12.50 shows +12.5 and -2.456
		// shows -2.46. Zero takes the add icon.
		double amount = item.getHbuse();
		((TextView) convertView.findViewById(R.id.activity_huobi_adapter_ddh)).setText(item.getDetails());
		((TextView) convertView.findViewById(R.id.activity_huobi_adapter_price))
				.setText((amount > 0 ? "+" : "") + new DecimalFormat("0.##").format(amount));
		((ImageView) convertView.findViewById(R.id.activity_huobi_adapter_fuhao))
				.setImageResource(amount < 0 ? R.drawable.reduce2x : R.drawable.add2x);
		return convertView;
	}
}
