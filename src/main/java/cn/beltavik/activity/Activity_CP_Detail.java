/*
 * Shows a recipe detail page in a WebView for the dishescode passed in the launching Intent, with
 * a back button and a back-to-top button that fades in and out with the scroll position. onCreate
 * clears session cookies and then calls setCookie. When no mobile number is stored, setCookie
 * writes a bare token= cookie. Otherwise it first posts the number to the token endpoint and
 * writes the returned access_token into the page's cookie. Both branches enable JavaScript, attach
 * the JsObject bridge as twapp and end in getRespStatus, which probes the URL off the main thread
 * and, through handler, either loads the page or shows the failure layout.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.beltavik.R;
import cn.beltavik.Tools.JsObject;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.Shop_JieShao_Scrollview;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CP_Detail extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * activity_shopxiangqing_crollview_top is the back-to-top button that the scroll listener
     * shows and hides.
     */
    private ImageView iv_back, iv_fenxiang, activity_shopxiangqing_crollview_top;
    private String url;
    private Shop_JieShao_Scrollview activity_shopdetail_scrollview;
    /**
     * Guards the fade-in: while true, the next scroll to half the screen height plays top_alpha;
     * it is reset each time the scroll drops back below that point.
     */
    private boolean topAlphashow = true;
    /**
     * Guards the fade-out: set to true on every scroll event at or past the threshold, and cleared
     * once top_alpha1 has played on an upward scroll below it.
     */
    private boolean topAlphadissmiss = true;
    /**
     * Taken from the Intent extra and appended to the page URL; url stays null when it is missing
     * or empty.
     */
    private String dishescode;
    RelativeLayout rl_all;
    LinearLayout web_fail;
    SHARE_MEDIA platform;
    UMImage image;
    /**
     * Created on the main thread together with the activity, so Runnables posted from the
     * getRespStatus worker run on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler();
    private UMShareAPI mShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caipuxiangqing);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_fenxiang = findViewById(R.id.iv_fenxiang);
        iv_fenxiang.setOnClickListener(this);
        webView = findViewById(R.id.webView);
        web_fail = findViewById(R.id.web_fail);
        rl_all = findViewById(R.id.rl_all);
        activity_shopxiangqing_crollview_top = findViewById(R.id.activity_shopxiangqing_crollview_top);
        activity_shopxiangqing_crollview_top.setOnClickListener(this);
        activity_shopdetail_scrollview = (Shop_JieShao_Scrollview) findViewById(R.id.activity_shopdetail_scrollview);
        // Starts cookie syncing and drops session cookies, so earlier session cookies do not reach
        // the page before setCookie writes the token cookie.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        dishescode = getIntent().getStringExtra("dishescode");
        // Without a dishescode neither setCookie nor getRespStatus runs, so the WebView never
        // loads anything.
        if (!TextUtils.isEmpty(dishescode)) {
            url = "https://h5.shop.example/mobile/cookbook/cookbookinfo?dishescode=" + dishescode;
            setCookie();
        }
        // Screen height in pixels; half of it is the scroll threshold, e.g. 1920 px gives 960 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;
        activity_shopdetail_scrollview.setScrollViewListener(new Shop_JieShao_Scrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(Shop_JieShao_Scrollview scrollView, int x, int y, int oldx, int oldy) {
                if (y >= screenHeigh / 2) {// 滑到这个位置了
                    topAlphadissmiss = true;// 是否出现这个标志位true
                    // Plays the fade-in only on the first event past the threshold; later events
                    // only keep the button visible.
                    if (topAlphashow) {
                        Animation animation = AnimationUtils.loadAnimation(Activity_CP_Detail.this, R.anim.top_alpha);
                        activity_shopxiangqing_crollview_top.startAnimation(animation);
                        topAlphashow = false;
                    }
                    activity_shopxiangqing_crollview_top.setVisibility(View.VISIBLE);
                } else {
                    topAlphashow = true;
                    if (topAlphadissmiss) {
                        // The fade-out plays only when scrolling upward (y smaller than oldy),
                        // e.g. from y=1000 to y=900 on a 1920 px screen; a downward event below
                        // the threshold leaves topAlphadissmiss set for a later upward one.
                        if (y < oldy) {
                            Animation animation = AnimationUtils.loadAnimation(Activity_CP_Detail.this, R.anim.top_alpha1);
                            activity_shopxiangqing_crollview_top.startAnimation(animation);
                            topAlphadissmiss = false;
                        }
                    }
                    activity_shopxiangqing_crollview_top.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Sends a HEAD request on a new thread, so the network call stays off the UI thread, then
     * posts the outcome back through handler.
     */
    private void getRespStatus(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // HEAD returns only the status line and headers, enough to check the page
                    // before the WebView loads it.
                    HttpHead httpRequest = new HttpHead(url);
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpResponse httpResponse = httpClient.execute(httpRequest);
                    // Only 404 counts as failure; any other status, 500 included, goes on to
                    // loadUrl.
                    if (httpResponse.getStatusLine().getStatusCode() == 404) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                web_fail.setVisibility(View.VISIBLE);
                                rl_all.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(url);
                            }
                        });
                    }
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            web_fail.setVisibility(View.VISIBLE);
                            rl_all.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.activity_shopxiangqing_crollview_top:
                // Scrolls the custom scroll view back to its top; the button then hides via the
                // scroll listener.
                activity_shopdetail_scrollview.fullScroll(View.FOCUS_UP);
                break;


        }
    }



    /**
     * Prepares the WebView and cookie for url, then starts the status check; it must run after url
     * is built, since both the cookie and the request use it.
     */
    private void setCookie() {
        // The mobile number saved in the accessToken preferences; an empty value means no
        // logged-in user.
        String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url,
                    "token=");
            CookieSyncManager.getInstance().sync();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.addJavascriptInterface(new JsObject(this), "twapp");
            getRespStatus(url);
        } else {
            // Exchanges the stored mobile number for an access token before the page is opened.
            HashMap<String, Object> map = new HashMap<>();
            map.put("username", mobile);
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken",
                    map, new NetworkUtils.JsonCallBack() {
                        @Override
                        public void getData(byte[] result) {
                            String json = new String(result);

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // With a non-zero code, nothing further happens: the page is
                                // neither loaded nor replaced by the failure layout.
                                if (code == 0) {
                                    String access_token = jsonObject.getJSONObject("data")
                                            .getString("access_token");
                                    // Same WebView setup as the branch without a mobile number,
                                    // but the cookie carries the access token the server returned.
                                    CookieSyncManager.createInstance(Activity_CP_Detail.this);
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setCookie(url,
                                            "token=" + access_token);
                                    CookieSyncManager.getInstance().sync();
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.setWebViewClient(new WebViewClient());
                                    webView.setWebChromeClient(new WebChromeClient());
                                    webView.addJavascriptInterface(new JsObject(Activity_CP_Detail.this), "twapp");
                                    getRespStatus(url);

                                }
                            } catch (JSONException e) {
                            }


                        }

                        @Override
                        public void getDataFail(boolean fail) {
                            web_fail.setVisibility(View.VISIBLE);
                            rl_all.setVisibility(View.GONE);
                        }
                    });
        }






    }
}
