/*
 * Lists purchase-reminder items for the logged-in user. Each onResume reads the stored mobile
 * number and exchanges it at the token endpoint for an access_token. That token is then posted to
 * the materials endpoint, and the returned data array fills hands. The adapter is bound to hands
 * once in onCreate, so each refresh clears and refills that same list and calls
 * notifyDataSetChanged. A non-empty array shows the list container, an empty one shows the
 * empty-state layout, and with no stored number only a login toast appears.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.Buy_Hands_Adapter;
import cn.beltavik.model.BuyHands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CaigouXiaoZhu extends BaseActivity implements View.OnClickListener {
    ImageView caigou_qujilu, caigou_fanhui, caigou_sousuo, iv_small;
    private ListView lv;
    private RelativeLayout ll_have;
    private LinearLayout ll_null;
    /**
     * Shared with the adapter; it must stay the same instance, since the adapter only learns of
     * changes through notifyDataSetChanged.
     */
    private List<BuyHands> hands;
    Buy_Hands_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caigou_xiao_zhu);
        init();
        data();
        // Created before onResume can start a request, so the response callback always finds a
        // list to fill.
        hands = new ArrayList<>();
        adapter = new Buy_Hands_Adapter(this, hands);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is fetched again each time the activity
        // is resumed.
        getSelectMaterIals();
    }

    // 获取采购助手列表
    private void getSelectMaterIals() {
        String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        } else {

            HashMap<String, Object> map = new HashMap<>();

            map.put("username", mobile);// 手机号
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",
                    map, new NetworkUtils.JsonCallBack() {
                        @Override
                        public void getData(byte[] result) {
                            String json = new String(result);

                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // A non-zero code ends the chain silently; sendSelectPost is not
                                // called.
                                if (code == 0) {
                                    String access_token = jsonObject.getJSONObject("data").getString("access_token");
                                    sendSelectPost(access_token);
                                }
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void getDataFail(boolean fail) {
                            Toast.makeText(Activity_CaigouXiaoZhu.this,
                                    R.string.wuwangluo, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

        }
    }

    // 获取采购助手列表
    private void sendSelectPost(String access_token) {

        // The token goes in the AccessToken field of the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("AccessToken", access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/MaterialsRemind/SelectMaterIals",
                map, new NetworkUtils.JsonCallBack() {
                    @Override
                    public void getData(byte[] result) {
                        String json = new String(result);
                        Log.i("rrrss", json);

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {// 返回码0成功，不为0失败
                                JSONArray jsonArray = jsonObject
                                        .getJSONArray("data");
                                // The list container and the empty-state layout switch visibility
                                // together, so only one of them is shown at a time.
                                if (jsonArray.length() > 0) {
                                    ll_have.setVisibility(View.VISIBLE);
                                    ll_null.setVisibility(View.GONE);
                                    // Cleared before refilling so that repeated onResume calls do
                                    // not duplicate rows.
                                    hands.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray
                                                .getJSONObject(i);
                                        BuyHands bh = new BuyHands();
                                        // Each item must hold numcount, proudtname and
                                        // surpluscount; a missing field throws JSONException and
                                        // skips the rest of the loop and the notify call.
                                        bh.setNumcount(item
                                                .getInt("numcount"));
                                        bh.setProudtname(item
                                                .getString("proudtname"));
                                        bh.setSurpluscount(item
                                                .getInt("surpluscount"));
                                        hands.add(bh);

                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On an empty array, old rows stay in hands but their
                                    // container is hidden.
                                    ll_null.setVisibility(View.VISIBLE);
                                    ll_have.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getDataFail(boolean fail) {
                        Toast.makeText(Activity_CaigouXiaoZhu.this,
                                R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Must run before data, which sets listeners on the views looked up here.
     */
    public void init() {
        caigou_qujilu = findViewById(R.id.caigou_qujilu);
        caigou_fanhui = findViewById(R.id.caigou_fanhui);
        caigou_sousuo = findViewById(R.id.caigou_sousuo);
        ll_have = findViewById(R.id.caigouzhushou_full);
        ll_null = findViewById(R.id.caigouzhushou_null);
        lv = findViewById(R.id.caigouzhushou_listview);
        iv_small = findViewById(R.id.caigouzhushou_qujilu);

    }

    public void data() {
        caigou_qujilu.setOnClickListener(this);
        caigou_fanhui.setOnClickListener(this);
        caigou_sousuo.setOnClickListener(this);
        iv_small.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // caigou_sousuo has this listener but no case, so its clicks reach default and do nothing.
        switch (v.getId()) {
            case R.id.caigou_fanhui:
                this.finish();
                break;
            case R.id.caigou_qujilu:
                startActivity(new Intent(this, Activity_Yongliang_Jilu.class));
                break;
            // Both record icons, in the header and in the list area, open the same usage-record
            // screen.
            case R.id.caigouzhushou_qujilu:
                startActivity(new Intent(this, Activity_Yongliang_Jilu.class));
                break;

            default:
                break;
        }
    }


}
