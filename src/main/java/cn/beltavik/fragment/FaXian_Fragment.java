/*
 * Drives the discovery tab: a banner plus tiles that open other screens. onCreateView binds the
 * views, registers this fragment as the tiles' click listener, and POSTs a request whose code-0
 * reply loads the banner image and stores its link. onResume reads a rosecode from the
 * "accessToken" preferences to set type and the label of the zhixiao tile. onClick reads the
 * stored mobile from those preferences to send logged-out users to the login screen, and routes
 * the zhixiao tile by that label and type. Umeng page tracking starts in onResume and ends in
 * onPause.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.activity.Activity_Cantiao_Jiaoliu;
import cn.beltavik.activity.Activity_DaShiZhizhao;
import cn.beltavik.activity.Activity_JFSC;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_QianDao;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.activity.Activity_Zncp;
import cn.beltavik.activity.MainActivity_fragment;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaXian_Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreate, so it is available before the view exists; several branches start
	 * activities through it.
	 */
	Context context;
	private LinearLayout ll_caipu;
	private LinearLayout ll_fenlei;
	private LinearLayout ll_jiaoliu;
	private LinearLayout ll_zhizhao;
	private LinearLayout ll_shangcheng;
	private LinearLayout ll_lingbi;
	private LinearLayout ll_zhongxin;
	private LinearLayout ll_youli;
	private LinearLayout ll_zhixiao;
	private BitmapUtils bitmapUtils;
	private ImageView faixan_banner;
	private TextView tv_zhixiao;
	/**
	 * Stays 0 until onResume sees one of three known rosecodes, and is not reset when none
	 * matches.
	 */
	private int type;
	/**
	 * Stays null until a code-0 reply arrives; banner clicks do nothing until then.
	 */
	private String bannerLinkUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();// 获取Activity

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.faxian_fragment, container, false);
		ll_caipu = view.findViewById(R.id.ll_caipu);
		ll_fenlei = view.findViewById(R.id.ll_fenlei);
		ll_jiaoliu = view.findViewById(R.id.ll_jiaoliu);
		ll_zhizhao = view.findViewById(R.id.ll_zhizhao);
		ll_shangcheng = view.findViewById(R.id.ll_shangcheng);
		ll_lingbi = view.findViewById(R.id.ll_lingbi);
		ll_zhongxin = view.findViewById(R.id.ll_zhongxin);
		ll_youli = view.findViewById(R.id.ll_youli);
		ll_zhixiao = view.findViewById(R.id.ll_zhixiao);
		faixan_banner = view.findViewById(R.id.faixan_banner);
		tv_zhixiao = view.findViewById(R.id.fragment_shouye_tv_zhixiao);

		// Must follow the findViewById calls, since it registers listeners on those views.
		data();
		// Created before the request so the response callback can use it to load the banner.
		bitmapUtils = new BitmapUtils(getActivity());
		getBannerImage();
		return view;
	}

	/**
	 * 请求数据，获取发现页Banner图片
	 */
	private void getBannerImage() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", "7");
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/Shop/ClassificationFind", params,
				new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				// Decoded with the platform default charset.
				String json = new String(result);
				Log.i("wwwqq", json);
				//解析json数据
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// Any other code leaves the banner empty and the link unset; JSON errors are
					// only printed, and a failed request is ignored.
					if (code == 0) {
						JSONObject data = jsonObject.getJSONObject("data");
						String imgurl = data.getString("imgurl");
						bannerLinkUrl = data.getString("linkurl");
						bitmapUtils.display(faixan_banner, imgurl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
			}
		});


	}

	/**
	 * The banner and every tile share this fragment's onClick, which dispatches by view id.
	 */
	public void data() {
		ll_caipu.setOnClickListener(this);
		ll_fenlei.setOnClickListener(this);
		ll_jiaoliu.setOnClickListener(this);
		ll_zhizhao.setOnClickListener(this);
		ll_shangcheng.setOnClickListener(this);
		ll_lingbi.setOnClickListener(this);
		ll_zhongxin.setOnClickListener(this);
		ll_youli.setOnClickListener(this);
		ll_zhixiao.setOnClickListener(this);
		faixan_banner.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String rosecode = sharedPreferences.getString("rosecode", "");
		// Types 1 and 2 both give the label "直销中心" and type 3 gives "分销中心"; onClick needs both the
		// label and type to tell them apart.
		if (rosecode.equals("tWkYh1453083055")) {
			type = 1;
			tv_zhixiao.setText("直销中心");
		} else if (rosecode.equals("Re3eY1453083131")) {
			type = 2;
			tv_zhixiao.setText("直销中心");
		} else if (rosecode.equals("e6mrN1453099935")) {
			type = 3;
			tv_zhixiao.setText("分销中心");
		}
		// Paired with onPageEnd in onPause, so each visible period is reported as one page view.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onClick(View v) {
		String mobile;
		// Read on every click so the login state is current; an empty value counts as logged out.
		mobile = getActivity().getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("mobile", "");
		Intent intent;
		switch (v.getId()) {
		//banner图
			case R.id.faixan_banner:
				if(!TextUtils.isEmpty(bannerLinkUrl)){
					intent = new Intent(context, Activity_WebView.class);
					intent.putExtra("url",bannerLinkUrl);
					context.startActivity(intent);
				}
				break;
			case R.id.ll_caipu:
				startActivity(new Intent(getActivity(), Activity_Zncp.class));
				break;
			case R.id.ll_fenlei:
				((MainActivity_fragment) getActivity()).showFenLei();
				break;
			case R.id.ll_jiaoliu:
				startActivity(new Intent(getActivity(), Activity_Cantiao_Jiaoliu.class));
				break;
			case R.id.ll_zhizhao:
				startActivity(new Intent(getActivity(), Activity_DaShiZhizhao.class));
				break;
			case R.id.ll_shangcheng:
				// Unlike the check-in and card tiles, this one and the gift tile also show a login
				// toast.
				if (TextUtils.isEmpty(mobile)) {
					Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
					context.startActivity(new Intent(context,
							Activity_Main_login.class));
				} else {
					context.startActivity(new Intent(context, Activity_JFSC.class));
				}
				break;
			case R.id.ll_lingbi:
				if (TextUtils.isEmpty(mobile)) {
					startActivity(new Intent(getActivity(),
							Activity_Main_login.class));
				}else{
					startActivity(new Intent(getActivity(),
					 Activity_QianDao.class));
				}
				break;
			case R.id.ll_zhongxin:
				if (TextUtils.isEmpty(mobile)) {
					startActivity(new Intent(getActivity(),
							Activity_Main_login.class));
				} else {
					startActivity(new Intent(getActivity(),
							Activity_Wode_Kaquan.class).putExtra("type", 1));
				}
				break;
			case R.id.ll_youli:
				if (TextUtils.isEmpty(mobile)) {
					Toast.makeText(context, "请登录", Toast.LENGTH_LONG).show();
					startActivity(new Intent(getActivity(),
							Activity_Main_login.class));
				}else {
					intent = new Intent(context, Activity_WebView.class);
					intent.putExtra("url", "https://h5.shop.example/mobile/Activity/ShareGift");
					context.startActivity(intent);
				}
				break;
			case R.id.ll_zhixiao:
				if (TextUtils.isEmpty(mobile)) {
					startActivity(new Intent(getActivity(),
							Activity_Main_login.class));
				} else {
					// The label set in onResume picks the route. Type 1 opens the apply web page,
					// type 2 opens Activity_Wode_Zhixiao with type 1, and "分销中心" opens it with
					// type 2. A "直销中心" label with type 0 opens nothing.
					String name = tv_zhixiao.getText().toString();
					Intent zhixiaoIntent = new Intent(getActivity(),
							Activity_Wode_Zhixiao.class);
					if (name.equals("直销中心")) {
						if (type == 1) {
							Intent applyIntent = new Intent(getActivity(),Activity_WebView.class);
							applyIntent.putExtra("url", "https://h5.shop.example/mobile/Personal/apply");
							startActivity(applyIntent);
						} else if (type == 2) {
							zhixiaoIntent.putExtra("type", 1);
							startActivity(zhixiaoIntent);
						}
					} else if (name.equals("分销中心")){
						zhixiaoIntent.putExtra("type", 2);
						startActivity(zhixiaoIntent);
					}
				}
				break;
		}

	}

}
