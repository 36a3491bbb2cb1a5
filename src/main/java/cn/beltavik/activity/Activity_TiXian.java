/*
 * Withdrawal request screen. The withdrawable balance comes from the "yue" intent extra and is
 * shown in the amount hint, and the amount field warns when the typed value exceeds it. Sending an
 * SMS code and submitting the request use the same two steps: post the "mobile" stored in the
 * "accessToken" preferences to the token endpoint, and only when the reply has code 0 pass the
 * returned access_token to yan or sendPresentPost. A 60-second TimeCount locks the send-code view
 * after each request.
 */
package cn.beltavik.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_TiXian extends BaseActivity implements View.OnClickListener {
	/**
	 * Input fields in the order the request uses them: amount, account holder name, card number,
	 * ID number, SMS code.
	 */
	EditText tixian_price, tixian_username, tixian_kahao, tixian_shenfen,
			tixian_yanzhengma;
	Button tixian_btn_commit;
	TextView tixian_fasong;
	String iphone;
	/**
	 * withdrawableAmount stays null when the "yue" extra is missing or empty, so the balance check
	 * in the text watcher is skipped. enteredAmount holds the last amount that parsed.
	 */
	Double enteredAmount, withdrawableAmount;
	/**
	 * Replaced by a new countdown each time yan accepts the mobile number.
	 */
	TimeCount time;
	ImageView activity_tixian_iv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ti_xian);
		init();
		data();
		// An empty or missing extra leaves the default hint.
		String price = getIntent().getStringExtra("yue");
		if(!TextUtils.isEmpty(price)){
			withdrawableAmount = Double.parseDouble(price);
			tixian_price.setHint("可提现金额" + withdrawableAmount + "元");
		}
		tixian_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit. With a balance of 100, typing "150" parses to 150.0 and
				// shows the over-limit toast. A lone "." or "-" throws NumberFormatException and
				// returns without a message. The check only warns and does not block submission.
				String tixian = tixian_price.getText().toString();
				if(!tixian.equals("")){
					try {
						enteredAmount = Double.parseDouble(tixian);
					} catch (NumberFormatException e) {
						return;
					}
					if (withdrawableAmount != null && enteredAmount > withdrawableAmount) {
						Toast.makeText(Activity_TiXian.this, "已超出金额", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Must run before data(), which registers listeners on these views.
	 */
	public void init() {
		activity_tixian_iv_back = findViewById(R.id.activity_tixian_iv_back);
		tixian_price = findViewById(R.id.tixian_price);
		tixian_username = findViewById(R.id.tixian_username);
		tixian_kahao = findViewById(R.id.tixian_kahao);
		tixian_shenfen = findViewById(R.id.tixian_shenfen);
		tixian_yanzhengma = findViewById(R.id.tixian_yanzhengma);
		tixian_btn_commit = findViewById(R.id.tixian_btn_commit);
		tixian_fasong = findViewById(R.id.tixian_fasong);
	}

	public void data() {
		activity_tixian_iv_back.setOnClickListener(this);
		tixian_price.setOnClickListener(this);
		tixian_username.setOnClickListener(this);
		tixian_kahao.setOnClickListener(this);
		tixian_shenfen.setOnClickListener(this);
		tixian_yanzhengma.setOnClickListener(this);
		tixian_btn_commit.setOnClickListener(this);
		tixian_fasong.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Clicks on the amount, name, card, ID and code fields have no case, so nothing happens
		// for them.
		switch (v.getId()) {
		case R.id.activity_tixian_iv_back:
			this.finish();
			break;
		case R.id.tixian_fasong:
			Log.i("df", "dfs");
			YanZheng();
			break;
		case R.id.tixian_btn_commit:
			// Submission needs an ID number of exactly 18 characters and non-empty name, card
			// number and code. The amount is not checked here. On any failure the error appears on
			// the ID field, even when only another field is empty.
			if (tixian_shenfen.getText().toString().length()==18&&!tixian_username
					.getText().toString().equals("")
					&& !tixian_kahao.getText().toString().equals("")
					&& !tixian_yanzhengma.getText().toString().equals("")) {
					TiXian();
			} else {
				tixian_shenfen.setError("您输入有误");
			}
			break;
		}
	}

	/**
	 * 提现 申请
	 */
	private void TiXian() {
		// Without a stored mobile the user only gets a login prompt and no request is sent.
		SharedPreferences sp=this.getSharedPreferences("accessToken", MODE_PRIVATE);
		String username=sp.getString("mobile", "");
		if(TextUtils.isEmpty(username)){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", username);
			
			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								// A non-zero code or unparsable JSON ends the flow with no message
								// to the user.
								if (code == 0) {
									String access_token = jsonObject.getJSONObject("data").getString("access_token");
									sendPresentPost(access_token);
								}
							}catch(JSONException e){
								
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_TiXian.this, R.string.wuwangluo,
									Toast.LENGTH_SHORT).show();
						}
					});
		}
		
		
	}

	/**
	 * Field values are read when the token reply arrives, not when the button was pressed, so
	 * edits made in between are sent. "category" is always "2", and the amount goes as the raw
	 * field text.
	 */
	private void sendPresentPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		SharedPreferences sp=this.getSharedPreferences("accessToken", MODE_PRIVATE);
		String mobile=sp.getString("mobile", "");
		String name = tixian_username.getText().toString();//姓名
		String price = tixian_price.getText().toString();//价格
		String kahao = tixian_kahao.getText().toString();//卡号
		String shenfenid=tixian_shenfen.getText().toString();//身份证号
		String verify=tixian_yanzhengma.getText().toString();//验证码
		 
		map.put("access_token", access_token);
		map.put("accountholder", name);
		map.put("accounts", kahao);
		map.put("applymoney",price );
		map.put("category", "2");
		map.put("idcode", shenfenid);
		map.put("mobile", mobile);
		map.put("verifycode", verify);
		
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/Present", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("Present", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// On failure the server's "msg" text is shown as is.
							if (code == 0) {
								Toast.makeText(Activity_TiXian.this, "提交成功", Toast.LENGTH_LONG)
										.show();
							} else {
								Toast.makeText(Activity_TiXian.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_TiXian.this, R.string.wuwangluo,
								Toast.LENGTH_SHORT).show();
					}
				});
	}



	/**
	 * 短信验证码
	 */
	private void YanZheng() {
		// Same token step as TiXian, but a successful token leads to yan, which requests the code.
		SharedPreferences sp=this.getSharedPreferences("accessToken", MODE_PRIVATE);
		String username=sp.getString("mobile", "");
		if(TextUtils.isEmpty(username)){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", username);
			
			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String access_token = jsonObject.getJSONObject("data").getString("access_token");
									yan(access_token);
								}
							}catch(JSONException e){
								
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_TiXian.this, R.string.wuwangluo,
									Toast.LENGTH_SHORT).show();
						}
					});
		}
		
		
	}
	

	

	/**
	 * Countdown that keeps the send-code view unclickable until it finishes.
	 */
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables sending once the full duration has passed.
			tixian_fasong.setText("重新获取");
			tixian_fasong.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the remainder, so 59,999 ms left shows "59s".
			tixian_fasong.setClickable(false);
			tixian_fasong.setText(millisUntilFinished / 1000 + "s");
		}
	}

	/**
	 * Nothing happens unless isPhone accepts the stored mobile.
	 */
	public void yan(String access_token) {
		SharedPreferences sp=this.getSharedPreferences("accessToken", MODE_PRIVATE);
		String mobile=sp.getString("mobile", "");
		
		if (isPhone(mobile)) {
			// 60,000 ms in total with a tick every 1,000 ms. The timer starts before the server
			// replies, so the lock lasts the full minute even if sending the code fails.
			time = new TimeCount(1000 * 60, 1000);// 构造CountDownTimer对象
			time.start();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("access_token", access_token);
			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/PresentApplication/PresentSendVerifyCode",
					map, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							Log.i("yanzheng", json);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									Toast.makeText(Activity_TiXian.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(Activity_TiXian.this, "获取验证码失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT)
											.show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							// Unlike the other callbacks here, the no-network toast appears only
							// when the flag is true.
							if (fail) {
								Toast.makeText(Activity_TiXian.this,
										R.string.wuwangluo, Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
		}
	}

}
