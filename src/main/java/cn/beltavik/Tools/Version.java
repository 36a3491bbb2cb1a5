/*
 * Posts an empty request to the version endpoint and parses the JSON answer in the callback. It
 * compares the answer's versioncode with the installed package's versionCode. Only when the
 * server's code is greater does it show a dialog whose positive button opens the download address.
 * A failed request, a nonzero code or a malformed answer all end silently.
 */
package cn.beltavik.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Asks the backend for the current app version ({"code":0,"data":{"versioncode":int,"downloadurl":String}})
 * and offers the download when that version code is newer than this app's.
 */
public class Version {

	/**
	 * AlertDialog.Builder needs an Activity context to show its window, so this should be an
	 * Activity that is still alive when the answer arrives.
	 */
	private final Context context;

	public Version(Context context) {
		this.context = context;
	}

	public void update() {
		NetworkUtils.sendPostRequest(Constant.AppVersion, new HashMap<String, Object>(), new NetworkUtils.JsonCallBack() {
			@Override
			public void getData(byte[] data) {
				try {
					JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
					// Any code other than 0 means there is no version info to act on.
					if (json.getInt("code") != 0) {
						return;
					}
					JSONObject version = json.getJSONObject("data");
					int localCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					// The check is strictly greater: server 12 against installed 12 offers
					// nothing, while 13 offers the update.
					if (version.getInt("versioncode") > localCode) {
						showDialog(version.getString("downloadurl"));
					}
				} catch (JSONException | PackageManager.NameNotFoundException e) {
					// no usable answer: nothing to offer
				}
			}

			@Override
			public void getDataFail(boolean fail) {
			}
		});
	}

	private void showDialog(final String downloadUrl) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("是否下载更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_VIEW hands the address to whichever installed app handles it,
						// such as a browser.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
