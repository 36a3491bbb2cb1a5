package cn.beltavik.activity;

import android.app.Activity;
import android.view.View;

/** Base of the app's plain screens: input checks shared by the sign-in and form screens. */
public class BaseActivity extends Activity {

	/**
	 * Returns a plain View, so that a call like popup.showAtLocation(findViewById(id), ...) picks the View
	 * overload: against android-all the generic findViewById also matches the hidden IBinder overload.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** True when the text contains a letter. */
	public boolean istxt(String text) {
		return text.matches(".*[a-zA-Z].*");
	}
}
