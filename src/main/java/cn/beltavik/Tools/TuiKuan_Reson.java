/*
 * Shows a full-width popup listing refund reasons. The constructor inflates the tuikuan_reson
 * layout and routes clicks on all five reason views to one listener supplied by the caller, which
 * has to tell them apart by view id. A touch listener on the root view dismisses the popup when a
 * touch is released above the reason panel.
 */
package cn.beltavik.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beltavik.R;

/**
 * 退款原因
 */
public class TuiKuan_Reson extends PopupWindow {
    /**
     * Root of the inflated layout; the touch listener reads the panel's position from it.
     */
    private View mMenuView;
    /**
     * The five reason views share the caller's listener.
     */
    TextView tuikuan_gui;
    TextView tuikuan_man;
    TextView tuikuan_no;
    TextView tuikuan_quxiao;
    TextView tuikuan_nobuy;
    @SuppressLint("InflateParams")
    public TuiKuan_Reson(Context context,  View.OnClickListener itemsOnClick) {
        super(context);
        // The layout is inflated with a null parent, so the root's XML layout params are dropped.
        // The explicit setWidth and setHeight calls below set the size instead.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.tuikuan_reson, null);
        tuikuan_gui = mMenuView.findViewById(R.id.tuikuan_gui);
        tuikuan_man = mMenuView.findViewById(R.id.tuikuan_man);
        tuikuan_no = mMenuView.findViewById(R.id.tuikuan_no);
        tuikuan_quxiao = mMenuView.findViewById(R.id.tuikuan_quxiao);
        tuikuan_nobuy = mMenuView.findViewById(R.id.tuikuan_nobuy);
        tuikuan_gui.setOnClickListener(itemsOnClick);
        tuikuan_man.setOnClickListener(itemsOnClick);
        tuikuan_no.setOnClickListener(itemsOnClick);
        tuikuan_quxiao.setOnClickListener(itemsOnClick);
        tuikuan_nobuy.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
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

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and the touch y are both in the root view's coordinates. With
                // the panel top at 600, releasing at y=300 dismisses the popup, while releasing at
                // y=700 on the panel keeps it open.
                int height = mMenuView.findViewById(R.id.tuikuan_reson).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including down and move events,
                // not just the release that may dismiss.
                return true;
            }
        });

    }
}
