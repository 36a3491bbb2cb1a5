/*
 * Lists the user's coupons and, when the hosting screen is in selection mode, returns the tapped
 * coupon as the result. Each row shows the value, expiry date and remarks. Its title, colours and
 * images are chosen from two fields: coupon type and expiry status. The constructor casts the
 * context to Activity_Wode_Kaquan, so the adapter depends on that activity. The click handler
 * reads the activity's type field and, when it is 2, sets result code 3 with the coupon's value
 * and code and finishes the activity.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.model.WoDe_KaQuan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Wode_kaquan_adapter extends BaseAdapter {
	private Activity_Wode_Kaquan activity;
	Context context;
	List<WoDe_KaQuan> list;
	LayoutInflater inflater;
	
	public Wode_kaquan_adapter(Context context, List<WoDe_KaQuan> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// Creating the adapter with any other kind of context throws ClassCastException here.
		activity = (Activity_Wode_Kaquan) context;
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
		final viewholder holder;
		// Only a null convertView triggers inflation; a reused view is expected to carry the
		// viewholder tag set below.
		if (convertView == null ) {
			convertView = inflater.inflate(R.layout.wode_kaquan_adapter, null);
			holder = new viewholder();
			holder.wode_kaquan_price = convertView.findViewById(R.id.wode_kaquan_price);
			holder.wode_kaquan_time = convertView.findViewById(R.id.wode_kaquan_time);
			holder.wode_kaquan_cuxiao = convertView.findViewById(R.id.wode_kaquan_cuxiao);
			holder.wode_kaquan_biaoti = convertView.findViewById(R.id.wode_kaquan_biaoti);
			holder.iv_bg = convertView.findViewById(R.id.iv_bg);
			holder.tv_1 = convertView.findViewById(R.id.tv_1);
			holder.iv_rmb = convertView.findViewById(R.id.iv_rmb);
			holder.rl_all = convertView.findViewById(R.id.wode_kaquan_backg);
			holder.iv_guoqi = convertView.findViewById(R.id.iv_guoqi);
			convertView.setTag(holder);
		} else {
			holder = (viewholder) convertView.getTag();
		}
		
		final WoDe_KaQuan w = list.get(position);
		holder.wode_kaquan_price.setText(w.getCouponvalue() + "");
		long endtime = w.getEndtime();
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
		// endtime is in seconds and Date takes milliseconds, hence the factor 1000, so 1700000000
		// becomes 1700000000000. Because endtime is long, the product is computed as long and does
		// not overflow. The text is formatted in the default time zone.
		String times = sdr.format(new Date(1000 * endtime));
		holder.wode_kaquan_time.setText(times);
		holder.wode_kaquan_cuxiao.setText(w.getRemarks());
		
		int coupontype = w.getCoupontype();// 0:优惠券 1:现金券
		int statu = w.getStatu();//是否过期 0 正常 1 过期
		// Every style field is set inside each matching branch because rows are recycled; a type
		// or status outside 0 and 1 leaves the title, colours and images as the recycled row last
		// had them.
		if (coupontype == 0) {
			holder.wode_kaquan_biaoti.setText("优惠券");
			
			// A valid discount coupon uses #ee2424 for all its text, its own background and icon,
			// and no expired mark.
			if (statu == 0) {
				holder.iv_guoqi.setVisibility(View.GONE);
				holder.iv_bg.setImageResource(R.drawable.youhui_quan2x);
				holder.wode_kaquan_price.setTextColor(Color.parseColor("#ee2424"));
				holder.tv_1.setTextColor(Color.parseColor("#ee2424"));
				holder.wode_kaquan_time.setTextColor(Color.parseColor("#ee2424"));
				holder.wode_kaquan_cuxiao.setTextColor(Color.parseColor("#ee2424"));
				holder.wode_kaquan_biaoti.setTextColor(Color.parseColor("#ee2424"));
				holder.iv_rmb.setImageResource(R.drawable.red_quan2x);
			} else if (statu == 1) {
				holder.iv_guoqi.setVisibility(View.VISIBLE);
				holder.iv_bg.setImageResource(R.drawable.guoqi_quan2x);
				holder.wode_kaquan_price.setTextColor(Color.parseColor("#4f4e4e"));
				holder.tv_1.setTextColor(Color.parseColor("#4f4e4e"));
				holder.wode_kaquan_time.setTextColor(Color.parseColor("#4f4e4e"));
				holder.wode_kaquan_cuxiao.setTextColor(Color.parseColor("#4f4e4e"));
				holder.wode_kaquan_biaoti.setTextColor(Color.parseColor("#4f4e4e"));
				holder.iv_rmb.setImageResource(R.drawable.gray_quan2x);
			}
		} else if (coupontype == 1) {
			holder.wode_kaquan_biaoti.setText("现金券");
			 // A valid cash coupon styles the same views as a valid discount coupon, but with
			 // #fdbd42 and its own images.
			 if (statu == 0) {
			 	holder.iv_guoqi.setVisibility(View.GONE);
			 	holder.iv_bg.setImageResource(R.drawable.xianjin_quan2x);
			  	holder.wode_kaquan_price.setTextColor(Color.parseColor("#fdbd42"));
			  	holder.tv_1.setTextColor(Color.parseColor("#fdbd42"));
			 	holder.wode_kaquan_time.setTextColor(Color.parseColor("#fdbd42"));
			 	holder.wode_kaquan_cuxiao.setTextColor(Color.parseColor("#fdbd42"));
			 	holder.wode_kaquan_biaoti.setTextColor(Color.parseColor("#fdbd42"));
			 	holder.iv_rmb.setImageResource(R.drawable.yellow_quan2x);
			 }else if (statu ==1 ) {
			  	holder.iv_guoqi.setVisibility(View.VISIBLE);
			 	holder.iv_bg.setImageResource(R.drawable.guoqi_quan2x);
			  	holder.wode_kaquan_price.setTextColor(Color.parseColor("#4f4e4e"));
			  	holder.tv_1.setTextColor(Color.parseColor("#4f4e4e"));
			 	 holder.wode_kaquan_time.setTextColor(Color.parseColor("#4f4e4e"));
			 	 holder.wode_kaquan_cuxiao.setTextColor(Color.parseColor("#4f4e4e"));
			 	 holder.wode_kaquan_biaoti.setTextColor(Color.parseColor("#4f4e4e"));
			 	 holder.iv_rmb.setImageResource(R.drawable.gray_quan2x);
			}
		}
		// The listener looks up list.get(position) again at tap time, so it uses whatever item
		// sits at that position when tapped.
		holder.rl_all.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap returns a coupon only when the activity's type is 2; for any other value
				// it does nothing.
				if(activity.type == 2){
					WoDe_KaQuan w = list.get(position);
					double couponvalue = w.getCouponvalue();
					Intent intent = new Intent();
					intent.putExtra("couponvalue", couponvalue);
					intent.putExtra("couponcode", w.getDetailedcode());
					// The result code is 3, not RESULT_OK, with couponvalue as a double and
					// couponcode taken from getDetailedcode, so the caller must check for 3.
					activity.setResult(3, intent);
					activity.finish();
				}
			}
		});
		return convertView;
	}

	/**
	 * The holder is cached on the row's tag so the nine child views are looked up only once per
	 * inflated row.
	 */
	static class viewholder {
		TextView wode_kaquan_price;
		TextView wode_kaquan_time;
		TextView wode_kaquan_cuxiao;
		TextView wode_kaquan_biaoti;
		ImageView iv_bg;
		TextView tv_1;
		ImageView iv_rmb;
		private RelativeLayout rl_all;
		private ImageView iv_guoqi;
	}
}
