/*
 * Binds CPSearchList items to rows that show an image loaded from a URL, the product name, the
 * price, and a purchase count followed by 人购买. Rows are recycled through a holder kept in the view
 * tag. Each getView call stores the item it binds in the field in before filling the row.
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
import cn.beltavik.model.CPSearchList;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Acyivity_Shop_Listview_Adapter extends BaseAdapter {
	List<CPSearchList> list;
	Context context;
	LayoutInflater inflater;
	/**
	 * Holds the item bound most recently by getView. It is overwritten on every call, so it
	 * matches only the row drawn last.
	 */
	CPSearchList in;

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	public Acyivity_Shop_Listview_Adapter(Context context,
			List<CPSearchList> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		  return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holdeview holdeview = null;
		// Views without a holder tag are inflated fresh and tagged; others are rebound in place.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.activity_shop_list_listview_adapter, null);
			holdeview = new holdeview();
			holdeview.activity_shoplist_adapter_img = convertView
					.findViewById(R.id.activity_shoplist_adapter_img);
			holdeview.activity_shoplist_adapter_txt = convertView
					.findViewById(R.id.activity_shoplist_adapter_txt);
			holdeview.activity_shoplist_adapter_rmb = convertView
					.findViewById(R.id.activity_shoplist_adapter_rmb);
			holdeview.activity_shoplist_adapter_price = convertView
					.findViewById(R.id.activity_shoplist_adapter_price);
			holdeview.activity_shoplist_adapter_allsold = convertView
					.findViewById(R.id.activity_shoplist_adapter_allsold);
			convertView.setTag(holdeview);

		}
		holdeview = (holdeview) convertView.getTag();
		in = list.get(position);
		String imgurl = in.getImgurl();
		// A new BitmapUtils is built for each bound row, and the image URL is passed to it
		// unchanged.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holdeview.activity_shoplist_adapter_img, imgurl);
		holdeview.activity_shoplist_adapter_txt.setText(in.getProductname());
		holdeview.activity_shoplist_adapter_price.setText(in.getPrice());
		// This getCount belongs to the item, not the adapter; 35 shows as 35人购买.
		holdeview.activity_shoplist_adapter_allsold.setText(in.getCount()+"人购买");
		
		return convertView;
	}

	class holdeview {
		private ImageView activity_shoplist_adapter_img;
		private TextView activity_shoplist_adapter_txt;
		private ImageView activity_shoplist_adapter_rmb;
		private TextView activity_shoplist_adapter_price;
		private TextView activity_shoplist_adapter_allsold;
	}
}
