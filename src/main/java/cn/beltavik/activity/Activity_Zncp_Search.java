/*
 * Searches dishes by name and keeps a database list of past search words. onCreate opens the
 * history database, shows the stored words, sets up the result list and focuses the field with the
 * soft keyboard. The keyboard's search action sends the word to menuListLike and records it in
 * history, capped at ten distinct words. The reply fills caiPuList and shows the result list lv_cp
 * in place of the history list lv_search. Tapping a history word reruns that search, tapping the
 * field shows history again, and tapping a result opens Activity_CP_Detail with its dishescode.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.CPSearchHistory;
import cn.beltavik.model.ZhiNengCaiPu;

import com.lidroid.xutils.BitmapUtils;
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

public class Activity_Zncp_Search extends BaseActivity {
	private EditText et_search;
	private ListView lv_cp;
	private List<ZhiNengCaiPu> caiPuList;
	private ZncpSearchAdapter adapter;
	/**
	 * Holds the CPSearchHistory rows read by getSearchHistory and updated by the search action.
	 */
	DbUtils historyDb;
	ImageView shop_list_fanhui;
	private ListView lv_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zncp_search);
		shop_list_fanhui=findViewById(R.id.shop_list_fanhui);
		et_search=findViewById(R.id.activity_cp_list_et_search);
		lv_cp=findViewById(R.id.activity_cp_list_lv);
		lv_search=findViewById(R.id.lv_search);
		historyDb=Db_ShouHuoAddrs.getCPSearchHistoryDb(this);
		// Runs before the result adapter exists; it only sets the history adapter and the
		// visibility of the two lists.
		getSearchHistory();
		caiPuList=new ArrayList<ZhiNengCaiPu>();
		adapter=new ZncpSearchAdapter(this,caiPuList);
		lv_cp.setAdapter(adapter);
		// Focus and keyboard are requested here, and the Timer below asks for the keyboard once
		// more after 200 ms.
		et_search.requestFocus();
		et_search.setFocusable(true);
		et_search.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_search, 0);
		shop_list_fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				try {
					// Only the search action is handled. Other actions return false so the default
					// handling still runs.
					if (actionId == EditorInfo.IME_ACTION_SEARCH){
						InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Activity_Zncp_Search.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							String word = et_search.getText().toString().trim();
							// The request is sent before the empty check, so an empty word still
							// goes to the server; only the history update is skipped.
							menuListLike(word);
							if(TextUtils.isEmpty(word)){
								return true;
							}
							boolean have = false;// 数据库中有没有次搜索词
							CPSearchHistory fl = new CPSearchHistory();
							fl.setWord(word);
							List<CPSearchHistory> li = new ArrayList<CPSearchHistory>();	
							// Loads every stored word and compares each with the trimmed input by
							// exact, case-sensitive equals.
							List<CPSearchHistory> findAll = historyDb.findAll(CPSearchHistory.class);
							if(findAll!=null){		
								li.addAll(findAll);
							}
							for (int i = 0; i < li.size(); i++) {
								CPSearchHistory sh = li.get(i);
								String savedWord = sh.getWord();
								if (savedWord.equals(word)) {
									have = true;
									break;
								}
							}
							if (!have) {
								// When exactly ten words are stored, the first row findAll
								// returned is deleted before saving, so the table stays at ten.
								// getSearchHistory shows that row last after reversing. Example:
								// 10 rows plus a new word gives 10 − 1 + 1 = 10.
								if (li.size() == 10) {
									CPSearchHistory oldest = li.get(0);
									historyDb.delete(oldest);
								}
								historyDb.save(fl);
							}
							return true;
					}else{
					return false;
				}
				} catch (DbException e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		// Runs once after 200 ms on the Timer's own thread and asks again for the soft keyboard on
		// the search field.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_search.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_search, 0);
			}
		}, 200);
		
		lv_cp.setOnTouchListener(new View.OnTouchListener() {
			
			
			public boolean onTouch(View v, MotionEvent event) {
				// Hides the keyboard on the first touch of the result list. Returning false lets
				// the list still scroll and receive item clicks.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity_Zncp_Search.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); // 隐藏软键盘  
				}
				return false;
			}
		});
		lv_cp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZhiNengCaiPu zhiNengCaiPu = caiPuList.get(position);
				String dishescode = zhiNengCaiPu.getDishescode();
				Intent intent = new Intent(Activity_Zncp_Search.this, Activity_CP_Detail.class);
				intent.putExtra("dishescode", dishescode);
				startActivity(intent);

			}
		});
		et_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the field switches back to history and reloads it, so words saved since
				// the last load appear.
				lv_cp.setVisibility(View.GONE);
				lv_search.setVisibility(View.VISIBLE);
				getSearchHistory();
			}
		});
	}
	private void getSearchHistory() {
		try {
			// If findAll returns null, nothing changes and both lists keep their current
			// visibility.
			List<CPSearchHistory> findAll = historyDb.findAll(CPSearchHistory.class);
			if(findAll!=null){
				// Reverses the list in place before it is handed to SearchAdapter, so rows appear
				// in the opposite of the database's return order.
				Collections.reverse(findAll);
				lv_search.setAdapter(new SearchAdapter(this,findAll));
				lv_cp.setVisibility(View.GONE);
				lv_search.setVisibility(View.VISIBLE);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Posts the text as dishesname. On code 0 it refills caiPuList in place, because
	 * ZncpSearchAdapter holds the same list, and shows results instead of history. Non-zero codes
	 * and JSON errors leave both lists unchanged.
	 */
	private void menuListLike(String content) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("dishesname", content);
		NetworkUtils.sendPostRequest("https://api.recipes.example/Api/LntelligentMenu/MenuListLike", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Zncp_Search.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("cplist", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								caiPuList.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject item = jsonArray.getJSONObject(i);
									ZhiNengCaiPu caiPu = new ZhiNengCaiPu();
									caiPu.setDishescode(item.getString("dishescode"));
									caiPu.setDishesdescribe(item.getString("dishesdescribe"));
									caiPu.setDishesimage(item.getString("dishesimage"));
									caiPu.setDishesname(item.getString("dishesname"));
									caiPuList.add(caiPu);
								}
								lv_cp.setVisibility(View.VISIBLE);
								lv_search.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Result rows use the ViewHolder pattern: views are found once per inflated row and reused
	 * through setTag and getTag. Item clicks read caiPuList by position, so getItem and getItemId
	 * are not needed.
	 */
	class ZncpSearchAdapter extends BaseAdapter {
		
		private Context context;
		private List<ZhiNengCaiPu> cpList;

		public ZncpSearchAdapter(Context context, List<ZhiNengCaiPu> caiPuList) {
			this.context = context;
			this.cpList = caiPuList;
		}

		@Override
		public int getCount() {
			return cpList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_zncpsearch_item, null);
				holder = new ViewHolder();
				holder.iv_img = convertView.findViewById(R.id.zncp_fragment_img);
				holder.tv_name = convertView.findViewById(R.id.zncp_fragment_txt);
				holder.tv_content = convertView.findViewById(R.id.zncp_fragment_txt_1);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 设置--加载指定图片
			ZhiNengCaiPu zhiNengCaiPu = cpList.get(position);
			String dishesimage = zhiNengCaiPu.getDishesimage();
			// A new BitmapUtils is built on every bind. R.drawable.moren is shown when the dish
			// image fails to load.
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
			bitmapUtils.display(holder.iv_img, dishesimage);
			//设置其他控件
			holder.tv_name.setText(zhiNengCaiPu.getDishesname());
			holder.tv_content.setText(zhiNengCaiPu.getDishesdescribe());
			return convertView;
		}

		class ViewHolder {
			ImageView iv_img,iv_fengxiang;
			TextView tv_name;
			TextView tv_content;
		}
	}
	/**
	 * History rows. A fresh view is inflated on every call, and each row's click handler captures
	 * that row's own CPSearchHistory.
	 */
	class SearchAdapter extends BaseAdapter{

		private Context context;
		private List<CPSearchHistory> list;

		public SearchAdapter(Context context, List<CPSearchHistory> list) {
			this.context = context;
			this.list = list;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			
				View view=LayoutInflater.from(context).inflate(R.layout.activity_searchhistory_item, null);
				TextView tv_content=view.findViewById(R.id.tv_content);
				final CPSearchHistory searchHistory = list.get(position);
				tv_content.setText(searchHistory.getWord());
				tv_content.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Reruns the search and puts the word in the field. This path does not
						// touch the history table.
						menuListLike(searchHistory.getWord());
						et_search.setText(searchHistory.getWord());
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity_Zncp_Search.INPUT_METHOD_SERVICE);  
						imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); // 隐藏软键盘  
					}
				});

			return view;
		}
		
	}

}
