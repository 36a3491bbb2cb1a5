/*
 * Shows the headline items for one fixed plate code, the same way HuoTouTiao_Actiy does but with a
 * different code. onCreateView binds an adapter to an empty list. Each onResume posts the code to
 * the headline endpoint, and on response code 0 the same list is refilled in place and the adapter
 * is notified.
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

public class HuoTouTiao_Focus extends Fragment {


    Context context;
    List<HuoTouTiao> list;
    private HuoTouTiao_Adapter mAdapter;
    ListView huotoutiao_listview;

    private PullToRefreshLayout ptrl;
    private int pageindex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are
        // ignored.
        View view = inflater.inflate(R.layout.huotoutiao_listview,null);
        huotoutiao_listview = view.findViewById(R.id.huotoutiao_listview);
        // The adapter keeps this exact list, and the response handler mutates it in place.
        // Assigning a new list would disconnect the adapter from later updates.
        list = new ArrayList<>();
        mAdapter = new HuoTouTiao_Adapter(getActivity(),list);
        huotoutiao_listview.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The headlines are fetched again on every resume.
        getTouTiao();
    }

    /**
     * 获取头条数据
     */
    private void getTouTiao(){
        String url = "https://api.shop.example/Api/MaterialsRemind/PlateHeadlinesSel";
        HashMap<String,Object> map = new HashMap<>();
        // The fixed plate code for this tab is the only difference from the request in
        // HuoTouTiao_Actiy.
        map.put("headlinesplatecode", "jVDUp1458798793");
        NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getDataFail(boolean isNetError) {
                // Shown on every failure, whether or not isNetError is set, but only while an
                // activity is attached.
                if(getActivity()!=null){
                    Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void getData(byte[] data) {
                String json = new String(data);
                Log.i("toutiao", json);
                try{
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if(code==0){
                        // The list is emptied only when code is 0, so a non-zero code keeps the
                        // previous headlines.
                        list.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject item = jsonArray.getJSONObject(i);
                            HuoTouTiao tt = new HuoTouTiao();
                            // Any missing key makes getString throw, and the catch skips
                            // notifyDataSetChanged for this response.
                            tt.setHeadcode(item.getString("headcode"));
                            tt.setHeadcontent(item.getString("headcontent"));
                            tt.setHeadid(item.getString("headid"));
                            tt.setHeadimage(item.getString("headimage"));
                            tt.setHeadlinesplatecode(item.getString("headlinesplatecode"));
                            tt.setHeadtitle(item.getString("headtitle"));
                            tt.setLinkurl(item.getString("linkurl"));
                            list.add(tt);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
