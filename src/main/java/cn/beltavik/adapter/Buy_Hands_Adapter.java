/*
 * Shows BuyHands records as rows with a product name, the remaining and total counts each followed
 * by 袋, and a TextProgressBar filled with the sold percentage. Rows reuse a holder stored as the
 * view's tag.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.BuyHands;
import cn.beltavik.model.TextProgressBar;

import java.util.List;

public class Buy_Hands_Adapter extends BaseAdapter {
	List<BuyHands> list;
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

	public Buy_Hands_Adapter(Context context, List<BuyHands> list) {
		super();
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder viewholder = null;
		// A view lacking a holder tag is inflated fresh and tagged; a recycled one keeps its
		// holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.activity_cgxzs_adapter,null);
			viewholder = new viewholder();
			viewholder.cgzs_adapter_name = convertView.findViewById(R.id.cgzs_adapter_name);
			viewholder.cgzs_shengyu_num = convertView.findViewById(R.id.cgzs_shengyu_num);
			viewholder.cgzs_buy_num = convertView.findViewById(R.id.cgzs_buy_num);
			viewholder.pb = convertView.findViewById(R.id.cgzs_jindu);
			convertView.setTag(viewholder);
		}
		viewholder = (viewholder) convertView.getTag();
		BuyHands info = list.get(position);
		viewholder.cgzs_adapter_name.setText(info.getProudtname());
		// Both counts are ints; they are shown as text and also feed the percentage below.
		int surpluscount = info.getSurpluscount();
		viewholder.cgzs_shengyu_num.setText(surpluscount+"袋");
		int numcount = info.getNumcount();
		viewholder.cgzs_buy_num.setText(numcount+"袋");
		// percentage already sold
		int num;
		// Example: total 200, remaining 50 gives (200-50)*100/200 = 75; integer division rounds
		// down, and a total of zero shows no progress.
		num = numcount == 0 ? 0 : (numcount-surpluscount)*100/numcount;
		viewholder.pb.setProgress(num);
		// Disabled on every bind, so fresh and recycled rows end in the same state.
		viewholder.pb.setEnabled(false);
		return convertView;
	}

	static class viewholder {
		TextView cgzs_adapter_name;
		TextView cgzs_shengyu_num;
		TextView cgzs_buy_num;
		TextProgressBar pb;
		
	}
}
