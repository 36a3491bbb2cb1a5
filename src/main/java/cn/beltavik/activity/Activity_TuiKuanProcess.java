/*
 * Shows the refund progress of one order. The order code comes from the serialized OrderInfo
 * extra. The screen first gets an access token for the stored mobile, then posts the order code to
 * the refund-flow endpoint. Each entry in the reply's "RefundFlowLook" array becomes a row with a
 * state and a formatted time, shown through WuLiuInfoAdapter. The reply's "isexamine" value sets
 * the status icon and text and decides whether the yundanhao view is shown. Tapping that view
 * opens Tuihuo_Detail with the application code from the same reply.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.WuLiuInfoAdapter;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.WuLiuInfoArriveAddr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看退款进度
 */
public class Activity_TuiKuanProcess extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Rebuilt from scratch on every successful reply.
	 */
	private List<WuLiuInfoArriveAddr> addrs;
	WuLiuInfoAdapter adapter;
	private ListView lv_tuikuanProcess;
	/**
	 * ordercode stays null when no OrderInfo extra is passed. sqbianma stays null until a
	 * successful reply, so a tap on yundanhao before then passes null as "order".
	 */
	String ordercode, sqbianma;
	OrderInfo orderInfo;
	ImageView activity_tuikuan_iv_back, activity_tuikuan_img, yundanhao;
	TextView activity_tuikuan_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tui_kuan_process);
		init();
		data();
		// Must happen before wuliuinfo, because sendPost reads ordercode.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		if (orderInfo != null) {
			ordercode = orderInfo.getOrdercode();
		}
		lv_tuikuanProcess.setFocusable(false);
		wuliuinfo();
	}

	public void init() {
		activity_tuikuan_iv_back = findViewById(R.id.activity_tuikuan_iv_back);
		yundanhao = findViewById(R.id.yundanhao);
		lv_tuikuanProcess = findViewById(R.id.activity_tuikuan_lv);
		activity_tuikuan_img = findViewById(R.id.activity_tuikuan_img);
		activity_tuikuan_txt = findViewById(R.id.activity_tuikuan_txt);
	}

	public void data() {
		yundanhao.setOnClickListener(this);
		activity_tuikuan_iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_tuikuan_iv_back:
			this.finish();
			break;
		case R.id.yundanhao:
			Intent intent = new Intent(this, Tuihuo_Detail.class);
			intent.putExtra("order", sqbianma);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Step one: get a token for the stored mobile. A non-zero code or bad JSON stops silently,
	 * with no list loaded.
	 */
	public void wuliuinfo() {
		SharedPreferences sp = this.getSharedPreferences("accessToken",
				MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);

			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/AccessToken/GetToken", map,
					new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String access_token = jsonObject
											.getJSONObject("data").getString(
													"access_token");
									sendPost(access_token);

								}
							} catch (JSONException e) {

							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_TuiKuanProcess.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT)
									.show();
						}
					});
		}

	}

	/**
	 * The order code is nested in its own map under "data", not sent at the top level with the
	 * token.
	 */
	public void sendPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> map_data = new HashMap<String, String>();
		map_data.put("ordercode", ordercode);
		map.put("access_token", access_token);
		map.put("data", map_data);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/RefundFlowLook", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("jjjs", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONObject data = jsonObject
										.getJSONObject("data");
								JSONArray jsonArray = data.getJSONArray(
										"RefundFlowLook");
								addrs = new ArrayList<WuLiuInfoArriveAddr>();
								// Each item needs "operationstate" and "operationtime". A missing
								// key throws JSONException, which skips the rest of the reply,
								// including the status display.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									WuLiuInfoArriveAddr wuliu = new WuLiuInfoArriveAddr();
									wuliu.setNowAddr(item.getString("operationstate"));
									String time = item.getString("operationtime");
									// "hh" is the 12-hour field with no AM/PM marker, so a step at
									// 13:05 shows as "01:05".
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd hh:mm");
									// The server time is in seconds and Date takes milliseconds,
									// so "60" becomes 60,000 ms. A value that is not a number
									// throws NumberFormatException, which the JSONException
									// handler does not catch.
									String operationTime = dateFormat.format(new Date(Long.parseLong(time)*1000));
									wuliu.setTime(operationTime);
									addrs.add(wuliu);
								}
								 // A new adapter replaces the old one with each reply.
								 initview(addrs);
								 // Kept for the yundanhao tap handler.
								 sqbianma = data.getString("applycode");
								 String panduan = data.getString("isexamine");
								Log.i("panduan", panduan);
								// Only status "2" shows yundanhao, and every other value hides it.
								// "2" is then left alone by the chain below.
								if(panduan.equals("2")){
									yundanhao.setVisibility(View.VISIBLE);
									activity_tuikuan_img
											.setImageResource(R.drawable.icon_wait_refund2x);
									activity_tuikuan_txt.setText("处理中");
								}else{
									yundanhao.setVisibility(View.GONE);
								}
								// "0" means not yet reviewed, "5", "6" and "7" mean complete, and
								// "1", "3" and "4" mean in progress. Any other value keeps the
								// image and text from the layout.
								if(panduan.equals("0")){//未审核
									activity_tuikuan_img
											.setImageResource(R.drawable.icon_wait_refund2x);
									activity_tuikuan_txt.setText("未审核");
								}else if(panduan.equals("5")||panduan.equals("6")||panduan.equals("7")){//完成
									activity_tuikuan_img
											.setImageResource(R.drawable.icon_complete_refund2x);
									activity_tuikuan_txt.setText("处理完成");
								}else if(panduan.equals("1")||panduan.equals("3")||panduan.equals("4")){//处理中
									activity_tuikuan_img
											.setImageResource(R.drawable.icon_wait_refund2x);
									activity_tuikuan_txt.setText("处理中");
								}
							} else {
								// The server's "msg" follows the fixed failure prefix.
								Toast.makeText(Activity_TuiKuanProcess.this,
										"申请失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_TuiKuanProcess.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});

	}

	public void initview(List<WuLiuInfoArriveAddr> addrs) {
		adapter = new WuLiuInfoAdapter(addrs, this);
		lv_tuikuanProcess.setAdapter(adapter);
	}
}
