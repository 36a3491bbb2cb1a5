package cn.beltavik;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ProxySelector;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.LoginPwdToSHA1;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.PullToRefreshLayout;

/**
 * Starts the stub backend for each test, points the app's HTTPS proxy at it and trusts its certificate;
 * with no HTTP proxy, a cleartext request of the app reaches no backend. The app's page checks
 * use Apache's DefaultHttpClient, which is sent through the same proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.apache.http.impl.client.", shadows = BackendTest.ProxiedHttpClient.class)
public abstract class BackendTest {

	/**
	 * DefaultHttpClient does not read the https.proxy* properties. Routing through
	 * ProxySelector.getDefault() makes it follow them, and so follow networkDown too. The shadow
	 * only applies because its package is listed in instrumentedPackages.
	 */
	@Implements(AbstractHttpClient.class)
	public static class ProxiedHttpClient {
		@RealObject
		private AbstractHttpClient real;

		@Implementation
		protected HttpRoutePlanner createHttpRoutePlanner() {
			return new ProxySelectorRoutePlanner(real.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
		}
	}

	protected StubServer server;

	@Before
	public void startBackend() throws Exception {
		// This runs before the server starts, so no screen reuses the previous test's database.
		forgetDatabases();
		// Port 0 lets the server take any free port; port() and tlsPort() report what it got.
		server = new StubServer(0);
		server.start();
		// Only the HTTPS proxy is set. Plain HTTP calls that tests make themselves go straight to
		// port().
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
		// The trust store makes the app's TLS accept the stub's certificate.
		System.setProperty("javax.net.ssl.trustStore", StubServer.keyStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", StubServer.PASSWORD);
	}

	/** Db_ShouHuoAddrs keeps its DbUtils in static fields, which would outlive the previous test's device or a restart. */
	protected static void forgetDatabases() throws Exception {
		for (Field db : Db_ShouHuoAddrs.class.getDeclaredFields()) {
			if (db.getType() == DbUtils.class) {
				db.setAccessible(true);
				// The fields are static, so the target object is null.
				db.set(null, null);
			}
		}
	}

	@After
	public void stopBackend() throws Exception {
		// Awaits answers before stopping, so late answers land in this test and not in the next
		// one.
		awaitAnswers();
		server.stop();
	}

	/**
	 * Answers still on their way belong to this test: they arrive here, not in the next test. A test class that closes
	 * its screens after each test calls this first, so that they arrive while the screens are open.
	 */
	protected static void awaitAnswers() throws Exception {
		Field executor = NetworkUtils.class.getDeclaredField("executor");
		executor.setAccessible(true);
		final ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
		// An active count of 0 means no request thread is still running. Idling then delivers
		// whatever those threads posted to the main looper.
		waitFor(() -> requests.getActiveCount() == 0);
		ShadowLooper.idleMainLooper();
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return app().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
	}

	/** A registered user with a name, signed in on this device as the login screens leave it. */
	protected JSONObject signIn(String mobile) throws Exception {
		JSONObject user = server.addUser(mobile, LoginPwdToSHA1.SHA1("abc123")).put("username", "张师傅");
		prefs().edit().putString("mobile", mobile).putString("username", "张师傅").commit();
		return user;
	}

	/** The network is down (the proxy leads nowhere) until {@link #networkUp()}. */
	protected static void networkDown() {
		// Port 1 replaces the stub's TLS port, so requests no longer reach the stub.
		System.setProperty("https.proxyPort", "1");
	}

	protected void networkUp() {
		System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
	}

	/** The next token requests are answered with a token the backend no longer holds, as once it expired: their calls draw code 9. */
	protected void expireNextTokens(int count) {
		onNextTokens(count, true);
	}

	/** The next token request is answered, then the network goes down: the call the token is for fails. */
	protected void networkDownAfterNextToken() {
		onNextTokens(1, false);
	}

	private void onNextTokens(final int count, final boolean expire) {
		// An array so the lambda can count down. Once left reaches 0, the route hands out the
		// user's real token again.
		final int[] left = { count };
		server.route("Api/AccessToken/GetToken", req -> {
			// The user is looked up by the request's username, which is the mobile signIn
			// registered.
			String token = server.users.get(req.optString("username")).getString("token");
			if (left[0] > 0) {
				left[0]--;
				if (expire) {
					token = "expired";
				} else {
					// The answer built here still carries the token, but the call that follows it
					// fails.
					networkDown();
				}
			}
			return StubServer.ok(new JSONObject().put("access_token", token));
		});
	}

	/** The text the load-more footer of a pull layout shows. */
	protected static String footer(PullToRefreshLayout pull) {
		// Child 2 is the load-more footer. The walk follows first children down until it reaches a
		// TextView.
		View v = pull.getChildAt(2);
		while (!(v instanceof TextView)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return ((TextView) v).getText().toString();
	}

	/**
	 * Pulls up a signed-in user's list for its next page twice: first the network goes down after the token, then the
	 * token has expired. The footer shows each outcome, and the list then holds count rows.
	 */
	protected void loadMoreAfterAFailureAndAnExpiredToken(View tab, int listId, int count) throws Exception {
		final PullToRefreshLayout ptrl = tab.findViewById(R.id.refresh_view);
		networkDownAfterNextToken();
		ptrl.autoLoad();
		// The footer shows load_fail, then returns to pullup_to_load before the second pull.
		waitFor(() -> footer(ptrl).equals(app().getString(R.string.load_fail)));
		waitFor(() -> footer(ptrl).equals(app().getString(R.string.pullup_to_load)));
		networkUp();
		// The second pull gets an expired token, which draws code 9. The footer must still end at
		// load_succeed.
		expireNextTokens(1);
		ptrl.autoLoad();
		waitFor(() -> footer(ptrl).equals(app().getString(R.string.load_succeed)));
		assertEquals(count, ((AdapterView<?>) tab.findViewById(listId)).getAdapter().getCount());
	}

	/** Runs the main looper, where network answers are delivered, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// There is a 10 s limit. Each round runs 100 ms of main-looper time, then sleeps 20 ms so
		// request threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** The list tab at a ViewPager position, once it shows its first rows: then {@link #loadMoreAfterAFailureAndAnExpiredToken}. */
	protected void loadMoreRecovers(ActivityController<? extends FragmentActivity> c, int position, int listId, int first, int all)
			throws Exception {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
		final View tab = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerr + ":" + position).getView();
		final ListView lv = (ListView) tab.findViewById(listId);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == first);
		loadMoreAfterAFailureAndAnExpiredToken(tab, listId, all);
	}

	/** How many broadcast receivers of a class's inner classes are registered. */
	protected static int receiversOf(Class<?> owner) {
		int n = 0;
		for (ShadowApplication.Wrapper w : Shadows.shadowOf((Application) app()).getRegisteredReceivers()) {
			// Counts only receivers declared inside owner, such as its inner and anonymous
			// classes.
			n += w.broadcastReceiver.getClass().getEnclosingClass() == owner ? 1 : 0;
		}
		return n;
	}
}
