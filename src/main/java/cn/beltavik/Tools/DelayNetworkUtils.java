/*
 * Checks network connectivity and sends POST requests with a JSON body on one shared background
 * thread, passing the result back through a NetworkUtils.JsonCallBack. sendPostRequest uses
 * encodeParams to build the body. Each call queues on the single-thread executor, so requests run
 * one at a time in submission order. A 200 response's bytes reach the callback after a 300 ms
 * delay. A timeout and most other failures call getDataFail(true).
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DelayNetworkUtils {
	private static Handler handler =new Handler();
	/**
	 * One worker for every call, so a slow request holds up the ones queued behind it.
	 */
	static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	/**
	 * 判断网络是否可用。
	 */
	public static boolean isConnectNet(Context ctx) {
		boolean netSataus = false;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo (no active network) gives false. Otherwise the network must be both
		// available and connected or connecting.
		if (netinfo != null && netinfo.isAvailable() && netinfo.isConnectedOrConnecting()) {
			netSataus = true;
			netinfo.getTypeName();
			netinfo.getType();
		} else {
			netSataus = false;
		}
		return netSataus;
	}
	public static void  sendPostRequest(final String url, final HashMap<String, Object> params,final NetworkUtils.JsonCallBack callBack){
		// A Handler built with no arguments binds to the calling thread's Looper. So this method
		// must be called from a thread with a Looper, and every callback runs on that thread.
		final Handler handler = new Handler();
		singleThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				HttpURLConnection urlConnection = null;
				 InputStream is = null;
				 OutputStream os = null;
				 ByteArrayOutputStream baos = null ;
				try {
					URL path = new URL(url);
					 urlConnection = (HttpURLConnection) path.openConnection();
					 urlConnection.setRequestMethod("POST");
					 urlConnection.setDoOutput(true);
					 urlConnection.setConnectTimeout(7000);
					 urlConnection.setReadTimeout(7000);

					 // The output stream is opened and written only for non-null, non-empty
					 // params; otherwise the POST is sent with no body.
					 if(!(null==params)&&!params.isEmpty()){
						 os = urlConnection.getOutputStream();
						 byte[] data =	encodeParams(params);
						 os.write(data);
					 }
					
					 // 非200响应不回调
					 if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
						 is = urlConnection.getInputStream();
						
						 baos = new ByteArrayOutputStream();
						 int len = -1;
						 byte[] buffer = new byte[2048];
						 // Copies the whole response in 2048-byte chunks until read returns -1 at
						 // the end of the stream.
						 while((len=is.read(buffer))!=-1){
							 baos.write(buffer,0,len);
						 }
						 
						 final byte[] result = baos.toByteArray();
						 // Result is delivered on the caller's thread 300 ms later. For example, a
						 // 5-byte reply arrives as a 5-element array.
						 handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								callBack.getData(result);
							}
						}, 300);
					
					 }
				} catch(SocketTimeoutException  e){
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							callBack.getDataFail(true);
						}
					});
					
					Log.i("lll","SocketTimeoutException失败"+e.getMessage());
					
					
				}catch (MalformedURLException e) {
					// A malformed URL is only logged, and neither getData nor getDataFail is
					// called.
					e.printStackTrace();
					Log.i("lll","MalformedURLException失败"+e.getMessage());
					
					
				}catch (Exception e) {

					handler.post(new Runnable() {
						
						@Override
						public void run() {
							callBack.getDataFail(true);
						}
					});
					e.printStackTrace();
					Log.i("lll","Exception失败"+e.getMessage());
					
					
				}finally {
					try {
						if(!(baos==null)){
							baos.close();
						}
						if(!(is==null)){
							is.close();
						}
						if(!(os==null)){
							os.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 将要提交的参数编码为JSON字节
	 */
	public static byte[] encodeParams(HashMap<String,Object> params){
		byte[] data=new byte[] {};
		// Null or empty params give a zero-length array.
		if(null==params||params.isEmpty()){
			return data;
		}

		
		Gson gson = new Gson();
		// Gson turns the map into a JSON object; for example, key "id" with value 5 becomes
		// {"id":5}.
		String json =	gson.toJson(params);
		
		Log.i("zzz", json);
		
		// Uses the platform default charset, which is UTF-8 on Android.
		data =	json.getBytes();
		
		
		
		return data; 
	}
}
