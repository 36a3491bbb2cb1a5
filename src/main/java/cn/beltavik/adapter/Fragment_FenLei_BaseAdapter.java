/*
 * Supplies grid cells for ShangPinFenLei products, each showing an image loaded from a URL, a name
 * and a price. Tapping the image or the name starts Activity_Shop_Detail for a result through the
 * hosting MainActivity_fragment, passing pcode and skucode. Tapping the cart icon stores one unit
 * of the product through SaveAndGetLocalShopCar.addShopCar. The two-argument constructor casts its
 * context to MainActivity_fragment, so it must be given that activity.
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
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ShangPinFenLei;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Fragment_FenLei_BaseAdapter extends BaseAdapter {
	List<ShangPinFenLei> list;
	Context context;
	LayoutInflater inflater;
	private MainActivity_fragment ac;
	
	/**
	 * Leaves list, context, inflater and ac null. getCount and getView throw until those
	 * package-visible fields are set.
	 */
	public Fragment_FenLei_BaseAdapter() {
		super();
	}

	public Fragment_FenLei_BaseAdapter(Context context,
			List<ShangPinFenLei> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		ac = (MainActivity_fragment) context;
		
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
		// All cells report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		fenlei f = null;
		// A view without a holder tag is inflated fresh and tagged; a recycled one is rebound in
		// place.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.fragment_fenlei_gridview_shipei,
					null);
			f = new fenlei();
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
		f = (fenlei) convertView.getTag();
		// Declared final so the three click listeners can capture this cell's product. The
		// listeners are replaced on every bind, so a recycled cell acts on its current item.
		final ShangPinFenLei sp = list.get(position);
		f.txt.setText(sp.getProductname());
		f.rmb.setText(sp.getPrice());
		String imgurl = sp.getImgurl();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(f.img, imgurl);
		
		f.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Activity_Shop_Detail.class);
					intent.putExtra("pcode", sp.getPcode());
					intent.putExtra("skucode", sp.getSkucode());
					// Launched on ac rather than context, so the result comes back to the hosting
					// activity with request code 1.
					ac.startActivityForResult(intent, 1);
					return;
				}
		});
		f.gwc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap builds a fresh GouWuChe holding count 1 and the product's two codes,
				// then passes it to addShopCar with the adapter's context.
				GouWuChe car = new GouWuChe();
				car.setCount(1);
				car.setProductcode(sp.getPcode());
				car.setSkucode(sp.getSkucode());
				SaveAndGetLocalShopCar.addShopCar(context, car);
				return;
			}
		});
		f.txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same launch as the image click, so both the image and the name open the same
				// detail screen.
				Intent intent = new Intent(context,Activity_Shop_Detail.class);
					intent.putExtra("pcode", sp.getPcode());
					intent.putExtra("skucode", sp.getSkucode());
					ac.startActivityForResult(intent, 1);
					return;
				}
		});

		return convertView;
	}

	static class fenlei {
		ImageView img;
		TextView txt;
		ImageView rmbf;
		TextView rmb;
		ImageView gwc;
	}
}
