/*
 * Shows a paged, date-grouped history of points records fetched from the server. Each load first
 * trades the stored mobile number for an access token, then requests one page of ten records with
 * type 2. onResume starts at page 1 with a null refresh layout, while pulling up for more passes
 * the layout and advances pageindex. Each page's records are merged into list by their formatted
 * day, and every successful load flattens all groups into header and item rows in categoryItems
 * and sets a new adapter. Whether the refresh layout is null is the only thing that tells a first
 * load from a load-more through the whole call chain.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.adapter.Activity_Huobi_adapter;
import cn.beltavik.model.CategoryEntity;
import cn.beltavik.model.Huobi_Listview_Item;
import cn.beltavik.model.Huobi_Listview_Time;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分支出明细
 */
public class Wode_JiFen_zhichu extends Fragment{
    /**
     * Host activity, set in onCreate, used for reading preferences and showing toasts in
     * getJiFenZhiChu.
     */
    Context context;
    ListView activity_wode_huobi_listview;
    /**
     * Day groups gathered across pages, one per distinct day title; cleared only on a first-page
     * load in sendJiFenPost.
     */
    List<Huobi_Listview_Time> list;
    private PullToRefreshLayout ptrl;
    /**
     * 1-based page number sent to the server. onResume resets it to 1 and load-more increments it;
     * a failed load-more decrements it again, so the same page is asked for next time.
     */
    private int pageindex;
    private Activity_Huobi_adapter mAdapter;
    /**
     * Flat rows for the adapter, rebuilt from list by initCategoryItems after every successful
     * page.
     */
    private List<CategoryEntity> categoryItems = new ArrayList<CategoryEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wode_huobi_listview, null);
        activity_wode_huobi_listview = view.findViewById(R.id.activity_wode_huobi_listview);
        list = new ArrayList<Huobi_Listview_Time>();
        ptrl = view. findViewById(R.id.refresh_view);
        // Pull gestures go to MyListener; the first page is not loaded here but in onResume.
        ptrl.setOnRefreshListener(new MyListener());
        return view;
    }
    /**
     * Pull callbacks: pulling down only closes its indicator, and pulling up loads the next page.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * Closes the pull-down indicator with result 0 after a fixed 5000 ms delay, through a
         * Handler on the calling thread's Looper; no data is requested on this path.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    pullToRefreshLayout.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 5000);
        }
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载下一页
            pageindex++;
            // The page is advanced before the request so sendJiFenPost sends the new number.
            // Passing the layout marks the call as a load-more, so results are appended and a
            // failure undoes the increment.
            getJiFenZhiChu(pullToRefreshLayout);

        }
    }
    /**
     * First step of every load: reads the mobile saved in the accessToken preferences and posts it
     * to get a token. An empty or missing mobile shows a login toast and makes no network call. On
     * code 0 the token and the same layout go to sendJiFenPost; any other code or malformed JSON
     * ends the chain with nothing shown.
     */
    private void getJiFenZhiChu(final PullToRefreshLayout pullToRefreshLayout) {
        String mobile = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("username", mobile);

            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
                @Override
                public void getData(byte[] data) {
                    String str = new String(data);

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            String access_token = jsonObjectData.getString("access_token");
                            sendJiFenPost(access_token, pullToRefreshLayout);
                        }
                    } catch (JSONException e) {
                    }

                }

                @Override
                public void getDataFail(boolean status) {
                    // When status is true, the wuwangluo toast appears, but only while the
                    // fragment is attached. With a layout, the page advanced by onLoadMore is
                    // rolled back and the indicator closes with result 1.
                    if (status) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pullToRefreshLayout != null) {
                        pageindex--;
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
     * Posts one page request: access_token, a nested pagedata map with pageindex and a fixed
     * pagesize of 10, and type 2. Code 9 goes back to getJiFenZhiChu with the same layout and
     * page, which fetches a fresh token.
     */
    private void sendJiFenPost(String access_token, final PullToRefreshLayout pullToRefreshLayout) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> map_data = new HashMap<>();
        map_data.put("pageindex", pageindex + "");
        map_data.put("pagesize", "10");
        map.put("access_token", access_token);
        map.put("pagedata", map_data);
        map.put("type", "2");
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/IntegralDetailed", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(final byte[] data) {
                String str = new String(data);
                Log.i("rrrss", str);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // A load-more closes its indicator with 0 and keeps list so the page is
                        // appended. A first load (null layout) clears list, so a resume shows only
                        // data from page 1 onward.
                        if (pullToRefreshLayout != null) {  // 加载更多数据
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    pullToRefreshLayout.loadmoreFinish(0);
                                }
                            }.sendEmptyMessage(0);
                        }else {
                            list.clear();
                        }
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObjectData.getJSONArray("detaileddata");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            Huobi_Listview_Time huobi_time = new Huobi_Listview_Time();
                            // time arrives as a string of seconds. It is multiplied by 1000 to get
                            // milliseconds for Date, then formatted as year.month.day in the
                            // device's default time zone, so records from the same local day share
                            // a title.
                            long longtime = Long.parseLong(item.getString("time"));
                            SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
                            String times = sdr.format(new Date(longtime * 1000L));
                            Log.i("rrrss",times);
                            Huobi_Listview_Item huobi_item = new Huobi_Listview_Item();
                            huobi_item.setDetails(item.getString("guidelines"));
                            huobi_item.setHbuse(Double.parseDouble(item.getString("number")));
                            huobi_item.setUsetype(Integer.parseInt(item.getString("integraltype")));
                            // Merges the record into an existing group with the same day title,
                            // including groups from earlier pages. Titles in list stay unique
                            // because a group is added only when none matched, so at most one
                            // group gets the item. Example: three records, two on one day and one
                            // on another, give two groups holding two items and one item.
                            boolean ishave = false;
                            for (int c = 0; c < list.size(); c++) {
                                Huobi_Listview_Time morentime = list.get(c);
                                String timemoren = morentime.getTitle();
                                if (timemoren.equals(times)) {
                                    morentime.getItems().add(huobi_item);
                                    ishave = true;
                                }
                            }
                            if (!ishave) {
                                ArrayList<Huobi_Listview_Item> items = new ArrayList<Huobi_Listview_Item>();
                                items.add(huobi_item);
                                huobi_time.setTitle(times);
                                huobi_time.setItems(items);
                                list.add(huobi_time);
                            }
                        }
                        for (int d = 0; d < list.size(); d++) {
                            Log.i("rrrss", list.get(d).toString());
                        }
                        // Rebuilds rows from every loaded group and replaces the adapter, so the
                        // whole list is redrawn after each page.
                        initView(list);
                    }else if (code == 9) {  // access token 错误重新刷新一次数据
                        getJiFenZhiChu(pullToRefreshLayout);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getDataFail(boolean status) {
                if (status) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
                if (pullToRefreshLayout != null) {
                    pageindex--;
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
     * getActivity() is needed to build the adapter. When the fragment is detached, categoryItems
     * is still rebuilt but no adapter is set.
     */
    private void initView(List<Huobi_Listview_Time> simulateData) {
        initCategoryItems(simulateData);
        if (getActivity() != null) {
            mAdapter = new Activity_Huobi_adapter(getActivity(), categoryItems);
            activity_wode_huobi_listview.setAdapter(mAdapter);
        }
    }
    /**
     * Flattens the groups into a header row (type 0, no item) followed by item rows (type 1), each
     * carrying the group title. Example: group A with two items and group B with one item give
     * five rows: A header, two A items, B header, one B item.
     */
    private void initCategoryItems(List<Huobi_Listview_Time> simulateData) {
        categoryItems.clear();
        for (int i = 0; i < simulateData.size(); i++) {
            //为每一组增加头部
            Huobi_Listview_Time address = simulateData.get(i);
            String currentTitle = address.getTitle();
            String lastTitle;
            // A header is skipped only when a group's title equals the previous group's. The first
            // group is compared with a single space, which a formatted day never equals, so it
            // always gets a header.
            if (i-1>=0) {
                lastTitle = simulateData.get(i - 1).getTitle();
            }else{
                lastTitle = " ";
            }
            if (!currentTitle.equals(lastTitle)) {
                CategoryEntity firstItem = new CategoryEntity(null, 0, currentTitle);
                categoryItems.add(firstItem);
            }
            //增加组内容
            List<Huobi_Listview_Item> items = address.getItems();
            for (Huobi_Listview_Item addressItem : items) {
                CategoryEntity item = new CategoryEntity(addressItem, 1, currentTitle);
                categoryItems.add(item);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1; the null layout makes sendJiFenPost clear list before
        // adding rows.
        pageindex = 1;
        getJiFenZhiChu(null);
        // Analytics page timing, ended in onPause under the same page name.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); //统计页面结束
    }
}
