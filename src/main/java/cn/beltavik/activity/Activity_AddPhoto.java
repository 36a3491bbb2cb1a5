/*
 * Collects photos as local files: a camera thumbnail saved through FileUtil, or a picked image
 * copied into app storage, with the running count shown on the send button. Sending uploads the
 * files one at a time, starting each upload from the previous one's success callback and
 * collecting the returned addresses in order. After the last upload it fetches an access token
 * with the stored mobile number and posts the address list. A code 9 answer to that post fetches a
 * new token and posts again.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.Constant;
import cn.beltavik.Tools.FileUtil;
import cn.beltavik.Tools.NetworkUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Display-store photos: pictures taken or picked are uploaded, then their addresses are submitted. */
public class Activity_AddPhoto extends BaseActivity implements View.OnClickListener {

	private static final int REQUESTCODE_PICK = 0;
	private static final int REQUESTCODE_TAKE = 1;
	/**
	 * Files are kept in the order added; file i is uploaded i-th and its address lands at index i
	 * of the url list.
	 */
	private final List<File> photos = new ArrayList<File>();
	private Button btn_photo_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_photo);
		btn_photo_send = findViewById(R.id.btn_photo_send);
		btn_photo_send.setOnClickListener(this);
		findViewById(R.id.addphoto_fanhui).setOnClickListener(this);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addphoto_fanhui:
			finish();
			break;
		case R.id.btn_take_photo:
			// No EXTRA_OUTPUT is set, so the result's "data" extra carries only a small bitmap,
			// which onActivityResult saves.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUESTCODE_TAKE);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_PICK, null);
			pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(pick, REQUESTCODE_PICK);
			break;
		case R.id.btn_photo_send:
			if (photos.isEmpty()) {
				Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
			} else {
				// Starts the chain at the first photo with an empty list for the uploads to fill.
				upload(0, new ArrayList<String>());
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery adds nothing and leaves the button label unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The name comes from the current count, so kept files are named addphoto0.jpg,
		// addphoto1.jpg, and so on.
		String name = "addphoto" + photos.size() + ".jpg";
		if (requestCode == REQUESTCODE_TAKE) {
			photos.add(new File(FileUtil.saveFile(this, name, (Bitmap) data.getParcelableExtra("data"))));
		} else if (requestCode == REQUESTCODE_PICK) {
			File file = new File(getFilesDir(), name);
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				// Copies the picked content in 8 KB chunks until read returns -1 at the end of the
				// stream.
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
				// The file is added only after the copy completes, so a failed read leaves the
				// list unchanged.
				photos.add(file);
			} catch (IOException e) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
		// Shows the count, for example 提交(3) after three photos.
		btn_photo_send.setText("提交(" + photos.size() + ")");
	}

	/** Uploads the photos one after another, then submits their addresses. */
	private void upload(final int index, final List<String> urls) {
		RequestParams params = new RequestParams();
		// Each request carries one file under the form field "file".
		params.addBodyParameter("file", photos.get(index));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, Constant.UPLOADFILES, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Only code 0 continues. Any other code shows the server's msg and stops the
					// chain, so the next send starts over from the first photo.
					if (jsonObject.getInt("code") == 0) {
						urls.add(jsonObject.getJSONObject("data").getString("fileurl"));
						// With 3 photos, indexes 0 and 1 start the next upload and index 2 submits
						// all three addresses.
						if (index + 1 < photos.size()) {
							upload(index + 1, urls);
						} else {
							submit(urls);
						}
					} else {
						Toast.makeText(Activity_AddPhoto.this, "上传失败" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(Activity_AddPhoto.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void submit(final List<String> urls) {
		// The mobile number stored in the "accessToken" preferences identifies the user to the
		// token endpoint; an empty value means nobody is logged in.
		String mobile = getSharedPreferences("accessToken", MODE_PRIVATE).getString("mobile", "");
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", mobile);
		NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					if (jsonObject.getInt("code") == 0) {
						// The token is used only for this one post; a nonzero code ends the flow
						// silently.
						apply(jsonObject.getJSONObject("data").getString("access_token"), urls);
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_AddPhoto.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void apply(String access_token, final List<String> urls) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("images", urls);
		NetworkUtils.sendPostRequest(Constant.ApplyImagestore, map, new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject jsonObject = new JSONObject(new String(data));
					int code = jsonObject.getInt("code");
					if (code == 0) {
						Toast.makeText(Activity_AddPhoto.this, "提交成功", Toast.LENGTH_SHORT).show();
						finish();
					} else if (code == 9) {
						submit(urls);
					} else {
						Toast.makeText(Activity_AddPhoto.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getDataFail(boolean fail) {
				Toast.makeText(Activity_AddPhoto.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
