/*
 * Checks the typed amount, gets an access token with the stored mobile number, asks the backend
 * for a UnionPay transaction number for that amount and starts the UnionPay payment with it. The
 * payment app's answer comes back through onActivityResult, which reads pay_result and reports it.
 * A code 9 answer to the transaction request restarts from the token request.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;

import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Balance top-up: the amount is paid through UnionPay; the backend adds it once the payment is made. */
public class Activity_ChongZhi extends BaseActivity implements View.OnClickListener {

	private EditText chongzhi_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chong_zhi);
		chongzhi_price = findViewById(R.id.chongzhi_price);
		findViewById(R.id.chongzhi_fanhui).setOnClickListener(this);
		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chongzhi_fanhui:
			finish();
			break;
		case R.id.btn_pay:
			String amount = chongzhi_price.getText().toString().trim();
			// Accepts digits with at most two decimals and a value above zero: "10", "0.5" and
			// "12.34" pass; "0", "0.00", "1.234", ".5" and "-3" fail. The regex runs first, so
			// parseDouble only sees well-formed numbers.
			if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
				Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
			} else {
				getToken(amount);
			}
			break;
		}
	}

	private void getToken(final String amount) {
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					if (jsonObject.getInt("code") == 0) {
						// The token is passed straight on; a nonzero code ends silently.
						getTn(jsonObject.getJSONObject("data").getString("access_token"), amount);
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_ChongZhi.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getTn(String access_token, final String amount) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("amount", amount);
		NetworkUtils.sendPostRequest(Constant.UNIONPAYTN, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					int code = jsonObject.getInt("code");
					if (code == 0) {
						String tn = jsonObject.getJSONObject("data").getString("tn");
						// The transaction number from the backend is all the payment app needs to
						// take over.
						UPPayAssistEx.startPay(Activity_ChongZhi.this, null, null, tn, "00");
					} else if (code == 9) {
						// Retries with the same amount after fetching a new token.
						getToken(amount);
					} else {
						Toast.makeText(Activity_ChongZhi.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_ChongZhi.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** UnionPay's answer: request code 10, extra pay_result success / fail / cancel. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String result = data.getStringExtra("pay_result");
		// Comparing from the literal side means a missing pay_result does not throw and counts as
		// a failure, like any value other than success or cancel.
		if ("success".equalsIgnoreCase(result)) {
			Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
			finish();
		} else if ("cancel".equalsIgnoreCase(result)) {
			Toast.makeText(this, "充值已取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
		}
	}
}
