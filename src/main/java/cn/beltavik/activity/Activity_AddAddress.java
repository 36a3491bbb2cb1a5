/*
 * Creates, edits or deletes a shipping address, with a three-level province, city and county
 * picker built from the bundled area.json asset. onCreate finds the views, attaches listeners,
 * parses the asset into the lookup maps read by the wheel callbacks and the confirm button, then
 * prefills the form when the intent carries an "addr" extra. Saving and deleting both first post
 * the stored mobile number to the GetToken endpoint. Only when that reply has code 0 do they send
 * a second request carrying the returned access_token. The selected ids (curProvinceId, curCityId,
 * requestId) and the form snapshot are shared fields: the picker and commitAddress set them before
 * the asynchronous post reads them.
 */
package cn.beltavik.activity;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.model.ShouHuoAddress;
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
 * Implements both the click and the wheel-change listener itself, so the views registered in
 * data() and all three wheels dispatch back into onClick and onChanged.
 */
public class Activity_AddAddress extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

	private ImageView iv_back;
	public TextView tv_moren;
	private ImageView iv_moren;
	private Button btn_commit;
	private Button btn_update;
	private EditText et_name;
	private EditText et_tel;
	private EditText et_xiangxiAddr;
	private EditText et_youBian;

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	/**
	 * Default-address flag, toggled by both the text and the icon and sent as isdefault "1" or
	 * "0". The icon image is switched alongside it so the two stay in step.
	 */
	private boolean isChecked = false;
	/**
	 * Province names in asset order. Index i matches provinces.get(i), which updateCities relies
	 * on when it reads both by the wheel position.
	 */
	protected String[] mProvinceDatas;

	/**
	 * 所有市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * 所有地区
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * 所有区/县ID，以市ID+区/县名称为键
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName = "";
	/**
	 * 当前地区的名称
	 */
	protected String mCurrentDistrictName = "";
	public TextView tv_title;

	private Button btn_del;
	// 修改时的地址编号
	private String addrCode;
	/**
	 * Parsed province, city and county tree. The name-based lookups in onClick, onChanged and
	 * sendAddressPost scan it linearly and keep the last match.
	 */
	List<Province> provinces = new ArrayList<Province>();
	LinearLayout activity_addaddress_tv_quyu;
	private Button queren;
	/**
	 * Snapshot of the form taken by commitAddress and read later by sendAddressPost when the token
	 * reply arrives, so the posted values are those seen at validation time.
	 */
	String name, tel, area, xiangxiAddr, youBian;
	String lianjie;
	String addr;
	/**
	 * County id sent as countycode. It is set by the confirm button, or by onCreate in edit mode,
	 * or set to the province id when the chosen province has no cities.
	 */
	String requestId = "";
	/**
	 * City and province ids of the current choice, kept in step with the wheels by updateCities,
	 * updateAreas and onChanged. In edit mode they start from the saved address.
	 */
	String curCityId = "";
	String curProvinceId = "";
	public TextView activity_addaddress_tv_moren;
	public TextView tv_area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		// Order matters: views must be found before listeners are attached. setUpData parses the
		// asset and fills the wheels before edit mode overwrites the id fields with the saved
		// address's codes.
		init();
		data();
		setUpData();
		// 跳转修改地址
		ShouHuoAddress addr = (ShouHuoAddress) getIntent().getSerializableExtra("addr");

		// An "addr" extra means editing: commit is hidden in favour of update and delete. The
		// saved area text and ids are restored so the address can be resubmitted without reopening
		// the picker.
		if (addr != null) {
			btn_commit.setVisibility(View.GONE);
			btn_update.setVisibility(View.VISIBLE);
			btn_del.setVisibility(View.VISIBLE);

			tv_title.setText("修改地址");
			et_name.setText(addr.getConsignee());
			et_tel.setText(addr.getContactphone());
			tv_area.setText(addr.getExtend3());

			et_xiangxiAddr.setText(addr.getDetailed());
			et_youBian.setText(addr.getZipcode());
			// 设置默认地址
			int extend1 = addr.getExtend1();
			// Only an extend1 of 1 marks the address as default; any other value leaves the icon
			// as the layout set it.
			if (extend1 == 1) {
				iv_moren.setImageResource(R.drawable.xuanzhong2x);
				isChecked = true;
			}
			// extend2 is the address code sent as "code" by both the update request and the delete
			// request.
			addrCode = addr.getExtend2();

			curProvinceId = addr.getProvincecode();
			curCityId = addr.getCitycode();
			requestId = addr.getCountycode();

			Log.i("add", "curProvinceId" + curProvinceId + "requestId" + requestId);
		}
	}

	public void init() {
		iv_back = findViewById(R.id.addaddress_iv_back);
		tv_moren = findViewById(R.id.activity_addaddress_tv_moren);
		iv_moren = findViewById(R.id.activity_addaddress_iv_moren);
		btn_commit = findViewById(R.id.activity_addaddress_btn_commit);
		btn_update = findViewById(R.id.activity_addaddress_btn_update);
		et_name = findViewById(R.id.activity_addaddress_et_name);
		et_tel = findViewById(R.id.activity_addaddress_et_tel);
		et_xiangxiAddr = findViewById(R.id.activity_addaddress_et_xiangxiAddr);
		et_youBian = findViewById(R.id.activity_addaddress_et_youbian);
		tv_area = findViewById(R.id.activity_addaddress_tv_area);
		activity_addaddress_tv_quyu = findViewById(R.id.activity_addaddress_tv_quyu);
		mViewProvince = findViewById(R.id.id_province);
		mViewCity = findViewById(R.id.id_city);
		mViewDistrict = findViewById(R.id.id_district);
		tv_title = findViewById(R.id.tv_title);
		btn_del = findViewById(R.id.activity_addaddress_btn_del);
		queren = findViewById(R.id.queren);
	}

	public void data() {
		iv_back.setOnClickListener(this);
		tv_moren.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		btn_update.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		queren.setOnClickListener(this);
		iv_moren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addaddress_iv_back:
			onBackPressed();
			break;
		case R.id.activity_addaddress_tv_area:// 点击编辑区域
			// 显示选择区域框
			activity_addaddress_tv_quyu.setVisibility(View.VISIBLE);
			break;
		case R.id.queren:

			// 显示区域
			activity_addaddress_tv_quyu.setVisibility(View.GONE);

			// A province with no cities leaves mCurrentCityName empty (see updateAreas), so its
			// own id stands in for all three levels. Otherwise the county id is looked up by the
			// city id plus the county name, the key built in initProvinceDatas.
			if (mCurrentCityName == null || mCurrentCityName.equals("")) {
				for (Province province : provinces) {
					if (province.getAreaname().equals(mCurrentProviceName)) {
						curProvinceId = province.getId();
						curCityId = province.getId();
						requestId = province.getId();
					}
				}
			} else {
				requestId = mZipcodeDatasMap.get(curCityId + mCurrentDistrictName);
			}

			// Display text is the three names joined without separators. commitAddress later sends
			// this text as adderssinfo and treats an empty text as no area chosen.
			tv_area.setText(mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);

			break;
		case R.id.activity_addaddress_iv_moren:

			if (isChecked) {
				iv_moren.setImageResource(R.drawable.moren2x);
				isChecked = false;
			} else {
				iv_moren.setImageResource(R.drawable.xuanzhong2x);
				isChecked = true;
			}

			break;
		// 设置默认
		case R.id.activity_addaddress_tv_moren:

			// Same toggle as tapping the icon, so either view flips the default flag.
			if (isChecked) {
				iv_moren.setImageResource(R.drawable.moren2x);
				isChecked = false;
			} else {
				iv_moren.setImageResource(R.drawable.xuanzhong2x);
				isChecked = true;
			}

			break;

		// 添加提交
		case R.id.activity_addaddress_btn_commit:
			// Adding passes a null code, so sendAddressPost omits the code key and re-resolves the
			// province id by name.
			commitAddress("https://api.shop.example/Api/User/ReceiptAddressAdd", null);
			break;
		// 修改提交
		case R.id.activity_addaddress_btn_update:
			// Updating passes the saved address code so the request names the record being edited.
			commitAddress("https://api.shop.example/Api/User/ReceiptAddressUpdata", addrCode);
			break;

		// 删除地址
		case R.id.activity_addaddress_btn_del:

			delAddress();

			break;

		}

	}

	private void delAddress() {
		// Disabled to block repeated taps until a reply arrives. It is re-enabled after a token
		// reply with code 0 or on a network failure. An empty mobile, a non-zero token code or an
		// unparsable reply leaves it disabled.
		btn_del.setClickable(false);

		SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");

		// The token request is keyed on the mobile number saved in the accessToken preferences;
		// without one the user is asked to log in.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);

						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// Only code 0 carries data.access_token; a malformed reply is caught
							// and ignored.
							if (code == 0) {
								String access_token = jsonObject.getJSONObject("data").getString("access_token");

								senddelPost(access_token);
								btn_del.setClickable(true);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(Activity_AddAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							btn_del.setClickable(true);
						}
					}
				});
	}

	private void senddelPost(String access_token) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		// addrCode is set only in edit mode, which is also the only mode in which the delete
		// button is shown.
		map.put("code", addrCode);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/ReceiptAddressDel", map,
				new NetworkUtils.JsonCallBack() {
					@Override
					public void getData(byte[] result) {
						String json = new String(result);
						Log.i("add", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							// On success the screen closes; otherwise the server's msg is appended
							// to the failure toast. The button is re-enabled in both cases.
							if (code == 0) {
								Toast.makeText(Activity_AddAddress.this, "删除成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								String msg = jsonObject.getString("msg");
								Toast.makeText(Activity_AddAddress.this, "删除失败" + msg, Toast.LENGTH_SHORT).show();
							}
							btn_del.setClickable(true);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(Activity_AddAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();

						}
					}
				});

	}

	// 获取accessToken
	private void addAddress(final String url, final String code1) {
		// Only btn_commit is locked here, also in update mode. It is re-enabled once the token
		// reply has code 0 or the request fails.
		btn_commit.setClickable(false);
		SharedPreferences sp = getSharedPreferences("accessToken", MODE_PRIVATE);
		String mobile = sp.getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map,
				new NetworkUtils.JsonCallBack() {

					@Override
					public void getData(byte[] result) {
						String json = new String(result);

						try {
							JSONObject jsonObject = new JSONObject(json);
							int code = jsonObject.getInt("code");
							if (code == 0) {
								btn_commit.setClickable(true);
								String access_token = jsonObject.getJSONObject("data").getString("access_token");

								sendAddressPost(access_token, url, code1);
							}

						} catch (JSONException e) {

						}

					}

					@Override
					public void getDataFail(boolean fail) {
						if (fail) {
							Toast.makeText(Activity_AddAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
							btn_commit.setClickable(true);
						}
					}
				});

	}

	private void sendAddressPost(final String access_token, final String url, String code) {

		// An empty code means an add, so the province id is re-resolved from the province name
		// chosen on the wheel. On update the saved or picker-set id is kept.
		if (TextUtils.isEmpty(code)) {

			for (Province province : provinces) {
				if (province.getAreaname().equals(mCurrentProviceName)) {
					curProvinceId = province.getId();
				}
			}
		}

		String isdefault = null;
		if (isChecked) {
			isdefault = "1";
		} else {
			isdefault = "0";
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("adderssinfo", area);
		map.put("citycode", curCityId);
		map.put("consignee", name);
		map.put("contactphone", tel);
		// code is sent only for updates; the add endpoint receives no code key.
		if (code != null) {
			map.put("code", code);
		}
		map.put("countycode", requestId);
		map.put("detailed", xiangxiAddr);
		map.put("isdefault", isdefault);
		map.put("provincecode", curProvinceId);
		map.put("zipcode", youBian);
		Log.i("add",
				"adderssinfo" + area + "\ncitycode" + curCityId + "\nconsignee" + name
						+ "\ncontactphone" + tel + "\ncountycode" + requestId + "\ndetailed" + xiangxiAddr
						+ "\nisdefault" + isdefault + "\nprovincecode" + curProvinceId + "\nzipcode" + youBian
						+ "\ncode" + code);
		NetworkUtils.sendPostRequest(url, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] result) {
				String json = new String(result);
				Log.i("add", json);
				try {
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.getInt("code");
					if (code == 0) {
						// Add and update replies share this callback and are told apart by
						// comparing the endpoint url. That comparison decides the toast text and
						// which button is re-enabled.
						if ((url.equals("https://api.shop.example/Api/User/ReceiptAddressAdd"))) {
							Toast.makeText(Activity_AddAddress.this, "添加成功", Toast.LENGTH_SHORT).show();
							btn_commit.setClickable(true);
							finish();

						} else {
							Toast.makeText(Activity_AddAddress.this, "修改成功", Toast.LENGTH_SHORT).show();
							btn_update.setClickable(true);
							finish();

						}

					} else {
						if ((url.equals("https://api.shop.example/Api/User/ReceiptAddressAdd"))) {
							String msg = jsonObject.getString("msg");
							Toast.makeText(Activity_AddAddress.this, "添加失败" + msg, Toast.LENGTH_SHORT).show();
							btn_commit.setClickable(true);
						} else {
							String msg = jsonObject.getString("msg");
							Toast.makeText(Activity_AddAddress.this, "修改失败" + msg, Toast.LENGTH_SHORT).show();
							btn_update.setClickable(true);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				if (fail) {
					Toast.makeText(Activity_AddAddress.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();

				}
			}
		});
	}

	/**
	 * 检验输入+提交
	 */
	private void commitAddress(String url, String code) {
		// Fields are copied into the shared form fields before validation, so the asynchronous
		// post later sends exactly these values.
		name = et_name.getText().toString();
		tel = et_tel.getText().toString();
		area = tv_area.getText().toString();
		xiangxiAddr = et_xiangxiAddr.getText().toString();
		youBian = et_youBian.getText().toString();

		// Old errors and focus are cleared first, so only the first failing check below shows an
		// error and takes focus.
		et_name.setError(null);
		et_tel.setError(null);
		tv_area.setError(null);
		et_xiangxiAddr.setError(null);
		et_youBian.setError(null);

		et_name.clearFocus();
		et_tel.clearFocus();
		tv_area.clearFocus();
		et_xiangxiAddr.clearFocus();
		et_youBian.clearFocus();
		// Checks run in this order and stop at the first failure: name, phone present, phone
		// accepted by isPhone, area chosen, detail address, zip present, zip of exactly 6
		// characters. For example, "12345" fails on the length check.
		if (TextUtils.isEmpty(name)) {
			et_name.setError("收货人姓名不能为空!");
			et_name.requestFocus();
		} else if (TextUtils.isEmpty(tel)) {
			et_tel.setError("手机号码不能为空!");
			et_tel.requestFocus();
		}else if(!isPhone(tel)){
			et_tel.setError("请正确填写手机号码!");
			et_tel.requestFocus();

		}else if (TextUtils.isEmpty(area)) {
			// The area is a TextView opened by tapping, so it gets an error mark but no focus
			// request.
			tv_area.setError("请选择所在地区!");
		}else if (TextUtils.isEmpty(xiangxiAddr)) {
			et_xiangxiAddr.setError("详细地址不能为空!");
			et_xiangxiAddr.requestFocus();
		} else if (TextUtils.isEmpty(youBian)) {
			et_youBian.setError("邮政编码不能为空!");
			et_youBian.requestFocus();
		} else if (youBian.length() != 6) {
			et_youBian.setError("请正确填写邮政编码!");
			et_youBian.requestFocus();
		}  else {
			addAddress(url, code);
		}

	}

	/**
	 * 解析省市区的JSON数据
	 */

	protected void initProvinceDatas() {
		// The whole asset is buffered in memory before parsing because JSONArray needs the
		// complete text. Any error while reading or parsing is caught by the Throwable handler at
		// the end and only logged.
		AssetManager asset = getAssets();
		try {
			InputStream in = asset.open("area.json");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[2048];
			int len = 0;
			while ((len = in.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			baos.toByteArray();
			in.close();
			// Expected shape: an array of provinces, each with id, areaname, pid, arealevel and a
			// city array. City entries carry the same keys plus a county array.
			JSONArray province_arr = new JSONArray(baos.toString());

			for (int i = 0; i < province_arr.length(); i++) {
				JSONObject province_obj = province_arr.getJSONObject(i);

				Province province = new Province();
				province.setId(province_obj.getString("id"));
				province.setAreaname(province_obj.getString("areaname"));
				province.setPid(province_obj.getString("pid"));
				province.setArealevel(province_obj.getString("arealevel"));

				JSONArray city_arr = province_obj.getJSONArray("city");
				List<City> cities = new ArrayList<City>();
				for (int j = 0; j < city_arr.length(); j++) {
					JSONObject city_obj = city_arr.getJSONObject(j);

					City city = new City();
					city.setId(city_obj.getString("id"));
					city.setAreaname(city_obj.getString("areaname"));
					city.setPid(city_obj.getString("pid"));
					city.setArealevel(city_obj.getString("arealevel"));

					JSONArray county_arr = city_obj.getJSONArray("county");
					List<County> counties = new ArrayList<County>();
					for (int k = 0; k < county_arr.length(); k++) {
						JSONObject county_obj = county_arr.getJSONObject(k);

						County county = new County();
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
			// 将解析的结果打印
			Log.i("provinces", provinces.toString());

			// The first province, its first city and that city's first county become the initial
			// current names. updateCities and updateAreas later overwrite them in setUpData.
			if (provinces != null && !provinces.isEmpty()) {
				mCurrentProviceName = provinces.get(0).getAreaname();
				List<City> cityList = provinces.get(0).getCities();
				if (cityList != null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getAreaname();
					List<County> districtList = cityList.get(0).getCounties();
					mCurrentDistrictName = districtList.get(0).getAreaname();
				}
			}
			// 遍历所有省
			mProvinceDatas = new String[provinces.size()];
			// Flattens the tree into three lookup tables: province name to city names, city id to
			// county names, and city id joined with county name to county id.
			for (int i = 0; i < provinces.size(); i++) {
				// 遍历所有省的名字
				mProvinceDatas[i] = provinces.get(i).getAreaname();
				List<City> cityList = provinces.get(i).getCities();
				String[] cityNames = new String[cityList.size()];
				String[] cityId = new String[cityList.size()];
				// 遍历省下面的所有市的数据
				for (int j = 0; j < cityList.size(); j++) {
					cityNames[j] = cityList.get(j).getAreaname();
					// 市ID
					cityId[j] = cityList.get(j).getId();
					List<County> districtList = cityList.get(j).getCounties();
					String[] distrinctNameArray = new String[districtList.size()];
					County[] distrinctArray = new County[districtList.size()];
					// 遍历市下面所有区/县的数据
					for (int k = 0; k < districtList.size(); k++) {
						// 区/县对应的ID，保存到mZipcodeDatasMap
						County districtModel = new County(districtList.get(k).getId(), districtList.get(k)
								.getAreaname());
						// Example: a city with id "101" and a county named "East" gives the key
						// "101East". The confirm button rebuilds the same key from curCityId and
						// mCurrentDistrictName. A county name repeated within one city overwrites
						// the earlier id.
						mZipcodeDatasMap.put(cityList.get(j).getId() + districtList.get(k).getAreaname(), districtList
								.get(k).getId());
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
			e.printStackTrace();
		}

	}

	/**
	 * 设置各级数据wheelView
	 */
	public void setUpData() {
		// Parsing must finish first because the province adapter and updateCities read
		// mProvinceDatas and the maps it fills.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(8);
		mViewCity.setVisibleItems(8);
		mViewDistrict.setVisibleItems(8);
		// updateCities already calls updateAreas; this second call repeats the county setup for
		// the current city item.
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province and city changes refill the wheels below them. A county change re-derives the
		// province and city ids from the current names, then takes the county name at the new
		// position.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			for (Province province : provinces) {
				if (province.getAreaname().equals(mCurrentProviceName)) {
					curProvinceId = province.getId();
					List<City> cities = province.getCities();
					for (City city : cities) {
						if (city.getAreaname().equals(mCurrentCityName)) {
							curCityId = city.getId();
						}
					}
				}
			}
			// newValue indexes the county list of curCityId, the same array the county wheel
			// adapter was built from in updateAreas.
			mCurrentDistrictName = mDistrictDatasMap.get(curCityId)[newValue];

		}

	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// The city wheel position indexes both the province's city names and its City list, which
		// were built in the same order.
		int pCurrent = mViewCity.getCurrentItem();
		String[] names = mCitisDatasMap.get(mCurrentProviceName);
		// An empty city array means the province has no cities. The county wheel then gets one
		// blank item and both names are cleared, which makes the confirm button fall back to the
		// province id.
		if (names.length > 0) {

			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
			for (Province province : provinces) {
				if (province.getAreaname().equals(mCurrentProviceName)) {
					List<City> cities = province.getCities();
					City city = cities.get(pCurrent);
					curCityId = city.getId();
				}
			}

			String[] areas = mDistrictDatasMap.get(curCityId);
			// A city id missing from the map yields a single blank county, so the wheel still has
			// an item.
			if (areas == null) {
				areas = new String[] { "" };
			}
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));

			// Selection resets to the first county whenever the city changes.
			mCurrentDistrictName = areas[0];
			mViewDistrict.setCurrentItem(0);
		} else {
			mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, new String[] { "" }));
			mCurrentCityName = "";
			mCurrentDistrictName = "";
		}

	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// mProvinceDatas and provinces share order, so the same wheel position gives both the name
		// and the id.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		curProvinceId = provinces.get(pCurrent).getId();

		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// A province name absent from the map gets one blank city entry so the adapter is never
		// built from null.
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// 设置默认选中市为第一个
		mViewCity.setCurrentItem(0);
		// The city wheel is reset to 0 before updateAreas, so counties are loaded for the first
		// city of the new province.
		updateAreas();
	}

}
