/*
 * Shows a product page from a url argument inside a WebView, adding an access-token cookie before
 * the page loads. onCreateView reads url from the arguments. onViewCreated finds the views,
 * resolves the outer scroll view, wires touch handling and drops session cookies. onResume sets
 * the cookie, using a token fetched with the stored mobile number when one exists, then enables
 * JavaScript, adds the bridge and calls getRespStatus. getRespStatus sends a HEAD request on a
 * worker thread and posts either loadUrl or the failure view back through handler.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.beltavik.R;
import cn.beltavik.Tools.JsObject;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.Shop_JieShao_Scrollview;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情介绍界面
 */

public class ShopJieShaoWebView extends Fragment {

    private WebView mWebView;
    /**
     * Taken from the "url" argument; stays null without arguments, and then onResume loads
     * nothing.
     */
    private String url;
    /**
     * Failure layout shown in place of the WebView after a 404 or an I/O error.
     */
    LinearLayout web_fail;
    /**
     * Bound to the Looper of the thread that builds the fragment; getRespStatus uses it to get
     * back to that thread to touch the views.
     */
    private Handler handler = new Handler();
    /**
     * Outer scroll container whose touch interception the WebView switches. It is given to the
     * constructor or looked up in onViewCreated.
     */
    private Shop_JieShao_Scrollview scrollView;

    /**
     * When the framework re-creates the fragment it uses this constructor, so scrollView starts
     * null and comes from the activity lookup.
     */
    public ShopJieShaoWebView() {
    }

    public ShopJieShaoWebView(Shop_JieShao_Scrollview jieShao_scrollview) {
        scrollView = jieShao_scrollview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shopjieshao, null);

        // The url must be in the arguments before the view is created, because onResume reads it
        // from the field.
        Bundle b=getArguments();
        if (b!=null){
            url=b.getString("url");
        }

        return v;
    }

    /**
     * 检查页面状态，404 时显示失败页面，否则载入页面
     */
    private void getRespStatus(final String url) {
        // The HEAD request runs on its own thread because Android forbids network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // HEAD gets the status line without downloading the page body.
                    HttpHead request = new HttpHead(url);
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpResponse response = httpClient.execute(request);
                    // Only 404 counts as failure; any other status, such as 500, still goes on to
                    // loadUrl.
                    if (response.getStatusLine().getStatusCode() == 404) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                web_fail.setVisibility(View.VISIBLE);
                                mWebView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted because the WebView may only be used from the thread that
                                // owns its views.
                                mWebView.loadUrl(url);
                            }
                        });
                    }
                } catch (IOException e) {
                    // Any IOException, such as an unreachable host, shows the failure layout.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            web_fail.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 载入 H5
        mWebView = view.findViewById(R.id.webView);
        web_fail = view.findViewById(R.id.web_fail);
        // Needs the host activity's layout to contain activity_shopdetail_scrollview when no
        // scroll view was passed in.
        if (scrollView == null) {
            scrollView = getActivity().findViewById(R.id.activity_shopdetail_scrollview);
        }

        mWebView.setFocusable(false);

        // Returning false lets the WebView still handle every event. On ACTION_UP the parent is
        // asked not to intercept; any other action lets it intercept again.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // createInstance must come before getInstance. removeSessionCookie drops cookies that have
        // no expiry, so a new view does not reuse a session cookie left by an earlier one.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)){
            // mobile is empty when the "accessToken" preferences have none stored, which selects
            // the branch without a token request.
            SharedPreferences sp = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
            String mobile = sp.getString("mobile", "");

            if (TextUtils.isEmpty(mobile)) {
                CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                // The cookie is set for the page url and synced before getRespStatus, so it is in
                // place when loadUrl runs.
                cookieManager.setCookie(url, "token=");
                CookieSyncManager.getInstance().sync();

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.setWebChromeClient(new WebChromeClient());
                // Exposes JsObject to the page's scripts as "twapp"; JavaScript is turned on first
                // so scripts can use it.
                mWebView.addJavascriptInterface(new JsObject(getActivity()), "twapp");

                getRespStatus(url);

            }else {
                // Asks the server for an access token, using the stored mobile number as the
                // username.
                HashMap<String, Object> params = new HashMap<>();
                params.put("username", mobile);
                NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", params, new NetworkUtils.JsonCallBack() {
                    @Override
                    public void getDataFail(boolean isNetworkError) {
                        // Request failure shows the failure layout instead of trying to load the
                        // page.
                        web_fail.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                    }

                    @Override
                    public void getData(byte[] data) {
                        String s = new String(data);
                        // A body that fails to parse, or lacks a field, ends in the catch; the
                        // page is then not loaded and no failure view is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // With a nonzero code the WebView stays unloaded and the failure
                            // layout stays hidden.
                            if (code == 0) {
                                JSONObject datainfo = jsonObject.getJSONObject("data");
                                String token = datainfo.getString("access_token");

                                // The reply may come after detach; the cookie manager and JsObject
                                // both need the activity.
                                if (getActivity() != null) {
                                    CookieSyncManager.createInstance(getActivity());
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    // The fetched token goes in as the cookie value for the page
                                    // url, so the HEAD probe and the later loadUrl happen after it
                                    // is set.
                                    cookieManager.setCookie(url, "token=" + token);
                                    CookieSyncManager.getInstance().sync();

                                    mWebView.getSettings().setJavaScriptEnabled(true);
                                    mWebView.setWebViewClient(new WebViewClient());
                                    mWebView.setWebChromeClient(new WebChromeClient());
                                    mWebView.addJavascriptInterface(new JsObject(getActivity()), "twapp");

                                    getRespStatus(url);
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
            }
        }
    }
}
