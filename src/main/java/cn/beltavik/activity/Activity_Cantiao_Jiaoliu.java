/*
 * Hosts the online forum fragment under a header with a back button. onCreate highlights the forum
 * tab text in red and replaces the cantiao_frame container with zaiXianLunTanFragment. Only the
 * back button has a click action; clicks on the tab reach the default branch.
 */
package cn.beltavik.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.fragment.Fragment_ZaiXianLunTan;

public class Activity_Cantiao_Jiaoliu extends BaseActivity implements
        View.OnClickListener {
    ImageView cantiao_fanhui;
    TextView cantiao_zxlt, cantiao_wdqz;
    /**
     * One static instance, created when the class loads, is reused by every launch of this
     * activity.
     */
    public static final Fragment_ZaiXianLunTan zaiXianLunTanFragment = new Fragment_ZaiXianLunTan();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cantiao_jiaoliu);
        init();
        data();
        cantiao_zxlt.setTextColor(Color.parseColor("#e61e19"));
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // commit schedules the replacement; the fragment is attached after onCreate returns rather
        // than right away.
        fragmentTransaction.replace(R.id.cantiao_frame, zaiXianLunTanFragment).commit();

    }

    public void init() {
        cantiao_fanhui = findViewById(R.id.cantiao_fanhui);
        cantiao_zxlt = findViewById(R.id.cantiao_zxlt);
    }

    public void data() {
        cantiao_fanhui.setOnClickListener(this);
        cantiao_zxlt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cantiao_fanhui:
                this.finish();
                break;
            default:
                break;
        }
    }
}
