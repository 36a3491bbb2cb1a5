/*
 * Shows each ShouHuoAddress as a row with the consignee, the phone and a combined address line.
 * Tapping the edit icon opens Activity_AddAddress with the whole address object passed as the
 * "addr" extra. Rows are inflated anew on every call, and convertView is ignored.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_AddAddress;
import cn.beltavik.model.ShouHuoAddress;

import java.util.List;

public class ShouHuoAddressAdapter extends BaseAdapter{
	
	private List<ShouHuoAddress> addrs;
	private Context context;
	
	public ShouHuoAddressAdapter(List<ShouHuoAddress> addrs, Context context) {
		this.addrs = addrs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return addrs.size();
	}

	@Override
	public Object getItem(int position) {
		return addrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is always 0, so the position is the only row identity.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflating against the parent with attachToRoot false applies the list's layout
		// parameters without adding the row twice.
		View view = LayoutInflater.from(context).inflate(R.layout.manageaddress_item, parent, false);
		TextView tv_name = view.findViewById(R.id.manageaddress_item_tv_name);
		TextView tv_tel = view.findViewById(R.id.manageaddress_item_tv_tel);
		TextView tv_addr = view.findViewById(R.id.manageaddress_item_tv_addr);
		
		ImageView iv_update = view.findViewById(R.id.iv_updateAddr);
		
		final ShouHuoAddress shouHuoAddress = addrs.get(position);
		tv_name.setText(shouHuoAddress.getConsignee());
		tv_tel.setText(shouHuoAddress.getContactphone());
		// String.valueOf turns a null extend3 into the text "null". It is joined to the detailed
		// address with no separator, so "A" and "B" show as "AB".
		tv_addr.setText(String.valueOf(shouHuoAddress.getExtend3()) + shouHuoAddress.getDetailed());
		
		iv_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_AddAddress.class);
				// Passing the object as an extra compiles only because ShouHuoAddress is
				// Serializable or Parcelable.
				intent.putExtra("addr", shouHuoAddress);
				context.startActivity(intent);
				// Logs the province and county codes run together under the tag "ming".
				Log.i("ming", String.valueOf(shouHuoAddress.getProvincecode()) + shouHuoAddress.getCountycode());
			}
		});
		
		
		return view;
	}

}
