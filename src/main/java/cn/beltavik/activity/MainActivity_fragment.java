/*
 * Hosts the shop's five tab pages as fragments and switches between them from a radio group of tab
 * buttons, hiding the other four and showing the chosen one. At startup it checks for updates,
 * turns on analytics encryption and push, and saves the push registration id. Intent extras,
 * activity results and the public show methods pick a tab by checking its radio button, which goes
 * through onCheckedChanged. A double press of Back clears saved guest likes and ends the process.
 * Custom push messages are copied into MessageInfo records and saved on the main thread.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.DateFormatUtils;
import cn.beltavik.Tools.Version;
import cn.beltavik.fragment.FaXian_Fragment;
import cn.beltavik.fragment.FenLei_Fragment;
import cn.beltavik.fragment.GouWuChe_Fragment;
import cn.beltavik.fragment.ShouYe_Fragment;
import cn.beltavik.fragment.WoDe_Fragment;
import cn.beltavik.model.MessageInfo;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

public class MainActivity_fragment extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	RadioGroup radiogroup;
	RadioButton fenlei, faxian, wode, shouye, gouwuche;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Static, so every instance of this activity shares the same five fragments; each is added to
	 * R.id.pager at most once, and isAdded() in onCheckedChanged decides between adding and only
	 * showing it.
	 */
	public final static ShouYe_Fragment bo1 = new ShouYe_Fragment();
	public final static FenLei_Fragment bo2 = new FenLei_Fragment();
	public final static FaXian_Fragment bo3 = new FaXian_Fragment();
	public final static GouWuChe_Fragment bo4 = new GouWuChe_Fragment();
	public final static WoDe_Fragment bo5 = new WoDe_Fragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 各页碎片是静态的bo1~bo5，由下面重新添加，不从保存的状态恢复另一份
		super.onCreate(null);
		setContentView(R.layout.viewpager);
		// 友盟自动更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		AnalyticsConfig.enableEncrypt(true);
		// 友盟推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		// messageHandler is a field initializer, so it is already set when onCreate runs.
		mPushAgent.setMessageHandler(messageHandler);

		radiogroup = findViewById(R.id.radiogroup);
		fenlei = findViewById(R.id.fenlei);
		faxian = findViewById(R.id.faxian);
		wode = findViewById(R.id.wode);
		shouye = findViewById(R.id.shouye);
		gouwuche = findViewById(R.id.gouwuche);

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// 将当前的碎片添加到Activity布局的一个容器中
		fragmentTransaction.add(R.id.pager, bo1).commit();
		// The listener is set after the first page is added, so that add does not pass through
		// onCheckedChanged.
		radiogroup.setOnCheckedChangeListener(this);

		// Stored under "device_token" in the "accessToken" preferences, the same file whose
		// "mobile" entry the push handler reads.
		String device_token = UmengRegistrar.getRegistrationId(this);
		SharedPreferences sp = getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("device_token", device_token);
		editor.commit();
		Log.i("token", device_token);
		new Version(MainActivity_fragment.this).update();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Intent intent = getIntent();
		// The defaults -2 and -1 match neither test, so an intent without these extras leaves the
		// tab as it is; either "tiaozhuan" 1 or "denglu" 2 selects the home tab.
		int tiao = intent.getIntExtra("tiaozhuan", -2);
		int deng = intent.getIntExtra("denglu", -1);
		if (tiao == 1) {
			shouye.setChecked(true);
		}
		if (deng == 2) {
			shouye.setChecked(true);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 让onResume中的getIntent拿到新的Intent
		setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Checking a button fires onCheckedChanged only when its state changes, so calling this on the
	 * tab already shown does nothing.
	 */
	public void showFenLei() {
		fenlei.setChecked(true);
	}

	public void showFaXian() {
		faxian.setChecked(true);
	}

	public void showShouYe() {
		shouye.setChecked(true);
	}

	/**
	 * Back presses closer together than waitTime milliseconds exit; touchTime holds the time of
	 * the last press that showed the toast.
	 */
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			// For example, a press at 10000 ms gives 10000 - 0 >= 2000, so the toast shows and
			// touchTime becomes 10000; a press at 11500 gives 1500 < 2000 and the app exits.
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(MainActivity_fragment.this, "再按一次退出示例商城",
						Toast.LENGTH_SHORT).show();
				touchTime = currentTime;
			} else {

				// Guest likes are cleared to an empty string before the process ends.
				SharedPreferences sp = getSharedPreferences("guestlike",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("likes", "");
				edit.commit();

				System.exit(0);
			}
			// Back is consumed in both branches, so the first press never finishes the activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled: a "jiemian" value of 1 selects the home tab, 4 selects
		// the cart, and any other value leaves the tab unchanged.
		if (resultCode == 1) {
			int page = data.getIntExtra("jiemian", -1);
			if (page == 1) {
				shouye.setChecked(true);

			} else if (page == 4) {
				gouwuche.setChecked(true);
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A committed transaction cannot be reused, so each tab change begins a new one.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		switch (checkedId) {
		// Each case follows the same pattern: if the chosen fragment is added, hide the other four
		// and show it; if not, add it to R.id.pager in the same transaction.
		case R.id.shouye:
			if (bo1.isAdded()) {
				fragmentTransaction.hide(bo2).hide(bo3)
						.hide(bo4).hide(bo5)
						.show(bo1).commit();// 隐藏其他种类的fragment
			} else {
				fragmentTransaction.add(R.id.pager, bo1)
						.show(bo1).hide(bo2)
						.hide(bo3).hide(bo4)
						.hide(bo5).commit();
			}
			break;
		case R.id.fenlei:

			if (bo2.isAdded()) {// 判断Fragment是否已被添加
				fragmentTransaction.hide(bo1).hide(bo3)
						.hide(bo4).hide(bo5)
						.show(bo2).commit();// 隐藏其他种类的fragment
			} else {
				fragmentTransaction.add(R.id.pager, bo2)
						.show(bo2).hide(bo5)
						.hide(bo1).hide(bo3)
						.hide(bo4).commit();
			}
			break;

		case R.id.faxian:
			if (bo3.isAdded()) {// 判断Fragment是否已被添加
				fragmentTransaction.hide(bo1).hide(bo2)
						.hide(bo4).hide(bo5)
						.show(bo3).commit();// 隐藏其他种类的fragment
			} else {
				fragmentTransaction.add(R.id.pager, bo3)
						.hide(bo1).hide(bo2)
						.hide(bo5).hide(bo4)
						.show(bo3).commit();
			}
			break;
		case R.id.gouwuche:
			if (bo4.isAdded()) {// 判断Fragment是否已被添加
				fragmentTransaction.hide(bo1).hide(bo2)
						.hide(bo3).hide(bo5)
						.show(bo4).commit();// 隐藏其他种类的fragment
			} else {
				fragmentTransaction.add(R.id.pager, bo4)
						.hide(bo1).hide(bo2)
						.hide(bo5).hide(bo3)
						.show(bo4).commit();
			}
			break;
		case R.id.wode:
			if (bo5.isAdded()) {// 判断Fragment是否已被添加
				fragmentTransaction.hide(bo1).hide(bo2)
						.hide(bo3).hide(bo4)
						.show(bo5).commit();

			} else {
				fragmentTransaction.add(R.id.pager, bo5)
						.hide(bo1).hide(bo2)
						.hide(bo4).hide(bo3)
						.show(bo5).commit();
			}
			break;

		}

	}

	/**
	 * Receives custom push messages; the registration in onCreate connects it to the push agent.
	 */
	UmengMessageHandler messageHandler = new UmengMessageHandler() {
		/**
		 * 自定义消息的回调方法
		 */
		@Override
		public void dealWithCustomMessage(final Context context,
				final UMessage msg) {
			// Posting to the main looper makes the tracking and saving below run on the UI thread.
			new Handler(getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					// 对自定义消息的处理方式，点击或者忽略
					boolean isClickOrDismissed = true;
					if (isClickOrDismissed) {
						// 自定义消息的点击统计
						UTrack.getInstance(getApplicationContext())
								.trackMsgClick(msg);
					} else {
						// 自定义消息的忽略统计
						UTrack.getInstance(getApplicationContext())
								.trackMsgDismissed(msg);
					}
					// With no extra map, nothing is saved, not even the message text.
					Map<String, String> extra = msg.extra;
					if (extra != null) {
						MessageInfo mess = new MessageInfo();
						Set<String> keySet = extra.keySet();
						// Only these five keys are copied; other keys are ignored, and a missing
						// key leaves its field unset.
						for (String key : keySet) {
							if (key.equals("messageId")) {
								String messageId = extra.get(key);
								mess.setMessageId(messageId);
							}
							if (key.equals("title")) {
								String title = extra.get(key);
								mess.setTitle(title);
							}
							if (key.equals("type")) {
								String type = extra.get(key);
								mess.setType(type);
							}
							if (key.equals("imageurs")) {
								String imageurs = extra.get(key);
								mess.setImageurs(imageurs);
							}
							if (key.equals("link")) {
								String link = extra.get(key);
								mess.setLink(link);
							}
						}
						SharedPreferences share = getSharedPreferences(
								"accessToken", MODE_PRIVATE);
						// The account is the saved mobile number, or "" when no user is logged in.
						String mobile = share.getString("mobile", "");
						mess.setAccount(mobile);
						// Milliseconds are divided by 1000 so the time passed to the formatter is
						// in seconds.
						String dayTime = DateFormatUtils.format(Calendar
								.getInstance().getTimeInMillis() / 1000,
								DateFormatUtils.dfYMdHm);
						mess.setDayTime(dayTime);
						mess.setText(msg.text);
						// save() is called once per message, after every field has been set.
						mess.save();
					}
				}
			});
		}
	};
}
