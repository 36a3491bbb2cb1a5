/*
 * Lists the user's chat groups, each with a name and a portrait fetched per row. Each bind starts
 * a network request for the group's portrait URL and tags the image view with the group ID. Only
 * an answer that matches the view's current tag is displayed, through one shared BitmapUtils set
 * up with a fallback avatar. Tapping the name opens Activity_Chat in group mode with the group's
 * ID and name.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Chat;
import cn.beltavik.model.GroupInfo;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Wodequnzu_adapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	BitmapUtils bitmapUtils;
	List<GroupInfo> list;

	public Wodequnzu_adapter(Context context, List<GroupInfo> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		// Created once and shared by all rows, so the fallback image set here applies to every
		// portrait load.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_touxiang2x);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder lives on the row's tag, while the group ID lives on the image view's own tag,
		// so the two tags do not clash.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.wodequzu_adapter, null);
			viewholder v = new viewholder();
			v.wodequnzu_img_1 = convertView
					.findViewById(R.id.wodequnzu_img_1);
			v.wodequnzu_quzunname = convertView
					.findViewById(R.id.wodequnzu_quzunname);
			convertView.setTag(v);
		}
		final viewholder v = (viewholder) convertView.getTag();

		final GroupInfo groupInfo = list.get(position);
		String id = groupInfo.getID();
		// A request is sent on every bind, including each time a row scrolls back into view; until
		// the answer arrives, the image view keeps whatever picture it already had.
		getGroupImage(id, v.wodequnzu_img_1);
		v.wodequnzu_quzunname.setText(groupInfo.getName());

		v.wodequnzu_quzunname.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_Chat.class);
				// chatType uses the Activity_Chat constant for group chats; groupID and groupName
				// come from the GroupInfo captured for this position.
				intent.putExtra("chatType", Activity_Chat.CHATTYPE_GROUP);
				intent.putExtra("groupID", groupInfo.getID());
				intent.putExtra("groupName", groupInfo.getName());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class viewholder {
		ImageView wodequnzu_img_1;
		TextView wodequnzu_quzunname;
	}

	/**
	 * 根据群组ID获取群组头像的url并显示
	 */
	private void getGroupImage(final String id, final ImageView iv) {
		Log.i("wwwqq", "getGroupImage");
		// a recycled row's view is tagged with its latest group, so a late answer for another is dropped
		iv.setTag(id);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The group ID is sent under the key "code".
		map.put("code", id);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Communication/Getportrait", map,
				new NetworkUtils.JsonCallBack() {
					// Network failures are ignored, so the row keeps the image it already showed.
					@Override
					public void getDataFail(boolean fail) {

					}

					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("wwwqq", json);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// The server code must be 0 and the view's tag must still equal this
							// id; with a non-zero code or a changed tag, the response is dropped
							// and nothing is drawn.
							if (code == 0 && id.equals(iv.getTag())) {
								JSONObject data = jsonObject.getJSONObject(
										"data");
								String imgurl = data.getString("portrait");
								bitmapUtils.display(iv, imgurl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
