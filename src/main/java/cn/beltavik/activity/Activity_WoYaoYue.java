/*
 * Fetches the invite material for the signed-in user in two calls. A token request by mobile comes
 * first, then a Share request with that token whose answer fills the share image, the QR image and
 * the link text. share and sendSharePost call each other: a Share answer of code 9 restarts from
 * share, which fetches a new token and tries again with no limit on repeats. Without a saved
 * mobile, only a login prompt appears.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我要邀约：分享图、二维码和邀请链接
 */
public class Activity_WoYaoYue extends BaseActivity implements View.OnClickListener {

    ImageView woyaoyue_fanhui, woyaoyue_img, woyaoyue_erweima;
    TextView woyaoyue_lianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_yao_yue);
        woyaoyue_fanhui = findViewById(R.id.woyaoyue_fanhui);
        woyaoyue_img = findViewById(R.id.woyaoyue_img);
        woyaoyue_erweima = findViewById(R.id.woyaoyue_erweima);
        woyaoyue_lianjie = findViewById(R.id.woyaoyue_lianjie);
        woyaoyue_fanhui.setOnClickListener(this);
        // Loading starts as soon as the views are bound; the screen stays empty until the Share
        // answer arrives.
        share();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.woyaoyue_fanhui) {
            finish();
        }
    }

    /**
     * Description: 获取token后取分享图和链接
     */
    private void share() {
        String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
        // With no saved mobile, no request is made at all.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", mobile);
        NetworkUtils.sendPostRequest(Constant.GETTOKEN, map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(result));
                    // Other codes end the chain with no message; parse errors are only logged.
                    if (jsonObject.getInt("code") == 0) {
                        sendSharePost(jsonObject.getJSONObject("data").getString("access_token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_WoYaoYue.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a token from share; it is called only from the token callback there.
     */
    private void sendSharePost(String access_token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        NetworkUtils.sendPostRequest(Constant.Share, map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(result));
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both images load asynchronously from the imgurl and qrcode URLs in data.
                        BitmapUtils bt = new BitmapUtils(Activity_WoYaoYue.this);
                        bt.display(woyaoyue_img, data.getString("imgurl"));
                        bt.display(woyaoyue_erweima, data.getString("qrcode"));
                        woyaoyue_lianjie.setText(data.getString("url"));
                    } else if (code == 9) {
                        share();
                    } else {
                        // Any other code shows the server's msg.
                        Toast.makeText(Activity_WoYaoYue.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                Toast.makeText(Activity_WoYaoYue.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
