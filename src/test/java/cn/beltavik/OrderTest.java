/*
 * Exercises the order screens against the test server. Orders are placed and moved between states
 * by posting straight to backend paths with the user's token, or through OrderApi and StubServer,
 * before the screens are opened. Activity_Wode_Dingdan is opened on a tab chosen by an intent
 * extra; each tab's order list is reached through its pager fragment tag and waited on until it
 * holds an expected count. Row buttons, confirmation dialogs and popup pickers are clicked, and
 * outcomes are checked through toasts, started intents and the orders the server keeps.
 * signIn(MOBILE) comes first in each test, since api() reads that user's token.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import backend.OrderApi;
import backend.StubServer;
import cn.beltavik.activity.Activity_Dingdan_plugin;
import cn.beltavik.activity.Activity_OrderDetail;
import cn.beltavik.activity.Activity_Shenqing_ShouHou;
import cn.beltavik.activity.Activity_TuiKuanProcess;
import cn.beltavik.activity.Activity_Wode_Dingdan;
import cn.beltavik.activity.Activity_WuLiuInfo;
import cn.beltavik.activity.Activity_shop_plugin;
import cn.beltavik.activity.Tuihuo_Detail;
import cn.beltavik.fragment.Wode_Dingdan_Daipingjia;
import cn.beltavik.fragment.Wode_Dingdan_Daishouhuo;
import cn.beltavik.fragment.Wode_Dingdan_SQSH;
import cn.beltavik.fragment.Wode_Dingdan_all;
import cn.beltavik.fragment.Wode_Dingdan_Daifahuo;
import cn.beltavik.fragment.Wode_Dingdan_Daifukuan;
import cn.beltavik.model.OrderInfo;
import cn.beltavik.model.OrderProductData;
import cn.beltavik.wheel.WheelView;
import cn.beltavik.wxapi.PayActivity;

public class OrderTest extends BackendTest {
	/**
	 * Every test signs this number in, and order() also uses it as the recipient phone.
	 */
	private static final String MOBILE = "13800000008";

	/**
	 * Takes an Activity or a View because they share no findViewById supertype; String.valueOf
	 * turns a null text into "null" instead of throwing.
	 */
	private static String text(Object parent, int id) {
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return String.valueOf(((TextView) v).getText());
	}

	/**
	 * String.valueOf lets the comparison run before any toast exists, when the latest toast text
	 * is null.
	 */
	private static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	/**
	 * Takes the next started intent at once without waiting, so the click must already have
	 * started the activity; the intent is consumed, and a later call sees the next one.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The order list of a tab once it holds count orders. */
	private static ListView tab(Activity_Wode_Dingdan w, int position, final int count) throws Exception {
		// Only the list count is waited on, so the tab's fragment must already exist when this
		// runs.
		View tab = w.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerr + ":" + position).getView();
		final ListView lv = tab.findViewById(R.id.wode_dingdan_listview);
		// The wait is for an exact count, so the same helper also waits for a list to empty, as
		// tab(w, 1, 0) does after a cancel.
		waitFor(() -> lv.getAdapter().getCount() == count);
		return lv;
	}

	private static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	private static Activity_Wode_Dingdan myOrders(String tab) {
		// The extra's name picks the starting tab and its value is always 1; "daifukuan", for
		// example, opens on pager item 1, as the first test asserts.
		return Robolectric.buildActivity(Activity_Wode_Dingdan.class, new Intent().putExtra(tab, 1)).setup().get();
	}

	/** Receivers of order changes that the tabs All, To receive, To review and After-sales hold. */
	private static int orderReceivers() {
		// Receivers of the four fragment classes are summed; the tests expect 3 while a screen
		// opened on the to-review tab is alive and 0 once it is destroyed.
		return receiversOf(Wode_Dingdan_all.class) + receiversOf(Wode_Dingdan_Daishouhuo.class)
				+ receiversOf(Wode_Dingdan_Daipingjia.class) + receiversOf(Wode_Dingdan_SQSH.class);
	}

	private static void yes() {
		// Confirms the most recent alert dialog, which the cancel and delete buttons show before
		// acting.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** A backend path called directly, to bring an order where a test starts. */
	private JSONObject api(String path, JSONObject body) throws Exception {
		// Proxy.NO_PROXY keeps the loopback call off any system proxy.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection(Proxy.NO_PROXY);
		c.setDoOutput(true);
		// setDoOutput(true) turns the request into a POST; the caller's body object gets
		// access_token added in place before it is sent as UTF-8.
		c.getOutputStream().write(body.put("access_token", server.users.get(MOBILE).getString("token")).toString().getBytes("UTF-8"));
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// response, which is parsed as one JSON object.
		return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	/** An order placed as checkout does; paid from the balance when asked. */
	private String order(String sku, int count, boolean paid) throws Exception {
		// The new order's code is read from the data object of the AddOrder answer.
		String code = api("Api/User/AddOrder", new JSONObject().put("remark", "下午送到")
				.put("orderdeliverydata", new JSONObject().put("address", "广东省深圳市科技园1号").put("addresseename", "张师傅").put("addresseephone", MOBILE))
				.put("informationdata", new JSONObject().put("invoicetype", "1").put("companyname", "味道餐饮"))
				.put("orderproductdata", new JSONArray().put(new JSONObject().put("skucode", sku).put("productcount", count))))
				.getJSONObject("data").getString("oderCode");
		// Each paid order first tops the balance up by 500, so balancepay always has enough to
		// take the payment.
		if (paid) {
			StubServer.post(server.users.get(MOBILE), "balance", 500, "充值");
			api("Api/User/balancepay", new JSONObject().put("ordercode", code));
		}
		return code;
	}

	private JSONObject stored(String code) throws Exception {
		// A linear scan of the user's stored orders; null means the code is absent, which the
		// deletion check relies on.
		JSONArray orders = StubServer.list(server.users.get(MOBILE), "orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("ordercode").equals(code)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	@Test
	public void myOrdersListEachTabAndTheRowButtonsWork() throws Exception {
		signIn(MOBILE);
		// One unpaid and one paid order, so the unpaid and to-ship tabs hold one each and the All
		// tab two.
		String unpaid = order("S1001-1", 1, false);
		String paid = order("S1002-1", 1, true);
		Activity_Wode_Dingdan w = myOrders("daifukuan");
		assertEquals(1, ((ViewPager) w.findViewById(R.id.pagerr)).getCurrentItem());
		View r = row(tab(w, 1, 1), 0);
		assertEquals("待付款", text(r, R.id.activity_wddd_adapter_biaoti));
		assertEquals(unpaid, text(r, R.id.activity_wddd_adapter_ddnum));
		assertEquals("12.50", text(r, R.id.activity_wddd_adapter_allprice));
		tab(w, 0, 2);

		// r is the unpaid row; its pay button starts PayActivity with the order code.
		r.findViewById(R.id.activity_wddd_adapter_ljfk).performClick();
		assertEquals(unpaid, follow(w, PayActivity.class).getIntent().getStringExtra("orderCode"));
		// The same row's cancel button asks for confirmation first, so yes() is needed before the
		// request is sent.
		r.findViewById(R.id.activity_wddd_adapter_qxdd).performClick();
		yes();
		waitForToast("取消成功");
		// Once cancelled, the order leaves the unpaid tab and the server stores order state "0".
		tab(w, 1, 0);
		assertEquals("0", stored(unpaid).getString("orderstate"));
		ListView all = tab(w, 0, 2);
		// The All tab keeps the cancelled order at index 1; its state type must refresh to "0"
		// before the row's title is read.
		waitFor(() -> "0".equals(((OrderInfo) all.getAdapter().getItem(1)).getStatetype()));
		r = row(all, 1);
		assertEquals("交易关闭", text(r, R.id.activity_wddd_adapter_biaoti));
		// Deleting the closed order removes it from the All tab and from the server, where
		// stored() then finds nothing.
		r.findViewById(R.id.iv_delete).performClick();
		yes();
		waitForToast("删除成功");
		tab(w, 0, 1);
		assertEquals(null, stored(unpaid));

		r = row(tab(w, 2, 1), 0);
		// Reminding twice gives two different toasts, so the second reminder is recognised as a
		// repeat.
		r.findViewById(R.id.activity_wddd_adapter_txfh).performClick();
		waitForToast("已经提醒发货，我们会尽快处理！");
		r.findViewById(R.id.activity_wddd_adapter_txfh).performClick();
		waitForToast("你已经提醒发货,我们正在处理！");

		// Shipping moves the paid order onto tab 3, which the pager is then set to.
		OrderApi.ship(server, paid, "SF", "SF100200300");
		((ViewPager) w.findViewById(R.id.pagerr)).setCurrentItem(3);
		r = row(tab(w, 3, 1), 0);
		// Confirming receipt opens the review screen for that order, stores state "4" and empties
		// tab 3.
		r.findViewById(R.id.activity_wddd_adapter_qrfh).performClick();
		waitForToast("确认成功");
		Activity_Dingdan_plugin review = follow(w, Activity_Dingdan_plugin.class);
		assertEquals(paid, ((OrderInfo) review.getIntent().getSerializableExtra("orderInfo")).getOrdercode());
		assertEquals("4", stored(paid).getString("orderstate"));
		tab(w, 3, 0);
	}

	@Test
	public void orderTabsHearOfOrderChangesOnlyWhileTheirListsAreShown() throws Exception {
		signIn(MOBILE);
		ActivityController<Activity_Wode_Dingdan> left = Robolectric.buildActivity(Activity_Wode_Dingdan.class,
				new Intent().putExtra("daipingjia", 1)).setup();
		// Opening on the to-review tab gives 3 order receivers.
		assertEquals(3, orderReceivers());
		left.pause().stop().destroy();
		// Destroying the screen leaves no receiver.
		assertEquals(0, orderReceivers());
		// an order changed after the screen was left
		app().sendBroadcast(new Intent("android.intent.action.ORDER").putExtra("msg", 2));
		shadowOf(left.get().getMainLooper()).idle();

		ActivityController<Activity_Wode_Dingdan> c = Robolectric.buildActivity(Activity_Wode_Dingdan.class,
				new Intent().putExtra("daipingjia", 1)).setup();
		ViewPager pager = c.get().findViewById(R.id.pagerr);
		// Switching to tab 0 and back to 4 can drop and recreate pages; the count returning to
		// exactly 3 shows recreated tabs do not add receivers twice.
		pager.setCurrentItem(0);
		pager.setCurrentItem(4);
		assertEquals(3, orderReceivers());
	}

	@Test
	public void orderTabsLoadTheNextPageAfterAFailureOrAnExpiredToken() throws Exception {
		signIn(MOBILE);
		order("S1001-1", 1, false);
		String code = order("S1002-1", 1, true);
		OrderApi.ship(server, code, "SF", "SF1");
		// 11 orders to receive, 11 to review, 11 in after-sales
		for (int i = 1; i < 33; i++) {
			String state = String.valueOf(3 + i / 11);
			// Each copy is parsed from the shipped order's JSON text, so editing it leaves the
			// original untouched, and it gets its own code.
			StubServer.list(server.users.get(MOBILE), "orders").put(new JSONObject(stored(code).toString())
					.put("ordercode", code + "-" + i).put("orderstate", state).put("statetype", state));
		}
		Activity_Wode_Dingdan w = myOrders("daipingjia");
		for (int position = 3; position <= 5; position++) {
			// Tabs 3 to 5 surround the starting tab and first show a page of 10.
			tab(w, position, 10);
		}
		for (int position = 3; position <= 5; position++) {
			// The list's parent and id are passed to the helper, along with 11 as the total it
			// must reach after the next page.
			loadMoreAfterAFailureAndAnExpiredToken((View) tab(w, position, 10).getParent(), R.id.wode_dingdan_listview, 11);
		}
		((ViewPager) w.findViewById(R.id.pagerr)).setCurrentItem(0);
		// After moving to tab 0, tab 1 is waited on; All then expects 20 once a second page loads,
		// out of the 34 orders stored (1 unpaid, 1 shipped, 32 copies).
		tab(w, 1, 1);
		loadMoreAfterAFailureAndAnExpiredToken((View) tab(w, 0, 10).getParent(), R.id.wode_dingdan_listview, 20);
	}

	@Test
	public void orderDetailShowsTheWholeOrder() throws Exception {
		signIn(MOBILE);
		String code = order("S2003-1", 1, false);
		Activity_Wode_Dingdan w = Robolectric.buildActivity(Activity_Wode_Dingdan.class).setup().get();
		// The row's ll_all area opens the order detail for that order.
		row(tab(w, 0, 1), 0).findViewById(R.id.ll_all).performClick();
		Activity_OrderDetail d = follow(w, Activity_OrderDetail.class);
		assertEquals(code, text(d, R.id.order_detail_code));
		assertEquals("待付款", text(d, R.id.order_detail_state));
		assertEquals("张师傅", text(d, R.id.order_detail_name));
		assertEquals("广东省深圳市科技园1号", text(d, R.id.order_detail_address));
		// The invoice line joins the invoice type text with the company name that order() sent.
		assertEquals("公司普通发票 味道餐饮", text(d, R.id.order_detail_invoice));
		assertEquals("15.00", text(d, R.id.order_detail_shipfee));
		assertEquals("135.00", text(d, R.id.order_detail_money));
		assertEquals("下午送到", text(d, R.id.order_detail_remark));
		ListView lv = d.findViewById(R.id.order_detail_lv);
		// Footer views are part of the adapter count, so they are subtracted to leave the product
		// rows.
		assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		assertEquals("高筋面粉", text(lv.getAdapter().getView(0, null, lv), R.id.activity_wddd_adapter_title));
	}

	@Test
	public void trackingShowsCarrierWaybillAndTheTrace() throws Exception {
		signIn(MOBILE);
		String code = order("S1002-1", 1, true);
		// Shipped with carrier code SF; the tracking screen shows the carrier's name for that
		// code.
		OrderApi.ship(server, code, "SF", "SF100200300");
		Activity_Wode_Dingdan w = myOrders("daishouhuo");
		row(tab(w, 3, 1), 0).findViewById(R.id.activity_wddd_adapter_ycsh).performClick();
		Activity_WuLiuInfo info = follow(w, Activity_WuLiuInfo.class);
		ListView trace = info.findViewById(R.id.activity_wuliuinfo_lv);
		// The trace loads after the screen opens, so the test waits for the adapter to be set and
		// hold one entry.
		waitFor(() -> trace.getAdapter() != null && trace.getAdapter().getCount() == 1);
		assertEquals(code, text(info, R.id.wuliuinfo_ddh));
		assertEquals("顺丰速运", text(info, R.id.gsbianhao));
		assertEquals("SF100200300", text(info, R.id.ydh));
		assertEquals("顺丰速运已揽收，运单号SF100200300", text(trace.getAdapter().getView(0, null, trace), R.id.wuliuinfo_item_tv_nowAddr));
	}

	@Test
	public void reviewRatesTheOrderAndItsProductAndLeavesTheToReviewTab() throws Exception {
		signIn(MOBILE);
		String code = order("S1002-1", 1, true);
		OrderApi.ship(server, code, "SF", "SF1");
		// Confirming receipt directly puts the order on the to-review tab, position 4.
		api("Api/User/ConfirmReceipt", new JSONObject().put("ordercode", code));
		ActivityController<Activity_Wode_Dingdan> c = Robolectric.buildActivity(Activity_Wode_Dingdan.class,
				new Intent().putExtra("daipingjia", 1)).setup();
		ListView toReview = tab(c.get(), 4, 1);
		View r = row(toReview, 0);
		toReview.performItemClick(r, 0, 0);
		r.findViewById(R.id.activity_wddd_adapter_qpj).performClick();
		Activity_Dingdan_plugin review = follow(c.get(), Activity_Dingdan_plugin.class);
		ListView products = review.findViewById(R.id.dingdan_plugin_listview);
		// Each product is reviewed on its own screen, opened from its row's iv_go.
		products.getAdapter().getView(0, null, products).findViewById(R.id.iv_go).performClick();
		Activity_shop_plugin one = follow(review, Activity_shop_plugin.class);
		((EditText) one.findViewById(R.id.activity_plugin_edt)).setText("鲜味足，回购");
		one.findViewById(R.id.activity_plugin_tijiao).performClick();
		waitForToast("评价成功");

		((RatingBar) review.findViewById(R.id.dingdan_ratingbar)).setRating(5);
		((RatingBar) review.findViewById(R.id.dingdan_ratingbar1)).setRating(4);
		((RatingBar) review.findViewById(R.id.dingdan_ratingbar2)).setRating(5);
		// Submitting the order ratings returns to the order list and stores state "5".
		review.findViewById(R.id.activity_plugin_tijiao).performClick();
		waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
		assertEquals(Activity_Wode_Dingdan.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
		assertEquals("5", stored(code).getString("orderstate"));
		// LookOrder for the product's SKU returns the stored product review, whose text is the one
		// typed above.
		JSONObject shown = api("Api/User/LookOrder", new JSONObject().put("skucode", "S1002-1")).getJSONArray("data").getJSONObject(0);
		assertEquals("鲜味足，回购", shown.getString("text"));
		assertEquals("5", shown.getString("productscore"));
		// pause and resume reload the tabs, after which the order has left to-review and sits in
		// after-sales, tab 5.
		c.pause().resume();
		tab(c.get(), 4, 0);
		ListView afterSales = tab(c.get(), 5, 1);
		r = row(afterSales, 0);
		afterSales.performItemClick(r, 0, 0);
		r.findViewById(R.id.activity_wddd_adapter_sqsh).performClick();
		Activity_Shenqing_ShouHou apply = follow(c.get(), Activity_Shenqing_ShouHou.class);
		assertEquals(code, text(apply, R.id.activity_shenqing_shouhou_ddnum));
	}

	@Test
	public void refundIsAppliedFollowedAndTheReturnSentBack() throws Exception {
		signIn(MOBILE);
		// Two units are ordered, and the form shows 19.80 as the total for them.
		String code = order("S1002-1", 2, true);
		Activity_Wode_Dingdan w = myOrders("daifahuo");
		row(tab(w, 2, 1), 0).findViewById(R.id.activity_wddd_adapter_sqsh).performClick();
		Activity_Shenqing_ShouHou apply = follow(w, Activity_Shenqing_ShouHou.class);
		assertEquals("19.80", text(apply, R.id.activity_shenqing_shouhou_allprice));
		((EditText) apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanjin)).setText("19.8");
		// Reason and type are picked in popup windows; the tuikuan_gui option becomes the cause
		// checked below.
		apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanyuanyin).performClick();
		shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.tuikuan_gui).performClick();
		apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanstyle).performClick();
		shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.tuikuan_huokuan).performClick();
		apply.findViewById(R.id.activity_shenqing_shouhou_commit).performClick();
		waitForToast("申请已提交");
		JSONObject refund = stored(code).getJSONObject("refund");
		assertEquals("包装破损", refund.getString("cause"));

		w = myOrders("shouhou");
		// The after-sales row's view button starts the refund progress screen; its intent is
		// reused below to build fresh screens that each show the server state at build time.
		row(tab(w, 5, 1), 0).findViewById(R.id.activity_wddd_adapter_cksh).performClick();
		Intent look = shadowOf(w).getNextStartedActivity();
		Activity_TuiKuanProcess pending = Robolectric.buildActivity(Activity_TuiKuanProcess.class, look).setup().get();
		// Before approval the waybill entry is hidden.
		assertEquals(View.GONE, pending.findViewById(R.id.yundanhao).getVisibility());
		waitFor(() -> "未审核".equals(text(pending, R.id.activity_tuikuan_txt)));

		OrderApi.approveRefund(server, code);
		// After approval a newly built progress screen shows the waybill entry, which leads to the
		// return form.
		Activity_TuiKuanProcess approved = Robolectric.buildActivity(Activity_TuiKuanProcess.class, look).setup().get();
		waitFor(() -> approved.findViewById(R.id.yundanhao).getVisibility() == View.VISIBLE
				&& "处理中".equals(text(approved, R.id.activity_tuikuan_txt)));
		approved.findViewById(R.id.yundanhao).performClick();
		Tuihuo_Detail back = follow(approved, Tuihuo_Detail.class);
		back.findViewById(R.id.wuliugongsi).performClick();
		waitFor(() -> back.findViewById(R.id.wuliu_all).getVisibility() == View.VISIBLE);
		((WheelView) back.findViewById(R.id.id_wuliu)).setCurrentItem(1);
		back.findViewById(R.id.sureBtn_wuliu).performClick();
		assertEquals("中通快递", text(back, R.id.wuliugongsi));
		((EditText) back.findViewById(R.id.th_ydh)).setText("ZT8899");
		back.findViewById(R.id.th_commit).performClick();
		waitForToast("提交成功");
		// After the return waybill is submitted, the refund's isexamine reads "3".
		assertEquals("3", refund.getString("isexamine"));

		OrderApi.finishRefund(server, code);
		// The balance totals the 500 topped up in order() again, so the finished refund returned
		// the whole payment.
		assertEquals(500.0, StubServer.total(server.users.get(MOBILE), "balance"), 0.001);
		Activity_TuiKuanProcess finished = Robolectric.buildActivity(Activity_TuiKuanProcess.class, look).setup().get();
		waitFor(() -> "处理完成".equals(text(finished, R.id.activity_tuikuan_txt)));
		// The finished refund shows four progress entries.
		assertEquals(4, ((ListView) finished.findViewById(R.id.activity_tuikuan_lv)).getAdapter().getCount());
	}

	@Test
	public void afterSalesAndReviewRefuseIncompleteInput() throws Exception {
		signIn(MOBILE);
		String code = order("S1002-1", 1, true);
		// A hand-built order with 9.90 payable and no products is enough for the form's checks.
		OrderInfo info = new OrderInfo();
		info.setOrdercode(code);
		info.setStaypaymoney("9.90");
		info.setOrderProductDatas(new ArrayList<OrderProductData>());
		Activity_Shenqing_ShouHou apply = Robolectric.buildActivity(Activity_Shenqing_ShouHou.class,
				new Intent().putExtra("orderInfo", info)).setup().get();
		EditText money = apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanjin);
		View commit = apply.findViewById(R.id.activity_shenqing_shouhou_commit);
		// Each click reports one error in this order: empty amount, amount above 9.90, unparseable
		// amount, missing reason, missing type; fixing one exposes the next.
		commit.performClick();
		assertEquals("退款金额不能为空!", String.valueOf(money.getError()));
		money.setText("10");
		commit.performClick();
		assertEquals("退款金额不能大于总金额!", String.valueOf(money.getError()));
		money.setText(".");
		commit.performClick();
		assertEquals("请正确填写退款金额!", String.valueOf(money.getError()));
		money.setText("5");
		commit.performClick();
		assertEquals("退款原因不能为空!", String.valueOf(((TextView) apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanyuanyin)).getError()));
		apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanyuanyin).performClick();
		shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.tuikuan_gui).performClick();
		commit.performClick();
		assertEquals("退款类型不能为空!", String.valueOf(((TextView) apply.findViewById(R.id.activity_shenqing_shouhou_tuikuanstyle)).getError()));

		// A refund of type "0" is applied directly, and the return form below answers that no
		// goods need sending back.
		api("Api/User/RefundApply", new JSONObject().put("data", new JSONObject().put("ordercode", code).put("price", "5")
				.put("type", "0").put("cause", "错发")));
		// The return form receives the order as "T" followed by the order code.
		Tuihuo_Detail back = Robolectric.buildActivity(Tuihuo_Detail.class, new Intent().putExtra("order", "T" + code)).setup().get();
		back.findViewById(R.id.wuliugongsi).performClick();
		waitFor(() -> back.findViewById(R.id.wuliu_all).getVisibility() == View.VISIBLE);
		// Confirming without turning the wheel keeps its first carrier.
		back.findViewById(R.id.sureBtn_wuliu).performClick();
		assertEquals("顺丰速运", text(back, R.id.wuliugongsi));
		((EditText) back.findViewById(R.id.th_ydh)).setText("SF1");
		back.findViewById(R.id.th_commit).performClick();
		waitForToast("当前不需要寄回商品");

		String received = order("S1001-1", 1, true);
		OrderApi.ship(server, received, "EMS", "E1");
		api("Api/User/ConfirmReceipt", new JSONObject().put("ordercode", received));
		info.setOrdercode(received);
		Activity_Dingdan_plugin review = Robolectric.buildActivity(Activity_Dingdan_plugin.class,
				new Intent().putExtra("orderInfo", info)).setup().get();
		// A review submitted with no ratings fails, and the order stays in state "4".
		review.findViewById(R.id.activity_plugin_tijiao).performClick();
		waitForToast("评价失败");
		assertEquals("4", stored(received).getString("orderstate"));
	}

	@Test
	public void unpaidAndToShipTabsLoadMoreAfterAFailedPageAndAnExpiredToken() throws Exception {
		signIn(MOBILE);
		// 12 unpaid and 12 paid orders, so tabs 1 and 2 each show 10 first and 12 after the next
		// page.
		for (int i = 0; i < 12; i++) {
			order("S1001-1", 1, false);
			order("S1002-1", 1, true);
		}
		ActivityController<Activity_Wode_Dingdan> c = Robolectric.buildActivity(Activity_Wode_Dingdan.class,
				new Intent().putExtra("daifukuan", 1)).setup();
		loadMoreRecovers(c, 1, R.id.wode_dingdan_listview, 10, 12);
		loadMoreRecovers(c, 2, R.id.wode_dingdan_listview, 10, 12);
	}

	@Test
	public void unpaidAndToShipTabsShowAnUnreadableAnswerAsEmptyAndDropTheirReceiverWithTheirView() throws Exception {
		signIn(MOBILE);
		order("S1001-1", 1, false);
		order("S1002-1", 1, true);
		ActivityController<Activity_Wode_Dingdan> c = Robolectric.buildActivity(Activity_Wode_Dingdan.class,
				new Intent().putExtra("daifukuan", 1)).setup();
		final ListView unpaid = tab(c.get(), 1, 1);
		final ListView toShip = tab(c.get(), 2, 1);
		// From here AllOrder answers types 1 and 2 with one order holding only a code and every
		// other type with an empty list; matches tests the whole string, so only "1" or "2"
		// qualify.
		server.route("Api/User/AllOrder", req -> StubServer.ok(req.getString("type").matches("[12]")
				? new JSONArray().put(new JSONObject().put("ordercode", "1")) : new JSONArray()));
		c.pause().resume();
		// After the reload both tabs show the bare orders as empty lists.
		waitFor(() -> unpaid.getCount() == 0 && toShip.getCount() == 0);

		ViewPager pager = c.get().findViewById(R.id.pagerr);
		// Jumping to tab 5 without smoothing and back moves tabs 1 and 2 out of range and back;
		// one receiver each afterwards shows a tab registers once per view.
		pager.setCurrentItem(5, false);
		pager.setCurrentItem(1, false);
		shadowOf(c.get().getMainLooper()).idle();
		assertEquals(1, receiversOf(Wode_Dingdan_Daifukuan.class));
		assertEquals(1, receiversOf(Wode_Dingdan_Daifahuo.class));
		// Destroying the screen leaves no receiver from either tab.
		c.pause().stop().destroy();
		assertEquals(0, receiversOf(Wode_Dingdan_Daifukuan.class) + receiversOf(Wode_Dingdan_Daifahuo.class));
	}
}
