/*
 * Shows the screen after a payment and offers two choices. One opens the order list and also
 * closes this screen. The other goes back to the home screen and leaves this one on the back
 * stack.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.beltavik.R;

public class Activity_Pay_Scuess extends BaseActivity implements View.OnClickListener {
    ImageView chakan_dd,fanhui_sy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_scuess);
        init();
        chakan_dd.setOnClickListener(this);
        fanhui_sy.setOnClickListener(this);
    }
    public void init(){
        chakan_dd= findViewById(R.id.chakan_dd);
        fanhui_sy= findViewById(R.id.fanhui_sy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //查看订单
            case R.id.chakan_dd:
                Intent intent=new Intent(Activity_Pay_Scuess.this,Activity_Wode_Dingdan.class);
                startActivity(intent);
                finish();
                break;
            //返回首页
            case R.id.fanhui_sy:
                Intent homeIntent=new Intent(this,MainActivity_fragment.class);
                // The home screen receives the extra tiaozhuan set to 1; unlike the orders branch,
                // this screen is not finished.
                homeIntent.putExtra("tiaozhuan",1);
                startActivity(homeIntent);
                break;
        }
    }
}
