/*
 * Binds a list of Shop_Jieshao records to list rows. Each row shows an avatar, a name, a star
 * rating, the record's text, an optional reply, and a strip of images built while the row is
 * bound. Rows are recycled through a Holedview stored as the view's tag. Images are handed to
 * xUtils BitmapUtils by URL. Any field a row may change is reset on every bind, so a recycled row
 * does not keep the last item's state.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.Shop_Jieshao;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Activity_shopxiangqing_listview_adpter extends BaseAdapter {
	/**
	 * Backing rows, read by getCount, getItem and getView. It must be non-null by the time the
	 * list view first asks for a count.
	 */
	List<Shop_Jieshao> list;
	Context context;
	LayoutInflater inflater;

	public Activity_shopxiangqing_listview_adpter(Context context,
			List<Shop_Jieshao> list) {
		super();
		this.context = context;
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
		// Every row reports id 0, so ids do not tell rows apart; only the position does.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holedview holed = null;
		// A view without a holder tag is inflated fresh and given one. Inflating with a null
		// parent drops the row root's own layout params.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(
					R.layout.activity_shopxiangqing_listview_adapter, null);
			holed = new Holedview();
			holed.activity_shopxiangqing_listview_adapter_touxiang = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_touxiang);
			holed.activity_shopxiangqing_listview_adapter_name = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_name);
			holed.activity_shopxiangqing_listview_adapter_time = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_time);
			holed.activity_shopxiangqing_listview_adapter_pingfen = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_pingfen);
			holed.activity_shopxiangqing_listview_adapter_huoju = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_huoju);
			holed.activity_shopxiangqing_listview_adapter_neirong = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_neirong);
			holed.activity_shopxiangqing_listview_adapter_jieshi = convertView
					.findViewById(R.id.activity_shopxiangqing_listview_adapter_jieshi);
			holed.ll_images = convertView
					.findViewById(R.id.ll_images);
			convertView.setTag(holed);
		}
		// Read back from the tag for both fresh and recycled rows, so the code below always works
		// on the current row's views.
		holed = (Holedview) convertView.getTag();

		Shop_Jieshao ls = list.get(position);
		String text = ls.getText();
		if (TextUtils.isEmpty(text)) {
			holed.activity_shopxiangqing_listview_adapter_jieshi
					.setVisibility(View.GONE);
		}

		BitmapUtils bitmapUtils = new BitmapUtils(context);
		String headportrait = ls.getHeadportrait();

		// An empty avatar URL falls back to the bundled drawable. Without this branch, a recycled
		// row would keep the previous item's avatar.
		if (!TextUtils.isEmpty(headportrait)) {
			bitmapUtils
					.display(
							holed.activity_shopxiangqing_listview_adapter_touxiang,
							headportrait);
		}else{
			holed.activity_shopxiangqing_listview_adapter_touxiang.setImageResource(R.drawable.img_touxiang2x);
		}

		// 11-character names are treated as phone numbers and masked
		String iphone = ls.getName();
		// Example: "ABCDEFGHIJK" becomes "ABC" + "****" + "HIJK", which is "ABC****HIJK", so
		// characters 3 to 6 are hidden. getName must not return null, because length() is called
		// on it.
		if (iphone.length() == 11) {
			StringBuilder sb = new StringBuilder();
			String substring = iphone.substring(0, 3);
			sb.append(substring).append("****").append(
					iphone.substring(7, iphone.length()));
			holed.activity_shopxiangqing_listview_adapter_name.setText(sb.toString());
		} else {
			holed.activity_shopxiangqing_listview_adapter_name.setText(iphone);
		}

		// An empty or absent score shows no stars; any other score must parse as a float.
		float score = TextUtils.isEmpty(ls.getProductscore()) ? 0 : Float.parseFloat(ls.getProductscore());
		holed.activity_shopxiangqing_listview_adapter_huoju
				.setRating(score);
		System.out.println(score);
		holed.activity_shopxiangqing_listview_adapter_neirong.setText(ls
				.getText());

		// Visibility is set in both branches because a recycled row may have hidden this view for
		// an earlier item.
		if (!TextUtils.isEmpty(ls.getGradereply())) {
			holed.activity_shopxiangqing_listview_adapter_jieshi.setText(ls
					.getGradereply());
			holed.activity_shopxiangqing_listview_adapter_jieshi
					.setVisibility(View.VISIBLE);

		} else {
			holed.activity_shopxiangqing_listview_adapter_jieshi
					.setVisibility(View.GONE);
		}

		ls.getTime();
		// getImages must return a non-null list. An empty list leaves the strip empty once it is
		// cleared below.
		List<String> images = ls.getImages();

		// a recycled row still holds the previous item's images
		holed.ll_images.removeAllViews();
		for (int i = 0; i < images.size(); i++) {
			String imgurl = images.get(i);
			// Each URL gets a new square ImageView, sized by R.dimen.image_size and with a left
			// margin of R.dimen.activity_vertical_margin. The URL is passed to the same
			// BitmapUtils before the view is added to the strip.
			ImageView iv = new ImageView(context);
			int width = context.getResources().getDimensionPixelSize(
					R.dimen.image_size);
			int margin = context.getResources().getDimensionPixelSize(
					R.dimen.activity_vertical_margin);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
			params.leftMargin = margin;
			bitmapUtils.display(iv, imgurl);

			holed.ll_images.addView(iv, params);

		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only once for each inflated row. It is
	 * kept as the row's tag.
	 */
	class Holedview {
		ImageView activity_shopxiangqing_listview_adapter_touxiang;
		TextView activity_shopxiangqing_listview_adapter_name;
		TextView activity_shopxiangqing_listview_adapter_time;
		TextView activity_shopxiangqing_listview_adapter_pingfen;
		RatingBar activity_shopxiangqing_listview_adapter_huoju;
		TextView activity_shopxiangqing_listview_adapter_neirong;
		ImageView activity_shopxiangqing_listview_adapter_tupian1;
		ImageView activity_shopxiangqing_listview_adapter_tupian2;
		ImageView activity_shopxiangqing_listview_adapter_tupian3;
		ImageView activity_shopxiangqing_listview_adapter_tupian4;
		TextView activity_shopxiangqing_listview_adapter_jieshi;
		LinearLayout ll_images;
	}
}
