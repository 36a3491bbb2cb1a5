/*
 * Collects an after-sales refund request for one order and sends it in two network steps. onCreate
 * fills the screen from the OrderInfo extra. Two popups let the user pick a reason and a refund
 * type, and the submit button validates the amount, reason and type. refundApply then exchanges
 * the mobile number saved in the "accessToken" preferences for an access token, and sendPost posts
 * the request with every product line of the order. A success reply closes the screen, and the
 * fields money, reason, style, ordercode and orderProductDatas carry the state between these
 * steps.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.TuiKuan_Reson;
import cn.beltavik.Tools.TuiKuan_Style;
import cn.beltavik.adapter.ActivityWdddLvAdapterItemAdapter;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shenqing_ShouHou extends BaseActivity implements View.OnClickListener{
	TuiKuan_Reson poupwindow;
	TuiKuan_Style pop;
	private TextView tv_orderCode;
	private TextView tv_price;
	private	OrderInfo  orderInfo;
	/**
	 * money is the typed amount and reason the shown reason text. style is the type code, set only
	 * by styleListener; it stays null until a type is picked, and the submit check relies on that.
	 */
	private	String ordercode,aggregateamount,money,reason,style;
	List<OrderProductData> orderProductDatas ;
	private ListView lv;
	private EditText et_money;
	private TextView tv_reason;
	private TextView tv_style;
	private Button btn_commit;
	ImageView activity_shenqing_shouhou_fanhui;
	OrderProductData orderProduct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenqing_shou_hou);
		init();		
		data();
		// init and data run first so the views exist when the order values are shown; without the
		// extra, the order fields stay null.
		orderInfo = (OrderInfo)getIntent().getSerializableExtra("orderInfo");
		
		if(orderInfo!=null){
			ordercode = orderInfo.getOrdercode();
			tv_orderCode.setText(ordercode);
	
			// The amount still to be paid is shown as the total, and it later caps the refund
			// amount.
			aggregateamount=orderInfo.getStaypaymoney();
			tv_price.setText(aggregateamount);
		
			orderProductDatas =orderInfo.getOrderProductDatas();
			ActivityWdddLvAdapterItemAdapter itemAdapter = new ActivityWdddLvAdapterItemAdapter(this,orderProductDatas);
			lv.setAdapter(itemAdapter);
			et_money.setHint("最多可退"+aggregateamount+"元");
		}
	}		
