/*
 * Shows the review list and a guess-you-like grid for the SKU code passed in the fragment
 * arguments. getProductInfo picks the path: with no saved mobile number it requests reviews with
 * an empty token, and otherwise it first trades the number for an access token. getLookOrder
 * parses the reviews and hands them to initview, which swaps in a new list adapter. The grid is
 * filled from a serialized cache in the "guestlike" preferences or, when that cache is empty, by
 * sendLikePost, which also writes it. Results arrive in NetworkUtils callbacks that share the
 * likes list and the cached context.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SaveAndGetObject;
import cn.beltavik.adapter.Activity_shopxiangqing_listview_adpter;
import cn.beltavik.adapter.ShouYeLikeAdapter;
import cn.beltavik.model.Shop_Jieshao;
import cn.beltavik.model.ShouYeTiaoLiao;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shop_Plugin_Fragment extends Fragment{
	// 列表集合
		List<Shop_Jieshao> list;
		// 展示集合适配器
		Activity_shopxiangqing_listview_adpter adapter;
		// 所有的控件
		ListView activity_shopxiangqing_listview;
		Shop_Jieshao jieshao;
		/**
		 * Set from the arguments in onCreateView and sent by getLookOrder as the product filter.
		 */
		String skucode;
		/**
		 * Cached in onCreate so that network callbacks, which read the guestlike cache, and
		 * initview still have a Context.
		 */
		Context context;
	        private GridView gv_like;   //猜你喜欢
		/**
		 * Backing list given to likeAdapter. It is cleared and refilled in place and never
		 * reassigned, so notifyDataSetChanged is enough to show new items.
		 */
		private List<ShouYeTiaoLiao>               likes        = new ArrayList<ShouYeTiaoLiao>();
		private ShouYeLikeAdapter                  likeAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context =getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_shopxiangqing_plugin_listview, null);
		activity_shopxiangqing_listview = view.findViewById(R.id.activity_shopxiangqing_listview);
		gv_like                         = view.findViewById(R.id.fragment_shouye_gv_like);
		// The adapter keeps this same likes instance, so it must exist before any callback refills
		// likes.
		likeAdapter                     = new ShouYeLikeAdapter(likes, getActivity());
		gv_like.setAdapter(likeAdapter);
		// Requires arguments with a "skucode" entry. When the code is null or empty nothing is
		// requested and both views stay empty.
		skucode=getArguments().getString("skucode");
		if (!TextUtils.isEmpty(skucode)) {
			getProductInfo();
		}
		
		return view;
	}
	  /**
	   * 获取access_token后加载评价列表和猜你喜欢
	   */
	  private void getProductInfo()
	  {
	    // The mobile number saved under "accessToken" marks a logged-in user. An empty value means
	    // a guest.
	    SharedPreferences sp     = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
	    String mobile = sp.getString("mobile", "");
	    if (TextUtils.isEmpty(mobile)) {
	    	// Guests get reviews with an empty token and no grid, because only the token branch
	    	// loads likes.
	    	getLookOrder("");
	    } else {
	      Map<String, Object> params = new HashMap<String, Object>();
	      params.put("username", mobile);
	      NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", params, new NetworkUtils.JsonCallBack()
	      {
	        @Override
	        public void getData(byte[] data)
	        {
	          String json = new String(data);
	          try
	          {
	            JSONObject jsonObject = new JSONObject(json);
	            int code = jsonObject.getInt("code");
	            if (code == 0) {
	              // Reviews are requested first. The likes load below goes ahead independently, so
	              // the two responses may arrive in either order.
	              String access_token = jsonObject.getJSONObject("data").getString("access_token");
	              getLookOrder(access_token);
	              SharedPreferences likePrefs = context.getSharedPreferences("guestlike", Context.MODE_PRIVATE);
	              String liststr = likePrefs.getString("likes", "");
	              // A non-empty cache wins. Once sendLikePost has stored a list, later visits
	              // rebuild the grid from it without a network call.
	              if (!TextUtils.isEmpty(liststr)) {
	                {
	                  try
	                  {
	                    likes.clear();
	                    // StringToList reads back what ListToString wrote in sendLikePost. If it
	                    // throws, likes has already been cleared and the grid is not notified.
	                    likes.addAll(SaveAndGetObject.StringToList(liststr));
	                    likeAdapter.notifyDataSetChanged();
	                  }
	                  catch (StreamCorruptedException e)
	                  {
	                    e.printStackTrace();
	                  }
	                  catch (IOException e)
	                  {
	                    e.printStackTrace();
	                  }
	                  catch (ClassNotFoundException e)
	                  {
	                    e.printStackTrace();
	                  }
	                }
	              } else {
	                sendLikePost(access_token);
	              }
	            }
	          }
	          catch (JSONException e)
	          {
	          }
	        }
	        @Override
	        public void getDataFail(boolean fail) {
	          // Shows the toast only when the failure flag is set and the fragment is still
	          // attached, since getActivity() is null after detach.
	          if (fail&&getActivity()!=null)
	          {
	            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
	          }
	        }
	      });
	    }
	  }
	  private void sendLikePost(String access_token)
	  {
	    // The token is the only parameter, so the response is not tied to the current SKU.
	    Map<String, Object> params = new HashMap<String, Object>();
	    params.put("access_token", access_token);
	    NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GuessLike", params, new NetworkUtils.JsonCallBack()
	    {
	      @Override
	      public void getData(byte[] data)
	      {
	        String json = new String(data);
	        Log.i("qwelike",json);
	        try {
	        JSONObject jsonObject=new JSONObject(json);
	        int code=jsonObject.getInt("code");
	        if(code==0){
	        	JSONArray jar=jsonObject.getJSONArray("data");
	        	// Cleared only after a code of 0, so a non-zero response keeps the previous items.
	        	likes.clear();
		          for (int i = 0; i < jar.length(); i ++) {
		        	  JSONObject jo=jar.getJSONObject(i);
		        	  // The second and fifth constructor arguments are always empty strings. The
		        	  // rest come from each item's pcode, productname, price, imgurl and skucode.
		        	  ShouYeTiaoLiao tiaoliao=new ShouYeTiaoLiao(jo.getString("pcode"), "", jo.getString("productname"), jo.getString("price"), "", jo.getString("imgurl"), jo.getString("skucode"));
		        	  likes.add(tiaoliao);
		          }
		          // Writing the cache needs an attached Activity. When the fragment is detached
		          // the list is shown but not stored, so the next visit requests it again.
		          if (getActivity()!=null) {
		      SharedPreferences likePrefs = getActivity().getSharedPreferences("guestlike", Context.MODE_PRIVATE);
	          SharedPreferences.Editor edit = likePrefs.edit();
	          try
	          {
	            String liststr = SaveAndGetObject.ListToString(likes);
	            edit.putString("likes", liststr);
	            // commit writes synchronously, so the cache is stored before the adapter is
	            // notified.
	            edit.commit();
	          }
	          catch (IOException e)
	          {
	            e.printStackTrace();
	          }
			}
	          
	          // Runs even when the cache write was skipped or failed.
	          likeAdapter.notifyDataSetChanged();
	        } 
	        }catch (JSONException e)
	        {
	          e.printStackTrace();
	        }
	      }
	      @Override
	      public void getDataFail(boolean fail)
	      {
	        if (fail&&getActivity()!=null) {
	            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
	        }
	      }
	    });
	  }
		
		
		private void getLookOrder(String access_token){
			Map<String, Object> params = new HashMap<String, Object>();
			// Paging object nested inside params. It asks for page 1 with a page size of 10.
			Map<String, Object> pam=new HashMap<String, Object>();
			pam.put("pageindex", 1);
			pam.put("pagesize", "10");
			// For guests the empty token is sent as is.
			params.put("access_token", access_token);
			params.put("pagedata", pam);
			params.put("skucode", skucode);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/LookOrder", params, new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getDataFail(boolean fail) {
					if (fail&&getActivity()!=null) {
						Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void getData(byte[] data) {
					String json = new String(data);
					Log.i("ty", "skucode"+skucode+"//"+json);
					try {
						JSONObject jsonObject=new JSONObject(json);
						int code=jsonObject.getInt("code");
						if(code==0){
							JSONArray array =jsonObject.getJSONArray("data");
							
							// A fresh list for each response, so initview never receives a list
							// that an earlier adapter holds.
							list=new ArrayList<Shop_Jieshao>();
							
							list.clear();
							for(int j=0;j<array.length();j++){
								JSONObject item=array.getJSONObject(j);
								Shop_Jieshao pj=new Shop_Jieshao();
								pj.setGradereply(item.getString("gradereply"));
								pj.setHeadportrait(item.getString("headportrait"));
								// Each review's "img" is an array of objects, and only their "url"
								// values are kept, in order. A missing key in any item throws
								// JSONException, which aborts the whole list, so initview is not
								// called.
								JSONArray ar=item.getJSONArray("img");
								List<String> images=new ArrayList<String>();
								for(int k=0;k<ar.length();k++){
									images.add(ar.getJSONObject(k).getString("url"));
								}
								pj.setImages(images);
								pj.setName(item.getString("name"));
								pj.setProductscore(item.getString("productscore"));
								pj.setText(item.getString("text"));
								// time is read as a long, unlike the string fields around it.
								pj.setTime(item.getLong("time"));
								list.add(pj);
								Log.i("dsdui", "sssd");
								
							}
       						initview(list);
						}else if (getActivity()!=null){
							// A non-zero code shows the server's msg text, prefixed with "msg",
							// when the fragment is still attached.
							Toast.makeText(getActivity(), "msg"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
    @Override
    public void onResume()
    {
      super.onResume();
      // Paired with onPageEnd in onPause, and both use the same page name.
      MobclickAgent.onPageStart("MainScreen"); // 统计页面，"MainScreen"为页面名称
    }
    
    @Override
    public void onPause()
    {
      super.onPause();
      MobclickAgent.onPageEnd("MainScreen");
    }
		/**
		 * 加载所有的数据
		 */
		public void initview(List<Shop_Jieshao> list2) {
			
			// Builds a new adapter over the given list on each call instead of updating the old
			// one. It needs context from onCreate and the list view from onCreateView.
			adapter = new Activity_shopxiangqing_listview_adpter(context,
					list2);
			activity_shopxiangqing_listview.setAdapter(adapter);
		}
	
}
