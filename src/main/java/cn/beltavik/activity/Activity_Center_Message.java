/*
 * Message center menu: three rows open Activity_Wdkf, Activity_Sales_Promotion and
 * Activity_Notification_system, and the back icon finishes the activity. init looks up the views,
 * data wires them to this listener, and onClick dispatches on the view id.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.beltavik.R;

public class Activity_Center_Message extends BaseActivity implements View.OnClickListener {
    RelativeLayout message_wdkf, message_cxhd, message_xttz, message_cgxzs;
    ImageView xiaoxi_fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_message);
        init();
        data();
    }

    /**
     * Must run before data, since data calls setOnClickListener on these fields and they are null
     * until found.
     */
    public void init() {
        message_wdkf = findViewById(R.id.message_wdkf);
        message_cxhd = findViewById(R.id.message_cxhd);
        message_xttz = findViewById(R.id.message_xttz);
        xiaoxi_fanhui = findViewById(R.id.xiaoxi_fanhui);
    }


    public void data() {
        message_wdkf.setOnClickListener(this);
        message_cxhd.setOnClickListener(this);
        message_xttz.setOnClickListener(this);
        xiaoxi_fanhui.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A new row needs both a listener in data and a case here; ids without a case fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.xiaoxi_fanhui:
                this.finish();
                break;
            case R.id.message_wdkf:
                startActivity(new Intent(this, Activity_Wdkf.class));
                break;
            case R.id.message_cxhd:
                startActivity(new Intent(this, Activity_Sales_Promotion.class));
                break;
            case R.id.message_xttz:
                startActivity(new Intent(this, Activity_Notification_system.class));
                break;
            default:
                break;
        }
    }
}
