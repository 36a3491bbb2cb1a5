/*
 * Builds a focusable, full-width popup from a layout and wires its three buttons, each of which
 * dismisses the popup first. The camera button asks the camera to write its picture into a fixed
 * file on external storage. The gallery button asks for any image. Both are started for a result
 * on the given activity, so that activity's onActivityResult gets the answer under request code 1
 * or 0.
 */
package cn.beltavik.Tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import cn.beltavik.R;

/**
 * Popup with take-photo, pick-photo and cancel buttons. The photo buttons start the camera or the
 * gallery for a result in the activity, with the request codes and camera file name that
 * Activity_Geren_Shezhi's onActivityResult handles.
 */
public class SelectPicPopupWindow extends PopupWindow {

	private static final int REQUESTCODE_PICK = 0;
	private static final int REQUESTCODE_TAKE = 1;
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

	public SelectPicPopupWindow(final Activity activity) {
		// Passing true makes the popup focusable, so it takes key input such as Back.
		super(LayoutInflater.from(activity).inflate(R.layout.select_pic_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setOutsideTouchable(true);
		// Fills the popup's background with half-transparent black (alpha 0x80).
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		View view = getContentView();
		view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				take.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				activity.startActivityForResult(take, REQUESTCODE_TAKE);
			}
		});
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent pick = new Intent(Intent.ACTION_PICK, null);
				pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(pick, REQUESTCODE_PICK);
			}
		});
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
