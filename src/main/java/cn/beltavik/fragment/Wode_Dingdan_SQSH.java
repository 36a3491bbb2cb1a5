/*
 * Shows the user's orders for request type "5" as a paged list, reloading from page one on resume
 * or on a matching broadcast and appending pages on pull-to-load-more. Each load is two chained
 * POSTs: getDingDan swaps the stored mobile number for an access token, then sendPost fetches page
 * pageindex and parses every returned order into an OrderInfo appended to listAdrs, the list the
 * adapter draws. A load with no PullToRefreshLayout clears the list first. A load-more appends and
 * reports completion to the layout. A code of 9 on the order request sends control back to the
 * token step.
 */
package cn.beltavik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.InforMation;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_Shenqing_ShouHou;
import cn.beltavik.adapter.Activity_Wode_Dingdan_adapter;
import cn.beltavik.model.OrderAddressData;
import cn.beltavik.model.OrderDeliveryData;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list's item click listener. listAdrs is the same list instance handed to
 * mAdapter, so the view updates by mutating that list and then calling notifyDataSetChanged.
 */
public class Wode_Dingdan_SQSH extends Fragment implements
		AdapterView.OnItemClickListener {
	ListView wode_dingdan_listview;
	Context context;
	private ImageView iv_null;

	/**
	 * Created once per view and afterwards only cleared or appended to, never reassigned, so the
	 * adapter keeps reading the live contents.
	 */
	List<OrderInfo> listAdrs;

	private Activity_Wode_Dingdan_adapter mAdapter;
	private Broadcast receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept from onCreate because the later preference reads and receiver registration and
		// unregistration all go through this context.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wode_dingdan_listview,
				null);

		wode_dingdan_listview = view
				.findViewById(R.id.wode_dingdan_listview);
		iv_null = view.findViewById(R.id.iv_null);
		// The list must exist before the adapter is built on it, since the adapter receives this
		// exact instance.
		listAdrs = new ArrayList<OrderInfo>();
		mAdapter = new Activity_Wode_Dingdan_adapter(getActivity(), listAdrs);
		wode_dingdan_listview.setAdapter(mAdapter);
		wode_dingdan_listview.setOnItemClickListener(this);

		PullToRefreshLayout ptrl = view.findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());

		// Registered here and unregistered in onDestroyView, so each created view gets its own
		// receiver and gives it up with the view.
		receiver = new Broadcast();
		IntentFilter filter = new IntentFilter(
				"android.intent.action.ORDER");
		context.registerReceiver(receiver, filter);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		context.unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 1 with a null layout makes the load replace the list instead of appending, so
		// returning to the fragment always shows a fresh first page.
		pageindex = 1;
		getDingDan(null);
	}

	/**
	 * With no stored mobile number it only shows a login toast and sends nothing. Otherwise it
	 * posts the number for a token and, on code 0, passes the token and the same layout on to
	 * sendPost. Any other code or malformed JSON ends the load with no further callback.
	 */
	private void getDingDan(final PullToRefreshLayout pullToRefreshLayout) {
		SharedPreferences preferences = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String username = preferences.getString("mobile", "");
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("username", username);
			NetworkUtils.sendPostRequest(
					"https://api.shop.example/Api/AccessToken/GetToken", map,
					new NetworkUtils.JsonCallBack() {

						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String access_token = jsonObject
											.getJSONObject("data").getString(
													"access_token");
									sendPost(access_token, pullToRefreshLayout);
								}
							} catch (JSONException e) {
								// a malformed token response is ignored
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							// The toast needs both the fail flag and an attached fragment, because
							// getActivity() is null once the fragment is detached.
							if (fail) {
								if (getActivity() != null) {
									Toast.makeText(getActivity(),
											R.string.wuwangluo,
											Toast.LENGTH_SHORT).show();
								}
							}
							
							// Only a load-more passes a layout, so this undoes its increment. For
							// example, pulling for page 2 fails, pageindex drops back to 1, and
							// the next pull asks for page 2 again. The finish call is posted
							// through a Handler bound to the current thread's looper.
							if (pullToRefreshLayout != null) {
								pageindex--;
								new Handler() {
									@Override
									public void handleMessage(Message msg) {
										pullToRefreshLayout.loadmoreFinish(1);
									}
								}.sendEmptyMessage(0);
							}

						}
					});
		}
	}

	/**
	 * Body layout: access_token, a nested pagedata map whose page number is sent as a string, and
	 * an empty time field.
	 */
	private void sendPost(String access_token,final PullToRefreshLayout pullToRefreshLayout) {

		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, String> map_data = new HashMap<String, String>();
		map_data.put("pageindex", pageindex + "");
		map_data.put("pagesize", "");
		map.put("access_token", access_token);
		map.put("pagedata", map_data);
		map.put("time", "");
		// This type value is the only request field that differs from the all-orders fragment,
		// which sends "0".
		map.put("type", "5");
	
		NetworkUtils.sendPostRequest(
				"https://api.shop.example/Api/User/AllOrder", map, new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("cccccc", json);
						try {
							JSONObject jsonObject = new JSONObject(json);

							int code = jsonObject.getInt("code");
							Log.i("bbb", jsonObject.getString("msg"));

							// A non-null layout marks a load-more, which signals finish(0) and
							// keeps existing rows. Without one the list is cleared, so the page
							// replaces what was shown.
							if (code == 0) {
								if (pullToRefreshLayout != null) {
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											pullToRefreshLayout.loadmoreFinish(0);
										}
									}.sendEmptyMessage(0);
								}else {
									listAdrs.clear();
								}

								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// Orders gather in a local list and are added in one step, so a
								// JSONException on any order adds nothing from this page.
								List<OrderInfo> list = new ArrayList<OrderInfo>();
								for (int i = 0; i < jsonArray.length(); i++) {
									OrderInfo orderInfo = new OrderInfo();

									JSONObject order = jsonArray
											.getJSONObject(i);
									// Address fields come from "orderdeliverydata" and invoice
									// fields from "informationdata". Any missing key makes
									// getString throw and abandons the whole page.
									JSONObject jo_orderaddressdata = order
											.getJSONObject("orderdeliverydata");
									OrderAddressData orderAddressData = new OrderAddressData();
									orderAddressData.setAddresseename(jo_orderaddressdata
											.getString("addresseename"));
									orderAddressData.setAddresseephone(jo_orderaddressdata
											.getString("addresseephone"));
									orderAddressData.setAddress(jo_orderaddressdata
											.getString("address"));
									orderAddressData.setPostcode(jo_orderaddressdata
											.getString("postcode"));
									orderInfo
											.setOrderAddressData(orderAddressData);

									// 订单信息
									JSONArray ja_orderproductdata = order
											.getJSONArray("orderproductdata");
									List<OrderProductData> orderProductDatas = new ArrayList<OrderProductData>();
									// Every product entry becomes one OrderProductData. All of its
									// values, price and count included, are kept as strings.
									for (int j = 0; j < ja_orderproductdata
											.length(); j++) {
										JSONObject product = ja_orderproductdata
												.getJSONObject(j);
										OrderProductData orderProductData = new OrderProductData();
										orderProductData
												.setSkucode(product
														.getString("skucode"));
										orderProductData
												.setProductname(product
														.getString("productname"));
										orderProductData
												.setProductimg(product
														.getString("productimg"));
										orderProductData
												.setProductprice(product
														.getString("productprice"));
										orderProductData
												.setProductcount(product
														.getString("productcount"));
										orderProductData
												.setProducttype(product
														.getString("producttype"));
										orderProductData
												.setIsevaluate(product
														.getString("isevaluate"));
										orderProductDatas.add(orderProductData);
									}
									orderInfo.setOrderProductDatas(orderProductDatas);

									// 开发票
									JSONObject jo_orderdeliverydata = order
											.getJSONObject("informationdata");
									OrderDeliveryData orderDeliveryData = new OrderDeliveryData();
									// Invoice details go into an InforMation object, which is then
									// wrapped in the OrderDeliveryData stored on the order.
									InforMation inforMation = new InforMation();
									inforMation
											.setInvoicetype(jo_orderdeliverydata
													.getString("invoicetype"));
									inforMation
											.setCompanyname(jo_orderdeliverydata
													.getString("companyname"));
									inforMation
											.setPhonenumber(jo_orderdeliverydata
													.getString("phonenumber"));
									inforMation
											.setAccountopening(jo_orderdeliverydata
													.getString("accountopening"));
									inforMation
											.setBankopening(jo_orderdeliverydata
													.getString("bankopening"));
									inforMation
											.setTaxpayerIdentificationNumber(jo_orderdeliverydata
													.getString("taxpayeridentify"));
									inforMation
											.setCompanyaddress(jo_orderdeliverydata
													.getString("companyaddress"));
									inforMation
											.setInvoicecharacter(jo_orderdeliverydata
													.getString("invoicecharacter"));
									orderDeliveryData.setInforMation(inforMation) ;
									orderInfo
											.setOrderDeliveryData(orderDeliveryData);

									orderInfo.setOrdercode(order
											.getString("ordercode"));
									orderInfo.setStaypaymoney(order
											.getString("staypaymoney"));
									orderInfo.setOrderstate(order
											.getString("orderstate"));
									orderInfo.setStatetype(order
											.getString("statetype"));
									orderInfo.setRemark(order
											.getString("remark"));
									orderInfo.setTime(order
											.getString("ordertime"));
									// The shipping fee is nested under "favorabledata", while the
									// logistics code and shipper fields sit directly on the order.
									JSONObject favorabledata = order
											.getJSONObject("favorabledata");
									orderInfo.setShipfee(favorabledata.getString("shipfee"));
									orderInfo.setLogisticcode(order.getString("logisticcode"));
									orderInfo.setShippercode(order.getString("shippercode"));
									orderInfo.setShippername(order.getString("shippername"));
									
									
									list.add(orderInfo);

								}
								listAdrs.addAll(list);
								mAdapter.notifyDataSetChanged();

								// The placeholder image tracks the whole list, not this page. A
								// first page whose "data" array is empty leaves size 0 and shows
								// it, while an empty later page leaves earlier rows and keeps it
								// hidden.
								if (listAdrs.size() == 0) {
									iv_null.setVisibility(View.VISIBLE);
								} else {
									iv_null.setVisibility(View.GONE);
								}
							} else if (code == 9) {
								// Restarts at the token step with the same layout and the
								// unchanged pageindex, so the same page is requested again under a
								// new token. This repeats as long as the server keeps answering 9.
								getDingDan(pullToRefreshLayout);
							}
							

						} catch (JSONException e) {
							// Parse errors are only logged, and no layout callback is made on this
							// path.
							e.printStackTrace();
						}

					}

					@Override
					public void getDataFail(boolean fail) {
						// Same handling as the token step: a toast when attached, and for a
						// load-more a page rollback plus finish(1).
						if (fail) {
							if (getActivity() != null) {
								Toast.makeText(getActivity(), R.string.wuwangluo,
										Toast.LENGTH_SHORT).show();
							}
						}
						if (pullToRefreshLayout != null) {
							pageindex--;
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									pullToRefreshLayout.loadmoreFinish(1);
								}
							}.sendEmptyMessage(0);
						}
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	
	/**
	 * Paging cursor shared by both requests. It is set to 1 on resume, incremented by onLoadMore
	 * before the request, and decremented when a load-more fails.
	 */
	private int pageindex;
	class MyListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Pull-down sends no request. It only closes the refresh indicator after 5000 ms.
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 5000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// Incremented before the request because sendPost reads the field directly. From page
			// 1 this asks for page 2.
			pageindex++;
			getDingDan(pullToRefreshLayout);
		}
	}
	
	
	/**
	 * Reacts to "android.intent.action.ORDER" broadcasts. Only an int extra "msg" equal to 2
	 * triggers a reload through onResume; any other value, or a missing extra read as -1, is
	 * ignored.
	 */
	class Broadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int message = intent.getIntExtra("msg", -1);
			if (message == 2) {
				onResume();
			}
		}
	}

}
