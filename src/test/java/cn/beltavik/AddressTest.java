/*
 * Drives the address list and address form screens against the stub backend. The tests seed the
 * user's "addresses" array on the server and then read it back. Each test signs a user in, builds
 * Activity_ManageAddress or Activity_AddAddress with Robolectric, and goes from the list to the
 * form through the intent the list started, so the form gets the same extras. Network answers
 * arrive on the main looper, so every check of a loaded list or a finished screen goes through
 * waitFor. A list reloads when its controller is paused and resumed.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import cn.beltavik.activity.Activity_AddAddress;
import cn.beltavik.activity.Activity_ManageAddress;
import cn.beltavik.model.ShouHuoAddress;
import cn.beltavik.wheel.WheelView;

public class AddressTest extends BackendTest {

	/**
	 * Appends an address to the user's list on the stub server and returns that same object, so a
	 * test can later read the changes the server makes to it in place. extend2 is the code that
	 * tells a picked address apart, and extend1 is 1 for the default address and 0 otherwise.
	 * extend3 is the region text that the row puts before the street.
	 */
	private static JSONObject address(JSONObject user, String code, String name, int isDefault) throws Exception {
		JSONObject a = new JSONObject().put("extend2", code).put("consignee", name).put("contactphone", "13911112222")
				.put("detailed", "中山路8号").put("extend1", isDefault).put("extend3", "北京市市辖区东城区")
				.put("provincecode", "110000").put("citycode", "110100").put("countycode", "110101").put("zipcode", "100010");
		StubServer.list(user, "addresses").put(a);
		return a;
	}

	/**
	 * Waits until the adapter holds exactly count rows. The list fills from a network answer, so
	 * asserting at once would see it still empty.
	 */
	private static ListView list(Activity_ManageAddress m, final int count) throws Exception {
		final ListView lv = m.findViewById(R.id.manageaddress_lv);
		waitFor(() -> lv.getAdapter().getCount() == count);
		return lv;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void type(Activity_AddAddress a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Opens the region wheels, turns the province wheel to the given item and confirms. */
	private static void pickProvince(Activity_AddAddress a, int province) {
		a.findViewById(R.id.activity_addaddress_tv_area).performClick();
		((WheelView) a.findViewById(R.id.id_province)).setCurrentItem(province);
		a.findViewById(R.id.queren).performClick();
	}

	/**
	 * Takes the intent the screen last started and checks that it targets the address form. It
	 * builds the form from that intent, so the form runs in whichever mode those extras select.
	 */
	private static Activity_AddAddress follow(android.app.Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(Activity_AddAddress.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Activity_AddAddress.class, next).setup().get();
	}

	/**
	 * from=1 opens the list in picking mode. The default address comes first although it was added
	 * second, and its address line is extend3 followed by the street. The add button still leads
	 * to the form in this mode. Clicking the default row returns result code 2 with the address as
	 * the addr extra and finishes the screen.
	 */
	@Test
	public void checkoutPicksAnAddressFromTheListDefaultFirst() throws Exception {
		JSONObject user = signIn("13800000001");
		address(user, "a1", "李四", 0);
		address(user, "b1", "王五", 1);
		Activity_ManageAddress m = Robolectric.buildActivity(Activity_ManageAddress.class,
				new Intent().putExtra("from", 1)).setup().get();
		ListView lv = list(m, 2);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("王五", text(row, R.id.manageaddress_item_tv_name));
		assertEquals("北京市市辖区东城区中山路8号", text(row, R.id.manageaddress_item_tv_addr));

		m.findViewById(R.id.manageaddress_btn_add).performClick();
		follow(m);

		lv.performItemClick(row, 0, 0);
		assertEquals(2, shadowOf(m).getResultCode());
		ShouHuoAddress picked = (ShouHuoAddress) shadowOf(m).getResultIntent().getSerializableExtra("addr");
		assertEquals("b1", picked.getExtend2());
		assertTrue(m.isFinishing());
	}

	/**
	 * Changing the province sets the district wheel back to its first item. The saved address
	 * keeps the region text and codes the wheels showed, and the default label click stores
	 * extend1 as 1.
	 */
	@Test
	public void addedAddressKeepsTheRegionShownOnTheWheels() throws Exception {
		JSONObject user = signIn("13800000002");
		ActivityController<Activity_ManageAddress> c = Robolectric.buildActivity(Activity_ManageAddress.class).setup();
		c.get().findViewById(R.id.manageaddress_btn_add).performClick();
		final Activity_AddAddress a = follow(c.get());
		type(a, R.id.activity_addaddress_et_name, "赵六");
		type(a, R.id.activity_addaddress_et_tel, "13912345678");
		// Province item 1, with the lower wheels left at their first items, gives the region text
		// and the three codes checked below.
		pickProvince(a, 1);
		assertEquals("广东省广州市荔湾区", text(a.getWindow().getDecorView(), R.id.activity_addaddress_tv_area));
		assertEquals(0, ((WheelView) a.findViewById(R.id.id_district)).getCurrentItem());
		type(a, R.id.activity_addaddress_et_xiangxiAddr, "天河路1号");
		type(a, R.id.activity_addaddress_et_youbian, "510000");
		a.findViewById(R.id.activity_addaddress_tv_moren).performClick();
		a.findViewById(R.id.activity_addaddress_btn_commit).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		JSONArray held = StubServer.list(user, "addresses");
		assertEquals(1, held.length());
		JSONObject saved = held.getJSONObject(0);
		assertEquals("广东省广州市荔湾区", saved.getString("extend3"));
		assertEquals("440000/440100/440103", saved.getString("provincecode") + "/" + saved.getString("citycode")
				+ "/" + saved.getString("countycode"));
		assertEquals(1, saved.getInt("extend1"));

		// Pausing and resuming makes the list load again, now with the new address in it.
		c.pause().resume();
		ListView lv = list(c.get(), 1);
		assertEquals("赵六", text(lv.getAdapter().getView(0, null, lv), R.id.manageaddress_item_tv_name));
	}

	/**
	 * Editing the non-default address with default ticked moves the flag: the edited one gets 1
	 * and the other drops to 0. Deleting the edited default leaves one address, which the server
	 * then makes default again.
	 */
	@Test
	public void editMovesTheDefaultAndDeleteRemoves() throws Exception {
		JSONObject user = signIn("13800000003");
		JSONObject a1 = address(user, "a1", "李四", 1);
		JSONObject b1 = address(user, "b1", "王五", 0);
		ActivityController<Activity_ManageAddress> c = Robolectric.buildActivity(Activity_ManageAddress.class).setup();
		ListView lv = list(c.get(), 2);
		// Row 1 is b1, because the default a1 is listed first.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_updateAddr).performClick();
		final Activity_AddAddress edit = follow(c.get());
		assertEquals("王五", ((EditText) edit.findViewById(R.id.activity_addaddress_et_name)).getText().toString());
		type(edit, R.id.activity_addaddress_et_name, "王小五");
		pickProvince(edit, 2);
		edit.findViewById(R.id.activity_addaddress_iv_moren).performClick();
		edit.findViewById(R.id.activity_addaddress_btn_update).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("王小五 浙江省杭州市上城区 330000 330102 1", b1.getString("consignee") + " " + b1.getString("extend3")
				+ " " + b1.getString("provincecode") + " " + b1.getString("countycode") + " " + b1.getInt("extend1"));
		assertEquals(0, a1.getInt("extend1"));

		c.pause().resume();
		final ListView lv2 = list(c.get(), 2);
		// The edited address is now default and must come first. The list may still show the old
		// order until the new answer lands.
		waitFor(() -> "王小五".equals(((ShouHuoAddress) lv2.getAdapter().getItem(0)).getConsignee()));
		lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.iv_updateAddr).performClick();
		final Activity_AddAddress del = follow(c.get());
		del.findViewById(R.id.activity_addaddress_btn_del).performClick();
		waitFor(() -> del.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StubServer.list(user, "addresses").length());
		assertEquals(1, a1.getInt("extend1"));

		c.pause().resume();
		list(c.get(), 1);
	}

	/**
	 * The address is removed on the server after the form opened, so both update and delete are
	 * refused. Each shows its own failure toast, its button stays clickable for another try, and
	 * the form stays open.
	 */
	@Test
	public void rejectedUpdateOrDeleteSaysWhyAndKeepsItsButton() throws Exception {
		JSONObject user = signIn("13800000005");
		address(user, "a1", "李四", 1);
		ActivityController<Activity_ManageAddress> c = Robolectric.buildActivity(Activity_ManageAddress.class).setup();
		ListView lv = list(c.get(), 1);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_updateAddr).performClick();
		final Activity_AddAddress edit = follow(c.get());
		StubServer.list(user, "addresses").remove(0); // removed meanwhile on another device
		View update = edit.findViewById(R.id.activity_addaddress_btn_update);
		update.performClick();
		waitFor(() -> "修改失败地址不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(update.isClickable());
		View del = edit.findViewById(R.id.activity_addaddress_btn_del);
		del.performClick();
		waitFor(() -> "删除失败地址不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(del.isClickable());
		assertFalse(edit.isFinishing());
	}

	/**
	 * Commit checks the fields in order and marks the first failing one with setError: an empty
	 * name, then a ten-digit phone, then no region picked, then a five-digit postcode. Nothing is
	 * saved along the way.
	 */
	@Test
	public void eachEmptyOrBadFieldShowsItsError() throws Exception {
		JSONObject user = signIn("13800000004");
		Activity_AddAddress a = Robolectric.buildActivity(Activity_AddAddress.class).setup().get();
		View commit = a.findViewById(R.id.activity_addaddress_btn_commit);
		commit.performClick();
		assertEquals("收货人姓名不能为空!", error(a, R.id.activity_addaddress_et_name));
		type(a, R.id.activity_addaddress_et_name, "赵六");
		type(a, R.id.activity_addaddress_et_tel, "1391234567");
		commit.performClick();
		assertEquals("请正确填写手机号码!", error(a, R.id.activity_addaddress_et_tel));
		type(a, R.id.activity_addaddress_et_tel, "13912345678");
		type(a, R.id.activity_addaddress_et_xiangxiAddr, "天河路1号");
		commit.performClick();
		assertEquals("请选择所在地区!", error(a, R.id.activity_addaddress_tv_area));
		pickProvince(a, 1);
		type(a, R.id.activity_addaddress_et_youbian, "51000");
		commit.performClick();
		assertEquals("请正确填写邮政编码!", error(a, R.id.activity_addaddress_et_youbian));
		assertEquals(0, StubServer.list(user, "addresses").length());
	}

	/**
	 * String.valueOf turns a field with no error into the text null, so a missing error fails the
	 * comparison instead of throwing.
	 */
	private static String error(Activity_AddAddress a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getError());
	}
}
