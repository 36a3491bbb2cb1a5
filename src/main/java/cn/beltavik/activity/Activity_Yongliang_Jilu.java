/*
 * Lets a signed-in user enter daily or weekly consumption for products and submit it. On start it
 * exchanges the stored mobile number for an access token, then fetches the product list into
 * yongLiaos, which the inner adapter renders. Each row offers a unit dropdown, a count field and a
 * checkbox. Checking a row that has a count copies the count and unit into that row's YongLiao and
 * adds it to checkList. The commit button turns checkList into a list of maps, gets a second
 * token, and posts the selection.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.YongLiao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Yongliang_Jilu extends BaseActivity {

	private ListView lv;
	private YongLiaoAdapter adapter;
	/**
	 * Holds the same YongLiao instances that sit in yongLiaos. The checkbox listener adds and
	 * removes them, and the commit button reads them.
	 */
	private List<YongLiao> checkList;
	private ImageView iv_fanhui;
	private Button btn_commit;
	/**
	 * Backing list for the adapter. It is cleared and refilled in place by each successful fetch,
	 * so the adapter keeps reading the same object.
	 */
	private List<YongLiao> yongLiaos;
	private ImageView iv_null;
	private ImageView iv_qugg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongliaotixing);
		lv = findViewById(R.id.yongliangtixing_listview);
		btn_commit = findViewById(R.id.yongliangtixing_commit);
		iv_fanhui = findViewById(R.id.iv_fanhui);
		iv_null = findViewById(R.id.iv_null);
		iv_qugg = findViewById(R.id.iv_qugg);
		// Both lists are created before the adapter is bound and before the fetch starts, because
		// getCount reads yongLiaos on first layout and the callbacks write to both lists.
		checkList = new ArrayList<YongLiao>();
		yongLiaos = new ArrayList<YongLiao>();
		adapter = new YongLiaoAdapter(this);
		lv.setAdapter(adapter);
		getMaterials();
		iv_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_qugg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the main screen with denglu set to 2. This button is made visible only
				// when the product list comes back empty.
				intent.putExtra("denglu", 2);
				intent.setClass(Activity_Yongliang_Jilu.this,
						MainActivity_fragment.class);
				startActivity(intent);
			}
		});
		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty selection stops here with a prompt, and no token request is sent.
				if (checkList.size() > 0) {
					Log.i("iii", checkList.toString());
					final List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
					// Each checked row becomes one map. For example, 3 bags per week for product P
					// gives consumption 3, extend1 1 and procudcode P.
					for (int i = 0; i < checkList.size(); i++) {
						YongLiao yongLiao = checkList.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("consumption", yongLiao.getCount()); // 产品数量
						map.put("extend1", yongLiao.getDanwei()); // 单位 0袋/天 1袋/周
						map.put("procudcode", yongLiao.getOrderproductcode()); // 产品编号
						listMap.add(map);
					}
					insertMaterials(listMap);
				} else {
					Toast.makeText(Activity_Yongliang_Jilu.this, "请选择", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	/**
	 * The token exchange comes first because the insert call needs an access token. The stored
	 * mobile number serves as the username, and a blank value stops with a login prompt.
	 */
	private void insertMaterials(final List<Map<String, Object>> listMap) {
		SharedPreferences spf_acc = getSharedPreferences("accessToken",
				MODE_PRIVATE);
		String user = spf_acc.getString("mobile", "");
		if (TextUtils.isEmpty(user)) {
			Toast.makeText(Activity_Yongliang_Jilu.this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", user);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
					new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								// A non-zero code, or a reply that fails to parse, ends silently
								// with nothing submitted.
								if (code == 0) {
									JSONObject data = jsonObject
											.getJSONObject("data");
									String access_token = data
											.getString("access_token");

									sendInsertPost(access_token, listMap);
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							Toast.makeText(Activity_Yongliang_Jilu.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	private void sendInsertPost(String access_token,
			List<Map<String, Object>> listMap) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AccessToken", access_token);
		// The selection list is nested under data exactly as built. How it is serialised is left
		// to NetworkUtils.
		map.put("data", listMap);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/MaterialsRemind/InsertMaterials", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("rrrss", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// Code 0 means the submission was accepted. Any other code shows the
							// server's msg text inside the failure toast.
							if (code == 0) {
								Toast.makeText(Activity_Yongliang_Jilu.this,
										"提交成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(
										Activity_Yongliang_Jilu.this,
										"提交失败" + jsonObject.getString("msg"), Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Yongliang_Jilu.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 获取底货商品
	 * 
	 */

	private void getMaterials() {
		// Runs the same token exchange as insertMaterials, but the token then feeds the
		// product-list fetch instead of the insert.
		SharedPreferences spf_acc = getSharedPreferences("accessToken",
				MODE_PRIVATE);
		String user = spf_acc.getString("mobile", "");
		if (TextUtils.isEmpty(user)) {
			Toast.makeText(Activity_Yongliang_Jilu.this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", user);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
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
							sendMaterialsPost(access_token);
						}
					} catch (JSONException e) {
					}
				}

				@Override
				public void getDataFail(boolean fail) {
					Toast.makeText(Activity_Yongliang_Jilu.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	private void sendMaterialsPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AccessToken", access_token);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/MaterialsRemind/Materials", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("rrrss", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								// The list is cleared only once a code 0 reply arrives. A failed
								// or rejected fetch keeps the rows already shown.
								yongLiaos.clear();
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObjectItem = jsonArray
											.getJSONObject(i);
									YongLiao yl = new YongLiao();
									yl.setOrderproductcode(jsonObjectItem
											.getString("orderproductcode"));
									yl.setProductimage(jsonObjectItem
											.getString("productimage"));
									yl.setProductname(jsonObjectItem
											.getString("productname"));
									yl.setProductsku(jsonObjectItem
											.getString("productsku"));
									yongLiaos.add(yl);
								}
								adapter.notifyDataSetChanged();
								// An empty result shows the empty-state image and the shortcut to
								// the main screen. Otherwise both are hidden.
								if (yongLiaos.size() == 0) {
									iv_null.setVisibility(View.VISIBLE);
									iv_qugg.setVisibility(View.VISIBLE);
								} else {
									iv_null.setVisibility(View.GONE);
									iv_qugg.setVisibility(View.GONE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Yongliang_Jilu.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Renders yongLiaos and keeps checkList in step with each row's checkbox. It reads the
	 * activity's lists directly rather than its own copy.
	 */
	class YongLiaoAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Loads product images by URL and shows the moren drawable when a load fails.
		 */
		private com.lidroid.xutils.BitmapUtils bitmapUtils;

		public YongLiaoAdapter(Context context) {
			this.context = context;
			bitmapUtils = new com.lidroid.xutils.BitmapUtils(context);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
		}

		/**
		 * One expand flag shared by every row. Each tap on any row's unit header reads and flips
		 * it, whichever row was opened last.
		 */
		boolean open;
		{
			open = false;
		}

		@Override
		public int getCount() {
			return yongLiaos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item and a fixed id; getView reads rows from yongLiaos by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Rows are inflated once and their views are cached in a ViewHolder stored as the tag.
			// A recycled view reuses them, and the listeners below are attached again on every
			// bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_yongliaotixing_item, null);
				holder = new ViewHolder();
				holder.cb = convertView
						.findViewById(R.id.fragment_gouwuche_item_iv_check);
				holder.iv_img = convertView
						.findViewById(R.id.commit_dingdan_item_img);
				holder.tv_name = convertView
						.findViewById(R.id.commit_dingdan_item_title);
				holder.et_count = convertView
						.findViewById(R.id.commit_dingdan_item_et_yongliang);
				holder.iv_red = convertView
						.findViewById(R.id.commit_dingdan_item_rmb);

				holder.ll_one = convertView
						.findViewById(R.id.ll_one);
				holder.ll_two = convertView
						.findViewById(R.id.ll_two);

				holder.iv_one = convertView
						.findViewById(R.id.iv_one);
				holder.tv_one = convertView.findViewById(R.id.tv_one);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final YongLiao yongLiao = yongLiaos.get(position);
			final int pos = position;
			holder.tv_name.setText(yongLiao.getProductname());
			String productimage = yongLiao.getProductimage();
			bitmapUtils.display(holder.iv_img, productimage);
			// Unchecked rows are reset to unit 0 on each bind. Checked rows keep the unit chosen
			// when they were checked.
			if (!checkList.contains(yongLiao)) {// 已勾选的保留所选单位
				yongLiao.setDanwei(0);
			}
			// Final locals let the listeners below reach this row's views.
			final LinearLayout ll = holder.ll_two;
			final ImageView iv_on = holder.iv_one;
			final TextView tv_on = holder.tv_one;
			final ImageView iv = holder.iv_red;
			final EditText et = holder.et_count;
			final CheckBox cb = holder.cb;
			holder.ll_one.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("iii", "pos" + pos);
					// When the flag is false, the tap shows the option panel and sets the label to
					// per day. When it is true, the tap hides the panel and leaves the label
					// unchanged. Either way the checkbox is cleared, which drops the row from
					// checkList.
					if (open == false) {
						ll.setVisibility(View.VISIBLE);
						tv_on.setText("袋/天");
						iv_on.setImageResource(R.drawable.icon_zhankai_pre2x);
						open = true;
					} else {
						ll.setVisibility(View.GONE);
						open = false;
						iv_on.setImageResource(R.drawable.icon_zhankai2x);
					}
					cb.setChecked(false);
				}
			});

			holder.ll_two.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("iii", "pos" + pos);
					// Choosing the second option sets the label to per week and closes the panel.
					ll.setVisibility(View.GONE);
					tv_on.setText("袋/周");
					iv_on.setImageResource(R.drawable.icon_zhankai2x);
					open = false;
					cb.setChecked(false);
				}
			});

			holder.et_count.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Any edit, empty or not, unchecks the row, so a changed count must be
					// confirmed again. Only the edit icon depends on whether the field is empty.
					String trim = et.getText().toString().trim();
					if (!TextUtils.isEmpty(trim)) {
						iv.setImageResource(R.drawable.iconfontbianji_pre2x);
						cb.setChecked(false);
					} else {
						iv.setImageResource(R.drawable.iconfontbianji2x);
						cb.setChecked(false);
					}
				}
			});

			holder.cb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							String trim = et.getText().toString().trim();
							if (isChecked) {
								// Checking with an empty count is refused. Calling
								// setChecked(false) re-enters this listener with isChecked false,
								// which runs the remove branch.
								if (TextUtils.isEmpty(trim)) {
									Toast.makeText(Activity_Yongliang_Jilu.this, "请输入用量",
											Toast.LENGTH_SHORT).show();
									cb.setChecked(false);
								} else {
									YongLiao yongLiao = yongLiaos.get(pos);
									// The count is parsed from the field text. The unit follows
									// the label: per day gives 0 and anything else gives 1,
									// matching the codes sent as extend1.
									yongLiao.setCount(Integer.parseInt(et
											.getText().toString()));
									if (tv_on.getText().toString()
											.equals("袋/天")) {
										yongLiao.setDanwei(0);
									} else {
										yongLiao.setDanwei(1);
									}
									// The row is added each time its box becomes checked.
									checkList.add(yongLiao);
								}
							} else {
								// Unchecking removes the row's YongLiao from the selection.
								checkList.remove(yongLiaos.get(pos));
							}
						}
					});
			return convertView;
		}

		class ViewHolder {
			CheckBox cb;
			EditText et_count;
			TextView tv_name;
			ImageView iv_img;
			ImageView iv_red;
			LinearLayout ll_one;
			LinearLayout ll_two;
			ImageView iv_one;
			TextView tv_one;
		}
	}
}
