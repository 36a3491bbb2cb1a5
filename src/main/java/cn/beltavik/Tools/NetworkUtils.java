/*
 * Each call creates a Handler on the calling thread. On a shared cached thread pool it serialises
 * params with Gson, posts them, reads a 200 response fully into memory, and posts the bytes back
 * through that Handler. Any exception is posted as getDataFail(true) instead.
 */
package cn.beltavik.Tools;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs the params as a JSON body on a background thread and answers on the caller's thread.
 */
public class NetworkUtils {

	public interface JsonCallBack {
		void getData(byte[] data);

		void getDataFail(boolean fail);
	}

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void sendPostRequest(final String url, final Map<String, Object> params, final JsonCallBack callBack) {
		// The Handler binds to the calling thread's Looper, so callers must be on a Looper thread
		// such as the main thread, where both callbacks then run.
		final Handler handler = new Handler();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					// Connect and read each get seven seconds; a timeout throws and takes the
					// failure path.
					conn.setConnectTimeout(7000);
					conn.setReadTimeout(7000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
					String json = new Gson().toJson(params);
					OutputStream os = conn.getOutputStream();
					os.write(json.getBytes("UTF-8"));
					os.close();
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						byte[] buffer = new byte[2048];
						int len;
						while ((len = is.read(buffer)) != -1) {
							baos.write(buffer, 0, len);
						}
						is.close();
						// The body is buffered whole, in 2048-byte reads, before the callback sees
						// it.
						final byte[] result = baos.toByteArray();
						handler.post(new Runnable() {
							@Override
							public void run() {
								callBack.getData(result);
							}
						});
					}
				} catch (Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.getDataFail(true);
						}
					});
				} finally {
					// The connection is closed on success and on failure.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}
}
