/*
 * Binds a list of MessageInfo promotion entries to list rows. Each row shows a day-time text, a
 * title, body text and a remote image, plus a tappable link area that opens Activity_WebView with
 * the entry's link as the "url" extra. getView reuses a recycled row when it carries a viewholder
 * tag; otherwise it inflates the layout and caches the child views in that tag. The Activity given
 * to the constructor is used for inflating, for image loading and for starting the web view.
 */
package cn.beltavik.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.model.MessageInfo;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Sales_Promotion_Adapter extends BaseAdapter {
	Context context;
	Activity activity;
	List<MessageInfo> list;
	LayoutInflater inflater;

	/**
	 * The same Activity is stored twice, once as a plain Context and once as an Activity, so
	 * startActivity can be called on it directly.
	 */
	public Sales_Promotion_Adapter(Activity context, List<MessageInfo> list) {
		super();
		this.context = context;
		this.activity = context;
		this.list = list;
		this.inflater=LayoutInflater.from(context);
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
		// Every row reports id 0, so callers that need distinct ids must use the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder vi;
		// The tag is checked as well, so a recycled view without a holder is replaced by a fresh
		// inflation.
		if (convertView != null && convertView.getTag() != null) {
			vi = (viewholder) convertView.getTag();
		} else {
			vi = new viewholder();
			convertView = inflater.inflate(R.layout.activity_sale_promotion_adapter, null);
			vi.sale_daytime = convertView.findViewById(R.id.sale_daytime);
			vi.sale_title = convertView.findViewById(R.id.sale_title);
			vi.sale_neirong=convertView.findViewById(R.id.sale_neirong);
			vi.promotion_sale_link=convertView.findViewById(R.id.promotion_sale_link);
			vi.sale_image=convertView.findViewById(R.id.sale_image);
			
			convertView.setTag(vi);
		}
		MessageInfo message = list.get(position);
		vi.sale_daytime.setText(message.getDayTime());
		vi.sale_title.setText(message.getTitle());
		vi.sale_neirong.setText(message.getText());
		// A new BitmapUtils is created on every bind and loads the entry's image URL into the
		// row's ImageView.
		BitmapUtils bitmapUtils = new BitmapUtils(activity);
		bitmapUtils.display(vi.sale_image,message.getImageurs());
		// The link is captured per bind and the listener is replaced each time, so a recycled row
		// opens the link of the entry it now shows.
		final String url=message.getLink();
		vi.promotion_sale_link.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Activity_WebView.class);
				Bundle bundle = new Bundle(); 
				bundle.putString("url",url);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	static class viewholder {
		TextView sale_daytime;
		TextView sale_title;
		TextView sale_neirong;
		ImageView sale_image;
		LinearLayout promotion_sale_link;
	}



}
