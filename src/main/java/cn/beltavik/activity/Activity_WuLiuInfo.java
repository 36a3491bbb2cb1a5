/*
 * Shows the tracking trail for one order. onCreate reads an OrderInfo passed in the launching
 * Intent, fills in the order number, carrier name and waybill number, and posts the waybill, order
 * and carrier codes to the logistics endpoint. The reply's Traces array becomes
 * WuLiuInfoArriveAddr entries appended to addrs. A new adapter is then bound over that list, and
 * the empty-state image is swapped for the scroll view.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.WuLiuInfoAdapter;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.WuLiuInfoArriveAddr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_WuLiuInfo extends BaseActivity implements View.OnClickListener {

	private ImageView activity_wuliuinfo_iv_back;
	
	private ListView lv_arriveAddr;
	/**
	 * Filled only by the tracking callback, which appends to it and hands the same list object to
	 * the adapter.
	 */
	private List<WuLiuInfoArriveAddr> addrs;
	private WuLiuInfoAdapter adapter;
	private OrderInfo orderInfo;
	TextView wuliuinfo_ddh;
	TextView gsbianhao;
	TextView kddh;
	TextView ydh;
	private ImageView iv_null;
	private ScrollView sv;
	String ordercode;
	String logisticcode;
	String shippercode;
	String shippername;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wu_liu_info);
		// init must run before data, because data attaches the click listener to the back button
		// that init looks up.
		init();
		data();
		// Created before getWuLiu is called, so the reply callback always has a list to append to.
		addrs=new ArrayList<WuLiuInfoArriveAddr>();
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		// Without an OrderInfo extra, no request is made and every view keeps its layout default.
		if(orderInfo!=null){
			 ordercode = orderInfo.getOrdercode();
			 logisticcode = orderInfo.getLogisticcode();
			 shippercode = orderInfo.getShippercode();
			 shippername = orderInfo.getShippername();
			 Log.i("sddsd", ordercode+logisticcode+shippercode);
			 wuliuinfo_ddh.setText(ordercode);
			 gsbianhao.setText(shippername);
			 ydh.setText(logisticcode);
			 getWuLiu(logisticcode,ordercode,shippercode);
		}
	}

	public void init() {
		lv_arriveAddr = findViewById(R.id.activity_wuliuinfo_lv);
		lv_arriveAddr.setFocusable(false);
		iv_null = findViewById(R.id.iv_null);
		sv = findViewById(R.id.sv);
		activity_wuliuinfo_iv_back = findViewById(R.id.activity_wuliuinfo_iv_back);
		wuliuinfo_ddh = findViewById(R.id.wuliuinfo_ddh);
		gsbianhao = findViewById(R.id.gsbianhao);
		kddh = findViewById(R.id.kddh);
		ydh = findViewById(R.id.ydh);
	}

	public void data() {
		activity_wuliuinfo_iv_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_wuliuinfo_iv_back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 获取物流
	 */
	private void getWuLiu(String logisticcode, String ordercode,
			String shippercode) {
		// The request body is a map of the three codes read from OrderInfo. For example, the
		// waybill number goes out under the key logisticcode.
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("logisticcode", logisticcode);
		map.put("ordercode", ordercode);
		map.put("shippercode", shippercode);
		System.out.println(map);
		NetworkUtils.sendPostRequest("https://api.shop.example/ExtApi/SeeLogistics/SeeLogistics", map,
				new NetworkUtils.JsonCallBack() {
					
					@Override
					public void getDataFail(boolean fail) {
						// A failed request only shows the no-network message, and the empty-state
						// image stays visible.
						Toast.makeText(Activity_WuLiuInfo.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("wuliu", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							// A reply without a Traces array throws here, so the visibility
							// changes below are skipped.
							JSONArray jsonArray = jsonObject.getJSONArray("Traces");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.getJSONObject(i);
								WuLiuInfoArriveAddr addr=new WuLiuInfoArriveAddr();
								String nowAddr = object.getString("AcceptStation");
								addr.setNowAddr(nowAddr);
								String time = object.getString("AcceptTime");
								addr.setTime(time);
								// Entries keep the order the server lists them in. The list is not
								// cleared first, so each reply adds to what is already there.
								addrs.add(addr);
							}
							// A fresh adapter is built on every successful reply, so the notify
							// call that follows refreshes that new adapter.
							initview(addrs);
							sv.setVisibility(View.VISIBLE);
			        		iv_null.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * The adapter reads straight from the list it is given, so later additions to addrs show after
	 * a notify.
	 */
	public void initview(List<WuLiuInfoArriveAddr> addrs){
		adapter=new WuLiuInfoAdapter(addrs, this);
		lv_arriveAddr.setAdapter(adapter);
	}
}
