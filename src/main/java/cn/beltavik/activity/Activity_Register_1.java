/*
 * Collects a user's profile (name, shop name, birthday, region, child area, detail address and
 * shop type) and posts it to the server, either as a new entry or as an edit of existing data.
 * onCreate binds the views and listeners, builds the province, city and county lookup maps from
 * the bundled area.json, and asks the server for existing details to prefill the form. Wheel
 * callbacks keep the current names and ids in fields; the confirm buttons, the child-area request
 * and sendRegistPost read those fields later. Each authenticated request first exchanges a mobile
 * number for an access_token through GetToken and only then calls its endpoint. The intent extras
 * read in onCreate decide where the screen goes after a successful save.
 */
package cn.beltavik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.DateTimePickDialogUtil;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.ChildrenArea;
import cn.beltavik.model.Rejister_User;
import cn.beltavik.model.ShopType;
import cn.beltavik.wheel.OnWheelChangedListener;
import cn.beltavik.wheel.WheelView;
import cn.beltavik.wheel.adapter.ArrayWheelAdapter;
import cn.beltavik.wheel.model.City;
import cn.beltavik.wheel.model.County;
import cn.beltavik.wheel.model.Province;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the change listener for all four
 * wheels, so both callbacks dispatch on the view id or on the wheel instance.
 */
public class Activity_Register_1 extends BaseActivity implements OnWheelChangedListener, View.OnClickListener {
	private ImageView  register_xieyi;
	private WheelView mViewCity, mViewProvince,mViewDistrict,id_jiedao,dianpuleixing_1,dianpuleixing_2;
	private TextView  register_tiaoguo, register_jiedao,register_quyu,register_leixing,reg_leixing,register_xzjd,register_zl;
	private Spinner spinner_1,spinner_2;
	private LinearLayout adress_quyu,register_style, adress_jiedao,changeAdrLayout;
	private Button sureBtn,sureBtn_jiedao,reg_commit;
	private EditText register_name,register_shop,register_dizhi,register_birthday;
	protected String mCurrentProviceName ,mxiangzhen;
	protected String mCurrentCityName = "";
	protected String mCurrentDistrictName = "";
	String curProvinceId = "";//当前省份的Id
	String curCityId = "";//当前城市的Id
	String requestId = "";//传往服务器端的Id：省下面没有城市时为省Id，否则为区/县Id
	private String initStartDateTime = "";
	Rejister_User rejisteruser;
	List<Rejister_User> rejisteruser_1 ;
	protected String[] mProvinceDatas;
	ChildrenArea cArea;
	City city;
	Province province;
	County county;
	/**
	 * Keyed by province name; each value holds that province's city names in file order. A
	 * province with no cities maps to an empty array, not to null.
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city id, not by city name; each value holds the county names in file order, so
	 * wheel positions index straight into it.
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city id followed directly by county name, so a city id "C1" and a county "D" give
	 * the key "C1D"; the value is that county's id.
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	/**
	 * Set from the "xiugai" extra; 1 means edit mode. Together with denglu and denglugai, it
	 * decides the title, the hidden buttons and what happens after a successful save.
	 */
	int isEditMode ;
	int denglu ;//跳入的第一个标识
	int denglugai;
	List<Province> provinces = new ArrayList<Province>();
	/**
	 * Names of the child areas in the same order as childrenAreas, so a position on id_jiedao is
	 * also an index into childrenAreas.
	 */
	String[] mjiedao;
	/**
	 * Shop type code that sendRegistPost sends: bianma when a parent type was picked, otherwise
	 * dianpustyle1.
	 */
	String dianpustyle;
	String dianpustyle1;
	/**
	 * bianma holds the code of the parent type picked on spinner_1; bianma1 holds the code of the
	 * child type picked on spinner_2.
	 */
	String bianma;
	String bianma1;
	SpinnerAdapter styleAdapter,stylesAdapter;
	ShopType shopType,childShopType,parentShopType,shopType2;
	String mobile ;//手机号
	String username;
	private TextView register_fanhui;
	/**
	 * Filled by the GetAreaByCode response; onChanged and the sureBtn_jiedao case index into it
	 * with id_jiedao positions.
	 */
	List<ChildrenArea> childrenAreas;
	/**
	 * Id of the chosen child area. query sets it from the server's "street" field, sureBtn_jiedao
	 * sets it from the wheel, and sendRegistPost sends it as "street".
	 */
	String xiangjie;
	/**
	 * Order matters: views must be bound before listeners are attached, and the area maps must
	 * exist before the wheels get adapters. singleinfo runs before the intent extras are read, and
	 * in edit mode it runs a second time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_1);
		init();
		data();
		setUpData();
		singleinfo();
		Intent intent=getIntent();
		 mobile=intent.getStringExtra("mobile");
		 isEditMode = intent.getIntExtra("xiugai", -1);
		 denglu= intent.getIntExtra("denglu", -1);
		 denglugai=intent.getIntExtra("denglugai", -1);
		// Only the first matching flag is applied. Edit mode keeps the back button but hides the
		// skip button; either login flag hides both.
		if(isEditMode==1){//判断是否时修改模式
			register_tiaoguo.setVisibility(View.INVISIBLE);
			register_zl.setText("修改资料");
			singleinfo();
		} else if(denglu==1){//跳转到登录，是用于跳转到login
			register_tiaoguo.setVisibility(View.GONE);
			register_fanhui.setVisibility(View.GONE);
		}else if(denglugai==1){//跳转到登录，是用于跳转到登录页
			register_tiaoguo.setVisibility(View.GONE);
			register_fanhui.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds each widget field to its layout id; every other method reads these fields, so init
	 * must run first.
	 */
	public void init() {
		register_xieyi = findViewById(R.id.register_xieyi);
		register_quyu = findViewById(R.id.register_quyu);
		register_fanhui=findViewById (R.id.register_fanhui);
	
		register_shop = findViewById(R.id.register_shop);
		reg_leixing=findViewById(R.id.reg_leixing);
		register_dizhi = findViewById(R.id.register_dizhi);
		reg_commit=findViewById(R.id.reg_commit);
		adress_quyu = findViewById(R.id.adress_quyu);
		register_style=findViewById(R.id.register_style);
		mViewProvince = findViewById(R.id.id_province);
		mViewCity = findViewById(R.id.id_city);
		mViewDistrict = findViewById(R.id.id_district);
		id_jiedao=findViewById(R.id.id_jiedao);
		spinner_1=findViewById(R.id.spinner_1);
		spinner_2=findViewById(R.id.spinner_2);
		
		adress_jiedao = findViewById(R.id.adress_jiedao);
		register_jiedao = findViewById(R.id.register_jiedao);
		register_tiaoguo = findViewById(R.id.register_tiaoguo);
		register_birthday=findViewById(R.id.register_birthday);
		register_zl=findViewById(R.id.register_zl);
		// initStartDateTime is still the empty string here, so the birthday field starts empty.
		register_birthday.setText(initStartDateTime);
		register_name=findViewById(R.id.register_name);
		sureBtn=findViewById(R.id.sureBtn);
		sureBtn_jiedao=findViewById(R.id.sureBtn_jiedao);
	}

