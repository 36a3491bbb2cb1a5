/*
 * Binds ShouYeTiaoLiao products to rows showing the name, the price and a remote image. The cart
 * icon adds one unit of the product to the locally stored cart through
 * SaveAndGetLocalShopCar.addShopCar. Tapping the image or the name opens Activity_Shop_Detail with
 * the product's pcode and skucode. One BitmapUtils, created in the constructor, loads every row's
 * image and falls back to the moren drawable when a load fails.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.SaveAndGetLocalShopCar;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ShouYeTiaoLiao;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShouYeLikeAdapter extends BaseAdapter {

	private List<ShouYeTiaoLiao> tiaoLiaos;
	private Context context;
	private BitmapUtils bitmapUtils;

	public ShouYeLikeAdapter(List<ShouYeTiaoLiao> tiaoLiaos, Context context) {
		this.tiaoLiaos = tiaoLiaos;
		this.context = context;
		// A single loader is made per adapter instead of per row, and it is configured once with
		// the failure placeholder.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
	}

	@Override
	public int getCount() {
		return tiaoLiaos.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null, so the product models are only reachable through the list passed
		// in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.shouye_like_item, null);
		TextView tv_name = view
				.findViewById(R.id.fragment_shouye_txt_7);
		TextView tv_price = view
				.findViewById(R.id.fragment_shouye_txt_7_price);
		ImageView iv_img = view
				.findViewById(R.id.fragment_shouye_img_8);
		ImageView iv_shopCar = view
				.findViewById(R.id.fragment_shouye_iv_7_gouwuche);

		final ShouYeTiaoLiao tiaoLiao = tiaoLiaos.get(position);

		tv_name.setText(tiaoLiao.getProductname());
		tv_price.setText(tiaoLiao.getPrice());

		String imgurl = tiaoLiao.getImgurl();
		bitmapUtils.display(iv_img, imgurl);

		iv_shopCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 添加到购物车集合
				GouWuChe gouWuChe = new GouWuChe();
				// Each tap passes a fresh GouWuChe with count 1, identified by the product code
				// and the SKU code.
				gouWuChe.setCount(1);
				gouWuChe.setProductcode(tiaoLiao.getPcode());
				gouWuChe.setSkucode(tiaoLiao.getSkucode());
				SaveAndGetLocalShopCar.addShopCar(context, gouWuChe);
			}
		});

		iv_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses plain startActivity, so no result comes back to the caller, unlike the
				// header-led adapter.
				Intent intent = new Intent(context, Activity_Shop_Detail.class);
				intent.putExtra("pcode", tiaoLiao.getPcode());
				intent.putExtra("skucode", tiaoLiao.getSkucode());
				context.startActivity(intent);

			}
		});

		// The name opens the same detail screen as the image, with identical extras.
		tv_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_Shop_Detail.class);
				intent.putExtra("pcode", tiaoLiao.getPcode());
				intent.putExtra("skucode", tiaoLiao.getSkucode());
				context.startActivity(intent);
			}
		});

		return view;
	}

}
