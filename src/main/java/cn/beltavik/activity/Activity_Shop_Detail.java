/*
 * Loads one product in two steps. If a mobile is saved, it first fetches an access token and then
 * posts pcode and skucode to the product-info endpoint. Without a mobile it skips straight to that
 * request with an empty token. show parses the answer into a ProductInfo and builds the image
 * strip. It also collects every attribute name and its values across SKUs for the side-bar chooser
 * fragment, picks the starting SKU, opens the introduction tab and saves a footprint. set is the
 * public hook that switches the current sku, and every action in onClick except back waits until
 * sku is non-null.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SaveAndGetLocalShopCar;
import cn.beltavik.Tools.Shop_JieShao_Scrollview;
import cn.beltavik.fragment.ActivityShopDetailSideBarFragment;
import cn.beltavik.fragment.ShopJieShaoWebView;
import cn.beltavik.fragment.Shop_Plugin_Fragment;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ProductInfo;
import cn.beltavik.model.ProductInfoSkudata;
import cn.beltavik.model.ShangPinFenLei;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail: images, name, price and stock of the chosen SKU, the SKU chooser, the H5 introduction
 * and the reviews; add to cart, add to favourites, buy now. Every product opened is kept as a footprint.
 */
public class Activity_Shop_Detail extends FragmentActivity implements View.OnClickListener {
	/**
	 * One ImageView per product image is added here by show.
	 */
	private LinearLayout ll_img;
	private TextView tv_name, tv_title, tv_price, tv_kucun, tv_fahuo;
	private ImageView iv_love;
	private Shop_JieShao_Scrollview scrollView;
	private ProductInfo productInfo;
	// the SKU chosen now
	private ProductInfoSkudata sku;
	/**
	 * Page URL of the introduction, handed to ShopJieShaoWebView each time that tab opens.
	 */
	private String detailurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopdetail);
		ll_img = findViewById(R.id.activity_shopdetail_img);
		tv_name = findViewById(R.id.activity_shopdetail_biaoti);
		tv_title = findViewById(R.id.activity_shopdetail_cuxiao);
		tv_price = findViewById(R.id.activity_shopdetail_price);
		tv_kucun = findViewById(R.id.activity_shopdetail_kucun);
		tv_fahuo = findViewById(R.id.activity_shopdetail_fahuo);
		iv_love = findViewById(R.id.activity_shopdetail_love);
		scrollView = findViewById(R.id.activity_shopdetail_scrollview);
		iv_love.setOnClickListener(this);
		findViewById(R.id.activity_shopdetail_fanhui).setOnClickListener(this);
		findViewById(R.id.activity_shopdetail_joincar).setOnClickListener(this);
		findViewById(R.id.activity_shopdetail_buy).setOnClickListener(this);
		findViewById(R.id.activity_shopdetail_tuwendetail).setOnClickListener(this);
		findViewById(R.id.activity_shopdetail_pingjia).setOnClickListener(this);

		// most callers pass pcode, the favourites productcode, FunctionTool code
		Intent intent = getIntent();
		// Extras are checked in the order pcode, productcode, code, and the first one present is
		// read. If none exists the key falls to "code" and the value is null.
		String pcode = intent.getStringExtra(intent.hasExtra("pcode") ? "pcode" : intent.hasExtra("productcode") ? "productcode" : "code");
		// skucode may be null, and then show keeps the first SKU as the current one.
		getProductInfo(pcode, intent.getStringExtra("skucode"));
	}

	/**
	 * Both branches end in sendInfoPost; the token branch reaches it only when the token answer
	 * has code 0.
	 */
	private void getProductInfo(final String pcode, final String skucode) {
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			sendInfoPost("", pcode, skucode);
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					// A non-zero code or bad JSON ends the load silently: no product request goes
					// out and no toast is shown.
					if (jsonObject.getInt("code") == 0) {
						sendInfoPost(jsonObject.getJSONObject("data").getString("access_token"), pcode, skucode);
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				// Any transport failure shows the no-network toast, whatever fail says.
				Toast.makeText(Activity_Shop_Detail.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void sendInfoPost(String access_token, String pcode, final String skucode) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("pcode", pcode);
		map.put("skucode", skucode);
		NetworkUtils.sendPostRequest(Constant.PRODUCTINFO, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					if (jsonObject.getInt("code") == 0) {
						// skucode is passed on so show can select the SKU that was asked for.
						show(jsonObject.getJSONObject("data"), skucode);
					} else {
						Toast.makeText(Activity_Shop_Detail.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_Shop_Detail.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * A missing key throws JSONException, which the caller logs. Views updated before that point
	 * keep their partial content.
	 */
	private void show(JSONObject data, String skucode) throws JSONException {
		productInfo = new ProductInfo();
		productInfo.setPcode(data.getString("pcode"));
		productInfo.setProductname(data.getString("productname"));
		productInfo.setProducttitle(data.getString("producttitle"));
		productInfo.setExpressmoney(data.getString("expressmoney"));
		detailurl = data.getString("detailurl");
		List<String> images = new ArrayList<String>();
		JSONArray imgs = data.getJSONArray("images");
		// One BitmapUtils loads all images, each asynchronously into its own view.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		for (int i = 0; i < imgs.length(); i++) {
			images.add(imgs.getString(i));
			ImageView iv = new ImageView(this);
			// Each image gets full width and a fixed height of 600 pixels.
			ll_img.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
			bitmapUtils.display(iv, imgs.getString(i));
		}
		productInfo.setImages(images);
		List<ProductInfoSkudata> skudatas = new ArrayList<ProductInfoSkudata>();
		HashSet<String> attrNameSet = new HashSet<String>();
		// Maps each attribute name to its values over all SKUs. For example, SKUs
		// {color:red,size:S} and {color:blue,size:S} give color→{red,blue}, size→{S} and
		// attrNameSet {color,size}.
		HashMap<String, HashSet<String>> attrMap = new HashMap<String, HashSet<String>>();
		JSONArray array = data.getJSONArray("skudatas");
		for (int i = 0; i < array.length(); i++) {
			JSONObject js = array.getJSONObject(i);
			ProductInfoSkudata d = new ProductInfoSkudata();
			d.setSkucode(js.getString("skucode"));
			d.setPrice(js.getString("price"));
			d.setStocknum(js.getString("stocknum"));
			d.setSalecount(js.getInt("salecount"));
			d.setAttributename(js.getString("attributename"));
			d.setCollection(js.getString("collection"));
			HashMap<String, String> attributes = new HashMap<String, String>();
			JSONObject attrs = js.getJSONObject("attributes");
			for (Iterator<String> it = attrs.keys(); it.hasNext();) {
				String name = it.next();
				attributes.put(name, attrs.getString(name));
				attrNameSet.add(name);
				if (!attrMap.containsKey(name)) {
					attrMap.put(name, new HashSet<String>());
				}
				attrMap.get(name).add(attrs.getString(name));
			}
			d.setAttributes(attributes);
			skudatas.add(d);
			// The first SKU is the default, and a later SKU whose code equals the requested
			// skucode replaces it; with duplicate codes the last match wins.
			if (i == 0 || d.getSkucode().equals(skucode)) {
				productInfo.setProductInfoSkudata(d);
			}
		}
		// The list must be stored before set is called, because set looks the code up in it.
		productInfo.setSkudatas(skudatas);
		productInfo.setAttrNameSet(attrNameSet);
		productInfo.setAttrMap(attrMap);
		tv_name.setText(productInfo.getProductname());
		tv_title.setText(productInfo.getProducttitle());
		tv_fahuo.setText("运费 " + productInfo.getExpressmoney());
		set(productInfo.getProductInfoSkudata().getSkucode());

		Bundle bundle = new Bundle();
		bundle.putSerializable("productInfo", productInfo);
		ActivityShopDetailSideBarFragment sideBar = new ActivityShopDetailSideBarFragment();
		sideBar.setArguments(bundle);
		// The chooser fragment gets the whole ProductInfo, including attrNameSet and attrMap,
		// through its arguments.
		getSupportFragmentManager().beginTransaction().replace(R.id.activity_shopdetail_fragment, sideBar).commit();
		// Simulates a tap on the introduction tab so the web introduction shows first. sku is
		// already set here, so onClick does not return early.
		onClick(findViewById(R.id.activity_shopdetail_tuwendetail));

		ShangPinFenLei footprint = new ShangPinFenLei();
		footprint.setPcode(productInfo.getPcode());
		// sku was just set from the default SKU stored in productInfo, so the footprint records
		// that SKU and its price.
		footprint.setSkucode(sku.getSkucode());
		footprint.setProductname(productInfo.getProductname());
		footprint.setPrice(sku.getPrice());
		footprint.setImgurl(images.isEmpty() ? "" : images.get(0));
		try {
			// Saved on every successful load through the history database; a database error is
			// only logged.
			Db_ShouHuoAddrs.getHistoryDb(this).save(footprint);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** The SKU chooser picked another SKU. */
	public void set(String skucode) {
		// Scans every SKU without breaking, so the last matching code is taken. If none matches,
		// sku keeps its previous value.
		for (ProductInfoSkudata d : productInfo.getSkudatas()) {
			if (d.getSkucode().equals(skucode)) {
				sku = d;
			}
		}
		tv_price.setText(sku.getPrice());
		tv_kucun.setText("库存" + sku.getStocknum() + "件");
		// love2x is shown when collection is "1", shoucang2x otherwise.
		iv_love.setImageResource("1".equals(sku.getCollection()) ? R.drawable.love2x : R.drawable.shoucang2x);
	}

	/**
	 * Builds a one-item cart line from the current sku. stocknum must be an integer string or
	 * parseInt throws.
	 */
	private GouWuChe line() {
		GouWuChe car = new GouWuChe();
		car.setCount(1);
		car.setProductcode(productInfo.getPcode());
		car.setSkucode(sku.getSkucode());
		car.setPrice(sku.getPrice());
		car.setProductname(productInfo.getProductname());
		// An empty image list gives an empty image string rather than an index error.
		car.setProductimg(productInfo.getImages().isEmpty() ? "" : productInfo.getImages().get(0));
		car.setInventory(Integer.parseInt(sku.getStocknum()));
		return car;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_shopdetail_fanhui) {
			finish();
			return;
		}
		// nothing to act on before the product has loaded
		if (sku == null) {
			return;
		}
		Fragment fragment;
		// A new bundle on every click, filled only by the two tab cases.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.activity_shopdetail_joincar:
			// Adds a fresh line of count 1 on each tap; merging repeats is up to
			// SaveAndGetLocalShopCar.
			SaveAndGetLocalShopCar.addShopCar(this, line());
			break;
		case R.id.activity_shopdetail_love:
			// Favouriting needs a saved mobile; otherwise the login screen opens and nothing is
			// saved.
			if (TextUtils.isEmpty(getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", ""))) {
				startActivity(new Intent(this, Activity_Main_login.class));
			} else {
				SaveAndGetLocalShopCar.addShouCang(this, line(), iv_love);
			}
			break;
		case R.id.activity_shopdetail_buy:
			List<GouWuChe> cars = new ArrayList<GouWuChe>();
			cars.add(line());
			Intent intent = new Intent(this, Activity_Commit_Dingdan.class);
			intent.putExtra("product", (Serializable) cars);
			// The single line has count 1, so the order price is just the SKU unit price parsed as
			// a double.
			intent.putExtra("price", Double.parseDouble(sku.getPrice()));
			startActivity(intent);
			break;
		case R.id.activity_shopdetail_tuwendetail:
			// A new fragment replaces the frame on each tap. It gets the scroll view through its
			// constructor and the URL through its arguments.
			fragment = new ShopJieShaoWebView(scrollView);
			bundle.putString("url", detailurl);
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.activity_shopdetail_frame, fragment).commit();
			break;
		case R.id.activity_shopdetail_pingjia:
			fragment = new Shop_Plugin_Fragment();
			// Reviews are keyed by the current SKU, so switching SKU and reopening this tab shows
			// that SKU's reviews.
			bundle.putString("skucode", sku.getSkucode());
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.activity_shopdetail_frame, fragment).commit();
			break;
		default:
			break;
		}
	}
}
