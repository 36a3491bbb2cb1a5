/*
 * Fills a grid with product rows, each showing the product name, its price with two decimals and
 * an image loaded from its URL. getView reuses a tagged row or inflates a fresh one, binds the
 * item at that position and attaches three click handlers. The image and the name both open
 * Activity_Shop_Detail with the same five extras. The cart icon adds one unit of the product to
 * the locally stored cart through SaveAndGetLocalShopCar.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.SaveAndGetLocalShopCar;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ShangPinFenLei;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class WdFootprint_Gridview_adapter extends BaseAdapter{

	Context context;
	List<ShangPinFenLei> list;
	LayoutInflater inflater;
	public WdFootprint_Gridview_adapter(Context context,
			List<ShangPinFenLei> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	private boolean isShowDelete;

	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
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
		// A recycled view without a tag is treated like a missing one and inflated anew, so the
		// cast below always finds a fenlei holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(
					R.layout.fragment_fenlei_gridview_shipei, null);
			fenlei f = new fenlei();
			f.img = convertView
					.findViewById(R.id.fragment_fenlei_gridview_shipei_img);
			f.txt = convertView
					.findViewById(R.id.fragment_fenlei_gridview_shipei_txt);
			f.rmbf = convertView.findViewById(R.id.fragment_fenlei);
			f.rmb = convertView
					.findViewById(R.id.fragment_fenlei_gridview_shipei_jiage);
			f.gwc = convertView
					.findViewById(R.id.fragment_fenlei_gridview_shipei_gouwu);
			convertView.setTag(f);
		}
		fenlei f = (fenlei) convertView.getTag();
		final ShangPinFenLei sp = list.get(position);
		f.txt.setText(sp.getProductname());
		String price =sp.getPrice();
		// The price arrives as text and is parsed here, so "12.5" shows as "12.50". Text that is
		// not a number throws NumberFormatException, and null throws NullPointerException.
		Double priceValue = Double.valueOf(price);
		// String.format uses the device's default locale, so the decimal separator follows that
		// locale.
		f.rmb.setText(String.format("%.2f", priceValue));
		String imgurl = sp.getImgurl();
		// A new BitmapUtils is built on every bind, and display loads the image at imgurl into
		// f.img.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(f.img, imgurl);
		// Listeners are set again on every bind, replacing those left by the row's previous item;
		// sp is final, so each closure keeps the item for this position.
		f.img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Activity_Shop_Detail.class);
				// The product code goes under "pcode" here, while the favourites grid sends it as
				// "productcode" together with a "shopdetail" flag.
				intent.putExtra("pcode", sp.getPcode());
				intent.putExtra("skucode", sp.getSkucode());
				intent.putExtra("imgurl", sp.getImgurl());
				intent.putExtra("name", sp.getProductname());
				intent.putExtra("price", sp.getPrice());
				context.startActivity(intent);
			}
		});

		f.gwc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cart entry has count 1 and carries only the product and SKU codes; how it
				// combines with an existing entry is decided by SaveAndGetLocalShopCar.addShopCar.
				GouWuChe car = new GouWuChe();
				car.setCount(1);
				car.setProductcode(sp.getPcode());
				car.setSkucode(sp.getSkucode());
				SaveAndGetLocalShopCar.addShopCar(context, car );
			}
		});

		// The extras match the image click, so tapping the name or the picture leads to the same
		// screen.
		f.txt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Activity_Shop_Detail.class);
				intent.putExtra("pcode", sp.getPcode());
				intent.putExtra("skucode", sp.getSkucode());
				intent.putExtra("imgurl", sp.getImgurl());
				intent.putExtra("name", sp.getProductname());
				intent.putExtra("price", sp.getPrice());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * The holder is kept as the row's tag, so child views are looked up only once per inflated
	 * row.
	 */
	static class fenlei {
		ImageView img;
		ImageView rmbf;
		TextView txt;
		TextView rmb;
		ImageView gwc;
	}
}
