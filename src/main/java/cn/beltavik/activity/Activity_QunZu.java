/*
 * Lists the user's public groups from the IM SDK's group manager and refreshes them each time the
 * screen resumes. onCreate creates the shared mListGroup and hands it to the adapter. Each
 * successful fetch clears and refills that same list, then notifies the adapter. The placeholder
 * iv_null and the list view are toggled so that one of them is visible: the placeholder on error
 * or when no public group is found, otherwise the list.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.adapter.Wodequnzu_adapter;
import cn.beltavik.model.GroupInfo;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class Activity_QunZu extends BaseActivity implements View.OnClickListener{
	
    private ImageView iv_back;
	private ImageView iv_null;
	private ListView lv_qunzu;
	private Wodequnzu_adapter adapter;
	/**
	 * The TAG tags this screen's log lines for the group fetch.
	 */
	private static final String TAG = Activity_QunZu.class.getSimpleName();
	private List<GroupInfo> mListGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qun_zu);
		mListGroup = new ArrayList<GroupInfo>();
		iv_back = findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_null = findViewById(R.id.iv_null);
		lv_qunzu = findViewById(R.id.lv_qunzu);
		adapter = new Wodequnzu_adapter(this, mListGroup);
		lv_qunzu.setAdapter(adapter);
	}
    
	@Override
	public void onResume() {
    	super.onResume();
    	// Fetching in onResume rather than onCreate runs the request again every time the user
    	// comes back to this screen.
    	getGroupListFromServer();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
  
	public void getGroupListFromServer() {
		TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
	    @Override
	    public void onError(int code, String desc) {
	        // On failure the list contents are left as they were, but the list view is hidden
	        // behind the placeholder.
	        Log.e(TAG, "get gruop list failed: " + code + " desc"+desc);
	        Toast.makeText(Activity_QunZu.this, "获取群列表失败!", Toast.LENGTH_SHORT).show();
	         iv_null.setVisibility(View.VISIBLE);
	     	 lv_qunzu.setVisibility(View.GONE);
	    }

	    @Override
	    public void onSuccess(List<TIMGroupBaseInfo> groupList) {
	    	// Clearing first keeps repeated resumes from stacking duplicate entries.
	    	mListGroup.clear();
	        for (TIMGroupBaseInfo groupInfo : groupList){
	            Log.d(TAG, "get group:" + groupInfo.getGroupId() + ":" + groupInfo.getGroupType() + ":" + groupInfo.getGroupName());
	            String groupType = groupInfo.getGroupType();
	            // Only groups whose type string is exactly "Public" are kept. Other types are
	            // logged and then dropped, so three groups of which one is "Public" give a one-row
	            // list.
	            if(groupType.equals("Public")){
	            	String id = groupInfo.getGroupId();
	            	String name = groupInfo.getGroupName();
	            	GroupInfo info = new GroupInfo();
	        		info.setName(name);
	        		info.setID(id);
	            	mListGroup.add(info);
	            }
                
	        }
	        adapter.notifyDataSetChanged();
	        // An empty result, whether none came back or none were public, shows the placeholder
	        // instead of the list.
	        if (mListGroup.size() == 0) {
	     	    iv_null.setVisibility(View.VISIBLE);
	     	    lv_qunzu.setVisibility(View.GONE);
	     	}else {
	     		iv_null.setVisibility(View.GONE);
	     		lv_qunzu.setVisibility(View.VISIBLE);
	     	}
	    }
	});
	}
	
}
