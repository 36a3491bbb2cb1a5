/*
 * Shows a list of rule lines that are fetched from the server through two chained POST requests.
 * onCreate binds the views, creates an empty list and attaches the adapter to it before any
 * request starts, so the callbacks only have to append to that same list and notify the adapter.
 * hbrule reads the stored mobile number and exchanges it for an access token. It then passes the
 * token to sendRulePost, which turns each string in the response's data array into one row. The
 * back image closes the screen.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.Qiandao_lingbi_adapter;
import cn.beltavik.model.Qiandaolingbi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Qiandao_Guize extends BaseActivity implements
		View.OnClickListener {

	ImageView qiandaolingbi_fanhui;
	ListView qiandao_guize_lingbi;
	Qiandao_lingbi_adapter adapter;
	List<Qiandaolingbi> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiandao_guize);
		qiandaolingbi_fanhui = findViewById(R.id.qiandaolingbi_fanhui);
		qiandao_guize_lingbi = findViewById(R.id.qiandao_guize_lingbi);
		// initList has to run before the adapter is built, because the adapter is given this list
		// reference and later additions depend on it being the same object.
		initList();
		adapter = new Qiandao_lingbi_adapter(this, list);
		qiandao_guize_lingbi.setAdapter(adapter);
		qiandaolingbi_fanhui.setOnClickListener(this);
		hbrule();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qiandaolingbi_fanhui:
			finish();
			break;

		default:
			break;
		}
	}

	public void initList() {
		list = new ArrayList<Qiandaolingbi>();
	}

	/**
	 * With no stored mobile number, a toast is shown and no request is sent, so the list stays
	 * empty.
	 */
	private void hbrule() {
		String account = getSharedPreferences("accessToken", MODE_PRIVATE).getString(
				"mobile", "");
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(Activity_Qiandao_Guize.this, "请登录", Toast.LENGTH_SHORT)
					.show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", account);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {

						@Override
						public void getDataFail(boolean b) {
							Toast.makeText(Activity_Qiandao_Guize.this, R.string.wuwangluo,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void getData(byte[] bs) {
							String result = new String(bs);
							try {
								JSONObject jsonObject = new JSONObject(
										result);
								int code = jsonObject.getInt("code");
								// Any code other than 0 ends the chain with no message, and the
								// rule request is never made.
								if (code == 0) {
									JSONObject data = jsonObject.getJSONObject("data");
									String access_token = data.getString("access_token");
									sendRulePost(access_token);
								}

							} catch (JSONException e) {

							}
						}

					});
		}
	}

	private void sendRulePost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AccessToken", access_token);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Asset/hbrule", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getDataFail(boolean b) {
						Toast.makeText(Activity_Qiandao_Guize.this, R.string.wuwangluo,
								Toast.LENGTH_SHORT).show();
					}
					@Override
					public void getData(byte[] bs) {
						String result = new String(bs);
						Log.i("rrrss", result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.getInt("code") == 0) {
								JSONArray rules = jsonObject.getJSONArray("data");
								// Rows are appended after any existing rows without clearing the
								// list first. For example, a data array of two strings adds
								// exactly two Qiandaolingbi rows.
								for (int i = 0; i < rules.length(); i++) {
									Qiandaolingbi rule = new Qiandaolingbi();
									rule.setTxt(rules.getString(i));
									list.add(rule);
								}
								// Notifying once after the loop redraws the ListView a single time
								// for the whole batch.
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
