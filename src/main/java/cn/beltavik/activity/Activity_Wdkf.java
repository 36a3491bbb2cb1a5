/*
 * Customer-service entry screen. Its back button and four options lead to one path. The back
 * button closes the screen. Each option opens a login screen when no mobile is stored; otherwise
 * it calls kefuInfo with the stored "customer" code. kefuInfo fetches the service contact's
 * nickname and portrait and opens a one-to-one Activity_Chat with them. The stored values are
 * reloaded in onResume, so coming back from login takes effect without recreating the screen.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Wdkf extends BaseActivity implements View.OnClickListener{
	LinearLayout wdkf_fahuo,wdkf_tuihuo,wdkf_fpzx;
	ImageView wdkf_fanhui,wdkf_lx;
	/**
	 * Code of the service contact, read from preferences. It is sent as "code" when looking up the
	 * contact and then passed on to the chat.
	 */
	String customer;
	/**
	 * An empty value is treated as logged out.
	 */
	String mobile;
	String nickname,portrait;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wdkf);
		init();
		data();
	}

	@Override
	protected void onResume() {
		// onResume runs after onCreate and before the user can tap, so both fields are set before
		// any click.
		super.onResume();
		// 每次回到本页重读，登录后即可联系客服
		SharedPreferences sp = this.getSharedPreferences("accessToken",android.app.Activity.MODE_PRIVATE);
		customer = sp.getString("customer", "");
		mobile = sp.getString("mobile", "");
	}
	
	public void init(){
		wdkf_fanhui=findViewById(R.id.wdkf_fanhui);
		wdkf_lx=findViewById(R.id.wdkf_lx);
		wdkf_fahuo=findViewById(R.id.wdkf_fahuo);
		wdkf_tuihuo=findViewById(R.id.wdkf_tuihuo);
		wdkf_fpzx=findViewById(R.id.wdkf_fpzx);
	}
	
	public void data(){
		wdkf_fanhui.setOnClickListener(this);
		wdkf_lx.setOnClickListener(this);
		wdkf_fahuo.setOnClickListener(this);
		wdkf_tuihuo.setOnClickListener(this);
		wdkf_fpzx.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// All four option cases do the same thing and differ only in the view tapped.
		switch(v.getId()){
			case R.id.wdkf_fanhui:
				this.finish();
				break;
			case R.id.wdkf_lx://联系客服
				if (!TextUtils.isEmpty(mobile)) {
					kefuInfo(customer);
				} else {
					startActivity(new Intent(Activity_Wdkf.this,
							Activity_Main_login.class));
				}
				break;
			case R.id.wdkf_fahuo:
				if (!TextUtils.isEmpty(mobile)) {
					kefuInfo(customer);
				} else {
					startActivity(new Intent(Activity_Wdkf.this,
							Activity_Main_login.class));
				}
				break;
			case R.id.wdkf_tuihuo:
				if (!TextUtils.isEmpty(mobile)) {
					kefuInfo(customer);
				} else {
					startActivity(new Intent(Activity_Wdkf.this,
							Activity_Main_login.class));
				}
				break;
			case R.id.wdkf_fpzx:
				if (!TextUtils.isEmpty(mobile)) {
					kefuInfo(customer);
				} else {
					startActivity(new Intent(Activity_Wdkf.this,
							Activity_Main_login.class));
				}
				break;
		}
	}
	
	/**
	 * When the lookup succeeds it starts the chat, so a failed lookup shows the server message and
	 * the user stays here.
	 */
	public void kefuInfo(String id) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("code", id);
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/Communication/GetPortraitToUser",
				map, new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("GetPortraitToUser", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONObject data = jsonObject
										.getJSONObject("data");
								nickname = data.getString("nickname");
								portrait = data.getString("portrait");
								Intent intent = new Intent(Activity_Wdkf.this,
										Activity_Chat.class);
								intent.putExtra("chatType",
										Activity_Chat.CHATTYPE_C2C);
								intent.putExtra("name", nickname);
								intent.putExtra("portrait", portrait);
								intent.putExtra("customer", customer);
								// Integer extra 1, passed to Activity_Chat along with the
								// contact's name and portrait.
								intent.putExtra("panduan", 1);
								startActivity(intent);
							} else {
								Toast.makeText(Activity_Wdkf.this,
										jsonObject.getString("msg"), Toast.LENGTH_LONG)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Any network failure shows the no-network message, whatever the flag value.
					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Wdkf.this, R.string.wuwangluo,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
