/*
 * Shares one Calendar between opening and closing the dialog: it is seeded from initDateTime when
 * that parses, the dialog opens on its year, month and day, and the chosen date is written back
 * into it before being formatted into the EditText.
 */
package cn.beltavik.Tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Picks a date in a DatePickerDialog, starting at initDateTime (yyyy-MM-dd) or today, and writes it as yyyy-MM-dd. */
public class DateTimePickDialogUtil {

	private final Activity activity;
	private final String initDateTime;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final EditText inputDate) {
		final Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(initDateTime)) {
			try {
				// A string that fails to parse leaves the Calendar at the current date and time.
				calendar.setTime(format.parse(initDateTime));
			} catch (ParseException e) {
				// not a date: start from today
			}
		}
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// Calendar and DatePicker both count months from zero, so the picked month passes
				// through unchanged.
				calendar.set(year, month, dayOfMonth);
				inputDate.setText(format.format(calendar.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
