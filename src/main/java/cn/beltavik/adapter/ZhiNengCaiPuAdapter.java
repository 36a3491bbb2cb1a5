/*
 * Shows recipe dishes as rows with an image and a dish name, reusing row views through a holder
 * kept in the view tag. Each bind creates a BitmapUtils with a fallback image and starts loading
 * the dish picture into the row's image view.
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
import cn.beltavik.model.ZhiNengCaiPu;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ZhiNengCaiPuAdapter extends BaseAdapter {

	private List<ZhiNengCaiPu> zhiNengCaiPus;
	private Context context;

	public ZhiNengCaiPuAdapter(List<ZhiNengCaiPu> zhiNengCaiPus, Context context) {
		this.zhiNengCaiPus = zhiNengCaiPus;
		this.context = context;
	}

	@Override
	public int getCount() {
		return zhiNengCaiPus.size();
	}

	@Override
	public Object getItem(int position) {
		return zhiNengCaiPus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();

			// Passing the parent with attachToRoot false lets the row take layout parameters from
			// the list without adding it to the list directly.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_zhinengcaipu_fragment_1, parent, false);
			viewHolder.image = convertView
					.findViewById(R.id.zncp_fragment_img);
			viewHolder.title = convertView
					.findViewById(R.id.zncp_fragment_txt);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ZhiNengCaiPu zhiNengCaiPu = zhiNengCaiPus.get(position);
		viewHolder.title.setText(zhiNengCaiPu.getDishesname());
		String dishesimage = zhiNengCaiPu.getDishesimage();

		// The loader gets its fallback image before display is called, so a failed load shows that
		// picture in the row.
		final BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
		bitmapUtils.display(viewHolder.image, dishesimage);
		return convertView;

	}

	class ViewHolder {

		ImageView image;
		TextView title;
		TextView content;

	}

}