	/**
	 * Routes clicks to onClick and wheel changes to onChanged through this activity.
	 */
	public void data() {
		register_quyu.setOnClickListener(this);
		register_fanhui.setOnClickListener(this);
		adress_quyu.setOnClickListener(this);//区域
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);//县城或者区域
		id_jiedao.addChangingListener(this);//街道
		reg_commit.setOnClickListener(this);//完善信息
		adress_jiedao.setOnClickListener(this);//街道
		register_tiaoguo.setOnClickListener(this);
		register_birthday.setOnClickListener(this);//时间
		reg_leixing.setOnClickListener(this);
		register_jiedao.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		sureBtn_jiedao.setOnClickListener(this);
	}

	/**
	 * Each case either toggles a popup layout or starts a request whose callback writes results
	 * back into the fields and views.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
	case R.id.register_fanhui://返回
		finish();
		break;	
		
		// Skipping goes to the login screen and removes this screen from the back stack.
		case R.id.register_tiaoguo://跳过
			Intent loginIntent = new Intent(this, Activity_Login.class);
		 startActivity(loginIntent);
			finish();
			break;
			
		// The picker writes the chosen date straight into register_birthday.
		case R.id.register_birthday:
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					Activity_Register_1.this, initStartDateTime);
			dateTimePicKDialog.dateTimePicKDialog(register_birthday);
			break;
			
		case R.id.register_quyu://选择区域Layout
			adress_quyu.setVisibility(View.VISIBLE);
			break;
			
		// Resolves the id to query from the current wheel names. When the province has no cities,
		// requestId becomes that province's id and register_quyu is left as the wheels last set
		// it; otherwise it is the county id found in mZipcodeDatasMap.
		case R.id.sureBtn://区域确认 
			adress_quyu.setVisibility(View.GONE);
			if(mCurrentCityName==null||mCurrentCityName.equals("")){//省下面的城市为空
				for (Province province : provinces) {//遍历省
					if(province.getAreaname().equals(mCurrentProviceName)){//获取当前选中的省
						requestId=province.getId();//省的请求Id
					}
				}
			}else{//当城市不为空
				// Uses the same key shape as initProvinceDatas builds (city id followed by county
				// name). A name that is not in the map gives null.
				requestId = mZipcodeDatasMap.get(curCityId + mCurrentDistrictName);//市Id+区域名称对应的id
				register_quyu.setText(mCurrentProviceName +mCurrentCityName+mCurrentDistrictName);
			}
			// The access_token is sent empty for this lookup; the response's "data" array supplies
			// the child areas of the chosen code.
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("access_token","");
			map.put("code", requestId);
			NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/User/GetAreaByCode", map, new NetworkUtils.JsonCallBack() {
				@Override
				public void getData(byte[] result) {
					String json = new String(result);
					Log.i("zzzzz", json);
					try {
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.getInt("code");
						// On code 0 the list is rebuilt from scratch, so areas from an earlier
						// pick are dropped before setjiedao rebinds the wheel. Any other code, or
						// a parse error, leaves the previous list in place.
						if (code == 0) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							childrenAreas = new ArrayList<ChildrenArea>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								cArea=new ChildrenArea();
								cArea.setArealevel(item.getString("arealevel"));
								cArea.setAreaname(item.getString("areaname"));
								cArea.setId(item.getString("id"));
								cArea.setPid(item.getString("pid"));
								childrenAreas.add(cArea);
							} 
							setjiedao(childrenAreas);
						}
					}catch(JSONException e){
						
					}
				}
				@Override
				public void getDataFail(boolean fail) {
					if (fail) {
						Toast.makeText(Activity_Register_1.this, R.string.wuwangluo,
								Toast.LENGTH_SHORT).show();
					}
				}
					
				});
			break;
			
		case R.id.register_jiedao://街道
			adress_jiedao.setVisibility (View.VISIBLE);//打开街道弹出框
			break;
		// mxiangzhen holds the name shown on the wheel, which is either set by setjiedao to the
		// first entry or updated by onChanged.
		case R.id.sureBtn_jiedao:
			   register_jiedao.setText(mxiangzhen);
			   if (!TextUtils.isEmpty(mxiangzhen)) {
				   // The wheel position indexes childrenAreas directly, because setjiedao builds
				   // the wheel labels from that list in the same order.
				   xiangjie = childrenAreas.get(id_jiedao.getCurrentItem()).getId();// 所选街道的id
			   }
			   adress_jiedao.setVisibility(View.GONE);
			   break;
		// Shows the type picker and loads the types. With a stored mobile a token is fetched
		// first; without one the types are requested with an empty token.
		case R.id.reg_leixing://店铺类型
			register_style.setVisibility(View.VISIBLE);
			SharedPreferences preferences = getSharedPreferences(
					"accessToken", Context.MODE_PRIVATE);
			String mobile1 = preferences.getString("mobile", "");
			if (TextUtils.isEmpty(mobile1)) {
				getShopType("");
			} else {
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("username", mobile1);
				NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/AccessToken/GetToken",
						map1, new NetworkUtils.JsonCallBack() {
							@Override
							public void getData(byte[] result) {
								String json = new String(result);
								try {
									JSONObject jsonObject = new JSONObject(
											json);
									int code = jsonObject.getInt("code");
									if (code == 0) {
										String access_token = jsonObject.getJSONObject("data").getString("access_token");
										getShopType(access_token);
									}
								} catch (JSONException e) {
								}
							}

							@Override
							public void getDataFail(boolean fail) {
								if (fail) {
									Toast.makeText(Activity_Register_1.this,
											R.string.wuwangluo,
											Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
			break;
			// Checks that all six visible fields are filled. A missing mobile extra stops the
			// submit without any message; otherwise a token is fetched and sendRegistPost runs in
			// its callback.
			case R.id.reg_commit://提交完善资料
				if(register_name.getText().toString().equals("")||register_shop.getText().toString().equals("")
						||register_quyu.getText().toString().equals("")||register_dizhi.getText().toString().equals("")
				                  ||reg_leixing.getText().toString().equals("")||register_birthday.getText().toString().equals("")){
					Toast.makeText(this, "请填完每项资料", Toast.LENGTH_LONG).show();
				}else if (TextUtils.isEmpty(mobile)) {
				} else {
					// This path uses the mobile from the launching intent, not the one stored in
					// the "accessToken" preferences.
					HashMap<String, Object> map1 = new HashMap<String, Object>();
					map1.put("username", mobile);//手机号码
					NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/AccessToken/GetToken",
							map1, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(
										json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String access_token = jsonObject.getJSONObject("data").getString("access_token");
									sendRegistPost(access_token);
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							if (fail) {
								Toast.makeText(Activity_Register_1.this,
										R.string.wuwangluo,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
				break;
	
		default:
			break;
		}
	}
	   
	
	/**
	 * Parses a two-level type tree: each entry under "data" has typename, typecode and a
	 * "children" array with the same two keys. The parsed list goes to setSpinner. The
	 * parentShopType and childShopType fields are overwritten on every pass, so afterwards they
	 * hold the last entries parsed.
	 */
	private void getShopType(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/Shop/GetShopType", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("zzzzz", json);
						System.out.println(json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONArray typeArray = jsonObject
										.getJSONArray("data");
								List<ShopType> shopTypes = new ArrayList<ShopType>();

								for (int i = 0; i < typeArray.length(); i++) {
									JSONObject typeJson = typeArray
											.getJSONObject(i);
									parentShopType = new ShopType();
									parentShopType.setTypename(typeJson
											.getString("typename"));
									parentShopType.setTypecode(typeJson
											.getString("typecode"));
									JSONArray jsonArray = typeJson
											.getJSONArray("children");
									List<ShopType> children = new ArrayList<ShopType>();
									for (int j = 0; j < jsonArray.length(); j++) {
										JSONObject childJson = jsonArray
												.getJSONObject(j);
										childShopType = new ShopType();
										childShopType.setTypename(childJson
												.getString("typename"));
										childShopType.setTypecode(childJson
												.getString("typecode"));
										children.add(childShopType);
									}
									parentShopType.setChildren(children);
									shopTypes.add(parentShopType);
								}
								// Only reached on code 0 when every entry parses. A JSONException
								// anywhere skips setSpinner and leaves the spinners unchanged.
								setSpinner(shopTypes);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(Activity_Register_1.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}
	/**
	 * Builds a request with two levels: the token at the top and the profile fields under "data".
	 * Ids come from the fields the wheels and confirm buttons set, and text comes from the views.
	 */
	private void sendRegistPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> map_data= new HashMap<String, String>();
		String xiangxi=register_dizhi.getText().toString();
		// Joins region, child area and detail address with "-", for example "R-S-D". query later
		// splits this value on "-" to refill the three fields.
		String all=register_quyu.getText().toString()+"-"+register_jiedao.getText().toString()+"-"+register_dizhi.getText().toString();
		county.getId();
		register_jiedao.getText().toString();
		String dianpuname=register_shop.getText().toString();
     	username=register_name.getText().toString();
     	String shengri=register_birthday.getText().toString();
		// The province id is looked up by the current province name. If no name matches,
		// curProvinceId keeps its previous value.
		for (Province province : provinces) {
			if(province.getAreaname().equals(mCurrentProviceName)){
				curProvinceId=province.getId();//省的请求Id
			}
		}
		// xiang is null when it is checked, so the "street" value sent comes from xiangjie.
		String xiang = null;//镇或街道的id
		if(TextUtils.isEmpty(xiang)){//如果为空得到填写的街道
			map_data.put("street", xiangjie);//街道(id)
		}else{
			xiang = cArea.getId();//镇或街道的id
			map_data.put("street", xiang);//街道(id)
		}
		
		// A parent type picked in this session wins; otherwise the code loaded by query is sent
		// again.
		if(!TextUtils.isEmpty(bianma)){//已选择店铺类型时使用所选编码
			dianpustyle=bianma;
			Log.i("dianpu", bianma);
		}else{
			dianpustyle=dianpustyle1;//传回来的数据 
		}
		map_data.put("alladdress", all);//全部地址
		map_data.put("city", curCityId);//城市(id)
		map_data.put("county", requestId);//县城（id）
		map_data.put("detailaddress",xiangxi);//详细地址(传输)
		// Sent as a fixed literal rather than read from any location source.
		map_data.put("gpsaddress", "232323");//GPS地址
		map_data.put("province", curProvinceId);//省份（id）
		map_data.put("dptype", dianpustyle);//店铺类型(传输)
		map_data.put("shopname", dianpuname);//店铺名(传输)
		map_data.put("username", username);//用户名（传输）
		map_data.put("birthday", shengri);//用户生日（传输）
		// The token sits next to the data map, not inside it.
		map.put("access_token", access_token);
		map.put("data", map_data);
		System.out.println(map_data);
		Log.i("sda", curProvinceId+"sd"+curCityId+"sd"+requestId+"sd"+xiang);
		NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/User/PerfectMember", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("zpo", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// On success the flags are checked in order. Edit mode stores the new
							// username in preferences and finishes. denglu sends the "loginaction"
							// broadcast, and denglugai sends "logingaiew". The last branch opens
							// the login screen only when neither edit mode nor denglu is set.
							if (code == 0) {
								if(isEditMode == 1){//修改模式
									Toast.makeText(Activity_Register_1.this, "保存成功",
											Toast.LENGTH_SHORT).show();
									//修改accesstoken的用userName字段的值为用户名
									SharedPreferences sp = getSharedPreferences(
											"accessToken", Context.MODE_PRIVATE);
									SharedPreferences.Editor edit=sp.edit();
									// Keeps the cached username in the "accessToken" preferences
									// in line with the name just saved.
									edit.putString("username",username);
									edit.commit();
									finish();
								}
							 if(denglu==1){
								Toast.makeText(Activity_Register_1.this, "保存成功",
										Toast.LENGTH_SHORT).show();
								Intent loginBroadcast = new Intent();
								loginBroadcast.putExtra("login", 1);
								loginBroadcast.setAction("loginaction");
								sendBroadcast(loginBroadcast);
								finish();
							}
							 if(denglugai==1){
								 Toast.makeText(Activity_Register_1.this, "保存成功",
											Toast.LENGTH_SHORT).show();
									Intent loginBroadcast = new Intent();
									loginBroadcast.putExtra("logingai", 1);
									loginBroadcast.setAction("logingaiew");
									sendBroadcast(loginBroadcast);
									finish();
							 } else if (isEditMode != 1 && denglu != 1) {
								 Toast.makeText(Activity_Register_1.this, "保存成功",
											Toast.LENGTH_SHORT).show();
								 startActivity(new Intent(Activity_Register_1.this, Activity_Login.class));
								 finish();
							 }
							}else{
								// Non-zero codes show the server's "msg" text after a fixed
								// prefix.
								Toast.makeText(Activity_Register_1.this,
										"注册失败"+jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(Activity_Register_1.this,
									R.string.wuwangluo, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	/**
	 * Flattens the type tree into parallel arrays that share the spinner's positions. typeNames[i]
	 * and typeCodes[i] describe the same parent, and childNames[i] and childCodes[i] hold its
	 * children.
	 */
	private void setSpinner(List<ShopType> shopTypes) {
		final String[] typeNames = new String[shopTypes.size()];
		final String[] typeCodes = new String[shopTypes.size()];
		final String[][] childNames = new String[shopTypes.size()][];
		final String[][] childCodes = new String[shopTypes.size()][];

		for (int i = 0; i < shopTypes.size(); i++) {
			shopType = shopTypes.get(i);
			typeNames[i] = shopType.getTypename();
			typeCodes[i] = shopType.getTypecode();
			List<ShopType> children = shopType.getChildren();
			childNames[i] = new String[children.size()];
			childCodes[i] = new String[children.size()];
			for (int j = 0; j < children.size(); j++) {
				shopType2 = children.get(j);
				childNames[i][j] = shopType2.getTypename();
				childCodes[i][j] = shopType2.getTypecode();
			}

		}
		// The drop-down and the closed spinner both use SpinnerAdapter, which styles the rows
		// itself.
		styleAdapter = new SpinnerAdapter(Activity_Register_1.this,
				android.R.layout.simple_spinner_item, typeNames);
		styleAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_item);
		spinner_1.setAdapter(styleAdapter);
		
		// Selecting a parent stores its code, shows its name in reg_leixing, and rebuilds
		// spinner_2 from that parent's children, so the child list always matches the current
		// parent.
		spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				int pos = spinner_1.getSelectedItemPosition();
				// The same position indexes typeCodes because the adapter was built from typeNames
				// in the same order.
				bianma = typeCodes[pos];
				Log.i("bianma", bianma);
				reg_leixing.setText(spinner_1.getSelectedItem().toString());
				stylesAdapter = new SpinnerAdapter(Activity_Register_1.this,
						android.R.layout.simple_spinner_item, childNames[pos]);
				spinner_2.setAdapter(stylesAdapter);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	
		// Selecting a child stores its code in bianma1 and shows the two names joined: parent "A"
		// with child "B" displays "AB".
		spinner_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				int pos = spinner_2.getSelectedItemPosition();
				int parentPos = spinner_1.getSelectedItemPosition();
				// Looks up the child code through the parent position, because childCodes is a
				// jagged array with one row per parent.
				bianma1 = childCodes[parentPos][pos];
				Log.i("bianma1", bianma1);
				reg_leixing.setText(spinner_1.getSelectedItem().toString()
						+ spinner_2.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}
	
	/**
	 * @Title: setjiedao
	 * @Description:三级联动街道信息
	 */
	public void setjiedao(List<ChildrenArea> childrenArea) {
		// Rebinds the child-area wheel to the new list and resets it to the first entry.
		// mxiangzhen must be set here, because onChanged only updates it when the wheel actually
		// scrolls.
		mjiedao = new String[childrenArea.size()];
		for (int i = 0; i < childrenArea.size(); i++) {
			ChildrenArea area = childrenArea.get(i);
			mjiedao[i] = area.getAreaname();
		}
		id_jiedao.setViewAdapter(new ArrayWheelAdapter<String>(this, mjiedao));
		id_jiedao.setVisibleItems(6);
		// An empty list leaves mxiangzhen as "", which stops sureBtn_jiedao from reading an id.
		mxiangzhen = mjiedao.length > 0 ? mjiedao[0] : "";// 未滚动时取第一个街道
		id_jiedao.setCurrentItem(0);
		
	}

	/**
	 * 解析省市区的JSON
	 */
	protected void initProvinceDatas() {
		// Reads area.json into memory, parses the nested province, city and county arrays into
		// model objects, and then builds the three lookup maps the wheels use. Any Throwable is
		// caught and printed, so a failure partway keeps whatever provinces were already added.
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("area.json");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Copies the asset in 2 KB chunks until read returns -1. baos.toString then decodes
			// the bytes with the platform default charset.
			byte[] buf = new byte[2 * 1024];
			int len = 0;
			while ((len = input.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			baos.toByteArray();
			input.close();
			
			//解析JSON数据
			
			JSONArray province_arr = new JSONArray(baos.toString());
			// Each province object must have id, areaname, pid, arealevel and a "city" array, and
			// each city must have the same four keys and a "county" array. A missing key throws
			// and ends the whole parse.
			for (int i=0;i<province_arr.length();i++){
				JSONObject province_obj = province_arr.getJSONObject(i);
				//添加省名字和ID
				province = new Province();
				province.setId(province_obj.getString("id"));
				province.setAreaname(province_obj.getString("areaname"));
				province.setPid(province_obj.getString("pid"));
				province.setArealevel(province_obj.getString("arealevel"));
				//添加市
				JSONArray city_arr = province_obj.getJSONArray("city");
				List<City> cities =new ArrayList<City>();
				for (int j=0;j<city_arr.length();j++){
					JSONObject city_obj = city_arr.getJSONObject(j);
					city = new City();
					city.setId(city_obj.getString("id"));
					city.setAreaname(city_obj.getString("areaname"));
					city.setPid(city_obj.getString("pid"));
					city.setArealevel(city_obj.getString("arealevel"));
					//添加县
					JSONArray county_arr = city_obj.getJSONArray("county");
					List<County> counties =new ArrayList<County>();
					for (int k=0;k<county_arr.length();k++){
						JSONObject county_obj = county_arr.getJSONObject(k);
						county = new County();
						county.setId(county_obj.getString("id"));
						county.setAreaname(county_obj.getString("areaname"));
						county.setPid(county_obj.getString("pid"));
						county.setArealevel(county_obj.getString("arealevel"));
						counties.add(county);
					}
					city.setCounties(counties);
					cities.add(city);
				}
				province.setCities(cities);
				provinces.add(province);
			}
			Log.i("provinces", provinces.toString());
			// 初始化默认选中的省、市、区
			if (provinces!= null && !provinces.isEmpty()) {
				// Starts the current names at the first province, its first city and that city's
				// first county, matching wheel position 0.
				mCurrentProviceName = provinces.get(0).getAreaname();
				List<City> cityList = provinces.get(0).getCities();
				if (cityList!= null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getAreaname();
					List<County> districtList = cityList.get(0).getCounties();
					mCurrentDistrictName = districtList.get(0).getAreaname();
				}
			}
			// mProvinceDatas follows the order of provinces, so a province wheel position also
			// indexes provinces.
			mProvinceDatas = new String[provinces.size()];
			for (int i=0; i< provinces.size();i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinces.get(i).getAreaname();
				List<City> cityList = provinces.get(i).getCities();
				String[] cityNames = new String[cityList.size()];
				String[] cityId = new String[cityList.size()];
				for (int j=0;j< cityList.size();j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getAreaname();
					cityId[j] = cityList.get(j).getId();
					List<County> districtList = cityList.get(j).getCounties();
					String[] distrinctNameArray = new String[districtList.size()];
					County[] distrinctArray = new County[districtList.size()];
					for (int k=0; k<districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						County districtModel = new County(districtList.get(k).getId(),districtList.get(k).getAreaname());
						//区/县对应的Id，以市Id+区/县名称为键保存到mZipcodeDatasMap
						mZipcodeDatasMap.put(cityList.get(j).getId() + districtList.get(k).getAreaname(), districtList.get(k).getId());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getAreaname();
					}
					// 市-区/县的数据，保存到mDistrictDatasMap
					mDistrictDatasMap.put(cityId[j], distrinctNameArray);
				}
				// 省-市的数据，保存到mCitisDatasMap
				mCitisDatasMap.put(provinces.get(i).getAreaname(), cityNames);
			}
			
		} catch (Throwable e) {
			// After a failure mProvinceDatas may never be assigned, and setUpData passes it
			// straight to the wheel adapter.
			e.printStackTrace();
		}
		
	}

	/**
	 * Fills the province wheel, then cascades through updateCities and updateAreas so the city and
	 * county wheels match position 0.
	 */
	public void setUpData() {

		// Must run before the province adapter is created, because that adapter reads
		// mProvinceDatas.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(8);
		mViewCity.setVisibleItems(8);
		mViewDistrict.setVisibleItems(8);
		updateCities();
		updateAreas();
	}
	

	/**
	 * Reached from dispatchTouchEvent when the window does not consume an event; a finger lift
	 * then hides the shop type popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			register_style.setVisibility(View.GONE);
		}
		return super.onTouchEvent(event);
	}

	/**滚动区域****/
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province and city changes cascade downward and refresh the region text. A county change
		// first finds the current city id by name, then reads the county name at the new position.
		if (wheel == mViewProvince) {
			updateCities();
			register_quyu.setText(mCurrentProviceName );
		}else if (wheel == mViewCity) {
			updateAreas();
			register_quyu.setText(mCurrentProviceName +mCurrentCityName);
		} else if (wheel == mViewDistrict) {
			// curCityId is taken from a name match among the current province's cities.
			// updateAreas already sets it by position, and this match repeats that result.
			for (Province province : provinces) {
				if(province.getAreaname().equals(mCurrentProviceName)){
					List<City> cities = province.getCities();
					for (City city : cities) {
						if(city.getAreaname().equals(mCurrentCityName)){
							curCityId=city.getId();
						}
					}
				}
			}
			
			// newValue indexes the county names stored under curCityId, which are the same names
			// the district wheel shows.
			mCurrentDistrictName = mDistrictDatasMap.get(curCityId)[newValue];//获取最后一级行政区选中Name
		}
		// Child-area positions index childrenAreas, which the GetAreaByCode response fills before
		// this wheel has any items.
		if(wheel==id_jiedao){	
				mxiangzhen = childrenAreas.get(newValue).getAreaname();
			}
	   }

	/**
	 * 
	 * @Title: updateAreas
	 */
	private void updateAreas() {
		// Reads the city position and the current province's city names, sets the current city
		// name and id, and rebinds the county wheel at position 0.
		int pCurrent = mViewCity.getCurrentItem();
		String[] names = mCitisDatasMap.get(mCurrentProviceName);
				
		// An empty array means the province has no cities, which leads to the else branch that
		// blanks the city and county names.
		if(names.length>0){//当省有城市时
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];//获取被选中的市名
			for (Province province : provinces) {
				if(province.getAreaname().equals(mCurrentProviceName)){
					List<City> cities = province.getCities();
					// The city wheel position also indexes the province's City list, because the
					// names in mCitisDatasMap were built from that list in order.
					City city = cities.get(pCurrent);
					curCityId=city.getId();
				}
			}
			String[] areas = mDistrictDatasMap.get(curCityId);
			//当城市下面区域为空的时候，显示“”
			if (areas == null) {
				areas = new String[] { "" };
			}
			//重新显示区域
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
			mViewDistrict.setCurrentItem(0);
			mCurrentDistrictName = areas[0];//显示0
			
		}else{//当按钮没有下一个城市则不显示相关内容
			// Clears both names, so the sureBtn case falls back to the province id. For example, a
			// province with no cities shows one blank city row and one blank county row.
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, new String[]{""}));
			mCurrentCityName = "";//获取被选中的市名为null
			mCurrentDistrictName = "";//获取被选中的县为null
			
		}
	}

	/**
	 * 
	 * @Title: updateCities
	 * @Description: 滚轮改变、切换
	 */
	private void updateCities() {
		//色反回新选中对象的位置
		int pCurrent = mViewProvince.getCurrentItem();
		//对应位置的省名
		mCurrentProviceName = mProvinceDatas[pCurrent];
		//根据省名获得市名
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		
		// Stands in a single blank row for the wheel when the province name is not in the map.
		if (cities == null) {
			cities = new String[] { "" };
		}
		//为市对向绑定
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Resetting the city wheel to 0 before updateAreas makes the county list follow the first
		// city of the new province.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}
	
	/***
	 * 隐藏软盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, hides the keyboard if the touch is outside the focused EditText, then
        // dispatches normally. Other actions go to the window first and reach onTouchEvent only
        // when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The down event is still delivered as usual after the keyboard check, so the touched
            // view gets its click.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
		// Lets onTouchEvent see unconsumed events such as ACTION_UP, which hides the shop type
		// popup.
		return onTouchEvent(ev);
	}
	/**
	 * Returns true only when the focused view is an EditText and the touch falls strictly outside
	 * its on-screen rectangle; any other view, or no view, returns false.
	 */
	public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares window coordinates with the box from getLocationInWindow. For a field at
            // left 10, top 100, width 200 and height 50, a touch at (150, 120) is inside and
            // returns false, while a touch at (5, 120) returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
	//初始界面根据access_token获取用户信息
	public void singleinfo(){
		// Uses the mobile stored in the "accessToken" preferences, not the intent extra; the local
		// variable shadows the field. Without a stored mobile, only a prompt is shown.
		SharedPreferences preferences = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String mobile = preferences.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("username", mobile);
			NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/AccessToken/GetToken",
					map, new NetworkUtils.JsonCallBack() {
						@Override
						public void getData(byte[] result) {
							String json = new String(result);
							try {
								JSONObject jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String access_token = jsonObject.getJSONObject("data").getString("access_token");
									query(access_token);
								}
							} catch (JSONException e) {
							}
						}

						@Override
						public void getDataFail(boolean fail) {
							// Unlike the other failure callbacks, this one shows the message
							// without checking the fail flag.
							Toast.makeText(Activity_Register_1.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
	/**
	 * Prefills the form from the server's user details and keeps the stored street id and shop
	 * code so that a save without changes resends them.
	 */
	public void query(String access_token){
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("access_token", access_token);
		NetworkUtils.sendPostRequest("https://api.shop-service.example/Api/User/UserDetailsList", map, new NetworkUtils.JsonCallBack() {
			
			@Override
			public void getDataFail(boolean fail) {
				if(fail){
					Toast.makeText(Activity_Register_1.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("singleinfo", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					// On code 0 the form fields are filled. Code 9 restarts the token exchange
					// through singleinfo. Any other code shows the server message.
					if (code == 0) {
						JSONObject data = jsonObject.getJSONObject("data");
						register_name.setText(data.getString("username"));
						register_shop.setText(data.getString("shopname"));
						String all=data.getString("alladdress");
						String birth=data.getString("birthday");
						// An 18-character birthday value is shown as the eight characters at
						// indices 6 through 13; any other length is shown unchanged.
						if(birth.length()==18){
							register_birthday.setText(birth.substring(6, 14));
						}else{
							register_birthday.setText(birth);
						}
						
						// Reverses the format sendRegistPost writes: for "R-S-D", the region shows
						// "R", the child area "S" and the detail address "D". Without a "-", the
						// region gets the whole value and the other two fields come from their own
						// keys.
						if(all.indexOf("-")!= -1){//判断是否有这个
							int leng=all.indexOf("-");//得到"-"的角标
							register_quyu.setText(all.substring(0, leng));
						}else{
							register_quyu.setText(all);
						}
						if(all.indexOf("-")!= -1){//判断是否有这个
							// split drops trailing empty strings, so the number of parts depends
							// on the text between the dashes.
							String strs[]=all.split("-");
							register_jiedao.setText(strs[1]);
						}else{
							register_jiedao.setText(data.getString("streetname"));
						}
						if(all.indexOf("-")!= -1){//判断是否有这个
							String strs[]=all.split("-");
							register_dizhi.setText(strs[2]);
						}else{
							register_dizhi.setText(data.getString("detailaddress"));
						}
						reg_leixing.setText(data.getString("dptype"));
						dianpustyle1=data.getString("shopcode");
						xiangjie=data.getString("street");//街道保存的id
					}else if (code == 9) {
						singleinfo();// 重复请求
					} else {
						Toast.makeText(Activity_Register_1.this,
								jsonObject.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		}
	/**
	 * Keeps its own reference to the label array so that both row views can set text by position.
	 */
	private class SpinnerAdapter extends ArrayAdapter<String> {
		Context context;
		String[] items = new String[] {};

		public SpinnerAdapter(final Context context,
				final int textViewResourceId, final String[] objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			this.context = context;
		}

		/**
		 * Drop-down rows: centred black text at size 20. A recycled row is reused and only its
		 * text and style are set again.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						android.R.layout.simple_spinner_item, parent, false);
			}

			TextView tv = convertView
					.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(20);

			return convertView;
		}

		/**
		 * Closed-spinner view: the same styling as the drop-down rows but at text size 15.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						android.R.layout.simple_spinner_item, parent, false);
			}

			TextView tv = convertView
					.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(15);

			return convertView;
		}
	}
	
}
