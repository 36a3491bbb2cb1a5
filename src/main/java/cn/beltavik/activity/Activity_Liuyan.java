/*
 * Feedback screen. The send button calls liuyan, which checks that a mobile was saved at login and
 * then asks GetToken for an access token. On code 0 it passes the token to sendFeedbackPost, which
 * posts the edit text content to the FeedBack endpoint. The screen closes only after the server
 * answers with code 0.
 */
package cn.beltavik.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Liuyan extends BaseActivity  implements View.OnClickListener {

	ImageView liuyan_fanhui, liuyan_btn;
	EditText liuyan_edt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liuyan);

		liuyan_edt = findViewById(R.id.liuyan_edt);

		liuyan_btn = findViewById(R.id.liuyan_btn);
		liuyan_fanhui = findViewById(R.id.liuyan_fanhui);

		liuyan_fanhui.setOnClickListener(this);
		liuyan_btn.setOnClickListener(this);
		// The edit text gets this listener too, but onClick has no case for its id, so taps on it
		// fall to default.
		liuyan_edt.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liuyan_fanhui:
			finish();
			break;

		case R.id.liuyan_btn:
			liuyan();
			break;

		default:
			break;
		}
	}

	public void liuyan() {

		
		// No saved "mobile" means the user never logged in, so a login prompt is shown and no
		// request is made.
		SharedPreferences spf = getSharedPreferences("accessToken", MODE_PRIVATE);
		final String mobile = spf.getString("mobile", "");
		
		if(TextUtils.isEmpty(mobile)){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else{
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("username", mobile);
			
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getDataFail(boolean fail) {
					// Unlike the charge screen, this toast ignores the fail flag and shows on
					// every failure callback.
					Toast.makeText(Activity_Liuyan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void getData(byte[] result) {
					String json=new String(result);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// Only code 0 goes on to send the feedback; any other code or malformed
						// JSON stops here without telling the user.
						if(code==0){
							String access_token = jsonObject.getJSONObject("data").getString("access_token");
							sendFeedbackPost(access_token);	
						}				
					} catch (JSONException e) {
						
					}
				}
			});
		}
		
		
		
	}

	public void sendFeedbackPost(String access_token) {

		HashMap<String, Object> map = new HashMap<String, Object>();

		
		// The text is sent as typed, including an empty string; nothing checks its length before
		// posting.
		String neirong = liuyan_edt.getText().toString();

		map.put("access_token", access_token);
		map.put("feedbackcontent", neirong);
		
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Questionnaire/FeedBack", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Liuyan.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("liuyan",json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// On code 0 the field is reset to the prompt text and the screen closes;
					// otherwise the server's "msg" is shown and the typed text stays.
					if(code==0){
						Toast.makeText(Activity_Liuyan.this, "提交成功,感谢您的建议!", Toast.LENGTH_LONG).show();
						liuyan_edt.setText("请输入你的意见或建议...");
						finish();
					}else{
						Toast.makeText(Activity_Liuyan.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		});
	}

}
