/*
 * Phone top-up screen. Tapping one of four amount images records that amount in price, shows it in
 * huafei_price and, if the typed number passes isPhone, starts a chain of two POST requests.
 * huafeichongzhi first makes sure a mobile was saved at login, then asks GetToken for an access
 * token. On code 0 it hands the token to sendChargePost, which sends token, phone and price to
 * Phonecharge. price is the state shared between onClick and that later callback.
 */
package cn.beltavik.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_HuaFei extends BaseActivity implements View.OnClickListener {

	ImageView huafei_fanhui,huafei10,huafei30,huafei50,huafei100;
	EditText huafei_edt;
	TextView huafei_price;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hua_fei);
		init();
		data();
	}


	/**
	 * Looks up every view; must run before data(), which registers listeners on these same
	 * references.
	 */
	public void init(){
		huafei_fanhui = findViewById(R.id.huafei_fanhui);
		huafei10 = findViewById(R.id.huafei10);
		huafei30 = findViewById(R.id.huafei30);
		huafei50 = findViewById(R.id.huafei50);
		huafei100 = findViewById(R.id.huafei100);
		huafei_edt = findViewById(R.id.huafei_edt);
		huafei_price = findViewById(R.id.huafei_price);
	}
	
	/**
	 * The edit text and price view are also registered, but onClick has no case for their ids, so
	 * taps on them reach the default branch and do nothing.
	 */
	public void data(){
		huafei_fanhui.setOnClickListener(this);
		huafei10.setOnClickListener(this);
		huafei30.setOnClickListener(this);
		huafei50.setOnClickListener(this);
		huafei100.setOnClickListener(this);
		huafei_edt.setOnClickListener(this);
		huafei_price.setOnClickListener(this);
	}
	
	
	/**
	 * Holds "10", "30", "50" or "100" from the last amount tap and stays null until one is
	 * pressed; sendChargePost reads it only after the token request returns.
	 */
	String price;  //充值的面额
	
	@Override
	public void onClick(View v) {
		
		//获取AccessToken
		//获取手机号码
		//判断电话号码是否正确
		   //传值（phone  现价）
		   
		String iphone = huafei_edt.getText().toString();
		
		switch (v.getId()) {
		case R.id.huafei_fanhui:
			finish();
			break;
		// Every amount case runs the same steps: show the amount, store it in price, then either
		// start the request chain or toast that the number must be entered correctly.
		case R.id.huafei10:
			huafei_price.setText("10");
			price = "10";
			if(isPhone(iphone)){
				huafeichongzhi();
			}else{
				Toast.makeText(this, "请正确输入号码", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.huafei30:
			huafei_price.setText("30");
			price = "30";
			if(isPhone(iphone)){
				huafeichongzhi();
			}else{
				Toast.makeText(this, "请正确输入号码", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.huafei50:
			huafei_price.setText("50");
			price = "50";
			if(isPhone(iphone)){
				huafeichongzhi();
			}else{
				Toast.makeText(this, "请正确输入号码", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.huafei100:
			huafei_price.setText("100");
			price = "100";
			
			if(isPhone(iphone)){
				huafeichongzhi();
			}else{
				Toast.makeText(this, "请正确输入号码", Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}
	
	 
	
	//充值请求
	public void huafeichongzhi(){
		// The "accessToken" preferences file gets "mobile" when login succeeds; the empty default
		// means no login yet, so the user is asked to log in and nothing is sent.
		SharedPreferences spf = getSharedPreferences("accessToken", MODE_PRIVATE);
		final String mobile = spf.getString("mobile", "");
		
		if(TextUtils.isEmpty(mobile)){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else{
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("username", mobile);
			
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getDataFail(boolean fail) {
					// The network failure toast appears only when the callback passes true.
					if (fail) {
						Toast.makeText(Activity_HuaFei.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void getData(byte[] result) {
					String json=new String(result);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// Only code 0 moves on to the charge request; other codes and unparsable
						// JSON end here with no message to the user.
						if(code==0){
							String access_token = jsonObject.getJSONObject("data").getString("access_token");
							sendChargePost(access_token);	
						}				
					} catch (JSONException e) {
						
					}
				}
			});
		}
	}

	
	//充值通道
	public void sendChargePost(final String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		
		// Read again at send time, so the number sent is whatever the field holds once the token
		// arrives, not necessarily the value checked in onClick.
		String iphone = huafei_edt.getText().toString();
		
		map.put("access_token", access_token);
		map.put("phone", iphone);
		map.put("price", price);
		
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/Phonecharge", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getDataFail(boolean fail) {
				if (fail) {
					Toast.makeText(Activity_HuaFei.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("dddee",json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// Code 0 shows success and closes the screen; any other code shows the
					// server's "msg" text and leaves the screen open for another try.
					if(code==0){
						Toast.makeText(Activity_HuaFei.this, "充值成功", Toast.LENGTH_SHORT).show();
						finish();
					}else{
						Toast.makeText(Activity_HuaFei.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		});
	}
	
	
	
}
