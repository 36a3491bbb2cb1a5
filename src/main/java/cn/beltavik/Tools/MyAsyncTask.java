/*
 * execute runs onPreExecute on the caller's thread and doInBackground on a new thread. It then
 * messages a Handler created with the object, so onPostExecute runs on the Looper thread that
 * built the task.
 */
package cn.beltavik.Tools;

import android.os.Handler;
import android.os.Message;

public abstract class MyAsyncTask {

	public MyAsyncTask() {
		super();
	}

	public void execute(){
		onPreExecute();
		
		new Thread(){
			public void run() {
				doInBackground();
				handler.sendEmptyMessage(0);	
			}
		}.start();
		
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			onPostExecute();
		};
	};
	
	public abstract void onPreExecute();
	
	public abstract void doInBackground();
	
	public abstract void onPostExecute();


}
