/*
 * Exposes native actions to JavaScript in a WebView through @JavascriptInterface methods. It reads
 * the stored "mobile" value from the "accessToken" preferences, opens the product, dish, login and
 * direct-sales screens, adds items to the local cart, stores recipe image and title, and
 * broadcasts share requests. The WebView calls these methods on its own background thread, not the
 * UI thread. Several methods cast the context to Activity_WebView, so it must be built with that
 * activity.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.beltavik.activity.Activity_CP_Detail;
import cn.beltavik.activity.Activity_Login;
import cn.beltavik.activity.Activity_Shop_Detail;
import cn.beltavik.activity.Activity_WebView;
import cn.beltavik.activity.Activity_Wode_Zhixiao;
import cn.beltavik.model.GouWuChe;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class JsObject {
	
	private Context context;
	private UMShareAPI mShareAPI = null;
	
	
	public JsObject(Context context) {
		super();
		this.context = context;
	}
	
	@JavascriptInterface
	public String getToken(){
		SharedPreferences accessToken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		
		// Returns an empty string when no "mobile" value has been stored.
		return accessToken.getString("mobile", "");
	}
	
	@JavascriptInterface
	public void toProductDetails(String pcode,String skucode){
		Intent intent = new Intent(context,Activity_Shop_Detail.class);
		intent.putExtra("pcode", pcode);
		intent.putExtra("skucode", skucode);
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void toDishesDetails(String dishescode){
		Intent intent = new Intent(context,Activity_CP_Detail.class);
		intent.putExtra("dishescode", dishescode);
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void toLogin(){
		Intent intent = new Intent(context,Activity_Login.class);
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void addToShopCar(String pcode,String skucode,String count){
		GouWuChe gouWuChe = new GouWuChe();
		// count must be a decimal integer string. "2" gives 2, but "2.0" or null makes
		// Integer.parseInt throw NumberFormatException before anything is saved.
		gouWuChe.setCount(Integer.parseInt(count));
		gouWuChe.setProductcode(pcode);
		gouWuChe.setSkucode(skucode);
		SaveAndGetLocalShopCar.addShopCar(context, gouWuChe);
	}
	
	@JavascriptInterface
	public void applyToBeDirect(){
		Intent intent = new Intent(context,Activity_Wode_Zhixiao.class);
		intent.putExtra("type", 1);
		context.startActivity(intent);
		SharedPreferences accessToken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = accessToken.edit();
		// Stores a fixed rosecode in the same preferences. commit writes it synchronously, so it
		// is saved before this page closes.
		edit.putString("rosecode", "Re3eY1453083131");
		edit.commit();
		
		
		// Throws ClassCastException unless the bridge was built with an Activity_WebView.
		Activity_WebView ac = (Activity_WebView) context;
		ac.finish();
		
	}
	@JavascriptInterface
	public void pushPostSucces(){
		Activity_WebView ac = (Activity_WebView) context;
		ac.finish();
		
	}
	
	@JavascriptInterface
	public void recipeParamBridge(String imageurl, String title){
		SharedPreferences accessToken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = accessToken.edit();
		edit.putString("imageurl", imageurl);
		edit.putString("title", title);
		edit.commit();
	}
	
	@JavascriptInterface
	public void shareAProduct(final String linkurl, final String imageurl,
			final String content, final String skucode) {
		// Only receivers registered for the action string "action" get this. msge=1 travels with
		// the link, image, content and sku code.
		Intent intent =new Intent("action");
		intent.putExtra("lianjie", linkurl);
		intent.putExtra("tupian", imageurl);
		intent.putExtra("neirong", content);
		intent.putExtra("bianma", skucode);
		intent.putExtra("msge", 1);
		context.sendBroadcast(intent);
		
		
		Log.i("msg", linkurl+imageurl+content+skucode);
	}
	
	
	
	@JavascriptInterface
	public String getChars(){
		SharedPreferences accessToken = context.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		
		// Returns the same stored "mobile" value as getToken, with an empty string as the default.
		return accessToken.getString("mobile", "");
	}
	
	UMImage image ;
	SHARE_MEDIA platform; 
	String biaoti;
	String lianjie;
	Bitmap bitmap ;
	
}
