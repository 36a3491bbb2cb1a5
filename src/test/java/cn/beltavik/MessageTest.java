/*
 * Drives the message screens under Robolectric against the test server and the IM SDK classes.
 * Most tests sign a shop account in with signIn, may sign the IM account in with imLogin, and seed
 * pushed messages or groups. They then build each activity from the intent the previous screen
 * started, and check its lists, toasts and the server's records. Navigation is followed with
 * started(), which takes started intents one at a time in launch order, so each launching click is
 * matched by one started() call.
 */
package cn.beltavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.MessageApi;
import cn.beltavik.Tools.TIMLoginUtils;
import cn.beltavik.activity.Acitivity_HuoTouTiao;
import cn.beltavik.activity.Activity_Center_Message;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.activity.Activity_Liuyan;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_Notification_system;
import cn.beltavik.activity.Activity_QunZu;
import cn.beltavik.activity.Activity_Sales_Promotion;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wdkf;
import cn.beltavik.model.GroupInfo;
import cn.beltavik.model.MessageInfo;

public class MessageTest extends BackendTest {

	/** Signs the user's IM account in, as the login screens do. */
	private static void imLogin(String account) {
		// commit() writes synchronously, so both keys are stored before login() runs on the next
		// line; only the account differs between tests, the password value is fixed.
		prefs().edit().putString("imaccount", account).putString("impwd", "pw").commit();
		new TIMLoginUtils(app()).login();
	}

	/** Stores a pushed message as MainActivity_fragment's push handler does. */
	private static void push(String account, String type, String title, String text, String image, String link) {
		// The title also serves as the message id; type "0" rows are listed under promotions and
		// type "1" under system notices, as the message-centre test checks.
		MessageInfo m = new MessageInfo();
		m.setMessageId(title);
		m.setTitle(title);
		m.setText(text);
		m.setType(type);
		m.setImageurs(image);
		m.setLink(link);
		m.setAccount(account);
		// A fixed day and time keeps the stored rows the same between runs.
		m.setDayTime("2024-05-01 10:00");
		m.save();
	}

	/**
	 * peekNextStartedActivity leaves the intent queued while waiting, then getNextStartedActivity
	 * removes it, so successive calls return the started intents one by one in the order the
	 * clicks launched them.
	 */
	private static Intent started(Activity activity) throws Exception {
		final ShadowActivity shadow = shadowOf(activity);
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		return shadow.getNextStartedActivity();
	}

	/**
	 * Builds a message holding one text element, used to deliver an incoming customer-service
	 * reply through TIMConversation.receive.
	 */
	private static TIMMessage text(String text) {
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		TIMMessage msg = new TIMMessage();
		msg.addElement(elem);
		return msg;
	}

