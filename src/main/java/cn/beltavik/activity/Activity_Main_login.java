/*
 * Entry choice screen with three text links: back closes it, while login and register each open
 * their screen.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.beltavik.R;

public class Activity_Main_login extends BaseActivity implements View.OnClickListener {

	TextView main_fanhui, main_login, main_register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_login);
		init();
		data();
	}

	public void init() {
		main_fanhui = findViewById(R.id.main_fanhui);
		main_login = findViewById(R.id.main_login);
		main_register = findViewById(R.id.main_register);

	}

	public void data() {
		main_fanhui.setOnClickListener(this);
		main_login.setOnClickListener(this);
		main_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_fanhui:
			finish();
			break;
		// Both login and register finish this chooser after starting the next screen, so pressing
		// back from there does not come back here.
		case R.id.main_login:
			startActivity(new Intent(this, Activity_Login.class));
			finish();
			break;
		case R.id.main_register:
			startActivity(new Intent(this, Activity_Register.class));
			finish();
			break;
		}
	}

}
