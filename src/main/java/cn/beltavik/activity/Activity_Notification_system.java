/*
 * Lists the locally stored messages of the signed-in account whose type differs from "0". They are
 * queried once in onCreate and handed to Notify_System_Adapter; the back button only finishes.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.beltavik.R;
import cn.beltavik.adapter.Notify_System_Adapter;
import cn.beltavik.model.MessageInfo;

import java.util.List;

/** System notices: the pushed messages of this account that are not promotions (type "0"). */
public class Activity_Notification_system extends BaseActivity implements View.OnClickListener {

	ImageView xttz_fanhui;
	ListView xxtz_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_system);
		xttz_fanhui = findViewById(R.id.xttz_fanhui);
		xxtz_listview = findViewById(R.id.xxtz_listview);
		xttz_fanhui.setOnClickListener(this);
		// With no saved mobile the account is the empty string, so the query matches only messages
		// stored with an empty account.
		String account = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		// Messages saved after this query appear only when the screen is reopened.
		List<MessageInfo> list = MessageInfo.where("type<>? and account=?", "0", account).find(MessageInfo.class);
		xxtz_listview.setAdapter(new Notify_System_Adapter(this, list));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xttz_fanhui:
			finish();
			break;
		}
	}
}
