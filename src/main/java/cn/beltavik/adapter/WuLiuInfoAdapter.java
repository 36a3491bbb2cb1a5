/*
 * Turns a list of logistics arrival records into timeline rows, each showing one record's current
 * place and time. getCount and getView read the constructor's list directly. Row 0 is styled as
 * the latest entry, with its own icon, a 30-by-30 size and red text.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.WuLiuInfoArriveAddr;

import java.util.List;

public class WuLiuInfoAdapter extends BaseAdapter {

	private List<WuLiuInfoArriveAddr> addrs;
	private Context context;

	public WuLiuInfoAdapter(List<WuLiuInfoArriveAddr> addrs, Context context) {
		this.addrs = addrs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return addrs.size();
	}

	@Override
	public Object getItem(int position) {
		return addrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and each call inflates a fresh row, so the row-0 styling below
		// never carries over onto a row for another position.
		View view = LayoutInflater.from(context).inflate(R.layout.activity_wuliuinfo_item, null);
		ImageView iv = view.findViewById(R.id.wuliuinfo_item_iv);
		TextView tv_nowAddr = view.findViewById(R.id.wuliuinfo_item_tv_nowAddr);
		TextView tv_time = view.findViewById(R.id.wuliuinfo_item_tv_time);
		WuLiuInfoArriveAddr addr = addrs.get(position);
		tv_nowAddr.setText(addr.getNowAddr());
		tv_time.setText(addr.getTime());

		if (position == 0) {
			 iv.setImageResource(R.drawable.timeline_have_logistics2x);
			  // The cast needs the icon's parent in the item layout to be a LinearLayout, and the
			  // sizes set here are raw pixels rather than density-scaled units.
			  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
	            layoutParams.width=30;
	            layoutParams.height=30;
	            iv.setLayoutParams(layoutParams);
	            tv_nowAddr.setTextColor(Color.parseColor("#e61e19"));
	            tv_time.setTextColor(Color.parseColor("#e61e19"));
		}
		return view;
	}

}
