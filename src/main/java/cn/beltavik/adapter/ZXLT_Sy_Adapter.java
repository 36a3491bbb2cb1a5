/*
 * Binds forum home-page items to rows showing an image, a title and body text, and opens a detail
 * screen when a row is tapped. One BitmapUtils, set up in the constructor with a fallback image,
 * loads the picture for every row. Rows are recycled through a holder kept in the view tag, and
 * the tap handler is set again on each call.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_ZXLT_Detail;
import cn.beltavik.model.ZXLT_ShouYe;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ZXLT_Sy_Adapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	List<ZXLT_ShouYe> list;

	public ZXLT_Sy_Adapter(Context context, List<ZXLT_ShouYe> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;

		// Built once and shared by all rows, so the fallback image is configured before any
		// display call is made.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewholder vi;

		// A view lacking a holder tag is inflated afresh, because the cast in the else branch
		// needs one.
		if (convertView == null || convertView.getTag() == null) {
			vi = new viewholder();

			convertView = inflater.inflate(R.layout.zxlt_shouye_adapter, null);

			vi.zxly_sy_img = convertView.findViewById(R.id.zxly_sy_img);
			vi.zxly_sy_title = convertView.findViewById(R.id.zxly_sy_title);
			vi.zxly_sy_neirong = convertView.findViewById(R.id.zxly_sy_neirong);
			
			vi.ll_all = convertView.findViewById(R.id.ll_all);

			convertView.setTag(vi);
		} else {
			vi = (viewholder) convertView.getTag();
		}

		ZXLT_ShouYe in = list.get(position);
		String img = in.getImg();
		bitmapUtils.display(vi.zxly_sy_img, img);
		vi.zxly_sy_title.setText(in.getTitle());
		vi.zxly_sy_neirong.setText(in.getNeirong());
		
		vi.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Activity_ZXLT_Detail.class);
				// The item is looked up again at tap time, from the list as it then stands, and
				// sent to the detail screen under the key "type".
				ZXLT_ShouYe zxlt_ShouYe = list.get(position);
				intent.putExtra("type", zxlt_ShouYe);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class viewholder {
		ImageView zxly_sy_img;
		TextView zxly_sy_title, zxly_sy_neirong;
		LinearLayout ll_all;
	}

}
