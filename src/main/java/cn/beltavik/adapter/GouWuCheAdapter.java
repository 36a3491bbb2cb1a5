/*
 * Backs a shopping-cart list in which each row shows one GouWuChe item with a checkbox and
 * quantity controls. Checking or unchecking a row adds or subtracts price times the shown quantity
 * in GouWuChe_Fragment.totalMoney and the tv_money label, and records the item in isDelCars, which
 * callers read through del(). A quantity change goes through updateShopCar, which fetches an
 * access token for the stored mobile number, then sendPost, which saves the new count. Only a
 * successful save updates the model count and recomputes the total from setprice. Every row view
 * built is kept in views, so selectAll and cancleAll can flip all checkboxes.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SoftListenerView;
import cn.beltavik.fragment.GouWuChe_Fragment;
import cn.beltavik.model.GouWuChe;

import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GouWuCheAdapter extends BaseAdapter {
	Context context;
	private BitmapUtils bitmapUtils;
	LayoutInflater inflater;
	private DecimalFormat df;
	List<GouWuChe> list;
	/**
	 * Holds every row view getView has returned, so selectAll and cancleAll can reach their
	 * checkboxes; it only grows until clearView is called.
	 */
	private HashSet<View> views = new HashSet<View>();

	public GouWuCheAdapter(Context context, List<GouWuChe> list, TextView tv_money, CheckBox cb_all) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		isDelCars = new ArrayList<GouWuChe>();
		this.tv_money = tv_money;
		this.cb_all = cb_all;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
		df = new DecimalFormat("#0.00");// 格式化小数
		// isSelected is static, so building a new adapter replaces the map that every instance
		// reads through getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		initDate(); // 初始化数据
	}

	// 初始化isSelected的数据
	private void initDate() {
		// Adds an unchecked entry for each position from 0 to size-1; setprice and getView unbox
		// these entries, so every position must have one.
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
		}

	}

	/**
	 * Sums price times count over the rows marked true in isSelected, parsing the price string
	 * each time. For example, "12.50" with count 2 and "3" with count 1, both selected, give 28.0.
	 * It reads the model count, not the text in the quantity field.
	 */
	public double setprice() {
		double allprice = 0;
		for (int i = 0; i < list.size(); i++) {
			if (getIsSelected().get(i)) {
				double price = Double.parseDouble(list.get(i).getPrice());
				int count = list.get(i).getCount();
				allprice += (price * count);
			}
		}
		return allprice;
	}

	TextView tv_money;
	CheckBox cb_all;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so each call adds one
		// more view to views.
		View view = inflater.inflate(R.layout.fragment_gouwuche_item, null);
		ImageView commit_dingdan_item_img = view.findViewById(R.id.commit_dingdan_item_img);// 商品图片
		TextView commit_dingdan_item_title = view.findViewById(R.id.commit_dingdan_item_title);// 商品名称
		TextView commit_dingdan_item_jiage = view.findViewById(R.id.commit_dingdan_item_jiage);// 商品价格
		TextView commit_dingdan_item_reduce = view.findViewById(R.id.commit_dingdan_item_reduce);// 减按钮
		EditText commit_dingdan_item_num = view.findViewById(R.id.commit_dingdan_item_num);// 数量
		TextView commit_dingdan_item_add = view.findViewById(R.id.commit_dingdan_item_add);
		CheckBox cb = view.findViewById(R.id.fragment_gouwuche_item_iv_check);
		LinearLayout ll_all = view.findViewById(R.id.ll_all);
		SoftListenerView soft_listener_holder_view = view.findViewById(R.id.soft_listener_holder_view);
		soft_listener_holder_view.setSoftListener(null);

		final GouWuChe gouWuChe = list.get(position);
		String productimg = gouWuChe.getProductimg();
		bitmapUtils.display(commit_dingdan_item_img, productimg);
		commit_dingdan_item_title.setText(gouWuChe.getProductname());
		commit_dingdan_item_jiage.setText(gouWuChe.getPrice());
		commit_dingdan_item_num.setText(gouWuChe.getCount() + "");
		// 根据isSelected来设置checkbox的选中状况
		cb.setChecked(getIsSelected().get(position));
		final TextView tv_num = commit_dingdan_item_num;
		// The checked state is set before this listener is attached, so restoring it does not fire
		// the listener or change the total.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 选中
				Log.i("nnn", "onCheckedChanged" + position);
				if (isChecked) {
					getIsSelected().put(position, true);
					// Items are matched by skucode, so a second row view for the same item cannot
					// add that item or its amount twice.
					boolean have = false;
					for (int i = 0; i < isDelCars.size(); i++) {
						GouWuChe checkedCar = isDelCars.get(i);
						if (checkedCar.getSkucode().equals(gouWuChe.getSkucode())) {
							have = true;
							break;
						}
					}
					if (!have) {
						Log.i("nnn", "gouWuChe" + gouWuChe.toString());
						isDelCars.add(gouWuChe);
						// 选中后需要累加起来总的价钱
						// 元素的价格相加
						String num = tv_num.getText().toString();	// 商品数量，清空时按购物车中的数量
						// The quantity comes from the field text and falls back to the model count
						// when the field is empty; for example, price "8.00" with "3" in the field
						// adds 24.0.
						double oneAllMoney = Double.parseDouble(gouWuChe.getPrice()) * (TextUtils.isEmpty(num) ? gouWuChe.getCount() : Integer.parseInt(num));
						GouWuChe_Fragment.totalMoney += oneAllMoney;
						String format = df.format(GouWuChe_Fragment.totalMoney);
						if (format.equals("-0")) {
							format = "0";
						}
						tv_money.setText(format);
						// Once every list item is in isDelCars, the select-all box is checked too.
						if (isDelCars.size() == list.size()) {
							cb_all.setChecked(true);
						}
					}

				} else {
					getIsSelected().put(position, false);
					boolean have = false;
					for (int i = 0; i < isDelCars.size(); i++) {
						GouWuChe checkedCar = isDelCars.get(i);
						if (checkedCar.getSkucode().equals(gouWuChe.getSkucode())) {
							have = true;
							break;
						}
					}
					if (have) {
						isDelCars.remove(gouWuChe);
						// 取消选中后需要从总的价钱中减去
						String num = tv_num.getText().toString();	// 商品数量，清空时按购物车中的数量
						double oneAllMoney = Double.parseDouble(gouWuChe.getPrice()) * (TextUtils.isEmpty(num) ? gouWuChe.getCount() : Integer.parseInt(num));
						GouWuChe_Fragment.totalMoney -= oneAllMoney;
						String format = df.format(GouWuChe_Fragment.totalMoney);
						if (format.equals("-0")) {
							format = "0";
						}
						tv_money.setText(format);
						// singleSelect is set before cb_all is unchecked, so it already holds true
						// when any listener on cb_all runs.
						GouWuChe_Fragment.singleSelect = true;
						cb_all.setChecked(false);
					}
				}
			}
		});
		final LinearLayout ll = ll_all;

		/** 减数量 */
		commit_dingdan_item_reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String num = tv_num.getText().toString();
				int curNum = TextUtils.isEmpty(num) ? gouWuChe.getCount() : Integer.parseInt(num);// 商品数量，清空时按购物车中的数量
				curNum--;
				// Only quantities that stay at 1 or more are sent; from 1 the decrement gives 0
				// and the tap does nothing.
				if (curNum >= 1) {// 数量大于1才在编辑
					// 0 - 单价 = 需减掉的金额
					double pri = 0 - Double.parseDouble(gouWuChe.getPrice());
					// Both buttons stay unclickable until a callback in updateShopCar or sendPost
					// makes them clickable again, so a second tap cannot start another request
					// while one is pending.
					commit_dingdan_item_reduce.setClickable(false);
					commit_dingdan_item_add.setClickable(false);
					updateShopCar(curNum, gouWuChe.getSkucode(), tv_num, pri, commit_dingdan_item_reduce, commit_dingdan_item_add);
					// Moving focus to the row layout and hiding the keyboard takes focus out of
					// the quantity field after the tap.
					ll.setFocusable(true);
					ll.setFocusableInTouchMode(true);
					ll.requestFocus();
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tv_num.getWindowToken(), 0); // 强制隐藏键盘
				}
			}
		});

		/** 加数量 */
		commit_dingdan_item_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String num = tv_num.getText().toString();
				int curNum = TextUtils.isEmpty(num) ? gouWuChe.getCount() : Integer.parseInt(num);// 商品数量，清空时按购物车中的数量
				curNum++;
				double pri = Double.parseDouble(gouWuChe.getPrice());
				commit_dingdan_item_reduce.setClickable(false);
				commit_dingdan_item_add.setClickable(false);
				// The add button is passed first here, but updateShopCar and sendPost re-enable
				// both buttons the same way, so the order makes no difference.
				updateShopCar(curNum, gouWuChe.getSkucode(), tv_num, pri, commit_dingdan_item_add, commit_dingdan_item_reduce);
				ll.setFocusable(true);
				ll.setFocusableInTouchMode(true);
				ll.requestFocus();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(tv_num.getWindowToken(), 0); // 强制隐藏键盘
			}
		});
		commit_dingdan_item_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action is handled, and returning true consumes it; other actions
				// return false and get the default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tv_num.getWindowToken(), 0); // 强制隐藏键盘
					String string = tv_num.getText().toString();
					// An empty field is treated as 1 and written back.
					if (TextUtils.isEmpty(string)) {
						tv_num.setText("1");
						string = "1";
					}
					int num = Integer.parseInt(string);
					int count = gouWuChe.getCount();
					double price = Double.parseDouble(gouWuChe.getPrice());
					// 需加减的金额,(修改后的购买数量-原本购买数量) * 单价
					price = price * (num - count);
					commit_dingdan_item_reduce.setClickable(false);
					commit_dingdan_item_add.setClickable(false);
					updateShopCar(num, gouWuChe.getSkucode(), tv_num, price, commit_dingdan_item_reduce, commit_dingdan_item_add);
					ll.setFocusable(true);
					ll.setFocusableInTouchMode(true);
					ll.requestFocus();
					return true;
				}
				return false;
			}
		});
		views.add(view);
		return view;
	}

	/**
	 * Returns the map shared by all instances, keyed by list position.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		GouWuCheAdapter.isSelected = isSelected;
	}

	private static HashMap<Integer, Boolean> isSelected;
	private List<GouWuChe> isDelCars;

	/**
	 * Both buttons are re-enabled on each path that sends no update. When a token arrives,
	 * everything passes to sendPost, whose callbacks then re-enable them.
	 */
	private void updateShopCar(final int count, final String skucode, final TextView tv_num, final double pri, final TextView button, final TextView otherButton) {
		// The mobile number is read from the "accessToken" preferences file; an empty value means
		// no request is made.
		SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if(TextUtils.isEmpty(mobile)){
			Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
			button.setClickable(true);
			otherButton.setClickable(true);
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] result) {
					String json = new String(result);
					Log.i("zzz", json);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// Only code 0 carries data.access_token; any other code just re-enables
						// the buttons.
						if (code == 0) {
							String access_token = jsonObject.getJSONObject("data").getString("access_token");
							sendPost(access_token,count,skucode,tv_num,pri,button,otherButton);
						} else {
							button.setClickable(true);
							otherButton.setClickable(true);
						}
					} catch (JSONException e) {
					}
				}
	
				@Override
				public void getDataFail(boolean fail) {
					button.setClickable(true);
					otherButton.setClickable(true);
					// The buttons are re-enabled either way, but the network toast appears only
					// when fail is true and a context exists.
					if (fail) {
						if (context != null) {
							Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	private void sendPost(String access_token,final int count, final String skucode, final TextView tv_num, final double pri, final TextView button, final TextView otherButton) {
		// The request body is {access_token, data: {count, skucode}}.
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> map_data = new HashMap<String, Object>();
		map_data.put("count", count);
		map_data.put("skucode", skucode);
		map.put("access_token", access_token);
		map.put("data", map_data);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/UpdateShopCar", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("ddd", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// Buttons are re-enabled on any reply that parses, before the code is checked.
					if (button != null && otherButton != null) {
						button.setClickable(true);
						otherButton.setClickable(true);
					}
					if (code == 0) {
						// On success, the field shows the saved count and the first list item with
						// that skucode takes it as its model count. The total is then recomputed
						// from setprice over the selected rows rather than adjusted by pri.
						tv_num.setText(count + "");
						// 修改数量后应该修改总数量后更改缓存数量
						for (int i = 0; i < list.size(); i++) {
							GouWuChe gouWuChe = list.get(i);
							String carSkucode = gouWuChe.getSkucode();
							if (carSkucode.equals(skucode)) {
								gouWuChe.setCount(Integer.parseInt(tv_num.getText().toString()));
								break;
							}
						}
						GouWuChe_Fragment.totalMoney = setprice();
						tv_money.setText(df.format(setprice()));
						Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
					} else if (code == -1) {
						for(int i=0;i<list.size();i++){
							GouWuChe gouWuChe = list.get(i);
							String carSkucode = gouWuChe.getSkucode();
							if(carSkucode.equals(skucode)){
								Toast.makeText(context, "最多可购买"+gouWuChe.getInventory()+"件", Toast.LENGTH_SHORT).show();
								tv_num.setText(gouWuChe.getCount()+"");
								break;
							}
						}
					} else {
						// Any other code shows the server's msg in a toast.
						Toast.makeText(context, "操作失败" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	
			@Override
			public void getDataFail(boolean fail) {
				button.setClickable(true);
				otherButton.setClickable(true);
				if (fail) {
					if (context != null) {
						Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Returns the checked-item list itself, not a copy, so clearDelCar also empties what earlier
	 * callers hold.
	 */
	public List<GouWuChe> del() {
		return isDelCars;
	}

	public void clearDelCar() {
		isDelCars.clear();
	}

	/**
	 * Each checkbox change runs that row's listener, so isDelCars and the total update one row at
	 * a time; only rows built since the last clearView are reached.
	 */
	public void selectAll() {
		Iterator<View> iterator = views.iterator(); 
		while(iterator.hasNext()){
			CheckBox cb = iterator.next().findViewById(R.id.fragment_gouwuche_item_iv_check); 
			cb.setChecked(true);
		}
	}

	public void cancleAll() {
		Iterator<View> iterator = views.iterator();
		while(iterator.hasNext()){
			CheckBox cb = iterator.next().findViewById(R.id.fragment_gouwuche_item_iv_check); 
			cb.setChecked(false);
		}
	}

	public void clearView() {
		views.clear();
	}
}
