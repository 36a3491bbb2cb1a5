/*
 * Runs a phone-number and SMS-code quick login screen. Tapping the acquire label starts a
 * 60-second resend countdown and posts the number to the verify-code endpoint. Tapping commit
 * posts the number and code, keeps the response's data object in loginData, then branches on
 * userdata: a set-password screen, a registration screen, or Loginsucess. Loginsucess saves user
 * fields to the "accessToken" preferences, starts the IM login and broadcasts a home refresh. Two
 * receivers, registered in onCreate and unregistered in onDestroy, let later screens continue the
 * flow. Both read loginData, so they rely on an earlier successful commit response.
 */
package cn.beltavik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.TIMLoginUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速登录界面
 */
public class Activity_fast_Login extends BaseActivity implements View.OnClickListener {
	/**
	 * Countdown for the resend label; each valid acquire tap creates and starts a new instance.
	 */
	private TimeCount  time;
    private TextView login_acquire,faster_quxiao;
    private EditText faster_yanzhengma,faster_iphone;
    private Button faster_commit;
    private String psd="";
    private Handler handler = new Handler();
    String string;
    /**
     * Both receivers are kept in fields so onDestroy unregisters the same instances that onCreate
     * registered.
     */
    private Broadcast broadcast;
    private Broadcast1 broadcast1;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faster);
		init();
		data();
		// Only the commit button's background changes here; it stays clickable, and an empty code
		// is rejected in onClick.
		faster_yanzhengma.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The field is read directly rather than through s. For example, typing "1" gives
				// register_commit, and deleting back to nothing restores register_commit_1.
				if (faster_yanzhengma.getText().toString().length() > 0) {
					faster_commit.setBackgroundResource(R.drawable.register_commit);
				}else {
					faster_commit.setBackgroundResource(R.drawable.register_commit_1);
				}
				
			}
		});
		// "setpwdaction" is handled by Broadcast and "logingaiew" by Broadcast1; both stay
		// registered until onDestroy.
		broadcast = new Broadcast();
		IntentFilter intentFilter = new IntentFilter("setpwdaction");
		registerReceiver(broadcast, intentFilter);
		broadcast1 = new Broadcast1();
		IntentFilter intentFilter1 = new IntentFilter("logingaiew");
		registerReceiver(broadcast1, intentFilter1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcast);
		unregisterReceiver(broadcast1);
	}

	public void init() {
		login_acquire = findViewById(R.id.login_acquire);
		faster_quxiao = findViewById(R.id.faster_quxiao);
		faster_yanzhengma = findViewById(R.id.faster_yanzhengma);
		faster_iphone = findViewById(R.id.faster_iphone);
        faster_commit=findViewById(R.id.faster_commit);
	}

	public void data() {
		login_acquire.setOnClickListener(this);
		faster_quxiao.setOnClickListener(this);
		faster_commit.setOnClickListener(this);
	}
  /**
   * Holds the "data" object from the last quick-login response whose code was 0; Loginsucess and
   * setpass both read it.
   */
  private JSONObject loginData;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.faster_quxiao:
			finish();
			break;
		// 倒计时效果
		case R.id.login_acquire: {
			final String phoneNum = faster_iphone.getText().toString();
			faster_yanzhengma.setError(null);
			faster_yanzhengma.clearFocus();
			if (isPhone(phoneNum)) {
				// The timer starts before the request is sent, so the label stays locked for the
				// full minute even if the request fails.
				time = new TimeCount(60000, 1000);
				time.start();
				HashMap<String, Object> map = new HashMap<>();
				map.put("mobile", phoneNum);
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetVerifyCode", map, new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// Only a non-zero code is reported; a successful send shows nothing.
							if (code != 0) {
								Toast.makeText(Activity_fast_Login.this, "获取验证码失败"
										+ jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						// The no-network toast appears only when the callback passes true.
						if (fail) {
							Toast.makeText(Activity_fast_Login.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
			} else {
				faster_iphone.setError("正确输入手机号码");
			}
			break;
		}
		case R.id.faster_commit:
			 // Assigns the mobile field, so setpass and getdevicetoken use the number from the
			 // last commit tap rather than the field's current text.
			 mobile = faster_iphone.getText().toString();
			final String yanzhengma = faster_yanzhengma.getText().toString();
			faster_iphone.setError(null);
			faster_yanzhengma.setError(null);
			faster_iphone.clearFocus();
			faster_yanzhengma.clearFocus();
			if (TextUtils.isEmpty(mobile)) {
				faster_iphone.setError("请输入手机号码");
				faster_iphone.requestFocus();
				break;
			}
			if (TextUtils.isEmpty(yanzhengma)) {
				faster_yanzhengma.setError("请输入验证码");
				faster_yanzhengma.requestFocus();
				break;
			}
			HashMap<String, Object> map = new HashMap<>();
			// Blocks repeat submits. The button is enabled again on a code-0 response, an error
			// code, a JSON parse failure, or a failure callback with true.
			faster_commit.setEnabled(false);
			map.put("mobile", mobile);
			map.put("verifycode", yanzhengma);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/QuickLogin", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] result) {
					String json_faster = new String(result);
					try {
						JSONObject jsonObject = new JSONObject(json_faster);
						int code = jsonObject.getInt("code");
						if (code == 0) {
							JSONObject data = jsonObject.getJSONObject("data");
							loginData = data;
							JSONObject userdata = data.getJSONObject("userdata");
							faster_commit.setEnabled(true);

							// A setpwd of "0" opens Activity_SetPwd without finishing this
							// activity, so its receivers stay registered for the broadcasts that
							// continue the flow.
							if (userdata.getString("setpwd").equals("0")) {
								Intent intent = new Intent(
										Activity_fast_Login.this,
										Activity_SetPwd.class);
								intent.putExtra("mobile", faster_iphone.getText().toString());
								startActivity(intent);
							}else{
								// An empty username sends the user to registration with
								// denglugai=1; otherwise login completes at once. This screen
								// finishes in both cases.
								if (userdata.getString("username").equals("")) {
									Intent intent = new Intent(Activity_fast_Login.this,
											Activity_Register_1.class);
									intent.putExtra("denglugai", 1);
									intent.putExtra("mobile", faster_iphone.getText().toString());
									startActivity(intent);
                                    finish();
								}else{
									Loginsucess();
                                    finish();
								}
							}
						} else {
							faster_commit.setEnabled(true);
							Toast.makeText(
									Activity_fast_Login.this,
									jsonObject.getString("msg"),
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						faster_commit.setEnabled(true);
						e.printStackTrace();
					}
				}

				@Override
				public void getDataFail(boolean fail) {
					if (fail) {
						Toast.makeText(Activity_fast_Login.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						faster_commit.setEnabled(true);
					}
				}
			});
			break;
		}
	}
	//认证成功
	String mobile;
	/**
	 * Writes the account fields from loginData to preferences, then starts the IM login and the
	 * home refresh. Any exception skips the remaining steps silently.
	 */
	public void Loginsucess() {
		try {
			// The value is discarded; the call makes a response without "access_token" throw
			// before anything is saved.
			loginData.getString("access_token");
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
			// commit writes synchronously, so the values are stored before the IM login and the
			// broadcast below begin.
			SharedPreferences accessToken = getSharedPreferences("accessToken", MODE_PRIVATE);
			SharedPreferences.Editor edit = accessToken.edit(); 
			edit.putString("mobile", faster_iphone.getText().toString());
			edit.putString("password", psd);
			edit.putString("avatar", avatar);
			edit.putString("clubuserid", clubuserid);
			edit.putString("imaccount", imaccount);
			edit.putString("impwd", impwd);
			edit.putString("rosecode", rosecode);
			edit.putString("username", username);
			edit.putString("customer", customer);
			edit.putString("usercode", usercode);
			edit.commit();
			new TIMLoginUtils(Activity_fast_Login.this).login();
			Intent intent = new Intent();
			// Sent with shouyeupdate=1 so a receiver for "guangboshouye" can refresh the home
			// page.
			intent.setAction("guangboshouye");
			intent.putExtra("shouyeupdate", 1);
			sendBroadcast(intent);

		} catch (Exception e) {
		}
	}
	
	/**
	 * Repeats the commit handler's username check after a password has been set. It passes the
	 * saved mobile field, and unlike the success path it does not finish on the registration
	 * branch.
	 */
	public void setpass() {
		JSONObject userdata;
		try {
			userdata = loginData.getJSONObject("userdata");
			String username = userdata.getString("username");
		
			if (TextUtils.isEmpty(username)) {
				Intent intent = new Intent(Activity_fast_Login.this,
						Activity_Register_1.class);
				intent.putExtra("denglugai", 1);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
			}else {
				Loginsucess();
                finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Continues the flow after the password step; a missing "pwd" extra defaults to -1 and is
	 * ignored.
	 */
	class Broadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int pwd = intent.getIntExtra("pwd", -1);
			if (pwd==1) {
				setpass();
			}
		}
	}
	
	/**
	 * Completes the login and closes this screen when "logingai" is 1; any other value, including
	 * a missing extra (-1), is ignored.
	 */
	class Broadcast1 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int logingai = intent.getIntExtra("logingai", -1);
			if (logingai==1) {
				Loginsucess();
                finish();
			}
		}
	}

	/* 定义一个倒计时的内部类 */
	public class TimeCount extends CountDownTimer {
		/**
		 * Arguments are the total duration and the tick interval, in milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
           // Makes the label tappable again so a new code can be requested.
           login_acquire.setText("重新获取");
			login_acquire.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Set on every tick, which keeps the label locked for the whole countdown.
			login_acquire.setClickable(false);//防止重复点击
			// Integer division truncates the remaining time; for example, 42,500 ms left shows
			// "42s".
			login_acquire.setText(millisUntilFinished/1000+"s");
		}
	}
	
	
	
	/**
	 * Requests an access token for the saved mobile number and, on code 0, passes it to
	 * sendDeviceToken. A parse error is dropped silently.
	 */
	private void getdevicetoken() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",
				map, new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {

								JSONObject data = jsonObject
										.getJSONObject("data");
								String access_token = data
										.getString("access_token");
								sendDeviceToken(access_token);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						// Unlike the other callbacks, this toast appears whatever the fail flag
						// is.
						Toast.makeText(Activity_fast_Login.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Posts the access token with the device_token stored in "accessToken" preferences, or an
	 * empty string if none is stored, plus a fixed type of "2".
	 */
	public void sendDeviceToken(String access_token) {
		HashMap<String, Object> map = new HashMap<>();
		SharedPreferences accessTokens = getSharedPreferences("accessToken",
				MODE_PRIVATE);
		String device_token = accessTokens.getString("device_token", "");

		map.put("access_token", access_token);
		map.put("devicetoken", device_token);
		map.put("type", "2");
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/Umeng/DeviceToken", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json_faster = new String(result);
						Log.i("DeviceToken", json_faster);
						try {
							JSONObject jsonObject = new JSONObject(json_faster);
							int code = jsonObject.getInt("code");
							// A code-0 reply is only logged above; any other code shows the
							// server's msg as a long toast.
							if (code == 0) {

							} else {
								Toast.makeText(Activity_fast_Login.this,
										jsonObject.getString("msg"),
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_fast_Login.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}
	

}
