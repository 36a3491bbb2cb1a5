/*
 * Screen where the user enters the shipping details for a returned order. Tapping the company
 * field loads logistics companies from the server into a wheel, and the confirm button copies the
 * selected name into the field. Submit requires both the company and the waybill number, then
 * fetches an access token for the saved mobile number and posts it with the waybill, company name
 * and the order code taken from the "order" intent extra. On code 0 the screen closes.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.WuLiuInfo;
import cn.beltavik.wheel.OnWheelChangedListener;
import cn.beltavik.wheel.WheelView;
import cn.beltavik.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tuihuo_Detail extends BaseActivity implements View.OnClickListener,
		OnWheelChangedListener {
	ImageView th_commit, th_detail_fanhui;
	TextView wuliugongsi, th_fwfk;
	EditText th_ydh;
	Button sureBtn_wuliu;
	/**
	 * Company names in the same order as list, so a wheel index means the same company in both.
	 */
	String[] mwuliu;
	WheelView id_wuliu;
	/**
	 * sqbianma stays null when the intent has no "order" extra.
	 */
	String mxuanze, sqbianma;
	WuLiuInfo info;
	List<WuLiuInfo> list;
	LinearLayout wuliu_all;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuihuo_detail);
		init();
		data();
		Intent intent = getIntent();
		if (intent.getStringExtra("order") != null) {
			sqbianma = intent.getStringExtra("order");
		}
	}

	// view初始化
	public void init() {
		th_commit = findViewById(R.id.th_commit);
		th_detail_fanhui = findViewById(R.id.th_detail_fanhui);
		wuliugongsi = findViewById(R.id.wuliugongsi);
		th_fwfk = findViewById(R.id.th_fwfk);
		th_ydh = findViewById(R.id.th_ydh);
		sureBtn_wuliu = findViewById(R.id.sureBtn_wuliu);
		id_wuliu = findViewById(R.id.id_wuliu);
		wuliu_all = findViewById(R.id.wuliu_all);
	}

	// view点击事件
	public void data() {
		sureBtn_wuliu.setOnClickListener(this);
		th_detail_fanhui.setOnClickListener(this);
		th_commit.setOnClickListener(this);
		wuliugongsi.setOnClickListener(this);
		id_wuliu.addChangingListener(this);
		th_fwfk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.th_detail_fanhui:
			finish();
			break;
		case R.id.wuliugongsi:
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The logistics list request is sent with no parameters.
			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/Shop/Logistics", map,
					new NetworkUtils.JsonCallBack() {

						@Override
						public void getData(byte[] result) {
							String string = new String(result);
							Log.i("zzzoo", string);
							try {
								JSONObject jsonObject = new JSONObject(string);
								int code = jsonObject.getInt("code");
								// Only code 0 fills the wheel and shows the panel; other codes
								// leave the panel hidden.
								if (code == 0) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("data");
									// Each load replaces list, which onChanged reads by wheel
									// index.
									list = new ArrayList<WuLiuInfo>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject item = jsonArray
												.getJSONObject(i);
										info = new WuLiuInfo();
										info.setLogistics_code(item
												.getString("logistics_code"));
										info.setLogistics_name(item
												.getString("logistics_name"));
										info.setLogistics_type(item
												.getString("logistics_type"));
										list.add(info);
									}

									// The wheel is filled before the panel holding it becomes
									// visible.
									setjiedao(list);
									wuliu_all.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {

							}
						}

						@Override
						public void getDataFail(boolean isFail) {
							if (isFail == true) {
								Toast.makeText(Tuihuo_Detail.this,
										R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}
					});
			break;
		case R.id.sureBtn_wuliu:
			// Reads the wheel's current index directly, not the mxuanze value kept by onChanged.
			wuliugongsi.setText(mwuliu[id_wuliu.getCurrentItem()]);
			wuliu_all.setVisibility(View.GONE);
			break;
		case R.id.th_commit:

			// Both fields must be non-empty; for example, a chosen company with an empty waybill
			// field only shows the toast.
			if (wuliugongsi.getText().toString().equals("")
					|| th_ydh.getText().toString().equals("")) {
				Toast.makeText(this, "请填写信息", Toast.LENGTH_SHORT).show();
			} else {
				yundanhao();
			}

			break;
		case R.id.th_fwfk:
			Intent intent = new Intent(Tuihuo_Detail.this,
					Activity_Chat.class);
			// Opens the customer-service chat as a one-to-one conversation.
			intent.putExtra("chatType", Activity_Chat.CHATTYPE_C2C);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	public void setjiedao(List<WuLiuInfo> datas) {

		// For example, three companies give indices 0 to 2, with mwuliu[i] the name of
		// datas.get(i).
		mwuliu = new String[datas.size()];
		System.out.println(mwuliu);
		for (int i = 0; i < datas.size(); i++) {
			WuLiuInfo stype = datas.get(i);
			mwuliu[i] = stype.getLogistics_name();
		}

		id_wuliu.setViewAdapter(new ArrayWheelAdapter<String>(
				Tuihuo_Detail.this, mwuliu));
		// Shows up to 10 rows of the wheel at once.
		id_wuliu.setVisibleItems(10);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		if (wheel == id_wuliu) {

			// newValue is a wheel index, which matches list because mwuliu was built from the same
			// list.
			mxuanze = list.get(newValue).getLogistics_name();
			Log.i("mxuanze", mxuanze);
		}

	}

	public void yundanhao() {
		SharedPreferences sp = getSharedPreferences("accessToken",
				MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		// With no saved mobile number no request is sent; the user is only asked to log in.
		if(TextUtils.isEmpty(mobile)==true){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/AccessToken/GetToken", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String string = new String(result);
						try {
							JSONObject jsonObject = new JSONObject(string);
							int code = jsonObject.getInt("code");
							if (code == 0) {

								JSONObject data = jsonObject
										.getJSONObject("data");
								String access_token = data
										.getString("access_token");
								// The token goes straight on to query, which sends the waybill;
								// the chain stops here on any other code.
								query(access_token);
							}
						} catch (JSONException e) {

						}
					}

					@Override
					public void getDataFail(boolean isFail) {

						// This toast shows whatever the value of isFail.
						Toast.makeText(Tuihuo_Detail.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();

					}
				});
	}}

	public void query(String tocken) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		String ydh = th_ydh.getText().toString();
		String wuliugs = wuliugongsi.getText().toString();
		// The server gets the token, the waybill number, the company name as shown in the field,
		// and the order code.
		map.put("access_token",tocken);
		map.put("waybill",ydh);
		map.put("logistics_name",wuliugs);
		map.put("ordercode",sqbianma);
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/User/Setwaybill", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getDataFail(boolean isFail) {
						if(isFail==true){
						Toast.makeText(Tuihuo_Detail.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();}
					}

					@Override
					public void getData(byte[] result) {
						String string = new String(result);
						Log.i("Setwaybill", string);
						try {
							
							JSONObject jsonObject = new JSONObject(string);
							int code = jsonObject.getInt("code");
							// The server's message is shown either way; only code 0 closes the
							// screen.
							if(code==0){
								Toast.makeText(Tuihuo_Detail.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
								Tuihuo_Detail.this.finish();}
							else{
								Toast.makeText(Tuihuo_Detail.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}
}
