/*
 * Shows a product category screen with a side bar of category icons, a banner image and a grid of
 * products for the chosen category, loaded one page at a time. onCreateView fills the side bar
 * from icon URLs cached in SharedPreferences, then requests the live category list and the banner.
 * When categories arrive, the icon lists are rebuilt and cached, and the first product page is
 * fetched. Tapping a side bar row swaps the icons, slides the grid out, sets strwhere, resets
 * paging and refetches. getProduct may fetch an access token before sendPost appends results to
 * list, so list, strwhere, pageindex and the two icon lists are state shared across all of these
 * callbacks.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.DelayNetworkUtils;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.Tools.SaveAndGetObject;
import cn.beltavik.activity.Activity_Shop_List;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.adapter.Fragment_FenLei_BaseAdapter;
import cn.beltavik.model.ProductCategory;
import cn.beltavik.model.ShangPinFenLei;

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

//分类
public class FenLei_Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Banner at the top of the screen; tapping it opens bannerLinkUrl only after the banner
	 * request has stored one.
	 */
	private ImageView fragment_fenlei_image;
	ListView fragment_spfl_listview;
	GridView fragment_fenlei_gidview;
	private ImageView iv_search;
	Context context;

	/**
	 * Backing rows for the grid adapter. A category switch clears them, and each successful page
	 * appends ten or fewer more.
	 */
	List<ShangPinFenLei> list = new ArrayList<ShangPinFenLei>();
	Fragment_FenLei_BaseAdapter baseadapter;

	private BitmapUtils bitmapUtils;

	/**
	 * Unselected icon URLs, one per side bar row. ZncpSideBar holds this same list object, so
	 * edits here show once the adapter is notified.
	 */
	private ArrayList<String> image_black;

	/**
	 * Selected icon URLs, index-aligned with image_black.
	 */
	private ArrayList<String> image_red;

	/**
	 * Screen width in pixels, set on the first side bar tap and used as the slide offset. Before
	 * any tap it is 0, so sendPost's slide-in runs from 0 to 0 and does not visibly move.
	 */
	private int width;

	/**
	 * Category filter sent with each product request. It is an empty string for rows whose
	 * defaulttype is "1", otherwise the category code.
	 */
	private String strwhere;

	/**
	 * Next page to request, starting at 1. Load-more increments it and a failed load-more
	 * decrements it back.
	 */
	private int pageindex = 1;

	ZncpSideBar adapter;

	private SharedPreferences sp;

	/**
	 * Categories in server order, filled only by a successful getSideBarData.
	 */
	private List<ProductCategory> productCategories;

	/**
	 * Banner target URL; stays null until getBannerImage gets code 0.
	 */
	private String bannerLinkUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept here because the callbacks below use it for preferences and starting activities.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_fenlei, null);

		fragment_spfl_listview = view
				.findViewById(R.id.fragment_spfl_listview);
		fragment_fenlei_image = view.findViewById(R.id.fragment_fenlei_image);
		fragment_fenlei_image.setOnClickListener(this);
		fragment_fenlei_gidview = view
				.findViewById(R.id.fragment_fenlei_gidview);//商品分类（格子样式）
		baseadapter = new Fragment_FenLei_BaseAdapter(getActivity(), list);
		fragment_fenlei_gidview.setAdapter(baseadapter);

		PullToRefreshLayout refresh_view = view
				.findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(new MyListener());
		iv_search = view.findViewById(R.id.fragment_fenlei_img_sousuo);
		iv_search.setOnClickListener(this);
		
		// Images are cached under a folder on external storage, and a failed load shows the
		// default drawable.
		bitmapUtils = new BitmapUtils(getActivity(), Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ "cn.beltavik");
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);

		productCategories = new ArrayList<ProductCategory>();
		image_black = new ArrayList<String>();

		image_red = new ArrayList<String>();

		// Passes the same list objects, so the clears and adds in getSideBarData and getLocalImage
		// change what this adapter shows.
		adapter = new ZncpSideBar(image_black, image_red, getActivity());

		fragment_spfl_listview.setAdapter(adapter);

		// Cached icons go in first so the side bar has content before the network answers.
		// getSideBarData then clears and replaces them.
		getLocalImage();
		getSideBarData();
		getBannerImage();
		return view;
	}

	/**
	 * 获取分类页顶部banner图片和跳转链接
	 */
	private void getBannerImage(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		// The request asks the server for this banner type.
		data.put("type", "6");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/ClassificationFind", data, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String str = new String(result);
				Log.i("wwwqq", str);
				try {
					JSONObject jsonObject = new JSONObject(str);
					int code = jsonObject.getInt("code");
					// Only code 0 updates the banner. Other codes, JSON errors and failures
					// (getDataFail is empty) leave the image and link unchanged.
					if (code == 0) {
						JSONObject data = jsonObject.getJSONObject("data");
						String imgurl = data.getString("imgurl");
						bannerLinkUrl = data.getString("linkurl");
						//将图片加载到imageview
						bitmapUtils.display(fragment_fenlei_image, imgurl);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
			
			@Override
			public void getDataFail(boolean b) {
				
			}
		});
	}
	/**
	 * 加载缓存的侧边栏图片
	 */
	private void getLocalImage() {
		// The cache holds one serialized list: all black URLs followed by all red URLs (see
		// getSideBarData).
		String liststr = getActivity().getSharedPreferences("fenleiimage", Context.MODE_PRIVATE).getString("fenimage", "");
		if (!TextUtils.isEmpty(liststr)) {
			try {
				ArrayList<String> image = new ArrayList<String>();
				image.addAll((ArrayList<String>) SaveAndGetObject
						.StringToList(liststr));
				for (int i = 0; i < image.size(); i++) {
					String string = image.get(i);
					// The list is split in half by index. Example: 6 entries give 3 black and 3
					// red; 5 entries give 2 black (i < 2) and 3 red.
					if (i < (image.size() / 2)) {
						image_black.add(string);
					} else {
						image_red.add(string);
					}
				}
				adapter.notifyDataSetChanged();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Requests the category list with an empty body, rebuilds the icon lists and caches them, then
	 * loads the first product page.
	 */
	private void getSideBarData(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GetProductCategory", data, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String string = new String(result);
				Log.i("wwwsq", string);
				try {
					JSONObject jsonObject = new JSONObject(string);
					int code = jsonObject.getInt("code");
					if(code==0){
							// Clearing all three lists before the loop replaces the cached icons
							// instead of adding to them.
							productCategories.clear();
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							image_black.clear();
							image_red.clear();
							for(int i = 0; i < jsonArray.length();i++){
								JSONObject item = jsonArray.getJSONObject(i);
								ProductCategory productCategory = new ProductCategory();
								productCategory.setDefaulttype(item.getString("defaulttype"));
								productCategory.setProductname(item.getString("productname"));
								productCategory.setCategorycode(item.getString("categorycode"));
								productCategory.setDefaultimg(item.getString("defaultimg"));
								productCategory.setSelectedimg(item.getString("selectedimg"));
								productCategories.add(productCategory);
								// Entries whose defaulttype is "1" are inserted at the front, so
								// they become row 0, which starts highlighted because selected is
								// 0.
								if(item.getString("defaulttype").equals("1")){
									image_black.add(0, item.getString("defaultimg"));
									image_red.add(0, item.getString("selectedimg"));
								}else{
									image_black.add(item.getString("defaultimg"));
									image_red.add(item.getString("selectedimg"));
								}
							}
							adapter.notifyDataSetChanged();
							// The first load uses an empty filter, the same value a defaulttype
							// "1" row sets when tapped.
							strwhere = "";
							getProduct(pageindex,null);
							
							
							// The callback can arrive after the fragment is detached; caching is
							// skipped then.
							if (getActivity()!=null) {
								//将侧边栏数据缓存
								SharedPreferences sp = getActivity().getSharedPreferences("fenleiimage", Context.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								try {
									ArrayList<String> image = new ArrayList<String>();
									//合并黑色和红色的侧边栏图片数据
									image.addAll(image_black);
									image.addAll(image_red);
									String liststr = SaveAndGetObject.ListToString(image);
									edit.putString("fenimage", liststr);
									edit.commit();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
			
			@Override
			public void getDataFail(boolean b) {
				// Shows the toast only when the callback passes true and the fragment is still
				// attached.
				if(b&&getActivity()!=null){
					Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 设置listview的监听
		fragment_spfl_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					private View childView = null;
					

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Visits every row: the tapped row gets its red icon and all others get
						// their black icon. getChildAt takes an index relative to the first
						// visible row.
						for (int i = 0; i < image_black.size(); i++) {
							if (i == position) {
								// getItemId returns the position, so selected equals position.
								// getView reads it when rows are redrawn.
								selected = (int) parent.getItemIdAtPosition(position);
								childView = parent.getChildAt(i
										- parent.getFirstVisiblePosition());
								Log.i("childView", "ch" + i);
								ImageView icon = childView
										.findViewById(R.id.zncp_list_img);
								String urlString = image_red.get(i);
								bitmapUtils.display(icon, urlString);

								// 平移动画
								DisplayMetrics dm = new DisplayMetrics();
								getActivity().getWindowManager()
										.getDefaultDisplay().getMetrics(dm);
								width = dm.widthPixels;
								//grid右移移出
								Animation animation = new TranslateAnimation(0,
										width, 0, 0);
								animation.setDuration(300);
								animation.setFillAfter(true);
								fragment_fenlei_gidview
										.startAnimation(animation);
								// Guards the lookup because the side bar may hold only cached
								// icons while productCategories is still empty.
								if (productCategories.size()>position) {
									ProductCategory productCategory = productCategories.get(position);
									if(productCategory.getDefaulttype().equals("1")){
										strwhere = "";
									}else{
										strwhere = productCategory.getCategorycode();
									}
									// A new category starts again from page 1 with an empty grid.
									pageindex = 1;
									list.clear();//切换侧边栏时清除数据
									getProduct(pageindex,null);
								}
							} else {

								childView = parent.getChildAt(i
										- parent.getFirstVisiblePosition());
								Log.i("childView", "child" + i);
								// Rows scrolled off screen have no child view and are only logged.
								if (childView != null) {
									ImageView icon = childView
											.findViewById(R.id.zncp_list_img);
									String string = image_black.get(i);
									bitmapUtils.display(icon, string);
								} else {
									Log.i("childView", "childViewposition"
											+ position);
								}
							}
						}

					}
				});

	}

	/**
	 * Position of the highlighted side bar row, shared by the click listener and
	 * ZncpSideBar.getView.
	 */
	public int selected=0;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page time covers only the visible
		// period.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Side bar adapter whose row count comes from image_black. The selected row shows image_red at
	 * the same index.
	 */
	class ZncpSideBar extends BaseAdapter {

		private ArrayList<String> image_black;
		private ArrayList<String> image_red;
		private Context context;

		public ZncpSideBar(ArrayList<String> image_black,
				ArrayList<String> image_red, Context context) {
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

			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater
					.inflate(R.layout.activity_zhinengcaipu_1, null);
			ImageView icon = view.findViewById(R.id.zncp_list_img);
			Log.i("childView", "chisFirst");
			// Rows other than selected fall back to the unselected icon.
			if (position == selected) {
				String string = image_red.get(selected);
				bitmapUtils.display(icon, string);
			} else {
				String string = image_black.get(position);
				bitmapUtils.display(icon, string);
			}
			return view;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_fenlei_img_sousuo:
			Intent intent = new Intent(getActivity(),Activity_Shop_List.class);
			startActivity(intent);
			break;
		case R.id.fragment_fenlei_image:
			// Does nothing until getBannerImage has stored a link.
			if(!TextUtils.isEmpty(bannerLinkUrl)){
				Intent bannerIntent = new Intent(context, Activity_WebView.class);
				bannerIntent.putExtra("url", bannerLinkUrl);
				context.startActivity(bannerIntent);
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * With no stored mobile it sends with an empty token. Otherwise it first requests a token for
	 * that mobile, and only a code 0 reply goes on to sendPost.
	 */
	private void getProduct(final int pageindex,final PullToRefreshLayout layout){
		SharedPreferences sp = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		final String mobile = sp.getString("mobile", "");
		if(TextUtils.isEmpty(mobile)){
			sendPost("",pageindex,layout);	
		}else{
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", data, new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getData(byte[] result) {
					String string = new String(result);
					try {
						JSONObject jsonObject = new JSONObject(string);
						int code = jsonObject.getInt("code");
						Log.i("ccc", "code:" + code);
						if(code==0){
							JSONObject jsonObject2 = jsonObject.getJSONObject("data");
							String access_token = jsonObject2.getString("access_token");
							sendPost(access_token, pageindex,layout);
							
						}
					} catch (JSONException e) {
					}
				}
				
				@Override
				public void getDataFail(boolean b) {
					// A first or category load (layout null) empties the grid. A load-more keeps
					// existing rows and undoes the page increment, so page 3 failing sets
					// pageindex back to 2 and the next pull asks for 3 again.
					if (layout==null) {
						list.clear();
					}
					baseadapter.notifyDataSetChanged();
					if(b&&getActivity()!=null){
						Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
					if (layout!=null) {
						FenLei_Fragment.this.pageindex--;
						// The pull layout is finished through a Handler message rather than
						// directly in the callback.
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								layout.loadmoreFinish(1);
							};
						}.sendEmptyMessage(0);
					}
				}
			});
			
			
		}
	}
	
	/**
	 * Fetches one page of products for the current strwhere and appends it to list.
	 * pullToRefreshLayout is null for first and category loads and non-null for load-more.
	 */
	private void sendPost(String access_token, final int pageindex,final PullToRefreshLayout pullToRefreshLayout){
		
		HashMap<String, Object> data = new HashMap<String, Object>();
		HashMap<String, String> map_data = new HashMap<String, String>();
		// The page number is sent as text, for example page 2 becomes "2", with a fixed page size
		// of ten.
		map_data.put("pageindex", pageindex+"");
		map_data.put("pagesize", "10");
		map_data.put("strwhere", strwhere);
		data.put("access_token", access_token);
		data.put("data", map_data);
		Log.i("wwwspageindex", pageindex+"");
		DelayNetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GetCategoryProduct", data, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String string = new String(result);
				Log.i("wwwss", string);
				try {
					JSONObject jsonObject = new JSONObject(string);
					int code = jsonObject.getInt("code");
					if(code==0){
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// Rows are only appended here. Clearing is left to the side bar click and
						// to getDataFail.
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject item = jsonArray.getJSONObject(i);
							ShangPinFenLei productCategory = new ShangPinFenLei();
							
							int count = item.getInt("count");
							String imgurl = item.getString("imgurl");
							String pcode = item.getString("pcode");
							String price = item.getString("price");
							String productname = item.getString("productname");
							String skucode = item.getString("skucode");
							
							productCategory.setCount(count);
							productCategory.setImgurl(imgurl);
							productCategory.setPcode(pcode);
							productCategory.setPrice(price);
							productCategory.setProductname(productname);
							productCategory.setSkucode(skucode);
							list.add(productCategory);
							
						}
						baseadapter.notifyDataSetChanged();
						
						if (pullToRefreshLayout!=null) {
							new Handler() {
								@Override
								public void handleMessage(Message msg) {
									//刷新加载完成
									pullToRefreshLayout.loadmoreFinish(0);
								};
							}.sendEmptyMessage(0);
						}
						
						// For first and category loads, the grid slides back in from the right,
						// reversing the slide-out started by the click listener.
						if (pullToRefreshLayout==null) {
							//grid弹出
							Animation animation = new TranslateAnimation(width, 0, 0, 0);
							animation.setDuration(300);
							animation.setFillAfter(true);
							fragment_fenlei_gidview.startAnimation(animation);
						}
					}else{
						// A non-zero code or bad JSON goes to the same failure path with false, so
						// the rows are cleared or the page is rolled back, but no toast is shown.
						getDataFail(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getDataFail(false);
				}
			}
			
			@Override
			public void getDataFail(boolean b) {
				if (pullToRefreshLayout==null) {
					list.clear();
				}
				baseadapter.notifyDataSetChanged();
				if(b&&getActivity()!=null){
					Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
				if (pullToRefreshLayout!=null) {
					// Undoes the onLoadMore increment so the same page is retried.
					FenLei_Fragment.this.pageindex--;
					new Handler() {
						@Override
						public void handleMessage(Message msg) {
							pullToRefreshLayout.loadmoreFinish(1);
						};
					}.sendEmptyMessage(0);
				}
			}
		});
	}
	
	/**
	 * Pull-down refresh reloads nothing and only ends the refresh after 5000 ms. Pull-up loads the
	 * next page into the grid.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.refreshFinish(0);
				};
			}.sendEmptyMessageDelayed(0, 5000);
			
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Incremented before the request. Both failure paths decrement it again.
			pageindex++;
			getProduct(pageindex,pullToRefreshLayout);
		}
		
	}
}
