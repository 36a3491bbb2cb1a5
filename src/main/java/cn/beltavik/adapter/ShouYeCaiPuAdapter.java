/*
 * Backs the home-page recipe list. Each row shows a ZhiNengCaiPu's name and an image loaded by
 * xUtils BitmapUtils. A tap starts Activity_CP_Detail with the recipe's code under the extra
 * "dishescode". Rows are recycled through convertView, and every bind rewrites the text, the image
 * and the click listener, so a reused row does not keep an earlier recipe.
 */
package cn.beltavik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_CP_Detail;
import cn.beltavik.model.ZhiNengCaiPu;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Adapter for the home-page recipe list; a row opens that recipe.
 */
public class ShouYeCaiPuAdapter extends BaseAdapter {

	private Context context;
	private List<ZhiNengCaiPu> caipus;
	private BitmapUtils bitmapUtils;

	public ShouYeCaiPuAdapter(Context context, List<ZhiNengCaiPu> caipus) {
		this.context = context;
		this.caipus = caipus;
		bitmapUtils = new BitmapUtils(context);
		// Image shown when a recipe picture fails to load.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.moren);
	}

	@Override
	public int getCount() {
		return caipus.size();
	}

	@Override
	public Object getItem(int position) {
		return caipus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false lets the row keep the layout's own
			// size parameters without adding it to the list twice.
			convertView = LayoutInflater.from(context).inflate(R.layout.shouye_caipu_adapter_item, parent, false);
		}
		ImageView iv_caipu = convertView.findViewById(R.id.fragment_shouye_iv_caipu);
		TextView tv_caipu = convertView.findViewById(R.id.fragment_shouye_tv_caipu);
		// Final so the listener below captures this row's recipe. Setting a new listener on each
		// bind is what stops a recycled row from opening the recipe it showed before.
		final ZhiNengCaiPu caipu = caipus.get(position);
		tv_caipu.setText(caipu.getDishesname());
		bitmapUtils.display(iv_caipu, caipu.getDishesimage());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Activity_CP_Detail.class);
				intent.putExtra("dishescode", caipu.getDishescode());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
