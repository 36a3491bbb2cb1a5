/*
 * Lets a signed-in user rate an order's products, service and logistics and submit the scores.
 * onCreate reads the OrderInfo extra and, when it is present, lists the order's products. The
 * three rating bars are read only when the submit button is pressed. Submitting runs two requests
 * in turn: getDingDan exchanges the stored mobile number for an access token, and its success
 * handler calls sendPost, which posts the scores with the order code and opens
 * Activity_Wode_Dingdan on success.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.Activity_DingDanAdapter;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单插件
 */
public class Activity_Dingdan_plugin extends BaseActivity implements RatingBar.OnRatingBarChangeListener,AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listView;
	//商品评价
	RatingBar dingdan_ratingbar;
	//服务评价
	RatingBar dingdan_ratingbar1;
	//物流评价
	RatingBar dingdan_ratingbar2;
	//返回
	ImageView dingdan_plugin_fanhui;
	//提交
	Button activity_plugin_tijiao;
	/**
	 * Set only when the intent carries an orderInfo extra; sendPost reads its order code, so
	 * submitting relies on it being present.
	 */
	OrderInfo orderInfo;
	String ordercode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdan_plugin);
		init();
		data();
		
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		if (orderInfo!=null) {
		List<OrderProductData>  orderProductDatas = orderInfo.getOrderProductDatas();
		 ordercode = orderInfo.getOrdercode();
		Log.i("ordercode",ordercode);
		 //设置适配器
		 Activity_DingDanAdapter adapter = new Activity_DingDanAdapter(this, orderProductDatas,orderInfo);
		 listView.setAdapter(adapter);
		 
		}
	}

	public void init() {
	listView = findViewById(R.id.dingdan_plugin_listview);
	dingdan_ratingbar=findViewById(R.id.dingdan_ratingbar);
	activity_plugin_tijiao=findViewById(R.id.activity_plugin_tijiao);
	dingdan_ratingbar1=findViewById(R.id.dingdan_ratingbar1);
	dingdan_ratingbar2=findViewById(R.id.dingdan_ratingbar2);
	dingdan_plugin_fanhui=findViewById(R.id.dingdan_plugin_fanhui);
	}
	public void data() {
		//监听评分
		dingdan_ratingbar.setOnRatingBarChangeListener(this);
		dingdan_ratingbar1.setOnRatingBarChangeListener(this);
		dingdan_ratingbar2.setOnRatingBarChangeListener(this);
		
		activity_plugin_tijiao.setOnClickListener(this);
		dingdan_plugin_fanhui.setOnClickListener(this);
	}
	
	/**
	 * Scores are read straight from the bars in sendPost, so nothing is kept here.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
	}

	/**
	 * Binds the opener to the iv_go view of the clicked row only, so that view opens
	 * Activity_shop_plugin only after its row has received an item click.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.findViewById(R.id.iv_go).setOnClickListener(new View.OnClickListener() {
			
		
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Dingdan_plugin.this,Activity_shop_plugin.class));
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingdan_plugin_fanhui:
			onBackPressed();
			break;
		case R.id.activity_plugin_tijiao:
			getDingDan();
		default:
			break;
		}
	}
	/**
	 * 获取token ...评论
	 */
	private void getDingDan() {
		// The mobile number is read from the accessToken preferences file; an empty or absent
		// value counts as not signed in and stops with a login toast.
		SharedPreferences sp=getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		final String mobile=sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(Activity_Dingdan_plugin.this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("username", mobile);
			// Only code 0 leads on to sendPost; other codes and unparseable replies end without
			// any message.
			NetworkUtils.sendPostRequest("https://api.foodshop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getData(byte[] result) {
					String json=new String(result);
					try {
						JSONObject jsonObject=new JSONObject(json);
						int code=jsonObject.getInt("code");
						if (code==0) {
							JSONObject data=jsonObject.getJSONObject("data");
							String access_token=data.getString("access_token");
							sendPost(access_token);
						}
					} catch (JSONException e) {
					}
					
				}
				
				@Override
				public void getDataFail(boolean fail) {
					// The toast is shown only when the callback reports fail as true.
					if(fail){
					Toast.makeText(Activity_Dingdan_plugin.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		
	}
	/**
	 * Scores are truncated to whole numbers, so a rating of 3.5 is sent as "3". The three scores
	 * go as strings in a nested gradeinfo map, next to the token and the order code.
	 */
	private void sendPost(String access_token) {
		HashMap<String, Object> map=new HashMap<String, Object>();
		HashMap<String, String> map_data=new HashMap<String, String>();
		String dingdancode = orderInfo.getOrdercode();
		int productScore =(int) dingdan_ratingbar.getRating();
		int serviceScore =(int)dingdan_ratingbar1.getRating();
		int logisticsScore =(int) dingdan_ratingbar2.getRating();
		String chanpin = String.valueOf(productScore);
		String fuwupin = String.valueOf(serviceScore);
		String wuliu = String.valueOf(logisticsScore);
		Log.i("sdsf",wuliu+""+chanpin+""+fuwupin);
		map_data.put("logisticsscore", wuliu);
		map_data.put("productscore", chanpin);
		map_data.put("servescore", fuwupin);
		map.put("access_token", access_token);
		map.put("gradeinfo", map_data);
		map.put("ordercode", dingdancode);
		NetworkUtils.sendPostRequest("https://api.foodshop.example/Api/User/Estimate", map, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("ccx", json);
				try {
					JSONObject jsonObject=new JSONObject(json);
					int code=jsonObject.getInt("code");
					// On code 0 the order list screen is started, and this activity stays on the
					// back stack; other codes show a failure toast.
					if (code == 0) {
						startActivity(new Intent(Activity_Dingdan_plugin.this, Activity_Wode_Dingdan.class));
					} else {
						Toast.makeText(Activity_Dingdan_plugin.this, "评价失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void getDataFail(boolean fail) {
				if(fail){
				Toast.makeText(Activity_Dingdan_plugin.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
