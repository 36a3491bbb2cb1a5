package cn.beltavik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.LoginPwdToSHA1;
import cn.beltavik.Tools.PullToRefreshLayout;

/**
 * Starts the stub backend for each test and points the app's HTTP proxy at it. The app's page checks
 * use Apache's DefaultHttpClient, which is sent through the same proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.apache.http.impl.client.", shadows = BackendTest.ProxiedHttpClient.class)
public abstract class BackendTest {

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
		// Db_ShouHuoAddrs keeps its DbUtils in a static field, which would outlive the previous test's device
		Field db = Db_ShouHuoAddrs.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(null, null);
		server = new StubServer(0);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopBackend() {
		server.stop();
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

	/** Runs the main looper, where network answers are delivered, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/**
	 * The next token answer holds a token that has expired ("expired"), or the right one after which the network is gone
	 * until online() ("offline"); the answers after it are right again.
	 */
	protected void nextToken(final String kind) {
		final boolean[] given = { false };
		server.route("Api/AccessToken/GetToken", req -> {
			String token = server.users.get(req.optString("username")).getString("token");
			if (!given[0]) {
				given[0] = true;
				if (kind.equals("expired")) {
					token = "expired";
				} else {
					ServerSocket closed = new ServerSocket(0);
					closed.close();
					System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
				}
			}
			return StubServer.ok(new JSONObject().put("access_token", token));
		});
	}

	protected void online() {
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** The text the load-more footer of a pull layout shows. */
	protected static String footer(PullToRefreshLayout pull) {
		View v = pull.getChildAt(2);
		while (!(v instanceof TextView)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return ((TextView) v).getText().toString();
	}

	/**
	 * Pulls up a paged list tab of a ViewPager activity that shows first rows of all: a page whose request fails is
	 * asked again on the next pull, and after a reload a page answered with an expired token is still added.
	 */
	protected void loadMoreRecovers(ActivityController<? extends FragmentActivity> c, int position, int listId, int first, int all)
			throws Exception {
		final View tab = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerr + ":" + position).getView();
		final PullToRefreshLayout pull = (PullToRefreshLayout) tab.findViewById(R.id.refresh_view);
		final ListView lv = (ListView) tab.findViewById(listId);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == first);
		nextToken("offline");
		pull.autoLoad();
		waitFor(() -> footer(pull).equals(app().getString(R.string.load_fail)));
		online();
		pull.autoLoad();
		waitFor(() -> lv.getAdapter().getCount() == all);
		c.pause().resume();
		waitFor(() -> lv.getAdapter().getCount() == first);
		nextToken("expired");
		pull.autoLoad();
		waitFor(() -> lv.getAdapter().getCount() == all && footer(pull).equals(app().getString(R.string.load_succeed)));
	}

	/** How many broadcast receivers of a class's inner classes are registered. */
	protected static int receiversOf(Class<?> owner) {
		int n = 0;
		for (ShadowApplication.Wrapper w : Shadows.shadowOf((Application) app()).getRegisteredReceivers()) {
			n += w.broadcastReceiver.getClass().getEnclosingClass() == owner ? 1 : 0;
		}
		return n;
	}
}
