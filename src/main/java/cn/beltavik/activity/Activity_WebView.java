/*
 * Opens the page from the "url" extra once a token cookie is set. A saved mobile triggers a token
 * request whose access_token becomes the cookie value; otherwise the cookie carries an empty
 * token. JavaScript is on and a JsObject is reachable from page scripts as twapp.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.beltavik.R;
import cn.beltavik.Tools.JsObject;
import cn.beltavik.Tools.NetworkUtils;

/** Shows the H5 page of the extra "url" with the login token cookie and the twapp JavaScript bridge. */
public class Activity_WebView extends BaseActivity {
	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = findViewById(R.id.webView);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.addJavascriptInterface(new JsObject(this), "twapp");
		CookieSyncManager.createInstance(this);
		// Session cookies from earlier pages are cleared before the new token cookie is written.
		CookieManager.getInstance().removeSessionCookie();
		url = getIntent().getStringExtra("url");
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			load("");
		} else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
					new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							try {
								JSONObject jsonObject = new JSONObject(new String(result));
								// If the answer is not code 0, fails to parse, or the request
								// fails, load is never called and the page stays blank.
								if (jsonObject.getInt("code") == 0) {
									load(jsonObject.getJSONObject("data").getString("access_token"));
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
						}
					});
		}
	}

	private void load(String token) {
		// The cookie is scoped to the page URL, and sync runs before loadUrl so the first request
		// carries it.
		CookieManager.getInstance().setCookie(url, "token=" + token);
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(url);
	}
}
