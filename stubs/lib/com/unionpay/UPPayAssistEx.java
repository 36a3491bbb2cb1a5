// Stand-in for the UnionPay payment SDK (billing, not rebuilt): no payment app is on this host, so a
// payment answers "cancel" (unpaid) through the activity's onActivityResult (request code 10, extra
// "pay_result"), unless a test's own call has set the next payment to answer "success".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
	private static boolean nextPaid;

	/** For tests only: the next payment answers "success". */
	public static void setNextPaymentPaid(boolean paid) {
		nextPaid = paid;
	}

	public static int startPay(final Context context, String spId, String sysProvider, String orderInfo, String mode) {
		final Intent data = new Intent().putExtra("pay_result", nextPaid ? "success" : "cancel");
		nextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					result.setAccessible(true);
					result.invoke(context, 10, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}
}
