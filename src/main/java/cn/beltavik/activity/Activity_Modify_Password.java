/*
 * Resets an account password in two chained server calls. The phone and SMS code are checked
 * first. Only when that check answers code 0 is a second request sent with the same phone and code
 * plus the new password. onClick reads the phone field on every click and routes the three
 * buttons. The shared post helper parses each answer and runs the next step as a Runnable, so the
 * success toast and finish happen inside the innermost callback. Requesting a code also starts a
 * 60-second TimeCount that locks the request button while it runs.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码 / 修改密码：手机号 + 短信验证码（UpdatePwdVerify 校验）+ 新密码（UpdatePwd）
 */
public class Activity_Modify_Password extends BaseActivity implements View.OnClickListener {
	private EditText modify_iphone, modify_yanzhengma, modify_password;
	private TextView modify_acquire, modify_quxiao;
	private Button modify_commit;
	/**
	 * A fresh instance is created on each accepted code request.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);
		modify_iphone = findViewById(R.id.modify_iphone);
		modify_yanzhengma = findViewById(R.id.modify_yanzhengma);
		modify_password = findViewById(R.id.modify_password);
		modify_acquire = findViewById(R.id.modify_acquire);
		modify_quxiao = findViewById(R.id.modify_quxiao);
		modify_commit = findViewById(R.id.modify_commit);
		modify_acquire.setOnClickListener(this);
		modify_quxiao.setOnClickListener(this);
		modify_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = modify_iphone.getText().toString();
		switch (v.getId()) {
		case R.id.modify_quxiao:
			finish();
			break;
		case R.id.modify_acquire:// 获取验证码
			// A rejected number neither starts the timer nor sends a request.
			if (!isPhone(phone)) {
				modify_iphone.setError("请正确输入手机号码");
				break;
			}
			// 60000 ms with 1000 ms ticks gives a label counting down from about 60s. The timer
			// starts before the request, so the button is locked even if the request fails.
			time = new TimeCount(60000, 1000);
			time.start();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("mobile", phone);
			// With no Runnable, a code-0 answer shows nothing; any other code shows the failure
			// text followed by the server's msg.
			post(Constant.GETVERIFYCODE, map, "获取验证码失败", null);
			break;
		case R.id.modify_commit:
			final String code = modify_yanzhengma.getText().toString();
			final String pwd = modify_password.getText().toString();
			if (!isPhone(phone)) {
				modify_iphone.setError("请正确输入手机号码");
			} else if (TextUtils.isEmpty(code)) {
				modify_yanzhengma.setError("请输入验证码");
			} else if (pwd.length() < 6 || !istxt(pwd)) {
				modify_password.setError("密码至少6位且需包含字母");
			} else {
				// The verify step passes an empty fail text, so a rejected code shows only the
				// server's msg.
				final HashMap<String, Object> verify = new HashMap<String, Object>();
				verify.put("mobile", phone);
				verify.put("verifycode", code);
				// 先校验验证码，再设置新密码
				post(Constant.UPDATEPWDVERIFY, verify, "", new Runnable() {
					public void run() {
						// Copies mobile and verifycode from the verify map, so the update request
						// repeats both and only adds password.
						HashMap<String, Object> update = new HashMap<String, Object>(verify);
						update.put("password", pwd);
						post(Constant.UPDATEPWD, update, "修改失败", new Runnable() {
							public void run() {
								Toast.makeText(Activity_Modify_Password.this, "修改成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					}
				});
			}
			break;
		}
	}

	/** Posts the map; runs onSuccess when the answer's code is 0, else shows failText and the answer's msg. */
	private void post(String url, HashMap<String, Object> map, final String failText, final Runnable onSuccess) {
		NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				try {
					// The body is decoded with the platform default charset. A body that is not
					// JSON or lacks code or msg lands in the catch and is only logged, with no
					// toast.
					JSONObject jsonObject = new JSONObject(new String(result));
					if (jsonObject.getInt("code") != 0) {
						Toast.makeText(Activity_Modify_Password.this, failText + jsonObject.getString("msg"),
								Toast.LENGTH_SHORT).show();
					} else if (onSuccess != null) {
						onSuccess.run();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				// The no-network toast appears only when the callback passes true.
				if (fail) {
					Toast.makeText(Activity_Modify_Password.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** 验证码倒计时 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			modify_acquire.setText("重新获取");
			modify_acquire.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is disabled again on every tick, so it stays locked for the whole
			// countdown. 59500 ms left shows as 59s because of integer division.
			modify_acquire.setClickable(false);
			modify_acquire.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
