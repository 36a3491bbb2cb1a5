/*
 * Robolectric tests of the shop screens against the stub backend: list search, sorting, paging and
 * search history; product detail with SKU choice, cart, favourites, buying, web intro and reviews;
 * and the favourites and footprint lists. Tests seed a user's data by writing JSON straight into
 * the stub's lists (keep, StubServer.list, server.product) before a screen opens. They then poll
 * with waitFor until the asynchronous answers show up. openDetail is the shared way into the
 * detail screen, and text, pcode and pick read or click views inside adapter rows.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubServer;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.activity.Activity_Commit_Dingdan;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.activity.Activity_Shop_List;
import cn.beltavik.activity.Activity_Wode_Footprint;
import cn.beltavik.activity.Activity_Wode_Shoucang;
import cn.beltavik.model.CPSearchList;
import cn.beltavik.model.FunctionTool;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.SearchHistory;

public class ShopTest extends BackendTest {

	@Test
	public void searchSortsFlipsKeepsHistoryAndOpensDetail() throws Exception {
		final Activity_Shop_List a = Robolectric.buildActivity(Activity_Shop_List.class).setup().get();
		EditText et = a.findViewById(R.id.activity_shop_list_et_search);
		final ListView lv = a.findViewById(R.id.activity_shop_list_listview);
		shadowOf(a).setCurrentFocus(et); // Robolectric reports no focus unless told
		et.setText("酱");
		// Searching "酱" is expected to return two products, and row 1 shows its name and sold
		// count.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> lv.getAdapter().getCount() == 2);
		assertEquals("郫县豆瓣酱", text(lv.getAdapter().getView(1, null, lv), R.id.activity_shoplist_adapter_txt));
		assertEquals("88人购买", text(lv.getAdapter().getView(1, null, lv), R.id.activity_shoplist_adapter_allsold));

		et.setText("");
		// With an empty query, the first click on price loads all 8 products with P1002 first, and
		// a second click reverses the order so that P3001 (158.00) leads.
		a.findViewById(R.id.activity_shop_list_price).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 8 && pcode(lv, 0).equals("P1002"));
		a.findViewById(R.id.activity_shop_list_price).performClick();
		waitFor(() -> pcode(lv, 0).equals("P3001"));
		assertEquals("158.00", text(lv.getAdapter().getView(0, null, lv), R.id.activity_shoplist_adapter_price));
		// the next page holds the rest: none of the 8 products again
		final PullToRefreshLayout ptrl = a.findViewById(R.id.refresh_view);
		ptrl.autoLoad();
		// Child 2 of the refresh layout is read as the footer's status text, and the wait ends
		// only when it reports load_succeed.
		waitFor(() -> ((TextView) ptrl.getChildAt(2)).getText().toString().equals(a.getString(R.string.load_succeed)));
		assertEquals(8, lv.getAdapter().getCount());

		// a history word searches again; the same word again is no new history entry
		et.setText("");
		// Clicking the empty field shows the history, which holds only "酱" because the sort clicks
		// above searched with no word.
		et.performClick();
		ListView history = a.findViewById(R.id.lv_search);
		assertEquals(1, history.getAdapter().getCount());
		history.getAdapter().getView(0, null, history).findViewById(R.id.tv_content).performClick();
		assertEquals("酱", et.getText().toString());
		waitFor(() -> lv.getAdapter().getCount() == 2);
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		et.performClick();
		assertEquals(1, ((ListView) a.findViewById(R.id.lv_search)).getAdapter().getCount());

		// After the repeated "酱" search the list again holds its two results, and position 1 must
		// open the detail for P1003 with its SKU S1003-1.
		lv.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Shop_Detail.class.getName(), next.getComponent().getClassName());
		assertEquals("P1003", next.getStringExtra("pcode"));
		assertEquals("S1003-1", next.getStringExtra("skucode"));

		// Eleven different words have now been searched ("酱" and 词0 to 词9), yet ten rows remain
		// and the first is 词0, so the history keeps ten and drops the oldest.
		for (int i = 0; i < 10; i++) {
			et.setText("词" + i);
			et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		}
		List<SearchHistory> kept = Db_ShouHuoAddrs.getSearchHistoryDb(a).findAll(SearchHistory.class);
		assertEquals(10, kept.size());
		assertEquals("词0", kept.get(0).getWord());
	}

	@Test
	public void failedLoadMoreEndsAndAsksForTheSamePageAgain() throws Exception {
		final Activity_Shop_List a = Robolectric.buildActivity(Activity_Shop_List.class).setup().get();
		final ListView lv = a.findViewById(R.id.activity_shop_list_listview);
		// The 综合 sort loads the first page of 8, so the next load-more asks for page 2.
		a.findViewById(R.id.activity_shop_list_zonghe).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 8);
		final PullToRefreshLayout ptrl = a.findViewById(R.id.refresh_view);
		final TextView foot = (TextView) ptrl.getChildAt(2);
		final String failed = a.getString(R.string.load_fail);
		server.stop();
		ptrl.autoLoad();
		waitFor(() -> foot.getText().toString().equals(failed));

		// On restart, the route records each request's pageindex and answers with failure code 1.
		// Two failed loads that both ask for "2" show that a failure does not advance the page,
		// and the list stays at 8.
		startBackend();
		final List<String> pages = new CopyOnWriteArrayList<String>();
		server.route("Api/Shop/GetProductList", req -> {
			pages.add(req.getJSONObject("data").getString("pageindex"));
			return StubServer.fail(1, "系统繁忙");
		});
		ptrl.autoLoad();
		waitFor(() -> pages.size() == 1 && foot.getText().toString().equals(failed));
		ptrl.autoLoad();
		waitFor(() -> pages.size() == 2);
		assertEquals("[2, 2]", pages.toString());
		assertEquals(8, lv.getAdapter().getCount());
	}

	@Test
	public void detailChoosesSkuAddsToCartAndFavouritesAndBuys() throws Exception {
		JSONObject user = signIn("13800000001");
		// Opening with skucode S1001-2 must show that SKU's price (36.00) and stock (80), not
		// those of the product's first SKU.
		Activity_Shop_Detail a = openDetail(new Intent().putExtra("pcode", "P1001").putExtra("skucode", "S1001-2"));
		assertEquals("海天生抽", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_biaoti));
		assertEquals("36.00", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_price));
		assertEquals("库存80件", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_kucun));
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.activity_shopdetail_img)).getChildCount());

		// The attribute chooser is a ListView inside the fragment. Clicking the "500ml" box in its
		// first row switches the selection to S1001-1, which the new price and stock confirm and
		// the cart entry checks again.
		ListView attrs = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_fragment)
				.getView().findViewById(R.id.lv);
		ViewGroup rg = attrs.getAdapter().getView(0, null, attrs).findViewById(R.id.rg);
		for (int i = 0; i < rg.getChildCount(); i++) {
			if (((CheckBox) rg.getChildAt(i)).getText().equals("500ml")) {
				rg.getChildAt(i).performClick();
			}
		}
		assertEquals("12.50", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_price));
		assertEquals("库存200件", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_kucun));

		// Cart and favourite are both written to the user's "cart" array in the stub: type "0" for
		// a cart line and "1" for a favourite, in click order.
		a.findViewById(R.id.activity_shopdetail_joincar).performClick();
		waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.activity_shopdetail_love).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray cart = user.getJSONArray("cart");
		assertEquals(2, cart.length());
		assertEquals("S1001-1", cart.getJSONObject(0).getString("skucode"));
		assertEquals("0", cart.getJSONObject(0).getString("type"));
		assertEquals("1", cart.getJSONObject(1).getString("type"));

		// Buying passes a one-line GouWuChe list for the chosen SKU with count 1 and a total of
		// 12.5, that is, 12.50 × 1.
		a.findViewById(R.id.activity_shopdetail_buy).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Commit_Dingdan.class.getName(), buy.getComponent().getClassName());
		GouWuChe line = ((List<GouWuChe>) buy.getSerializableExtra("product")).get(0);
		assertEquals("S1001-1", line.getSkucode());
		assertEquals(1, line.getCount());
		assertEquals(12.5, buy.getDoubleExtra("price", 0), 0.001);

		// Before the reviews tab is clicked, the frame fragment is the web intro, whose "url"
		// argument is the product's H5 page.
		assertEquals("https://h5.kitchen-shop.example/product/P1001.html", a.getSupportFragmentManager()
				.findFragmentById(R.id.activity_shopdetail_frame).getArguments().getString("url"));
		// reviews and guess-you-like: products not kept yet, of the kept one's category first
		a.findViewById(R.id.activity_shopdetail_pingjia).performClick();
		// The tab switch is a fragment transaction; executing it now lets findFragmentById return
		// the reviews fragment.
		a.getSupportFragmentManager().executePendingTransactions();
		View plugin = a.getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_frame).getView();
		final GridView likes = plugin.findViewById(R.id.fragment_shouye_gv_like);
		waitFor(() -> likes.getAdapter().getCount() == 6);
		assertEquals("郫县豆瓣酱", text(likes.getAdapter().getView(0, null, likes), R.id.fragment_shouye_txt_7));
	}

	@Test
	public void skuChooserKeepsEachPickWhenItsRowsAreBuiltAgain() throws Exception {
		// The four SKUs form a 2×2 grid of 规格 × 包装, so each pair of picks names one SKU: 1.9L/瓶 is
		// 36.00 and 1.9L/箱 is 400.00. The second price holds only if the 1.9L pick survives rows
		// being rebuilt.
		String[][] skus = { { "S1001-1", "500ml", "瓶", "12.50" }, { "S1001-2", "1.9L", "瓶", "36.00" },
				{ "S1001-3", "500ml", "箱", "140.00" }, { "S1001-4", "1.9L", "箱", "400.00" } };
		JSONArray kinds = new JSONArray();
		for (String[] k : skus) {
			kinds.put(new JSONObject().put("skucode", k[0]).put("attributes", new JSONObject().put("规格", k[1]).put("包装", k[2]))
					.put("price", k[3]).put("stocknum", 10).put("salecount", 0));
		}
		// The stub product's SKU list is replaced before the detail opens, so the screen only ever
		// sees these four.
		server.product("P1001").put("skus", kinds);
		Activity_Shop_Detail a = openDetail(new Intent().putExtra("pcode", "P1001").putExtra("skucode", "S1001-1"));
		ListView attrs = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_fragment)
				.getView().findViewById(R.id.lv);
		pick(attrs, "规格", "1.9L");
		assertEquals("36.00", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_price));
		pick(attrs, "包装", "箱");
		assertEquals("400.00", text(a.getWindow().getDecorView(), R.id.activity_shopdetail_price));
	}

	@Test
	public void detailIsShownAgainWhenTheScreenIsRecreated() throws Exception {
		// The controller is kept so that the same activity can be recreated later in the test.
		ActivityController<Activity_Shop_Detail> c = Robolectric.buildActivity(Activity_Shop_Detail.class,
				new Intent(app(), Activity_Shop_Detail.class).putExtra("pcode", "P1001").putExtra("skucode", "S1001-1")).setup();
		waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.activity_shopdetail_price).length() > 0);
		c.get().getSupportFragmentManager().executePendingTransactions();
		// offline, the page shown until the product arrives again is the one restored
		networkDown();
		// While offline, the recreated frame fragment must still carry the product URL in its
		// arguments, and touching its web view must not crash.
		c.recreate();
		Fragment intro = c.get().getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_frame);
		assertEquals("https://h5.kitchen-shop.example/product/P1001.html", intro.getArguments().getString("url"));
		intro.getView().findViewById(R.id.webView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		networkUp();
		// Once the network is back, a second recreate must fetch the product again and show the
		// S1001-1 price.
		c.recreate();
		waitFor(() -> "12.50".equals(text(c.get().getWindow().getDecorView(), R.id.activity_shopdetail_price)));
	}

	@Test
	public void introShowsItsFailPanelWhenTheBackendCannotBeReached() throws Exception {
		// The loop runs once signed out (the empty mobile skips signIn) and once signed in. Each
		// time, pausing and resuming while offline must make the intro's web_fail panel visible.
		for (String mobile : new String[] { "", "13800000005" }) {
			if (!mobile.isEmpty()) {
				signIn(mobile);
			}
			ActivityController<Activity_Shop_Detail> c = Robolectric.buildActivity(Activity_Shop_Detail.class,
					new Intent(app(), Activity_Shop_Detail.class).putExtra("pcode", "P1001").putExtra("skucode", "S1001-1")).setup();
			waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.activity_shopdetail_price).length() > 0);
			c.get().getSupportFragmentManager().executePendingTransactions();
			View intro = c.get().getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_frame).getView();
			networkDown();
			c.pause().resume();
			waitFor(() -> intro.findViewById(R.id.web_fail).getVisibility() == View.VISIBLE);
			networkUp();
		}
	}

	@Test
	public void reviewsLeftBeforeTheirAnswersArriveCrashNothing() throws Exception {
		signIn("13800000004");
		ActivityController<Activity_Shop_Detail> c = Robolectric.buildActivity(Activity_Shop_Detail.class,
				new Intent(app(), Activity_Shop_Detail.class).putExtra("pcode", "P1001").putExtra("skucode", "S1001-1")).setup();
		waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.activity_shopdetail_price).length() > 0);
		c.get().findViewById(R.id.activity_shopdetail_pingjia).performClick();
		c.get().getSupportFragmentManager().executePendingTransactions();
		GridView likes = (GridView) c.get().getSupportFragmentManager().findFragmentById(R.id.activity_shopdetail_frame).getView()
				.findViewById(R.id.fragment_shouye_gv_like);
		// The order lookup is made to fail and the activity is destroyed while answers are still
		// pending. The wait needs the guess-you-like grid to fill to 6 and a log under tag "ty" to
		// appear, so late answers reach a destroyed screen without crashing it.
		server.route("Api/User/LookOrder", req -> StubServer.fail(1, "系统繁忙"));
		ShadowLog.clear();
		c.pause().stop().destroy();
		waitFor(() -> likes.getAdapter().getCount() == 6 && !ShadowLog.getLogsForTag("ty").isEmpty());
	}

	@Test
	public void favouritesListOnceDeleteAndBuy() throws Exception {
		JSONObject user = signIn("13800000002");
		// Two favourites (type "1") and one cart line (type "0") are seeded, and only the two
		// favourites are expected on this screen.
		keep(user, "P1001", "S1001-1", 1, "1");
		keep(user, "P2001", "S2001-2", 1, "1");
		keep(user, "P1002", "S1002-1", 3, "0");
		ActivityController<Activity_Wode_Shoucang> c = Robolectric.buildActivity(Activity_Wode_Shoucang.class).setup();
		Activity_Wode_Shoucang a = c.get();
		final GridView gv = a.findViewById(R.id.wode_shoucang_gidview);
		waitFor(() -> gv.getAdapter().getCount() == 2);
		keep(user, "P3002", "S3002-1", 1, "1");
		c.pause().resume();
		// Waiting for at least 3 and then asserting exactly 3 shows that the reload on resume
		// replaces the rows instead of appending to them.
		waitFor(() -> gv.getAdapter().getCount() >= 3);
		assertEquals(3, gv.getAdapter().getCount());
		assertEquals("厨师刀", text(gv.getAdapter().getView(0, null, gv), R.id.wdsc_adapter_txt));

		// In delete mode, removing row 0 leaves two favourites, and the stub cart drops from four
		// entries to three.
		a.findViewById(R.id.fragment_shoucang_del).performClick();
		gv.getAdapter().getView(0, null, gv).findViewById(R.id.iv_del).performClick();
		waitFor(() -> gv.getAdapter().getCount() == 2);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, user.getJSONArray("cart").length());

		// Once 厨师刀 is deleted, row 0 is the P2001 favourite: its image opens that product's
		// detail, and its buy button orders SKU S2001-2.
		View row = gv.getAdapter().getView(0, null, gv);
		row.findViewById(R.id.wdsc_adapter_img).performClick();
		Activity_Shop_Detail detail = openDetail(shadowOf(a).getNextStartedActivity());
		assertEquals("金龙鱼调和油", text(detail.getWindow().getDecorView(), R.id.activity_shopdetail_biaoti));
		assertEquals("129.00", text(detail.getWindow().getDecorView(), R.id.activity_shopdetail_price));

		row.findViewById(R.id.wdsc_adapter_ljgw).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Commit_Dingdan.class.getName(), buy.getComponent().getClassName());
		assertEquals("S2001-2", ((List<GouWuChe>) buy.getSerializableExtra("product")).get(0).getSkucode());
	}

	@Test
	public void footprintsLatestFirstOnceAndOpenDetail() throws Exception {
		// P1001 is viewed, then P2002, then P1001 again. The footprints hold two items, with P1001
		// at position 0, so a repeat view moves the product to the front instead of adding a
		// second entry.
		openDetail(new Intent().putExtra("pcode", "P1001").putExtra("skucode", "S1001-1"));
		openDetail(new Intent().putExtra("pcode", "P2002").putExtra("skucode", "S2002-1"));
		openDetail(new Intent().putExtra("pcode", "P1001").putExtra("skucode", "S1001-1"));
		Activity a = Robolectric.buildActivity(Activity_Wode_Footprint.class).setup().get();
		GridView gv = a.findViewById(R.id.wode_footprint_gridview);
		assertEquals(2, gv.getAdapter().getCount());
		assertEquals("五常大米", text(gv.getAdapter().getView(1, null, gv), R.id.fragment_fenlei_gridview_shipei_txt));
		gv.getAdapter().getView(0, null, gv).findViewById(R.id.fragment_fenlei_gridview_shipei_txt).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Shop_Detail.class.getName(), next.getComponent().getClassName());
		assertEquals("P1001", next.getStringExtra("pcode"));
	}

	@Test
	public void footprintsKeptAfterASearchAreThereAfterARestart() throws Exception {
		Robolectric.buildActivity(Activity_Shop_List.class).setup();
		openDetail(new Intent().putExtra("pcode", "P1001").putExtra("skucode", "S1001-1"));
		// The footprint written after the list screen opened must still be read back once
		// forgetDatabases has run.
		forgetDatabases();
		Activity a = Robolectric.buildActivity(Activity_Wode_Footprint.class).setup().get();
		assertEquals(1, ((GridView) a.findViewById(R.id.wode_footprint_gridview)).getAdapter().getCount());
	}

	@Test
	public void reviewWithoutAProductScoreShowsNoStars() throws Exception {
		JSONObject user = signIn("13800000007");
		// The seeded order's grade has an empty productscore, and its review row must still show
		// the text with a rating of 0.
		StubServer.list(user, "orders").put(new JSONObject().put("gradeinfo", new JSONObject().put("productscore", "")).put("gradetime", 1714500000)
				.put("orderproductdata", new JSONArray().put(new JSONObject().put("skucode", "S1003-1").put("text", "很香"))));
		Activity_Shop_Detail a = openDetail(new Intent().putExtra("pcode", "P1003").putExtra("skucode", "S1003-1"));
		a.findViewById(R.id.activity_shopdetail_pingjia).performClick();
		a.getSupportFragmentManager().executePendingTransactions();
		final ListView lv = a.findViewById(R.id.activity_shopxiangqing_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("很香", text(row, R.id.activity_shopxiangqing_listview_adapter_neirong));
		assertEquals(0, ((RatingBar) row.findViewById(R.id.activity_shopxiangqing_listview_adapter_huoju)).getRating(), 0);
	}

	@Test
	public void refusalsAndOtherEntries() throws Exception {
		// not signed in: cart and favourite go to sign-in
		Activity_Shop_Detail a = openDetail(new Intent().putExtra("pcode", "P1003").putExtra("skucode", "S1003-1"));
		a.findViewById(R.id.activity_shopdetail_joincar).performClick();
		assertEquals(Activity_Main_login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.activity_shopdetail_love).performClick();
		assertEquals(Activity_Main_login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// no more than the stock in the cart; a favourite once
		JSONObject user = signIn("13800000003");
		// With five of S1003-1 already in the cart and a favourite already kept, both clicks must
		// fail and leave the stub cart unchanged.
		keep(user, "P1003", "S1003-1", 5, "0");
		keep(user, "P1003", "S1003-1", 1, "1");
		a.findViewById(R.id.activity_shopdetail_joincar).performClick();
		waitFor(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.activity_shopdetail_love).performClick();
		waitFor(() -> "收藏失败已收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, user.getJSONArray("cart").getJSONObject(0).getInt("count"));
		assertEquals(2, user.getJSONArray("cart").length());

		// a banner or home link opens the detail with "code"
		FunctionTool.functionjump(a, "view://{*type*:*1*,*code*:*P3001*}");
		Activity_Shop_Detail linked = openDetail(shadowOf(a).getNextStartedActivity());
		assertEquals("不锈钢炒锅", text(linked.getWindow().getDecorView(), R.id.activity_shopdetail_biaoti));

		// An unknown pcode with no skucode must end in the 商品不存在 toast.
		Robolectric.buildActivity(Activity_Shop_Detail.class, new Intent().putExtra("pcode", "P9999")).setup();
		waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * setClass points any intent, bare or recorded from a link, at the detail screen. A non-empty
	 * price is the sign that the product answer has landed. Executing pending transactions
	 * afterwards lets callers look up the chooser and frame fragments.
	 */
	private Activity_Shop_Detail openDetail(Intent intent) throws Exception {
		final Activity_Shop_Detail a = Robolectric.buildActivity(Activity_Shop_Detail.class,
				intent.setClass(app(), Activity_Shop_Detail.class)).setup().get();
		waitFor(() -> text(a.getWindow().getDecorView(), R.id.activity_shopdetail_price).length() > 0);
		a.getSupportFragmentManager().executePendingTransactions();
		return a;
	}

	/** Picks a value of an attribute once the chooser's rows are built anew, as scrolling or layout does. */
	private static void pick(ListView attrs, String name, String value) {
		// All rows are built first, then clicked, so a click in one row must not change the picks
		// of rows already built.
		View[] rows = new View[attrs.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = attrs.getAdapter().getView(i, null, attrs);
		}
		for (View row : rows) {
			ViewGroup rg = row.findViewById(R.id.rg);
			// The loop condition also compares the row's attribute name on each step, so rows for
			// other attributes are skipped at once.
			for (int i = 0; name.equals(text(row, R.id.tv_attrName)) && i < rg.getChildCount(); i++) {
				if (((CheckBox) rg.getChildAt(i)).getText().equals(value)) {
					rg.getChildAt(i).performClick();
				}
			}
		}
	}

	/**
	 * Writes an entry straight into the user's stub cart list, where type "0" is a cart line and
	 * "1" a favourite. The cartcode is pcode plus type, so P1001 kept as a favourite gets
	 * "P10011".
	 */
	private static void keep(JSONObject user, String pcode, String skucode, int count, String type) throws Exception {
		StubServer.list(user, "cart").put(new JSONObject().put("cartcode", pcode + type).put("pcode", pcode)
				.put("skucode", skucode).put("count", count).put("type", type));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String pcode(AdapterView<?> lv, int pos) {
		// The adapter item is cast to CPSearchList, so this works only for the product list's
		// adapter.
		return ((CPSearchList) lv.getAdapter().getItem(pos)).getPcode();
	}
}
