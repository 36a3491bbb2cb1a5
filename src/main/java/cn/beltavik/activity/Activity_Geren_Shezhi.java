/*
 * Runs a personal settings screen that shows the signed-in user's name, masked phone number and
 * avatar, all read from the private "accessToken" preference file, and routes taps on its rows to
 * other screens or actions. Changing the avatar is a chain: a chooser dialog opens the camera or
 * gallery, the result goes into a crop activity, and setPicToView saves and uploads the cropped
 * bitmap. On success the returned URL is stored, setAvatar fetches a token, and sendAvatar posts
 * the URL to the user profile. Logout blanks the login keys in the same preference file and
 * returns a result to the caller. The preference file is the state shared across all these steps,
 * and init must run before data because data wires listeners onto the views init looks up.
 */
package cn.beltavik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.CircleImageView;
import cn.beltavik.Tools.FileUtil;
import cn.beltavik.Tools.NetworkUtils;
import cn.beltavik.Tools.SelectPicPopupWindow;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 个人设置
 */
public class Activity_Geren_Shezhi extends BaseActivity implements
		View.OnClickListener {
	/**
	 * View references looked up by id in init; the click handling for those set in data lives in
	 * onClick below.
	 */
	LinearLayout xianshi,shgl, zxkf, lyfk, xgmm, zxdl, geren_shezhi_xgzl,dengji;
	LinearLayout geren_shezhi_lyfk, geren_shezhi_zxkf;
	ImageView geren_shezhi_fanhui, geren_shezhi_xianshi,anniu;
    TextView geren_shezhi_name,geren_shezhi_iphone,xianshi_sex;
    CircleImageView geren_shezhi_touxiang;
    ImageView geren_shezhi_weima;
    /**
     * Rows inside the drop-down menu; pop reassigns them each time it inflates a fresh menu
     * layout.
     */
    LinearLayout shouye,sear,mess,zuji,gwc;
    int i;
    /**
     * Root of the most recently inflated drop-down menu layout, replaced on every call to pop.
     */
    View vi;
    private PopupWindow popupWindow;

    /**
     * Mobile number captured once in onCreate and passed to the profile editing screen; onResume
     * does not refresh it.
     */
    String mobileihone;
    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

    /* 请求码 */
    private static final int REQUESTCODE_PICK = 0;
    /**
     * Request codes let onActivityResult tell results apart; the camera (1) and gallery (0)
     * results both lead into the crop step (2).
     */
    private static final int REQUESTCODE_TAKE = 1;
    private static final int REQUESTCODE_CUTTING = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geren_shezhi);
		// init has to run before data, since data calls setOnClickListener on fields that only
		// init assigns.
		init();
		data();
		// Missing keys read back as the empty string, which is how every check below detects a
		// signed-out user.
		SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		String username = sp.getString("username", "");
        mobileihone=sp.getString("mobile","");
        // A placeholder display name is shown when no username is stored.
        if(TextUtils.isEmpty(username)){
       	 geren_shezhi_name.setText("示例商城");
        }else{
       	 geren_shezhi_name.setText(username);
        }
        String dianhua=sp.getString("mobile", "");
        if(!TextUtils.isEmpty(dianhua)){
      	 // Keeps the first three characters and everything from index 7 on, so "13812345678"
      	 // becomes "138****5678"; the stored number must be at least seven characters long.
      	 String dh = dianhua.substring(0, 3) + "****" + dianhua.substring(7, dianhua.length());
      	 geren_shezhi_iphone.setText(dh);
        }
        String avatar=sp.getString("avatar","");
        // The xUtils BitmapUtils instance loads the stored avatar URL into the round image view;
        // the bundled default image is used when no URL is saved.
        bt=new BitmapUtils(this);
        if(TextUtils.isEmpty(avatar)){
            geren_shezhi_touxiang.setImageResource(R.drawable.img_touxiang2x);
        }else{
            bt.display(geren_shezhi_touxiang, avatar);
        }
	}
	BitmapUtils bt;
	public void init(){
		dengji=findViewById(R.id.geren_shezhi_dengji);
		shgl = findViewById(R.id.geren_shezhi_shgl);
		zxkf = findViewById(R.id.geren_shezhi_zxkf);
		lyfk = findViewById(R.id.geren_shezhi_lyfk);
		xgmm = findViewById(R.id.geren_shezhi_xgmm);
		zxdl = findViewById(R.id.geren_shezhi_zxdl);
        geren_shezhi_fanhui = findViewById(R.id.geren_shezhi_fanhui);
        geren_shezhi_xianshi = findViewById(R.id.geren_shezhi_xianshi);
		geren_shezhi_weima = findViewById(R.id.geren_shezhi_weima);
        geren_shezhi_name=findViewById(R.id.geren_shezhi_name);
        geren_shezhi_iphone=findViewById(R.id.geren_shezhi_iphone);
        geren_shezhi_touxiang=findViewById(R.id.geren_shezhi_touxiang);
        geren_shezhi_xgzl=findViewById(R.id.geren_shezhi_xgzl);
	}
	public void data(){
        geren_shezhi_xianshi.setOnClickListener(this);
        geren_shezhi_fanhui.setOnClickListener(this);
		shgl.setOnClickListener(this);
		zxkf.setOnClickListener(this);
		lyfk.setOnClickListener(this);
		xgmm.setOnClickListener(this);
		geren_shezhi_weima.setOnClickListener(this);
		zxdl.setOnClickListener(this);
		geren_shezhi_iphone.setOnClickListener(this);
        geren_shezhi_touxiang.setOnClickListener(this);
        geren_shezhi_xgzl.setOnClickListener(this);
        dengji.setOnClickListener(this);
	}
    /**
     * Only the name is refreshed on return, so a name changed in the profile screen shows up here;
     * the phone and avatar keep their onCreate values.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sps = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
        String username = sps.getString("username", "");
        if(TextUtils.isEmpty(username)){
            geren_shezhi_name.setText("示例商城");
        }else{
            geren_shezhi_name.setText(username);
        }
    }

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
        case R.id.geren_shezhi_fanhui:
            finish();
            break;
        case R.id.geren_shezhi_xianshi:
            pop();
            break;
        case R.id.geren_shezhi_touxiang:
            // Three-item chooser where index 0 launches the camera and index 1 the gallery. Index
            // 2 matches no case, so the dialog simply closes.
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle("请选择").setItems(
                    new String[] {"拍照", "相册", "取消"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent takeIntent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes its full-size image to a fixed file on
                                    // external storage, and the REQUESTCODE_TAKE branch rebuilds
                                    // the same path, so both places must use IMAGE_FILE_NAME.
                                    takeIntent
                                            .putExtra(
                                                    MediaStore.EXTRA_OUTPUT,
                                                    Uri.fromFile(new File(
                                                            Environment
                                                                    .getExternalStorageDirectory(),
                                                            IMAGE_FILE_NAME)));
                                    startActivityForResult(takeIntent,
                                            REQUESTCODE_TAKE);
                                    break;
                                case 1:
                                    // Restricts the gallery pick to image MIME types; the chosen
                                    // item comes back as the Uri in data.getData().
                                    Intent pickIntent = new Intent(
                                            Intent.ACTION_PICK, null);
                                    pickIntent
                                            .setDataAndType(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    "image/*");
                                    startActivityForResult(pickIntent,
                                            REQUESTCODE_PICK);
                                    break;
                            }
                        }
                    });
            ad.show();
            break;
        case R.id.geren_shezhi_weima:
            // The counter alternates the popup: the first tap (count 1) builds and shows a new
            // window, and the second tap (count 2) dismisses the one shown before.
            menuToggleCount++;
            if (menuToggleCount % 2 == 1) {
                menuWindow = new SelectPicPopupWindow(this);
                menuWindow.showAtLocation((View) findViewById(R.id.geren_shezhi),
                        Gravity.CENTER, 0, 0);
            } else {
                menuWindow.dismiss();
            }
            break;
        case R.id.geren_shezhi_dengji:
            Intent gradeIntent=new Intent(this,Activity_Wode_Dengji.class);
            startActivity(gradeIntent);
            break;
        case R.id.geren_shezhi_shgl:
            Intent addressIntent=new Intent(this,Activity_ManageAddress.class);
            startActivity(addressIntent);
            break;
        case R.id.geren_shezhi_zxkf:
            // The chat screen opens only when a mobile number is stored; otherwise the tap does
            // nothing.
            SharedPreferences pref3 = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
            String mobile=pref3.getString("mobile","");
            if(!TextUtils.isEmpty(mobile)) {
                Intent chatIntent=new Intent(this,Activity_Chat.class);
                chatIntent.putExtra("chatType", Activity_Chat.CHATTYPE_C2C);
                startActivity(chatIntent);
            }
            break;
        case R.id.geren_shezhi_lyfk:
            Intent feedbackIntent=new Intent(this,Activity_Liuyan.class);
            startActivity(feedbackIntent);
            break;
        case R.id.geren_shezhi_xgmm:
            Intent passwordIntent=new Intent(this,Activity_Modify_Password.class);
            startActivity(passwordIntent);
            break;
        case R.id.geren_shezhi_xgzl:
            Intent profileIntent=new Intent(this,Activity_Register_1.class);
            // Opens the registration activity with extra "xiugai" set to 1 and the mobile captured
            // in onCreate.
            profileIntent.putExtra("xiugai",1);
            profileIntent.putExtra("mobile",mobileihone);
            startActivity(profileIntent);
            break;
        case R.id.geren_shezhi_zxdl:
            SharedPreferences pref2 = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
            String mobile1=pref2.getString("mobile","");
            // A signed-out user gets a toast; otherwise a yes/no confirmation decides whether to
            // clear the session.
            if(TextUtils.isEmpty(mobile1)){
                Toast.makeText(this,"您还未登录",Toast.LENGTH_SHORT).show();
            }else{
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setMessage("确定要注销吗?");
                builder.setPositiveButton("是",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each login key is overwritten with an empty string rather than removed,
                        // so later reads with an empty default see the same signed-out state.
                        // commit writes synchronously before finish runs.
                        SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("mobile", "");
                        edit.putString("username", "");
                        edit.putString("avatar", "");
                        edit.putString("impwd", "");
                        edit.putString("imaccount", "");
                        edit.putString("clubuserid", "");
                        edit.putString("rosecode", "");
                        edit.commit();
                        dialog.dismiss();

                        geren_shezhi_name.setText("");
                        geren_shezhi_iphone.setText("");
                        geren_shezhi_touxiang.setImageResource(R.drawable.img_touxiang2x);

                        // Returns result code 1 with "jiemian" set to 1 to the calling activity,
                        // the same result the home item in the drop-down menu sends.
                        Intent intent=new Intent();
                        intent.putExtra("jiemian",1);
                        setResult(1, intent);
                        finish();
                    }
                });
                builder.setNegativeButton("否",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;
		}
    }
    private String urlpath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code that started each child activity.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // When the gallery is cancelled, data is null, so data.getData() throws; the
                    // exception is caught here and nothing else happens.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();// 用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                // Rebuilds the path the camera intent wrote to, so the crop step reads the photo
                // just taken.
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/" + IMAGE_FILE_NAME);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // Because the crop request sets return-data, the cropped bitmap arrives inside the
                // result extras; a null intent ends the chain.
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Sends an implicit crop intent asking for a square 1:1 crop scaled to 300 by 300. The
        // bitmap is returned inline under "data" rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // With no extras, nothing is shown or uploaded.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(null, photo);

            // FileUtil writes the bitmap to "temphead.jpg", and the returned path becomes the
            // upload body; the view shows the new image before the server confirms it.
            urlpath = FileUtil.saveFile(this, "temphead.jpg", photo);

            geren_shezhi_touxiang.setImageDrawable(drawable);
            System.out.println("drawable+++" + drawable);
            // 上传头像
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("file", new File(urlpath));
            String url = "https://api.shop.example/Api/Files/UploadFiles";
            // Multipart POST with the file under field "file". The reply is read as JSON with
            // "code", "data.fileurl" and "msg", and code 0 means the file was accepted.
            http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<Object>() {

                @Override
                public void onSuccess(ResponseInfo<Object> responseInfo) {
                    String result = responseInfo.result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            String fileurl = jsonObject.getJSONObject("data")
                                    .getString("fileurl");
                            // The URL is saved locally before the profile update, so onCreate
                            // shows it next time even if setAvatar later fails.
                            SharedPreferences sp = getSharedPreferences("accessToken", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putString("avatar", fileurl);
                            ed.commit();
                            //获得token，然后使用token修改头像url
                            setAvatar(fileurl);
                            Log.i("px", fileurl);
                        } else {
                            Toast.makeText(Activity_Geren_Shezhi.this,
                                    "上传失败" + jsonObject.getString("msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the user sees no message in that
                        // case.
                        e.printStackTrace();
                    }
                }

                // Network or HTTP failures show the xUtils exception code and message in a toast.
                @Override
                public void onFailure(HttpException error, String msg) {
                    System.out.println("msg:" + msg);
                    Toast.makeText(Activity_Geren_Shezhi.this, error.getExceptionCode() + ":" + msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
    /**
     * Second stage of the avatar change. It requests an access token keyed by the stored mobile
     * and, when the token reply has code 0, builds a map {access_token, data:{fileurl}} for
     * sendAvatar. With no stored mobile, nothing is sent; a non-zero code or a JSON error ends the
     * chain silently.
     */
    private void setAvatar(final String fileurl) {
        SharedPreferences pref=getSharedPreferences("accessToken",Context.MODE_PRIVATE);
        String phone=pref.getString("mobile","");
        if(!TextUtils.isEmpty(phone)){
            //1.获取token
            HashMap<String, Object> map1 = new HashMap<String,Object>();
            map1.put("username",phone);
            String url="https://api.shop.example/Api/AccessToken/GetToken";
            NetworkUtils.sendPostRequest(url, map1, new NetworkUtils.JsonCallBack() {
                @Override
                public void getData(byte[] result) {
                    //解析json,获得token
                    String json = new String(result);
                    Log.i("zzz", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if(code==0){
                            String access_token = jsonObject.getJSONObject("data").getString("access_token");
                            //上传头像
                            HashMap<String, Object> map = new HashMap<String,Object>();
                            HashMap<String,String> map_data = new HashMap<String,String>();
                            map_data.put("fileurl",fileurl);
                            map.put("access_token", access_token);
                            map.put("data",map_data);

                            sendAvatar(map);

                        }
                    } catch (JSONException e) {
                    }
                }

                // A toast appears only when the callback reports isFailure as true.
                @Override
                public void getDataFail(boolean isFailure) {
                    if(isFailure) {
                        Toast.makeText(Activity_Geren_Shezhi.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Posts the prepared token-and-URL map. Code 0 shows a success toast, and any other code shows
     * the server's "msg"; JSON errors are swallowed.
     */
    private void sendAvatar(HashMap<String, Object> map) {
        String url="https://api.shop.example/Api/User/SetAvatar";
        NetworkUtils.sendPostRequest(url,map,new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] result) {
                //解析json
                String json = new String(result);
                Log.i("zzz", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code=jsonObject.getInt("code");
                    if(code==0){
                        Toast.makeText(Activity_Geren_Shezhi.this,"修改成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(Activity_Geren_Shezhi.this,"修改失败"+jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void getDataFail(boolean isFailure) {
                if(isFailure) {
                    Toast.makeText(Activity_Geren_Shezhi.this, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
	/**
	 * Popup and counter for the toggle in onClick; the counter only moves forward, and its parity
	 * decides show or dismiss.
	 */
	private SelectPicPopupWindow menuWindow;
	int menuToggleCount = 0;

	/**
	 * Each call inflates a new menu and shows it 10 pixels below the anchor icon. A background
	 * drawable is set, because PopupWindow needs one for outside touches to dismiss it on older
	 * Android. The five rows are looked up in the new layout and bound to the shared listener.
	 */
	public void pop(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	vi=LayoutInflater.from(this).inflate(R.layout.popwindow, null);
    	popupWindow = new PopupWindow(vi,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAsDropDown(geren_shezhi_xianshi, 0, 10);
		mess=vi.findViewById(R.id.popmessage);
		sear=vi.findViewById(R.id.popsousuo);
		shouye=vi.findViewById(R.id.popshouye);
		zuji=vi.findViewById(R.id.popzuji);
		gwc=vi.findViewById(R.id.popgwc);
		mess.setOnClickListener(on);
		sear.setOnClickListener(on);
		shouye.setOnClickListener(on);
		zuji.setOnClickListener(on);
		gwc.setOnClickListener(on);
    }
    /**
     * Handles the drop-down rows. Message, search and footprint start their screen and then finish
     * this one. Home and cart instead return result code 1 with "jiemian" set to 1 or 4 for the
     * caller to act on.
     */
    public View.OnClickListener on = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.popmessage:
                    Intent intent=new Intent(Activity_Geren_Shezhi.this,Activity_Center_Message.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.popsousuo:
                    startActivity(new Intent(Activity_Geren_Shezhi.this,Activity_Shop_List.class));
                    finish();
                    break;
                case R.id.popshouye:
                    Intent homeResult=new Intent();
                    homeResult.putExtra("jiemian",1);
                    setResult(1,homeResult);
                    finish();
                    break;
                case R.id.popzuji:
                     startActivity(new Intent(Activity_Geren_Shezhi.this,Activity_Wode_Footprint.class));
                    finish();
                    break;
                case R.id.popgwc:
                    Intent cartResult=new Intent();
                    cartResult.putExtra("jiemian",4);
                    setResult(1,cartResult);
                    finish();
                    break;
            }
        }
    };
}
