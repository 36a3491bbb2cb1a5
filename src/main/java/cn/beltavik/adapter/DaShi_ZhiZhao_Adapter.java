/*
 * Binds DaShiZhiZhao records to rows with an image loaded from a URL, a name and a title, and
 * sends clicks back to the hosting Activity_DaShiZhizhao. The constructor casts its context to
 * that activity, so any other context throws ClassCastException. One BitmapUtils, shared by all
 * rows, loads the images and shows R.drawable.moren when loading fails. Clicking the image calls
 * clickToDetail, and clicking the yyzx_item_zxgt view calls liaotian; both pass the row position.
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
import cn.beltavik.activity.Activity_DaShiZhizhao;
import cn.beltavik.model.DaShiZhiZhao;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DaShi_ZhiZhao_Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<DaShiZhiZhao> list;
	private Activity_DaShiZhizhao activity;
	private BitmapUtils bitmapUtils;

	public DaShi_ZhiZhao_Adapter(Context context, List<DaShiZhiZhao> list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		// The cast happens once here so the click listeners can call the activity's methods
		// directly.
		activity = (Activity_DaShiZhizhao) context;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);// 加载失败的默认图片
	}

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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewholder v = null;
		// The holder is created before inflation; it is tagged onto the new view once its children
		// are looked up.
		if (convertView == null || convertView.getTag() == null) {
			v = new viewholder();
			convertView = inflater.inflate(R.layout.dashi_zhizhao_adapter, null);
			v.gundong_touxiang = convertView
					.findViewById(R.id.gundong_touxiang);
			v.yyzx_item_name = convertView
					.findViewById(R.id.yyzx_item_name);
			v.yyzx_item_zhichen = convertView
					.findViewById(R.id.yyzx_item_zhichen);
			v.yyzx_item_zxgt = convertView
					.findViewById(R.id.yyzx_item_zxgt);
			convertView.setTag(v);
		}
		v = (viewholder) convertView.getTag();
		DaShiZhiZhao in = list.get(position);
		
		String masterimage = in.getMasterimage();
		
		// Uses the loader built in the constructor, so the failure image applies to every row.
		bitmapUtils.display(v.gundong_touxiang, masterimage);
		v.yyzx_item_name.setText(in.getMastername());
		v.yyzx_item_zhichen.setText(in.getMastertitle());
		// Listeners are replaced on every bind, so a recycled row reports its current position,
		// which is captured through the final parameter.
		v.gundong_touxiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.clickToDetail(position);
			}
		});
		v.yyzx_item_zxgt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.liaotian(position);
			}
		});
		return convertView;
	}

	static class viewholder {
		ImageView gundong_touxiang;
		TextView yyzx_item_name;
		TextView yyzx_item_zhichen;
		TextView yyzx_item_zxgt;
	}
}
