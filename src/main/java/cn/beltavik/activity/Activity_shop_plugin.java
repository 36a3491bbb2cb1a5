/*
 * Lets the user write a review for one product of an order and submits it in two requests. On
 * submit, the text and the signed-in mobile number are checked, and then the mobile is exchanged
 * for an access token. Only when that reply has code 0 does sendPost send the review with the
 * order code and skucode. A successful review closes the screen, and any network failure shows the
 * no-network message.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Written review of one product of an order (Api/User/Estimate with its skucode). */
public class Activity_shop_plugin extends BaseActivity implements View.OnClickListener {
	OrderInfo orderInfo;
	OrderProductData product;
	EditText activity_plugin_edt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plugin);
		// Both extras are required: product is dereferenced right away for the header image and
		// name, and orderInfo is read when the review is sent.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		product = (OrderProductData) getIntent().getSerializableExtra("product");
		activity_plugin_edt = findViewById(R.id.activity_plugin_edt);
		new BitmapUtils(this).display((ImageView) findViewById(R.id.activity_plugin_img), product.getProductimg());
		((TextView) findViewById(R.id.activity_plugin_txt)).setText(product.getProductname());
		findViewById(R.id.activity_plugin_fanhui).setOnClickListener(this);
		findViewById(R.id.activity_plugin_tijiao).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_plugin_fanhui:
			finish();
			break;
		case R.id.activity_plugin_tijiao:
			// Final because the token callback passes it on to sendPost. Surrounding spaces are
			// dropped, so all-blank text counts as empty.
			final String text = activity_plugin_edt.getText().toString().trim();
			String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
			if (TextUtils.isEmpty(text)) {
				Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("username", mobile);
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] data) {
						try {
							JSONObject jsonObject = new JSONObject(new String(data));
							// A non-zero code or an unparsable reply ends here with no message,
							// and no review is sent.
							if (jsonObject.getInt("code") == 0) {
								sendPost(jsonObject.getJSONObject("data").getString("access_token"), text);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_shop_plugin.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the review with the fresh token. The order code comes from orderInfo and the skucode
	 * from product, which ties the review to that one product line.
	 */
	private void sendPost(String access_token, String text) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("ordercode", orderInfo.getOrdercode());
		map.put("skucode", product.getSkucode());
		map.put("text", text);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/Estimate", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					if (jsonObject.getInt("code") == 0) {
						Toast.makeText(Activity_shop_plugin.this, "评价成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						// The server's msg is appended directly after the failure text.
						Toast.makeText(Activity_shop_plugin.this, "评价失败" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_shop_plugin.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
