/*
 * Full-width popup showing the guaguaka_tankuang layout on a half-transparent background. It sends
 * clicks on its four child views to one supplied listener, which must tell them apart by view id.
 * Releasing a touch above the inner guaguaka_tankuang view dismisses it.
 */
package cn.beltavik.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beltavik.R;

@SuppressLint("InflateParams")
public class Poupwindow_guagua extends PopupWindow {
		ImageView chacha;
	  ImageView guaguaka_wan;
	  ImageView guaguaka_quling;
	  TextView guaguaka_zjwz;
	public Poupwindow_guagua(Context context,
			View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout params are dropped; the width and
		// height set below govern.
		mMenuView = inflater.inflate(R.layout.guaguaka_tankuang,
				null);
		
		chacha = mMenuView
				.findViewById(R.id.chacha);
		guaguaka_wan = mMenuView
				.findViewById(R.id.guaguaka_wan);
		guaguaka_quling = mMenuView
				.findViewById(R.id.guaguaka_quling);
		guaguaka_zjwz = mMenuView
				.findViewById(R.id.guaguaka_zjwz);

		chacha.setOnClickListener(itemsOnClick);
		guaguaka_wan.setOnClickListener(itemsOnClick);
		guaguaka_quling.setOnClickListener(itemsOnClick);
		guaguaka_zjwz.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 点击窗口外,窗口隐藏，触摸即返回
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// Both values are in mMenuView's coordinates. With the inner view's top at 400, a
				// release at y=250 dismisses and one at y=500 does not.
				int height = mMenuView.findViewById(R.id.guaguaka_tankuang)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root, including ACTION_DOWN and
				// ACTION_MOVE.
				return true;
			}
		});
	}
	private View mMenuView;

}
