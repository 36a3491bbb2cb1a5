/*
 * Shows a ranking list screen that switches between a whole-region ranking and the user's own
 * area. Each load runs three POST requests in a chain. The stored mobile number is exchanged for
 * an access token, and that token fetches the user's province name into the area label. The
 * ranking itself is then fetched with the current type field and copied into the list that the
 * adapter displays. The two tab buttons only change type and restart the chain, and a fresh token
 * is requested on every load.
 */
package cn.beltavik.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.Activity_Paihangbang_adapter;
import cn.beltavik.model.PaiHangbang_listview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 排行榜
 */
public class Activity_Paihangbang extends BaseActivity implements View.OnClickListener{

    ListView activity_paihangbang_listview;
    Activity_Paihangbang_adapter adapter;
    /**
     * Backing list handed to the adapter in onCreate; getRanking clears and refills this same
     * instance, so the adapter only sees new rows as long as the reference is not replaced.
     */
    List<PaiHangbang_listview> list;
    PaiHangbang_listview in;
    LinearLayout phb_jb,phb_xn;
    ImageView activity_paihangbang_fanhui;
    private TextView tv_area;
    /**
     * Sent to the server as the province parameter of the ranking request: "0" asks for the whole
     * region, "1" for the user's own area. Only the two tab buttons change it, right before
     * reloading.
     */
    private String type = "0";//是否是同一地区。0:全区,1:本区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihangbang);
        init();
        data();
        // The list and adapter are built before getRankingPosition runs, because its callbacks
        // clear and refill list and then notify adapter.
        list=new ArrayList<>();
        adapter=new Activity_Paihangbang_adapter(this,list);
        activity_paihangbang_listview.setAdapter(adapter);
        getRankingPosition();

    }
    public void init(){
        activity_paihangbang_listview= findViewById(R.id.activity_paihangbang_listview);
        phb_jb= findViewById(R.id.phb_jb);
        phb_xn= findViewById(R.id.phb_xn);
        tv_area= findViewById(R.id.tv_area);
        activity_paihangbang_fanhui= findViewById(R.id.activity_paihangbang_fanhui);
    }
    /**
     * Registers this activity as click handler for both tabs and the back button; onClick tells
     * them apart by view id.
     */
    public void data(){
        phb_jb.setOnClickListener(this);
        phb_xn.setOnClickListener(this);
        activity_paihangbang_fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_paihangbang_fanhui:
                finish();
                break;
            //全区排行榜
            case R.id.phb_jb:
                type = "0";
                getRankingPosition();
                break;
            //本区排行榜
            case R.id.phb_xn:
                // The own-area tab is refused while the label still reads the placeholder text.
                // sendPositionPost sets that text when the server returns an empty province name.
                // In that case type stays unchanged and nothing is requested.
                if(tv_area.getText().toString().equals("区域榜")){
                    Toast.makeText(this, "您尚未填写区域信息！", Toast.LENGTH_SHORT).show();
                }else{
                    type = "1";
                    getRankingPosition();
                }
                break;
        }
    }

    /**
     * Description: 获取查看排行榜自身位置网络请求
     */
    private void getRankingPosition() {
        // The mobile number saved in the accessToken preferences identifies the user; an empty
        // value means nobody is logged in, and only a toast is shown.
        SharedPreferences sp=getSharedPreferences("accessToken",MODE_PRIVATE);
        String mobile=sp.getString("mobile","");
        if (TextUtils.isEmpty(mobile))
        {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        }else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("username", mobile);
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
                @Override
                public void getData(byte[] result) {
                    String json = new String(result);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // On code 0 the token from data.access_token is handed to
                        // sendPositionPost; any other code or an unparsable reply ends the chain
                        // without a message.
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String access_token = data.getString("access_token");
                            sendPositionPost(access_token);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    // A network failure at any step of the chain shows the same no-network string
                    // resource.
                    Toast.makeText(Activity_Paihangbang.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Description: 获取查看排行榜自身省份名称网络请求
     * @param access_token - token
     */
    private void sendPositionPost(final String access_token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/RankingPosition", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json = new String(result);
                Log.i("ddde", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String provinceName = jsonObject.getString("provincename");
                        // An empty provincename falls back to the placeholder label, which later
                        // blocks the own-area tab in onClick.
                        if (!TextUtils.isEmpty(provinceName)) {
                            tv_area.setText(provinceName);
                        } else {
                            tv_area.setText("区域榜");
                        }
                        // The ranking is loaded only after a code-0 position reply and reuses the
                        // same token; a nonzero code shows the server's msg instead and leaves the
                        // list as it was.
                        getRanking(access_token);
                    } else {
                        Toast.makeText(Activity_Paihangbang.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_Paihangbang.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Description: 查看各种排行榜网络请求
     * @param access_token - token
     */
    private void getRanking(final String access_token) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        // type is read when this request is built, so a tab tapped after this point only affects
        // the next load.
        map.put("province",type);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/PresentApplication/Ranking", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json=new String(result);
                Log.i("dddes",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if (code==0)
                    {
                        // Old rows are dropped only once a code-0 reply arrives; after an error
                        // code or a failed request the previous ranking stays visible.
                        list.clear();
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject item=jsonArray.getJSONObject(i);
                            PaiHangbang_listview phb =new PaiHangbang_listview();
                            phb.setAvatar(item.getString("avatar"));
                            phb.setExusername(item.getString("exusername"));
                            // paymoney is read as a number, so a non-numeric value throws
                            // JSONException and stops the loop before notifyDataSetChanged.
                            phb.setPaymoney(item.getDouble("paymoney"));
                            phb.setRealname(item.getString("realname"));
                            list.add(phb);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(Activity_Paihangbang.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_Paihangbang.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
