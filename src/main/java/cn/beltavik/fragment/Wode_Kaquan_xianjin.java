/*
 * Shows the coupons whose coupontype is 1 in a list, or an empty-state message when there are
 * none. On each resume, the host activity's type chooses where the rows come from. Type 1 swaps
 * the stored mobile number for an access token and then queries coupons with mycoutype 1. Type 2
 * filters the list the activity already holds. Both paths refill listAdrs, which onCreateView
 * creates before any resume, and both switch the list view and ll_null the same way. Any other
 * type value leaves the screen as it was.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.adapter.Wode_kaquan_adapter;
import cn.beltavik.model.WoDe_KaQuan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wode_Kaquan_xianjin extends Fragment {
	Context context;
	private Activity_Wode_Kaquan activity;
	ListView wode_kaquan_listview;
	/**
	 * Assigned only in onCreateView; after that it is cleared and refilled in place, and each
	 * refill is followed by notifyDataSetChanged on the adapter built over it.
	 */
	List<WoDe_KaQuan> listAdrs;
	private Wode_kaquan_adapter mAdapter;
	private LinearLayout ll_null;
	private TextView tv_null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast ties this fragment to Activity_Wode_Kaquan as its host; attaching it anywhere
		// else makes onCreate throw ClassCastException.
		activity = (Activity_Wode_Kaquan) getActivity();
	}

	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wode_kaquan_listview, null);
		wode_kaquan_listview = view
				.findViewById(R.id.wode_kaquan_listview);
		ll_null=view.findViewById(R.id.ll_null);
		tv_null=view.findViewById(R.id.tv_null);
		listAdrs = new ArrayList<WoDe_KaQuan>();
		mAdapter = new Wode_kaquan_adapter(getActivity(), listAdrs);
		wode_kaquan_listview.setAdapter(mAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 1 queries the server on every resume, so coming back to the screen fetches again;
		// type 2 makes no network call.
		if (activity.type == 1) {
			getKaQuanAll();
		}else if(activity.type==2){
			// A null activity list leaves the current rows and visibility untouched. A non-null
			// list is filtered afresh, and clearing first keeps repeated resumes from duplicating
			// rows.
			if (activity.list != null) {
				listAdrs.clear();
				for (int i = 0; i < activity.list.size(); i++) {
					WoDe_KaQuan woDe_KaQuan = activity.list.get(i);
					
					// Only coupontype 1 passes here; Wode_Kaquan_youhui keeps type 0 instead. An
					// activity list with types [0, 1, 1] gives two rows.
					if (woDe_KaQuan.getCoupontype() == 1) {
						listAdrs.add(woDe_KaQuan);
					} 
				}
				Log.i("dddees", activity.list.toString());
				// No rows hides the list and shows ll_null with the no-cash-coupon text; otherwise
				// the list is shown and the adapter is told its data changed.
				if (listAdrs.size() > 0) {
					ll_null.setVisibility(View.GONE);
					wode_kaquan_listview.setVisibility(View.VISIBLE);
					mAdapter.notifyDataSetChanged();
				} else {
					wode_kaquan_listview.setVisibility(View.GONE);
					ll_null.setVisibility(View.VISIBLE);
					tv_null.setText("您没有现金券");
				}
			}
		}

	}

	// 提货券所有
	private void getKaQuanAll() {
		// The mobile number in the accessToken preferences acts as the login check; when none is
		// stored, a login prompt is shown and no request is sent.
		String mobile = getActivity()
				.getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			// 1.获取accessToken
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			// First step of two: only a reply with code 0 goes on to sendKaQuanPost with the
			// returned token; any other code or unparsable JSON ends the chain with no message.
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
					new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] t) {

							String result = new String(t);
							try {
								JSONObject jsonObject = new JSONObject(result);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									JSONObject data = jsonObject.getJSONObject("data");
									String accessToken = data
											.getString("access_token");
									sendKaQuanPost(accessToken);
								}
							} catch (JSONException e) {
							}

						}

						@Override
						public void getDataFail(boolean fail) {
							// The failure toast is shown only while the fragment is attached,
							// because getActivity() returns null after detach.
							if (fail && getActivity() != null) {
								Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}

					});

		}

	} 
	private void sendKaQuanPost(String accessToken) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", accessToken);
		// The server does the filtering on this path: mycoutype 1 asks for the same coupon kind
		// that the local filter in onResume keeps.
		map.put("mycoutype", "1");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/QueryCoupon", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] t) {

						String result = new String(t);
						Log.i("rrrss", result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								// Code 0 replaces the whole list. Each data object becomes one
								// WoDe_KaQuan, and every listed field must be present, or
								// JSONException ends the handler.
								listAdrs.clear();
								JSONArray ja = jsonObject.getJSONArray("data");
								List<WoDe_KaQuan> arr = new ArrayList<WoDe_KaQuan>();
								for (int i = 0; i < ja.length(); i++) {
									JSONObject item = ja.getJSONObject(i);
									WoDe_KaQuan wo = new WoDe_KaQuan();
									wo.setAddtime(item.getLong("addtime"));
									wo.setCoupontype(item.getInt("coupontype"));
									wo.setCouponvalue(item
											.getDouble("couponvalue"));
									wo.setEndtime(item.getLong("endtime"));
									wo.setRemarks(item.getString("remarks"));
									wo.setStatu(item.getInt("statu"));
									arr.add(wo);

								}
								// Items are collected in arr first and appended in one step after
								// the loop finishes.
								listAdrs.addAll(arr);

								if (listAdrs.size() > 0) {
									ll_null.setVisibility(View.GONE);
									wode_kaquan_listview.setVisibility(View.VISIBLE);
									mAdapter.notifyDataSetChanged();
								} else {
									wode_kaquan_listview.setVisibility(View.GONE);
									ll_null.setVisibility(View.VISIBLE);
									tv_null.setText("您没有现金券");
								}
							}else if(code==9){
								// Code 9 starts again from the token step, so a new token is
								// fetched and the query is sent again.
								getKaQuanAll() ;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail && getActivity() != null) {
							Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}

				});
	}

}
