/*
 * Renders forum board posts as rows with an essence badge, title, author, publish date and read
 * count, and opens a web page for the post when the row is tapped. Rows reuse a holder stored in
 * the view tag, and one shared date formatter prints dates as year.month.day. The tap builds a
 * page address from the post code and hands it to the web view screen under the key "url".
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.model.ZaiXianLunTan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZaiXianLunTan_Bk_Adapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	List<ZaiXianLunTan> list;
	SimpleDateFormat sdr;

	public ZaiXianLunTan_Bk_Adapter(Context context, List<ZaiXianLunTan> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		
		// Created once per adapter and reused for every row's date, with the default locale and
		// time zone.
		sdr = new SimpleDateFormat("yyyy.MM.dd");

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
		viewholder vi;

		if (convertView == null || convertView.getTag() == null) {
			vi = new viewholder();
			convertView = inflater.inflate(R.layout.activity_zxlt_fragment_adapter, null);

			vi.zxlt_img = convertView.findViewById(R.id.zxlt_img);
			vi.zxlt_neirong = convertView.findViewById(R.id.zxlt_neirong);
			vi.zxlt_uesrname = convertView.findViewById(R.id.zxlt_uesrname);
			vi.zxlt_time = convertView.findViewById(R.id.zxlt_time);
			vi.zxlt_yanjing = convertView.findViewById(R.id.zxlt_yanjing);
			vi.zxlt_dianzan = convertView.findViewById(R.id.zxlt_dianzan);
			vi.rl_all = convertView.findViewById(R.id.rl_all);

			convertView.setTag(vi);
		} else {
			vi = (viewholder) convertView.getTag();
		}

		final ZaiXianLunTan in = list.get(position);
		
		// Only the exact string "1" shows the badge; any other value makes it invisible while it
		// keeps its layout space.
		if (in.getIsessence().equals("1")) {
			vi.zxlt_img.setVisibility(View.VISIBLE);
			vi.zxlt_img.setImageResource(R.drawable.jing2x);
		} else {
			vi.zxlt_img.setVisibility(View.INVISIBLE);
		}
		
		vi.zxlt_neirong.setText(in.getTitle());
		vi.zxlt_uesrname.setText(in.getUsername());
		
		// publish time is given in seconds
		long parseLong = Long.parseLong(in.getPublishtime());
		// The seconds are multiplied by 1000 into the milliseconds Date expects, for example 90
		// becomes 90000; a non-numeric value makes parseLong throw.
		String times = sdr.format(new Date(parseLong * 1000));
		
		vi.zxlt_time.setText(times);
		
		vi.zxlt_dianzan.setText(in.getReadcount());
		
		vi.rl_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The post code comes from the item captured when this row was bound.
				String postedcode = in.getPostedcode();
				Intent intent = new Intent(context,Activity_WebView.class);
				intent.putExtra("url", "https://h5.forum-host.example/mobile/forum/foruminfo?postedcode="+postedcode);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class viewholder {
		ImageView zxlt_img,zxlt_yanjing;
		TextView zxlt_neirong,zxlt_uesrname,zxlt_time,zxlt_dianzan;
		RelativeLayout rl_all;
	}
}
