/*
 * Lists the user's shipping addresses and reloads them in every onResume, so an address added in
 * Activity_AddAddress appears on return. Loading takes two requests: a token request with the
 * stored mobile number, then the address list request with that token. The returned JSON array
 * replaces the list the adapter shows. With from=1 the screen also works as a picker.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.ShouHuoAddressAdapter;
import cn.beltavik.model.ShouHuoAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The user's shipping addresses; with extra from=1 a tapped address is returned (result 2, extra addr). */
public class Activity_ManageAddress extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView lv;
	/**
	 * The adapter holds this same list instance, so it is changed in place with clear and add;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	private List<ShouHuoAddress> addrs = new ArrayList<ShouHuoAddress>();
	private ShouHuoAddressAdapter adapter;
	/**
	 * The default of 0 makes row taps do nothing.
	 */
	private int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manageaddress);
		from = getIntent().getIntExtra("from", 0);
		ImageView iv_back = findViewById(R.id.manageaddress_iv_back);
		Button btn_add = findViewById(R.id.manageaddress_btn_add);
		lv = findViewById(R.id.manageaddress_lv);
		adapter = new ShouHuoAddressAdapter(addrs, this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		iv_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is the first load too.
		getAddressList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.manageaddress_iv_back:
			finish();
			break;
		case R.id.manageaddress_btn_add:
			startActivity(new Intent(this, Activity_AddAddress.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (from == 1) {
			Intent data = new Intent();
			// putExtra only accepts a Serializable or Parcelable object, so ShouHuoAddress must be
			// one of them.
			data.putExtra("addr", addrs.get(position));
			// Result code 2 tells the caller that an address was chosen.
			setResult(2, data);
			finish();
		}
	}

	private void getAddressList() {
		SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						try {
							JSONObject jsonObject = new JSONObject(new String(result));
							if (jsonObject.getInt("code") == 0) {
								// The token goes straight into the list request; a nonzero code
								// ends without loading anything.
								sendListPost(jsonObject.getJSONObject("data").getString("access_token"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_ManageAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void sendListPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetAddressList", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						try {
							JSONObject jsonObject = new JSONObject(new String(result));
							// On a nonzero code the server's msg is shown and the current list is
							// kept.
							if (jsonObject.getInt("code") != 0) {
								Toast.makeText(Activity_ManageAddress.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
								return;
							}
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							// The list is cleared just before refilling, so repeated resumes do
							// not duplicate entries.
							addrs.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject o = jsonArray.getJSONObject(i);
								ShouHuoAddress address = new ShouHuoAddress();
								address.setConsignee(o.getString("consignee"));
								address.setContactphone(o.getString("contactphone"));
								address.setDetailed(o.getString("detailed"));
								// extend1 is the only field read as a number; each get call throws
								// JSONException on a missing key, which the catch below handles.
								address.setExtend1(o.getInt("extend1"));
								address.setExtend2(o.getString("extend2"));
								address.setExtend3(o.getString("extend3"));
								address.setProvincecode(o.getString("provincecode"));
								address.setCitycode(o.getString("citycode"));
								address.setCountycode(o.getString("countycode"));
								address.setZipcode(o.getString("zipcode"));
								addrs.add(address);
							}
							// A single notify after the loop redraws the whole list at once.
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_ManageAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
