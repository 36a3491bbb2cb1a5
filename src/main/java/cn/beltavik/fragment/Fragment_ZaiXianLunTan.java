/*
 * Shows the forum plates in a ListView. onCreateView builds an empty list, binds it to a
 * ZXLT_Sy_Adapter and then calls getType, which posts to Constant.GETTYPE with no parameters
 * through NetworkUtils. On a reply whose code is 0, the plates are replaced by the reply's data
 * array and the adapter is told to redraw. On a failed request a short toast is shown.
 */
package cn.beltavik.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.ZXLT_Sy_Adapter;
import cn.beltavik.model.ZXLT_ShouYe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线论坛首页：论坛板块列表，点击板块进入该板块的帖子
 */
public class Fragment_ZaiXianLunTan extends Fragment {

	ListView zxlt_sy_listview;
	List<ZXLT_ShouYe> list;
	ZXLT_Sy_Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zxlt_shouye_listview, container, false);
		zxlt_sy_listview = view.findViewById(R.id.zxlt_sy_listview);
		// The adapter holds this same list object, so getType refills it in place instead of
		// creating a new one.
		list = new ArrayList<ZXLT_ShouYe>();
		adapter = new ZXLT_Sy_Adapter(getActivity(), list);
		zxlt_sy_listview.setAdapter(adapter);
		getType();
		return view;
	}

	/** 获取论坛板块 */
	private void getType() {
		NetworkUtils.sendPostRequest(Constant.GETTYPE, new HashMap<String, Object>(), new NetworkUtils.JsonCallBack() {

			@Override
			public void getData(byte[] result) {
				try {
					JSONObject jsonObject = new JSONObject(new String(result));
					// Any other code leaves the current plates unchanged and shows the user
					// nothing.
					if (jsonObject.getInt("code") == 0) {
						JSONArray data = jsonObject.getJSONArray("data");
						// Cleared only after the data array was found, so a reply without it jumps
						// to the catch and keeps the old plates.
						list.clear();
						for (int i = 0; i < data.length(); i++) {
							JSONObject item = data.getJSONObject(i);
							ZXLT_ShouYe plate = new ZXLT_ShouYe();
							// Server keys map to differently named fields: plateimg to img,
							// platename to title, platedescribe to neirong.
							plate.setPlatecode(item.getString("platecode"));
							plate.setImg(item.getString("plateimg"));
							plate.setTitle(item.getString("platename"));
							plate.setNeirong(item.getString("platedescribe"));
							list.add(plate);
						}
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				// The reply can arrive after the fragment has left its activity; the check avoids
				// building a toast with no context.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
