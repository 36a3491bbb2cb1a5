/*
 * Fills rows from Enjoy_Youli records: an image set from a drawable resource id, and text for the
 * name, the price and a number field. Rows are recycled through a holder stored as the view's tag.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.model.Enjoy_Youli;

import java.util.List;

public class Enjoy_Youli_Adapter extends BaseAdapter {
	List<Enjoy_Youli> list;
	Context context;
	LayoutInflater inflater;
	@Override
	public int getCount() {

			return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	public Enjoy_Youli_Adapter(Context context, List<Enjoy_Youli> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder vi = null;
		// A view lacking a tag is inflated fresh and tagged with a new holder; a recycled one
		// keeps its holder.
		if(convertView==null||convertView.getTag()==null){
			vi = new viewholder();
			convertView = inflater.inflate(R.layout.enjoy_youli_adapter,null);
			vi.enjoy_youli_img = convertView.findViewById(R.id.enjoy_youli_img);
			vi.enjoy_youli_txt = convertView.findViewById(R.id.enjoy_youli_txt);
			vi.enjoy_youli_price = convertView.findViewById(R.id.enjoy_youli_price);
			vi.enjoy_youli_gwc = convertView.findViewById(R.id.enjoy_youli_gwc);
			vi.enjoy_youli_fenxiang = convertView.findViewById(R.id.enjoy_youli_fenxiang);
			vi.enjoy_youli_num = convertView.findViewById(R.id.enjoy_youli_num);
			convertView.setTag(vi);
		}
		vi = (viewholder) convertView.getTag();
		Enjoy_Youli info = list.get(position);
		// getImg supplies a drawable resource id rather than a URL, so no image loading happens
		// here.
		vi.enjoy_youli_img.setImageResource(info.getImg());
		vi.enjoy_youli_txt.setText(info.getTxt());
		vi.enjoy_youli_price.setText(info.getPrice());
		vi.enjoy_youli_num.setText(info.getNum());
		return convertView;
	}
	/**
	 * Caches the six child views of one row so each lookup runs only once for each inflated row.
	 */
	static class viewholder{
		ImageView enjoy_youli_img;
		TextView enjoy_youli_txt;
		TextView enjoy_youli_price;
		ImageView enjoy_youli_gwc;
		ImageView enjoy_youli_fenxiang;
		TextView enjoy_youli_num;
	}

}
