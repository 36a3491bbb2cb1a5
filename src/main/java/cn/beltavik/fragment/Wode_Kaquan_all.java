/*
 * Lists the user's coupons in a ListView, choosing the data source from the host activity's type
 * field on each resume. With type 1 it trades the stored mobile number for an access token, then
 * queries the coupon endpoint; with type 2 it copies the host's list. Both paths refill listAdrs
 * in place, the list the adapter was built on. They then either show the list or hide it behind an
 * empty view with a no-coupons message.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.adapter.Wode_kaquan_adapter;
import cn.beltavik.model.WoDe_KaQuan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部卡券页面
 */
public class Wode_Kaquan_all extends Fragment{
    Context context;
    ListView wode_kaquan_listview;
    /**
     * Backing list handed to the adapter in onCreateView. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged picks up new contents.
     */
    List<WoDe_KaQuan> listAdrs;
    private Wode_kaquan_adapter mAdapter;
    /**
     * Host activity, cast in onCreate, so the fragment needs an Activity_Wode_Kaquan host or the
     * cast throws ClassCastException. Its type and list fields drive onResume.
     */
    private Activity_Wode_Kaquan activity;
    private LinearLayout ll_null;
    private TextView tv_null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = (Activity_Wode_Kaquan) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wode_kaquan_listview, null);
        wode_kaquan_listview = view.findViewById(R.id.wode_kaquan_listview);
        ll_null = view.findViewById(R.id.ll_null);
        tv_null = view.findViewById(R.id.tv_null);
        listAdrs = new ArrayList<WoDe_KaQuan>();
        mAdapter = new Wode_kaquan_adapter(getActivity(), listAdrs);
        wode_kaquan_listview.setAdapter(mAdapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data reloads each time the page comes back. A type other than 1
        // or 2 leaves the view unchanged, and type 2 with a null host list does nothing.
        if (activity.type == 1) {
            getKaQuanAll();
        }else if (activity.type == 2){
            if (activity.list != null) {
                listAdrs.clear();
                listAdrs.addAll(activity.list);
                Log.i("dddees", activity.list.toString());
                // An empty result hides the list and shows ll_null. The adapter is notified only
                // when rows exist, because otherwise the list view is hidden.
                if (listAdrs.size() > 0) {
                    ll_null.setVisibility(View.GONE);
                    wode_kaquan_listview.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else{
                    wode_kaquan_listview.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                    tv_null.setText("您没有卡券");
                }
            }
        }
    }
    /**
     * Reads the mobile from the accessToken preferences; if it is empty, only a login toast
     * appears. Otherwise it posts the mobile for a token and, on code 0, passes the token to
     * sendKaQuanPost. Other codes and JSON errors are ignored, and the view stays as it was.
     */
    private void getKaQuanAll() {
        String mobile = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("mobile", "");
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
                            sendKaQuanPost(access_token);
                        }
                    } catch (JSONException e) {
                    }

                }

                @Override
                public void getDataFail(boolean status) {
                    // When status is true, the wuwangluo toast appears, but only while the
                    // fragment is attached; no other state changes.
                    if (status) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
    /**
     * Requests every coupon, sending only the token. On code 0 each element of data is mapped
     * field by field into a WoDe_KaQuan. A missing or mistyped field throws JSONException, which
     * is caught and logged, and the display step is skipped.
     */
    private void sendKaQuanPost(String access_token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
                NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/QueryCoupon", map, new NetworkUtils.JsonCallBack() {
                    @Override
                    public void getData(byte[] data) {
                        String str = new String(data);
                        Log.i("rrrsse", str);

                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // Cleared before parsing. The parsed records first go into lista
                                // and are added in one step after the loop finishes.
                                listAdrs.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<WoDe_KaQuan> lista = new ArrayList<WoDe_KaQuan>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    WoDe_KaQuan woDe_KaQuan = new WoDe_KaQuan();
                                    woDe_KaQuan.setAddtime(item.getLong("addtime"));
                                    woDe_KaQuan.setCoupontype(item.getInt("coupontype"));
                                    woDe_KaQuan.setCouponvalue(item.getDouble("couponvalue"));
                                    woDe_KaQuan.setEndtime(item.getLong("endtime"));
                                    woDe_KaQuan.setRemarks(item.getString("remarks"));
                                    woDe_KaQuan.setStatu(item.getInt("statu"));
                                    lista.add(woDe_KaQuan);
                                }
                                listAdrs.addAll(lista);
                                // Chooses between the list and the empty view from the refilled
                                // size, the same way onResume does for type 2.
                                if (listAdrs.size() > 0) {
                                    ll_null.setVisibility(View.GONE);
                                    wode_kaquan_listview.setVisibility(View.VISIBLE);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    wode_kaquan_listview.setVisibility(View.GONE);
                                    ll_null.setVisibility(View.VISIBLE);
                                    tv_null.setText("您没有卡券");
                                }
                            }else if (code == 9) {  // access token 错误重新刷新一次数据
                                // Each code 9 reply starts one more token request followed by a
                                // new coupon query.
                                getKaQuanAll();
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
                    }
                });
    }
}
