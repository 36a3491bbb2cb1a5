/*
 * Formats second-based timestamps as month-day-time text and tests whether two timestamps are more
 * than five minutes apart.
 */
package cn.beltavik.Tools;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateHelper{

	public static final long DIS_INTERVAL = 60 * 5;

	/**
	 * time 为秒
	 */
	public static String GetStringFormat(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm");
		Date dt = new java.sql.Date(time *1000);
		
		return sdf.format(dt);
	
	}
	public static boolean LongInterval(long current,long last){
		// Strictly greater: a gap of exactly 300 seconds returns false.
		if((current-last) > DIS_INTERVAL){
			return true;
		}else{
			return false;
		}
	}
	
}
