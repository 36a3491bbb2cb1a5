/*
 * Runs a product search screen: the search box, history rows and sort headers each set the query
 * fields ordertype, pageindex, sortname and strwhere, then call getData. getData posts for an
 * access token when a mobile number is stored, or uses an empty token, and passes it to
 * sendListPost, which requests one page of products and fills the list shared with the adapter. A
 * null refresh layout means a new search that replaces the list; load-more passes the layout so
 * the page is appended, and on failure the page number is rolled back. Submitted keywords are
 * saved to a local history database, trimmed when it holds ten, and shown newest-first in
 * lv_search.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.Tools.PullToRefreshLayout.OnRefreshListener;
import cn.beltavik.adapter.Acyivity_Shop_Listview_Adapter;
import cn.beltavik.model.CPSearchList;
import cn.beltavik.model.SearchHistory;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Shop_List extends BaseActivity implements OnClickListener,
		OnItemClickListener {
	ImageView activity_shop_list_price_img, activity_shop_list_sold_img,
			activity_shop_list_plug_img, iv_search, iv_back;
	EditText et_search;
	ListView activity_shop_list_listview, lv_search;
	TextView tv_all, tv_price, tv_count, tv_evaluate;
	Acyivity_Shop_Listview_Adapter adapter;
	LinearLayout ll_content;
	/**
	 * Backing list for the product adapter; sendListPost clears or appends to it and onItemClick
	 * indexes into it, so list positions match rows.
	 */
	List<CPSearchList> list = new ArrayList<CPSearchList>();
	/**
	 * These counters are static, so their odd/even parity, which picks ordertype for each sort
	 * header, carries over to later instances of this activity.
	 */
	static int priceClickCount;
	static int soldClickCount;
	static int evaluateClickCount = 0;
	/**
	 * One-based page sent to the server; searches reset it to 1, load-more adds 1 and each failed
	 * load-more subtracts 1 again.
	 */
	private int pageindex;

	private String ordertype;
	private String sortname;
	private String strwhere;
	private PullToRefreshLayout ptrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list);
		init();
		data();
		// The history database is opened after init and data, and before getSearchHistory, which
		// reads it.
		historyDb = Db_ShouHuoAddrs.getSearchHistoryDb(this);
		getSearchHistory();
		adapter = new Acyivity_Shop_Listview_Adapter(Activity_Shop_List.this,
				list);
		activity_shop_list_listview.setAdapter(adapter);
		ptrl = findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		et_search.requestFocus();
		et_search.setFocusable(true);
		et_search.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) et_search.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_search, 0);
		// Pressing the keyboard's search action hides the keyboard, starts a fresh "all" search
		// with ordertype "1", and then records the trimmed keyword in history.
		et_search.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				try {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {

						InputMethodManager imm = (InputMethodManager) et_search.getContext()
				                .getSystemService(Context.INPUT_METHOD_SERVICE);  
				        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  
				                            InputMethodManager.HIDE_NOT_ALWAYS);  
						
						String keyword = et_search.getText().toString().trim();
						ordertype = "1";
						pageindex = 1;

						sortname = "all";
						strwhere = keyword;

						// The request goes out before the empty check, so an empty keyword still
						// searches but is never saved.
						getData(null);
						
						Log.i("list", strwhere);

						if (TextUtils.isEmpty(strwhere))
							return true;
						// Duplicate check: an exact match on the word skips saving, so each word
						// is stored once.
						boolean iscunzai = false;

						SearchHistory sh = new SearchHistory();
						sh.setWord(strwhere);

						List<SearchHistory> listS = new ArrayList<SearchHistory>();
						{

							List<SearchHistory> findAll = historyDb
									.findAll(SearchHistory.class);
							if (findAll != null) {
								listS.addAll(findAll);
							}
							for (int i = 0; i < listS.size(); i++) {
								SearchHistory sHistory = listS.get(i);
								String word = sHistory.getWord();
								if (word.equals(strwhere)) {
									iscunzai = true;
									break;
								}
							}
							if (!iscunzai) {

								// keep at most 10 entries: drop the oldest one
								if (listS.size() == 10) {
									SearchHistory oldest = listS.get(0);
									historyDb.delete(oldest);
								}

								historyDb.save(sh);
							}
						}

						return true;
					} else {
						return false;
					}

				} catch (DbException e) {
					e.printStackTrace();
				}
				return true;
			}
		});

		// This replaces the activity-level click listener set in data(), so tapping the box shows
		// the history list instead of running onClick.
		et_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				ll_content.setVisibility(View.GONE);
				lv_search.setVisibility(View.VISIBLE);
				getSearchHistory();
			}
		});

		// Asks again to show the keyboard after 200 ms on a Timer thread, in addition to the
		// immediate request above.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_search
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_search, 0);
			}
		}, 200);
		
		
		
		
		
		activity_shop_list_listview
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Only ACTION_DOWN hides the keyboard; returning false leaves the event to the
				// list, so scrolling and item clicks still work.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				}
				return false;
			}
		});

		
		
		
	}
	
	
	/**
	 * Reverses the stored order so the newest saved word is listed first; a null result leaves the
	 * previous adapter in place and DbException is only printed.
	 */
	private void getSearchHistory() {
		try {
			List<SearchHistory> listS = historyDb.findAll(SearchHistory.class);
			
			
			if (listS != null) {
				Collections.reverse(listS);
				lv_search.setAdapter(new SearchAdapter(this, listS));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	
	
	}

	

	public void init() {
		activity_shop_list_listview = findViewById(R.id.activity_shop_list_listview);
		activity_shop_list_price_img = findViewById(R.id.activity_shop_list_price_img);
		activity_shop_list_sold_img = findViewById(R.id.activity_shop_list_sold_img);
		activity_shop_list_plug_img = findViewById(R.id.activity_shop_list_plug_img);
		iv_search = findViewById(R.id.activity_shop_list_iv_search);
		et_search = findViewById(R.id.activity_shop_list_et_search);
		ll_content = findViewById(R.id.activity_shop_list_ll);
		tv_all = findViewById(R.id.activity_shop_list_zonghe);
		tv_price = findViewById(R.id.activity_shop_list_price);
		tv_count = findViewById(R.id.activity_shop_list_sold);
		tv_evaluate = findViewById(R.id.activity_shop_list_plug);
		iv_back = findViewById(R.id.activity_shop_list_fanhui);

		lv_search = findViewById(R.id.lv_search);
		
	}

	DbUtils historyDb;

	/**
	 * Routes taps on the list, sort headers, search box and back button to this activity's onClick
	 * and onItemClick.
	 */
	public void data() {
		activity_shop_list_listview.setOnItemClickListener(this);
		tv_price.setOnClickListener(this);
		tv_count.setOnClickListener(this);
		tv_evaluate.setOnClickListener(this);
		et_search.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {

		// Unlike the search action, this keyword is not trimmed before it becomes strwhere.
		String keyword = et_search.getText().toString();
		switch (v.getId()) {
		case R.id.activity_shop_list_fanhui:
			finish();
			break;
		// The chosen header turns red and the other three grey; each branch restarts from page 1
		// and clears the list through getData(null).
		case R.id.activity_shop_list_zonghe:
			tv_all.setTextColor(Color.parseColor("#e61e19"));
			tv_price.setTextColor(Color.parseColor("#aaabad"));
			tv_count.setTextColor(Color.parseColor("#aaabad"));
			tv_evaluate.setTextColor(Color.parseColor("#aaabad"));
			ordertype = "1";
			pageindex = 1;

			sortname = "all";
			strwhere = keyword;

			getData(null);

			break;
		case R.id.activity_shop_list_price:
			tv_price.setTextColor(Color.parseColor("#e61e19"));
			tv_all.setTextColor(Color.parseColor("#aaabad"));
			tv_count.setTextColor(Color.parseColor("#aaabad"));
			tv_evaluate.setTextColor(Color.parseColor("#aaabad"));
			priceClickCount++;
			// Odd counts send ordertype "0" with the up arrow and even counts send "1" with the
			// down arrow; for example, the first price tap makes the count 1 and sends "0", and
			// the second makes it 2 and sends "1".
			if (priceClickCount % 2 == 1) {
				activity_shop_list_price_img
						.setImageResource(R.drawable.sanjiao_top2x);

				ordertype = "0";
				pageindex = 1;

				sortname = "price";
				strwhere = keyword;

				getData(null);

			} else {
				activity_shop_list_price_img
						.setImageResource(R.drawable.sanjiao_down2x);
				ordertype = "1";
				pageindex = 1;

				sortname = "price";
				strwhere = keyword;

				getData(null);
			}

			break;
		case R.id.activity_shop_list_sold:
			tv_count.setTextColor(Color.parseColor("#e61e19"));
			tv_all.setTextColor(Color.parseColor("#aaabad"));
			tv_price.setTextColor(Color.parseColor("#aaabad"));
			tv_evaluate.setTextColor(Color.parseColor("#aaabad"));
			soldClickCount++;
			if (soldClickCount % 2 == 1) {
				activity_shop_list_sold_img
						.setImageResource(R.drawable.sanjiao_top2x);

				ordertype = "0";
				pageindex = 1;

				sortname = "count";
				strwhere = keyword;

				getData(null);

			} else {
				activity_shop_list_sold_img
						.setImageResource(R.drawable.sanjiao_down2x);

				ordertype = "1";
				pageindex = 1;

				sortname = "count";
				strwhere = keyword;

				getData(null);
			}
			break;
		case R.id.activity_shop_list_plug:
			tv_evaluate.setTextColor(Color.parseColor("#e61e19"));
			tv_all.setTextColor(Color.parseColor("#aaabad"));
			tv_price.setTextColor(Color.parseColor("#aaabad"));
			tv_count.setTextColor(Color.parseColor("#aaabad"));
			evaluateClickCount++;
			if (evaluateClickCount % 2 == 1) {
				activity_shop_list_plug_img
						.setImageResource(R.drawable.sanjiao_top2x);

				ordertype = "0";
				pageindex = 1;

				sortname = "evaluate";
				strwhere = keyword;

				getData(null);

			} else {
				activity_shop_list_plug_img
						.setImageResource(R.drawable.sanjiao_down2x);
				ordertype = "1";
				pageindex = 1;

				sortname = "evaluate";
				strwhere = keyword;

				getData(null);
			}
			break;
		
		
		default:
			break;
		}
	}

	/**
	 * The layout argument is null for a new search and non-null for load-more; it is passed on to
	 * sendListPost, which decides between replace and append.
	 */
	private void getData(final PullToRefreshLayout pullToRefreshLayout) {
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE)
				.getString("mobile", "");
		// With no stored mobile number the list is requested with an empty access token and no
		// token request.
		if (TextUtils.isEmpty(mobile)) {
			sendListPost("", pullToRefreshLayout);
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			String url_Token = "https://api.shop.example/Api/AccessToken/GetToken";
			NetworkUtils.sendPostRequest(url_Token, map,
					new NetworkUtils.JsonCallBack() {

						@Override
						public void getData(byte[] data) {
							String json_Token = new String(data);
							Log.i("zzz", json_Token);
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(json_Token);
								int code = jsonObject.getInt("code");
								// Only code 0 leads to the product request; any other code or a
								// JSON error stops here without a loadmoreFinish call.
								if (code == 0) {
									JSONObject dataJson = jsonObject
											.getJSONObject("data");
									String access_token = dataJson
											.getString("access_token");
									sendListPost(access_token,
											pullToRefreshLayout);
								}
							} catch (JSONException e) {
							}

						}

						@Override
						public void getDataFail(boolean isWangLuo) {
							if (isWangLuo) {
								Toast.makeText(Activity_Shop_List.this,
										R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							}
							// A failed token fetch during load-more undoes the page increment, so
							// with pageindex 3 after onLoadMore it goes back to 2 and the next
							// pull asks for 3 again.
							if (pullToRefreshLayout!=null) {
								pageindex -= 1;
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
	 * Sends the current query fields as a nested "data" map with a fixed page size of 10, and uses
	 * the same callback for both new searches and load-more.
	 */
	private void sendListPost(String access_token,
			final PullToRefreshLayout pullToRefreshLayout) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> map_data = new HashMap<String, String>();
		map_data.put("ordertype", ordertype);
		map_data.put("pageindex", pageindex + "");
		map_data.put("pagesize", "10");
		map_data.put("sortname", sortname);
		map_data.put("strwhere", strwhere);
		map.put("access_token", access_token);
		map.put("data", map_data);
		Log.i("zzzs", strwhere);
		String url_shaixuan = "https://api.shop.example/Api/Shop/GetProductList";
		NetworkUtils.sendPostRequest(url_shaixuan, map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] data) {
						String json = new String(data);
						Log.i("zzzs", json);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								// Load-more ends the spinner with 0 and keeps the list so the page
								// is appended; a new search clears the list before the loop
								// refills it.
								if (pullToRefreshLayout != null) {
									new Handler() {
										@Override
										public void handleMessage(Message msg) {
											pullToRefreshLayout
													.loadmoreFinish(0);
										}
									}.sendEmptyMessage(0);

								} else {
									// 清空list
									list.clear();
								}

								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// Every field is read with get* calls, so one item missing a key
								// throws JSONException, which is caught with nothing done, and the
								// rest of the page is not shown.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray
											.getJSONObject(i);
									CPSearchList cp = new CPSearchList();
									cp.setCount(item.getInt("count"));
									cp.setImgurl(item.getString("imgurl"));
									cp.setPcode(item.getString("pcode"));
									cp.setPrice(item.getString("price"));
									cp.setProductname(item
											.getString("productname"));
									cp.setSkucode(item
											.getString("skucode"));
									list.add(cp);
								}
								// After a successful page, the product area replaces the history
								// list.
								ll_content.setVisibility(View.VISIBLE);
								lv_search.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();

							} else if (pullToRefreshLayout != null) {
								pageindex -= 1;
								new Handler() {
									@Override
									public void handleMessage(Message msg) {
										pullToRefreshLayout
												.loadmoreFinish(1);
									}
								}.sendEmptyMessage(0);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean isWangLuo) {
						if (isWangLuo) {
							Toast.makeText(Activity_Shop_List.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
						if (pullToRefreshLayout != null) {
							pageindex -= 1;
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

	/**
	 * Opens the detail screen with the product and SKU codes of the tapped row, taken from the
	 * shared product list by position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CPSearchList cpSearchList = list.get(position);
		Intent intent = new Intent(this, Activity_Shop_Detail.class);
		intent.putExtra("pcode", cpSearchList.getPcode());
		intent.putExtra("skucode", cpSearchList.getSkucode());
		startActivity(intent);

	}

	class MyListener implements OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout
							.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 5000);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			pageindex += 1;
			getData(pullToRefreshLayout);

		}

	}
	
	
	/**
	 * Lists search history words; its list field hides the activity's product list, so list here
	 * means history entries.
	 */
	class SearchAdapter extends BaseAdapter {

		private Context context;
		private List<SearchHistory> list;

		public SearchAdapter(Context context,
				List<SearchHistory> listS) {
			this.context = context;
			this.list = listS;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new row on each call without reusing convertView.
			View view = LayoutInflater.from(context).inflate(
					R.layout.activity_searchhistory_item, null);
			TextView tv_content = view.findViewById(R.id.tv_content);
			final SearchHistory searchHistory = list.get(position);
			tv_content.setText(searchHistory.getWord());
			
			tv_content.setOnClickListener(new OnClickListener() {
				
				// Tapping a history word runs a fresh "all" search for it, puts the word in the
				// search box and hides the keyboard; the word is not saved again.
				@Override
				public void onClick(View v) {


					ordertype = "1";
					pageindex = 1;

					sortname = "all";
					strwhere = searchHistory.getWord();

					getData(null);

					
					et_search.setText(strwhere);
					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
					
				}
			});
			
			return view;
		}

	}
	
	
}
