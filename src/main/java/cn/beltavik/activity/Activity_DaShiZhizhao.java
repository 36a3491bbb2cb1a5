/*
 * Shows a horizontal strip of masters, a header with the selected master's portrait, name, title
 * and introduction, and a bottom list of that master's forum posts. onCreate binds the views,
 * builds both adapters over empty lists, then requests the master data; on success the strip is
 * refilled and the first master is shown. Showing a master always goes with a masterDetail request
 * that replaces the bottom posts. clickToDetail and liaotian take a position in list: the first
 * switches the header and posts, and the second fetches the master's chat profile and opens
 * Activity_Chat.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.HorizontalListView;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.adapter.DaShi_ZhiZhao_Adapter;
import cn.beltavik.adapter.ZaiXianLunTan_Bk_Adapter;
import cn.beltavik.model.DaShiZhiZhao;
import cn.beltavik.model.ZaiXianLunTan;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_DaShiZhizhao extends BaseActivity implements View.OnClickListener{
	
	ImageView dashizhizhao_fanhui;//返回
	HorizontalListView dszz_listview;//横滑listview
	ListView dszz_lv_dibu;//底部listview
	TextView dszz_name;//大师名字
	TextView dszz_name_jieshao;//大师介绍
	TextView dszz_neirong;//大师简介内容
	//头像读取的图片
	ImageView iv_dszz_touxiang;
	//集合
	List<DaShiZhiZhao> list;
	/**
	 * Posts of the selected master shown in the bottom list, replaced as a whole by each
	 * successful masterDetail response.
	 */
	List<ZaiXianLunTan> postList;
	
	/**
	 * Sent as the page number of the posts request; with a page size of 10, only the first ten
	 * posts of a master are asked for while it stays 1.
	 */
	private int pageindex=1;
	
	/**
	 * Created in onCreate before the master request is sent, because that response handler uses it
	 * to show the first master's portrait; failed loads show the morendatu drawable.
	 */
	private BitmapUtils bitmapUtils;
	//适配器
	DaShi_ZhiZhao_Adapter adapter;
	private ScrollView sv;
	ZaiXianLunTan_Bk_Adapter postAdapter;
	/**
	 * Chat account of the master last picked through liaotian; the kefuInfo response handler reads
	 * it as the customer extra, so it must be set before that request is sent.
	 */
	String Imaccount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_da_shi_zhizhao);
		init();
		data();
		
		bitmapUtils=new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.morendatu);
		// The lists and adapters must exist before getMasterkibitzSelect runs, since its callback
		// clears, fills and notifies them.
		list=new ArrayList<DaShiZhiZhao>();
		adapter=new DaShi_ZhiZhao_Adapter(this,list);
		dszz_listview.setAdapter(adapter);
		
		postList=new ArrayList<ZaiXianLunTan>();
		postAdapter=new ZaiXianLunTan_Bk_Adapter(this,postList);
		dszz_lv_dibu.setAdapter(postAdapter);
		
		getMasterkibitzSelect();
		// While a finger is down or moving on the strip, the ScrollView may intercept the touch;
		// on ACTION_UP it is told not to. Returning false keeps the list's own touch handling.
		dszz_listview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction()==MotionEvent.ACTION_UP)  
		            {  
		               sv.requestDisallowInterceptTouchEvent(true);  
		            }  
		            else  
		            {  
		               sv.requestDisallowInterceptTouchEvent(false);  
		            }  
				return false;
			}
		});
	}
	public void init() {
		dszz_listview = findViewById(R.id.dszz_listview);
		dszz_lv_dibu=findViewById(R.id.dszz_lv_dibu);
		dashizhizhao_fanhui=findViewById(R.id.dashizhizhao_fanhui);
		dszz_name=findViewById(R.id.dszz_name);
		dszz_name_jieshao=findViewById(R.id.dszz_name_jieshao);
		dszz_neirong=findViewById(R.id.dszz_neirong);
		sv=findViewById(R.id.sv);
		iv_dszz_touxiang=findViewById(R.id.iv_dszz_touxiang);
		
	}
	public void data() {
		dashizhizhao_fanhui.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dashizhizhao_fanhui:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Shows the master at pos in the header and reloads the bottom posts for that master's
	 * interiorcode; pos must be a valid index into list, or list.get throws.
	 */
	public void clickToDetail(int pos){
		DaShiZhiZhao daShiZhiZhao = list.get(pos);
		String masid = daShiZhiZhao.getInteriorcode();
		masterDetail(masid);
		String masterimage = daShiZhiZhao.getMasterimage();
		bitmapUtils.display(iv_dszz_touxiang, masterimage);
		dszz_name.setText(daShiZhiZhao.getMastername());
		dszz_name_jieshao.setText(daShiZhiZhao.getMastertitle());
		dszz_neirong.setText(daShiZhiZhao.getIntroduce());
	}
	/**
	 * Stores the master's imaccount and asks the server for its chat profile; the chat screen
	 * opens only when that request returns code 0.
	 */
	public void liaotian(int pos){
		DaShiZhiZhao daShiZhiZhao = list.get(pos);
		Imaccount=daShiZhiZhao.getImaccount();
		kefuInfo(Imaccount);
	}
	//获取客服信息的网络请求
	public void kefuInfo(String id){
		// The account is sent as code. On code 0 the returned nickname and portrait, plus
		// Imaccount as customer, go to a one-to-one Activity_Chat with panduan 1; any other code
		// shows the server's msg text.
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("code", id);
		NetworkUtils.sendPostRequest("https://api.foodshop.example/Api/Communication/GetPortraitToUser", map, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("GetPortraitToUser", json);
				try {
					JSONObject jsonObject=new JSONObject(json);
					int code=jsonObject.getInt("code");
					if (code==0) {
						JSONObject data=jsonObject.getJSONObject("data");
						String nickname=data.getString("nickname");
						String portrait=data.getString("portrait");
						Intent intent = new Intent(Activity_DaShiZhizhao.this, Activity_Chat.class);
						intent.putExtra("chatType", Activity_Chat.CHATTYPE_C2C);
						intent.putExtra("name", nickname);
						intent.putExtra("portrait", portrait);
						intent.putExtra("customer", Imaccount);
						intent.putExtra("panduan", 1);
						startActivity(intent);
						
					}else {
						Toast.makeText(Activity_DaShiZhizhao.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A malformed body or a missing key is only logged, so the user gets no
					// feedback.
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void getDataFail(boolean fail) {
				// Network failure shows the wuwangluo string whatever the fail flag holds.
				Toast.makeText(Activity_DaShiZhizhao.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				
			}
		});
		
	}
	
	//在线论坛底部详情
	public void masterDetail(String masid){
		// Requests the first page of up to 10 posts whose type is the master's interiorcode.
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("pageindex", pageindex);
		map.put("pagesize", 10);
		map.put("type", masid+"");
		NetworkUtils.sendPostRequest("https://api.foodshop.example/Api/Communication/MasterInvitation", map, new NetworkUtils.JsonCallBack() {
			
			// Failures are ignored, so the previous master's posts stay on screen.
			@Override
			public void getDataFail(boolean fail) {
				
			}
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("qwe", json);
				try {
					JSONObject response=new JSONObject(json);
					 int code=response.getInt("code");
					 if (code==0) {
						// Clearing only after code 0 means a non-zero reply keeps the old posts.
						// Each entry needs both invitationdata and userdata objects; a missing key
						// throws mid-loop, leaving postList partly filled and the adapter not
						// notified.
						postList.clear();
					JSONArray dataArr=	response.getJSONArray("data");
							for (int i = 0; i < dataArr.length(); i++) {
								JSONObject jsonObject = dataArr.getJSONObject(i);
								JSONObject invitation=jsonObject.getJSONObject("invitationdata");
								ZaiXianLunTan post=new ZaiXianLunTan();
								post.setIsessence(invitation.getString("isessence"));
								post.setTitle(invitation.getString("title"));
								post.setPublishtime(invitation.getString("publishtime"));
								post.setReadcount(invitation.getString("readcount"));
								post.setPostedcode(invitation.getString("postedcode"));
								
								JSONObject userdata = jsonObject.getJSONObject("userdata");
								post.setUsername(userdata.getString("username"));
								postList.add(post);
								
							}
						postAdapter.notifyDataSetChanged();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取智能导购的数据  
	 */
	private void getMasterkibitzSelect() {
		// The request carries no parameters. On code 0 list is rebuilt from data.masterdata and,
		// if it is not empty, the first master is shown the same way clickToDetail does it, which
		// also starts masterDetail for its posts.
		HashMap<String, Object> map=new HashMap<String, Object>();
		NetworkUtils.sendPostRequest("https://api.foodshop.example/Api/LntelligentMenu/MasterkibitzSelect", map, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getDataFail(boolean fail) {
				
			}
			
			@Override
			public void getData(byte[] result) {
				String json=new String(result);
				Log.i("qweq", json);
				try {
					JSONObject response=new JSONObject(json);
					 int code=response.getInt("code");
					 if (code==0) {
						list.clear();
						JSONObject dataObj=	response.getJSONObject("data");
						JSONArray dataArr=dataObj.getJSONArray("masterdata");
							for (int i = 0; i < dataArr.length(); i++) {
								JSONObject jsonObject=dataArr.getJSONObject(i);
								DaShiZhiZhao master=new DaShiZhiZhao();
								master.setInteriorcode(jsonObject.getString("interiorcode"));
								master.setIntroduce(jsonObject.getString("introduce"));
								master.setMasid(jsonObject.getInt("masid"));
								master.setMasterimage(jsonObject.getString("masterimage"));
								master.setMastername(jsonObject.getString("mastername"));
								master.setMastertitle(jsonObject.getString("mastertitle"));
								master.setRecipeplatecode(jsonObject.getString("recipeplatecode"));
								master.setRecipname(jsonObject.getString("recipname"));
								master.setImaccount(jsonObject.getString("imaccount"));
								list.add(master);
								
							}
						adapter.notifyDataSetChanged();
						// With an empty masterdata array the header keeps its layout defaults and
						// no posts are requested.
						if (list.size()>0) {
							DaShiZhiZhao daShiZhiZhao = list.get(0);
							String masid = daShiZhiZhao.getInteriorcode();
							masterDetail(masid);
							String masterimage = daShiZhiZhao.getMasterimage();
							bitmapUtils.display(iv_dszz_touxiang, masterimage);
							dszz_name.setText(daShiZhiZhao.getMastername());
							dszz_name_jieshao.setText(daShiZhiZhao.getMastertitle());
							dszz_neirong.setText(daShiZhiZhao.getIntroduce());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
