/*
 * Checks that the application is MyApplication and that its onCreate signs in, through TIMManager,
 * the IM account stored in the accessToken preferences.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.TIMManager;

import org.junit.Test;

import cn.beltavik.activity.MyApplication;

public class AppStartTest extends BackendTest {

	@Test
	public void startSignsTheStoredImAccountIn() {
		Application app = (Application) app();
		assertEquals(MyApplication.class, app.getClass());
		assertNull(TIMManager.getInstance().getLoginUser());

		// No IM user is logged in until the account is stored and onCreate runs again.
		prefs().edit().putString("imaccount", "13800138000").putString("impwd", "secret").commit();
		app.onCreate();
		assertEquals("13800138000", TIMManager.getInstance().getLoginUser());
		System.out.println("App started: " + app.getClass().getName() + ", IM user "
				+ TIMManager.getInstance().getLoginUser());
	}
}
