/*
 * Shows and hides a modal dialog with a spinning image, using static state so that stop needs no
 * reference. start inflates the layout, starts the rotation and shows the dialog, and stop undoes
 * both. A second start before stop overwrites both fields, so stop then reaches only the latest
 * dialog.
 */
package cn.beltavik.Tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.beltavik.R;

public class Roate_progress {
	public static Dialog ad ;
	public static ImageView roate_progress ;
	
	public  static void  start(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View roate_progress_layout =	inflater.inflate(R.layout.activity_roate_progress, null);
		Roate_progress.roate_progress =roate_progress_layout.findViewById(R.id.roate_progress);
		// 加载动画
		Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_progress);
		// A linear interpolator keeps the spin at a constant speed, with no easing at each turn.
		operatingAnim.setInterpolator(new LinearInterpolator());
		if (operatingAnim != null) {
			roate_progress.startAnimation(operatingAnim);
		}

		// 创建一个dialog弹出框
		ad = new Dialog(context, R.style.dialog);
		ad.setContentView(roate_progress_layout);
		ad.show();
	}
	public  static void  stop() {
		// Does nothing if start was never called or the dialog is already dismissed.
		if (ad != null && ad.isShowing()) {
			roate_progress.clearAnimation();
			ad.dismiss();
		}
	}
}
