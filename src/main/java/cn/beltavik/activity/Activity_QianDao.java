/*
 * Runs the daily sign-in screen: it lists past sign-in records, shows the user's gold balance and
 * avatar, lets the user sign in, and fills a guess-you-like product grid. Every server call first
 * trades the stored mobile number for an access token through the GetToken endpoint, then posts
 * that token to the matching endpoint. Replies carry a code field, where 0 means success. The
 * records list and the likes list each belong to their adapter and are cleared and refilled in
 * place. A successful sign-in reruns qianDaoJiLu, which reloads records and balance and can
 * disable the sign-in button.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.HorizontalListView;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SaveAndGetObject;
import cn.beltavik.adapter.Activity_Qiandao_adapter;
import cn.beltavik.adapter.ShouYeLikeAdapter;
import cn.beltavik.model.Qiandao;
import cn.beltavik.model.ShouYeTiaoLiao;

import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 签到
 */
public class Activity_QianDao extends BaseActivity implements View.OnClickListener{

    HorizontalListView qiandao_listview;
    Activity_Qiandao_adapter adapter;
    /**
     * Sign-in records shown in the horizontal list; sendSignQueryPost clears and refills this
     * instance and then calls notifyDataSetChanged.
     */
    List<Qiandao> list;
    ImageView qiandao_fanhui,qiandao_touxiang;
    TextView qiandao_guize,tv_qiandao,qiandao_geshu;
    Qiandao q;
    String jinbi;
    private GridView gv_like;
    /**
     * Products for the grid. They come either from the guestlike preference cache or from the
     * GuessLike reply, and are always written in place so likeAdapter keeps seeing the same list.
     */
    private List<ShouYeTiaoLiao> likes = new ArrayList<>();
    private ShouYeLikeAdapter likeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_dao);
        init();
        data();
        // Both adapters are attached before the two loaders run, because the loaders' callbacks
        // refill list and likes and notify these adapters.
        list=new ArrayList<>();
        adapter=new Activity_Qiandao_adapter(this,list);
        qiandao_listview.setAdapter(adapter);
        likeAdapter = new ShouYeLikeAdapter(likes,this);
        gv_like.setAdapter(likeAdapter);
        qianDaoJiLu();
        cainixihuan();
        // The avatar value stored with the login data is loaded into the image view with
        // BitmapUtils; an empty value shows the bundled default picture instead.
        SharedPreferences sp=getSharedPreferences("accessToken",MODE_PRIVATE);
        String avatar=sp.getString("avatar","");
        System.out.println("tx1:"+avatar);
        BitmapUtils bt=new BitmapUtils(this);
        if (TextUtils.isEmpty(avatar))
        {
            qiandao_touxiang.setImageResource(R.drawable.img_touxiang2x);
        }else {

            bt.display(qiandao_touxiang,avatar);
        }
    }
    public void init(){
        qiandao_listview= findViewById(R.id.qiandao_listview);
        qiandao_fanhui= findViewById(R.id.qiandao_fanhui);
        qiandao_guize= findViewById(R.id.qiandao_guize);
        tv_qiandao= findViewById(R.id.qiandao_qiandao);
        gv_like= findViewById(R.id.fragment_shouye_gv_like);
        qiandao_touxiang= findViewById(R.id.qiandao_touxiang);
        qiandao_geshu= findViewById(R.id.qiandao_geshu);
    }
    public void data(){
        qiandao_fanhui.setOnClickListener(this);
        qiandao_guize.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qiandao_fanhui:
                finish();
                break;
            //签到规则
            case R.id.qiandao_guize:
                Intent intent=new Intent(this,Activity_WebView.class);
                // The rules page is opened in the app's web view screen, which receives the
                // address through the url extra.
                intent.putExtra("url","https://h5.shop.example/mobile/Personal/GoldRules");
                startActivity(intent);
                break;
            //签到
            case R.id.qiandao_qiandao:
                // Once sendSignQueryPost finds a record dated today, the button is disabled and
                // clicks no longer reach this branch.
                qianDao();
                break;
        }
    }

    /**
     * Description: 获取签到记录和余额
     */
    private void qianDaoJiLu() {
        SharedPreferences sp=getSharedPreferences("accessToken",MODE_PRIVATE);
        String mobile=sp.getString("mobile","");
        // An empty mobile number means the user is not logged in: only a toast is shown, and
        // neither records nor balance load.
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
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String access_token = data.getString("access_token");
                            // One token serves both requests, which run side by side. Their
                            // replies may arrive in either order and update separate views.
                            sendSignQueryPost(access_token);
                            balance(access_token);
                        } else if (code == 9) {
                            qianDaoJiLu();
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    Toast.makeText(Activity_QianDao.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Description: 签到获取日期等信息网络请求
     * @param access_token -  token
     */
    private void sendSignQueryPost(String access_token) {
        // Sends the token to SignQuery; the reply's data array holds one entry per past sign-in
        // with obtionvalue and signtime.
        HashMap<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/SignQuery", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json=new String(result);
                Log.i("qwe",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if (code==0)
                    {
                        // Cleared only on a code-0 reply, so an error code leaves the previous
                        // records on screen.
                        list.clear();
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject item=jsonArray.getJSONObject(i);
                            Qiandao q=new Qiandao();
                            q.setObtionvalue(item.getString("obtionvalue"));
                            String time=item.getString("signtime");
                            // signtime holds seconds since the epoch as a string, and multiplying
                            // by 1000L gives the milliseconds Date expects: "90" becomes 90000 ms.
                            // The result is formatted as yyyy.MM.dd in the device's default time
                            // zone. A non-numeric value throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            long lcc_time = Long.parseLong(time);
                            SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
                            String times = sdr.format(new Date(lcc_time * 1000L));
                            q.setSigntime(times);
                            Date noeDate=new Date();
                            String nowdatestring=sdr.format(noeDate);
                            // Dates are compared as formatted text, so the match is to the day.
                            // Any record dated today marks the button as signed and disables it,
                            // and nothing in this class enables it again.
                            if (times.equals(nowdatestring))
                            {
                                    tv_qiandao.setText("已签到");
                                    tv_qiandao.setEnabled(false);
                            }
                            list.add(q);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_QianDao.this,R.string.wuwangluo,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Description: 签到按钮网络请求
     */
    private void qianDao() {
        // Same token step as qianDaoJiLu, but the token goes to sendSignPost; a nonzero code or an
        // unparsable reply ends silently.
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
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String access_token = data.getString("access_token");
                            sendSignPost(access_token);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    Toast.makeText(Activity_QianDao.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Description: 签到流程网络请求
     * @param access_token -  token
     */
    private void sendSignPost(final String access_token) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/UserSign", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json=new String(result);
                Log.i("qinhao",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    // On success, the reward value from data.obtionvalue is only logged, into a
                    // local variable that hides the field of the same name. The screen is
                    // refreshed by rerunning qianDaoJiLu, which fetches a new token and reloads
                    // the records (disabling the button for today) and the balance.
                    if (code==0)
                    {
                        JSONObject data=jsonObject.getJSONObject("data");
                        String jinbi=data.getString("obtionvalue");
                        Log.i("qinhaojin",jinbi);
                        qianDaoJiLu();
                        // Both branches show the server's msg, so success and refusal both reach
                        // the user as server text.
                        Toast.makeText(Activity_QianDao.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(Activity_QianDao.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_QianDao.this,R.string.wuwangluo,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Description: 猜你喜欢网络请求
     * @param access_token -  token
     */
    private void sendLikePost(String access_token) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GuessLike", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json=new String(result);
                Log.i("qwelike",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if (code==0)
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // likes is emptied only after a code-0 reply whose data parsed as an
                        // array, so an error reply keeps the current grid.
                        likes.clear();
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject item=jsonArray.getJSONObject(i);
                            // Each product maps pcode, productname, price, imgurl and skucode into
                            // ShouYeTiaoLiao; the second and fifth constructor arguments are
                            // passed as empty strings.
                            ShouYeTiaoLiao tl=new ShouYeTiaoLiao(item.getString("pcode"),"",item.getString("productname"),item.getString("price"),"",item.getString("imgurl"),item.getString("skucode"));
                            likes.add(tl);
                        }
                        // The fresh list is serialized with SaveAndGetObject.ListToString and
                        // stored under likes in the guestlike preferences, and commit writes it
                        // synchronously. If serialization throws IOException, the list is still
                        // shown but not cached, so the next visit requests it again.
                        SharedPreferences sp=getSharedPreferences("guestlike",MODE_PRIVATE);
                        SharedPreferences.Editor edit=sp.edit();
                        try {
                            String liststr=SaveAndGetObject.ListToString(likes);
                            edit.putString("likes",liststr);
                            edit.commit();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                       likeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_QianDao.this,R.string.wuwangluo,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Description: 获取用户余额数据网络请求
     * @param access_token -  token
     */
    private void balance(String access_token) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("access_token",access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/GetMyBalance", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json=new String(result);
                Log.i("yue",json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if (code ==0)
                    {
                        JSONObject data=jsonObject.getJSONObject("data");
                        // gold is read as a string and shown unchanged in the counter view.
                        String jinbi=data.getString("gold");
                        System.out.println("jinbi:"+jinbi);
                        qiandao_geshu.setText(jinbi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_QianDao.this,R.string.wuwangluo,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Description: 猜你喜欢，优先读取本地缓存，无缓存时网络请求
     */
    private void cainixihuan() {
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
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String access_token = data.getString("access_token");
                            // A token is requested even when the cache will be used; it is only
                            // needed for the GuessLike fallback.
                            SharedPreferences sp = getSharedPreferences("guestlike", MODE_PRIVATE);
                            String liststr = sp.getString("likes", "");
                            // A non-empty cached string wins, so once a list has been stored, this
                            // method does not contact GuessLike again. Nothing in this class
                            // clears that cache.
                            if (!TextUtils.isEmpty(liststr))
                            {
                                try {
                                    // likes is emptied before decoding. If StringToList throws,
                                    // the list stays empty, the adapter is not notified and no
                                    // network request is made.
                                    likes.clear();
                                    likes.addAll(SaveAndGetObject.StringToList(liststr));
                                    likeAdapter.notifyDataSetChanged();
                                } catch (StreamCorruptedException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                sendLikePost(access_token);
                            }


                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    Toast.makeText(Activity_QianDao.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
