/*
 * Drives the recipe, recipe-search, chef and forum screens under Robolectric against the stub
 * backend from BackendTest, and checks the lists, intents, web pages and cookies they produce.
 * Each test builds an activity and waits for its asynchronous loads to fill the adapters. It then
 * simulates taps and follows each launched screen through next, which also checks the screen's
 * class. fetch asks the backend for the same URLs the app builds, as a browser would. Some tests
 * stop or reroute the server to check failure panels and retries.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import backend.StubServer;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.PullToRefreshLayout;
import cn.beltavik.activity.Activity_CP_Detail;
import cn.beltavik.activity.Activity_Cantiao_Jiaoliu;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_DaShiZhizhao;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_ZXLT_Detail;
import cn.beltavik.activity.Activity_Zncp;
import cn.beltavik.activity.Activity_Zncp_Search;
import cn.beltavik.model.CPSearchHistory;
import cn.beltavik.model.FunctionTool;
import cn.beltavik.model.ZXLT_ShouYe;

public class ContentTest extends BackendTest {

	/**
	 * Number of items in the adapter behind an AdapterView; the id must name an AdapterView whose
	 * adapter is already set, or the cast or call throws.
	 */
	private static int count(Activity a, int id) {
		return ((AdapterView<?>) a.findViewById(id)).getAdapter().getCount();
	}

	/** The text of a view in one row of a list. */
	private static String row(Activity a, int list, int pos, int id) {
		ListView lv = (ListView) a.findViewById(list);
		// Builds a fresh row from the adapter with no recycled view, so it works for rows that are
		// not laid out on screen.
		return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
	}

	private static Intent next(Activity from, Class<?> cls) {
		// getNextStartedActivity takes the intent off the shadow's queue, so repeated calls see
		// successive launches; with none queued it returns null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/** GET (body null) or POST of a URL through the backend, as a browser does; the answer's text. */
	private String fetch(String url, String body) throws Exception {
		// Every URL, http or https, goes through the stub server as an HTTP proxy on its TLS port,
		// so the example host names in the app's URLs reach the backend.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress("127.0.0.1", server.tlsPort())));
		if (body != null) {
			// Enabling output makes HttpURLConnection send the body as a POST; without a body the
			// request stays a GET.
			c.setDoOutput(true);
			try (OutputStream os = c.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// With "\A" as the delimiter the whole stream is one token; an empty answer would make
			// next() throw NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	private static Activity_CP_Detail recipe(Intent intent) {
		// setup() takes the detail screen through create, start, resume and visible, which starts
		// its page load.
		return Robolectric.buildActivity(Activity_CP_Detail.class, intent).setup().get();
	}

	@Test
	public void aPlateListsItsRecipesAndARecipeOpensItsPageWithTheLoginToken() throws Exception {
		JSONObject user = signIn("13800000111");
		final Activity_Zncp a = Robolectric.buildActivity(Activity_Zncp.class).setup().get();
		final ListView plates = a.findViewById(R.id.zncp);
		// The plate list must also have laid out three child views, because the click below passes
		// getChildAt(1).
		waitFor(() -> count(a, R.id.zncp) == 3 && count(a, R.id.zhinengcaipu_listView) == 3 && plates.getChildCount() == 3);
		assertEquals("麻婆豆腐", row(a, R.id.zhinengcaipu_listView, 0, R.id.zncp_fragment_txt));

		// Choosing the second plate reloads the recipe list, which drops from three entries to
		// two.
		plates.performItemClick(plates.getChildAt(1), 1, 1);
		waitFor(() -> count(a, R.id.zhinengcaipu_listView) == 2);
		assertEquals("白切鸡", row(a, R.id.zhinengcaipu_listView, 0, R.id.zncp_fragment_txt));
		ListView recipes = (ListView) a.findViewById(R.id.zhinengcaipu_listView);
		// A null view is accepted; only position 0 matters to the listener that starts the detail
		// screen.
		recipes.performItemClick(null, 0, 0);
		Intent intent = next(a, Activity_CP_Detail.class);
		assertEquals("D2001", intent.getStringExtra("dishescode"));

		final Activity_CP_Detail d = recipe(intent);
		final WebView web = (WebView) d.findViewById(R.id.webView);
		// The detail screen loads its page asynchronously, so the last loaded URL stays null until
		// then.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("https://h5.shop.example/mobile/cookbook/cookbookinfo?dishescode=D2001", url);
		// The login token from signIn must be set as a cookie on exactly the loaded URL before the
		// page opens.
		assertEquals("token=" + user.getString("token"), CookieManager.getInstance().getCookie(url));
		assertEquals(View.GONE, d.findViewById(R.id.web_fail).getVisibility());
		// The page itself must name the dish and call the app's JavaScript bridge with a product
		// and SKU code.
		String page = fetch(url, null);
		assertTrue(page.contains("白切鸡") && page.contains("twapp.toProductDetails('P1001','S1001-1')"));
	}

	@Test
	public void aMissingRecipeShowsTheFailPanelAndAFunctionLinkOpensItsRecipe() throws Exception {
		final Activity_CP_Detail d = recipe(new Intent(app(), Activity_CP_Detail.class).putExtra("dishescode", "D9999"));
		// With a code the stub has no recipe for, the fail panel replaces the content and the
		// WebView loads nothing.
		waitFor(() -> d.findViewById(R.id.web_fail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, d.findViewById(R.id.rl_all).getVisibility());
		assertEquals(null, shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());

		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// A type-0 view link that carries code D1001 must open the recipe detail for that code.
		FunctionTool.functionjump(from, "view://{*type*:*0*,*code*:*D1001*,*imageurl*:*x.jpg*,*name*:*麻婆豆腐*}");
		final WebView web = (WebView) recipe(next(from, Activity_CP_Detail.class)).findViewById(R.id.webView);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("dishescode=D1001"));
	}

	@Test
	public void aRecipeShowsTheFailPanelWhenTheBackendCannotBeReached() throws Exception {
		// The server is down for both attempts: first with no login, then with a stored login, and
		// both must reach the fail panel.
		server.stop();
		final Activity_CP_Detail guest = recipe(new Intent(app(), Activity_CP_Detail.class).putExtra("dishescode", "D1001"));
		waitFor(() -> guest.findViewById(R.id.web_fail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, guest.findViewById(R.id.rl_all).getVisibility());
		signIn("13800000114");
		final Activity_CP_Detail member = recipe(new Intent(app(), Activity_CP_Detail.class).putExtra("dishescode", "D1001"));
		waitFor(() -> member.findViewById(R.id.web_fail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, member.findViewById(R.id.rl_all).getVisibility());
	}

	@Test
	public void searchListsMatchingRecipesAndKeepsTenWordsWithoutRepeats() throws Exception {
		// Ten stored words w0 to w9 fill the history before any search.
		for (int i = 0; i < 10; i++) {
			CPSearchHistory h = new CPSearchHistory();
			h.setWord("w" + i);
			Db_ShouHuoAddrs.getCPSearchHistoryDb(app()).save(h);
		}
		final Activity_Zncp_Search a = Robolectric.buildActivity(Activity_Zncp_Search.class).setup().get();
		final EditText et = a.findViewById(R.id.activity_cp_list_et_search);
		shadowOf(a).setCurrentFocus(et); // the user is typing in the field
		for (String word : new String[] {"鸡", "豆腐", "鸡"}) {
			et.setText(word);
			et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			// "鸡" matches three seeded recipes and "豆腐" matches one.
			final int n = word.equals("鸡") ? 3 : 1;
			waitFor(() -> count(a, R.id.activity_cp_list_lv) == n);
		}
		assertEquals("宫保鸡丁", row(a, R.id.activity_cp_list_lv, 0, R.id.zncp_fragment_txt));
		assertEquals(View.GONE, a.findViewById(R.id.lv_search).getVisibility());
		List<CPSearchHistory> saved = Db_ShouHuoAddrs.getCPSearchHistoryDb(app()).findAll(CPSearchHistory.class);
		// Trace: w0 to w9 plus 鸡 and 豆腐 are twelve distinct words, and the repeated 鸡 is not
		// stored again; ten remain with w0 and w1 gone, so the stored list begins at w2.
		assertEquals(10, saved.size());
		assertEquals("w2", saved.get(0).getWord());

		// Tapping the search field brings back the history list that was hidden after searching.
		et.performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_search).getVisibility());
		ListView history = a.findViewById(R.id.lv_search);
		View first = history.getAdapter().getView(0, null, history);
		assertEquals("豆腐", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
		// Tapping a history word runs its search and puts the word back in the field.
		first.findViewById(R.id.tv_content).performClick();
		waitFor(() -> count(a, R.id.activity_cp_list_lv) == 1);
		assertEquals("麻婆豆腐", row(a, R.id.activity_cp_list_lv, 0, R.id.zncp_fragment_txt));
		assertEquals("豆腐", et.getText().toString());
	}

	@Test
	public void aChefShowsHisProfileAndPostsAndConsultOpensTheChatWithHim() throws Exception {
		signIn("13800000112");
		final Activity_DaShiZhizhao a = Robolectric.buildActivity(Activity_DaShiZhizhao.class).setup().get();
		final TextView name = a.findViewById(R.id.dszz_name);
		// Waits for the chef strip (two chefs), the first chef's name and that chef's three posts,
		// which arrive from separate requests.
		waitFor(() -> count(a, R.id.dszz_listview) == 2 && name.getText().toString().equals("王大厨") && count(a, R.id.dszz_lv_dibu) == 3);
		assertEquals("川菜烹饪大师", ((TextView) a.findViewById(R.id.dszz_name_jieshao)).getText().toString());

		AdapterView<?> chefs = (AdapterView<?>) a.findViewById(R.id.dszz_listview);
		View chen = chefs.getAdapter().getView(1, null, chefs);
		// Tapping the second chef's avatar swaps the profile and reloads the posts, which drop to
		// one.
		chen.findViewById(R.id.gundong_touxiang).performClick();
		waitFor(() -> name.getText().toString().equals("陈师傅") && count(a, R.id.dszz_lv_dibu) == 1);
		assertEquals("烧腊选肉心得", row(a, R.id.dszz_lv_dibu, 0, R.id.zxlt_neirong));

		chen.findViewById(R.id.yyzx_item_zxgt).performClick();
		// The chat opens only after an answer arrives, so the launch is awaited instead of read at
		// once.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent chat = next(a, Activity_Chat.class);
		assertEquals("ds10002", chat.getStringExtra("customer"));
		assertEquals("陈师傅", chat.getStringExtra("name"));
		assertEquals(Activity_Chat.CHATTYPE_C2C, chat.getIntExtra("chatType", 0));
	}

	@Test
	public void aForumPlateListsItsPostsByAllHotAndEssenceAndTakesANewPost() throws Exception {
		JSONObject user = signIn("13800000113");
		final Activity_Cantiao_Jiaoliu home = Robolectric.buildActivity(Activity_Cantiao_Jiaoliu.class).setup().get();
		// Three forum plates are seeded; tapping the first row's container opens that plate's post
		// list.
		waitFor(() -> count(home, R.id.zxlt_sy_listview) == 3);
		ListView plates = home.findViewById(R.id.zxlt_sy_listview);
		plates.getAdapter().getView(0, null, plates).findViewById(R.id.ll_all).performClick();
		Intent intent = next(home, Activity_ZXLT_Detail.class);
		assertEquals("F01", ((ZXLT_ShouYe) intent.getSerializableExtra("type")).getPlatecode());

		final Activity_ZXLT_Detail a = Robolectric.buildActivity(Activity_ZXLT_Detail.class, intent).setup().get();
		assertEquals("厨艺交流", ((TextView) a.findViewById(R.id.zxly_sy_title)).getText().toString());
		// The first page holds ten posts; loading more adds the remaining two of the twelve
		// seeded.
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 10);
		assertEquals("糖醋汁的调法", row(a, R.id.zxlt_detail_listview, 0, R.id.zxlt_neirong));
		((PullToRefreshLayout) a.findViewById(R.id.refresh_view)).autoLoad();
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 12);
		// The hot tab reloads from page one with a different first post; the essence tab then
		// shows its two posts.
		a.findViewById(R.id.tv_hot).performClick();
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 10
				&& row(a, R.id.zxlt_detail_listview, 0, R.id.zxlt_neirong).equals("火锅底料配方分享"));
		a.findViewById(R.id.tv_jinghua).performClick();
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 2);

		ListView posts = a.findViewById(R.id.zxlt_detail_listview);
		// Tapping a post opens a WebView on the post's URL, and that page must contain the
		// expected text.
		posts.getAdapter().getView(0, null, posts).findViewById(R.id.rl_all).performClick();
		String post = next(a, Activity_WebView.class).getStringExtra("url");
		assertTrue(fetch(post, null).contains("高汤怎样熬得清"));

		// The post button opens the posting page for this plate's type code.
		a.findViewById(R.id.iv_fatie).performClick();
		String send = next(a, Activity_WebView.class).getStringExtra("url");
		assertEquals("https://h5.mallapp.example/mobile/forum/forumsend?typecode=F01", send);
		assertTrue(fetch(send, null).contains("PublishInvitation"));
		// what the posting page sends with the token cookie
		String api = "https://api.mallapp.example/Api/Communication/PublishInvitation";
		JSONObject body = new JSONObject().put("type", "F01").put("title", "新帖").put("content", "大家好");
		// Without access_token the publishing API answers code 9; with the signed-in user's token
		// it answers 0.
		assertEquals(9, new JSONObject(fetch(api, body.toString())).getInt("code"));
		assertEquals(0, new JSONObject(fetch(api, body.put("access_token", user.getString("token")).toString())).getInt("code"));
		a.findViewById(R.id.tv_all).performClick();
		// Back on the all tab, the new post comes first under the signed-in user's name.
		waitFor(() -> row(a, R.id.zxlt_detail_listview, 0, R.id.zxlt_neirong).equals("新帖"));
		assertEquals("张师傅", row(a, R.id.zxlt_detail_listview, 0, R.id.zxlt_uesrname));
	}

	@Test
	public void forumLoadMoreThatFailsEndsAndLoadsTheSamePageNextTime() throws Exception {
		ZXLT_ShouYe plate = new ZXLT_ShouYe();
		plate.setPlatecode("F01");
		// A plate carrying only its code is enough to open the post list.
		final Activity_ZXLT_Detail a = Robolectric.buildActivity(Activity_ZXLT_Detail.class, new Intent().putExtra("type", plate))
				.setup().get();
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 10);
		final PullToRefreshLayout ptrl = a.findViewById(R.id.refresh_view);
		// The footer is the layout's third child; its text reports the load-more state.
		final TextView foot = (TextView) ptrl.getChildAt(2);
		final String failed = a.getString(R.string.load_fail);
		// First failure mode: the list API answers with error code 1.
		server.route("Api/Communication/InvitationList", req -> StubServer.fail(1, "系统繁忙"));
		ptrl.autoLoad();
		waitFor(() -> foot.getText().toString().equals(failed));
		// Second failure mode: no backend at all; the footer must show the same failure text.
		server.stop();
		ptrl.autoLoad();
		waitFor(() -> foot.getText().toString().equals(failed));

		startBackend();
		ptrl.autoLoad();
		// Twelve rows (10 plus 2 from page two) prove that neither failed load moved the page
		// index past page two.
		waitFor(() -> count(a, R.id.zxlt_detail_listview) == 12);
	}
}
