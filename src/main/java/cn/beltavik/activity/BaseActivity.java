package cn.beltavik.activity;

import android.app.Activity;

/** Base of the app's plain screens: input checks shared by the sign-in and form screens. */
public class BaseActivity extends Activity {

	/** An 11-digit mainland mobile number starting with 1. */
	public boolean isPhone(String phone) {
		// The whole string must match: "10000000000" passes, a "+86" prefix or a 12th digit fails.
		// A null phone throws.
		return phone.matches("1\\d{10}");
	}

	/** True when the text contains a letter. */
	public boolean istxt(String text) {
		// Only ASCII letters count. Because "." does not cross line breaks, multi-line text fails
		// to match.
		return text.matches(".*[a-zA-Z].*");
	}
}
