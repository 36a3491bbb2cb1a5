/*
 * Password login screen. The commit button checks that both fields are filled and that the number
 * passes isPhone. It then posts the mobile and a SHA1 of the password to MemberLogin and keeps the
 * returned data in loginData. If the returned username is empty the user goes to
 * Activity_Register_1; otherwise Loginsucess saves the user fields to the "accessToken"
 * preferences, logs in to IM and broadcasts a home page refresh. A "loginaction" broadcast can
 * also trigger Loginsucess. Other links open password reset or quick login and close this screen.
 */
package cn.beltavik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.LoginPwdToSHA1;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.Roate_progress;
import cn.beltavik.Tools.TIMLoginUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login extends BaseActivity implements View.OnClickListener {

	private EditText login_iphone, login_password;
	private TextView  login_forget,login_text;
	private Button login_commit;
	private ImageView login_yanjin;
	private TextView register_fanhui;
	/**
	 * Set on each commit tap and also used as the username in getdevicetoken.
	 */
	String phone;

	/**
	 * Filled only by a code 0 login response; Loginsucess reads the access token and userdata from
	 * it.
	 */
	private JSONObject loginData;

	InputMethodManager manager;
	private Broadcast broadcast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		data();

		// 给密码EDT编辑加监听器
		login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Commit is enabled only from 6 characters: a 5-character password keeps the
				// greyed background and makes the button unclickable.
				if(login_password.getText().toString().length()>=6){
					login_commit.setBackgroundResource(R.drawable.register_commit);
					login_commit.setClickable(true);
				}else{
					login_commit.setBackgroundResource(R.drawable.register_commit_1);
					login_commit.setClickable(false);
				}
			}
		});

		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		broadcast = new Broadcast();
		IntentFilter intentFilter = new IntentFilter("loginaction");
		registerReceiver(broadcast, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcast);
	}
	
	//初始化UI
	public void init() {
		login_iphone = findViewById(R.id.login_iphone);
		login_password = findViewById(R.id.login_password);
		login_forget = findViewById(R.id.login_forget);
		login_text = findViewById(R.id.login_text);
		login_commit = findViewById(R.id.login_commit);
		login_yanjin = findViewById(R.id.login_yanjin);
		register_fanhui = findViewById(R.id.register_fanhui);
	}
	public void data() {
		login_iphone.setOnClickListener(this);
		login_text.setOnClickListener(this);
		login_forget.setOnClickListener(this);
		login_yanjin.setOnClickListener(this);
		register_fanhui.setOnClickListener(this);
		login_commit.setOnClickListener(this);
		login_password.setOnClickListener(this);
		
	}

	/**
	 * Parity gives the visibility state: 1st tap makes it 1 (odd, text shown), 2nd tap makes it 2
	 * (even, masked again).
	 */
	int passwordToggleCount = 0;

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.register_fanhui:
			finish();
			break;
		case R.id.login_yanjin:
			passwordToggleCount++;
			if (passwordToggleCount % 2 == 1) {
				login_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				login_yanjin.setImageResource(R.drawable.yanjing_1);
			} else {
				login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				login_yanjin.setImageResource(R.drawable.yanjing);
			}
			break;

		case R.id.login_commit:
			String pwd = login_password.getText().toString();
			phone = login_iphone.getText().toString();

			
			// 重置错误信息,避免多次登录错误后，错误提示的小问题
			login_iphone.setError(null);
			login_password.setError(null);

			// 清除两个EDt控件的焦点,避免两个edt控件错误提示同时出现.
			login_iphone.clearFocus();
			login_password.clearFocus();

			//判断手机号码简单地合法性
			if (TextUtils.isEmpty(phone)) {
				login_iphone.setError("请输入手机号码");
				login_iphone.requestFocus();
				return;
			}
			//判断密码合法性
			if (TextUtils.isEmpty(pwd)) {
				login_password.setError("请输入密码");
				login_password.requestFocus();
				return;
			}
			if (isPhone(phone)) {
				Roate_progress.start(this);
				// Only the SHA1 digest is sent; the raw password never goes into the request map.
				final String sha1_pwd = LoginPwdToSHA1.SHA1(pwd);
				HashMap<String, Object> map=new HashMap<String, Object>();
				map.put("mobile", phone);
				map.put("loginpwd", sha1_pwd);
				
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/MemberLogin", map, new NetworkUtils.JsonCallBack() {
					@Override
					public void getDataFail(boolean fail) {
						Roate_progress.stop();
						if (fail) {
							Toast.makeText(Activity_Login.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if(code==0){
								JSONObject data = jsonObject.getJSONObject("data");
								loginData = data;
								
								Roate_progress.stop();
								
								// Mobile is saved before the username check, so both branches
								// below find it in preferences.
								SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								edit.putString("mobile", login_iphone.getText().toString());
								edit.commit();
								
								JSONObject userdata = data.getJSONObject("userdata");
								
								String jsonuser = userdata.getString("username");
							
								
								// An empty username means the account has no profile yet, so
								// registration continues with denglu set to 1 and the mobile
								// passed along.
								if(jsonuser.equals("")||jsonuser==null){
									Intent intent = new Intent(Activity_Login.this, Activity_Register_1.class);
									intent.putExtra("denglu", 1);
									intent.putExtra("mobile", login_iphone.getText().toString());
									
									startActivity(intent);
									finish();
								}else{
									Loginsucess();
									finish();
								}
								
							}else{
								// Every outcome (success, server error, JSON error) stops the
								// progress, and network failure stops it in getDataFail, so the
								// spinner never stays up after a reply.
								Roate_progress.stop();
								Toast.makeText(Activity_Login.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Roate_progress.stop();
							e.printStackTrace();
						}
					}
				});
			} else if (!isPhone(phone)) {
			
				Toast.makeText(this, "手机号码错误", Toast.LENGTH_SHORT).show();
			}

			break;

		//忘记密码
		case R.id.login_forget:
			Intent forgetIntent = new Intent(this,Activity_Modify_Password.class);
			startActivity(forgetIntent);
			finish();
			break;

		case R.id.login_text:
			Intent fastLoginIntent = new Intent(this,Activity_fast_Login.class);
			startActivity(fastLoginIntent);
			finish();
			break;
		}
	}

	/**
	 * Needs loginData from a code 0 response. Any exception, such as a missing key, is swallowed,
	 * and then none of the later steps (saving, IM login, broadcast) run.
	 */
	public void Loginsucess() {
		try {
			String access_token = loginData.getString("access_token");
			JSONObject userdata = loginData.getJSONObject("userdata");
			String avatar = userdata.getString("avatar");
			String clubuserid = userdata.getString("clubuserid");
			String customer = userdata.getString("customer");
			String imaccount = userdata.getString("imaccount");
			String impwd = userdata.getString("impwd");
			String rosecode = userdata.getString("rosecode");
			String setpwd = userdata.getString("setpwd");
			String usercode = userdata.getString("usercode");
			String username = userdata.getString("username");

			SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("mobile", login_iphone.getText().toString());
			// Clears any stored "password" while writing the userdata fields read above.
			edit.remove("password");
			edit.putString("avatar", avatar);
			edit.putString("clubuserid", clubuserid);
			edit.putString("imaccount", imaccount);
			edit.putString("impwd", impwd);
			edit.putString("rosecode", rosecode);
			edit.putString("username", username);
			edit.putString("customer", customer);
			edit.putString("usercode", usercode);

			edit.commit();

			// 腾讯IM 登录
			TIMLoginUtils timLoginUtils = new TIMLoginUtils(this);
			timLoginUtils.login();

			// 发送广播刷新首页数据
			Intent intent = new Intent();
			intent.setAction("guangboshouye");
			intent.putExtra("shouyeupdate", 1);
			sendBroadcast(intent);

			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Two-step chain: gets an access token for phone, and on code 0 sendDeviceToken posts the
	 * stored device token with it.
	 */
	private void getdevicetoken() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", phone);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Login.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {
						String access_token = jsonObject.getJSONObject("data").getString("access_token");
						sendDeviceToken(access_token);
					}
				} catch (JSONException e) {
				}
			}
		});
	}

	public void sendDeviceToken(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 获取友盟的devicetoken
		SharedPreferences spf = getSharedPreferences("accessToken", MODE_PRIVATE);
		// Falls back to an empty string when no device token was ever saved, and that empty value
		// is still posted.
		String device_token = spf.getString("device_token", "");
		map.put("access_token", access_token);
		map.put("devicetoken", device_token);
		map.put("type", "2");

		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Umeng/DeviceToken", map, new NetworkUtils.JsonCallBack() {

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Login.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("Present", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// Only failures are reported; a code 0 reply is silent.
					if (code != 0) {
						Toast.makeText(Activity_Login.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reacts to "loginaction" broadcasts only when the "login" extra is 1; a missing extra reads
	 * as -1 and is ignored.
	 */
	class Broadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getIntExtra("login", -1) == 1) {
				Loginsucess();
			}
		}

	}

}
