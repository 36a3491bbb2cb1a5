/*
 * Shows browsing history kept in a local database as a grid, rebuilt on every resume so newly
 * viewed products appear when the user comes back. onResume walks the stored records from last to
 * first and keeps only the first one seen for each product code. That gives newest-first order
 * with no repeats.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cn.beltavik.R;
import cn.beltavik.Tools.Db_ShouHuoAddrs;
import cn.beltavik.adapter.WdFootprint_Gridview_adapter;
import cn.beltavik.model.ShangPinFenLei;

import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** My footprints: the products opened in product detail, kept on the device, latest first, each once. */
public class Activity_Wode_Footprint extends BaseActivity implements View.OnClickListener {
	/**
	 * Refilled in place and never reassigned, because this object was handed to the adapter's
	 * constructor.
	 */
	private List<ShangPinFenLei> list = new ArrayList<ShangPinFenLei>();
	private WdFootprint_Gridview_adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_footprint);
		GridView gv = findViewById(R.id.wode_footprint_gridview);
		findViewById(R.id.wode_footprint_fanhui).setOnClickListener(this);
		adapter = new WdFootprint_Gridview_adapter(this, list);
		gv.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		list.clear();
		try {
			List<ShangPinFenLei> all = Db_ShouHuoAddrs.getHistoryDb(this).findAll(ShangPinFenLei.class);
			Set<String> seen = new HashSet<String>();
			// A null result starts the index at -1 and skips the loop. Records stored as A, B, A
			// by pcode give A, B.
			for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
				if (seen.add(all.get(i).getPcode())) {
					list.add(all.get(i));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
