/*
 * Fills the ranking list in the order the list holds it, one row per entry, with avatar, real
 * name, account name and paid amount in yuan. The image loader falls back to the default avatar
 * both for an empty avatar URL and for an image that fails to load.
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
import cn.beltavik.model.PaiHangbang_listview;

import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Ranking rows in board order: avatar, name, account and earnings.
 */
public class Activity_Paihangbang_adapter extends BaseAdapter {
	List<PaiHangbang_listview> list;
	LayoutInflater inflater;
	BitmapUtils bitmapUtils;
	/**
	 * Always two decimals with at least one integer digit, e.g. 1234.5 shows 1234.50元 and 0.456
	 * shows 0.46元.
	 */
	DecimalFormat df = new DecimalFormat("#0.00");

	public Activity_Paihangbang_adapter(Context context, List<PaiHangbang_listview> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_touxiang2x);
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
			// Reused rows are rewritten in full below, including the avatar.
			convertView = inflater.inflate(R.layout.activity_paihangbang_adapter, null);
		}
		PaiHangbang_listview p = list.get(position);
		ImageView touxiang = convertView.findViewById(R.id.activity_paihangbang_touxiang);
		// An empty URL skips the loader and sets the default image directly.
		if (p.getAvatar().isEmpty()) {
			touxiang.setImageResource(R.drawable.img_touxiang2x);
		} else {
			bitmapUtils.display(touxiang, p.getAvatar());
		}
		((TextView) convertView.findViewById(R.id.activity_paihangbang_txt)).setText(p.getRealname());
		((TextView) convertView.findViewById(R.id.activity_paihangbang_phone)).setText(p.getExusername());
		((TextView) convertView.findViewById(R.id.activity_paihangbang_money)).setText(df.format(p.getPaymoney()) + "元");
		return convertView;
	}
}
