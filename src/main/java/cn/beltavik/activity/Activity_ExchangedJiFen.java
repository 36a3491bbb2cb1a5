/*
 * Lets the user turn a gold-coin balance into vouchers at a fixed coins-per-voucher ratio. The
 * balance and ratio come in as Intent extras, and from them onCreate computes the largest number
 * of vouchers the user can afford. Each accepted entry in the count field calls hbtsee. That
 * method fetches an access token and then asks the server for a preview of the count, which is
 * shown in tv_exchangeCount. Pressing the button runs the same token step through exchange and
 * then send. On success, send deducts the coins locally and recomputes the limit. A banner image
 * and its link are loaded in parallel.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.NetworkUtils.JsonCallBack;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ExchangedJiFen extends BaseActivity implements OnClickListener {

	ImageView addaddress_iv_back;
	private Button btn_exchange;
	private EditText et_count;
	private TextView tv_exchangeCount;
	private TextView tv_msg;
	private TextView tv_goldCount;
	private TextView tv_bili;
	private TextView tv_maxCount;
	/**
	 * Last value parsed from the count field, or 0 when the field is empty; both the preview
	 * request and the exchange request send it as integralnumber.
	 */
	private int inputCount;
	/**
	 * Coins needed per voucher, read from the "hbchange" extra; it stays 0 when either extra is
	 * missing, which leaves maxCount at 0.
	 */
	int bili;
	int curCount;
	/**
	 * Whole vouchers affordable, by integer division: 250 coins at ratio 100 gives 2.
	 */
	private int maxCount;
	ImageView iv_banner;
	private BitmapUtils bitmapUtils;
	private String bannerLinkUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchanged_ji_fen);

		et_count = findViewById(R.id.et_count);
		tv_exchangeCount = findViewById(R.id.tv_exchangeCount);
		tv_msg = findViewById(R.id.tv_msg);
		tv_goldCount = findViewById(R.id.tv_goldCount);
		tv_bili = findViewById(R.id.tv_bili);
		tv_maxCount = findViewById(R.id.tv_maxCount);
		btn_exchange = findViewById(R.id.btn_exchange);
		tv_maxCount = findViewById(R.id.tv_maxCount);

		addaddress_iv_back = findViewById(R.id.addaddress_iv_back);
		addaddress_iv_back.setOnClickListener(this);
		iv_banner = findViewById(R.id.iv_banner);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.morendatu);

		Intent intent = getIntent();
		String hbchange = intent.getStringExtra("hbchange");
		String hbcount = intent.getStringExtra("hbcount");
		getBannerImage();
		// Both extras are required; if either is empty, curCount and bili keep their default of 0
		// and the two labels keep their layout text.
		if (!TextUtils.isEmpty(hbcount) && !TextUtils.isEmpty(hbchange)) {
			curCount = Integer.parseInt(hbcount);
			bili = Integer.parseInt(hbchange);

			tv_goldCount.setText(hbcount);
			tv_bili.setText(bili + ":1");
		}
		// The button stays unclickable until the watcher accepts a non-empty count no larger than
		// maxCount.
		btn_exchange.setClickable(false);
		// 設置可兌換金幣和最大兌換券數
		if (bili != 0) {
			 maxCount = curCount / bili;
			tv_maxCount.setText(maxCount + "");
		}
		Log.i("count", maxCount + "");

		et_count.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String trim = et_count.getText().toString().trim();
				if (!TextUtils.isEmpty(trim)) {
					inputCount = Integer.parseInt(trim);

					// With maxCount 2, typing "3" shows the shortage message and disables the
					// button, while "2" clears the message and starts a preview.
					if (inputCount > maxCount) {

						tv_msg.setText("您的金币数量不足!");
						btn_exchange.setClickable(false);
					} else {
						tv_msg.setText("");
						// Every accepted edit starts a new token request and preview, and each
						// response writes tv_exchangeCount when it arrives.
						hbtsee();
						btn_exchange.setClickable(true);
					}
				}else{
					// Clearing the field resets the shown count and inputCount to 0.
					tv_exchangeCount.setText("0个");
					inputCount = 0;
					btn_exchange.setClickable(false);
				}
			}
		});
		
		
		btn_exchange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check runs again here because a successful exchange lowers maxCount while
				// the typed text stays the same.
				if (inputCount>maxCount) {
					tv_msg.setText("您的金币数量不足!");
				}else{
					exchange();
				}
				
			}
		});
	}
	

	/**
	 * Overwritten by each token response and passed on explicitly to the follow-up request.
	 */
	private String access_token;

	private void hbtsee() {

		// The stored mobile number is sent as the username for the token; if none is stored, no
		// request is made and the preview is not refreshed.
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (!TextUtils.isEmpty(mobile)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);

			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
					new JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");

								// A non-zero code or malformed JSON ends the chain silently, with
								// no preview and no message.
								if (code == 0) {

									JSONObject data = jsonObject
											.getJSONObject("data");
									access_token = data
											.getString("access_token");

									sendPreviewPost(access_token);

								}

							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_ExchangedJiFen.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					});

		}
	}

	private void sendPreviewPost(String access_token) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		// inputCount is read at the moment the token arrives, so a later edit can change what is
		// previewed.
		map.put("integralnumber", inputCount);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Asset/hbtsee", map,
				new JsonCallBack() {

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_ExchangedJiFen.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();

					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);

						Log.i("qwe", json);

						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");

							if (code == 0) {

								int integralnumber = jsonObject
										.getInt("integralnumber");
								System.out.println(integralnumber);
								// The server's integralnumber is shown as the voucher count; any
								// non-zero code shows 0 instead.
								tv_exchangeCount.setText(1*integralnumber+ "个");

							} else {
								tv_exchangeCount.setText(0 + "个");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * 兌換請求
	 */
	private void exchange() {

		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		// Same token step as hbtsee, except that success continues to send, which performs the
		// actual exchange.
		String mobile = sp.getString("mobile", "");
		if (!TextUtils.isEmpty(mobile)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);

			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
					new JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");

								if (code == 0) {

									JSONObject data = jsonObject
											.getJSONObject("data");
									access_token = data
											.getString("access_token");

									send(access_token);

								}

							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_ExchangedJiFen.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					});

		}
	}

	private void send(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("integralnumber", inputCount);
		Log.i("inputCount", inputCount+"");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Asset/hbexchange", map,
				new JsonCallBack() {

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_ExchangedJiFen.this,
								R.string.wuwangluo, Toast.LENGTH_SHORT).show();

					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);

						Log.i("qaz", json);

						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");

							if (code == 0) {

								Toast.makeText(Activity_ExchangedJiFen.this,
										"兑换成功", Toast.LENGTH_SHORT).show();
								// Deducts locally instead of reloading: 250 coins, ratio 100 and 2
								// vouchers leave 50 coins and a new maxCount of 0.
								curCount-=inputCount*bili;
								tv_goldCount.setText(curCount+"");
								maxCount = curCount/bili;
								tv_maxCount.setText(maxCount+"");

							} else {
								// On failure the balance is left unchanged and the server's msg
								// text is appended to the toast.
								Toast.makeText(
										Activity_ExchangedJiFen.this,
										"兑换失败"+ jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	
	}

	@Override
	public void onClick(View v) {

		// Routes clicks from views that registered this activity as their listener.
		switch (v.getId()) {
		// 返回
		case R.id.addaddress_iv_back:
			finish();
			break;

		case R.id.iv_banner:
			// Opens the web page only once getBannerImage has stored a link.
			if (!TextUtils.isEmpty(bannerLinkUrl)) {
				Intent intent = new Intent(this, Activity_WebView.class);
				intent.putExtra("url", bannerLinkUrl);
				startActivity(intent);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 获取横幅图片和链接
	 */
	private void getBannerImage() {
		HashMap<String, Object> map = new HashMap<String, Object>();
			// Type "10" selects which banner the server returns.
			map.put("type", "10");

		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/ClassificationFind", map,
				new JsonCallBack() {
					@Override
					public void getDataFail(boolean fail) {
					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("wwwqq", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");

							// On code 0 the link is stored for the banner click and the image is
							// displayed, falling back to the image configured in onCreate if
							// loading fails; network failures are ignored.
							if (code == 0) {

								JSONObject data = jsonObject
										.getJSONObject("data");
								String imgurl = data.getString("imgurl");
								bannerLinkUrl = data.getString("linkurl");

								if (!TextUtils.isEmpty(imgurl)) {
									bitmapUtils.display(
											iv_banner, imgurl);
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

}
