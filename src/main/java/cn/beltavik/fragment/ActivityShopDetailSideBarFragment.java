/*
 * Shows a product's SKU picker. onCreateView reads a ProductInfo from the arguments, shows its
 * first image and the default SKU's code and price, and copies each attribute's value set into an
 * indexed list in amap. onViewCreated then attaches AttrAdapter, which needs attrNameList, amap
 * and productInfoSkudata to be filled first. AttrAdapter renders one radio row per attribute and
 * keeps the chosen values in its map. Each selection calls getSku, which updates the text views
 * and passes the matched code to the hosting activity; the add button saves a cart entry of count
 * 1 for the current pcode and skucode.
 */
package cn.beltavik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.MultiLineRadioGroup;
import cn.beltavik.Tools.SaveAndGetLocalShopCar;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.model.GouWuChe;
import cn.beltavik.model.ProductInfo;
import cn.beltavik.model.ProductInfoSkudata;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityShopDetailSideBarFragment extends Fragment {
	private ListView lv;

	ImageView iv_img;
	TextView tv_skucode;
	TextView tv_price;
	List<ProductInfoSkudata> skudatas;
	HashMap<String, HashSet<String>> attrMap;
	/**
	 * Row list for the adapter: position n shows attribute attrNameList.get(n), in attrNameSet's
	 * iteration order.
	 */
	List<String> attrNameList = new ArrayList<>();
	HashSet<String> attrNameSet ;
	Button btn_add;
	String pcode;
	/**
	 * Default SKU, whose attribute values pre-check the radio rows before the user picks anything.
	 */
	ProductInfoSkudata productInfoSkudata;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shopdetail_fragment, null);
		iv_img = view.findViewById(R.id.iv_img);
		tv_skucode = view.findViewById(R.id.tv_skucode);
		tv_price = view.findViewById(R.id.tv_price);
		btn_add = view.findViewById(R.id.btn_add);
		Bundle bundle = getArguments();
		ProductInfo productInfo = (ProductInfo) bundle.getSerializable("productInfo");
		if (productInfo != null) {
			pcode = productInfo.getPcode();
			skudatas = productInfo.getSkudatas();
			attrNameSet = productInfo.getAttrNameSet();
			attrMap = productInfo.getAttrMap();
			// Only the first image is shown; an empty list leaves iv_img as inflated.
			if(productInfo.getImages().size()>0 ){
				String img_url = productInfo.getImages().get(0);
				Log.i("we", img_url);
				BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
				bitmapUtils.display(iv_img, img_url);
			}
			// Each HashSet is copied into a List so radio item i and attrValue.get(i) refer to the
			// same value, which the check listener relies on.
			for (String attrName : attrNameSet) {
				attrNameList.add(attrName);
				HashSet<String> hashSet = attrMap.get(attrName);
				Iterator<String> it = hashSet.iterator();

				List<String> attrValueList = new ArrayList<>();
				while (it.hasNext()) {
					attrValueList.add(it.next());
				}
				amap.put(attrName, attrValueList);
			}
			// The default SKU's code and price fill the fields that getSku and the add button
			// later read.
			productInfoSkudata = productInfo.getProductInfoSkudata();
			skucode = productInfoSkudata.getSkucode();
			price = productInfoSkudata.getPrice();
			tv_skucode.setText(skucode);
			tv_price.setText(price);
		}
		// skucode is read at click time, so the cart gets the latest SKU that getSku matched.
		btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GouWuChe car = new GouWuChe();
				car.setCount(1);
				car.setProductcode(pcode);
				car.setSkucode(skucode);
				SaveAndGetLocalShopCar.addShopCar(getActivity(), car);
			}
		});
		// Kept for getSku, which reports each matched code through activity.set.
		activity = (Activity_Shop_Detail) getActivity();
		return view;

	}

	Activity_Shop_Detail activity;

	/**
	 * Attribute name to its values in a fixed order; index i matches radio item i in that
	 * attribute's row.
	 */
	HashMap<String, List<String>> amap = new HashMap<>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = view.findViewById(R.id.lv);
		lv.setAdapter(new AttrAdapter(getActivity()));

	}

	/**
	 * Current selection; if getSku finds no match, the previous values stay and are shown again.
	 */
	String skucode = "";
	String price = "";

	/**
	 * Picks the first SKU in skudatas where every key in its attributes has an equal value in map;
	 * extra keys in map are ignored, and a missing key gives null, which fails equals. For
	 * example, with map {color=red, size=M}, a SKU {color=red, size=M} matches, and so would an
	 * earlier SKU {color=red}.
	 */
	private void getSku(HashMap<String, String> map) {
		for (int i = 0; i < skudatas.size(); i++) {
			ProductInfoSkudata productInfoSkudata = skudatas.get(i);
			HashMap<String, String> attributes = productInfoSkudata.getAttributes();
			Set<Map.Entry<String, String>> set = attributes.entrySet();
			Iterator<Map.Entry<String, String>> it = set.iterator();
			boolean bool = true;// 这个attributes的键与值，都和map中的一样，则bool 等 true
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				String va = map.get(key);
				if (!value.equals(va)) {
					bool = false;
					break;
				}

			}
			if (bool) {
				
				skucode = productInfoSkudata.getSkucode();
				price = productInfoSkudata.getPrice();
				break;
			}
		}
		tv_skucode.setText(skucode);
		tv_price.setText(price);
		activity.set(skucode);
	}

	class AttrAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Selection per attribute name, shared by every row of this adapter and passed whole to
		 * getSku.
		 */
		HashMap<String, String> map = new HashMap<String, String>();

		public AttrAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			return attrNameList.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is not reused, so each call inflates a fresh row and registers a new
			// listener.
			View view = LayoutInflater.from(context).inflate(R.layout.activity_shopdetail_fragment_item, null);
			TextView tv_attrName = view.findViewById(R.id.tv_attrName);
			final MultiLineRadioGroup rg = view.findViewById(R.id.rg);

			final String attrName = attrNameList.get(position);
			tv_attrName.setText(attrName);
			final List<String> attrValue = amap.get(attrName);

			HashMap<String, String> attributes = productInfoSkudata.getAttributes();
			for (int i = 0; i < attrValue.size(); i++) {
				rg.append(attrValue.get(i));

				// The user's earlier choice wins over the default SKU's value; the checked value
				// is written back so map holds a value for every row shown. For example, with no
				// choice yet and a default of size=M, the M item is checked and map gets size=M.
				String string = map.containsKey(attrName) ? map.get(attrName) : attributes.get(attrName);
				if (attrValue.get(i).equals(string)) {
					rg.setItemChecked(i);
					map.put(attrName, attrValue.get(i));
				}
			}
			rg.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {

				@Override
				public void onItemChecked(MultiLineRadioGroup group, int id, boolean isChecked) {
					if (isChecked) {
						String value = attrValue.get(id);
						map.put(attrName, value);
						getSku(map);
					} else {
						rg.setItemChecked(id);
						String value = attrValue.get(id);
						map.put(attrName, value);
						getSku(map);
					}
				}
			});
			return view;
		}
	}

}
