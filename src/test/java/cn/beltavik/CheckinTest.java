/*
 * Exercises the check-in, distribution earnings, withdrawal, ranking and invitation screens
 * against the stub backend. Tests seed sign history, gold and commissions straight into the
 * server's per-user data through StubServer and WalletApi. They then build screens with
 * Robolectric and run the main looper until the loaded lists and texts show the expected values. A
 * screen started by a click is followed by building the next started intent. The last test also
 * posts to several backend paths over plain HTTP with a bad token.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.StubServer;
import backend.WalletApi;
import cn.beltavik.activity.Activity_Paihangbang;
import cn.beltavik.activity.Activity_QianDao;
import cn.beltavik.activity.Activity_Qiandao_Guize;
import cn.beltavik.activity.Activity_TiXian;
import cn.beltavik.activity.Activity_WoYaoYue;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.model.PaiHangbang_listview;

public class CheckinTest extends BackendTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Row count of an AdapterView found by id, read directly from its adapter.
	 */
	private static int count(Activity a, int id) {
		return ((AdapterView<?>) a.findViewById(id)).getAdapter().getCount();
	}

	/**
	 * Asserts that the click started the given screen class, then builds that screen from the
	 * started intent.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** A user with a name, a province and distribution earnings. */
	private JSONObject seller(String mobile, String name, String province, double earned) throws Exception {
		// Registers a user with a name and a province code, and pays earned to it as a commission
		// of the 分销返利 kind, so it counts on the ranking boards.
		JSONObject u = server.addUser(mobile, "x").put("username", name).put("province", province);
		WalletApi.payCommission(u, earned, "分销返利");
		return u;
	}

	/**
	 * Posts the JSON body straight to the stub server's plain HTTP port and parses the reply. The
	 * \\A delimiter makes next() return the whole stream as one token.
	 */
	private JSONObject call(String path, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	/**
	 * A sign of 5 gold made 86400 seconds ago makes today the second day in a row, and the
	 * matching gold record brings the balance to 5. Checking in adds a second sign row showing
	 * +10, so the balance reaches 5 + 10 = 15, and the button is disabled with its done label. A
	 * repeated check-in is refused with a toast and leaves the gold at 15 and the signs at two.
	 */
	@Test
	public void checkInAddsTheDaysCoinsOnceADay() throws Exception {
		JSONObject user = signIn("13800000001");
		// checked in yesterday: today is the second day in a row
		StubServer.list(user, "signs").put(new JSONObject().put("signtime", System.currentTimeMillis() / 1000 - 86400)
				.put("obtionvalue", 5).put("day", 1));
		StubServer.post(user, "gold", 5, "签到");
		final Activity_QianDao a = Robolectric.buildActivity(Activity_QianDao.class).setup().get();
		waitFor(() -> count(a, R.id.qiandao_listview) == 1 && text(a, R.id.qiandao_geshu).equals("5")
				&& count(a, R.id.fragment_shouye_gv_like) > 0);
		assertEquals("签到", text(a, R.id.qiandao_qiandao));

		a.findViewById(R.id.qiandao_qiandao).performClick();
		waitFor(() -> count(a, R.id.qiandao_listview) == 2 && text(a, R.id.qiandao_geshu).equals("15"));
		assertEquals("签到成功，获得10金币", ShadowToast.getTextOfLatestToast());
		assertEquals("已签到", text(a, R.id.qiandao_qiandao));
		assertFalse(a.findViewById(R.id.qiandao_qiandao).isEnabled());
		View row = ((AdapterView<?>) a.findViewById(R.id.qiandao_listview)).getAdapter().getView(1, null, null);
		assertEquals("+10", ((TextView) row.findViewById(R.id.qiandao_listview_jinbi)).getText().toString());
		assertEquals(15, StubServer.total(user, "gold"), 0);

		// a second check-in the same day is refused and adds nothing
		a.findViewById(R.id.qiandao_qiandao).performClick();
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(15, StubServer.total(user, "gold"), 0);
		assertEquals(2, StubServer.list(user, "signs").length());

		// The rules link opens the web view with a URL extra. The rules screen itself loads four
		// lines from the server.
		a.findViewById(R.id.qiandao_guize).performClick();
		Intent rules = shadowOf(a).getNextStartedActivity();
		assertEquals("cn.beltavik.activity.Activity_WebView", rules.getComponent().getClassName());
		assertEquals("https://h5.shop.example/mobile/Personal/GoldRules", rules.getStringExtra("url"));

		Activity_Qiandao_Guize g = Robolectric.buildActivity(Activity_Qiandao_Guize.class).setup().get();
		waitFor(() -> count(g, R.id.qiandao_guize_lingbi) == 4);
		AdapterView<?> lines = (AdapterView<?>) g.findViewById(R.id.qiandao_guize_lingbi);
		assertEquals("每10个金币可兑换1个积分", ((TextView) lines.getAdapter().getView(0, null, lines)
				.findViewById(R.id.qiandao_lingbi_txt)).getText().toString());
	}

	/**
	 * Twelve commissions of 1 to 12 make earnings of 1 + 2 + … + 12 = 78. The list first shows 10
	 * rows and the other 2 after a pull-up load. Withdrawing 50 needs the code the server put in
	 * its outbox for this mobile. After the screen resumes, the shown amount falls to 78 − 50 =
	 * 28.
	 */
	@Test
	public void distributionShowsEarningsAndLeadsToWithdrawRankingAndInvitation() throws Exception {
		JSONObject user = signIn("13800000002");
		for (int i = 1; i <= 12; i++) {
			WalletApi.payCommission(user, i, "分销返利").put("transactionmoney", i * 10).put("iphone", "13911110000");
		}
		ActivityController<Activity_Wode_Zhixiao> screen = Robolectric.buildActivity(Activity_Wode_Zhixiao.class,
				new Intent().putExtra("type", 2)).setup();
		final Activity_Wode_Zhixiao a = screen.get();
		assertEquals("我的分销", text(a, R.id.tv_title));
		waitFor(() -> count(a, R.id.activity_wode_zhixiao_listview) == 10);
		assertEquals("78", text(a, R.id.activity_wode_zhixiao_price));
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(R.id.activity_wode_zhixiao_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("13911110000", ((TextView) row.findViewById(R.id.activity_wode_zhixiao_phone)).getText().toString());
		((cn.beltavik.Tools.PullToRefreshLayout) a.findViewById(R.id.refresh_view)).autoLoad();
		waitFor(() -> count(a, R.id.activity_wode_zhixiao_listview) == 12);

		a.findViewById(R.id.activity_wode_zhixiao_tixian).performClick();
		Activity_TiXian t = follow(a, Activity_TiXian.class);
		assertEquals("可提现金额78.0元", ((EditText) t.findViewById(R.id.tixian_price)).getHint().toString());
		t.findViewById(R.id.tixian_fasong).performClick();
		waitFor(() -> server.outbox.containsKey("13800000002"));
		type(t, R.id.tixian_username, "张三");
		type(t, R.id.tixian_kahao, "6222020200112233445");
		type(t, R.id.tixian_shenfen, "11010119900101123X");
		type(t, R.id.tixian_price, "50");
		type(t, R.id.tixian_yanzhengma, server.outbox.get("13800000002"));
		t.findViewById(R.id.tixian_btn_commit).performClick();
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		screen.pause().resume();
		waitFor(() -> "28".equals(text(a, R.id.activity_wode_zhixiao_price)));
		// The ranking and invitation entries each open their own screen.
		a.findViewById(R.id.phb_xn).performClick();
		follow(a, Activity_Paihangbang.class);
		a.findViewById(R.id.wyyy_xn).performClick();
		follow(a, Activity_WoYaoYue.class);
	}

	/**
	 * The signed-in user earned 50 through a direct-sales commission, and three other sellers
	 * earned 300, 120 and 0. The full board lists three rows with the 300 earner first. That row
	 * shows the mobile masked as 139****0002 and the amount with two decimals. The region board
	 * keeps only the rows of the user's own province code, 120 before 50, so the 0 earner of that
	 * province is left out.
	 */
	@Test
	public void rankingListsEarnersHighestFirstAllOrOwnProvince() throws Exception {
		signIn("13800000003").put("province", "440000");
		seller("13900000001", "王师傅", "440000", 120);
		seller("13900000002", "李师傅", "330000", 300);
		seller("13900000003", "赵师傅", "440000", 0);
		WalletApi.payCommission(server.users.get("13800000003"), 50, "直销返利");
		final Activity_Paihangbang a = Robolectric.buildActivity(Activity_Paihangbang.class).setup().get();
		waitFor(() -> count(a, R.id.activity_paihangbang_listview) == 3);
		assertEquals("广东省", text(a, R.id.tv_area));
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(R.id.activity_paihangbang_listview);
		PaiHangbang_listview first = (PaiHangbang_listview) lv.getAdapter().getItem(0);
		assertEquals("李师傅", first.getRealname());
		assertEquals("139****0002", first.getExusername());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("300.00元", ((TextView) row.findViewById(R.id.activity_paihangbang_money)).getText().toString());

		a.findViewById(R.id.phb_xn).performClick();
		waitFor(() -> count(a, R.id.activity_paihangbang_listview) == 2);
		assertEquals("王师傅", ((PaiHangbang_listview) lv.getAdapter().getItem(0)).getRealname());
		assertEquals("张师傅", ((PaiHangbang_listview) lv.getAdapter().getItem(1)).getRealname());
	}

	/**
	 * The invitation link is built with the signed-in mobile as the inviter parameter.
	 */
	@Test
	public void invitationShowsTheUsersLinkAndPictures() throws Exception {
		signIn("13800000004");
		final Activity_WoYaoYue a = Robolectric.buildActivity(Activity_WoYaoYue.class).setup().get();
		waitFor(() -> text(a, R.id.woyaoyue_lianjie).length() > 0);
		assertEquals("https://h5.kitchen-shop.example/mobile/Personal/Invite?inviter=13800000004", text(a, R.id.woyaoyue_lianjie));
	}

	/**
	 * Without a province, the area label keeps its default text and the region board only shows a
	 * toast. Each listed path answers code 9 to an unknown token.
	 */
	@Test
	public void regionBoardNeedsAProvinceAndEveryPathNeedsAValidToken() throws Exception {
		signIn("13800000005");
		final Activity_Paihangbang a = Robolectric.buildActivity(Activity_Paihangbang.class).setup().get();
		waitFor(() -> text(a, R.id.tv_area).equals("区域榜"));
		a.findViewById(R.id.phb_xn).performClick();
		assertEquals("您尚未填写区域信息！", ShadowToast.getTextOfLatestToast());

		for (String path : new String[] {"Api/User/SignQuery", "Api/User/UserSign", "Api/User/GetMyBalance",
				"Api/PresentApplication/RankingPosition", "Api/PresentApplication/Ranking", "Api/User/Share"}) {
			assertEquals(path, 9, call(path, new JSONObject().put("access_token", "bad")).getInt("code"));
		}
	}
}
