/*
 * Shows the user's grade screen. The saved avatar is drawn at once, then a token request by mobile
 * leads to a MyGrade request whose answer sets the title line and replaces the grade list.
 * GradeAdapter reads the shared grades list and the mygrade field, so both are updated before
 * notifyDataSetChanged. A row is lit when its level is at or below mygrade. A MyGrade answer of
 * code 9 goes back to getToken and retries without limit.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的等级：当前等级、称号、金币，以及各等级所需金币（MyGrade）
 */
public class Activity_Wode_Dengji extends BaseActivity {
	private ImageView dengji_fanhui, dengji_touxiang;
	private TextView dengji_chenghao;
	private ListView dengji_listview;
	/**
	 * Rows in the server's order, cleared and refilled on each successful answer and read directly
	 * by GradeAdapter.
	 */
	private final List<JSONObject> grades = new ArrayList<JSONObject>();
	/**
	 * Current grade from the server; it stays 0 until the first answer, so before that only rows
	 * of level 0 or below would be lit.
	 */
	private int mygrade;
	private GradeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_dengji);
		dengji_fanhui = findViewById(R.id.dengji_fanhui);
		dengji_touxiang = findViewById(R.id.dengji_touxiang);
		dengji_chenghao = findViewById(R.id.dengji_chenghao);
		dengji_listview = findViewById(R.id.dengji_listview);
		adapter = new GradeAdapter();
		dengji_listview.setAdapter(adapter);
		dengji_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String avatar = sp.getString("avatar", "");
		// With no avatar URL, the bundled default picture is used.
		if (TextUtils.isEmpty(avatar)) {
			dengji_touxiang.setImageResource(R.drawable.img_touxiang2x);
		} else {
			new BitmapUtils(this).display(dengji_touxiang, avatar);
		}
		// The token request goes out even when no mobile is saved, with an empty username.
		getToken(sp.getString("mobile", ""));
	}

	private void getToken(final String mobile) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest(Constant.GETTOKEN, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				try {
					JSONObject jsonObject = new JSONObject(new String(result));
					// A non-zero token answer ends the chain with no message.
					if (jsonObject.getInt("code") == 0) {
						myGrade(mobile, jsonObject.getJSONObject("data").getString("access_token"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Wode_Dengji.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void myGrade(final String mobile, String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		NetworkUtils.sendPostRequest(Constant.MYGRADE, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				try {
					JSONObject jsonObject = new JSONObject(new String(result));
					int code = jsonObject.getInt("code");
					if (code == 0) {
						JSONObject data = jsonObject.getJSONObject("data");
						mygrade = data.getInt("grade");
						// For example, grade 3 and gold 120 give LV3, a space, the grade name, two
						// spaces, then 金币 120.
						dengji_chenghao.setText("LV" + mygrade + " " + data.getString("gradename") + "  金币 "
								+ data.getString("gold"));
						JSONArray list = data.getJSONArray("list");
						// Clearing first means a repeated answer replaces the list instead of
						// appending duplicates.
						grades.clear();
						for (int i = 0; i < list.length(); i++) {
							grades.add(list.getJSONObject(i));
						}
						// Called after both mygrade and grades change, so every row's badge uses
						// the new grade.
						adapter.notifyDataSetChanged();
					} else if (code == 9) {
						// The same mobile is passed back, so the chain repeats with a new token.
						getToken(mobile);// 重复请求
					} else {
						Toast.makeText(Activity_Wode_Dengji.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Wode_Dengji.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 等级列表：徽章（已达到的为亮色）、等级、称号、所需金币 */
	class GradeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return grades.size();
		}

		@Override
		public Object getItem(int position) {
			return grades.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; every field is reset below, so nothing from the earlier
			// position carries over.
			if (convertView == null) {
				convertView = LayoutInflater.from(Activity_Wode_Dengji.this).inflate(R.layout.dengji_adapter, parent, false);
			}
			JSONObject grade = grades.get(position);
			// optInt gives 0 when grade is missing, so such a row is lit whenever mygrade is 0 or
			// more. Missing gradename and gold show as empty text.
			int level = grade.optInt("grade");
			((ImageView) convertView.findViewById(R.id.dengji_weizhang))
					.setImageResource(level <= mygrade ? R.drawable.dengji22x : R.drawable.dengji2x);
			((TextView) convertView.findViewById(R.id.dengji_num)).setText("LV" + level);
			((TextView) convertView.findViewById(R.id.dengji_name)).setText(grade.optString("gradename"));
			((TextView) convertView.findViewById(R.id.dengji_jinbi)).setText(grade.optString("gold") + "金币");
			return convertView;
		}
	}
}
