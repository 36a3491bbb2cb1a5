/*
 * Sets up the app's libraries once per process: the LitePal database, the WeChat API, push
 * registration and the TIM instant-messaging SDK, followed by a TIM login through TIMLoginUtils.
 */
package cn.beltavik.activity;

import android.app.Application;

import cn.beltavik.Tools.TIMLoginUtils;

import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.litepal.LitePalApplication;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		LitePalApplication.initialize(this);
		IWXAPI api = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");

		// 信鸽推送注册
		XGPushManager.registerPush(getApplicationContext());
		// getInstance returns null until this line has run in onCreate.
		instance = this;

		// TIM
		TIMManager.getInstance().init(getApplicationContext(),
				0, String.valueOf(0));
		TIMManager.getInstance().setRefreshLiistener(new TIMRefreshListener() {
			@Override
			public void onRefresh() {

			}

		});
		// 腾讯IM登录
		TIMLoginUtils loginUtils = new TIMLoginUtils(getApplicationContext());
		// Login comes after TIM init and the refresh listener are set up.
		loginUtils.login();
	}

	boolean bSDKInited = false;

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

}
