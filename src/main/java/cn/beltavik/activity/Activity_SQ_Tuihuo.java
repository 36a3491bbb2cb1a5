/*
 * A screen with a back image and a commit image, both routed to onClick. Only the back image has a
 * case there, and it closes the screen.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.beltavik.R;
import cn.beltavik.adapter.SQ_Tuihuo_Adapter;

public class Activity_SQ_Tuihuo extends BaseActivity implements View.OnClickListener {

	ImageView tuihuo_fanhui, tuihuo_commit;
	SQ_Tuihuo_Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sq_tuihuo);
		tuihuo_fanhui = findViewById(R.id.tuihuo_fanhui);
		tuihuo_commit = findViewById(R.id.tuihuo_commit);
		tuihuo_fanhui.setOnClickListener(this);
		tuihuo_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id, including the commit image, matches no case and the tap has no effect.
		switch (v.getId()) {
		case R.id.tuihuo_fanhui:
			finish();
			break;
		}
	}

}
