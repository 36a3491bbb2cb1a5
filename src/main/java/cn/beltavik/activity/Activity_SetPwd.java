/*
 * Lets the user choose a password for the mobile number passed in the intent, checking two entries
 * on screen before sending them to the server. onCreate binds the views and stores the number.
 * onClick either flips a field between shown and masked text, or validates the entries and posts
 * the password. A successful reply saves the number and password in the "accessToken" preferences,
 * broadcasts "setpwdaction" and closes the screen. The back key is swallowed, so a successful
 * submit is the screen's only way out.
 */
package cn.beltavik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SetPwd extends BaseActivity implements View.OnClickListener {
	private Activity activity; 
	private EditText login_iphone;
	private EditText login_password;
	private ImageView login_yanjin;
	private ImageView login_yanjinagain;
	private Button login_commit;
	private String phoneNum;
	private static final Activity_fast_Login Activity_fast_Login = null;
	Activity_fast_Login fastLoginActivity;
	/**
	 * Tap counters for the two eye icons: an odd count means the matching field shows its text and
	 * an even count masks it, so the third tap leaves the field visible.
	 */
	int phoneToggleCount = 0;
	int passwordToggleCount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pwd);
		login_iphone=findViewById(R.id.login_iphone);
		login_password=findViewById(R.id.login_password);
		login_yanjin=findViewById(R.id.login_yanjin);
		login_yanjinagain = findViewById(R.id.login_yanjinagain);
		login_commit=findViewById(R.id.login_commit);
		login_yanjin.setOnClickListener(this);
		login_yanjinagain.setOnClickListener(this);
		login_commit.setOnClickListener(this);
		// The number whose password is being set; it is sent as "mobile" and later saved to
		// preferences, so the starting screen has to supply it.
		phoneNum=getIntent().getStringExtra("mobile");
	}	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// login_iphone holds the first password entry, not a phone number, and this eye icon
		// toggles its masking.
		case R.id.login_yanjin:
			phoneToggleCount ++;
			if(phoneToggleCount%2 == 1){
				login_iphone.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				login_yanjin.setImageResource(R.drawable.yanjing_1);
			}else{
				login_iphone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				login_yanjin.setImageResource(R.drawable.yanjing);							
			}
			break;
		case R.id.login_commit:
			final String pwd=login_password.getText().toString();
			String firstPwd=login_iphone.getText().toString();
			//清除之前的异常结果，如果有的话
			login_iphone.setError(null);
			login_password.setError(null);
			//清除焦点
			login_iphone.clearFocus();
			login_password.clearFocus();
			// The checks run in order and each failure breaks out of the switch, so only the first
			// problem gets an error mark: an empty first entry, then one under six characters
			// ("12345" fails, "123456" passes), then an empty confirmation, then a mismatch.
			if(TextUtils.isEmpty(firstPwd)){
				
				login_iphone.setError("请输入密码");
				login_iphone.requestFocus();
				
				break;
			}
			if(firstPwd.length()<6){
				login_iphone.setError("密码长度不能小于6位");
				login_iphone.requestFocus();				
				break;
			}
			if(TextUtils.isEmpty(pwd)){				
				login_password.setError("请输入确认密码");
				login_password.requestFocus();
				break;				
			}
			if(!firstPwd.equals(pwd)){
				
				login_password.setError("输入密码不一致");
				login_password.requestFocus();
				
				break;
			}
			
			// Only the confirmed password is sent, together with the mobile number and the fixed
			// "setpsd" verifycode.
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("mobile", phoneNum);
			map.put("password", pwd);
			map.put("verifycode", "setpsd");
			
			NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/UpdatePwd", map,  new NetworkUtils.JsonCallBack() {
				
				@Override
				public void getDataFail(boolean fail) {
					if(fail == true){
						Toast.makeText(Activity_SetPwd.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void getData(byte[] data) {
					String result = new String(data);
					Log.i("mo", result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code=jsonObject.getInt("code");
						// Code 0 means success; any other code shows the server's msg and leaves
						// the screen open for another try.
						if(code==0){
							Toast.makeText(Activity_SetPwd.this, "设置成功", Toast.LENGTH_SHORT).show();
							SharedPreferences sp=getSharedPreferences("accessToken", Context.MODE_PRIVATE);
							SharedPreferences.Editor edit = sp.edit();
							edit.putString("mobile", phoneNum);
							edit.putString("impwd", login_password.getText().toString());
							edit.commit();
							// Tells receivers of "setpwdaction" that the password is set, with
							// extra pwd = 1, just before the screen closes.
							Intent intent = new Intent("setpwdaction");
							intent.putExtra("pwd", 1);
							sendBroadcast(intent);
							finish();
						}else{
							String shibai=jsonObject.getString("msg");
							Toast.makeText(Activity_SetPwd.this,"设置失败"+shibai , Toast.LENGTH_SHORT).show();
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				
				}
			});
			break;
		case R.id.login_yanjinagain:
			passwordToggleCount ++;
			if(passwordToggleCount%2 == 1){
				login_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				login_yanjinagain.setImageResource(R.drawable.yanjing_1);
			}else{
				login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				login_yanjinagain.setImageResource(R.drawable.yanjing);							
			}
			break;		
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on this screen until a successful submit calls
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		
			return true;
		}else{
			return super.onKeyDown(keyCode, event);	
		}
		
	}
		

}
