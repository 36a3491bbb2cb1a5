/*
 * Registers a new account by checking the phone, password, verification code and an agreement
 * toggle, then posting them to the server. Tapping the fetch-code view starts a 60-second
 * TimeCount, which relabels that view each second and blocks further taps until it finishes, and
 * sends the code request. The password watcher makes the submit button clickable only at six or
 * more characters. Two tap counters use odd or even values to pick the state of the show-password
 * icon and the agreement image. A successful registration opens the next step with the mobile
 * number and closes this screen.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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

public class Activity_Register extends BaseActivity implements View.OnClickListener {

	EditText register_iphone, register_yanzhengma, register_password;
	TextView ydh_xieyi, register_acquire, register_fanhui;
	// 获取验证码的倒计时
	TimeCount time;
	ImageView reg_xieyi, register_xianshi;
	Button register_commit;
	/**
	 * After each increment, an odd value means checked. This count drives agreed, which the submit
	 * path requires.
	 */
	int agreementToggleCount = 0;
	/**
	 * After each increment, an odd value shows the password as plain text and an even value masks
	 * it again.
	 */
	int passwordToggleCount;
	boolean agreed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
		data();
      
		register_password.addTextChangedListener(new TextWatcher() {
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
				String pwd = register_password.getText().toString();
				// Only the length is checked here, so a six-character password must still pass the
				// other checks on submit.
				if (pwd.length() >= 6) {
					register_commit
							.setBackgroundResource(R.drawable.register_commit);
					register_commit.setClickable(true);
				} else {
					register_commit
							.setBackgroundResource(R.drawable.register_commit_1);
					register_commit.setClickable(false);
				}
			}

		});

	}

	public void init() {
		reg_xieyi = findViewById(R.id.reg_xieyi);
		register_fanhui = findViewById(R.id.register_fanhui);
		register_acquire = findViewById(R.id.register_acquire);
		register_xianshi = findViewById(R.id.register_xianshi);
		register_password = findViewById(R.id.register_password);
		register_commit = findViewById(R.id.register_commit);
		// The submit button starts unclickable until the watcher sees at least six password
		// characters.
		register_commit.setClickable(false);
		register_iphone = findViewById(R.id.register_iphone);
		register_yanzhengma = findViewById(R.id.register_yanzhengma);
		ydh_xieyi = findViewById(R.id.ydh_xieyi);

	}

	public void data() {
		reg_xieyi.setOnClickListener(this);
		register_fanhui.setOnClickListener(this);
		register_acquire.setOnClickListener(this);
		register_xianshi.setOnClickListener(this);
		register_password.setOnClickListener(this);
		register_commit.setOnClickListener(this);
		ydh_xieyi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_fanhui:// 返回
			finish();
			break;
		
		case R.id.modify_quxiao:// 取消
			finish();
			break;
		case R.id.register_acquire:// 获取验证码
			String iphone = register_iphone.getText().toString();
			if (isPhone(iphone)) {
				// The timer starts before the request is sent, so the view stays locked for 60
				// seconds even if the request fails.
				time = new TimeCount(60 * 1000, 1000);
				time.start();
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("mobile", iphone);
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetVerifyCode",
						map, new NetworkUtils.JsonCallBack() {
							@Override
							public void getData(byte[] data) {
								String result = new String(data);
								Log.i("yu", result);
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									int code = jsonObject.getInt("code");
									String msg = jsonObject.getString("msg");
									// A code of 0 needs no action. Any other code shows the
									// server's msg appended to the failure text.
									if (code == 0) {
									} else {
										Toast.makeText(
												Activity_Register.this,
												"获取验证码失败" + msg,
												Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

							@Override
							public void getDataFail(boolean b) {
								// When b is false, nothing is shown.
								if (b) {
									Toast.makeText(Activity_Register.this, R.string.wuwangluo,
											Toast.LENGTH_SHORT).show();
									return;
								}
							}
						});
			} else {
				register_iphone.setError("正确输入手机号码");
			}

			break;
		case R.id.register_xianshi:// 密码显示

			// The first tap gives 1 (shown), the second gives 2 (masked), and so on.
			passwordToggleCount++;
			if (passwordToggleCount % 2 == 1) {
				register_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				register_xianshi.setImageResource(R.drawable.yanjing_1);
			} else {
				register_password
						.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
				register_xianshi.setImageResource(R.drawable.yanjing);
			}
			break;
		case R.id.register_commit:// 注册
			String txt = register_password.getText().toString();
			String mobile = register_iphone.getText().toString();
			// Every condition must hold before the request is sent: istxt on the password, isPhone
			// on the number, a non-empty code, and the agreement toggle set.
			if (istxt(txt) && isPhone(register_iphone.getText().toString())
					&& register_yanzhengma.getText().toString().length() > 0
					&& agreed) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("mobile", mobile);
				map.put("loginpwd", txt);
				map.put("verifycode", register_yanzhengma.getText().toString());
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/RegMember",
						map, new NetworkUtils.JsonCallBack() {
							@Override
							public void getData(byte[] data) {
								String result = new String(data);
								Log.i("iii", result);
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									int code = jsonObject.getInt("code");
									if (code == 0) {
										// The next screen receives the number under the key
										// "mobile". Calling finish afterwards means pressing back
										// does not return to this form.
										startActivity(new Intent(Activity_Register.this,Activity_Register_1.class).putExtra("mobile", mobile));
										finish();
									} else {
										Toast.makeText(Activity_Register.this,
												jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
										register_commit.setEnabled(true);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void getDataFail(boolean b) {
								if (b) {
									Toast.makeText(Activity_Register.this, R.string.wuwangluo,
											Toast.LENGTH_SHORT).show();
									return;
								}
							}
						});

			} else {
				// Only the first failing check is reported, in the order phone, agreement, then
				// istxt. An empty verification code with everything else valid shows no message.
				if (!isPhone(register_iphone.getText().toString())) {
					register_iphone.setError("请正确输入手机号码");
				}else if(!agreed){
					Toast.makeText(Activity_Register.this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
				}else if(!istxt(txt)){
					Toast.makeText(Activity_Register.this, "密码需包含字母", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// 用户协议
		case R.id.reg_xieyi:
			// This uses the same odd/even pattern as the password toggle, so two taps return the
			// image and agreed to their starting state.
			agreementToggleCount++;
			if (agreementToggleCount % 2 == 1) {
				reg_xieyi.setImageResource(R.drawable.register_honggou);
				agreed = true;
			} else {
				reg_xieyi.setImageResource(R.drawable.register_honggou_1);
				agreed = false;
			}
			break;
		// 用户协议页面
		case R.id.ydh_xieyi:
			Intent intent=new Intent(this,Activity_WebView.class);
			intent.putExtra("url", "https://h5.shop.example/mobile/user/regagreement");
			startActivity(intent);
			break;
		}
	}

	/** 定时器 */
	public class TimeCount extends CountDownTimer {
		/**
		 * It is built with 60,000 ms in total and a 1,000 ms interval, which gives roughly one
		 * tick per second.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the timer finishes, the label and tap are restored so a new code can be
			// requested.
			register_acquire.setText("重新获取");
			register_acquire.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			register_acquire.setClickable(false);
			// Integer division shows whole seconds left, so 42,500 ms becomes "42s".
			register_acquire.setText(millisUntilFinished / 1000 + "s");
		}
	}

}
