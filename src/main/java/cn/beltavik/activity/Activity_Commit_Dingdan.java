/*
 * Runs the order checkout screen. It shows the cart items and total passed in by the launching
 * Intent, loads the shipping address and a promotion quote from the server, and lets the user pick
 * an address, coupon and invoice through sub-screens. It then submits the order and opens the
 * payment screen. Every server call first trades the mobile number saved in the accessToken
 * preferences for an access token, and makes the real request inside that callback. Network
 * callbacks fill shared fields (address codes, discounts, shipping, coupons, promotion maps) that
 * setPayPrice and the order request read later.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.FaPiaoInfo;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.Activity_commit_dingdan;
import cn.beltavik.model.Commit_Dingdan;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ShouHuoAddress;
import cn.beltavik.model.WoDe_KaQuan;
import cn.beltavik.wxapi.PayActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Commit_Dingdan extends BaseActivity implements
		View.OnClickListener {
	ImageView iv_back;
	ListView commit_dingdan_listview;
	ScrollView commit_dingdan_scrollviews;
	/**
	 * Delivery part of the order request, rebuilt on each submit from the address text currently
	 * shown plus the postcode field.
	 */
	HashMap<String, String> map_orderdeliverydata;
	/** ListView适配器 */
	Activity_commit_dingdan adapter;
	TextView commit_dingdan_name;
	TextView commit_dingdan_iphone;
	TextView commit_dingdan_dizhi;
	ImageView commit_dingdan_add;
	TextView tv_faPiaoLeiXing;
	Button commit_dingdan_commit;
	List<GouWuChe> cars;
	TextView tv_allmoney;
	/**
	 * Goods total from the launching Intent's price extra and the base of the payable amount.
	 * Being static, it is shared by all instances and keeps its last value after the screen
	 * closes. It is only set when the product extra is present.
	 */
	public static double allMoney;
	Context context;
	private LinearLayout ll_faPiaoInfo;
	private LinearLayout ll_youhuiquan;
	Commit_Dingdan info;
	/**
	 * Per-rule promotion entries from the latest quote's saledata array, passed unchanged with the
	 * order; null until a quote succeeds.
	 */
	private List<Map<String, Object>> FavorableParticular;

	TextView tv_youhui;
	TextView tv_bottom_youhui;
	TextView tv_yunfei;
	List<ShouHuoAddress> addrs;
	private String freeshipping1;

	private DecimalFormat df;
	/**
	 * Value of the coupon chosen in the coupon picker, 0 until one is picked; subtracted in
	 * setPayPrice.
	 */
	private double couponvalue;
	private EditText et_liulan;
	/**
	 * Coupons offered by the latest quote; the coupon row does nothing while this is null.
	 */
	private List<WoDe_KaQuan> list;
	private String postcode;
	/**
	 * Address code of the current shipping address, sent with each quote request. Being static, a
	 * new screen starts with the code left by the previous one until an address loads.
	 */
	private static String addresscode;
	/**
	 * Top-level promotion values from the latest quote, sent as favorabledata. It is created only
	 * when a quote succeeds, and getDingDanData adds the chosen coupon code to it.
	 */
	HashMap<String, String> map_favorabledata;
	/**
	 * Shipping fee as text from the quote; empty becomes "0", and setPayPrice parses it as a
	 * number.
	 */
	private String freeshipping;
	private String couponcode = "";
	/**
	 * Discount amount from the quote; disprice copies it, and it is shown added to the coupon
	 * value.
	 */
	private double discountfee;
	private FaPiaoInfo faPiaoInfo;
	TextView zhifuprice;
	/**
	 * True once the user picked an address in the address screen, so onResume does not overwrite
	 * that pick with the server's default.
	 */
	boolean chooseAddr = false;
	double totalfee;
	private double disprice;
	/**
	 * Amount left to pay after discounts plus shipping, recomputed by setPayPrice and sent as
	 * staypaymoney and to the payment screen.
	 */
	private double payPrice;
	private double finalMoney;
	double re_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_dingdan);
		// init must run before data, which registers listeners on the views that init looks up.
		init();
		data();
		// Starts with invoice type 1, so an order submitted without opening the invoice screen
		// goes out with that type and the company name of a fresh FaPiaoInfo.
		faPiaoInfo = new FaPiaoInfo();
		faPiaoInfo.setInvoicetype("1");
		Intent intent = getIntent();
		// Two-decimal format used for the amounts shown or sent, e.g. 37.5 becomes "37.50".
		df = new DecimalFormat("#0.00");
		List<GouWuChe> gwc = (List<GouWuChe>) intent
				.getSerializableExtra("product");
		// The cart list and total are only taken when the product extra is present; the price
		// extra defaults to 0.
		if (gwc != null) {
			cars = gwc;
			adapter = new Activity_commit_dingdan(this, cars);
			commit_dingdan_listview.setAdapter(adapter);
			allMoney = intent.getDoubleExtra("price", 0);
			tv_allmoney.setText(df.format(allMoney));
		}
		// Runs after data(): setOnClickListener makes the submit button clickable, and getSales
		// switches it off until a quote arrives.
		getSales();
	}

	public void init() {
		iv_back = findViewById(R.id.c);
		commit_dingdan_listview = findViewById(R.id.commit_dingdan_listview);
		commit_dingdan_scrollviews = findViewById(R.id.commit_dingdan_scrollviews);
		ll_faPiaoInfo = findViewById(R.id.commit_dingdan_faPiaoInfo);
		commit_dingdan_commit = findViewById(R.id.commit_dingdan_commit);
		commit_dingdan_name = findViewById(R.id.commit_dingdan_name);
		commit_dingdan_iphone = findViewById(R.id.commit_dingdan_iphone);
		commit_dingdan_dizhi = findViewById(R.id.commit_dingdan_dizhi);
		commit_dingdan_add = findViewById(R.id.commit_dingdan_add);
		tv_faPiaoLeiXing = findViewById(R.id.commit_dingdan_fapiao_tv_leixin);
		tv_allmoney = findViewById(R.id.tv_allmoney);
		ll_youhuiquan = findViewById(R.id.ll_commit_dingdan_youhuiquan);
		tv_youhui = findViewById(R.id.tv_youhui);
		tv_yunfei = findViewById(R.id.tv_yunfei);
		tv_bottom_youhui = findViewById(R.id.tv_bottom_youhui);
		et_liulan = findViewById(R.id.commit_dingdan_liuyan);
		zhifuprice = findViewById(R.id.zhifuprice);
	}

	public void data() {
		commit_dingdan_scrollviews.smoothScrollTo(0, 0);
		commit_dingdan_add.setOnClickListener(this);
		ll_faPiaoInfo.setOnClickListener(this);
		commit_dingdan_commit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		ll_youhuiquan.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// R.id.c is the back icon; it just closes the screen.
		case R.id.c:
			Activity_Commit_Dingdan.this.finish();
			break;

		case R.id.commit_dingdan_commit:
			commit_DingDan();
			Log.i("ttt", finalMoney + "");
			break;
		// The address picker needs a stored mobile number; from=1 goes to the address screen.
		// chooseAddr is cleared so that returning without a pick lets onResume reload the default
		// address.
		case R.id.commit_dingdan_add: {
			SharedPreferences sp = getSharedPreferences("accessToken",
					Context.MODE_PRIVATE);
			String mobile = sp.getString("mobile", "");
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(Activity_Commit_Dingdan.this,
						Activity_ManageAddress.class);
				intent.putExtra("from", 1);
				chooseAddr = false;
				startActivityForResult(intent, 2);
			}

			break;
		}
		case R.id.ll_commit_dingdan_youhuiquan:
			// The coupon picker opens only after a quote has filled the coupon list; type 2 and
			// the list itself go along as extras.
			if (list != null) {
				Intent couponIntent = new Intent(Activity_Commit_Dingdan.this,
						Activity_Wode_Kaquan.class);
				couponIntent.putExtra("type", 2);
				couponIntent.putExtra("kaquan", (Serializable) list);
				startActivityForResult(couponIntent, 3);
			}
			break;
		// The current invoice data is handed to the invoice screen for editing; its reply comes
		// back with result code 1.
		case R.id.commit_dingdan_faPiaoInfo: {
			Intent intent = new Intent(this, Activity_FaPiaoInfo.class);
			intent.putExtra("fapiao", faPiaoInfo);
			startActivityForResult(intent, 0);
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Dispatches on the result code the sub-screen sets, not on the request code: 1 is invoice, 2
	 * address, 3 coupon. It runs before onResume, so a picked address has already set chooseAddr
	 * when onResume checks it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("rt", "onActivityResult");

		if (resultCode == 1) {// 发票信息
			faPiaoInfo = (FaPiaoInfo) data.getSerializableExtra("fapiaoinfo");
			Log.i("rt", faPiaoInfo.toString());
			String invoicetype = faPiaoInfo.getInvoicetype();
			// Only types 0, 1 and 2 change the label; any other value leaves the previous text.
			if (invoicetype.equals("0")) {
				tv_faPiaoLeiXing.setText("个人");
			} else if (invoicetype.equals("1")) {
				tv_faPiaoLeiXing.setText("公司普通发票");
			} else if (invoicetype.equals("2")) {
				tv_faPiaoLeiXing.setText("公司增值税发票");
			}
		} else if (resultCode == 2) {// 地址

			ShouHuoAddress shouHuoAddress = (ShouHuoAddress) data
					.getSerializableExtra("addr");
			// A picked address fills the three views the order reads back and records the postcode
			// and address code. It then asks for a new quote for the new address code.
			if (shouHuoAddress != null) {
				commit_dingdan_name.setText(shouHuoAddress.getConsignee());
				commit_dingdan_iphone
						.setText(shouHuoAddress.getContactphone());
				commit_dingdan_dizhi.setText(shouHuoAddress.getExtend3()
						+ shouHuoAddress.getDetailed());
				chooseAddr = true;
				postcode = shouHuoAddress.getZipcode();
				addresscode = shouHuoAddress.getExtend2();

				getSales();
			}

		} else if (resultCode == 3) {
			// The coupon value defaults to 0 when the extra is absent; the coupon code is kept for
			// getDingDanData to send as usecouponcode.
			setcouponvalue(data.getDoubleExtra("couponvalue", 0));
			couponcode = data.getStringExtra("couponcode");
			Log.i("sd", df.format((discountfee + couponvalue)));
		}
	}

	/**
	 * Stores the coupon value, refreshes the coupon and total-discount labels, then recomputes the
	 * payable amount. Example: discountfee 15 and coupon 10 show "10.00" and "25.00".
	 */
	public void setcouponvalue(double value) {
		couponvalue = value;
		tv_youhui.setText(df.format(couponvalue));
		tv_bottom_youhui.setText(df.format(discountfee + couponvalue));
		setPayPrice();
	}

	/**
	 * Recomputes payPrice from fields filled by the quote and the coupon picker and shows it. It
	 * is called after each quote and each coupon pick, so the shown figure follows whichever
	 * arrived last.
	 */
	public void setPayPrice() {
		if (TextUtils.isEmpty(freeshipping)) {
			freeshipping = "0";
		}
		// total minus discounts, not below zero, plus shipping
		payPrice = allMoney - (disprice + couponvalue);
		if (payPrice < 0) {
			payPrice = 0;
		}
		// freeshipping must hold a number here, or parseDouble throws NumberFormatException.
		payPrice += Double.parseDouble(freeshipping);
		zhifuprice.setText(df.format(payPrice));

	}

	/**
	 * Builds the order request from what the screen shows and the latest quote, then sends it. The
	 * address comes from the view texts rather than from an address object, so whatever they hold
	 * is what gets ordered.
	 */
	private void getDingDanData(final String access_token) {
		String address = commit_dingdan_dizhi.getText().toString();
		String name = commit_dingdan_name.getText().toString();
		String phone = commit_dingdan_iphone.getText().toString();
		// Stops with a toast when any of the three address views is empty, e.g. when the user has
		// no saved address.
		if (TextUtils.isEmpty(address) || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请填写收货地址信息", Toast.LENGTH_SHORT).show();
		} else {

			// map_favorabledata exists only after a quote succeeded; the disabled submit button
			// keeps this path from running earlier. The coupon code is "" when none was picked.
			map_favorabledata.put("usecouponcode", couponcode);
			map_orderdeliverydata = new HashMap<String, String>();
			map_orderdeliverydata.put("address", address);
			map_orderdeliverydata.put("addresseename", name);
			map_orderdeliverydata.put("addresseephone", phone);
			map_orderdeliverydata.put("postcode", postcode);
			Log.i("sd", "address" + address + "addresseename" + name
					+ "addresseephone" + phone + "postcode" + postcode);
			HashMap<String, String> informationdata = new HashMap<String, String>();
			// Invoice mapping: null sends type 3 and type 0 sends only the type. Type 1 adds the
			// company name, and type 2 adds company, bank, account, address, phone and tax number.
			// Any other type sends no invoicetype.
			if (faPiaoInfo == null) {
				informationdata.put("invoicetype", "3");
			} else {
				String type = faPiaoInfo.getInvoicetype();
				if (type.equals("0")) {
					informationdata.put("invoicetype", "0");
				} else if (type.equals("1")) {
					informationdata.put("invoicetype", "1");
					informationdata.put("companyname",
							faPiaoInfo.getCompanyname());
				} else if (type.equals("2")) {
					informationdata.put("accountopening",
							faPiaoInfo.getAccountopening());
					informationdata.put("bankopening",
							faPiaoInfo.getBankopening());
					informationdata.put("companyaddress",
							faPiaoInfo.getCompanyaddress());
					informationdata.put("companyname",
							faPiaoInfo.getCompanyname());
					informationdata.put("invoicetype", "2");
					informationdata.put("phonenumber",
							faPiaoInfo.getPhonenumber());
					informationdata.put("taxpayeridentify",
							faPiaoInfo.getTaxpayerIdentificationNumber());
				}
			}
			informationdata.put("invoicecharacter", "1");
			List<Map<String, Object>> orderproductdatas = new ArrayList<Map<String, Object>>();
			// One entry per cart item: the unit price goes into both price fields and the count is
			// sent as a string, e.g. 3 units give productcount "3".
			for (int i = 0; i < cars.size(); i++) {
				GouWuChe gouWuChe = cars.get(i);
				Map<String, Object> map_orderproductdata = new HashMap<String, Object>();
				map_orderproductdata.put("discountprice", gouWuChe.getPrice());
				map_orderproductdata.put("productname",
						gouWuChe.getProductname());
				map_orderproductdata
						.put("productcode", gouWuChe.getProductcode());
				map_orderproductdata.put("productcount",
						gouWuChe.getCount() + "");
				map_orderproductdata.put("productprice", gouWuChe.getPrice());
				map_orderproductdata.put("producttype", "0");
				map_orderproductdata.put("skucode", gouWuChe.getSkucode());
				orderproductdatas.add(map_orderproductdata);
				Log.i("aa", "discountprice:" + gouWuChe.getPrice()
						+ "productname:" + gouWuChe.getProductname()
						+ "productcode:" + gouWuChe.getProductcode()
						+ "productcount:" + gouWuChe.getCount()
						+ "productprice" + gouWuChe.getPrice() + "skucode:"
						+ gouWuChe.getSkucode());
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("access_token", access_token);
			// aggregateamount is the undiscounted goods total; the payable amount goes into
			// staypaymoney.
			map.put("aggregateamount", df.format(allMoney));
			map.put("favorabledata", map_favorabledata);
			map.put("informationdata", informationdata);
			map.put("orderdeliverydata", map_orderdeliverydata);
			map.put("orderproductdata", orderproductdatas);
			map.put("remark", et_liulan.getText().toString());
			if (payPrice < 0) {
				map.put("staypaymoney", 0 + "");
			} else {
				map.put("staypaymoney", df.format(payPrice));
			}

			// The per-rule promotion list from the quote is passed as it stands.
			map.put("FavorableParticular", FavorableParticular);
			sendPost(map);
		}
	}

	/**
	 * Re-displays the static total only; it does not recompute payPrice.
	 */
	public void setAllMoney() {
		tv_allmoney.setText(df.format(allMoney));
	}

	/**
	 * Submit entry point. Without a stored mobile number it only shows the login toast. Otherwise
	 * it requests an access token for that number and, when the reply code is 0, hands the token
	 * to getDingDanData; other codes end the flow.
	 */
	private void commit_DingDan() {
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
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
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");
									getDingDanData(access_token);
								}
							} catch (JSONException e) {

							}
						}

						@Override
						public void getDataFail(boolean is) {
							// The flag that NetworkUtils passes decides whether the no-network
							// toast appears.
							if (is) {
								Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/**
	 * Posts the order. On code 0 it opens the payment screen with the returned order code and the
	 * payable amount, then finishes so Back does not return to a submitted checkout. Code -1
	 * reports insufficient stock, and other codes show the server message.
	 */
	private void sendPost(HashMap<String, Object> map) {
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/AddOrder", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("cccccc", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							String msg = jsonObject.getString("msg");
							if (code == 0) {
								Toast.makeText(Activity_Commit_Dingdan.this, "提交成功", Toast.LENGTH_SHORT)
										.show();
								Log.i("cccccc", "asdfadfasdf");
								JSONObject data = jsonObject
										.getJSONObject("data");
								// The response key read here is oderCode; if it is absent,
								// getString throws and only the stack trace is printed, with no
								// navigation.
								String orderCode = data.getString("oderCode");
								Intent intent = new Intent(
										Activity_Commit_Dingdan.this,
										PayActivity.class);
								intent.putExtra("orderCode", orderCode);
								// This local format drops trailing zeros, unlike the field: 83.50
								// becomes "83.5" and 83.00 becomes "83".
								DecimalFormat df = new DecimalFormat("#0.##");
								intent.putExtra("allMoney", df.format(payPrice));
								startActivity(intent);
								Activity_Commit_Dingdan.this.finish();
							} else if (code == -1) {
								Toast.makeText(Activity_Commit_Dingdan.this,
										"库存不足,请联系客服", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(Activity_Commit_Dingdan.this,
										"提交失败" + msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean is) {
						if (is) {
							Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the default address on every resume unless the user picked one, including the
		// first start right after onCreate.
		if (!chooseAddr) {
			getMoRenAddress();
		}
	}

	/**
	 * Same token step as commit_DingDan, then loads the saved address list through
	 * sendAddressListPost.
	 */
	private void getMoRenAddress() {
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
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
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");
									sendAddressListPost(access_token);
								}
							} catch (JSONException e) {

							}
						}

						@Override
						public void getDataFail(boolean is) {
							if (is) {
								Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}
					});
		}

	}

	/**
	 * Fetches the saved addresses and fills the address views. The entry with extend1 equal to 1
	 * is used, and if several have it the last one wins. With none marked, the first entry is
	 * used, and an empty list leaves the views unchanged. Then a new quote is requested, since the
	 * quote uses addresscode.
	 */
	private void sendAddressListPost(String token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", token);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetAddressList", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("dddee", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// This list is local to the callback; the addrs field is not
								// touched.
								List<ShouHuoAddress> addrs = new ArrayList<ShouHuoAddress>();
								boolean hasMoren = false;
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									ShouHuoAddress address = new ShouHuoAddress();
									address.setCitycode(item
											.getString("citycode"));
									address.setConsignee(item
											.getString("consignee"));
									address.setContactphone(item
											.getString("contactphone"));
									address.setCountycode(item
											.getString("countycode"));
									address.setDetailed(item
											.getString("detailed"));
									address.setExtend1(item
											.getInt("extend1"));
									address.setExtend2(item
											.getString("extend2"));
									address.setExtend3(item
											.getString("extend3"));
									address.setProvincecode(item
											.getString("provincecode"));
									address.setZipcode(item
											.getString("zipcode"));
									addrs.add(address);
									if (item.getInt("extend1") == 1) {
										commit_dingdan_name
												.setText(item
														.getString("consignee"));
										commit_dingdan_iphone
												.setText(item
														.getString("contactphone"));
										commit_dingdan_dizhi
												.setText(item
														.getString("extend3")
														+ item
																.getString("detailed"));
										hasMoren = true;
										postcode = item
												.getString("zipcode");
										addresscode = item
												.getString("extend2");

									}
								}
								if (!hasMoren) {
									if (addrs.size() > 0) {
										ShouHuoAddress shouHuoAddress = addrs
												.get(0);
										commit_dingdan_name.setText(shouHuoAddress.getConsignee());
										commit_dingdan_iphone.setText(shouHuoAddress.getContactphone());
										commit_dingdan_dizhi.setText(shouHuoAddress.getExtend3() + shouHuoAddress.getDetailed());
										postcode = shouHuoAddress.getZipcode();
										addresscode = shouHuoAddress.getExtend2();
									}
								}
								// Runs for any code-0 reply, even an empty list, reusing whatever
								// addresscode is already set.
								getSales();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean is) {
						if (is) {
							Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Disables submit first, then gets a token and calls salesSend. Without a stored mobile
	 * number, or if the token reply is not code 0, the button stays disabled until a later call
	 * succeeds.
	 */
	public void getSales() {
		commit_dingdan_commit.setClickable(false);
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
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
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");
									salesSend(access_token);
								}
							} catch (JSONException e) {

							}
						}

						@Override
						public void getDataFail(boolean is) {
							if (is) {
								Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/**
	 * Asks the server for the promotion quote of the current cart and address. Each item adds its
	 * count and line total, e.g. count 3 at price "12.50" gives singletotalfee "37.50" and adds 3
	 * to buycount. totalfee is allMoney sent as a raw double.
	 */
	private void salesSend(String token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> data = new HashMap<String, Object>();
		List<HashMap<String, String>> map_datas = new ArrayList<HashMap<String, String>>();
		int buycount = 0;
		for (int i = 0; i < cars.size(); i++) {
			GouWuChe gouWuChe = cars.get(i);
			HashMap<String, String> map_data = new HashMap<String, String>();
			map_data.put("singlecount", gouWuChe.getCount() + "");
			map_data.put("singletotalfee", df.format(gouWuChe.getCount()
					* Double.parseDouble(gouWuChe.getPrice())));
			map_data.put("unifiedcode", gouWuChe.getSkucode());
			buycount += gouWuChe.getCount();
			map_datas.add(map_data);
		}
		// addresscode is whatever the last address load or pick set, possibly nothing yet on the
		// first call from onCreate.
		data.put("addresscode", addresscode);
		data.put("buycount", buycount);
		data.put("detailsdata", map_datas);
		data.put("totalfee", allMoney);
		map.put("access_token", token);
		map.put("data", data);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Sales/GetSales", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getDataFail(boolean is) {
						// Unlike the other callbacks, this one shows the no-network toast
						// regardless of the flag.
						Toast.makeText(Activity_Commit_Dingdan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("GETSALES", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONObject data = jsonObject
										.getJSONObject("data");
								double cashback = data
										.getDouble("cashback");
								String coupon = data.getString("coupon");
								JSONArray coupondatas = data
										.getJSONArray("coupondata");
								// The coupon list is replaced on each successful quote, so the
								// picker sees the coupons of the latest quote.
								list = new ArrayList<WoDe_KaQuan>();
								for (int i = 0; i < coupondatas.length(); i++) {
									JSONObject coupondata = coupondatas
											.getJSONObject(i);
									WoDe_KaQuan wodeKaquan = new WoDe_KaQuan();
									wodeKaquan.setAddtime(coupondata
											.getLong("addtime"));
									wodeKaquan.setCoupontype(coupondata
											.getInt("coupontype"));
									wodeKaquan.setCouponvalue(coupondata
											.getDouble("couponvalue"));
									wodeKaquan.setDetailedcode(coupondata
											.getString("detailedcode"));
									wodeKaquan.setEndtime(coupondata
											.getLong("endtime"));
									wodeKaquan.setRemarks(coupondata
											.getString("remarks"));
									wodeKaquan.setSelected(coupondata
											.getBoolean("selected"));
									list.add(wodeKaquan);
								}
								double discount = data
										.getDouble("discount");
								discountfee = data
										.getDouble("discountfee");
								String fixation = data
										.getString("fixedprice");
								freeshipping = data
										.getString("freeshipping");
								String givesku = data.getString("gift");
								int goldcoins = data.getInt("hbback");
								double knock = data.getDouble("minus");

								JSONArray saledata = data
										.getJSONArray("saledata");
								// Each saledata entry is copied with keys renamed for the order
								// request: coupon to givcouponcode, fixedprice to skus, gift to
								// givesku, hbback to goldcoins, minus to knock.
								FavorableParticular = new ArrayList<Map<String, Object>>();
								for (int i = 0; i < saledata.length(); i++) {
									Map<String, Object> map_saledata = new HashMap<String, Object>();
									JSONObject saledata_data = saledata
											.getJSONObject(i);
									map_saledata.put("cashback",
											saledata_data.getDouble("cashback"));
									String coupon1 = saledata_data
											.getString("coupon");
									map_saledata.put("givcouponcode", coupon1);
									map_saledata.put("discount",
											saledata_data.getDouble("discount"));
									String fixation1 = saledata_data
											.getString("fixedprice");
									map_saledata.put("skus", fixation1);
									// freeshipping1 keeps only the last entry's value.
									freeshipping1 = saledata_data
											.getString("freeshipping");
									String givesku1 = saledata_data
											.getString("gift");
									map_saledata.put("givesku", givesku1);
									map_saledata.put("goldcoins",
											saledata_data.getInt("hbback"));
									map_saledata.put("knock",
											saledata_data.getDouble("minus"));
									saledata_data.getString("unifiedcode");
									FavorableParticular.add(map_saledata);
								}

								totalfee = data.getDouble("totalfee");
								// Empty shipping becomes "0" before it is shown as raw text in
								// tv_yunfei and parsed by setPayPrice.
								if (TextUtils.isEmpty(freeshipping)) {
									freeshipping = "0";
								}
								tv_yunfei.setText(freeshipping);
								// disprice takes the new discount before setPayPrice, so the
								// payable amount uses this quote.
								disprice = discountfee;
								setPayPrice();
								tv_bottom_youhui.setText(df
										.format(couponvalue + discountfee));
								// favorabledata is rebuilt from the top-level quote values;
								// shipfee carries the shipping text after the empty check.
								map_favorabledata = new HashMap<String, String>();
								Log.i("dddees", "map_favorabledata");
								map_favorabledata.put("cashback",
										cashback + "");
								map_favorabledata
										.put("discount", discount + "");
								map_favorabledata.put("fixation", fixation);
								map_favorabledata.put("givcouponcode", coupon);
								map_favorabledata.put("givesku", givesku);
								map_favorabledata.put("goldcoins", goldcoins
										+ "");
								map_favorabledata.put("knock", knock + "");
								map_favorabledata.put("shipfee", freeshipping);
								// Re-enabled only here, after map_favorabledata exists. Any
								// JSONException above, such as a missing key, leaves the button
								// disabled.
								commit_dingdan_commit.setClickable(true);
								Log.i("aqw", "cashback:" + cashback + "discount:" + discount + "fixation:" + fixation + "givcouponcode:" + coupon + "givesku:" + givesku + "goldcoins:" + goldcoins + "knock:" + knock + "shipfee:" + freeshipping);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
