package cn.beltavik.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.beltavik.activity.Activity_CP_Detail;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wode_Kaquan;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionTool {
	public static void functionjump(Context context,String linkurl){
		// too short to carry any known prefix
		if (linkurl.length() < 7) {
			return;
		}
		String lianjie = linkurl.substring(0, 7);
		Intent intent;
		Log.i("lianjie", lianjie);
		if (lianjie.equals("http://")) {
			intent = new Intent(context,
					Activity_WebView.class);
			intent.putExtra("url", linkurl);
			context.startActivity(intent);
		} else if (lianjie.equals("https:/")) {

			intent = new Intent(context,
					Activity_WebView.class);
			intent.putExtra("url", linkurl);
			context.startActivity(intent);
		} else if (lianjie.equals("view://")) {
			String zuihou = linkurl.substring(7).replace("*",
					"\"");

			Log.i("zuihou", zuihou);
			try {
				JSONObject json = new JSONObject(zuihou);
				String type = json.getString("type");
				if (type.equals("0")) {
					// getString throws JSONException when code, imageurl or name is missing, and
					// the catch below then opens no screen.
					String code = json.getString("code");
					String imageurl = json.getString("imageurl");
					String name = json.getString("name");
					intent = new Intent(context,
							Activity_CP_Detail.class);
					intent.putExtra("dishescode", code);
					intent.putExtra("imageurl", imageurl);
					intent.putExtra("name", name);
					context.startActivity(intent);

				} else if (type.equals("1")) {
					String code = json.getString("code");
					intent = new Intent(context,
							Activity_Shop_Detail.class);
					intent.putExtra("code", code);
					context.startActivity(intent);
				} else if (type.equals("2")) {
					intent = new Intent(context,
							Activity_Wode_Kaquan.class);
					intent.putExtra("type", 1);
					context.startActivity(intent);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
