/*
 * Shows an order code and amount taken from the Intent extras and offers balance, UnionPay and
 * WeChat payment. The balance and UnionPay buttons both go through pay. It first posts the stored
 * mobile to Constant.GETTOKEN for an access token, then posts that token and the order code to the
 * chosen URL. A balance success opens the success screen. A UnionPay success hands the returned tn
 * to UPPayAssistEx.startPay, whose outcome returns through onActivityResult. The WeChat button
 * only registers the app id and shows a toast when that fails.
 */
package cn.beltavik.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Pay_Scuess;
import cn.beltavik.activity.BaseActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Pays an order (orderCode, allMoney) from the balance, by UnionPay or by WeChat. */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read in onCreate and sent as ordercode in pay's second request.
	 */
	String orderCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		orderCode = getIntent().getStringExtra("orderCode");
		((TextView) findViewById(R.id.pay_ordercode)).setText(orderCode);
		((TextView) findViewById(R.id.pay_money)).setText(getIntent().getStringExtra("allMoney"));
		findViewById(R.id.pay_fanhui).setOnClickListener(this);
		findViewById(R.id.pay_yue).setOnClickListener(this);
		findViewById(R.id.pay_yinlian).setOnClickListener(this);
		findViewById(R.id.pay_weixin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_fanhui:
			finish();
			break;
		case R.id.pay_yue:
			pay(Constant.BALANCEPAY);
			break;
		case R.id.pay_yinlian:
			pay(Constant.UNIONPAYTN);
			break;
		case R.id.pay_weixin:
			// registerApp returning false leads only to a toast; nothing else is done in this
			// branch.
			if (!WXAPIFactory.createWXAPI(this, Constant.APP_ID, false).registerApp(Constant.APP_ID)) {
				Toast.makeText(this, "未安装微信，支付未完成", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/** Balance payment, or the UnionPay tn handed to the UnionPay plugin. */
	private void pay(final String url) {
		// An empty mobile in the "accessToken" preferences means no login, so no request is sent.
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest(Constant.GETTOKEN, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					// Only code 0 continues. Any other code, or a JSONException, ends the flow
					// with no message.
					if (jsonObject.getInt("code") == 0) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("access_token", jsonObject.getJSONObject("data").getString("access_token"));
						map.put("ordercode", orderCode);
						// The same url is compared below to pick between the balance result and
						// the UnionPay result.
						NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
							@Override
							public void getData(byte[] data) {
								try {
									JSONObject jsonObject = new JSONObject(new String(data));
									if (jsonObject.getInt("code") != 0) {
										Toast.makeText(PayActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
									} else if (url.equals(Constant.BALANCEPAY)) {
										paid();
									} else {
										// The tn from data goes to the UnionPay plugin with mode
										// string "00"; its result arrives in onActivityResult.
										UPPayAssistEx.startPay(PayActivity.this, null, null, jsonObject.getJSONObject("data").getString("tn"), "00");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void getDataFail(boolean fail) {
								Toast.makeText(PayActivity.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(PayActivity.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pay_result is compared to "success" ignoring case; a null data Intent shows nothing.
		if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
			paid();
		} else if (data != null) {
			Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}

	private void paid() {
		// Finishing removes the payment screen, so going back from the success screen does not
		// return here.
		startActivity(new Intent(this, Activity_Pay_Scuess.class));
		finish();
	}
}
