/*
 * Opens a Tencent IM conversation chosen from the intent, either a group or one-to-one, and shows
 * its messages in a list with two row layouts, one for the user's own messages and one for the
 * other side's. The shown list is rebuilt from the conversation's latest messages after each
 * successful send and whenever a new message for this conversation arrives. The activity registers
 * as a message listener in onCreate and unregisters in onDestroy.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;

import com.lidroid.xutils.BitmapUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/** Text chat with a user (customer service) or a group over Tencent IM, oldest message first. */
public class Activity_Chat extends BaseActivity implements View.OnClickListener, TIMMessageListener {
	/**
	 * Values for the "chatType" extra; a missing extra, or any value other than 2, opens a
	 * one-to-one chat.
	 */
	public static final int CHATTYPE_C2C = 1;
	public static final int CHATTYPE_GROUP = 2;

	private ListView lv_msg_items;
	private EditText et_msg_input;
	private TIMConversation conversation;
	/**
	 * Replaced as a whole by each refresh; the adapter reads it directly.
	 */
	private final List<TIMMessage> messages = new ArrayList<TIMMessage>();
	private ChatAdapter adapter;
	private BitmapUtils bitmapUtils;
	/**
	 * portrait is the other side's avatar address from the intent, and avatar is the user's own
	 * from preferences; an empty value falls back to the default drawable.
	 */
	private String portrait, avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
		Intent intent = getIntent();
		TextView chat_name = findViewById(R.id.chat_name);
		if (intent.getIntExtra("chatType", CHATTYPE_C2C) == CHATTYPE_GROUP) {
			conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, intent.getStringExtra("groupID"));
			chat_name.setText(intent.getStringExtra("groupName"));
		} else {
			// callers without a "customer" extra open the user's own customer service
			String customer = intent.hasExtra("customer") ? intent.getStringExtra("customer") : sp.getString("customer", "");
			conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, customer);
			chat_name.setText(intent.hasExtra("name") ? intent.getStringExtra("name") : "客服");
		}
		portrait = intent.getStringExtra("portrait");
		avatar = sp.getString("avatar", "");
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_touxiang2x);
		lv_msg_items = findViewById(R.id.lv_msg_items);
		et_msg_input = findViewById(R.id.et_msg_input);
		findViewById(R.id.btn_chat_back).setOnClickListener(this);
		findViewById(R.id.btn_send_msg).setOnClickListener(this);
		adapter = new ChatAdapter();
		lv_msg_items.setAdapter(adapter);
		// Registered after the adapter exists, because an incoming message triggers refresh, which
		// notifies the adapter.
		TIMManager.getInstance().addMessageListener(this);
		refresh();
	}

	@Override
	protected void onDestroy() {
		// Unregistering keeps the manager from calling onNewMessages on this finished activity.
		TIMManager.getInstance().removeMessageListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chat_back:
			finish();
			break;
		case R.id.btn_send_msg:
			String text = et_msg_input.getText().toString().trim();
			// Blank or whitespace-only input is not sent.
			if (TextUtils.isEmpty(text)) {
				return;
			}
			TIMTextElem elem = new TIMTextElem();
			elem.setText(text);
			TIMMessage msg = new TIMMessage();
			msg.addElement(elem);
			conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
				@Override
				public void onSuccess(TIMMessage value) {
					// The input is cleared only after the send succeeds, so on failure the text
					// stays for another try.
					et_msg_input.setText("");
					refresh();
				}

				@Override
				public void onError(int code, String desc) {
					Toast.makeText(Activity_Chat.this, "发送失败,请重新登录", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		}
	}

	@Override
	public boolean onNewMessages(List<TIMMessage> msgs) {
		for (TIMMessage msg : msgs) {
			// One refresh covers any number of matching messages, so the loop stops at the first
			// match.
			if (msg.getConversation() == conversation) {
				refresh();
				break;
			}
		}
		return false;
	}

	private void refresh() {
		// Asks for the latest 100 messages; the callback replaces the whole list, so anything
		// older is not shown.
		conversation.getMessage(100, new TIMValueCallBack<List<TIMMessage>>() {
			@Override
			public void onSuccess(List<TIMMessage> list) {
				messages.clear();
				messages.addAll(list);
				adapter.notifyDataSetChanged();
				// Scrolls to the last row so the newest message is visible.
				lv_msg_items.setSelection(messages.size() - 1);
			}

			@Override
			public void onError(int code, String desc) {
			}
		});
	}

	class ChatAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types let the list recycle rows only into the same layout: type 1 for own
			// messages (right layout) and 0 for others (left layout).
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return messages.get(position).isSelf() ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TIMMessage msg = messages.get(position);
			// A recycled convertView already has the layout matching this row's type, so only new
			// rows are inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(msg.isSelf() ? R.layout.chat_item_text_right
						: R.layout.chat_item_text_left, null);
			}
			StringBuilder text = new StringBuilder();
			// Joins the text of the message's elements in order into one string.
			for (int i = 0; i < msg.getElementCount(); i++) {
				text.append(msg.getElement(i).getText());
			}
			((TextView) convertView.findViewById(R.id.tv_chat_text)).setText(text);
			// Own messages show the user's avatar, and others show the peer's portrait.
			String image = msg.isSelf() ? avatar : portrait;
			ImageView iv_avatar = convertView.findViewById(R.id.iv_avatar);
			if (TextUtils.isEmpty(image)) {
				iv_avatar.setImageResource(R.drawable.img_touxiang2x);
			} else {
				bitmapUtils.display(iv_avatar, image);
			}
			return convertView;
		}
	}
}
