/*
 * Builds the home-screen function tiles, each showing a ShouYeFunction's icon resource and name. A
 * tap dispatches on the displayed name string. Most tiles first check for a login by reading
 * "mobile" from the "accessToken" preferences and send users without one to Activity_Main_login,
 * some with a "请登录" toast. The context must be a MainActivity_fragment, whose showFenLei and
 * showFaXian are called for two tiles. setShenQing chooses where the 直销中心 tile leads, and
 * setZhiXiao renames the tile at index 8 and redraws.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_Cantiao_Jiaoliu;
import cn.beltavik.activity.Activity_DaShiZhizhao;
import cn.beltavik.activity.Activity_JFSC;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_QianDao;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.activity.Activity_Zncp;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.model.ShouYeFunction;

import java.util.List;

/**
 * @function 首页四边形功能图
 */
public class ShouYeFunctionAdapter extends BaseAdapter {

	private List<ShouYeFunction> functions;
	private Context context;
	private MainActivity_fragment mf ;

	/**
	 * The cast throws ClassCastException unless the context is a MainActivity_fragment.
	 */
	public ShouYeFunctionAdapter(Context context, List<ShouYeFunction> functions) {
		this.context = context ;
		this.functions = functions;
		mf = (MainActivity_fragment)context ;
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null, so callers cannot read tile models back through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_shouye_function_item, null);
		ImageView iv_img = view.findViewById(R.id.fragment_shouye_iv_caipu);
		TextView tv_name = view.findViewById(R.id.fragment_shouye_tv_caipu);
		LinearLayout ll_fun = view.findViewById(R.id.ll_fun);
		final ShouYeFunction shouYeFunction = functions.get(position);
		iv_img.setImageResource(shouYeFunction.getImg());
		// The name is captured per bind, so after setZhiXiao renames a tile, the rebind makes taps
		// follow the new name. A name that matches no branch makes the tile do nothing.
		final String name = shouYeFunction.getName();
		tv_name.setText(name);
		ll_fun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Preferences are read at tap time, so a login or logout is picked up without
				// rebinding.
				SharedPreferences sp = context.getSharedPreferences("accessToken",
						Context.MODE_PRIVATE);
				// A missing key yields "", which TextUtils.isEmpty treats as not logged in.
				String mobile = sp.getString("mobile", "");

				if(name.equals("智能菜谱")){
					context.startActivity(new Intent(context,Activity_Zncp.class));
				} else if(name.equals("商品分类")){
					mf.showFenLei();
				} else if(name.equals("餐调交流")){
					if(TextUtils.isEmpty(mobile)) {
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else {
						context.startActivity(new Intent(context,Activity_Cantiao_Jiaoliu.class));
					}
				}else if(name.equals("应用咨询")){
					context.startActivity(new Intent(context,Activity_DaShiZhizhao.class));
				}else if(name.equals("积分商城")){
					if (TextUtils.isEmpty(mobile)) {
						Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else {
						context.startActivity(new Intent(context, Activity_JFSC.class));
					}
				}else if(name.equals("签到领币")){
					if(TextUtils.isEmpty(mobile)) {
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else {
						context.startActivity(new Intent(context,Activity_QianDao.class));
					}
				}else if(name.equals("卡券中心")){
					if (TextUtils.isEmpty(mobile)) {
						Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else {
						Intent intent = new Intent(context,
								Activity_Wode_Kaquan.class);
						// Opens the card-coupon screen with type 1.
						intent.putExtra("type",1);
						context.startActivity(intent);
					}
				}else if(name.equals("分享有礼")){
					if (TextUtils.isEmpty(mobile)) {
						Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else {
						Intent intent = new Intent(context,
								Activity_WebView.class);
						String integralUrl = "https://h5.shop.example/mobile/Activity/ShareGift";
						intent.putExtra("url", integralUrl);
						context.startActivity(intent);
					}
				}else if(name.equals("直销中心")){
					if (TextUtils.isEmpty(mobile)) {
						Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else if (type == 2) {
						Intent intent = new Intent(context,
							Activity_Wode_Zhixiao.class);
						intent.putExtra("type", 1);
						context.startActivity(intent);
					} else if (type == 1) {
						Intent intent = new Intent(context,
								Activity_WebView.class);
						String integralUrl = "https://h5.shop.example/mobile/Personal/apply";
						intent.putExtra("url", integralUrl);
						context.startActivity(intent);
					}

				}else if(name.equals("分销中心")){
					if (TextUtils.isEmpty(mobile)) {
						context.startActivity(new Intent(context,Activity_Main_login.class));
					} else{
						Intent intent = new Intent(context,
								Activity_Wode_Zhixiao.class);
						// Opens the same screen as 直销中心's type 2 branch, but with type 2 as the
						// extra.
						intent.putExtra("type", 2);
						context.startActivity(intent);
					}
				} else if (name.equals("全部")) {
					mf.showFaXian();
				}
			}

		});
	
		return view;
	}

	/**
	 * Mutates the shared model at index 8 in place, so the list needs at least nine tiles or get
	 * throws IndexOutOfBoundsException. notifyDataSetChanged then redraws the tiles.
	 */
	public void setZhiXiao(String name){
		ShouYeFunction shouYeFunction = functions.get(8);
		shouYeFunction.setName(name);
		notifyDataSetChanged();
	}
	
	/**
	 * Starts at 0. setShenQing sets it to 1 or 2 to pick the 直销中心 destination.
	 */
	private int type;
	public void setShenQing(int type){
		this.type = type;
	}
	String ssourl;
}
