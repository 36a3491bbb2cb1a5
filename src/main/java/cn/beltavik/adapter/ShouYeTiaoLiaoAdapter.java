/*
 * Renders a list of ShouYeTiaoLiao products led by one header row. Position 0 uses its own layout
 * and shows the image URL held in ShouYe_Fragment.rxtl_imageUrl, and every later position shows
 * the product at position − 1. Product rows offer an add-to-cart icon and open
 * Activity_Shop_Detail through the MainActivity_fragment with request code 1, so that activity
 * receives the result. The context must therefore be a MainActivity_fragment.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.SaveAndGetLocalShopCar;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.fragment.ShouYe_Fragment;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ShouYeTiaoLiao;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShouYeTiaoLiaoAdapter extends BaseAdapter {

	private List<ShouYeTiaoLiao> tiaoLiaos;
	private Context context;
	private BitmapUtils bitmapUtils;
	private MainActivity_fragment ac;

	public ShouYeTiaoLiaoAdapter(List<ShouYeTiaoLiao> tiaoLiaos, Context context) {
		this.tiaoLiaos = tiaoLiaos;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
		// The cast throws ClassCastException unless the context is a MainActivity_fragment.
		ac = (MainActivity_fragment) context;
	}

	@Override
	public int getCount() {
		// Adds one row for the header: three products give four rows, and an empty list still
		// shows the header.
		return tiaoLiaos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		// Only position 0 reports type 1 and gets the header layout. Every other position gets the
		// product layout.
		if (getItemViewType(position) == 1) {
			view = LayoutInflater.from(context).inflate(
					R.layout.shouye_tiaoliao_item_first, null);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.shouye_tiaoliao_item, null);
		}

		TextView tv_name = view
				.findViewById(R.id.fragment_shouye_tv_suggest2_title);
		TextView tv_price = view
				.findViewById(R.id.fragment_shouye_tv_suggest2_price);
		ImageView iv_img = view
				.findViewById(R.id.fragment_shouye_iv_suggest2);
		ImageView iv_shopCar = view
				.findViewById(R.id.fragment_shouye_iv_suggest2_gouwuche);
		LinearLayout layout = view
				.findViewById(R.id.fragment_shouye_tv_suggest2_ll);
		ImageView iv_first = view
				.findViewById(R.id.fragment_shouye_iv_suggest);

		// The header's image is loaded only when the static URL is non-empty, otherwise the
		// layout's default stays. The header gets no click listeners.
		if (position == 0) {
			// 展示服务器图片
			if(!TextUtils.isEmpty(ShouYe_Fragment.rxtl_imageUrl)){
				bitmapUtils.display(iv_first,
						ShouYe_Fragment.rxtl_imageUrl);
				Log.i("wwwsss", ShouYe_Fragment.rxtl_imageUrl);
			}

		} else {

			// The header shifts indices: position 1 shows product 0, and position 3 shows product
			// 2.
			final ShouYeTiaoLiao tiaoLiao = tiaoLiaos.get(position - 1);

			tv_name.setText(tiaoLiao.getProductname());
			tv_price.setText(tiaoLiao.getPrice());

			String imgurl = tiaoLiao.getImgurl();
			bitmapUtils.display(iv_img, imgurl);

			iv_shopCar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 添加到购物车集合
					GouWuChe gouWuChe = new GouWuChe();
					gouWuChe.setCount(1);
					gouWuChe.setProductcode(tiaoLiao.getPcode());
					gouWuChe.setSkucode(tiaoLiao.getSkucode());
					SaveAndGetLocalShopCar.addShopCar(context, gouWuChe);
				}
			});

			iv_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							Activity_Shop_Detail.class);
					intent.putExtra("pcode", tiaoLiao.getPcode());
					intent.putExtra("skucode", tiaoLiao.getSkucode());
					// Request code 1 routes the detail screen's result to MainActivity_fragment's
					// onActivityResult.
					ac.startActivityForResult(intent, 1);

				}
			});

			tv_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							Activity_Shop_Detail.class);
					intent.putExtra("pcode", tiaoLiao.getPcode());
					intent.putExtra("skucode", tiaoLiao.getSkucode());
					// The name opens the same detail screen with the same request code as the
					// image.
					ac.startActivityForResult(intent, 1);

				}
			});

		}
		return view;
	}

	/**
	 * Types 1 and 2 separate the header row from the product rows.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 1;
		}
		return 2;
	}

	/**
	 * Returning 3 keeps both types, 1 and 2, below the count, which the view-type range of 0 to
	 * count − 1 requires.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
