/*
 * Builds the home screen. onCreateView binds the header and recipe views, starts the
 * GetHomeImgText request and fills a fixed ten-entry function grid. onViewCreated first shows
 * product and recipe lists cached in SharedPreferences, then refreshes them over the network. Each
 * callback replaces one of the shared lists (tiaoLiaos, likes, caipus, banners, textList), caches
 * it again and notifies its adapter, so the cached copy shows until a response with code 0
 * arrives. A Handler pages the banner and headline pagers in self-reposting loops: onResume
 * restarts them, onStop removes them, and dragging the banner pauses its loop. A receiver
 * registered in onCreate reloads the product data on request, and the customer-service button goes
 * through a login check to kefuInfo, which opens the chat screen.
 */
package cn.beltavik.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SaveAndGetObject;
import cn.beltavik.Tools.ShouYeScrollView;
import cn.beltavik.Tools.VerticalPagerAdapter;
import cn.beltavik.Tools.VerticalViewPager;
import cn.beltavik.activity.Acitivity_HuoTouTiao;
import cn.beltavik.activity.Activity_CP_Detail;
import cn.beltavik.activity.Activity_Center_Message;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_Shop_List;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.adapter.ShouYeBannerViewPagerAdapter;
import cn.beltavik.adapter.ShouYeCaiPuAdapter;
import cn.beltavik.adapter.ShouYeFunctionAdapter;
import cn.beltavik.adapter.ShouYeLikeAdapter;
import cn.beltavik.adapter.ShouYeTiaoLiaoAdapter;
import cn.beltavik.model.FunctionTool;
import cn.beltavik.model.ShouYeBanner;
import cn.beltavik.model.ShouYeFunction;
import cn.beltavik.model.ShouYeTiaoLiao;
import cn.beltavik.model.ShouYeTouTiao;
import cn.beltavik.model.ZhiNengCaiPu;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class ShouYe_Fragment extends Fragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Banner pager. Its adapter is set only when GetHomeImgText succeeds, and its page changes go
     * to this fragment's OnPageChangeListener methods.
     */
    private ViewPager viewPager;
    /**
     * Vertical headline pager. It is backed by TouTiaoViewPager, which maps a large virtual page
     * range onto textList.
     */
    private VerticalViewPager vp_touTiao;
    /**
     * Created in onViewCreated and appended to by the GetHomeImgText callback, so that callback
     * needs onViewCreated to have run first.
     */
    private List<ShouYeTouTiao> textList;
    /**
     * Stays null until GetHomeImgText succeeds. initPoints and onPageSelected both read its size
     * to draw one indicator dot per banner.
     */
    private List<ShouYeBanner> banners;
    /**
     * Container for the banner indicator dots. initPoints adds dots to it, and onPageSelected
     * clears it before redrawing.
     */
    private LinearLayout linearLayout;
    /**
     * The host activity, captured in onCreate. initPoints and the headline pager use it to build
     * views and start the web view screen.
     */
    private Context context;
    private ImageView iv_search;
    /**
     * Scroll view of the whole page. Its scroll listener drives the back-to-top button and the top
     * bar background.
     */
    private ShouYeScrollView sv;
    /**
     * Back-to-top button. It shows once the page has scrolled half a screen, and a click scrolls
     * the page back to the top.
     */
    private ImageView iv_top;
    private ImageView iv_kefu;
    /**
     * Top bar. Its own height is the scroll offset at which it gets a background image.
     */
    RelativeLayout firstpage_bar;
    private GridView gv_rxtl;
    private GridView gv_like;
    /**
     * Backs gv_rxtl through tl_adapter, which holds this same list instance. It is therefore
     * always refilled with clear/addAll and then notifyDataSetChanged, never reassigned.
     */
    private List<ShouYeTiaoLiao> tiaoLiaos = new ArrayList<ShouYeTiaoLiao>();
    /**
     * Backs gv_like through likeAdapter, which holds this same instance. It is filled from the
     * "guestlike" cache or from the GuessLike response.
     */
    private List<ShouYeTiaoLiao> likes = new ArrayList<ShouYeTiaoLiao>();
    private ShouYeTiaoLiaoAdapter tl_adapter;
    private ShouYeLikeAdapter likeAdapter;
    /**
     * True while the fade-in on iv_top may still run. It is cleared after the animation plays once
     * above the half-screen mark and set again whenever the scroll goes back below it.
     */
    private boolean topAlphashow = true;
    /**
     * True while the fade-out on iv_top may still run. It is set again each time the scroll passes
     * half a screen, so the fade-out plays at most once per return.
     */
    private boolean topAlphadissmiss = true;
    /**
     * Shows the image of the first recommenddata entry from GetHomeImgText.
     */
    ImageView iv_recommend;
    /**
     * Lists the activitydata entries through a type 1 HuoDongAdapter.
     */
    private ListView lv_huodong;
    /**
     * Lists the discountdata entries through a type 2 HuoDongAdapter.
     */
    private ListView lv_guanggao;
    private GridView gv_function;
    /**
     * Built in onCreateView. onResume changes its application state and direct-sales label from
     * the stored rosecode.
     */
    private ShouYeFunctionAdapter functionAdapter;
    /**
     * Set to the image of the first bestsellersdata entry, after which tl_adapter is notified.
     * Being static, it can be read without an instance of this fragment.
     */
    public static String rxtl_imageUrl = "";
    ImageView fragment_shouye_banner_iv_search, fragment_shouye_banner_iv_fenlei;
    ImageView banner_iv_message;
    TextView fragment_shouye_banner_tv_message;
    private ListView lv_caipu;
    /**
     * Created in onViewCreated and shared with caiPuAdapter. Its first two items also decide what
     * iv_caipu1 and iv_caipu2 show and open when clicked.
     */
    private List<ZhiNengCaiPu> caipus;
    private ShouYeCaiPuAdapter caiPuAdapter;
    private ImageView iv_caipu1;
    private ImageView iv_caipu2;
    ImageView huottoutiao_sy;
    RelativeLayout rl_caipu1;
    RelativeLayout rl_caipu2;
    /**
     * Image loader shared by the recipe slots and iv_recommend. Failed loads fall back to
     * R.drawable.moren.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Registered in onCreate and unregistered in onDestroy, both on the host activity.
     */
    private Broadcast broadcast;

    // 0: 轮播图自动翻页, 1: 头条自动翻页
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each branch reposts its own message, so one send starts a loop that runs until
            // removeMessages(0) or removeMessages(1). A second send without removing the first
            // would double the rate, which is why onResume and onPageScrollStateChanged remove
            // before sending.
            if (msg.what == 0) {
                // The item index only grows and is never wrapped here, so the pager's adapter must
                // accept the next index.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(0, 5000);
            } else if (msg.what == 1) {
                // With headlines loaded, TouTiaoViewPager reports 10000 pages, so each step opens
                // a fresh page that shows textList[position % size]. For example, with 3
                // headlines, page 4 shows headline 1.
                vp_touTiao.setCurrentItem(vp_touTiao.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    /**
     * Registers the receiver for the "guangboshouye" action on the host activity. It runs before
     * onCreateView, so context is set before any view or callback uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        broadcast = new Broadcast();
        IntentFilter filter = new IntentFilter("guangboshouye");
        getActivity().registerReceiver(broadcast, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same activity the receiver was registered with. Without this step the
        // activity would keep delivering broadcasts to a destroyed fragment.
        getActivity().unregisterReceiver(broadcast);
    }

    /**
     * Inflates the page, binds the header, recipe and function views, sets up image loading and
     * starts the home-content request. Lists that depend on onViewCreated's bindings are filled by
     * that request's callback later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_firstpage, null);
        fragment_shouye_banner_iv_search = view.findViewById(R.id.fragment_shouye_banner_iv_search);
        fragment_shouye_banner_iv_fenlei = view.findViewById(R.id.fragment_shouye_banner_iv_fenlei);
        banner_iv_message = view.findViewById(R.id.fragment_shouye_banner_iv_message);
        iv_recommend = view.findViewById(R.id.iv_recommend);
        huottoutiao_sy = view.findViewById(R.id.huottoutiao_sy);
        lv_huodong = view.findViewById(R.id.fragment_shouye_lv_huodong);
        lv_guanggao = view.findViewById(R.id.fragment_shouye_lv_guanggao);
        gv_function = view.findViewById(R.id.fragment_shouye_gv_function);
        fragment_shouye_banner_tv_message = view.findViewById(R.id.fragment_shouye_banner_tv_message);
        lv_caipu = view.findViewById(R.id.fragment_shouye_lv_caipu);
        iv_caipu1 = view.findViewById(R.id.iv_caipu1);
        iv_caipu2 = view.findViewById(R.id.iv_caipu2);
        rl_caipu1 = view.findViewById(R.id.rl_caipu1);
        rl_caipu2 = view.findViewById(R.id.rl_caipu2);
        iv_caipu1.setOnClickListener(this);
        iv_caipu2.setOnClickListener(this);
        // Created before getHomeImgText and before onViewCreated, since both the cache restore and
        // the network callbacks display images through it.
        bitmapUtils = new BitmapUtils(getActivity());
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);

        fragment_shouye_banner_iv_search.setOnClickListener(this);
        fragment_shouye_banner_iv_fenlei.setOnClickListener(this);
        banner_iv_message.setOnClickListener(this);
        huottoutiao_sy.setOnClickListener(this);
        fragment_shouye_banner_tv_message.setOnClickListener(this);
        // The response fills viewPager, vp_touTiao and textList, which are only bound and created
        // in onViewCreated.
        getHomeImgText();
        // Ten fixed entries, passed to ShouYeFunctionAdapter in this order, which is their order
        // in the grid. The "直销中心" label may later be changed by onResume through setZhiXiao.
        List<ShouYeFunction> functions = new ArrayList<ShouYeFunction>();
        ShouYeFunction function = new ShouYeFunction();
        function.setImg(R.drawable.caipu2x);
        function.setName("智能菜谱");
        functions.add(function);
        ShouYeFunction function1 = new ShouYeFunction();
        function1.setImg(R.drawable.shangpin3x);
        function1.setName("商品分类");
        functions.add(function1);
        ShouYeFunction function2 = new ShouYeFunction();
        function2.setImg(R.drawable.jiaoliu2x);
        function2.setName("餐调交流");
        functions.add(function2);
        ShouYeFunction function3 = new ShouYeFunction();
        function3.setImg(R.drawable.dashi2x);
        function3.setName("应用咨询");
        functions.add(function3);
        ShouYeFunction function4 = new ShouYeFunction();
        function4.setImg(R.drawable.jifen2x);
        function4.setName("积分商城");
        functions.add(function4);
        ShouYeFunction function5 = new ShouYeFunction();
        function5.setImg(R.drawable.qiandao2x);
        function5.setName("签到领币");
        functions.add(function5);
        ShouYeFunction function6 = new ShouYeFunction();
        function6.setImg(R.drawable.kaquan2x);
        function6.setName("卡券中心");
        functions.add(function6);
        ShouYeFunction function7 = new ShouYeFunction();
        function7.setImg(R.drawable.fenxiang2x);
        function7.setName("分享有礼");
        functions.add(function7);
        ShouYeFunction function8 = new ShouYeFunction();
        function8.setImg(R.drawable.zhixiao2x);
        function8.setName("直销中心");
        functions.add(function8);
        ShouYeFunction function9 = new ShouYeFunction();
        function9.setImg(R.drawable.quanbu2x);
        function9.setName("全部");
        functions.add(function9);
        functionAdapter = new ShouYeFunctionAdapter(getActivity(), functions);
        gv_function.setAdapter(functionAdapter);
        return view;
    }

    /**
     * Binds the pagers, scroll view and grids, restores cached lists, starts the product and
     * recipe requests, installs the scroll and touch listeners and starts both auto-paging loops.
     */
    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.fragment_shouye_banner_viewPager);
        vp_touTiao = view.findViewById(R.id.fragment_shouye_toutiao);
        linearLayout = view.findViewById(R.id.linearLayout);
        sv = view.findViewById(R.id.fragment_shouye_scrollView);
        iv_top = view.findViewById(R.id.frgment_firstpage_iv_top);
        iv_kefu = view.findViewById(R.id.fragment_firstpage_iv_kefu);
        firstpage_bar = view.findViewById(R.id.fragment_firstpage_bar);


        // 搜索
        iv_search = view.findViewById(R.id.fragment_shouye_banner_iv_search);
        iv_search.setOnClickListener(this);

        gv_rxtl = view.findViewById(R.id.fragment_shouye_gv_rxtl);
        // The adapter keeps the tiaoLiaos instance, so the cache restore below and
        // sendTiaoLiaoPost only need to notify after refilling it.
        tl_adapter = new ShouYeTiaoLiaoAdapter(tiaoLiaos, getActivity());
        gv_rxtl.setAdapter(tl_adapter);

        gv_like = view.findViewById(R.id.fragment_shouye_gv_like);
        likeAdapter = new ShouYeLikeAdapter(likes, getActivity());
        gv_like.setAdapter(likeAdapter);
        caipus = new ArrayList();

        // "scenelist" holds two serialized lists: "tiaoliaos" is written by sendTiaoLiaoPost and
        // "caipus" by getMenuclass, both through SaveAndGetObject.ListToString. An empty string
        // means nothing is cached yet.
        SharedPreferences sp = getActivity().getSharedPreferences("scenelist", Context.MODE_PRIVATE);
        String liststr = sp.getString("tiaoliaos", "");
        if (!TextUtils.isEmpty(liststr)) {
            // The list is cleared before decoding. If StringToList throws, the exception is only
            // printed and the grid stays empty until GetProductByType answers.
            try {
                tiaoLiaos.clear();
                tiaoLiaos.addAll(SaveAndGetObject.StringToList(liststr));
                tl_adapter.notifyDataSetChanged();

            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        String liststr1 = sp.getString("caipus", "");
        if (!TextUtils.isEmpty(liststr1)) {
            try {
                caipus.clear();
                caipus.addAll(SaveAndGetObject.StringToList(liststr1));
                // Slot visibility follows the cached recipe count. Three or more recipes, or
                // exactly two, show both slots with items 0 and 1; one recipe hides slot 2; zero
                // hides both. getMenuclass repeats this rule, so both places must be changed
                // together.
                if (caipus.size()>2) {
                    rl_caipu1.setVisibility(View.VISIBLE);
                    rl_caipu2.setVisibility(View.VISIBLE);
                    ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                    bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                    ZhiNengCaiPu zhiNengCaiPu2 = caipus.get(1);
                    bitmapUtils.display(iv_caipu2, zhiNengCaiPu2.getDishesimage());
                } else if (caipus.size() == 1) {
                    rl_caipu1.setVisibility(View.VISIBLE);
                    rl_caipu2.setVisibility(View.INVISIBLE);
                    ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                    bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                } else if (caipus.size() == 2) {
                    rl_caipu1.setVisibility(View.VISIBLE);
                    rl_caipu2.setVisibility(View.VISIBLE);
                    ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                    bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                    ZhiNengCaiPu zhiNengCaiPu2 = caipus.get(1);
                    bitmapUtils.display(iv_caipu2, zhiNengCaiPu2.getDishesimage());
                }else if (caipus.size()==0){
                    rl_caipu1.setVisibility(View.INVISIBLE);
                    rl_caipu2.setVisibility(View.INVISIBLE);
                }

            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            rl_caipu1.setVisibility(View.INVISIBLE);
            rl_caipu2.setVisibility(View.INVISIBLE);
        }
        // Created after the restore so it starts with the cached recipes. getMenuclass later
        // refills the same list and notifies this adapter.
        caiPuAdapter = new ShouYeCaiPuAdapter(getActivity(), caipus);
        lv_caipu.setAdapter(caiPuAdapter);
        // Both requests start only after tl_adapter, likeAdapter and caiPuAdapter exist, because
        // their callbacks notify those adapters.
        getTiaoLiaoData();
        getMenuclass();
        iv_top.setOnClickListener(this);
        iv_kefu.setOnClickListener(this);

        // The screen height in pixels sets the scroll threshold. For example, a heightPixels of
        // 1920 makes iv_top appear once the scroll offset reaches 960.
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeigh = dm.heightPixels;

        sv.setScrollViewListener(new ShouYeScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ShouYeScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // At or past half a screen, the button is shown and the fade-in plays once per
                // crossing. Below it, the button is hidden, and the fade-out plays once, only on
                // an upward scroll (y < oldy), until the page passes half a screen again.
                // Visibility is set on every scroll event whether or not an animation runs.
                if (y >= screenHeigh / 2) {
                    topAlphadissmiss = true;
                    if (topAlphashow) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_alpha);
                        iv_top.startAnimation(animation);
                        topAlphashow = false;
                    }
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    topAlphashow = true;
                    if (topAlphadissmiss) {
                        if (y < oldy) {
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_alpha1);
                            iv_top.startAnimation(animation);
                            topAlphadissmiss = false;
                        }
                    }
                    iv_top.setVisibility(View.INVISIBLE);
                }
                // The bar gets its background once the page has scrolled by the bar's own height
                // and loses it above that offset. setBackground(null) removes it completely.
                if (y >= firstpage_bar.getHeight()) {
                    firstpage_bar.setBackgroundResource(R.drawable.navbg2x);
                } else {
                    firstpage_bar.setBackground(null);
                }
            }
        });

        // Created here rather than in onCreateView, so the headline callback can only append once
        // this has run.
        textList = new ArrayList<ShouYeTouTiao>();
        // Sends banner page changes to onPageSelected, which redraws the dots, and to
        // onPageScrollStateChanged, which pauses and restarts auto paging.
        viewPager.setOnPageChangeListener(this);
        // Starts both loops. onResume follows and removes these messages before sending its own,
        // so only one message of each kind stays pending.
        handler.sendEmptyMessageDelayed(0, 5000);
        handler.sendEmptyMessageDelayed(1, 2000);
        // On ACTION_UP the grid asks the scroll view not to intercept touches; on every other
        // action it lets it intercept. Returning false keeps the grid's own touch handling
        // running.
        gv_rxtl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv.requestDisallowInterceptTouchEvent(true);

                } else {
                    sv.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /*
     * 获取餐调和猜你喜欢
     */
    private void getTiaoLiaoData() {
        // The stored "mobile" value decides the path. Without it, both product requests go out
        // with an empty token. With it, a token is fetched first, then products are requested with
        // it, and likes come from the "guestlike" cache when one exists.
        SharedPreferences sp = getActivity().getSharedPreferences("accessToken",
                Context.MODE_PRIVATE);
        String username = sp.getString("mobile", "");

        if (TextUtils.isEmpty(username)) {
            sendTiaoLiaoPost("");
            sendLikePost("");
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("username", username);
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {

                @Override
                public void getData(byte[] result) {
                    String json = new String(result);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // Any code other than 0, or a JSONException, leaves the lists unchanged;
                        // the exception is swallowed without output.
                        if (code == 0) {

                            JSONObject data = jsonObject
                                    .getJSONObject("data");
                            String access_token = data
                                    .getString("access_token");
                            sendTiaoLiaoPost(access_token);
                            // The products request has already been sent at this point. The
                            // remaining steps need a Context, so a detached fragment stops here.
                            if (getActivity() == null) {
                                return;
                            }
                            SharedPreferences sp = getActivity().getSharedPreferences(
                                    "guestlike", Context.MODE_PRIVATE);
                            String liststr = sp.getString("likes", "");
                            // For a signed-in user a cached likes list wins, and GuessLike is
                            // requested only when that cache is empty. A failing decode leaves
                            // likes cleared.
                            if (!TextUtils.isEmpty(liststr)) {
                                try {
                                    likes.clear();
                                    likes.addAll(SaveAndGetObject
                                            .StringToList(liststr));
                                    likeAdapter.notifyDataSetChanged();

                                } catch (StreamCorruptedException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sendLikePost(access_token);
                            }
                        }


                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    if (fail) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the token, which may be empty. On code 0 it rebuilds tiaoLiaos with one ShouYeTiaoLiao
     * per data element, caches the list under scenelist/tiaoliaos while attached, and notifies
     * tl_adapter.
     */
    private void sendTiaoLiaoPost(String access_token) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GetProductByType", map, new NetworkUtils.JsonCallBack() {

            @Override
            public void getData(byte[] result) {
                // new String(byte[]) decodes the response with the platform default charset.
                String json = new String(result);
                Log.i("qwe", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Log.i("qwe", "asdfsad");
                        JSONArray array = jsonObject.getJSONArray("data");
                        tiaoLiaos.clear();
                        // getString throws JSONException when any of the seven fields is missing.
                        // That skips caching and the notify, while the list keeps the items added
                        // before the failing element.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ShouYeTiaoLiao tl = new ShouYeTiaoLiao(
                                    item.getString("pcode"),
                                    item.getString("starttime"),
                                    item.getString("productname"),
                                    item.getString("price"),
                                    item.getString("endtime"),
                                    item.getString("imgurl"),
                                    item.getString("skucode"));
                            tiaoLiaos.add(tl);
                            Log.i("qwe", tiaoLiaos.toString());
                        }
                        Log.i("qwe", "asdfsad");
                        // Caching needs the activity. A detached fragment skips the cache but
                        // still notifies the adapter.
                        if (getActivity() != null) {
                            SharedPreferences sp = getActivity()
                                    .getSharedPreferences("scenelist",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            try {
                                String liststr = SaveAndGetObject
                                        .ListToString(tiaoLiaos);
                                edit.putString("tiaoliaos", liststr);
                                edit.commit();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        tl_adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                if (fail) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Same flow as sendTiaoLiaoPost, with two differences: start and end time are stored as empty
     * strings, and the list is cached under guestlike/likes. A later signed-in refresh therefore
     * reads it instead of requesting again.
     */
    private void sendLikePost(String access_token) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", access_token);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GuessLike", map, new NetworkUtils.JsonCallBack() {

            @Override
            public void getData(byte[] result) {
                String json = new String(result);
                Log.i("qwelike", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        likes.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ShouYeTiaoLiao tl = new ShouYeTiaoLiao(
                                    item.getString("pcode"),
                                    "",
                                    item.getString("productname"),
                                    item.getString("price"),
                                    "",
                                    item.getString("imgurl"),
                                    item.getString("skucode"));
                            likes.add(tl);
                        }
                        if (getActivity() != null) {
                            SharedPreferences sp = getActivity()
                                    .getSharedPreferences("guestlike",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            try {
                                String liststr = SaveAndGetObject
                                        .ListToString(likes);
                                edit.putString("likes", liststr);
                                edit.commit();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                if (fail) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 菜谱
     */
    private void getMenuclass() {
        // Sends an empty parameter map. On code 0 it replaces caipus with the code, image and name
        // of each dish, updates the two recipe slots, notifies caiPuAdapter and caches the list
        // under scenelist/caipus.
        HashMap<String, Object> map = new HashMap<String, Object>();
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/Menuclass", map, new NetworkUtils.JsonCallBack() {

            @Override
            public void getData(byte[] result) {
                String json = new String(result);
                Log.i("caipu", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        caipus.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ZhiNengCaiPu cp = new ZhiNengCaiPu();
                            cp.setDishescode(item.getString("dishescode"));
                            cp.setDishesimage(item.getString("dishesimage"));
                            cp.setDishesname(item.getString("dishesname"));
                            caipus.add(cp);
                        }
                        // Same count-to-visibility rule as the cache restore in onViewCreated. For
                        // example, five recipes show both slots with the first two images.
                        if (caipus.size() > 2) {
                            rl_caipu1.setVisibility(View.VISIBLE);
                            rl_caipu2.setVisibility(View.VISIBLE);
                            ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                            bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                            ZhiNengCaiPu zhiNengCaiPu2 = caipus.get(1);
                            bitmapUtils.display(iv_caipu2, zhiNengCaiPu2.getDishesimage());
                        } else if (caipus.size() == 1) {
                            rl_caipu1.setVisibility(View.VISIBLE);
                            rl_caipu2.setVisibility(View.INVISIBLE);
                            ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                            bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                        } else if (caipus.size() == 2) {
                            rl_caipu1.setVisibility(View.VISIBLE);
                            rl_caipu2.setVisibility(View.VISIBLE);
                            ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                            bitmapUtils.display(iv_caipu1, zhiNengCaiPu1.getDishesimage());
                            ZhiNengCaiPu zhiNengCaiPu2 = caipus.get(1);
                            bitmapUtils.display(iv_caipu2, zhiNengCaiPu2.getDishesimage());
                        } else if (caipus.size()==0){
                            rl_caipu1.setVisibility(View.INVISIBLE);
                            rl_caipu2.setVisibility(View.INVISIBLE);
                        }
                        caiPuAdapter.notifyDataSetChanged();
                        if (getActivity() != null) {
                            SharedPreferences sp = getActivity()
                                    .getSharedPreferences("scenelist",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            try {
                                String liststr = SaveAndGetObject
                                        .ListToString(caipus);
                                edit.putString("caipus", liststr);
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
            public void getDataFail(boolean fail) {
                if (fail) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the product grid from taking focus when the page resumes.
        gv_rxtl.setFocusable(false);
        // Removing before sending leaves exactly one pending message of each kind, whatever
        // onViewCreated or an earlier resume queued.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 5000);
        handler.sendEmptyMessageDelayed(1, 2000);
        SharedPreferences sp = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
        // Each of three fixed role codes sets a different application state or direct-sales label
        // on the function adapter. Any other value, including the empty default, leaves the
        // adapter as it was.
        String rosecode = sp.getString("rosecode", "");
        if (rosecode.equals("tWkYh1453083055")) {
            functionAdapter.setShenQing(1);
            functionAdapter.setZhiXiao("直销中心");
        } else if (rosecode.equals("Re3eY1453083131")) {
            functionAdapter.setShenQing(2);
            functionAdapter.setZhiXiao("直销中心");
        } else if (rosecode.equals("e6mrN1453099935")) {
            functionAdapter.setZhiXiao("分销中心");
        }
        // Starts Umeng page tracking for "MainScreen"; onPause ends it.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops both loops while the fragment is not visible. onResume starts them again.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @SuppressLint("NewApi")
    private void initPoints(int curPosition) {
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    16, 16);
            lp.setMarginStart(16);
            imageView.setLayoutParams(lp);

            if (curPosition == i) {
                imageView.setImageResource(R.drawable.icon02);
            } else {
                imageView.setImageResource(R.drawable.icon01);
            }
            linearLayout.addView(imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            handler.removeMessages(0);
        } else {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        linearLayout.removeAllViews();
        initPoints(position % banners.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_shouye_banner_iv_search:
                startActivity(new Intent(getActivity(), Activity_Shop_List.class));
                break;
            case R.id.frgment_firstpage_iv_top:
                sv.fullScroll(View.FOCUS_UP);
                break;
            case R.id.fragment_firstpage_iv_kefu:
                // Customer service needs a stored "mobile". With one, the stored customer code is
                // passed to kefuInfo; without it, the login screen opens.
                SharedPreferences sp = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
                mobile = sp.getString("mobile", "");
                customer = sp.getString("customer", "");
                if (!TextUtils.isEmpty(mobile)) {
                    kefuInfo(customer);
                } else {
                    startActivity(new Intent(getActivity(), Activity_Main_login.class));
                }
                break;
            // Needs the host activity to be MainActivity_fragment; any other host makes the cast
            // throw.
            case R.id.fragment_shouye_banner_iv_fenlei:
                ((MainActivity_fragment) getActivity()).showFenLei();
                break;
            case R.id.fragment_shouye_banner_iv_message:
                startActivity(new Intent(getActivity(), Activity_Center_Message.class));
                break;
            case R.id.fragment_shouye_banner_tv_message:
                startActivity(new Intent(getActivity(), Activity_Center_Message.class));
                break;
            case R.id.huottoutiao_sy:
                startActivity(new Intent(getActivity(), Acitivity_HuoTouTiao.class));
                break;
            // Opens the recipe whose image iv_caipu1 shows, which is caipus item 0, passing its
            // dishescode.
            case R.id.iv_caipu1:
                ZhiNengCaiPu zhiNengCaiPu1 = caipus.get(0);
                if (zhiNengCaiPu1 != null) {
                    String dishescode = zhiNengCaiPu1.getDishescode();
                    Intent intent = new Intent(getActivity(), Activity_CP_Detail.class);
                    intent.putExtra("dishescode", dishescode);
                    startActivity(intent);
                }
                break;
            // Opens caipus item 1, the recipe shown in iv_caipu2.
            case R.id.iv_caipu2:
                ZhiNengCaiPu zhiNengCaiPu2 = caipus.get(1);
                if (zhiNengCaiPu2 != null) {
                    String dishescode = zhiNengCaiPu2.getDishescode();
                    Intent intent = new Intent(getActivity(), Activity_CP_Detail.class);
                    intent.putExtra("dishescode", dishescode);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getHomeImgText() {
        // One response carries six arrays in "data": bannerdata, activitydata, discountdata,
        // headlinesdata, recommenddata and bestsellersdata, handled in that order. A missing array
        // or field throws JSONException, which skips every later section.
        HashMap<String, Object> map = new HashMap<String, Object>();
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/GetHomeImgText", map, new NetworkUtils.JsonCallBack() {
            public void getData(byte[] result) {
                String json = new String(result);
                Log.i("wwwsss", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("bannerdata");
                        // A new list replaces banners, and the new pager adapter gets that same
                        // instance.
                        banners = new ArrayList<ShouYeBanner>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ShouYeBanner banner = new ShouYeBanner();
                            banner.setTitle(item.getString("title"));
                            banner.setText(item.getString("text"));
                            banner.setImgurl(item.getString("imgurl"));
                            banner.setLinkurl(item.getString("linkurl"));
                            banners.add(banner);
                        }

                        viewPager.setAdapter(new ShouYeBannerViewPagerAdapter(banners, context));
                        // Draws the first dot set with banner 0 highlighted. onPageSelected
                        // redraws it after each page change.
                        initPoints(0);

                        JSONArray activityArray = data.getJSONArray("activitydata");
                        List<ShouYeBanner> activitydata = new ArrayList<ShouYeBanner>();
                        for (int i = 0; i < activityArray.length(); i++) {
                            JSONObject item = activityArray.getJSONObject(i);
                            ShouYeBanner banner = new ShouYeBanner();
                            banner.setTitle(item.getString("title"));
                            banner.setText(item.getString("text"));
                            banner.setImgurl(item.getString("imgurl"));
                            banner.setLinkurl(item.getString("linkurl"));
                            activitydata.add(banner);
                        }
                        // The third argument picks the row layout: 1 for activities, 2 for
                        // discounts.
                        lv_huodong.setAdapter(new HuoDongAdapter(getActivity(), activitydata, 1));
                        JSONArray discountArray = data.getJSONArray("discountdata");
                        List<ShouYeBanner> discountdata = new ArrayList<ShouYeBanner>();
                        for (int i = 0; i < discountArray.length(); i++) {
                            JSONObject item = discountArray.getJSONObject(i);
                            ShouYeBanner banner = new ShouYeBanner();
                            banner.setTitle(item.getString("title"));
                            banner.setText(item.getString("text"));
                            banner.setImgurl(item.getString("imgurl"));
                            banner.setLinkurl(item.getString("linkurl"));
                            discountdata.add(banner);
                        }
                        lv_guanggao.setAdapter(new HuoDongAdapter(getActivity(), discountdata, 2));

                        JSONArray headlinesArray = data.getJSONArray("headlinesdata");
                        // Headlines are appended without clearing textList, so a repeated response
                        // adds its items after the earlier ones.
                        for (int i = 0; i < headlinesArray.length(); i++) {
                            JSONObject item = headlinesArray.getJSONObject(i);
                            ShouYeTouTiao touTiao = new ShouYeTouTiao();
                            touTiao.setHeadid(item.getString("headid"));
                            touTiao.setUrl(item.getString("linkurl"));
                            touTiao.setHeadcode(item.getString("headcode"));
                            touTiao.setHeadlinesplatecode(item.getString("headlinesplatecode"));
                            touTiao.setHeadtitle(item.getString("headtitle"));
                            touTiao.setHeadcontent(item.getString("headcontent"));
                            textList.add(touTiao);
                        }
                        // A new adapter is set each time; its count becomes 10000 once textList
                        // holds any headline.
                        vp_touTiao.setAdapter(new TouTiaoViewPager());
                        List<ShouYeBanner> recommenddata = new ArrayList<ShouYeBanner>();
                        JSONArray recommendArray = data.getJSONArray("recommenddata");
                        for (int i = 0; i < recommendArray.length(); i++) {
                            JSONObject item = recommendArray.getJSONObject(i);
                            ShouYeBanner banner = new ShouYeBanner();
                            banner.setImgurl(item.getString("imgurl"));
                            recommenddata.add(banner);
                        }
                        // Only the first recommended image is shown; later entries are parsed but
                        // not used.
                        if (!recommenddata.isEmpty()) {
                            ShouYeBanner shouYeBanner = recommenddata.get(0);
                            bitmapUtils.display(iv_recommend, shouYeBanner.getImgurl());
                        }
                        List<ShouYeBanner> bestsellersdata = new ArrayList<ShouYeBanner>();
                        JSONArray bestsellersArray = data.getJSONArray("bestsellersdata");
                        for (int i = 0; i < bestsellersArray.length(); i++) {
                            JSONObject item = bestsellersArray.getJSONObject(i);
                            ShouYeBanner banner = new ShouYeBanner();
                            banner.setImgurl(item.getString("imgurl"));
                            bestsellersdata.add(banner);
                        }
                        // Only the first bestseller image is kept. tl_adapter is notified
                        // afterwards so the grid redraws after the static field is set.
                        if (!bestsellersdata.isEmpty()) {
                            rxtl_imageUrl = bestsellersdata.get(0).getImgurl();
                        }
                        tl_adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                if (fail) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Receives the "guangboshouye" action registered in onCreate. Only the extra shouyeupdate
     * equal to 1 reloads product data; a missing extra reads as -1 and is ignored.
     */
    class Broadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("shouyeupdate", -1);
            if (flag == 1) {
                getTiaoLiaoData();
            }
        }

    }

    /**
     * Presents the headlines as a long virtual run of pages, so forward auto paging keeps finding
     * a next page. Each page is a freshly inflated view that shows the headline at position modulo
     * the list size.
     */
    class TouTiaoViewPager extends VerticalPagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 while no headlines exist, so instantiateItem never divides by an empty
            // list size.
            return textList.isEmpty() ? 0 : 10000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.fragment_shouye_toutiao_item, null);
            TextView toutiao = view
                    .findViewById(R.id.fragment_shouye_toutiao_content);
            // Example: with 4 headlines, position 9 shows textList item 1.
            ShouYeTouTiao shouYeTouTiao = textList.get(position % textList.size());
            toutiao.setText(shouYeTouTiao.getHeadtitle());
            final String url = shouYeTouTiao.getUrl();
            // The page view is added to the container and returned as its own key, which is why
            // isViewFromObject compares by identity and destroyItem removes that same view.
            container.addView(view);
            toutiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A headline with an empty link does nothing on click.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, Activity_WebView.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Row adapter for the activity and discount lists. Type 1 inflates the huodong row and type 2
     * the guanggao row, and both layouts must contain huodong_iv_img. Only these two values
     * inflate a layout.
     */
    class HuoDongAdapter extends BaseAdapter {
        private Context context;
        private List<ShouYeBanner> list;
        private BitmapUtils bUtils;
        private int type;

        public HuoDongAdapter(Context context, List<ShouYeBanner> list, int tipe) {
            super();
            this.context = context;
            this.list = list;
            this.type = tipe;
            // Uses its own loader, with R.drawable.morendatu as the failure image instead of the
            // fragment's default.
            bUtils = new BitmapUtils(context);
            bUtils.configDefaultLoadFailedImage(R.drawable.morendatu);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the recycled row's tag, so findViewById runs only when a
            // row is first inflated.
            ViewHoler holer = null;
            if (convertView == null) {
                if (type == 1) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_shouye_huodong_item, null);
                } else if (type == 2) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_shouye_guanggao_item, null);
                }
                holer = new ViewHoler();
                holer.iv_img = convertView.findViewById(R.id.huodong_iv_img);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            ShouYeBanner shouYeBanner = list.get(position);
            String imgurl = shouYeBanner.getImgurl();
            if (!TextUtils.isEmpty(imgurl)) {
                bUtils.display(holer.iv_img, imgurl);
            }
            final String linkurl = shouYeBanner.getLinkurl();
            // The click listener is set on every bind, so a recycled row always opens the link of
            // the item it currently shows; an empty link does nothing.
            holer.iv_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(linkurl)) {
                        FunctionTool.functionjump(context, linkurl);
                    }
                }
            });
            return convertView;
        }

        class ViewHoler {
            ImageView iv_img;
        }
    }

    /**
     * mobile and customer are read from preferences in onClick before kefuInfo runs; nickname and
     * portrait are filled from its response.
     */
    String mobile, customer, nickname, portrait;

    /**
     * Posts the customer code to GetPortraitToUser. On code 0 it opens Activity_Chat as a C2C chat
     * with the returned nickname and portrait, the customer code and panduan 1. Any other code
     * shows the server's "msg" text in a toast.
     */
    public void kefuInfo(String id) {
        HashMap<String, Object> infomap = new HashMap<String, Object>();
        infomap.put("code", id);

        NetworkUtils.sendPostRequest("https://api.shop.example/Api/Communication/GetPortraitToUser", infomap, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                String json = new String(result);
                Log.i("GetPortraitToUser", json);
                // Both the chat intent and the toasts need the activity, so a detached fragment
                // drops the response.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        nickname = data.getString("nickname");
                        portrait = data.getString("portrait");


                        Intent intent = new Intent(getActivity(), Activity_Chat.class);
                        intent.putExtra("chatType", Activity_Chat.CHATTYPE_C2C);
                        intent.putExtra("name", nickname);
                        intent.putExtra("portrait", portrait);
                        intent.putExtra("customer", customer);
                        intent.putExtra("panduan", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                // Unlike the other failure callbacks, this one shows the toast without checking
                // the fail flag.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
