/*
 * Covers the order path from checkout to payment against the stub backend, and the purchase
 * assistant that paid orders feed. checkout builds the confirm screen the way the cart does, with
 * items priced from the server catalogue. order and api place and pay orders by calling the
 * backend directly, so a test can start from an existing order. The coupon, invoice and address
 * screens are opened for a result; each is built from the started intent, and its result is handed
 * back with receiveResult. Assertions read both the screens and the per-user JSON that the server
 * changes in place.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import backend.OrderApi;
import backend.StubServer;
import backend.WalletApi;
import cn.beltavik.Tools.FaPiaoInfo;
import cn.beltavik.activity.Activity_CaigouXiaoZhu;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.activity.Activity_FaPiaoInfo;
import cn.beltavik.activity.Activity_ManageAddress;
import cn.beltavik.activity.Activity_Pay_Scuess;
import cn.beltavik.activity.Activity_Wode_Dingdan;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Yongliang_Jilu;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.adapter.Buy_Hands_Adapter;
import cn.beltavik.model.BuyHands;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.wxapi.PayActivity;

import com.unionpay.UPPayAssistEx;

public class CheckoutTest extends BackendTest {
	/**
	 * Each test gets a fresh server from BackendTest, so reusing this mobile carries no data from
	 * one test to the next.
	 */
	private static final String MOBILE = "13800000007";

	/**
	 * Looks the TextView up under either an Activity or a View, so the same helper reads screens
	 * and adapter rows.
	 */
	private static String text(Object parent, int id) {
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/**
	 * String.valueOf lets the wait run before any toast is shown, comparing against the text null
	 * instead of throwing.
	 */
	private static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/**
	 * Seeds one address for the user, marked default with extend1 set to 1.
	 */
	private static void address(JSONObject user) throws Exception {
		StubServer.list(user, "addresses").put(new JSONObject().put("consignee", "张师傅").put("contactphone", "13800000007")
				.put("detailed", "科技园1号").put("extend1", 1).put("extend2", "A1").put("extend3", "广东省深圳市南山区")
				.put("provincecode", "440000").put("citycode", "440300").put("countycode", "440305").put("zipcode", "518000"));
	}

	/** The checkout as the cart opens it; prices are the catalogue's. */
	private ActivityController<Activity_Commit_Dingdan> checkout(String... skuCounts) throws Exception {
		// skuCounts alternates sku and count, so it needs an even length; an odd one fails when
		// reading skuCounts[i + 1]. Each pair becomes one cart item with the product's code and
		// name and the sku's catalogue price. price sums count × price over all items and reaches
		// the screen as the price extra.
		ArrayList<GouWuChe> cars = new ArrayList<GouWuChe>();
		double price = 0;
		for (int i = 0; i < skuCounts.length; i += 2) {
			JSONObject p = server.productOfSku(skuCounts[i]);
			GouWuChe car = new GouWuChe();
			car.setSkucode(skuCounts[i]);
			car.setProductcode(p.getString("pcode"));
			car.setProductname(p.getString("productname"));
			car.setPrice(StubServer.sku(p, skuCounts[i]).getString("price"));
			car.setCount(Integer.parseInt(skuCounts[i + 1]));
			price += car.getCount() * Double.parseDouble(car.getPrice());
			cars.add(car);
		}
		return Robolectric.buildActivity(Activity_Commit_Dingdan.class,
				new Intent().putExtra("product", cars).putExtra("price", price)).setup();
	}

	/** A backend path called directly, for orders a test starts from. */
	private JSONObject api(String path, JSONObject body) throws Exception {
		// Proxy.NO_PROXY sends the call straight to the plain port whatever the proxy settings
		// are. The \\A delimiter reads the whole reply as one token.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection(Proxy.NO_PROXY);
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	/**
	 * Orders count units of one sku with a fixed delivery address and returns the order code from
	 * the reply's data object.
	 */
	private String order(JSONObject user, String sku, int count) throws Exception {
		return api("Api/User/AddOrder", new JSONObject().put("access_token", user.getString("token"))
				.put("orderdeliverydata", new JSONObject().put("address", "科技园1号").put("addresseename", "张师傅").put("addresseephone", MOBILE))
				.put("orderproductdata", new JSONArray().put(new JSONObject().put("skucode", sku).put("productcount", count))))
				.getJSONObject("data").getString("oderCode");
	}

	/**
	 * With 2 of S2001-1 and 4 of S1001-1 in the cart, the screen shows shipping 10.00, a promotion
	 * discount of 13.98 and 185.82 to pay. Picking the first coupon on tab 0 lowers the amount by
	 * 10.00, to 175.82. A company invoice and then a VAT invoice with its five extra fields each
	 * change the shown type. Submitting opens payment for 175.82 and leaves the order in state 1,
	 * the coupon used and the sku's stock at 58.
	 */
	@Test
	public void checkoutTakesServerPricesPromotionsCouponAndInvoiceAndOpensPayment() throws Exception {
		JSONObject user = signIn(MOBILE);
		address(user);
		JSONObject coupon = WalletApi.grantCoupon(server, MOBILE, 10, 100, 30);
		Activity_Commit_Dingdan a = checkout("S2001-1", "2", "S1001-1", "4").get();
		waitFor(() -> "185.82".equals(text(a, R.id.zhifuprice)) && "张师傅".equals(text(a, R.id.commit_dingdan_name)));
		assertEquals("广东省深圳市南山区科技园1号", text(a, R.id.commit_dingdan_dizhi));
		assertEquals("10.00", text(a, R.id.tv_yunfei));
		assertEquals("13.98", text(a, R.id.tv_bottom_youhui));
		assertEquals(2, ((ListView) a.findViewById(R.id.commit_dingdan_listview)).getAdapter().getCount());

		a.findViewById(R.id.ll_commit_dingdan_youhuiquan).performClick();
		Intent pickIntent = shadowOf(a).getNextStartedActivity();
		Activity_Wode_Kaquan pick = Robolectric.buildActivity(Activity_Wode_Kaquan.class, pickIntent).setup().get();
		View tab = pick.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerr + ":0").getView();
		ListView coupons = tab.findViewById(R.id.wode_kaquan_listview);
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.wode_kaquan_backg).performClick();
		// Robolectric does not pass a result between activities built separately, so the picker's
		// result code and intent are handed to the checkout by hand.
		shadowOf(a).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("175.82", text(a, R.id.zhifuprice));

		a.findViewById(R.id.commit_dingdan_faPiaoInfo).performClick();
		Intent invoiceIntent = shadowOf(a).getNextStartedActivity();
		Activity_FaPiaoInfo invoice = Robolectric.buildActivity(Activity_FaPiaoInfo.class, invoiceIntent).setup().get();
		((EditText) invoice.findViewById(R.id.activity_fapaio_companyName)).setText("味道餐饮有限公司");
		invoice.findViewById(R.id.btn_sure).performClick();
		shadowOf(a).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
		assertEquals("公司普通发票", text(a, R.id.commit_dingdan_fapiao_tv_leixin));
		a.findViewById(R.id.commit_dingdan_faPiaoInfo).performClick();
		invoiceIntent = shadowOf(a).getNextStartedActivity();
		invoice = Robolectric.buildActivity(Activity_FaPiaoInfo.class, invoiceIntent).setup().get();
		// On the second visit the VAT fields stay hidden until the VAT radio button is checked.
		assertEquals(View.GONE, invoice.findViewById(R.id.activity_fapaio_all1).getVisibility());
		((RadioButton) invoice.findViewById(R.id.activity_fapiao_rb_zenzhi)).setChecked(true);
		assertEquals(View.VISIBLE, invoice.findViewById(R.id.activity_fapaio_all1).getVisibility());
		for (int id : new int[] { R.id.activity_fapaio_tel, R.id.activity_fapaio_account, R.id.activity_fapaio_shiBieHao,
				R.id.activity_fapaio_companyAddress, R.id.activity_fapaio_bank }) {
			((EditText) invoice.findViewById(id)).setText("91440300X");
		}
		invoice.findViewById(R.id.btn_sure).performClick();
		shadowOf(a).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
		assertEquals("公司增值税发票", text(a, R.id.commit_dingdan_fapiao_tv_leixin));

		((EditText) a.findViewById(R.id.commit_dingdan_liuyan)).setText("下午送到");
		a.findViewById(R.id.commit_dingdan_commit).performClick();
		// The wait ends when the user's JSON holds an orders array, which the submitted order
		// adds.
		waitFor(() -> user.has("orders"));
		waitForToast("提交成功");
		PayActivity pay = follow(a, PayActivity.class);
		JSONObject order = user.getJSONArray("orders").getJSONObject(0);
		assertEquals(order.getString("ordercode"), text(pay, R.id.pay_ordercode));
		assertEquals("175.82", text(pay, R.id.pay_money));
		assertEquals("175.82", order.getString("staypaymoney"));
		assertEquals("1", order.getString("orderstate"));
		assertEquals("下午送到", order.getString("remark"));
		assertEquals("味道餐饮有限公司", order.getJSONObject("informationdata").getString("companyname"));
		assertEquals("2", order.getJSONObject("informationdata").getString("invoicetype"));
		assertEquals(true, coupon.getBoolean("used"));
		assertEquals(58, StubServer.sku(server.productOfSku("S2001-1"), "S2001-1").getInt("stocknum"));
	}

	/**
	 * Starting from a shown invoice of type 1, clicking person and then company and confirming
	 * asks for a company name. Once the name is given, the returned invoice keeps type 1.
	 */
	@Test
	public void companyInvoiceAfterPersonalKeepsTheClassShown() throws Exception {
		FaPiaoInfo shown = new FaPiaoInfo();
		shown.setInvoicetype("1");
		Activity_FaPiaoInfo invoice = Robolectric.buildActivity(Activity_FaPiaoInfo.class, new Intent().putExtra("fapiao", shown))
				.setup().get();
		invoice.findViewById(R.id.activity_fapaio_person).performClick();
		invoice.findViewById(R.id.activity_fapaio_company).performClick();
		invoice.findViewById(R.id.btn_sure).performClick();
		assertEquals("请填写公司名", ShadowToast.getTextOfLatestToast());
		((EditText) invoice.findViewById(R.id.activity_fapaio_companyName)).setText("味道餐饮有限公司");
		invoice.findViewById(R.id.btn_sure).performClick();
		assertEquals("1", ((FaPiaoInfo) shadowOf(invoice).getResultIntent().getSerializableExtra("fapiaoinfo")).getInvoicetype());
	}

	/**
	 * With no address, submit only shows a toast. An address is then seeded and picked through the
	 * address list. Submitting 6 units is refused because the sku holds 5, so no order is made and
	 * the stock stays at 5.
	 */
	@Test
	public void checkoutNeedsAnAddressPickedAndRefusesWhenStockIsShort() throws Exception {
		JSONObject user = signIn(MOBILE);
		Activity_Commit_Dingdan a = checkout("S1003-1", "6").get();
		waitFor(() -> "112.80".equals(text(a, R.id.zhifuprice)));
		a.findViewById(R.id.commit_dingdan_commit).performClick();
		waitForToast("请填写收货地址信息");

		address(user);
		a.findViewById(R.id.commit_dingdan_add).performClick();
		Intent pickIntent = shadowOf(a).getNextStartedActivity();
		Activity_ManageAddress pick = Robolectric.buildActivity(Activity_ManageAddress.class, pickIntent).setup().get();
		ListView lv = pick.findViewById(R.id.manageaddress_lv);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		shadowOf(a).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("张师傅", text(a, R.id.commit_dingdan_name));
		a.findViewById(R.id.commit_dingdan_commit).performClick();
		waitForToast("库存不足,请联系客服");
		assertEquals(0, StubServer.list(user, "orders").length());
		assertEquals(5, StubServer.sku(server.productOfSku("S1003-1"), "S1003-1").getInt("stocknum"));
	}

	@Test
	public void submitStaysOffWhileThePromotionsCannotBeRead() throws Exception {
		address(signIn(MOBILE));
		AtomicInteger asked = new AtomicInteger();
		// Every promotions request gets an ok body holding only a growing cashback count, which
		// the screen cannot read as promotions. The test waits for the second request.
		server.route("Api/Sales/GetSales", req -> StubServer.ok(new JSONObject().put("cashback", asked.incrementAndGet())));
		Activity_Commit_Dingdan a = checkout("S1002-1", "1").get();
		waitFor(() -> asked.get() == 2);
		// A time-only condition keeps the main looper running for 500 ms, so late answers are
		// handled before the button is checked.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(a.findViewById(R.id.commit_dingdan_commit).isClickable());
	}

	/**
	 * With no balance the payment is refused with a toast. After a top-up of 50, paying 2 units
	 * shown as 19.8 leaves 50 − 19.8 = 30.2, puts the order in state 2 and opens the success
	 * screen. Its two buttons lead home with tiaozhuan 1 and to the order list.
	 */
	@Test
	public void balancePaymentTakesTheAmountAndOpensTheSuccessScreen() throws Exception {
		JSONObject user = signIn(MOBILE);
		String code = order(user, "S1002-1", 2);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class,
				new Intent().putExtra("orderCode", code).putExtra("allMoney", "19.8")).setup().get();
		pay.findViewById(R.id.pay_yue).performClick();
		waitForToast("余额不足，请先充值");

		StubServer.post(user, "balance", 50, "充值");
		pay.findViewById(R.id.pay_yue).performClick();
		// The success screen starts only after the payment answer arrives, so the test waits for a
		// started intent before following it.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Activity_Pay_Scuess done = follow(pay, Activity_Pay_Scuess.class);
		assertEquals(30.2, StubServer.total(user, "balance"), 0);
		assertEquals("2", user.getJSONArray("orders").getJSONObject(0).getString("orderstate"));

		done.findViewById(R.id.fanhui_sy).performClick();
		Intent home = shadowOf(done).getNextStartedActivity();
		assertEquals(MainActivity_fragment.class.getName(), home.getComponent().getClassName());
		assertEquals(1, home.getIntExtra("tiaozhuan", 0));
		done.findViewById(R.id.chakan_dd).performClick();
		assertEquals(Activity_Wode_Dingdan.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The weixin button shows a toast at once, and an unpaid yinlian result leaves the order in
	 * state 1. A paid result still opens the success screen. The order turns to state 2 only when
	 * OrderApi.billingPaid sends the notice for the last payment's tn, and the balance stays at 0.
	 */
	@Test
	public void unionPayIsPaidOnlyByTheProvidersNoticeAndWeChatAnswersUnpaid() throws Exception {
		JSONObject user = signIn(MOBILE);
		String code = order(user, "S1002-1", 1);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class,
				new Intent().putExtra("orderCode", code).putExtra("allMoney", "9.9")).setup().get();
		pay.findViewById(R.id.pay_weixin).performClick();
		assertEquals("未安装微信，支付未完成", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.pay_yinlian).performClick();
		waitForToast("支付未完成");
		JSONObject order = user.getJSONArray("orders").getJSONObject(0);
		assertEquals("1", order.getString("orderstate"));

		UPPayAssistEx.setNextPaymentPaid(true);
		pay.findViewById(R.id.pay_yinlian).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		follow(pay, Activity_Pay_Scuess.class);
		JSONArray payments = user.getJSONArray("payments");
		OrderApi.billingPaid(server, payments.getJSONObject(payments.length() - 1).getString("tn"));
		assertEquals("2", order.getString("orderstate"));
		assertEquals(0.0, StubServer.total(user, "balance"), 0);
	}

	/**
	 * Three units of S2002-1 are bought and paid from a balance of 300 by direct calls. In the
	 * usage record, submitting with nothing ticked shows a toast, and ticking a row with no usage
	 * shows a toast and unticks it. With usage 2 and the unit changed through ll_one and ll_two to
	 * the one labelled 袋/周, submit stores unit 1 for the sku. The assistant list then shows the
	 * product with 3 bought and 3 remaining.
	 */
	@Test
	public void purchaseAssistantShowsTheUsageRecordedForBoughtProducts() throws Exception {
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 300, "充值");
		String code = order(user, "S2002-1", 3);
		api("Api/User/balancepay", new JSONObject().put("access_token", user.getString("token")).put("ordercode", code));
		ActivityController<Activity_CaigouXiaoZhu> c = Robolectric.buildActivity(Activity_CaigouXiaoZhu.class).setup();
		c.get().findViewById(R.id.caigou_qujilu).performClick();
		Activity_Yongliang_Jilu record = follow(c.get(), Activity_Yongliang_Jilu.class);
		ListView lv = record.findViewById(R.id.yongliangtixing_listview);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		record.findViewById(R.id.yongliangtixing_commit).performClick();
		assertEquals("请选择", ShadowToast.getTextOfLatestToast());

		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("五常大米", text(row, R.id.commit_dingdan_item_title));
		CheckBox tick = row.findViewById(R.id.fragment_gouwuche_item_iv_check);
		tick.setChecked(true);
		assertEquals("请输入用量", ShadowToast.getTextOfLatestToast());
		assertEquals(false, tick.isChecked());
		((EditText) row.findViewById(R.id.commit_dingdan_item_et_yongliang)).setText("2");
		row.findViewById(R.id.ll_one).performClick();
		row.findViewById(R.id.ll_two).performClick();
		assertEquals("袋/周", text(row, R.id.tv_one));
		tick.setChecked(true);
		record.findViewById(R.id.yongliangtixing_commit).performClick();
		waitForToast("提交成功");
		assertEquals(1, user.getJSONObject("materials").getJSONObject("S2002-1").getInt("unit"));

		c.pause().resume();
		ListView hands = c.get().findViewById(R.id.caigouzhushou_listview);
		waitFor(() -> hands.getAdapter().getCount() == 1);
		View hand = hands.getAdapter().getView(0, null, hands);
		assertEquals("五常大米", text(hand, R.id.cgzs_adapter_name));
		assertEquals("3袋", text(hand, R.id.cgzs_buy_num));
		assertEquals("3袋", text(hand, R.id.cgzs_shengyu_num));
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.caigouzhushou_full).getVisibility());
	}

	/**
	 * Building row 0 again after ticking stands for the row scrolling off and back. The chosen
	 * unit must survive that rebinding and still be submitted as 1.
	 */
	@Test
	public void usageUnitStaysWhenTheTickedRowIsShownAgain() throws Exception {
		JSONObject user = signIn(MOBILE);
		StubServer.post(user, "balance", 300, "充值");
		String code = order(user, "S2002-1", 3);
		api("Api/User/balancepay", new JSONObject().put("access_token", user.getString("token")).put("ordercode", code));
		Activity_Yongliang_Jilu record = Robolectric.buildActivity(Activity_Yongliang_Jilu.class).setup().get();
		ListView lv = record.findViewById(R.id.yongliangtixing_listview);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		((EditText) row.findViewById(R.id.commit_dingdan_item_et_yongliang)).setText("2");
		row.findViewById(R.id.ll_one).performClick();
		row.findViewById(R.id.ll_two).performClick();
		((CheckBox) row.findViewById(R.id.fragment_gouwuche_item_iv_check)).setChecked(true);
		lv.getAdapter().getView(0, null, lv); // the row scrolled off and back
		record.findViewById(R.id.yongliangtixing_commit).performClick();
		waitForToast("提交成功");
		assertEquals(1, user.getJSONObject("materials").getJSONObject("S2002-1").getInt("unit"));
	}

	/**
	 * A product that has only a name has no counts set, and its row shows 0袋 with a progress of 0.
	 */
	@Test
	public void purchaseAssistantRowWithATotalOfNoneShowsNoProgress() {
		BuyHands none = new BuyHands();
		none.setProudtname("五常大米");
		View row = new Buy_Hands_Adapter(app(), Arrays.asList(none)).getView(0, null, new ListView(app()));
		assertEquals("0袋", text(row, R.id.cgzs_buy_num));
		assertEquals(0, ((ProgressBar) row.findViewById(R.id.cgzs_jindu)).getProgress());
	}
}