	/**
	 * Passing null as convertView makes the adapter inflate and bind a new row for pos, so the
	 * text reflects the data at that position and not what a recycled view last showed.
	 */
	private static String rowText(ListView list, int pos, int id) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void messageCentreListsPromotionsAndNotices() throws Exception {
		signIn("13900000001");
		String link = "https://h5.kitchen-shop.example/activity/sauce.html";
		push("13900000001", "0", "调味料八折", "全场调味料八折", "https://img.kitchen-shop.example/push/1.png", link);
		push("13900000001", "1", "系统维护通知", "今晚十点系统维护", null, null);
		// A promotion for a different account; the single-row counts below show the lists keep
		// only the signed-in account's messages and split them by type.
		push("13900000002", "0", "别人的促销", "", null, null);
		// setup() carries the activity through create, start and resume, so its views exist before
		// the clicks below.
		Activity centre = Robolectric.buildActivity(Activity_Center_Message.class).setup().get();

		centre.findViewById(R.id.message_cxhd).performClick();
		// The intent the centre started is handed to buildActivity, so the promotion screen
		// receives whatever extras the centre put on it.
		Activity sales = Robolectric.buildActivity(Activity_Sales_Promotion.class, started(centre)).setup().get();
		ListView list = sales.findViewById(R.id.cxhd_listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("调味料八折", ((TextView) row.findViewById(R.id.sale_title)).getText().toString());
		assertEquals("全场调味料八折", ((TextView) row.findViewById(R.id.sale_neirong)).getText().toString());
		final ImageView image = row.findViewById(R.id.sale_image);
		// The image is fetched asynchronously, so the test waits for a drawable instead of
		// checking it at once.
		waitFor(() -> image.getDrawable() != null);
		row.findViewById(R.id.promotion_sale_link).performClick();
		Intent web = started(sales);
		assertEquals(Activity_WebView.class.getName(), web.getComponent().getClassName());
		final WebView webView = (WebView) Robolectric.buildActivity(Activity_WebView.class, web).setup().get()
				.findViewById(R.id.webView);
		// The web screen must load the push link it was given, compared with the last URL the
		// shadow WebView recorded.
		waitFor(() -> link.equals(shadowOf(webView).getLastLoadedUrl()));

		// The same centre activity is reused; its promotions intent was already taken by
		// started(), so the next one returned is the notices intent.
		centre.findViewById(R.id.message_xttz).performClick();
		Intent notices = started(centre);
		assertEquals(Activity_Notification_system.class.getName(), notices.getComponent().getClassName());
		list = (ListView) Robolectric.buildActivity(Activity_Notification_system.class, notices).setup().get()
				.findViewById(R.id.xxtz_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("系统维护通知", rowText(list, 0, R.id.xttz_adapter_title));
		assertEquals("今晚十点系统维护", rowText(list, 0, R.id.xttz_adapter_txt));

		centre.findViewById(R.id.message_wdkf).performClick();
		assertEquals(Activity_Wdkf.class.getName(), started(centre).getComponent().getClassName());
	}

	@Test
	public void customerServiceChatSendsAndReceives() throws Exception {
		signIn("13900000001");
		// The customer preference names the peer account; the reply below is received on the C2C
		// conversation with that same id.
		prefs().edit().putString("customer", "kefu001").commit();
		imLogin("13900000001");
		Activity wdkf = Robolectric.buildActivity(Activity_Wdkf.class).setup().get();
		wdkf.findViewById(R.id.wdkf_lx).performClick();
		Intent intent = started(wdkf);
		assertEquals(Activity_Chat.class.getName(), intent.getComponent().getClassName());
		Activity chat = Robolectric.buildActivity(Activity_Chat.class, intent).setup().get();
		// The chat title shows a fixed customer-service name rather than the peer id.
		assertEquals("小厨客服", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());

		((EditText) chat.findViewById(R.id.et_msg_input)).setText("今天能送货吗");
		chat.findViewById(R.id.btn_send_msg).performClick();
		ListView list = chat.findViewById(R.id.lv_msg_items);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("今天能送货吗", rowText(list, 0, R.id.tv_chat_text));
		// A successful send clears the input box.
		assertEquals("", ((EditText) chat.findViewById(R.id.et_msg_input)).getText().toString());

		TIMConversation kf = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "kefu001");
		// The count is asserted right after receive with no wait, so the chat list is expected to
		// update synchronously when the conversation receives a message.
		kf.receive(text("可以，下午三点前送到"));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("可以，下午三点前送到", rowText(list, 1, R.id.tv_chat_text));
		// isSelf false marks the second row as the peer's message, distinguishing it from the sent
		// one at index 0.
		assertFalse(((TIMMessage) list.getAdapter().getItem(1)).isSelf());
	}

	@Test
	public void customerServiceAfterSigningInOpensTheChat() throws Exception {
		ActivityController<Activity_Wdkf> c = Robolectric.buildActivity(Activity_Wdkf.class).setup();
		// Signed out, the click opens the login screen instead of the chat.
		c.get().findViewById(R.id.wdkf_fahuo).performClick();
		assertEquals(Activity_Main_login.class.getName(), started(c.get()).getComponent().getClassName());
		signIn("13900000001");
		prefs().edit().putString("customer", "kefu001").commit();
		// The stop, restart and resume cycle mirrors coming back from the login screen; the second
		// click reaching the chat shows the screen picks up the sign-in made while it was stopped.
		c.pause().stop().restart().resume();
		c.get().findViewById(R.id.wdkf_fahuo).performClick();
		Intent intent = started(c.get());
		assertEquals(Activity_Chat.class.getName(), intent.getComponent().getClassName());
		// The chat intent carries the customer preference as its customer extra.
		assertEquals("kefu001", intent.getStringExtra("customer"));
	}

	@Test
	public void myGroupsListsTheUsersGroupsAndOpensTheirChat() throws Exception {
		signIn("13900000001");
		imLogin("13900000001");
		ActivityController<Activity_QunZu> controller = Robolectric.buildActivity(Activity_QunZu.class).setup();
		Activity qunzu = controller.get();
		// With no groups yet the empty placeholder is visible.
		assertEquals(View.VISIBLE, qunzu.findViewById(R.id.iv_null).getVisibility());

		// A one-element array lets the anonymous callback hand the group id out; id[0] is read
		// right after createGroup, so the callback is expected to have run synchronously.
		final String[] id = new String[1];
		TIMGroupManager.getInstance().createGroup("Public", Arrays.asList("13900000009"), "川菜交流群",
				new TIMValueCallBack<String>() {
					public void onSuccess(String groupId) {
						id[0] = groupId;
					}

					public void onError(int code, String desc) {
					}
				});
		// The portrait is registered on the server under the new group id, so the list row has an
		// image to download.
		MessageApi.setGroupPortrait(server, id[0], "https://img.kitchen-shop.example/group/1.png");
		// Pausing and resuming makes the screen reload its groups, so the new group appears
		// without rebuilding the activity.
		controller.pause().resume();
		ListView list = qunzu.findViewById(R.id.lv_qunzu);
		assertEquals(View.GONE, qunzu.findViewById(R.id.iv_null).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		final ImageView image = row.findViewById(R.id.wodequnzu_img_1);
		waitFor(() -> image.getDrawable() != null);
		// Clicking the group name starts the group chat with the groupID extra.
		row.findViewById(R.id.wodequnzu_quzunname).performClick();
		Intent intent = started(qunzu);
		assertEquals(id[0], intent.getStringExtra("groupID"));
		Activity chat = Robolectric.buildActivity(Activity_Chat.class, intent).setup().get();
		assertEquals("川菜交流群", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());
		((EditText) chat.findViewById(R.id.et_msg_input)).setText("大家好");
		chat.findViewById(R.id.btn_send_msg).performClick();
		final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, id[0]);
		final int[] count = new int[1];
		// Up to 10 messages of the group conversation are fetched and the callback result is read
		// immediately; a count of one shows the send went to the group.
		group.getMessage(10, new TIMValueCallBack<List<TIMMessage>>() {
			public void onSuccess(List<TIMMessage> msgs) {
				count[0] = msgs.size();
			}

			public void onError(int code, String desc) {
			}
		});
		assertEquals(1, count[0]);
	}

	@Test
	public void aRowReusedForAGroupWithoutPictureGetsNoLateAvatar() throws Exception {
		signIn("13900000004");
		imLogin("13900000004");
		// Two groups are created but only the first gets a portrait, so position 0 has an avatar
		// to load and position 1 has none.
		final String[] id = new String[2];
		for (int i = 0; i < 2; i++) {
			final int n = i;
			TIMGroupManager.getInstance().createGroup("Public", Arrays.asList("13900000009"), "群" + i,
					new TIMValueCallBack<String>() {
						public void onSuccess(String groupId) {
							id[n] = groupId;
						}

						public void onError(int code, String desc) {
						}
					});
		}
		MessageApi.setGroupPortrait(server, id[0], "https://img.kitchen-shop.example/group/1.png");
		ListView list = Robolectric.buildActivity(Activity_QunZu.class).setup().get().findViewById(R.id.lv_qunzu);
		// The first created group must be at position 0, which the reuse steps below rely on.
		assertEquals(id[0], ((GroupInfo) list.getAdapter().getItem(0)).getID());
		View row = list.getAdapter().getView(0, null, list);
		// row was bound to position 0, starting its avatar download, and is now rebound to
		// position 1 as a ListView does when it recycles a view.
		list.getAdapter().getView(1, row, list);
		// A fresh row for position 0 loads the same portrait; its drawable appearing shows the
		// download for that picture completes.
		final ImageView other = list.getAdapter().getView(0, null, list).findViewById(R.id.wodequnzu_img_1);
		waitFor(() -> other.getDrawable() != null);
		// A further 500 ms wait gives any late result from the first bind time to arrive before
		// the check.
		final long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("群1", ((TextView) row.findViewById(R.id.wodequnzu_quzunname)).getText().toString());
		// The recycled row must show group 1's name and no image, so a portrait finishing after
		// the rebind is not applied to it.
		assertNull(((ImageView) row.findViewById(R.id.wodequnzu_img_1)).getDrawable());
	}

	@Test
	public void feedbackIsStoredAndThanked() throws Exception {
		// signIn returns the account's record, from which the feedback entry is read at the end.
		JSONObject user = signIn("13900000001");
		final Activity liuyan = Robolectric.buildActivity(Activity_Liuyan.class).setup().get();
		((EditText) liuyan.findViewById(R.id.liuyan_edt)).setText("希望增加夜间配送");
		liuyan.findViewById(R.id.liuyan_btn).performClick();
		// Submission goes through the server, so the test waits for the screen to finish before
		// checking the toast.
		waitFor(() -> liuyan.isFinishing());
		assertEquals("提交成功,感谢您的建议!", ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加夜间配送", user.getJSONArray("feedback").getJSONObject(0).getString("content"));
	}

	@Test
	public void headlinesTabsListTheirPlateAndOpenTheLink() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(Acitivity_HuoTouTiao.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.pagerr);
		// Tab 0 is the starting page; tabList waits for its fragment and first data.
		final ListView news = tabList(activity, 0);
		assertEquals("餐饮业新规：后厨明厨亮灶全面推行", rowText(news, 0, R.id.htt_info_txt));
		assertEquals(2, news.getAdapter().getCount());
		// Moving the pager to tab 4 makes it create that page's fragment, which tabList then waits
		// for.
		pager.setCurrentItem(4);
		final ListView other = tabList(activity, 4);
		assertEquals("后厨消防安全小贴士", rowText(other, 0, R.id.htt_info_txt));

		// The detail button of the first row on tab 4 opens the web screen with that headline's
		// page URL.
		other.getAdapter().getView(0, null, other).findViewById(R.id.htt_info_detail).performClick();
		Intent web = started(activity);
		final WebView webView = (WebView) Robolectric.buildActivity(Activity_WebView.class, web).setup().get()
				.findViewById(R.id.webView);
		waitFor(() -> "https://h5.kitchen-shop.example/headline/HL0006.html".equals(shadowOf(webView).getLastLoadedUrl()));
	}

	/** The list of a headline tab once its plate's headlines arrived. */
	private static ListView tabList(FragmentActivity activity, int tab) throws Exception {
		// FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
		// id>:<position>, so the tab's fragment is found without reaching into the adapter.
		final String tag = "android:switcher:" + R.id.pagerr + ":" + tab;
		final android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
		// The fragment, its view and a non-empty list can appear at different times, so all three
		// are checked in one condition.
		waitFor(() -> {
			Fragment f = fm.findFragmentByTag(tag);
			return f != null && f.getView() != null
					&& ((ListView) f.getView().findViewById(R.id.huotoutiao_listview)).getAdapter().getCount() > 0;
		});
		return (ListView) fm.findFragmentByTag(tag).getView().findViewById(R.id.huotoutiao_listview);
	}

	@Test
	public void refusals() throws Exception {
		// not logged in, customer service goes to the login screen
		Activity wdkf = Robolectric.buildActivity(Activity_Wdkf.class).setup().get();
		// Without sign-in, customer service opens the login screen.
		wdkf.findViewById(R.id.wdkf_fahuo).performClick();
		assertEquals(Activity_Main_login.class.getName(), started(wdkf).getComponent().getClassName());

		// logged in to the shop but not to IM: the message is not sent
		signIn("13900000001");
		prefs().edit().putString("customer", "kefu001").commit();
		// The chat is started with only the chat type; the peer comes from the customer
		// preference, and imLogin was not called.
		Activity chat = Robolectric.buildActivity(Activity_Chat.class,
				new Intent().putExtra("chatType", Activity_Chat.CHATTYPE_C2C)).setup().get();
		((EditText) chat.findViewById(R.id.et_msg_input)).setText("在吗");
		chat.findViewById(R.id.btn_send_msg).performClick();
		assertEquals("发送失败,请重新登录", ShadowToast.getTextOfLatestToast());
		// The failed send leaves the message list empty.
		assertEquals(0, ((ListView) chat.findViewById(R.id.lv_msg_items)).getAdapter().getCount());

		// empty feedback is refused with the server's message
		final Activity liuyan = Robolectric.buildActivity(Activity_Liuyan.class).setup().get();
		((EditText) liuyan.findViewById(R.id.liuyan_edt)).setText(" ");
		liuyan.findViewById(R.id.liuyan_btn).performClick();
		waitFor(() -> "请输入意见或建议".equals(ShadowToast.getTextOfLatestToast()));
		// The screen stays open and the user record gains no feedback key.
		assertFalse(liuyan.isFinishing());
		assertTrue(!server.users.get("13900000001").has("feedback"));
	}
}
