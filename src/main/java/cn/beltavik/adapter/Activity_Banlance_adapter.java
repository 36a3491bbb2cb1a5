/*
 * Shows balance records grouped by day, reusing the coin adapter's header rows and view-type logic
 * and replacing only the record row. Here the sign and icon depend on usetype, not on whether the
 * amount is positive.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.CategoryEntity;
import cn.beltavik.model.Huobi_Listview_Item;

import java.text.DecimalFormat;
import java.util.List;

/** Balance records by day: a date header row, then the day's records (usetype 2 is income, else spending). */
public class Activity_Banlance_adapter extends Activity_Huobi_adapter {

	public Activity_Banlance_adapter(Context context, List<CategoryEntity> list) {
		super(context, list);
	}

	@Override
	protected View recordRow(Huobi_Listview_Item item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_wode_balance_adapter_item, parent, false);
		}
		// Only usetype 2 counts as income; every other value shows a minus and the reduce icon.
		// The amount always has two decimals, e.g. 5 gives +5.00 and 3.456 gives -3.46.
		boolean income = item.getUsetype() == 2;
		((TextView) convertView.findViewById(R.id.activity_balance_adapter_style)).setText(item.getDetails());
		((TextView) convertView.findViewById(R.id.activity_balance_adapter_price))
				.setText((income ? "+" : "-") + new DecimalFormat("0.00").format(item.getHbuse()));
		((ImageView) convertView.findViewById(R.id.activity_balance_adapter_fuhao))
				.setImageResource(income ? R.drawable.add2x : R.drawable.reduce2x);
		return convertView;
	}
}
