/*
 * Builds the account page, routes taps on its shortcuts to other screens, and refreshes login and
 * role state on each resume. onCreateView binds the views, registers this fragment as the click
 * listener through data() and starts a TIMLoginUtils login. onResume reads the "accessToken"
 * preferences: userinfo sets the name label and its target, the saved role code sets type and the
 * sales label, and the avatar is loaded. onClick sends anyone without a saved mobile number to the
 * login screen whatever was tapped. Otherwise it switches on the view id.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.TIMLoginUtils;
import cn.beltavik.activity.Activity_CaigouXiaoZhu;
import cn.beltavik.activity.Activity_Center_Message;
import cn.beltavik.activity.Activity_Geren_Shezhi;
import cn.beltavik.activity.Activity_Liuyan;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.activity.Activity_QianDao;
import cn.beltavik.activity.Activity_QunZu;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wode_Dingdan;
import cn.beltavik.activity.Activity_Wode_Footprint;
import cn.beltavik.activity.Activity_Wode_Huobi;
import cn.beltavik.activity.Activity_Wode_Jifen;
import cn.beltavik.activity.Activity_Wode_Kaquan;
import cn.beltavik.activity.Activity_Wode_Shoucang;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.activity.Activity_Wode_balance;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

public class WoDe_Fragment extends Fragment implements View.OnClickListener {
	TextView wode_denglu,
			 tv_zhixiao,
			 wode_weizhangshuzi;
	ImageView wode_weizhang, wode_shezhi,
			  fragment_wode_xiaoxi,
			  wode_touxiang;
	RelativeLayout wode_zhixiao, 
				   wode_yonghufankui,
				   wode_yongliangtixi;
	LinearLayout fragment_wode_yue,
				 fragment_wode_daifukuan,
				 fragment_wode_jifen, 	
				 fragment_wode_daishouhuo,
				 fragment_wode_huobi,
				 fragment_wode_qiaodao,
				 fragment_wode_daipingjia,
				 fragment_wode_daifahuo,
				 ll_qunzu, 
				 fragment_wode_kaquan,
				 fragment_wode_shouhou,
				 fragment_wode_zuji,
				 wode_shoucang,
				 wode_alldingdan;
	private FragmentManager manager;
	FragmentTransaction ft;
	// 根据rosecode区分的用户类型
	private int type;
	BitmapUtils bt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager=getFragmentManager();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the fragment manager attaches the returned view.
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wode, container,false);
		wode_shoucang= view.findViewById(R.id.wode_shoucang);
		wode_denglu=view.findViewById(R.id.wode_denglu);
		wode_shezhi=view.findViewById(R.id.wode_shezhi);
		ll_qunzu=view.findViewById(R.id.fragment_wode_ll_qunzu);
		fragment_wode_huobi=view.findViewById(R.id.fragment_wode_huobi);
		fragment_wode_daipingjia=view.findViewById(R.id.fragment_wode_daipingjia);
		fragment_wode_shouhou=view.findViewById(R.id.fragment_wode_shouhou);
		fragment_wode_kaquan=view.findViewById(R.id.fragment_wode_kaquan);
		wode_zhixiao=view.findViewById(R.id.wode_zhixiao);
		fragment_wode_yue=view.findViewById(R.id.fragment_wode_yue);
		fragment_wode_jifen=view.findViewById(R.id.fragment_wode_jifen);
		fragment_wode_zuji=view.findViewById(R.id.fragment_wode_zuji);
		wode_alldingdan=view.findViewById(R.id.wode_alldingdan);
		fragment_wode_daifukuan=view.findViewById(R.id.fragment_wode_daifukuan);
		fragment_wode_daifahuo=view.findViewById(R.id.fragment_wode_daifahuo);
		fragment_wode_daishouhuo=view.findViewById(R.id.fragment_wode_daishouhuo);
		wode_touxiang=view.findViewById(R.id.wode_touxiang);
		fragment_wode_qiaodao=view.findViewById(R.id.fragment_wode_qiaodao);
		wode_yonghufankui = view.findViewById(R.id.wode_yonghufankui);
		wode_yongliangtixi = view.findViewById(R.id.wode_yongliangtixi);
		fragment_wode_kaquan = view.findViewById(R.id.fragment_wode_kaquan);
		tv_zhixiao = view.findViewById(R.id.tv_zhixiao);
		fragment_wode_xiaoxi=view.findViewById(R.id.fragment_wode_xiaoxi);
		
		// Must run after all the findViewById calls, because it registers a listener on each bound
		// view.
		data();
		
		          // 登录
		          TIMLoginUtils  tim =new TIMLoginUtils(getActivity());
		          // Runs each time the view is created, not once per fragment instance.
		          tim.login();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the name label shows the current login state when returning
		// from the login or settings screens.
		userinfo();
		// 1和2是直销，3是分销
		SharedPreferences sp = getActivity().getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		// The role code comes from the same preferences file as the login mobile number.
		String rc = sp.getString("rosecode", "");
		Log.i("sss", rc);
		// Codes are compared exactly. Types 1 and 2 share the direct-sales label and type 3 gets
		// the distribution label; onClick reads that text back to choose a screen.
		if(rc.equals("tWkYh1453083055")){
			type=1;
			tv_zhixiao.setText("我的直销");
		}else if(rc.equals("Re3eY1453083131")){
			type=2;
			tv_zhixiao.setText("我的直销");
		}else if(rc.equals("e6mrN1453099935")){
			type=3;
			tv_zhixiao.setText("我的分销");
		}
		String tx=sp.getString("avatar", "");
		System.out.println("tx1:" + tx);
		// A new BitmapUtils is built on each resume. An empty avatar URL shows the bundled default
		// image instead.
		bt=new BitmapUtils(getActivity());
		if (TextUtils.isEmpty(tx)) {
			wode_touxiang.setImageResource(R.drawable.img_touxiang2x);
		} else {
			bt.display(wode_touxiang, tx);
		}
		MobclickAgent.onPageStart("MainScreen"); // 统计页面，"MainScreen"为页面名称
	  }
	  
	  @Override
	  public void onPause()
	  {
	    super.onPause();
	    MobclickAgent.onPageEnd("MainScreen");
	  }
	public void userinfo(){
		SharedPreferences sp = getActivity().getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		String name = sp.getString("username", "");
		// Guest state: the label reads "登录" and opens the login screen.
		if (TextUtils.isEmpty(mobile)) {
			wode_denglu.setText("登录");
			wode_denglu.setClickable(true);
			wode_denglu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),Activity_Main_login.class));
				}
			});
		} else {
			// 电话号码中间四位替换为*
			if (TextUtils.isEmpty(name)) {
				// Keeps the first three characters and everything from index 7 on, so
				// "12345678901" becomes "123****8901". The mobile number must have at least seven
				// characters.
				String sb = new StringBuilder().append(mobile.substring(0, 3))
						.append("****").append(
								mobile.substring(7, mobile.length()))
						.toString();
				wode_denglu.setText(sb);
			} else {
				wode_denglu.setText(name);
			}
			// Replaces the listener that data() set on wode_denglu, because a view holds only one
			// OnClickListener. onResume follows onCreateView, so this anonymous listener is the
			// one that runs.
			wode_denglu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),Activity_Geren_Shezhi.class));
					
				}
			});
			
			
		}
	}
	
	public void data(){
		// userinfo overwrites this listener on resume, so onClick is not reached for wode_denglu.
		wode_denglu.setOnClickListener(this);
		wode_shezhi.setOnClickListener(this);
		ll_qunzu.setOnClickListener(this);
		
		fragment_wode_daipingjia.setOnClickListener(this);
		fragment_wode_huobi.setOnClickListener(this);
		fragment_wode_shouhou.setOnClickListener(this);
		fragment_wode_kaquan.setOnClickListener(this);
		wode_zhixiao.setOnClickListener(this);
		fragment_wode_yue.setOnClickListener(this);
		fragment_wode_jifen.setOnClickListener(this);
		fragment_wode_zuji.setOnClickListener(this);
		wode_alldingdan.setOnClickListener(this);
		fragment_wode_daifukuan.setOnClickListener(this);
		fragment_wode_daifahuo.setOnClickListener(this);
		fragment_wode_daishouhuo.setOnClickListener(this);
		wode_touxiang.setOnClickListener(this);
		fragment_wode_qiaodao.setOnClickListener(this);
		wode_shoucang.setOnClickListener(this);
		wode_yonghufankui.setOnClickListener(this);
		wode_yongliangtixi.setOnClickListener(this);
		fragment_wode_kaquan.setOnClickListener(this);
		fragment_wode_xiaoxi.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// The login check applies to every view, so a guest who taps any shortcut lands on the
		// login screen.
		SharedPreferences sp = getActivity().getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			startActivity(new Intent(getActivity(),Activity_Main_login.class));
		} else {
			switch (v.getId()) {
			case R.id.wode_shezhi:
				Intent settingsIntent = new Intent(getActivity(),Activity_Geren_Shezhi.class);
				// Started with request code 1.
				startActivityForResult(settingsIntent, 1);
				break;
			case R.id.fragment_wode_xiaoxi:
				startActivity(new Intent(getActivity(),Activity_Center_Message.class));
				break;	
				
			case R.id.wode_touxiang:
				// Only reached with a non-empty mobile number, so this branch just marks the
				// avatar clickable and opens nothing.
				if(TextUtils.isEmpty(mobile)){
					startActivity(new Intent(getActivity(),Activity_Main_login.class));
				}else{
					wode_touxiang.setClickable(true);
				}
				break;
				
			case R.id.wode_shoucang: 	
				Intent shoucangIntent = new Intent(getActivity(),Activity_Wode_Shoucang.class);
				startActivity(shoucangIntent);
				break;
			case R.id.fragment_wode_qiaodao:
				startActivity(new Intent(getActivity(),Activity_QianDao.class));
				break;
			case R.id.fragment_wode_zuji:
				startActivity(new Intent(getActivity(),Activity_Wode_Footprint.class));
				break;
			case R.id.wode_alldingdan:
				startActivity(new Intent(getActivity(),Activity_Wode_Dingdan.class));
				break;
			case R.id.fragment_wode_daifukuan:
				// The five order shortcuts all open Activity_Wode_Dingdan, and each sets one
				// distinct extra key to 1.
				Intent daifukuanIntent = new Intent();
				daifukuanIntent.putExtra("daifukuan", 1);
				daifukuanIntent.setClass(getActivity(),
						Activity_Wode_Dingdan.class);
				startActivity(daifukuanIntent);
				break;
			case R.id.fragment_wode_daifahuo:
				Intent daifahuoIntent = new Intent();
				daifahuoIntent.putExtra("daifahuo", 1);
				daifahuoIntent.setClass(getActivity(), Activity_Wode_Dingdan.class);
				startActivity(daifahuoIntent);
				break;
			case R.id.fragment_wode_daishouhuo:
				Intent daishouhuoIntent = new Intent();
				daishouhuoIntent.putExtra("daishouhuo", 1);
				daishouhuoIntent.setClass(getActivity(),
						Activity_Wode_Dingdan.class);
				startActivity(daishouhuoIntent);
				break;
			case R.id.fragment_wode_daipingjia:
				Intent daipingjiaIntent = new Intent();
				daipingjiaIntent.putExtra("daipingjia", 1);
				daipingjiaIntent.setClass(getActivity(),
						Activity_Wode_Dingdan.class);
				startActivity(daipingjiaIntent);
				break;
			case R.id.fragment_wode_shouhou:
				Intent shouhouIntent = new Intent();
				shouhouIntent.putExtra("shouhou", 1);
				shouhouIntent.setClass(getActivity(),
						Activity_Wode_Dingdan.class);
				startActivity(shouhouIntent);
				break;
			case R.id.fragment_wode_yue:
				startActivity(new Intent(getActivity(),Activity_Wode_balance.class));
				break;
			case R.id.fragment_wode_huobi:
				startActivity(new Intent(getActivity(),Activity_Wode_Huobi.class));
				break;
			case R.id.fragment_wode_jifen:
				startActivity(new Intent(getActivity(),Activity_Wode_Jifen.class));
				break;
			case R.id.fragment_wode_kaquan:
				Intent kaquanIntent=new Intent(getActivity(),Activity_Wode_Kaquan.class);
				// Passes extra "type" = 1 to Activity_Wode_Kaquan.
				kaquanIntent.putExtra("type", 1);
				startActivity(kaquanIntent);
				break;
			case R.id.fragment_wode_ll_qunzu:
				Intent intent=new Intent(getActivity(),Activity_QunZu.class);
				startActivity(intent);			
				break;
			case R.id.wode_zhixiao:
                                  // Branches on the label text written in onResume together with
                                  // type. The direct label with type 1 opens the apply page in
                                  // Activity_WebView. The direct label with type 2 opens
                                  // Activity_Wode_Zhixiao with type 1. The distribution label,
                                  // used for type 3, opens it with type 2. The direct label with
                                  // any other type starts nothing.
                                  String name = tv_zhixiao.getText().toString();
                        Intent zhixiaoIntent = new Intent(getActivity(),Activity_Wode_Zhixiao.class);
                        if (name.equals("我的直销"))
                        {
                          if (type == 1)
                          {
                            Intent applyIntent = new Intent(getActivity(), Activity_WebView.class);
                            applyIntent.putExtra("url", "https://h5.shop.example/mobile/Personal/apply");
                            startActivity(applyIntent);
                          }
                          else if (type == 2)
                          {
                            zhixiaoIntent.putExtra("type", 1);
                            startActivity(zhixiaoIntent);
                          }
                         }
                         else if (name.equals("我的分销")) {
                             zhixiaoIntent.putExtra("type", 2);
                                startActivity(zhixiaoIntent);
                            }
                        break;
			case R.id.wode_yongliangtixi:
                                  // The remaining entries each open a single screen with no
                                  // extras.
                                  startActivity(new Intent(getActivity(),Activity_CaigouXiaoZhu.class));
				break;
			case R.id.wode_yonghufankui:
                                  startActivity(new Intent(getActivity(),Activity_Liuyan.class));
				break;
			default:
				break;
			}
		}
	}
}
