/*
 * Lists the headlines of another group code, fetched again each time the fragment resumes, with
 * the same flow as HuoTouTiao_Info. The list made in onCreateView is shared by reference with
 * HuoTouTiao_Adapter. The success callback empties and refills it, then tells the adapter to
 * redraw, so the adapter only ever sees that one list object.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.adapter.HuoTouTiao_Adapter;
import cn.beltavik.model.HuoTouTiao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他页面
 */

public class HuoTouTiao_Other extends Fragment {

    Context context;
    ListView huotoutiao_listview;
    List<HuoTouTiao> list;
    private HuoTouTiao_Adapter mAdapter;
    private int pageindex;
    private PullToRefreshLayout ptrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huotoutiao_listview, null);

        huotoutiao_listview = view.findViewById(R.id.huotoutiao_listview);
        // The adapter keeps this reference, so later replies must fill this object rather than
        // assign a new list.
        list = new ArrayList<>();

        mAdapter = new HuoTouTiao_Adapter(getActivity(), list);
        huotoutiao_listview.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onResume() {
        // Runs after the view exists, so the callback can rely on list and mAdapter. Each return
        // to the fragment sends a new request.
        super.onResume();
        //获取列表数据
        getTouTiao();
    }

    /**
     * 获取头条数据接口
     */
    private void getTouTiao() {
        HashMap<String, Object> params = new HashMap<>();
        // Only this group code differs from the sibling headline fragments; it picks which items
        // the server sends back.
        params.put("headlinesplatecode", "7dKfC1458798801");
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/MaterialsRemind/PlateHeadlinesSel", params, new NetworkUtils.JsonCallBack() {
            @Override
            public void getDataFail(boolean isNetworkError) {
                // Guards against a reply that lands after detach, when there is no activity to
                // show the Toast in.
                if (getActivity() != null) {
                    // The same message is shown whatever isNetworkError says.
                    Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getData(byte[] data) {
                // Decoded with the platform default charset.
                String s = new String(data);
                Log.i("toutiao", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // A nonzero code means no change: the old rows stay and no redraw is asked
                    // for.
                    if (code == 0) {
                        // Emptied before refilling, so a reply of 4 items always shows exactly 4
                        // rows, however many were shown before.
                        list.clear();
                        JSONArray datainfo = jsonObject.getJSONArray("data");
                        for (int i = 0; i < datainfo.length(); i++) {
                            JSONObject jo = datainfo.getJSONObject(i);

                            HuoTouTiao ht = new HuoTouTiao();
                            // A missing key makes getString throw, so the rest of the array is
                            // skipped and notifyDataSetChanged is not reached.
                            ht.setHeadcode(jo.getString("headcode"));
                            ht.setHeadcontent(jo.getString("headcontent"));
                            ht.setHeadid(jo.getString("headid"));
                            ht.setHeadimage(jo.getString("headimage"));
                            ht.setHeadlinesplatecode(jo.getString("headlinesplatecode"));
                            ht.setHeadtitle(jo.getString("headtitle"));
                            ht.setLinkurl(jo.getString("linkurl"));

                            list.add(ht);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the user sees no Toast for them.
                    e.printStackTrace();
                }
            }
        });
    }


}
