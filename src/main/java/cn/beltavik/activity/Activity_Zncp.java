/*
 * Shows a recipe browser with a left sidebar of category icons and a right list of dishes for the
 * chosen category. onCreate wires both adapters. It then calls initSideBarData, which restores
 * cached icon URLs from SharedPreferences so the sidebar can draw before the network replies. Next
 * it calls getSideBarData, which fetches the categories, refreshes the icons, rewrites the cache
 * and loads the dishes of the first category. Tapping a sidebar row (onItemClick) swaps the icons,
 * slides the dish list out to the right and calls getCaiPuList, whose reply refills caiPuList and
 * slides the list back in.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.DelayNetworkUtils;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SaveAndGetObject;
import cn.beltavik.adapter.ZhiNengCaiPuAdapter;
import cn.beltavik.fragment.ZhiNengCaiPu_Fragment;
import cn.beltavik.model.ProductCategory;
import cn.beltavik.model.ZhiNengCaiPu;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Zncp extends FragmentActivity implements AdapterView.OnItemClickListener {

	/**
	 * Index of the highlighted sidebar row: getView draws this row with its image_red URL and
	 * every other row with image_black. It starts at 0, so the first category is highlighted
	 * before any tap.
	 */
	public int selected = 0;
	private ListView zncp;
	private ListView lv_caiPu;
	private LinearLayout ll_search;
	private ZhiNengCaiPu_Fragment zncpgra;
	private ZncpSideBar sideBarAdapter;
	/**
	 * Parallel lists of icon URLs, where index i of both belongs to the same category: image_black
	 * holds the default icon and image_red the selected one. ZncpSideBar holds these same list
	 * objects, so they must be cleared and refilled in place, never reassigned.
	 */
	private ArrayList<String> image_black, image_red;
	private BitmapUtils bitmapUtils;
	private List<ProductCategory> productCategories;
	private String strwhere;
	private List<ZhiNengCaiPu> caiPuList;
	private ZhiNengCaiPuAdapter adapter;
	/**
	 * Screen width in pixels, set only in onItemClick. getCaiPuList slides the dish list in from
	 * this offset, so before the first tap it is 0 and the slide-in has no movement.
	 */
	private int width;
	ImageView activity_shop_list_fanhui;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhinengcaipu);
		zncp = findViewById(R.id.zncp);
		lv_caiPu = findViewById(R.id.zhinengcaipu_listView);
		ll_search = findViewById(R.id.zncp_ll_search);
		activity_shop_list_fanhui = findViewById(R.id.activity_shop_list_fanhui);
		productCategories = new ArrayList<ProductCategory>();
		caiPuList = new ArrayList<ZhiNengCaiPu>();
		// The adapter wraps caiPuList itself, so getCaiPuList refills that list in place and then
		// calls notifyDataSetChanged.
		adapter = new ZhiNengCaiPuAdapter(caiPuList, this);
		lv_caiPu.setAdapter(adapter);
		// Downloaded icons are cached in a "cn.beltavik" folder on external storage.
		bitmapUtils = new BitmapUtils(this, Environment.getExternalStorageDirectory() + File.separator + "cn.beltavik");
		image_black = new ArrayList<String>();
		image_red = new ArrayList<String>();
		sideBarAdapter = new ZncpSideBar(image_black, image_red, this);
		zncp.setAdapter(sideBarAdapter);

		// The cache restore runs before the fetch, so stored icons appear at once. The fetch's
		// reply later clears both lists and replaces them.
		initSideBarData();
		getSideBarData();
		activity_shop_list_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ll_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Zncp.this, Activity_Zncp_Search.class));
			}
		});

		lv_caiPu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZhiNengCaiPu zhiNengCaiPu = caiPuList.get(position);
				String dishescode = zhiNengCaiPu.getDishescode();
				Intent intent = new Intent(Activity_Zncp.this, Activity_CP_Detail.class);
				intent.putExtra("dishescode", dishescode);
				startActivity(intent);

			}
		});

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initSideBarData() {

		// The cache is one list holding all default URLs followed by all selected URLs, written by
		// getSideBarData.
		SharedPreferences sp = this.getSharedPreferences("zncpimage", Context.MODE_PRIVATE);
		String liststr = sp.getString("image", "");
		if (!TextUtils.isEmpty(liststr)) {
			try {
				ArrayList<String> image = new ArrayList<String>();
				image.addAll(SaveAndGetObject.StringToList(liststr));
				for (int i = 0; i < image.size(); i++) {
					String string = image.get(i);
					// The first half of the list goes to image_black and the rest to image_red.
					// Example: 6 strings put indices 0–2 in black and 3–5 in red. With 7 strings,
					// i < 3 puts three in black and four in red.
					if (i < image.size() / 2) {
						image_black.add(string);
					} else {
						image_red.add(string);
					}
				}
				sideBarAdapter.notifyDataSetChanged();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		// The sidebar click listener is attached whether or not a cache was found.
		zncp.setOnItemClickListener(this);
	}

	/** 获取左侧栏 */
	private void getSideBarData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		NetworkUtils.sendPostRequest("https://api.recipes.example/Api/LntelligentMenu/Menu", map, new NetworkUtils.JsonCallBack() {

			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("wwws", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// Only code 0 counts as success. Any other code leaves the categories, icons
					// and cache unchanged and shows no message.
					if (code == 0) {
						productCategories.clear();
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						image_black.clear();
						image_red.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							ProductCategory productCategory = new ProductCategory();
							productCategory.setProductname(item.getString("platename"));
							productCategory.setCategorycode(item.getString("platecode"));
							// abroadimg is the default icon and withinimg the selected one. Each
							// is stored on the category and at the same index of image_black and
							// image_red.
							productCategory.setDefaultimg(item.getString("abroadimg"));
							productCategory.setSelectedimg(item.getString("withinimg"));
							productCategories.add(productCategory);
							image_black.add(item.getString("abroadimg"));
							image_red.add(item.getString("withinimg"));
						}
						sideBarAdapter.notifyDataSetChanged();
						// The first category's dishes load without a tap. On an empty data array
						// no dish request is sent and the dish list keeps its old contents.
						if (!productCategories.isEmpty()) {
							getCaiPuList(productCategories.get(0).getCategorycode());
						}
						SharedPreferences sp = getSharedPreferences("zncpimage", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sp.edit();
						try {
							// Writes black then red into one list, the layout that initSideBarData
							// splits back in half on the next launch.
							ArrayList<String> image = new ArrayList<String>();
							image.addAll(image_black);
							image.addAll(image_red);
							String liststr = SaveAndGetObject.ListToString(image);
							edit.putString("image", liststr);
							edit.commit();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Every failure shows the same no-network toast; the fail flag is not read.
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Zncp.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sidebar adapter with one row per entry of image_black. image_red must be at least as long,
	 * because the selected row reads it at the same index.
	 */
	class ZncpSideBar extends BaseAdapter {
		private ArrayList<String> image_black, image_red;
		private Context context;

		public ZncpSideBar(ArrayList<String> image_black, ArrayList<String> image_red, Context context) {
			this.image_black = image_black;
			this.image_red = image_red;
			this.context = context;
		}

		@Override
		public int getCount() {
			return image_black.size();
		}

		@Override
		public Object getItem(int position) {
			return image_black.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView, so icons set directly by
			// onItemClick are replaced whenever the list redraws that row.
			View childView = LayoutInflater.from(context).inflate(R.layout.activity_zhinengcaipu_1, null);
			ImageView icon = childView.findViewById(R.id.zncp_list_img);
			Log.i("childView", "chisFirst");
			if (position == selected) {
				String string = image_red.get(selected);
				bitmapUtils.display(icon, string);
			} else {
				String string = image_black.get(position);
				bitmapUtils.display(icon, string);
			}
			return childView;
		}

	}

	/**
	 * Walks every category index: the tapped row gets its red icon, updates selected and starts
	 * the slide-out and dish request; every other row gets its black icon. getChildAt counts from
	 * the first visible row, so i - getFirstVisiblePosition() maps a list position to its view.
	 * Example: with row 3 first visible, position 5 is child 2. Rows off screen give null and are
	 * skipped; getView draws them later.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < image_black.size(); i++) {
			if (i == position) {
				// getItemIdAtPosition returns ZncpSideBar.getItemId, which is the position itself,
				// so selected equals position.
				selected = (int) parent.getItemIdAtPosition(position);
				ImageView icon = parent.getChildAt(i - parent.getFirstVisiblePosition())
						.findViewById(R.id.zncp_list_img);
				String string = image_red.get(i);
				bitmapUtils.display(icon, string);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				width = dm.widthPixels;
				// Slides the dish list a full screen width to the right. setFillAfter keeps it
				// there until getCaiPuList's reply plays the reverse animation.
				Animation ta = new TranslateAnimation(0, width, 0, 0);
				ta.setDuration(300);
				ta.setFillAfter(true);
				lv_caiPu.startAnimation(ta);
				// Cached icons can fill the sidebar before productCategories is loaded. A tap at
				// that point has no category code and sends no request.
				if (productCategories.size() > position) {
					ProductCategory productCategory = productCategories.get(position);
					strwhere = productCategory.getCategorycode();
					getCaiPuList(strwhere);
				}
			} else {
				View childView = parent.getChildAt(i - parent.getFirstVisiblePosition());
				if (childView != null) {
					ImageView icon = childView.findViewById(R.id.zncp_list_img);
					String string = image_black.get(i);
					bitmapUtils.display(icon, string);
				}
			}
		}
	}

	/**
	 * Posts the category code as recipeplate_code through DelayNetworkUtils. It is called after
	 * the sidebar loads and on each sidebar tap.
	 */
	private void getCaiPuList(String categoryceode) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("recipeplate_code", categoryceode);
		Log.i("wwwse", categoryceode);
		DelayNetworkUtils.sendPostRequest("https://api.recipes.example/Api/LntelligentMenu/MenuList", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getDataFail(boolean fail) {
						Toast.makeText(Activity_Zncp.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("wwwse", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								// The list is cleared only on a successful reply, so a failure or
								// non-zero code leaves the previous category's dishes showing.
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
								adapter.notifyDataSetChanged();
								// Reverses the slide-out, moving the list from width back to 0. It
								// uses the width saved by the last tap.
								Animation ta = new TranslateAnimation(width, 0, 0, 0);
								ta.setDuration(300);
								ta.setFillAfter(true);
								lv_caiPu.startAnimation(ta);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}
}
