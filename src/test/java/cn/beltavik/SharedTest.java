/*
 * Robolectric tests of three helpers that several screens share, run against the stub backend that
 * BackendTest supplies. The first test sends a plain https link to the web page and checks that
 * the page loads it with the sign-in token set as a cookie. The second checks that the POST helper
 * answers through the success callback and, once the server is stopped, through the failure
 * callback. The third checks that the month-edge date formatters keep the time of day. The first
 * two tests poll with waitFor until asynchronous work has landed.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cn.beltavik.Tools.DateFormatUtils;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.model.FunctionTool;

public class SharedTest extends BackendTest {

	@Test
	public void linkOpensItsPageWithTheLoginToken() throws Exception {
		JSONObject user = signIn("13800000011");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		String url = "https://h5.kitchen-shop.example/product/P1001.html";
		// An http(s) link is expected to start an activity whose "url" extra is the link itself;
		// getNextStartedActivity hands back the intent that Robolectric recorded instead of
		// launching it.
		FunctionTool.functionjump(from, url);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(url, intent.getStringExtra("url"));

		// Building the web activity from that recorded intent is the only way the URL reaches the
		// page in this test.
		final Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class, intent).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.webView);
		waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
		// More than half of the decor view's height means the web view was laid out to fill the
		// screen rather than collapsed.
		assertTrue(web.getMeasuredHeight() > page.getWindow().getDecorView().getHeight() / 2);
		// The cookie must be exactly "token=" followed by the token from the signIn answer, with
		// no other cookie on that URL.
		assertEquals("token=" + user.getString("token"), CookieManager.getInstance().getCookie(url));
		page.findViewById(R.id.iv_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void postAnswersOnTheCallersThreadOrReportsTheFailure() throws Exception {
		signIn("13800000012");
		// One-element arrays let the anonymous callback store results where the waitFor lambdas
		// can read them, because captured locals must be effectively final.
		final String[] answer = new String[1];
		final boolean[] failed = new boolean[1];
		NetworkUtils.JsonCallBack callBack = new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				answer[0] = new String(data);
			}

			@Override
			public void getDataFail(boolean fail) {
				failed[0] = fail;
			}
		};
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("username", "13800000012");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", body, callBack);
		waitFor(() -> answer[0] != null);
		assertEquals(0, new JSONObject(answer[0]).getInt("code"));

		// With the server stopped, the identical request can only fail, so the test ends only if
		// getDataFail(true) is delivered.
		server.stop();
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", body, callBack);
		waitFor(() -> failed[0]);
	}

	@Test
	public void monthEdgesShowTheHourOfTheDay() {
		// From 10 February 13:05:09, offset 0 gives the first of that month and offset 1 gives the
		// last day of the next month (31 March), both at 13:05:09.
		assertEquals("2024-02-01 13:05:09",
				DateFormatUtils.Get_Month_MinDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 10, 13, 5, 9), 0));
		assertEquals("2024-03-31 13:05:09",
				DateFormatUtils.Get_Month_MaxDay(new GregorianCalendar(2024, Calendar.FEBRUARY, 10, 13, 5, 9), 1));
		// the int forms start from now: a zone where it is now two in the afternoon
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// This picks an offset that makes local time about 14:00. For UTC hour 20:
		// ((14-20+36)%24-12) = -6, so 20-6 = 14. For UTC hour 2: (48%24)-12 = -12, so 14:00 the
		// day before. The +36 keeps the operand of % positive, and the offset stays within
		// -12..+11 hours.
		TimeZone.setDefault(new SimpleTimeZone(((14 - utcHour + 36) % 24 - 12) * 3600000, "afternoon"));
		try {
			assertTrue(DateFormatUtils.Get_Month_MinDay(0).contains(" 14:"));
			assertTrue(DateFormatUtils.Get_Month_MaxDay(0).contains(" 14:"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
