/*
 * Robolectric tests that drive the wallet screens (balance, coins, points, display points,
 * coupons, top-up, withdrawal, phone top-up and photo upload) against the stub backend inherited
 * from BackendTest. Each test signs in, seeds records on the returned user object with
 * StubServer.post, builds an activity and waits for its lists or toasts to settle. It then checks
 * view text, the next started intent or the result, and server totals. The user JSONObject is
 * shared state: the backend appends payments, presents and imagestores to it, and the tests read
 * them back.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.OrderApi;
import backend.StubServer;
import backend.WalletApi;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.activity.Activity_AddPhoto;
import cn.beltavik.activity.Activity_ChongZhi;
import cn.beltavik.activity.Activity_ExchangedJiFen;
import cn.beltavik.activity.Activity_Enjoy_Youli;
import cn.beltavik.activity.Activity_HuaFei;
import cn.beltavik.activity.Activity_JFSC;
import cn.beltavik.activity.Activity_Qiandao_Guize;
import cn.beltavik.activity.Activity_TiXian;
import cn.beltavik.activity.Activity_Wode_Huobi;
import cn.beltavik.activity.Activity_Wode_Jifen;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Wode_balance;
import cn.beltavik.activity.Activity_ZhanShiDian;
import cn.beltavik.model.WoDe_KaQuan;

import com.unionpay.UPPayAssistEx;

public class WalletTest extends BackendTest {
	/**
	 * The one account every test signs in as; it is also the key under which the stub server's
	 * outbox holds the SMS code.
	 */
	private static final String MOBILE = "13800000009";

	/** The root view of a tab of the activity's ViewPager. */
	private static View tab(FragmentActivity a, int position) {
		// The tag follows the FragmentPagerAdapter naming scheme, so the fragment exists only once
		// the pager has created that page. With ViewPager's default of one offscreen page, tab 2
		// is null until the pager moves next to it.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerr + ":" + position).getView();
	}

	/**
	 * Returns the list once its adapter holds exactly count rows, not merely at least that many,
	 * so one extra or missing row keeps the wait going.
	 */
	private static ListView rowsOf(View tab, int id, final int count) throws Exception {
		final ListView lv = (ListView) tab.findViewById(id);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	/** Shows a tab of the activity's ViewPager and returns its root view once its list holds count rows. */
	private static View show(FragmentActivity a, int position, int count) throws Exception {
		((ViewPager) a.findViewById(R.id.pagerr)).setCurrentItem(position);
		// The tab is looked up again after the wait rather than kept from before it.
		rowsOf(tab(a, position), R.id.activity_wode_huobi_listview, count);
		return tab(a, position);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * String.valueOf turns "no toast yet" (null) into the text "null", so the comparison keeps
	 * waiting instead of throwing.
	 */
	private static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// Robolectric pops this intent from the queue, so each call sees the next start, and a
		// test calls it once per click.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// The screen is built from the captured intent, so any extras the first screen put on it
		// reach the new activity.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	@Test
	public void balanceShowsItsRecordsAndLoadMoreAddsThePage() throws Exception {
		// Seeds 12 balance records: +100, then eleven of -1, for a total of 100 - 11 = 89.
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 100, "充值");
		for (int i = 0; i < 11; i++) {
			StubServer.post(user, "balance", -1, "消费");
		}
		Activity_Wode_balance a = Robolectric.buildActivity(Activity_Wode_balance.class).setup().get();
		// The first page shows 11 rows for 12 records. Row 0 is not a record, and records run
		// newest first from index 1, so the earliest +100 ends up last.
		ListView all = rowsOf(tab(a, 0), R.id.activity_wode_huobi_listview, 11);
		assertEquals("89.0", text(a, R.id.wode_balance_price));
		View row = all.getAdapter().getView(1, null, all);
		assertEquals("消费", text(row, R.id.activity_balance_adapter_style));
		assertEquals("-1.00", text(row, R.id.activity_balance_adapter_price));

		((PullToRefreshLayout) tab(a, 0).findViewById(R.id.refresh_view)).autoLoad();
		// After loading more, all 12 records plus that extra row give 13 rows, and index 12 holds
		// the +100 posted first.
		all = rowsOf(tab(a, 0), R.id.activity_wode_huobi_listview, 13);
		assertEquals("+100.00", text(all.getAdapter().getView(12, null, all), R.id.activity_balance_adapter_price));
		// The income tab holds the single +100 record plus the extra row.
		rowsOf(tab(a, 1), R.id.activity_wode_huobi_listview, 2);

		a.findViewById(R.id.wode_balance_tixian).performClick();
		// The withdrawal screen gets the current balance text as its "yue" extra.
		assertEquals("89.0", shadowOf(a).getNextStartedActivity().getStringExtra("yue"));
	}

	@Test
	public void balanceTabsLoadTheNextPageAfterAFailureOrAnExpiredToken() throws Exception {
		JSONObject user = signIn(MOBILE);
		// Seeds 22 records: 11 income and 11 spending.
		for (int i = 0; i < 11; i++) {
			StubServer.post(user, "balance", 2, "充值");
			StubServer.post(user, "balance", -1, "消费");
		}
		Activity_Wode_balance a = Robolectric.buildActivity(Activity_Wode_balance.class).setup().get();
		View all = show(a, 0, 11);
		// The neighbouring tab's first page is awaited too, so its request has also finished
		// before the load-more sequence runs.
		rowsOf(tab(a, 1), R.id.activity_wode_huobi_listview, 11);
		// The all tab holds 22 records, so one more page of 10 gives 21 rows and not all of them.
		// Income and spending hold 11 each, so they reach 12.
		loadMoreAfterAFailureAndAnExpiredToken(all, R.id.activity_wode_huobi_listview, 21);
		View income = show(a, 1, 11);
		rowsOf(tab(a, 2), R.id.activity_wode_huobi_listview, 11);
		loadMoreAfterAFailureAndAnExpiredToken(income, R.id.activity_wode_huobi_listview, 12);
		loadMoreAfterAFailureAndAnExpiredToken(show(a, 2, 11), R.id.activity_wode_huobi_listview, 12);
	}

	@Test
	public void pointsAndDisplayPointsSpendingLoadTheNextPageAndLogNoToken() throws Exception {
		// Points get 12 records (+20 and eleven -1), and display points get 12 (+100 and eleven
		// -1).
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "integral", 20, "购物奖励");
		StubServer.post(user, "display", 100, "展示奖励");
		for (int i = 0; i < 11; i++) {
			StubServer.post(user, "integral", -1, "积分兑换");
			StubServer.post(user, "display", -1, "话费充值");
		}
		Activity_Wode_Jifen j = Robolectric.buildActivity(Activity_Wode_Jifen.class).setup().get();
		rowsOf(tab(j, 0), R.id.activity_wode_huobi_listview, 11);
		rowsOf(tab(j, 1), R.id.activity_wode_huobi_listview, 2);
		loadMoreAfterAFailureAndAnExpiredToken(show(j, 2, 11), R.id.activity_wode_huobi_listview, 12);

		Activity_ZhanShiDian z = Robolectric.buildActivity(Activity_ZhanShiDian.class).setup().get();
		// On the display screen the income tab shows one row for one record, with no extra row.
		// Its other tabs likewise count records only: 10 on the first page, then 12 and 11.
		rowsOf(tab(z, 1), R.id.activity_wode_huobi_listview, 1);
		loadMoreAfterAFailureAndAnExpiredToken(show(z, 0, 10), R.id.activity_wode_huobi_listview, 12);
		View spending = show(z, 2, 10);
		// The log is cleared just before the last load so the check below covers only that
		// sequence.
		ShadowLog.clear();
		loadMoreAfterAFailureAndAnExpiredToken(spending, R.id.activity_wode_huobi_listview, 11);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// No log line may contain the session token.
			assertFalse(item.msg, item.msg.contains(user.getString("token")));
		}
	}

	@Test
	public void leavingWalletScreensBeforeTheirAnswersArriveCrashesNothing() throws Exception {
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 100, "充值");
		StubServer.post(user, "display", 100, "展示奖励");
		StubServer.post(user, "display", -1, "话费充值");
		// both tabs' tokens have expired by the time the screen is left: each asks again
		expireNextTokens(2);
		ActivityController<Activity_Wode_balance> b = Robolectric.buildActivity(Activity_Wode_balance.class).setup();
		// The balance screen is torn down before its answer arrives. The wait below shows the
		// answer is still applied to the destroyed activity without a crash.
		b.pause().stop().destroy();
		waitFor(() -> "100.0".equals(text(b.get(), R.id.wode_balance_price)));

		ActivityController<Activity_ZhanShiDian> z = Robolectric.buildActivity(Activity_ZhanShiDian.class).setup();
		rowsOf(tab(z.get(), 0), R.id.activity_wode_huobi_listview, 2);
		rowsOf(tab(z.get(), 1), R.id.activity_wode_huobi_listview, 1);
		ShadowLog.clear();
		((ViewPager) z.get().findViewById(R.id.pagerr)).setCurrentItem(2);
		z.pause().stop().destroy();
		// The wait ends once anything is logged under the tag "rrrss".
		waitFor(() -> !ShadowLog.getLogsForTag("rrrss").isEmpty());
	}

	@Test
	public void topUpAddsToTheBalanceOnlyOncePaid() throws Exception {
		JSONObject user = signIn(MOBILE);
		Activity_Wode_balance b = Robolectric.buildActivity(Activity_Wode_balance.class).setup().get();
		b.findViewById(R.id.wode_banlance_chongzhi).performClick();
		Activity_ChongZhi c = follow(b, Activity_ChongZhi.class);
		// An amount of 0 is refused on the spot with a toast, and no request is made.
		type(c, R.id.chongzhi_price, "0");
		c.findViewById(R.id.btn_pay).performClick();
		assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
		type(c, R.id.chongzhi_price, "50");
		c.findViewById(R.id.btn_pay).performClick();
		// The payment plugin reports a cancel by default, so nothing is credited.
		waitForToast("充值已取消");
		assertEquals(0.0, StubServer.total(user, "balance"), 0);

		// Only now does the payment plugin report the next payment as paid.
		UPPayAssistEx.setNextPaymentPaid(true);
		c.findViewById(R.id.btn_pay).performClick();
		waitForToast("充值成功");
		assertTrue(c.isFinishing());
		JSONArray payments = user.getJSONArray("payments");
		// The balance rises only when the backend is told the last payment, found by its "tn", was
		// paid. A successful client answer alone credits nothing.
		OrderApi.billingPaid(server, payments.getJSONObject(payments.length() - 1).getString("tn"));
		assertEquals(50.0, StubServer.total(user, "balance"), 0);
	}

	@Test
	public void withdrawalWithTheSmsCodeHoldsTheAmount() throws Exception {
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 100, "充值");
		// The withdrawal screen takes the balance from the "yue" extra, not from the server.
		Activity_TiXian t = Robolectric.buildActivity(Activity_TiXian.class, new Intent().putExtra("yue", "100.0")).setup().get();
		t.findViewById(R.id.tixian_fasong).performClick();
		waitForToast("验证码已发送至" + MOBILE);
		type(t, R.id.tixian_username, "张三");
		type(t, R.id.tixian_kahao, "6222020200112233445");
		type(t, R.id.tixian_shenfen, "11010119900101123X");
		type(t, R.id.tixian_price, "30");
		// The SMS code is read straight from the stub server's outbox for this number.
		type(t, R.id.tixian_yanzhengma, server.outbox.get(MOBILE));
		t.findViewById(R.id.tixian_btn_commit).performClick();
		waitForToast("提交成功");
		// The 30 is held at once: 100 - 30 leaves 70, and the request is recorded under presents.
		assertEquals(70.0, StubServer.total(user, "balance"), 0);
		assertEquals(30.0, user.getJSONArray("presents").getJSONObject(0).getDouble("applymoney"), 0);
	}

	@Test
	public void withdrawalAmountTakesAPartialNumberAndAMissingBalance() throws Exception {
		signIn(MOBILE);
		Activity_TiXian t = Robolectric.buildActivity(Activity_TiXian.class, new Intent().putExtra("yue", "20.0")).setup().get();
		// A lone "." or "-" is typed as half-entered input before "25", which exceeds the balance
		// of 20 and triggers the toast.
		for (String partial : new String[] { ".", "-", "25" }) {
			type(t, R.id.tixian_price, partial);
		}
		assertEquals("已超出金额", ShadowToast.getTextOfLatestToast());
		// With an empty "yue" any amount is accepted; typing 5 leaves the field unchanged.
		Activity_TiXian early = Robolectric.buildActivity(Activity_TiXian.class, new Intent().putExtra("yue", "")).setup().get();
		type(early, R.id.tixian_price, "5");
		assertEquals("5", ((EditText) early.findViewById(R.id.tixian_price)).getText().toString());
	}

	@Test
	public void coinsShowTheirCountAndExchangeForPoints() throws Exception {
		JSONObject user = signIn(MOBILE);
		// 30 + 25 = 55 coins; the list has 3 rows, with the newer +25 at index 1.
		StubServer.post(user, "gold", 30, "签到");
		StubServer.post(user, "gold", 25, "购物返币");
		Activity_Wode_Huobi h = Robolectric.buildActivity(Activity_Wode_Huobi.class).setup().get();
		ListView all = rowsOf(tab(h, 0), R.id.activity_wode_huobi_listview, 3);
		assertEquals("55", text(h, R.id.wode_huobi_geshu));
		assertEquals("+25", text(all.getAdapter().getView(1, null, all), R.id.activity_huobi_adapter_price));
		h.findViewById(R.id.wode_huobi_guize).performClick();
		follow(h, Activity_Qiandao_Guize.class);

		h.findViewById(R.id.wode_huobi_huanjifen).performClick();
		Activity_ExchangedJiFen e = follow(h, Activity_ExchangedJiFen.class);
		// With 55 coins the maximum is 5. As traced below, each point costs 10 coins, and 55 / 10
		// rounds down to 5.
		assertEquals("5", text(e, R.id.tv_maxCount));
		// Asking for 6 (more than 5) shows the shortage message in the view rather than a toast.
		type(e, R.id.et_count, "6");
		assertEquals("您的金币数量不足!", text(e, R.id.tv_msg));
		type(e, R.id.et_count, "3");
		waitFor(() -> "3个".equals(text(e, R.id.tv_exchangeCount)));
		e.findViewById(R.id.btn_exchange).performClick();
		waitForToast("兑换成功");
		// Exchanging 3 points spends 3 × 10 = 30 coins: 55 - 30 leaves 25, and the points total
		// becomes 3.
		assertEquals("25", text(e, R.id.tv_goldCount));
		assertEquals(25.0, StubServer.total(user, "gold"), 0);
		assertEquals(3.0, StubServer.total(user, "integral"), 0);
	}

	@Test
	public void exchangeOpensWithoutCoinFiguresAndAClearedAmountExchangesNothing() throws Exception {
		// The exchange screen is opened once before sign-in and without extras; it only has to
		// survive setup.
		Robolectric.buildActivity(Activity_ExchangedJiFen.class).setup();
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "gold", 30, "签到");
		Activity_ExchangedJiFen e = Robolectric.buildActivity(Activity_ExchangedJiFen.class,
				new Intent().putExtra("hbchange", "10").putExtra("hbcount", "30")).setup().get();
		type(e, R.id.et_count, "2");
		waitFor(() -> "2个".equals(text(e, R.id.tv_exchangeCount)));
		type(e, R.id.et_count, "");
		assertFalse(e.findViewById(R.id.btn_exchange).isClickable());
		// performClick still runs the listener on a non-clickable view, so the empty-amount toast
		// is shown and no coins change.
		e.findViewById(R.id.btn_exchange).performClick();
		waitForToast("兑换失败请输入兑换数量");
		assertEquals(30.0, StubServer.total(user, "gold"), 0);
	}

	@Test
	public void pointsShowTheirTotalRecordsAndTheMall() throws Exception {
		JSONObject user = signIn(MOBILE);
		// 20 - 5 gives the total of 15, and the newest record (-5) sits at index 1.
		StubServer.post(user, "integral", 20, "购物奖励");
		StubServer.post(user, "integral", -5, "积分兑换");
		Activity_Wode_Jifen j = Robolectric.buildActivity(Activity_Wode_Jifen.class).setup().get();
		ListView all = rowsOf(tab(j, 0), R.id.activity_wode_huobi_listview, 3);
		assertEquals("15", text(j, R.id.wode_jifen_score));
		assertEquals("-5", text(all.getAdapter().getView(1, null, all), R.id.activity_huobi_adapter_price));
		rowsOf(tab(j, 1), R.id.activity_wode_huobi_listview, 2);
		j.findViewById(R.id.wode_jifen_duili).performClick();
		follow(j, Activity_JFSC.class);
	}

	@Test
	public void couponsAreListedByKindAndOneIsPickedAtCheckout() throws Exception {
		signIn(MOBILE);
		ActivityController<Activity_Wode_Kaquan> c = Robolectric.buildActivity(Activity_Wode_Kaquan.class,
				new Intent().putExtra("type", 1)).setup();
		View all = tab(c.get(), 0);
		// With no coupons the list is hidden and the empty text is shown instead.
		waitFor(() -> all.findViewById(R.id.wode_kaquan_listview).getVisibility() == View.GONE);
		assertEquals("您没有卡券", text(all, R.id.tv_null));

		WalletApi.grantCoupon(server, MOBILE, 10, 100, 30);
		WalletApi.grantCoupon(server, MOBILE, 5, 0, 30);
		WalletApi.grantCoupon(server, MOBILE, 8, 50, -1);
		// Pausing and resuming makes the screen load again, now with the three granted coupons in
		// the first tab and one of them in the second.
		c.pause().resume();
		ListView lv = rowsOf(all, R.id.wode_kaquan_listview, 3);
		assertEquals(View.VISIBLE, lv.getVisibility());
		rowsOf(tab(c.get(), 1), R.id.wode_kaquan_listview, 1);

		WoDe_KaQuan usable = new WoDe_KaQuan();
		usable.setCouponvalue(10);
		usable.setDetailedcode("CP0001");
		ArrayList<WoDe_KaQuan> list = new ArrayList<WoDe_KaQuan>();
		list.add(usable);
		Activity_Wode_Kaquan pick = Robolectric.buildActivity(Activity_Wode_Kaquan.class,
				new Intent().putExtra("type", 2).putExtra("kaquan", list)).setup().get();
		ListView picks = rowsOf(tab(pick, 0), R.id.wode_kaquan_listview, 1);
		picks.getAdapter().getView(0, null, picks).findViewById(R.id.wode_kaquan_backg).performClick();
		// Tapping a coupon returns result code 3 with its code and value to the caller.
		assertEquals(3, shadowOf(pick).getResultCode());
		assertEquals("CP0001", shadowOf(pick).getResultIntent().getStringExtra("couponcode"));
		assertEquals(10.0, shadowOf(pick).getResultIntent().getDoubleExtra("couponvalue", 0), 0);
	}

	@Test
	public void displayPointsPayAPhoneTopUpAndPhotosAreSubmitted() throws Exception {
		JSONObject user = signIn(MOBILE);
		// 100 - 10 = 90 display points across 11 records: 10 on the first page, and 11 after
		// loading more.
		StubServer.post(user, "display", 100, "展示奖励");
		for (int i = 0; i < 10; i++) {
			StubServer.post(user, "display", -1, "话费充值");
		}
		ActivityController<Activity_ZhanShiDian> screen = Robolectric.buildActivity(Activity_ZhanShiDian.class).setup();
		Activity_ZhanShiDian z = screen.get();
		waitFor(() -> "90".equals(text(z, R.id.zsd_price)));
		rowsOf(tab(z, 0), R.id.activity_wode_huobi_listview, 10);
		((PullToRefreshLayout) tab(z, 0).findViewById(R.id.refresh_view)).autoLoad();
		rowsOf(tab(z, 0), R.id.activity_wode_huobi_listview, 11);

		z.findViewById(R.id.zsd_huafei).performClick();
		Activity_HuaFei h = follow(z, Activity_HuaFei.class);
		// Ten digits are rejected as a phone number; the eleven-digit one below is accepted.
		type(h, R.id.huafei_edt, "1390000111");
		h.findViewById(R.id.huafei30).performClick();
		assertEquals("请正确输入号码", ShadowToast.getTextOfLatestToast());
		type(h, R.id.huafei_edt, "13900001111");
		// The 100 tier exceeds the 90 points held; the 30 tier succeeds and leaves 60.
		h.findViewById(R.id.huafei100).performClick();
		waitForToast("展示点不足");
		h.findViewById(R.id.huafei30).performClick();
		waitForToast("充值成功");
		assertEquals(60.0, StubServer.total(user, "display"), 0);
		// The shown total refreshes only when the screen resumes.
		screen.pause().resume();
		waitFor(() -> "60".equals(text(z, R.id.zsd_price)));

		z.findViewById(R.id.zsd_xj).performClick();
		Activity_AddPhoto p = follow(z, Activity_AddPhoto.class);
		File photo = new File(app().getCacheDir(), "shop.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		p.findViewById(R.id.btn_pick_photo).performClick();
		// The picker's started intent is answered with a file URI for the three-byte photo, as the
		// gallery would answer.
		shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		// The send button counts the selected photos.
		assertEquals("提交(1)", text(p, R.id.btn_photo_send));
		p.findViewById(R.id.btn_photo_send).performClick();
		waitForToast("提交成功");
		assertNotNull(user.getJSONArray("imagestores").getJSONObject(0).getJSONArray("images").getString(0));
	}

	@Test
	public void enjoyGiftsShowsItsGrid() {
		// The gift grid needs no sign-in; it holds six entries.
		Activity_Enjoy_Youli e = Robolectric.buildActivity(Activity_Enjoy_Youli.class).setup().get();
		GridView grid = e.findViewById(R.id.enjoy_gridview);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("天味老火锅", text(grid.getAdapter().getView(0, null, grid), R.id.enjoy_youli_txt));
	}

	@Test
	public void withdrawalIsRefusedWithAWrongCodeOrTooLittleBalance() throws Exception {
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 20, "充值");
		Activity_TiXian t = Robolectric.buildActivity(Activity_TiXian.class, new Intent().putExtra("yue", "20.0")).setup().get();
		t.findViewById(R.id.tixian_fasong).performClick();
		waitFor(() -> server.outbox.containsKey(MOBILE));
		type(t, R.id.tixian_username, "张三");
		type(t, R.id.tixian_kahao, "6222020200112233445");
		type(t, R.id.tixian_shenfen, "110101199001011234");
		type(t, R.id.tixian_price, "10");
		// Picks a code certain to differ from the one sent, so the first submit must fail on the
		// code.
		type(t, R.id.tixian_yanzhengma, "000000".equals(server.outbox.get(MOBILE)) ? "111111" : "000000");
		t.findViewById(R.id.tixian_btn_commit).performClick();
		waitForToast("验证码错误");
		type(t, R.id.tixian_price, "25");
		type(t, R.id.tixian_yanzhengma, server.outbox.get(MOBILE));
		t.findViewById(R.id.tixian_btn_commit).performClick();
		// With the right code, 25 still exceeds the balance of 20, and the balance stays
		// untouched.
		waitForToast("余额不足");
		assertEquals(20.0, StubServer.total(user, "balance"), 0);
	}

	@Test
	public void pointsIncomeCoinSpendingAndDisplayIncomeLoadMoreAfterAFailedPageAndAnExpiredToken() throws Exception {
		JSONObject user = signIn(MOBILE);
		// Each kind gets 11 records, so each tab below grows by one row after recovery: 11 to 12,
		// or 10 to 11 on the display screen.
		for (int i = 0; i < 11; i++) {
			StubServer.post(user, "integral", 1, "购物奖励");
			StubServer.post(user, "gold", -1, "兑换积分");
			StubServer.post(user, "display", 1, "展示奖励");
		}
		loadMoreRecovers(Robolectric.buildActivity(Activity_Wode_Jifen.class).setup(), 1, R.id.activity_wode_huobi_listview, 11, 12);
		ActivityController<Activity_Wode_Huobi> coins = Robolectric.buildActivity(Activity_Wode_Huobi.class).setup();
		((ViewPager) coins.get().findViewById(R.id.pagerr)).setCurrentItem(2, false);
		loadMoreRecovers(coins, 2, R.id.activity_wode_huobi_listview, 11, 12);
		ActivityController<Activity_ZhanShiDian> display = Robolectric.buildActivity(Activity_ZhanShiDian.class).setup();
		loadMoreRecovers(display, 1, R.id.activity_wode_huobi_listview, 10, 11);

		ShadowLog.clear();
		final PullToRefreshLayout pull = tab(display.get(), 1).findViewById(R.id.refresh_view);
		// A further load is started only after the footer is back to its idle pull-up text.
		waitFor(() -> footer(pull).equals(app().getString(R.string.pullup_to_load)));
		pull.autoLoad();
		// The extra load of the display income tab must end with the success text, and nothing
		// logged during it may contain the token.
		waitFor(() -> footer(pull).equals(app().getString(R.string.load_succeed)));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(user.getString("token")));
		}
	}
}
