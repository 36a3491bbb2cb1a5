/*
 * Shows the promotion messages stored in the local database for the saved account. loadMessages
 * reads the stored mobile number and queries MessageInfo rows whose type is "0" for that account.
 * The resulting list is then handed to the adapter.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.beltavik.R;
import cn.beltavik.adapter.Sales_Promotion_Adapter;
import cn.beltavik.model.MessageInfo;

import java.util.List;

public class Activity_Sales_Promotion extends BaseActivity implements
		View.OnClickListener {

	ImageView cxhd_fanhui;
	ListView cxhd_listview;
	Sales_Promotion_Adapter adapter;
	List<MessageInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_promotion);
		init();
		data();
		// loadMessages must run before the adapter is created, because it is what assigns list.
		loadMessages();
		adapter = new Sales_Promotion_Adapter(this, list);
		cxhd_listview.setAdapter(adapter);
	}

	public void init() {
		cxhd_fanhui = findViewById(R.id.cxhd_fanhui);
		cxhd_listview = findViewById(R.id.cxhd_listview);

	}

	public void data() {
		cxhd_fanhui.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cxhd_fanhui:
			finish();
			break;
		}
	}

	public void loadMessages() {
		String account = getSharedPreferences("accessToken", MODE_PRIVATE)
				.getString("mobile", "");
		// The where and find calls query the local table, binding "0" and the account to the two
		// placeholders in order.
		list = MessageInfo.where("type=? and account=?", "0", account).find(
				MessageInfo.class);
	}

}