public void init(){
	activity_shenqing_shouhou_fanhui=findViewById(R.id.activity_shenqing_shouhou_fanhui);
	lv = findViewById(R.id.lv);	
	tv_orderCode=findViewById(R.id.activity_shenqing_shouhou_ddnum);
	tv_price=findViewById(R.id.activity_shenqing_shouhou_allprice);	
	btn_commit=findViewById(R.id.activity_shenqing_shouhou_commit);
	et_money=findViewById(R.id.activity_shenqing_shouhou_tuikuanjin);
	tv_reason=findViewById(R.id.activity_shenqing_shouhou_tuikuanyuanyin);
	tv_style=findViewById(R.id.activity_shenqing_shouhou_tuikuanstyle);	
}	
public void data(){
	activity_shenqing_shouhou_fanhui.setOnClickListener(this);
	btn_commit.setOnClickListener(this);
	tv_reason.setOnClickListener(this);
	tv_style.setOnClickListener(this);
}	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.activity_shenqing_shouhou_fanhui://返回键
			finish();
			break;
		case R.id.activity_shenqing_shouhou_tuikuanyuanyin://退款原因
			// A new popup is made on each tap and kept in the field so that reasonListener can
			// dismiss the one on screen.
			poupwindow = new TuiKuan_Reson(Activity_Shenqing_ShouHou.this, reasonListener);
			poupwindow.showAtLocation((View) findViewById(R.id.sqsh), Gravity.CENTER, 0, 0);
			break;		
		case R.id.activity_shenqing_shouhou_tuikuanstyle://退款类型
			pop = new TuiKuan_Style(Activity_Shenqing_ShouHou.this, styleListener);
			pop.showAtLocation((View) findViewById(R.id.sqsh), Gravity.CENTER, 0, 0);
			break;	
		case R.id.activity_shenqing_shouhou_commit:
			money=et_money.getText().toString().trim();
			reason=tv_reason.getText().toString();
			et_money.setError(null);
			tv_reason.setError(null);
			tv_style.setError(null);
			et_money.clearFocus();
			tv_reason.clearFocus();
			tv_style.clearFocus();
			
	        // The checks stop at the first failure with return: an empty amount, an amount that is
	        // not a number, an amount above the total (with a total of 99.50, 100 is refused and
	        // 50 passes), a reason still on its placeholder text, then no type chosen.
	        if(TextUtils.isEmpty(money)){
		        et_money.setError("退款金额不能为空!");
		        et_money.requestFocus();		        
		        return;
	        } 
	        double refundAmount;
	        try {
		        refundAmount = Double.parseDouble(money);
	        } catch (NumberFormatException e) {
		        et_money.setError("请正确填写退款金额!");
		        et_money.requestFocus();
		        return;
	        }
		    double totalAmount = Double.parseDouble(aggregateamount);
	        if(refundAmount>totalAmount){
		        et_money.setError("退款金额不能大于总金额!");
		        et_money.requestFocus();
		        
		        return;
	        } 
	        if("选择退款原因".equals(reason)){
		        tv_reason.setError("退款原因不能为空!");
		        tv_reason.requestFocus();
		        
		        return;
	        } 
	        if(style==null){
		        tv_style.setError("退款类型不能为空!");
		        tv_style.requestFocus();
		        
		        return;
	        } 
			refundApply();
			break;
		default:
			break;
		}
	}
	/**
	 * Maps each type choice to the code sent as "type": "0" is return and refund, "1" is refund
	 * only and "2" is goods not received. Cancel closes the popup without changing style.
	 */
	public View.OnClickListener styleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tuikuan_huokuan:// 退货退款
				tv_style.setText("退货退款");
				style="0";
				pop.dismiss();
				break;
			case R.id.tuikuan_kuan:// 仅退款
				tv_style.setText("仅退款");
				style="1";
				pop.dismiss();
				break;
			case R.id.tuikuan_huo:// 未收到货
				tv_style.setText("未收到货");
				style="2";
				pop.dismiss();
				break;
			case R.id.tuikuan_cancel:// 取消
				pop.dismiss();
				break;
			}
		}
	};

	/**
	 * Sets only the visible reason text; sendPost reads it back from the view and sends it as
	 * "cause".
	 */
	public View.OnClickListener reasonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tuikuan_man:// 漏发
				tv_reason.setText("漏发");
				poupwindow.dismiss();
				break;

			case R.id.tuikuan_no:// 商品搞错
				tv_reason.setText("错发");
				poupwindow.dismiss();
				break;

			case R.id.tuikuan_gui:// 包装破损
				tv_reason.setText("包装破损");
				poupwindow.dismiss();
				break;

			case R.id.tuikuan_nobuy:// 不想买
				tv_reason.setText("我不想买了");
				poupwindow.dismiss();
				break;

			case R.id.tuikuan_quxiao:// 取消
				poupwindow.dismiss();
				break;
			}
		}
	};
	private void refundApply() {
		 // Without a saved mobile number the user is asked to log in and nothing is sent.
		 SharedPreferences accessToken=getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		 String mobile=accessToken.getString("mobile", "");
		 if(TextUtils.isEmpty(mobile)){
			 Toast.makeText(Activity_Shenqing_ShouHou.this, "请登录", Toast.LENGTH_SHORT).show();			 
		 }else{
			 HashMap<String, Object> map = new HashMap<String, Object>(); 
				map.put("username",mobile);
				NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
					
					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Shenqing_ShouHou.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void getData(byte[] data) {
						String result = new String(data);
						 try {
					       JSONObject jsonObject=new JSONObject(result);
					       int code=jsonObject.getInt("code");
					       // Only code 0 continues to sendPost, with the returned
					       // data.access_token; any other code, or a reply that does not parse,
					       // ends the flow here.
					       if (code==0) {
					    	String login_access_token = jsonObject.getJSONObject("data").getString("access_token");
					    	sendPost(login_access_token);
						}
						} catch (JSONException e) {
						} 
					}
				});
		 }
	}
	/**
	 * Builds a body of access_token plus a nested data map, e.g. data = {cause, ordercode, price,
	 * type, commodi: [{productnumber, skucode}, ...]}, where price is the amount string as typed.
	 */
	private void sendPost(String access_token) {
		HashMap<String, Object> map=new HashMap<String, Object>();
		HashMap<String ,Object> map_data = new HashMap<String, Object>();
		
		List<HashMap<String,Object>> map_datas=new ArrayList<HashMap<String,Object>>();
		reason=tv_reason.getText().toString();
		// Adds one entry per product line of the order, with its count and SKU code, so the
		// request covers the whole order.
		for(int i =0 ;i<orderProductDatas.size();i++){
			OrderProductData product =orderProductDatas.get(i);
			HashMap<String ,Object> maps = new HashMap<String, Object>();
			maps.put("productnumber", product.getProductcount());
			maps.put("skucode", product.getSkucode());
			map_datas.add(maps);
		}
		map_data.put("cause", reason);
		map_data.put("ordercode", ordercode);
		map_data.put("price", money);
		map_data.put("type", style);
		map_data.put("commodi", map_datas);
		map.put("access_token", access_token);
		map.put("data", map_data);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/RefundApply", map, new NetworkUtils.JsonCallBack() {

			@Override
			public void getData(byte[] data) {
				String result = new String(data);
				Log.i("jjjs", result);
				 
				 try {
				       JSONObject jsonObject=new JSONObject(result);
				       int code=jsonObject.getInt("code");
				       // On success the server's msg is shown and the screen closes; otherwise msg
				       // is shown after the failure prefix and the form stays open.
				       if (code==0) {
					   Toast.makeText(Activity_Shenqing_ShouHou.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					  finish();
				       } else{
				    	   String  string = jsonObject.getString("msg");
				    	   
				    	   Toast.makeText(Activity_Shenqing_ShouHou.this, "申请失败"+string, Toast.LENGTH_SHORT).show();
				       }
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
			
			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Shenqing_ShouHou.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
