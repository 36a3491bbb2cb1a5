/*
 * Binds each OrderInfo in the list to an order row, choosing the header text and which action
 * buttons show from the order's statetype and orderstate, and filling a nested ListView with the
 * order's products. Row buttons either open another activity with the OrderInfo or order code as
 * extras, or run a two-step network call. In that call the stored mobile number is posted to the
 * token endpoint, and on code 0 the returned access_token is sent with the order code to the
 * confirm-receipt, remind-shipment, delete or cancel endpoint. Successful server changes end in an
 * ORDER broadcast; the adapter itself never edits the list. The customer-service button sends the
 * customer value that getView loads from the accessToken preferences, then fetches a nickname and
 * portrait before opening the chat screen.
 */
package cn.beltavik.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.NetworkUtils.JsonCallBack;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_Dingdan_plugin;
import cn.beltavik.activity.Activity_OrderDetail;
import cn.beltavik.activity.Activity_Shenqing_ShouHou;
import cn.beltavik.activity.Activity_TuiKuanProcess;
import cn.beltavik.activity.Activity_WuLiuInfo;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;
import cn.beltavik.wxapi.PayActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the list adapter and the click listener for every row's customer-service button;
 * all other buttons get their own anonymous listeners created in getView.
 */
public class Activity_Wode_Dingdan_adapter extends BaseAdapter implements OnClickListener {
	
	/**
	 * Every inflation, intent, toast, preference read and broadcast in this adapter goes through
	 * this context.
	 */
	Context context;
	/**
	 * Stored by reference without copying; every listener indexes into it by position, so changes
	 * made by the caller appear only after the adapter is notified.
	 */
	List<OrderInfo> list;
	LayoutInflater inflater;
	/**
	 * Reloaded from the accessToken preferences on every getView and sent as the lookup code by
	 * kefuInfo; it is an empty string when the key is absent.
	 */
	String customer;
	/**
	 * Overwritten by each successful kefuInfo response and forwarded to the chat screen.
	 */
	String nickname;
	String portrait;
	
