/*
 * Fills a list of headline rows, each with an image loaded through BitmapUtils, a title, and a
 * detail view that opens Activity_WebView with the row's link as the "url" extra. A recycled view
 * is reused when it carries a huotou holder.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.model.HuoTouTiao;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class HuoTouTiao_Adapter extends BaseAdapter {
	Context context;
	List<HuoTouTiao> list;
	LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public HuoTouTiao_Adapter(Context context, List<HuoTouTiao> list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
		// Images that fail to load show this drawable instead.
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		huotou holder = null;
		// A recycled view without a tag is treated as new and inflated again, so the holder cast
		// below only meets views tagged here.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.huotoutiaos_adapter, null);
			holder = new huotou();
			holder.htt_info_img = convertView.findViewById(R.id.htt_info_img);
			holder.htt_info_txt = convertView.findViewById(R.id.htt_info_txt);
			holder.htt_info_detail = convertView.findViewById(R.id.htt_info_detail);
			convertView.setTag(holder);
		} else {
			holder = (huotou) convertView.getTag();
		}
		final HuoTouTiao info = list.get(position);
		String headimage = info.getHeadimage();
		bitmapUtils.display(holder.htt_info_img, headimage);
		holder.htt_info_txt.setText(info.getHeadtitle());
		// linkurl is captured on each bind, and a recycled row's listener is replaced with one for
		// its current item.
		final String linkurl = info.getLinkurl();
		holder.htt_info_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches start the same activity with the same extra, so an empty link is
				// passed on unchanged.
				if (TextUtils.isEmpty(linkurl)) {
					Intent intent = new Intent(context, Activity_WebView.class);
					intent.putExtra("url", linkurl);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context, Activity_WebView.class);
					intent.putExtra("url", linkurl);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the three child views so findViewById runs once per inflated row.
	 */
	static class huotou {
		ImageView htt_info_img;
		TextView htt_info_txt;
		TextView htt_info_detail;
	}

}
