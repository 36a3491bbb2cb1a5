/*
 * Shows a grid of gift entries built locally without any request, and closes when the back button
 * is pressed.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.beltavik.R;
import cn.beltavik.adapter.Enjoy_Youli_Adapter;
import cn.beltavik.model.Enjoy_Youli;

import java.util.ArrayList;
import java.util.List;

public class Activity_Enjoy_Youli extends BaseActivity implements View.OnClickListener{
	
	ImageView enjoy_youli;//有礼的logo
	GridView enjoy_gridview;//有礼的gridview
	ImageView enjoy_fanhui;//返回
	Enjoy_Youli_Adapter adapter;//有礼的适配器
	List<Enjoy_Youli>list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enjoy_youli);
		init();
		data();
		initList();
		adapter=new Enjoy_Youli_Adapter(this,list);
		enjoy_gridview.setAdapter(adapter);
		
		
	}
	public void init() {
		enjoy_youli=findViewById(R.id.enjoy_youli);
		enjoy_gridview=findViewById(R.id.enjoy_gridview);
		enjoy_fanhui=findViewById(R.id.enjoy_fanhui);
		
		
	}
	public void data() {
		// enjoy_youli is registered too, but onClick has no case for its id, so its clicks reach
		// default and do nothing.
		enjoy_youli.setOnClickListener(this);
		enjoy_fanhui.setOnClickListener(this);
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.enjoy_fanhui:
			finish();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Builds six entries that are all the same Enjoy_Youli instance, so every cell shows the same
	 * image, texts and numbers, and a change to that object shows in all of them. It must run
	 * before the adapter is created, since it assigns list.
	 */
	public void initList() {
		list=new ArrayList<Enjoy_Youli>();
		Enjoy_Youli enjoy_Youli = new Enjoy_Youli();
		enjoy_Youli.setImg(R.drawable.fenlei);
		enjoy_Youli.setNum("22");
		enjoy_Youli.setPrice("22");
		enjoy_Youli.setTxt("天味老火锅");
		list.add(enjoy_Youli);

		list.add(enjoy_Youli);
		list.add(enjoy_Youli);

		list.add(enjoy_Youli);
		list.add(enjoy_Youli);
		list.add(enjoy_Youli);

	}

}
