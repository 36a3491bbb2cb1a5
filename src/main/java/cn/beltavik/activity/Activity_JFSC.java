/*
 * Shows the activity_jfsc layout and wires only its back image, found by id dashizhizhao_fanhui,
 * to close the screen.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.beltavik.R;

public class Activity_JFSC extends BaseActivity {

	private ImageView iv_back;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jfsc);
		
		iv_back = findViewById(R.id.dashizhizhao_fanhui);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