	public Activity_Wode_Dingdan_adapter(Context context, List<OrderInfo> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	
	@Override
	public int getCount() {
		// Row count follows the backing list directly, so rows appear or vanish only after the
		// list changes and the adapter is notified.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		holder viewholder;
		// A fresh row is inflated when there is nothing to recycle or the recycled view carries no
		// holder tag; otherwise the cached child views are reused and the findViewById lookups are
		// skipped.
		if (convertView==null|| convertView.getTag()==null) {
			// Inflating with a null parent means the root's XML layout params are not resolved
			// against the ListView.
			convertView = inflater.inflate(R.layout.activity_wodedingdan_listview_adapter, null);
			viewholder =new holder();
			viewholder.activity_wddd_adapter_biaoti=convertView.findViewById(R.id.activity_wddd_adapter_biaoti);
			viewholder.activity_wddd_adapter_img=convertView.findViewById(R.id.activity_wddd_adapter_img);
			viewholder.activity_wddd_adapter_title=convertView.findViewById(R.id.activity_wddd_adapter_title);
			viewholder.activity_wddd_adapter_price=convertView.findViewById(R.id.activity_wddd_adapter_price);
			viewholder.activity_wddd_adapter_num=convertView.findViewById(R.id.activity_wddd_adapter_num);
			viewholder.activity_wddd_adapter_ddnum=convertView.findViewById(R.id.activity_wddd_adapter_ddnum);
			viewholder.activity_wddd_adapter_allprice=convertView.findViewById(R.id.activity_wddd_adapter_allprice);
			viewholder.activity_wddd_adapter_kehu=convertView.findViewById(R.id.activity_wddd_adapter_kehu);
			viewholder.activity_wddd_adapter_qxdd=convertView.findViewById(R.id.activity_wddd_adapter_qxdd);
			viewholder.activity_wddd_adapter_ljfk=convertView.findViewById(R.id.activity_wddd_adapter_ljfk);
			viewholder.activity_wddd_adapter_txfh=convertView.findViewById(R.id.activity_wddd_adapter_txfh);
			viewholder.activity_wddd_adapter_ycsh=convertView.findViewById(R.id.activity_wddd_adapter_ycsh);
			viewholder.activity_wddd_adapter_qrfh=convertView.findViewById(R.id.activity_wddd_adapter_qrfh);
			viewholder.activity_wddd_adapter_qpj=convertView.findViewById(R.id.activity_wddd_adapter_qpj);
			viewholder.activity_wddd_adapter_sqsh=convertView.findViewById(R.id.activity_wddd_adapter_sqsh);
			viewholder.activity_wddd_adapter_cksh=convertView.findViewById(R.id.activity_wddd_adapter_cksh);
			viewholder.activity_wddd_adapter_lv=convertView.findViewById(R.id.activity_wddd_adapter_lv);
			viewholder.iv_delete=convertView.findViewById(R.id.iv_delete);
			viewholder.ll_all=convertView.findViewById(R.id.ll_all);
			convertView.setTag(viewholder);
		}
		
		// Read back from the tag on both paths, so the same variable serves new and recycled rows.
		viewholder =(holder) convertView.getTag();
		// Rebound on every call; the shared onClick tells this button apart by view id only, not
		// by position.
		viewholder.activity_wddd_adapter_kehu.setOnClickListener(this);
		
		
		// Listeners are recreated on every bind and capture the final position, replacing those
		// left from the row's previous item, so a recycled row acts on the order it now shows.
		viewholder.ll_all.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Activity_OrderDetail.class);
				OrderInfo orderInfo=list.get(position);
				// Putting the whole OrderInfo as an extra only compiles if OrderInfo is
				// Serializable or Parcelable.
				intent.putExtra("orderInfo", orderInfo);
				context.startActivity(intent);
			}
		});
		
		//取消订单
		viewholder.activity_wddd_adapter_qxdd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling needs confirmation: only the positive button calls delOrder with type
				// 2, and the negative button does nothing.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle("确定要取消吗？")
						.setMessage("订单取消之后将不能恢复？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								OrderInfo orderInfo=list.get(position);
								String ordercode=orderInfo.getOrdercode();
								//取消订单
								delOrder(ordercode, position,2);
								
								
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

				AlertDialog dialog = builder.create();
				dialog.show();
				// Taps outside the dialog do not dismiss it, though the back key still can,
				// because the dialog itself stays cancelable.
				dialog.setCanceledOnTouchOutside(false);
			}
		});
		
		
		//立即付款
		viewholder.activity_wddd_adapter_ljfk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// PayActivity receives the order code and the staypaymoney amount as strings under
				// orderCode and allMoney; that same amount is shown as the row's total.
				Intent intent=new Intent(context,PayActivity.class);
				OrderInfo orderInfo=list.get(position);
				String ordercode=orderInfo.getOrdercode();
				String staypaymoney=orderInfo.getStaypaymoney();
				intent.putExtra("orderCode", ordercode);
				intent.putExtra("allMoney", staypaymoney);
				context.startActivity(intent);
				
			}
		});
		
		
		//提醒发货
		viewholder.activity_wddd_adapter_txfh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderInfo orderInfo=list.get(position);
				String ordercode=orderInfo.getOrdercode();
				
				// Runs the token request first; the user sees nothing until the server answers or
				// the request fails.
				orderextend(ordercode);
				
			}
		});
		
		
		//查看物流信息
		viewholder.activity_wddd_adapter_ycsh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Activity_WuLiuInfo.class);
				OrderInfo orderInfo=list.get(position);
				intent.putExtra("orderInfo", orderInfo);	
				context.startActivity(intent);
			}
		});
		
		
		//确认收货
		viewholder.activity_wddd_adapter_qrfh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderInfo orderInfo=list.get(position);
				String ordercode=orderInfo.getOrdercode();
				// The OrderInfo travels along so the review screen can open with it once the
				// server confirms.
				comfirmReceipt(ordercode,orderInfo);
			}
		});
		
		
		//去评价
		viewholder.activity_wddd_adapter_qpj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Activity_Dingdan_plugin.class);
				OrderInfo orderInfo=list.get(position);
				intent.putExtra("orderInfo", orderInfo);
				context.startActivity(intent);
			}
		});
		
		
		//申请售后
		viewholder.activity_wddd_adapter_sqsh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Activity_Shenqing_ShouHou.class);
				OrderInfo orderInfo=list.get(position);
				intent.putExtra("orderInfo", orderInfo);
				context.startActivity(intent);
				
			}
		});
		
		
		//查看售后进度
		viewholder.activity_wddd_adapter_cksh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,Activity_TuiKuanProcess.class);
				OrderInfo orderInfo=list.get(position);
				intent.putExtra("orderInfo", orderInfo);
				context.startActivity(intent);
			}
		});
		
		
		//删除订单
		viewholder.iv_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Mirrors the cancel dialog, but the positive button passes type 1, which
					// makes sendPost use the delete endpoint and the delete toast texts.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle("确定要删除吗？")
							.setMessage("订单删除之后将不能恢复？")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									OrderInfo orderInfo=list.get(position);
									String ordercode=orderInfo.getOrdercode();
									//删除订单
									delOrder(ordercode, position,1);
									
									
								}
							})
							.setNegativeButton("否", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									});

					AlertDialog dialog = builder.create();
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);
				}
		});
		
		
		
		
		// Every matched branch below sets each button's visibility explicitly, because a recycled
		// row keeps whatever the previous order left visible; getStatetype() and getOrderstate()
		// must be non-null, as equals is called on them directly.
		OrderInfo orderInfo = list.get(position);
		String orderstate=orderInfo.getOrderstate();
		// Statetype "1" shows customer service, cancel and pay, and hides every other action
		// button.
		if (orderInfo.getStatetype().equals("1")) {
			viewholder.activity_wddd_adapter_biaoti.setText("待付款");
			viewholder.activity_wddd_adapter_kehu.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_qxdd.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_ljfk.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_sqsh.setVisibility(View.GONE);
		}else if (orderInfo.getStatetype().equals("2")) {
			viewholder.activity_wddd_adapter_biaoti.setText("待发货");
			viewholder.activity_wddd_adapter_kehu.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_txfh.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_sqsh.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
		}else if (orderInfo.getStatetype().equals("3")) {
			viewholder.activity_wddd_adapter_biaoti.setText("待收货");
			viewholder.activity_wddd_adapter_kehu.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_ycsh.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_qrfh.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_sqsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
		}else if (orderInfo.getStatetype().equals("4")) {
			viewholder.activity_wddd_adapter_biaoti.setText("待评价");
			viewholder.activity_wddd_adapter_qpj.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_sqsh.setVisibility(View.VISIBLE);
			viewholder.activity_wddd_adapter_kehu.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
		}else if (orderInfo.getStatetype().equals("5")) {
			viewholder.activity_wddd_adapter_biaoti.setText("售后");
			Log.i("er", orderstate);
			// Inside statetype "5", orderstate 6, 7, 8 or 9 swaps apply-for-after-sales for
			// view-progress; any other orderstate shows apply instead. For example, statetype "5"
			// with orderstate "8" leaves only cksh and kehu visible.
			if (orderInfo.getOrderstate().equals("7")||orderInfo.getOrderstate().equals("8")||orderInfo.getOrderstate().equals("9")||orderInfo.getOrderstate().equals("6")) {
				viewholder.activity_wddd_adapter_cksh.setVisibility(View.VISIBLE);
				viewholder.activity_wddd_adapter_sqsh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_kehu.setVisibility(View.VISIBLE);
				viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
			}else {
				viewholder.activity_wddd_adapter_kehu.setVisibility(View.VISIBLE);
				viewholder.activity_wddd_adapter_sqsh.setVisibility(View.VISIBLE);
				viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
				viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
			}
		}else if (orderInfo.getStatetype().equals("0")||orderInfo.getStatetype().equals("null")) {
			viewholder.activity_wddd_adapter_biaoti.setText("交易关闭");
			viewholder.activity_wddd_adapter_kehu.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_sqsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qxdd.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ljfk.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_txfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_ycsh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qrfh.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_qpj.setVisibility(View.GONE);
			viewholder.activity_wddd_adapter_cksh.setVisibility(View.GONE);
		}
		
		
		// 只有这些订单状态可以删除
		if (orderstate.equals("5")||orderstate.equals("9")||orderstate.equals("10")||orderstate.equals("11")||orderstate.equals("0")||orderstate.equals("1")) {
			viewholder.iv_delete.setVisibility(View.VISIBLE);
			viewholder.iv_delete.setImageResource(R.drawable.deletes2x);
			viewholder.iv_delete.setClickable(true);
		}else {
			viewholder.iv_delete.setVisibility(View.GONE);
		}
		
		

		
		// The order code and staypaymoney are shown as given, with no formatting.
		viewholder.activity_wddd_adapter_ddnum.setText(orderInfo.getOrdercode());
		viewholder.activity_wddd_adapter_allprice.setText(orderInfo.getStaypaymoney());
		
		
		List<OrderProductData> products = orderInfo.getOrderProductDatas();
		Log.i("ks", products.size()+"");
	   // A new item adapter is built on each bind, so the nested list always matches this order's
	   // products; products must be non-null because size() is called just above.
	   ActivityWdddLvAdapterItemAdapter adapter = new ActivityWdddLvAdapterItemAdapter(context, products);
	   viewholder.activity_wddd_adapter_lv.setAdapter(adapter);
	   
	   
		
		SharedPreferences preferences=context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		// Refreshed on each bind, so kefuInfo sends the value current at the last bind; the
		// customer-service button exists only after a bind, so the field is set before any tap.
		customer=preferences.getString("customer", "");
		
		
		return convertView;
	}



	@Override
	public void onClick(View v) {
		// Only the customer-service id is handled; any other view routed here does nothing.
		switch (v.getId()) {
		case R.id.activity_wddd_adapter_kehu://客服
			kefuInfo(customer);
			break;

		default:
			break;
		}
	}
	
	
	
	
	
	/**
	 * Needs a stored mobile number, and without one it shows only a login toast. Otherwise the
	 * mobile is exchanged for an access_token, and sendConfirmReceipt runs only when the token
	 * reply has code 0; other codes and unparsable replies end without any message.
	 */
	private void comfirmReceipt(final String ordercode,final OrderInfo orderInfo){
		
		SharedPreferences preferences=context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile=preferences.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		}else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new JsonCallBack() {

				@Override
				public void getData(byte[] result) {
					
					String json=new String(result);
					try {
						JSONObject jsonObject=new JSONObject(json);
						int code = jsonObject.getInt("code");
						if (code==0) {
							
							JSONObject data = jsonObject.getJSONObject("data");
							
							String access_token = data.getString("access_token");
							
							sendConfirmReceipt(access_token,ordercode,orderInfo);
							
							
						}
					} catch (JSONException e) {
						
					}
					
				}

				@Override
				public void getDataFail(boolean fail) {
					// A failure callback with false shows nothing.
					if (fail) {
						Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
		
			});
		}

	}
	/**
	 * Posts the token and order code. Code 0 opens the review screen with the same OrderInfo and
	 * then sends the refresh broadcast; any other code shows the server's msg after the failure
	 * text.
	 */
	private void sendConfirmReceipt(String access_token, final String ordercode, final OrderInfo orderInfo) {
		
		HashMap<String, Object>map=new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("ordercode", ordercode);
		
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/ConfirmReceipt", map, new JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("qwe", json);
				try {
					JSONObject jsonObject =new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code==0) {
						Toast.makeText(context, "确认成功", Toast.LENGTH_SHORT).show();
						
						
						Intent intent = new Intent(context, Activity_Dingdan_plugin.class);
						intent.putExtra("orderInfo", orderInfo);
						context.startActivity(intent);
						
						//发送广播通知刷新
						notifity();
					}else {
						Toast.makeText(context, "确认失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void getDataFail(boolean fail) {
				if (fail) {
					Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	
	
	/**
	 * Follows the same token exchange as comfirmReceipt, handing the token to sendOrderextend only
	 * on code 0.
	 */
	private void orderextend(final String ordercode){
		
		SharedPreferences preferences=context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile=preferences.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
		}else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new JsonCallBack() {

				@Override
				public void getData(byte[] result) {
					
					String json=new String(result);
					try {
						JSONObject jsonObject=new JSONObject(json);
						int code = jsonObject.getInt("code");
						if (code==0) {
							
							JSONObject data = jsonObject.getJSONObject("data");
							
							String access_token = data.getString("access_token");
							
							sendOrderextend(access_token,ordercode);
							
						}
					} catch (JSONException e) {
						
					}
					
				}

				@Override
				public void getDataFail(boolean fail) {
					if (fail) {
						Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
		
			});
		}

	}
	/**
	 * The reply code selects one of three outcomes: 0 confirms and broadcasts a refresh, 64 gets a
	 * separate already-reminded toast without a broadcast, and anything else appends msg to a
	 * failure toast.
	 */
	private void sendOrderextend(String access_token, final String ordercode) {
		
		HashMap<String, Object>map=new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("ordercode", ordercode);
		
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/orderextend", map, new JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("qwe", json);
				try {
					JSONObject jsonObject =new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code==0) {
						Toast.makeText(context, "已经提醒发货，我们会尽快处理！", Toast.LENGTH_SHORT).show();
						
						//发送广播通知刷新
						notifity();
					}else if (code==64) {
						Toast.makeText(context, "你已经提醒发货,我们正在处理！", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(context, "提醒发货失败，请重试"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void getDataFail(boolean fail) {
				if (fail) {
					Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
		
	/**
	 * 删除或取消订单
	 * @param ordercode
	 * @param pos
	 * @param type 1删除  2取消
	 */
		private void delOrder(final String ordercode,final int pos,final int type){
			
			
			SharedPreferences preferences=context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
			String mobile=preferences.getString("mobile", "");
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
			}else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("username", mobile);
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						
						String json=new String(result);
						try {
							JSONObject jsonObject=new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code==0) {
								
								JSONObject data = jsonObject.getJSONObject("data");
								
								String access_token = data.getString("access_token");
								
								sendPost(access_token,ordercode,pos,type);
								
								
							}
						} catch (JSONException e) {
							
						}
						
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
			
				});
			}

		}

		/**
		 * Both the endpoint and the toast text follow type: 1 posts to DelOrder and 2 to
		 * CancelOrder. On code 0 the refresh broadcast is sent, but the row stays in the list
		 * until a receiver of that broadcast reloads it.
		 */
		private void sendPost(String access_token, final String ordercode, final int pos, final int type) {
			
			HashMap<String, Object>map=new HashMap<String, Object>();
			map.put("access_token", access_token);
			map.put("ordercode", ordercode);
			Log.i("qwe", "ordercode:"+ordercode);
			String url = "";
			if (type==1) {
				 url = "https://api.shop.example/Api/User/DelOrder";
			}else if (type==2) {
				 url = "https://api.shop.example/Api/User/CancelOrder";
			}
			
			
			NetworkUtils.sendPostRequest(url, map, new JsonCallBack() {
				
				@Override
				public void getData(byte[] result) {
					String json=new String(result);
					Log.i("qwe", json);
					try {
						JSONObject jsonObject =new JSONObject(json);
						int code = jsonObject.getInt("code");
						if (code==0) {
							if (type==1) {
								Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
							}else if (type==2) {
								Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
							}
							
							
							
							//发送广播通知刷新
							notifity();
						}else {
							if (type==1) {
								Toast.makeText(context, "删除失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}else if (type==2) {
								Toast.makeText(context, "取消失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void getDataFail(boolean fail) {
					if (fail) {
						Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	
		
		/**
		 * 发广播通知刷新
		 */
		private void notifity() {
			Log.i("qwe", "notifity");
			// Sent with a custom action and msg set to 2; a receiver must register for this exact
			// action string to react, and the null second argument means no receiver permission is
			// required.
			Intent intent =new Intent("android.intent.action.ORDER");
			intent.putExtra("msg", 2);
			context.sendBroadcast(intent, null);
		}
	
	
	

	/**
	 * Caches a row's child views; it is stored as the row's tag, so recycled rows skip the
	 * lookups.
	 */
	static class holder{
		private TextView activity_wddd_adapter_biaoti,activity_wddd_adapter_title,activity_wddd_adapter_price,activity_wddd_adapter_num,
		activity_wddd_adapter_ddnum,activity_wddd_adapter_allprice;
		private ImageView activity_wddd_adapter_img,activity_wddd_adapter_kehu,activity_wddd_adapter_qxdd,activity_wddd_adapter_ljfk,
		activity_wddd_adapter_txfh,activity_wddd_adapter_ycsh,activity_wddd_adapter_qrfh,activity_wddd_adapter_qpj,
		activity_wddd_adapter_sqsh,activity_wddd_adapter_cksh,iv_delete;
		ListView activity_wddd_adapter_lv;
		private LinearLayout ll_all;
	}

	

	
	// 用Map<String,Object> 封装请求数据

		public void kefuInfo(String id) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("code", id);

			NetworkUtils.sendPostRequest("https://api.shop.example/Api/Communication/GetPortraitToUser", map,
					new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							Log.i("GetPortraitToUser", json);
							
							try {
								JSONObject jsonObject=new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code==0) {
									JSONObject data=jsonObject.getJSONObject("data");
									
									nickname = data.getString("nickname");
									 portrait=data.getString("portrait");
									
									
									Intent intent=new Intent(context,Activity_Chat.class);
									intent.putExtra("chatType", Activity_Chat.CHATTYPE_C2C);
									intent.putExtra("name", nickname);
									intent.putExtra("portrait", portrait);
									intent.putExtra("customer", customer);
									intent.putExtra("panduan", 1);
									context.startActivity(intent);

								}else {
									Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void getDataFail(boolean fail) {

							// Unlike the other failure callbacks, this toast appears whatever
							// value fail has.
							Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();

						}
					});

		}
}
