/*
 * Drives the account screens end to end under Robolectric against the stub backend, covering SMS
 * registration, profile filling, password and SMS login, password reset, personal settings, member
 * levels and input checks. Helpers type into and click views by id. follow turns a
 * started-activity Intent into a built activity, and waitFor waits for answers that arrive
 * asynchronously. Tests assert on toasts, view text and finishing screens, and on the stub's
 * stored user JSON and the shared preferences.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.TIMManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.StubServer;
import cn.beltavik.Tools.LoginPwdToSHA1;
import cn.beltavik.Tools.Roate_progress;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_Geren_Shezhi;
import cn.beltavik.activity.Activity_Liuyan;
import cn.beltavik.activity.Activity_Login;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_Modify_Password;
import cn.beltavik.activity.Activity_Register;
import cn.beltavik.activity.Activity_Register_1;
import cn.beltavik.activity.Activity_SetPwd;
import cn.beltavik.activity.Activity_Wode_Dengji;
import cn.beltavik.activity.Activity_fast_Login;
import cn.beltavik.wheel.WheelView;

public class AccountTest extends BackendTest {

	/**
	 * Sets the text directly; no key events are sent.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		// peek does not consume the Intent; getNextStartedActivity below does, so the next follow
		// sees the next started screen.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Built from the same Intent, so its extras reach the new activity.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Lets the answers to what a screen asks for on start land. */
	private static void settle() throws Exception {
		// A fixed 500 ms of wall time, because no single condition marks these start-up answers as
		// done.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Asks for an SMS code and types the one the backend sent. */
	private void smsCode(Activity a, String mobile, int phoneId, int acquireId, int codeId) throws Exception {
		type(a, phoneId, mobile);
		a.findViewById(acquireId).performClick();
		// outbox is keyed by mobile and holds the last code the stub sent.
		waitFor(() -> server.outbox.containsKey(mobile));
		type(a, codeId, server.outbox.get(mobile));
	}

	/** Fills the profile as a user does: region wheels, street, shop type spinner, birthday. */
	private static void fillProfile(Activity_Register_1 p, String name) throws Exception {
		// Lets the region and street data arrive before the wheels and pickers are used.
		settle();
		type(p, R.id.register_name, name);
		type(p, R.id.register_shop, "川味小馆");
		// Opens the region picker; the wheels are then set by index in order, and the resulting
		// text is asserted after sureBtn.
		click(p, R.id.register_quyu);
		((WheelView) p.findViewById(R.id.id_province)).setCurrentItem(1);
		((WheelView) p.findViewById(R.id.id_city)).setCurrentItem(1);
		((WheelView) p.findViewById(R.id.id_district)).setCurrentItem(2);
		click(p, R.id.sureBtn);
		assertEquals("广东省深圳市南山区", text(p, R.id.register_quyu));
		WheelView streets = p.findViewById(R.id.id_jiedao);
		// The street wheel's items arrive asynchronously, and setCurrentItem ignores an index out
		// of range, so the call is repeated until index 1 sticks.
		waitFor(() -> {
			streets.setCurrentItem(1);
			return streets.getCurrentItem() == 1;
		});
		click(p, R.id.register_jiedao);
		click(p, R.id.sureBtn_jiedao);
		assertEquals("粤海街道", text(p, R.id.register_jiedao));
		type(p, R.id.register_dizhi, "科技园路1号");
		click(p, R.id.reg_leixing);
		Spinner types = p.findViewById(R.id.spinner_1);
		// The shop-type list is filled asynchronously; three entries mark it loaded.
		waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
		types.setSelection(1);
		waitFor(() -> text(p, R.id.reg_leixing).startsWith("火锅"));
		click(p, R.id.register_birthday);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 4 is shown as 05.
		date.updateDate(1990, 4, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "1990-05-01".equals(text(p, R.id.register_birthday)));
	}

	/** A member the backend knows, with an IM account; nothing stored on the device. */
	private JSONObject member(String mobile, String name) throws Exception {
		// Returns the stub's stored user JSON, so tests can check what later requests wrote to it;
		// setpwd "1" marks a password as set.
		return server.addUser(mobile, LoginPwdToSHA1.SHA1("abc123")).put("username", name).put("setpwd", "1")
				.put("imaccount", "im" + mobile).put("impwd", "secret");
	}

	private static boolean homeBroadcastSent() {
		// True if the application sent a broadcast with action "guangboshouye".
		return shadowOf((Application) app()).getBroadcastIntents().stream().anyMatch(i -> "guangboshouye".equals(i.getAction()));
	}

	@Test
	public void registerWithSmsCodeThenCompleteTheProfile() throws Exception {
		// The SMS code from the stub is needed before register_commit can create the user.
		Activity_Main_login main = Robolectric.buildActivity(Activity_Main_login.class).setup().get();
		click(main, R.id.main_register);
		Activity_Register reg = follow(main, Activity_Register.class);
		smsCode(reg, "13700000001", R.id.register_iphone, R.id.register_acquire, R.id.register_yanzhengma);
		type(reg, R.id.register_password, "abc123");
		click(reg, R.id.reg_xieyi);
		click(reg, R.id.register_commit);

		Activity_Register_1 p = follow(reg, Activity_Register_1.class);
		JSONObject user = server.users.get("13700000001");
		// The stub stores the SHA1 of the password, not the plain text.
		assertEquals(LoginPwdToSHA1.SHA1("abc123"), user.getString("password"));
		fillProfile(p, "王师傅");
		click(p, R.id.reg_commit);
		waitFor(() -> "王师傅".equals(user.optString("username")));
		assertEquals("川味小馆", user.getString("shopname"));
		// The address is saved as region, street and detail joined by hyphens, with the district
		// code and the shop code of spinner position 1.
		assertEquals("广东省深圳市南山区-粤海街道-科技园路1号", user.getString("alladdress"));
		assertEquals("440305", user.getString("county"));
		assertEquals("T02", user.getString("shopcode"));
		follow(p, Activity_Login.class);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
	}

	@Test
	public void profileSendsTheChosenStreetAndTheDistrictOfItsOwnCity() throws Exception {
		JSONObject user = signIn("13700000009");
		// xiugai 1 opens the profile screen for a user who is already signed in.
		Activity_Register_1 p = Robolectric.buildActivity(Activity_Register_1.class,
				new Intent().putExtra("mobile", "13700000009").putExtra("xiugai", 1)).setup().get();
		fillProfile(p, "孙师傅");
		// Choosing a second region after fillProfile must replace the street list, so the street
		// code sent belongs to the new district.
		click(p, R.id.register_quyu);
		((WheelView) p.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) p.findViewById(R.id.id_city)).setCurrentItem(1);
		((WheelView) p.findViewById(R.id.id_district)).setCurrentItem(1);
		click(p, R.id.sureBtn);
		assertEquals("浙江省宁波市江北区", text(p, R.id.register_quyu));
		WheelView streets = p.findViewById(R.id.id_jiedao);
		waitFor(() -> streets.getCurrentItem() == 0); // Ningbo's streets replace Shenzhen's
		streets.setCurrentItem(1);
		click(p, R.id.register_jiedao);
		click(p, R.id.sureBtn_jiedao);
		assertEquals("白沙街道", text(p, R.id.register_jiedao));
		click(p, R.id.reg_commit);
		waitFor(() -> "孙师傅".equals(user.optString("username")));
		assertEquals("330205", user.getString("county"));
		assertEquals("330205002", user.getString("street"));
	}

	@Test
	public void passwordLoginStoresTheUserAndSignsIntoIm() throws Exception {
		member("13700000002", "张师傅");
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(login, R.id.login_iphone, "13700000002");
		type(login, R.id.login_password, "abc123");
		click(login, R.id.login_commit);
		waitFor(() -> "张师傅".equals(prefs().getString("username", "")));
		assertEquals("13700000002", prefs().getString("mobile", ""));
		// The password itself must not be kept in the preferences.
		assertFalse(prefs().contains("password"));
		assertEquals("im13700000002", TIMManager.getInstance().getLoginUser());
		assertTrue(homeBroadcastSent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginOfUserWithoutNameFinishesAfterTheProfile() throws Exception {
		// An empty name sends the login to the profile screen, and the IM account is stored only
		// after the profile is committed.
		JSONObject user = member("13700000003", "");
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(login, R.id.login_iphone, "13700000003");
		type(login, R.id.login_password, "abc123");
		click(login, R.id.login_commit);
		Activity_Register_1 p = follow(login, Activity_Register_1.class);
		fillProfile(p, "赵师傅");
		click(p, R.id.reg_commit);
		waitFor(() -> "im13700000003".equals(prefs().getString("imaccount", "")));
		assertEquals("赵师傅", user.getString("username"));
		assertEquals("im13700000003", TIMManager.getInstance().getLoginUser());
		assertTrue(homeBroadcastSent());
		assertTrue(p.isFinishing());
	}

	@Test
	public void failedLoginStopsTheSpinnerAndClosedLoginScreensDropTheirReceivers() throws Exception {
		member("13700000010", "郑师傅");
		ActivityController<Activity_Login> screen = Robolectric.buildActivity(Activity_Login.class).setup();
		Activity_Login login = screen.get();
		type(login, R.id.login_iphone, "13700000010");
		type(login, R.id.login_password, "abc123");
		// The stub's login now answers ok with null data, and the spinner must still close.
		server.route("Api/User/MemberLogin", req -> StubServer.ok(null));
		click(login, R.id.login_commit);
		waitFor(() -> !Roate_progress.ad.isShowing());
		// With the stub stopped, the next login fails on the network and the wuwangluo toast is
		// expected.
		server.stop();
		click(login, R.id.login_commit);
		waitFor(() -> app().getString(R.string.wuwangluo).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Roate_progress.ad.isShowing());

		ActivityController<Activity_fast_Login> fast = Robolectric.buildActivity(Activity_fast_Login.class).setup();
		screen.destroy();
		fast.destroy();
		// After both login screens are destroyed, no receiver may remain for any of these actions.
		for (String action : new String[] { "loginaction", "setpwdaction", "logingaiew" }) {
			assertTrue(shadowOf((Application) app()).getReceiversForIntent(new Intent(action)).isEmpty());
		}
	}

	@Test
	public void smsLoginWithAWrongCodeCanBeRetried() throws Exception {
		member("13700000011", "冯师傅");
		Activity_fast_Login fast = Robolectric.buildActivity(Activity_fast_Login.class).setup().get();
		smsCode(fast, "13700000011", R.id.faster_iphone, R.id.login_acquire, R.id.faster_yanzhengma);
		String code = server.outbox.get("13700000011");
		// Picks a code that differs from the one sent.
		type(fast, R.id.faster_yanzhengma, "000000".equals(code) ? "111111" : "000000");
		click(fast, R.id.faster_commit);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The commit button must be enabled again so the right code can be tried.
		assertTrue(fast.findViewById(R.id.faster_commit).isEnabled());
		type(fast, R.id.faster_yanzhengma, code);
		click(fast, R.id.faster_commit);
		waitFor(() -> "冯师傅".equals(prefs().getString("username", "")));
		assertTrue(fast.isFinishing());
	}

	@Test
	public void smsLoginOfNewNumberSetsPasswordAndProfile() throws Exception {
		Activity_fast_Login fast = Robolectric.buildActivity(Activity_fast_Login.class).setup().get();
		smsCode(fast, "13700000004", R.id.faster_iphone, R.id.login_acquire, R.id.faster_yanzhengma);
		click(fast, R.id.faster_commit);
		Activity_SetPwd set = follow(fast, Activity_SetPwd.class);
		JSONObject user = server.users.get("13700000004");
		// An SMS login of an unknown number creates the user with setpwd "0" and opens the
		// password screen.
		assertEquals("0", user.getString("setpwd"));
		// The password screen reuses the ids login_iphone and login_password; both get the same
		// password.
		type(set, R.id.login_iphone, "abc123");
		type(set, R.id.login_password, "abc123");
		click(set, R.id.login_commit);
		// The profile screen is started from the fast-login activity, so it is followed from
		// there.
		Activity_Register_1 p = follow(fast, Activity_Register_1.class);
		assertEquals(LoginPwdToSHA1.SHA1("abc123"), user.getString("password"));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		fillProfile(p, "钱师傅");
		click(p, R.id.reg_commit);
		waitFor(() -> "im13700000004".equals(prefs().getString("imaccount", "")));
		assertEquals("钱师傅", user.getString("username"));
		assertTrue(fast.isFinishing());
	}

	@Test
	public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
		JSONObject user = member("13700000005", "孙师傅");
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		click(login, R.id.login_forget);
		Activity_Modify_Password m = follow(login, Activity_Modify_Password.class);
		smsCode(m, "13700000005", R.id.modify_iphone, R.id.modify_acquire, R.id.modify_yanzhengma);
		type(m, R.id.modify_password, "new456x");
		click(m, R.id.modify_commit);
		waitFor(m::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginPwdToSHA1.SHA1("new456x"), user.getString("password"));

		Activity_Login old = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(old, R.id.login_iphone, "13700000005");
		// The old password must now be refused and leave no stored username.
		type(old, R.id.login_password, "abc123");
		click(old, R.id.login_commit);
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", prefs().getString("username", ""));
		Activity_Login again = Robolectric.buildActivity(Activity_Login.class).setup().get();
		type(again, R.id.login_iphone, "13700000005");
		type(again, R.id.login_password, "new456x");
		click(again, R.id.login_commit);
		waitFor(() -> "孙师傅".equals(prefs().getString("username", "")));
	}

	@Test
	public void personalSettingsAvatarEditProfileAndLogout() throws Exception {
		JSONObject user = signIn("13700000006").put("shopname", "张记").put("birthday", "1988-02-03")
				.put("alladdress", "广东省深圳市南山区-粤海街道-科技园路1号").put("street", "440305002").put("shopcode", "T0101");
		Activity_Geren_Shezhi s = Robolectric.buildActivity(Activity_Geren_Shezhi.class).setup().get();
		assertEquals("张师傅", text(s, R.id.geren_shezhi_name));
		// The middle four digits of the mobile are masked.
		assertEquals("137****0006", text(s, R.id.geren_shezhi_iphone));

		click(s, R.id.geren_shezhi_touxiang);
		// Item 1 picks from the gallery; the pick result then starts a crop, whose bitmap is
		// uploaded.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		Intent crop = shadowOf(s).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(s).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(user.getString("avatar"), prefs().getString("avatar", ""));
		// Strips the scheme and host, leaving the stub's file key, whose bytes must equal the
		// saved temphead.jpg.
		String path = user.getString("avatar").replaceFirst("https://[^/]+/", "");
		assertTrue(Arrays.equals(Files.readAllBytes(new File(app().getFilesDir(), "temphead.jpg").toPath()),
				server.files.get(path)));

		click(s, R.id.geren_shezhi_xgzl);
		Activity_Register_1 edit = follow(s, Activity_Register_1.class);
		settle();
		assertEquals("张师傅", text(edit, R.id.register_name));
		assertEquals("粤海街道", text(edit, R.id.register_jiedao));
		// The edit screen is prefilled from the stored street and shop code.
		assertEquals("川菜", text(edit, R.id.reg_leixing));
		type(edit, R.id.register_name, "张大厨");
		click(edit, R.id.reg_commit);
		waitFor(edit::isFinishing);
		assertEquals("张大厨", user.getString("username"));
		// Changing only the name leaves the stored shop code as it was.
		assertEquals("T0101", user.getString("shopcode"));
		assertEquals("张大厨", prefs().getString("username", ""));

		click(s, R.id.geren_shezhi_zxdl);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(s::isFinishing);
		// The default "x" separates a missing key from one cleared to empty; after logout the key
		// holds an empty string.
		assertEquals("", prefs().getString("mobile", "x"));
	}

	@Test
	public void customerServiceAndFeedbackRowsOpenTheirScreens() throws Exception {
		signIn("13700000012");
		Activity_Geren_Shezhi s = Robolectric.buildActivity(Activity_Geren_Shezhi.class).setup().get();
		click(s, R.id.geren_shezhi_zxkf);
		assertEquals(Activity_Chat.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		click(s, R.id.geren_shezhi_lyfk);
		assertEquals(Activity_Liuyan.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberLevelFollowsTheCoins() throws Exception {
		// Gives the user 150 gold before the settings screen loads.
		StubServer.post(signIn("13700000007"), "gold", 150, "签到");
		Activity_Geren_Shezhi s = Robolectric.buildActivity(Activity_Geren_Shezhi.class).setup().get();
		click(s, R.id.geren_shezhi_dengji);
		Activity_Wode_Dengji d = follow(s, Activity_Wode_Dengji.class);
		ListView list = d.findViewById(R.id.dengji_listview);
		waitFor(() -> list.getAdapter().getCount() == 5);
		// 150 gold is shown as level 2 in the header, and the five-row list is checked at row 2.
		assertEquals("LV2 帮厨  金币 150", text(d, R.id.dengji_chenghao));
		TextView row = list.getAdapter().getView(2, null, list).findViewById(R.id.dengji_name);
		assertEquals("厨师", row.getText().toString());
	}

	@Test
	public void inputChecksAndRefusalsShowTheirMessages() throws Exception {
		Activity_Register reg = Robolectric.buildActivity(Activity_Register.class).setup().get();
		type(reg, R.id.register_iphone, "12345");
		click(reg, R.id.register_acquire);
		// A short number is refused on the field itself before any code is requested.
		assertEquals("正确输入手机号码", ((EditText) reg.findViewById(R.id.register_iphone)).getError().toString());
		smsCode(reg, "13700000008", R.id.register_iphone, R.id.register_acquire, R.id.register_yanzhengma);
		type(reg, R.id.register_password, "123456");
		click(reg, R.id.register_commit);
		assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
		click(reg, R.id.reg_xieyi);
		click(reg, R.id.register_commit);
		assertEquals("密码需包含字母", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.register_password, "abc123");
		type(reg, R.id.register_yanzhengma, "x");
		click(reg, R.id.register_commit);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code must leave no user created.
		assertFalse(server.users.containsKey("13700000008"));

		Activity_Register_1 p = Robolectric.buildActivity(Activity_Register_1.class,
				new Intent().putExtra("mobile", "13700000008")).setup().get();
		type(p, R.id.register_name, "周师傅");
		click(p, R.id.reg_commit);
		// A name alone is not enough to commit the profile.
		assertEquals("请填完每项资料", ShadowToast.getTextOfLatestToast());

		Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
		click(login, R.id.login_commit);
		assertEquals("请输入手机号码", ((EditText) login.findViewById(R.id.login_iphone)).getError().toString());
		type(login, R.id.login_iphone, "13700000008");
		click(login, R.id.login_commit);
		assertEquals("请输入密码", ((EditText) login.findViewById(R.id.login_password)).getError().toString());

		member("13700000009", "吴师傅");
		Activity_Modify_Password m = Robolectric.buildActivity(Activity_Modify_Password.class).setup().get();
		smsCode(m, "13700000009", R.id.modify_iphone, R.id.modify_acquire, R.id.modify_yanzhengma);
		type(m, R.id.modify_yanzhengma, "x");
		type(m, R.id.modify_password, "new456x");
		click(m, R.id.modify_commit);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A reset with a wrong code leaves the stored password unchanged and the screen open.
		assertEquals(LoginPwdToSHA1.SHA1("abc123"), server.users.get("13700000009").getString("password"));
		assertFalse(m.isFinishing());
	}
}
