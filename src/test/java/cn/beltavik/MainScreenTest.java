/*
 * Exercises the main tabbed screen: home, categories, discover, cart and me tabs held in the
 * static fragments bo1 to bo5 of MainActivity_fragment, plus push messages, the back-to-exit
 * prompt, recreation and broadcast receivers. Tests seed or reroute the stub server (server.seed,
 * server.route, StubServer.list) before starting the screen, then wait for adapters to fill. start
 * keeps the controller, and closeMainScreen runs after each test to destroy the screen and reset
 * the shared fragments by reflection, because they outlive the activity. tab checks a bottom radio
 * button and idles the main looper so the fragment transaction runs before the tab's view is read.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.Tools.Roate_progress;
import cn.beltavik.activity.Acitivity_HuoTouTiao;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.activity.Activity_JFSC;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_QianDao;
import cn.beltavik.activity.Activity_Sales_Promotion;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.activity.Activity_Shop_List;
import cn.beltavik.activity.Activity_Wode_Dingdan;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.activity.Activity_Zncp;
import cn.beltavik.activity.MainActivity_fragment;
import cn.beltavik.fragment.FenLei_Fragment;
import cn.beltavik.fragment.GouWuChe_Fragment;
import cn.beltavik.fragment.ShouYe_Fragment;

public class MainScreenTest extends BackendTest {

	/**
	 * The screen built by start; a test that destroys it itself sets this to null so the teardown
	 * does not destroy it twice.
	 */
	private ActivityController<MainActivity_fragment> controller;

	private MainActivity_fragment start() {
		controller = Robolectric.buildActivity(MainActivity_fragment.class).setup();
		return controller.get();
	}

	private MainActivity_fragment startAsGuest() throws Exception {
		MainActivity_fragment main = start();
		final GridView bestsellers = main.findViewById(R.id.fragment_shouye_gv_rxtl);
		final GridView likes = main.findViewById(R.id.fragment_shouye_gv_like);
		// Waiting for four bestsellers and six guesses means the home tab's requests have answered
		// before the test goes on.
		waitFor(() -> bestsellers.getAdapter().getCount() == 4 && likes.getAdapter().getCount() == 6);
		return main;
	}

	/**
	 * The tab fragments are static, as in one app process: close the screen and free them (and the categories tab's
	 * product list, which its field keeps) for the next test.
	 */
	@After
	public void closeMainScreen() throws Exception {
		awaitAnswers();
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		// Fragment.initState is a private support-library method that resets a fragment's
		// lifecycle fields, so the same static instance can be added to the next test's screen.
		Method initState = Fragment.class.getDeclaredMethod("initState");
		initState.setAccessible(true);
		for (Fragment f : new Fragment[] { MainActivity_fragment.bo1, MainActivity_fragment.bo2, MainActivity_fragment.bo3,
				MainActivity_fragment.bo4, MainActivity_fragment.bo5 }) {
			initState.invoke(f);
		}
		// The categories fragment keeps its products and page index in fields; clearing the list
		// and resetting the page to 1 keeps an earlier test's rows from adding to counts such as
		// 8.
		Field products = FenLei_Fragment.class.getDeclaredField("list");
		products.setAccessible(true);
		((List<?>) products.get(MainActivity_fragment.bo2)).clear();
		Field page = FenLei_Fragment.class.getDeclaredField("pageindex");
		page.setAccessible(true);
		page.setInt(MainActivity_fragment.bo2, 1);
	}

	private static View tab(MainActivity_fragment main, int tabId, Fragment fragment) {
		((RadioButton) main.findViewById(tabId)).setChecked(true);
		// Idling runs the pending fragment transaction; before it, getView of a newly shown
		// fragment may still be null.
		shadowOf(main.getMainLooper()).idle();
		return fragment.getView();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// Resolves the launched component to a Class so assertEquals can compare it with an
			// activity class; an intent without a component throws NullPointerException here.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void clickCell(View grid, int position) {
		AdapterView<?> view = (AdapterView<?>) grid;
		// Clicks the ll_fun view in a freshly built cell, which carries the listener the adapter
		// attaches for that position.
		view.getAdapter().getView(position, null, (android.view.ViewGroup) grid).findViewById(R.id.ll_fun).performClick();
	}

	@Test
	public void startShowsHomeTabStoresDeviceTokenAndOffersOnlyNewerVersions() throws Exception {
		MainActivity_fragment main = start();
		// The push registration stores a device token in preferences; an empty string means it has
		// not arrived yet.
		waitFor(() -> prefs().getString("device_token", "").length() > 0);
		assertTrue(main.findViewById(R.id.fragment_shouye_gv_function).isShown());
		// The pause and idle give the launch-time version check time to answer; no dialog means
		// the seeded version is not offered.
		Thread.sleep(300);
		shadowOf(main.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		final ListView recipes = main.findViewById(R.id.fragment_shouye_lv_caipu);
		waitFor(() -> recipes.getAdapter().getCount() > 0);
		// Prints the recipe rows and tab labels as a summary of what the launcher shows.
		StringBuilder screen = new StringBuilder("Launcher " + main.getClass().getSimpleName() + " shows the home tab. Recipes:");
		for (int i = 0; i < recipes.getAdapter().getCount(); i++) {
			screen.append(' ').append(textsOf(recipes.getAdapter().getView(i, null, recipes)).trim());
		}
		System.out.println(screen.append("; tabs: ").append(textsOf(main.findViewById(R.id.radiogroup)).replace('\n', ' ')));

		// Raising the seeded version code to 2 makes update() find a newer version and show the
		// offer dialog.
		server.seed.getJSONObject("home").getJSONObject("version").put("versioncode", 2);
		new cn.beltavik.Tools.Version(main).update();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	@Test
	public void homeTabLoadsItsListsAndOpensScreens() throws Exception {
		signIn("13800000001");
		MainActivity_fragment main = start();
		final View home = MainActivity_fragment.bo1.getView();
		final GridView bestsellers = home.findViewById(R.id.fragment_shouye_gv_rxtl);
		final ListView recipes = home.findViewById(R.id.fragment_shouye_lv_caipu);
		waitFor(() -> bestsellers.getAdapter().getCount() == 4 && recipes.getAdapter().getCount() > 0);
		// Every seeded recipe must appear on the home tab.
		assertEquals(server.seed.getJSONArray("recipes").length(), recipes.getAdapter().getCount());
		assertTrue(((android.support.v4.view.ViewPager) home.findViewById(R.id.fragment_shouye_banner_viewPager))
				.getAdapter().getCount() > 0);

		home.findViewById(R.id.fragment_shouye_banner_iv_search).performClick();
		assertEquals(Activity_Shop_List.class, classOf(shadowOf(main).getNextStartedActivity()));
		home.findViewById(R.id.huottoutiao_sy).performClick();
		assertEquals(Acitivity_HuoTouTiao.class, classOf(shadowOf(main).getNextStartedActivity()));
		GridView functions = home.findViewById(R.id.fragment_shouye_gv_function);
		// Function cells 4 and 5 open the points mall and sign-in; once preferences are cleared,
		// cell 5 opens the login screen instead.
		clickCell(functions, 4);
		assertEquals(Activity_JFSC.class, classOf(shadowOf(main).getNextStartedActivity()));
		clickCell(functions, 5);
		assertEquals(Activity_QianDao.class, classOf(shadowOf(main).getNextStartedActivity()));

		prefs().edit().clear().commit();
		clickCell(functions, 5);
		assertEquals(Activity_Main_login.class, classOf(shadowOf(main).getNextStartedActivity()));
	}

	@Test
	public void guestSeesBestsellersGuessLikeAndCategoryProducts() throws Exception {
		MainActivity_fragment main = start();
		final GridView bestsellers = main.findViewById(R.id.fragment_shouye_gv_rxtl);
		final GridView likes = main.findViewById(R.id.fragment_shouye_gv_like);
		waitFor(() -> bestsellers.getAdapter().getCount() == 4 && likes.getAdapter().getCount() == 6);
		final GridView products = tab(main, R.id.fenlei, MainActivity_fragment.bo2).findViewById(R.id.fragment_fenlei_gidview);
		// The adapter is set only after the products arrive, hence the null check before counting
		// the default eight products.
		waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 8);
	}

	@Test
	public void categoriesTabKeepsItsProductsWhenTheNextPageFails() throws Exception {
		// Four copies of the first product with new codes give twelve products. With pages of ten,
		// the first page shows 10 and loading more adds the last 2.
		JSONArray seed = server.seed.getJSONArray("products");
		for (int i = 0; i < 4; i++) {
			seed.put(new JSONObject(seed.getJSONObject(0).toString()).put("pcode", "P900" + i));
		}
		MainActivity_fragment main = startAsGuest();
		View fenlei = tab(main, R.id.fenlei, MainActivity_fragment.bo2);
		final GridView products = fenlei.findViewById(R.id.fragment_fenlei_gidview);
		final PullToRefreshLayout ptrl = fenlei.findViewById(R.id.refresh_view);
		waitFor(() -> products.getAdapter().getCount() == 10);
		// While the network is down, loading more shows the failure footer and keeps the ten
		// products.
		networkDown();
		ptrl.autoLoad();
		waitFor(() -> footer(ptrl).equals(main.getString(R.string.load_fail)));
		assertEquals(10, products.getAdapter().getCount());
		networkUp();
		// After the network returns, the footer must read pull-up-to-load again before the next
		// load is started.
		waitFor(() -> footer(ptrl).equals(main.getString(R.string.pullup_to_load)));
		ptrl.autoLoad();
		waitFor(() -> products.getAdapter().getCount() == 12);

		// A failing category API must also leave the twelve loaded products in place.
		server.route("Api/Shop/GetCategoryProduct", req -> StubServer.fail(1, "系统繁忙"));
		waitFor(() -> footer(ptrl).equals(main.getString(R.string.pullup_to_load)));
		ptrl.autoLoad();
		waitFor(() -> footer(ptrl).equals(main.getString(R.string.load_fail)));
		assertEquals(12, products.getAdapter().getCount());
	}

	@Test
	public void categoriesTabLeftBeforeItsCategoriesArriveStillFillsItsProducts() throws Exception {
		MainActivity_fragment main = startAsGuest();
		((RadioButton) main.findViewById(R.id.fenlei)).setChecked(true);
		main.getSupportFragmentManager().executePendingTransactions();
		final GridView products = MainActivity_fragment.bo2.getView().findViewById(R.id.fragment_fenlei_gidview);
		controller.pause().stop().destroy();
		// Already destroyed, so the teardown must not destroy it again.
		controller = null;
		waitFor(() -> products.getAdapter().getCount() == 8);
	}

	@Test
	public void categoriesTabListsProductsOfTheChosenCategory() throws Exception {
		final JSONObject user = signIn("13800000002");
		MainActivity_fragment main = start();
		View fenlei = tab(main, R.id.fenlei, MainActivity_fragment.bo2);
		final ListView categories = fenlei.findViewById(R.id.fragment_spfl_listview);
		final GridView products = fenlei.findViewById(R.id.fragment_fenlei_gidview);
		waitFor(() -> categories.getAdapter().getCount() == 3 && products.getAdapter().getCount() == 8);

		// populateItems lays out the rows so getChildAt(2) below returns the third category's
		// view.
		shadowOf(categories).populateItems();
		categories.performItemClick(categories.getChildAt(2), 2, 2);
		// The third category holds two products.
		waitFor(() -> products.getAdapter().getCount() == 2);
		View row = products.getAdapter().getView(0, null, products);
		// Tapping a product's text opens its detail with its pcode; its cart button adds its SKU
		// to this user's server cart.
		row.findViewById(R.id.fragment_fenlei_gridview_shipei_txt).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_Shop_Detail.class, classOf(detail));
		assertEquals("P3001", detail.getStringExtra("pcode"));
		row.findViewById(R.id.fragment_fenlei_gridview_shipei_gouwu).performClick();
		waitFor(() -> StubServer.list(user, "cart").length() == 1);
		assertEquals("S3001-1", StubServer.list(user, "cart").getJSONObject(0).getString("skucode"));
	}

	@Test
	public void discoverTabEntriesOpenTheirScreens() throws Exception {
		signIn("13800000003");
		prefs().edit().putString("rosecode", "e6mrN1453099935").commit();
		MainActivity_fragment main = start();
		View faxian = tab(main, R.id.faxian, MainActivity_fragment.bo3);

		faxian.findViewById(R.id.ll_caipu).performClick();
		assertEquals(Activity_Zncp.class, classOf(shadowOf(main).getNextStartedActivity()));
		faxian.findViewById(R.id.ll_shangcheng).performClick();
		assertEquals(Activity_JFSC.class, classOf(shadowOf(main).getNextStartedActivity()));
		faxian.findViewById(R.id.ll_zhongxin).performClick();
		Intent coupons = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_Wode_Kaquan.class, classOf(coupons));
		// The coupon entry opens with type 1 and the direct-sales entry with type 2; the
		// categories entry switches the bottom tab instead of opening a screen.
		assertEquals(1, coupons.getIntExtra("type", 0));
		faxian.findViewById(R.id.ll_zhixiao).performClick();
		Intent zhixiao = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_Wode_Zhixiao.class, classOf(zhixiao));
		assertEquals(2, zhixiao.getIntExtra("type", 0));
		faxian.findViewById(R.id.ll_fenlei).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.fenlei)).isChecked());
	}

	@Test
	public void cartTabChangesCountsDeletesAndChecksOut() throws Exception {
		JSONObject user = signIn("13800000004");
		final JSONArray cart = StubServer.list(user, "cart");
		// The server cart lists c2 (P1003, five, the stock limit) at index 0 and c1 (P1001, one)
		// at index 1.
		cart.put(new JSONObject().put("cartcode", "c2").put("pcode", "P1003").put("skucode", "S1003-1").put("count", 5).put("type", "0"));
		cart.put(new JSONObject().put("cartcode", "c1").put("pcode", "P1001").put("skucode", "S1001-1").put("count", 1).put("type", "0"));
		MainActivity_fragment main = start();
		View gouwuche = tab(main, R.id.gouwuche, MainActivity_fragment.bo4);
		final ListView lv = gouwuche.findViewById(R.id.fragment_gouwuche_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		shadowOf(lv).populateItems();
		// The first row shows c1, whose count the test reads at cart index 1, and the second shows
		// c2.
		View first = lv.getChildAt(0);
		View second = lv.getChildAt(1);

		gouwuche.findViewById(R.id.btn_pay).performClick();
		// Paying with no row ticked is refused with a toast and no launch.
		assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());

		first.findViewById(R.id.commit_dingdan_item_add).performClick();
		final TextView firstCount = first.findViewById(R.id.commit_dingdan_item_num);
		waitFor(() -> cart.getJSONObject(1).getInt("count") == 2 && "2".equals(firstCount.getText().toString()));
		second.findViewById(R.id.commit_dingdan_item_add).performClick();
		// c2 is already at five, so the add is refused with the stock toast and the server count
		// stays 5.
		waitFor(() -> "最多可购买5件".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, cart.getJSONObject(0).getInt("count"));
		// A refused change must leave both buttons clickable again.
		assertTrue(second.findViewById(R.id.commit_dingdan_item_reduce).isClickable()
				&& second.findViewById(R.id.commit_dingdan_item_add).isClickable());

		CheckBox firstBox = first.findViewById(R.id.fragment_gouwuche_item_iv_check);
		CheckBox secondBox = second.findViewById(R.id.fragment_gouwuche_item_iv_check);
		firstBox.setChecked(true);
		secondBox.setChecked(true);
		// Trace: 2 × 12.50 for P1001 plus 5 × 18.80 for P1003 is 25.00 + 94.00 = 119.00.
		assertEquals("119.00", ((TextView) gouwuche.findViewById(R.id.tv_money)).getText().toString());
		gouwuche.findViewById(R.id.btn_pay).performClick();
		Intent checkout = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_Commit_Dingdan.class, classOf(checkout));
		assertEquals(119.0, checkout.getDoubleExtra("price", 0), 0.001);
		Activity_Commit_Dingdan commit = Robolectric.buildActivity(Activity_Commit_Dingdan.class, checkout).setup().get();
		assertEquals(2, ((ListView) commit.findViewById(R.id.commit_dingdan_listview)).getAdapter().getCount());

		// Unticking select-all clears both rows and ticking it ticks both.
		CheckBox all = gouwuche.findViewById(R.id.cb_all);
		all.setChecked(false);
		assertFalse(firstBox.isChecked() || secondBox.isChecked());
		all.setChecked(true);
		assertTrue(firstBox.isChecked() && secondBox.isChecked());

		all.setChecked(false);
		firstBox.setChecked(true);
		// Only c1 is ticked, so confirming the delete removes it from the server cart and leaves
		// S1003-1.
		gouwuche.findViewById(R.id.fragment_gouwuche_del).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> cart.length() == 1);
		assertEquals("S1003-1", cart.getJSONObject(0).getString("skucode"));
		// Runs what the delete posted to the main looper before the teardown.
		shadowOf(main.getMainLooper()).idle();
	}

	@Test
	public void cartRowKeepsTheCartsCountAndItsButtonsWhenAChangeIsRefusedOrFails() throws Exception {
		JSONObject user = signIn("13800000006");
		final JSONArray cart = StubServer.list(user, "cart");
		// One cart row of P1003 at count 2, below the stock limit of five.
		cart.put(new JSONObject().put("cartcode", "c1").put("pcode", "P1003").put("skucode", "S1003-1").put("count", 2).put("type", "0"));
		MainActivity_fragment main = start();
		View gouwuche = tab(main, R.id.gouwuche, MainActivity_fragment.bo4);
		final ListView lv = gouwuche.findViewById(R.id.fragment_gouwuche_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		shadowOf(lv).populateItems();
		View row = lv.getChildAt(0);
		final EditText count = row.findViewById(R.id.commit_dingdan_item_num);
		View add = row.findViewById(R.id.commit_dingdan_item_add);
		View reduce = row.findViewById(R.id.commit_dingdan_item_reduce);

		// more than the stock is refused: the row still shows what the cart holds
		count.setText("9");
		count.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> "最多可购买5件".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", count.getText().toString());
		assertEquals(2, cart.getJSONObject(0).getInt("count"));

		// an emptied count: the tick and plus go from the cart's count
		count.setText("");
		((CheckBox) row.findViewById(R.id.fragment_gouwuche_item_iv_check)).setChecked(true);
		// The total uses the cart's count of 2 while the field is empty: 2 × 18.80 = 37.60; after
		// the add, 3 × 18.80 = 56.40.
		assertEquals("37.60", ((TextView) gouwuche.findViewById(R.id.tv_money)).getText().toString());
		add.performClick();
		waitFor(() -> cart.getJSONObject(0).getInt("count") == 3 && "3".equals(count.getText().toString()));
		assertEquals("56.40", ((TextView) gouwuche.findViewById(R.id.tv_money)).getText().toString());

		// no network: the buttons work again after the failure
		server.stop();
		reduce.performClick();
		waitFor(() -> main.getString(R.string.wuwangluo).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(add.isClickable() && reduce.isClickable());
	}

	@Test
	public void emptyCartDeleteShowsItsMessage() throws Exception {
		signIn("13800000005");
		MainActivity_fragment main = start();
		View gouwuche = tab(main, R.id.gouwuche, MainActivity_fragment.bo4);
		// The pause and idle let the empty cart load finish before the delete is tapped.
		Thread.sleep(300);
		shadowOf(main.getMainLooper()).idle();
		gouwuche.findViewById(R.id.fragment_gouwuche_del).performClick();
		assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void meTabShowsTheUserAndOpensEntries() throws Exception {
		MainActivity_fragment main = start();
		View wode = tab(main, R.id.wode, MainActivity_fragment.bo5);
		// As a guest, the me tab shows the login label and the balance entry opens the login
		// screen.
		assertEquals("登录", ((TextView) wode.findViewById(R.id.wode_denglu)).getText().toString());
		wode.findViewById(R.id.fragment_wode_yue).performClick();
		assertEquals(Activity_Main_login.class, classOf(shadowOf(main).getNextStartedActivity()));

		// A stored mobile makes the tab show the number with its middle four digits masked, after
		// it is shown again and resumed.
		prefs().edit().putString("mobile", "13812345678").commit();
		tab(main, R.id.shouye, MainActivity_fragment.bo1);
		wode = tab(main, R.id.wode, MainActivity_fragment.bo5);
		MainActivity_fragment.bo5.onResume();
		assertEquals("138****5678", ((TextView) wode.findViewById(R.id.wode_denglu)).getText().toString());
		wode.findViewById(R.id.fragment_wode_daifahuo).performClick();
		Intent orders = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_Wode_Dingdan.class, classOf(orders));
		// The pending-shipment entry opens the orders screen with daifahuo 1; the coupon entry
		// opens with type 1.
		assertEquals(1, orders.getIntExtra("daifahuo", 0));
		wode.findViewById(R.id.fragment_wode_kaquan).performClick();
		assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void pushedMessageIsStoredAndShownWithItsText() throws Exception {
		signIn("13800000006");
		MainActivity_fragment main = start();
		UMessage msg = new UMessage();
		msg.text = "满199减20，今晚截止";
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("messageId", "M1");
		extra.put("title", "粮油特惠");
		extra.put("type", "0");
		extra.put("link", "https://h5.kitchen-shop.example/activity/oil.html");
		msg.extra = extra;
		// The push library's custom-message handler stores the message; idling runs what it posts
		// to the main thread.
		PushAgent.getInstance(main).getMessageHandler().dealWithCustomMessage(main, msg);
		shadowOf(main.getMainLooper()).idle();

		Activity_Sales_Promotion promotions = Robolectric.buildActivity(Activity_Sales_Promotion.class).setup().get();
		ListView list = promotions.findViewById(R.id.cxhd_listview);
		// The promotions screen lists the stored message with its text.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(textsOf(row).contains("满199减20，今晚截止"));
	}

	@Test
	public void tabsShowOneFragmentAndBackTwiceLeaves() throws Exception {
		MainActivity_fragment main = start();
		tab(main, R.id.faxian, MainActivity_fragment.bo3);
		// Only the chosen tab's fragment is visible; switching back hides the other.
		assertTrue(MainActivity_fragment.bo3.isVisible());
		assertFalse(MainActivity_fragment.bo1.isVisible());
		tab(main, R.id.shouye, MainActivity_fragment.bo1);
		assertTrue(MainActivity_fragment.bo1.isVisible());
		assertFalse(MainActivity_fragment.bo3.isVisible());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press only shows the press-again toast.
		assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());
		SecurityManager before = System.getSecurityManager();
		final int[] exit = {-1};
		// The second back press calls System.exit; this security manager records its status and
		// throws instead, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		// exit stays -1 unless checkExit ran, so 0 proves the screen exited with status 0.
		assertEquals(0, exit[0]);
	}

	@Test
	public void recreatedMainScreenShowsOneTab() throws Exception {
		MainActivity_fragment main = start();
		tab(main, R.id.faxian, MainActivity_fragment.bo3);
		// After recreation the restored fragments and any newly added ones share the pager, so
		// exactly one of its children may be visible.
		controller.recreate();
		shadowOf(controller.get().getMainLooper()).idle();
		android.view.ViewGroup pager = (android.view.ViewGroup) controller.get().findViewById(R.id.pager);
		int shown = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown += pager.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shown);
	}

	@Test
	public void cartSpinnerStopsWhenTheCartOrTheTokenAnswerIsUnusable() throws Exception {
		signIn("13800000007");
		// The cart answer is an item with only a SKU code; the spinner must still close.
		server.route("Api/User/GetMyShopcar", req -> StubServer.ok(new JSONArray().put(new JSONObject().put("skucode", "S1001-1"))));
		MainActivity_fragment main = start();
		tab(main, R.id.gouwuche, MainActivity_fragment.bo4);
		waitFor(() -> !Roate_progress.ad.isShowing());

		// With a different stored mobile, the refresh broadcast must show a new spinner dialog and
		// close that one too.
		prefs().edit().putString("mobile", "13800000017").commit();
		Dialog before = Roate_progress.ad;
		main.sendBroadcast(new Intent("android.intent.action.GOUWUCHE").putExtra("msg", 1));
		shadowOf(main.getMainLooper()).idle();
		assertNotSame(before, Roate_progress.ad);
		waitFor(() -> !Roate_progress.ad.isShowing());
	}

	@Test
	public void cartAndHomeTabsDropTheirReceiversWhenTheScreenCloses() {
		MainActivity_fragment main = start();
		tab(main, R.id.gouwuche, MainActivity_fragment.bo4);
		// While the screen is open, the cart and home fragments each hold one receiver; destroying
		// the screen must leave none.
		assertEquals(1, receiversOf(GouWuChe_Fragment.class));
		assertEquals(1, receiversOf(ShouYe_Fragment.class));
		controller.pause().stop().destroy();
		controller = null;
		assertEquals(0, receiversOf(GouWuChe_Fragment.class) + receiversOf(ShouYe_Fragment.class));
	}

	@Test
	public void homeWithoutHeadlinesKeepsTheTokenOutOfTheLogAndIgnoresAnswersAfterItCloses() throws Exception {
		final JSONObject user = signIn("13800000002");
		// With no headlines seeded, the headline strip must stay empty.
		server.seed.put("headlines", new JSONArray());
		MainActivity_fragment main = start();
		final View home = MainActivity_fragment.bo1.getView();
		final GridView likes = home.findViewById(R.id.fragment_shouye_gv_like);
		final ListView recipes = home.findViewById(R.id.fragment_shouye_lv_caipu);
		waitFor(() -> likes.getAdapter().getCount() == 6 && recipes.getAdapter().getCount() > 0);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.fragment_shouye_toutiao)).getChildCount());
		// No log message may contain the user's token.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(user.getString("token")));
		}

		// asked signals that the token request arrived, and hold keeps its answer back until the
		// screen is destroyed. served counts two answers: the token answer and the
		// customer-service request.
		final CountDownLatch asked = new CountDownLatch(1);
		final CountDownLatch hold = new CountDownLatch(1);
		final CountDownLatch served = new CountDownLatch(2);
		server.route("Api/AccessToken/GetToken", req -> {
			asked.countDown();
			hold.await();
			served.countDown();
			return StubServer.ok(new JSONObject().put("access_token", user.getString("token")));
		});
		server.route("Api/Communication/GetPortraitToUser", req -> {
			served.countDown();
			return StubServer.fail(1, "客服不在线");
		});
		// The home refresh broadcast starts the token request, and the service button sends its
		// own request while the token answer is held.
		main.sendBroadcast(new Intent("guangboshouye").putExtra("shouyeupdate", 1));
		waitFor(() -> asked.getCount() == 0);
		home.findViewById(R.id.fragment_firstpage_iv_kefu).performClick();
		controller.pause().stop().destroy();
		controller = null;
		// The held answers arrive after the screen is destroyed; the wait, pause and idle let them
		// be handled, and the test passes if nothing throws.
		hold.countDown();
		served.await(10, TimeUnit.SECONDS);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Collects the text of every TextView under a view, depth first, each followed by a newline;
	 * EditTexts and Buttons count as TextViews, and other leaf views add nothing.
	 */
	private static String textsOf(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString() + "\n";
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				b.append(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}
}
