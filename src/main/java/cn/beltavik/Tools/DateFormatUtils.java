/*
 * Static helpers that convert between date strings, Date and Calendar values, and Unix timestamps,
 * built on public shared SimpleDateFormat constants. format and parseTime bridge seconds and
 * milliseconds, and getDataString chains a parse with format to move a string from one pattern to
 * another. The Get_* family shifts a Calendar by some field amount and renders it either as
 * Chinese year-month-day text or as zero-padded yyyy-MM-dd HH:mm:ss; getDateTimeAddStr picks one
 * by a flag. Most failures are caught and turned into a default result such as "", 0 or null.
 */
package cn.beltavik.Tools;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Silences Android lint about SimpleDateFormat built without an explicit Locale; each formatter
 * here takes the default locale and time zone in force when it was constructed.
 */
@SuppressLint("SimpleDateFormat")
public class DateFormatUtils {
	/**
	 * 格式化日期时间 y年M月d日 HH:mm 24小时
	 */
	public static final SimpleDateFormat dfYMdHm = new SimpleDateFormat("y年M月d日 HH:mm");

	public static final SimpleDateFormat dfE = new SimpleDateFormat("E");


	/**
	 * Year followed directly by a two-digit month with no separator.
	 */
	public static final SimpleDateFormat dfDirectYM = new SimpleDateFormat("yMM");

	/**
	 * 显示日期时间 y/M/d HH:mm 24小时
	 */
	public static final SimpleDateFormat dfSlash = new SimpleDateFormat("y/M/d HH:mm");

	/**
	 * 显示日期 y/M/d 
	 */
	public static final SimpleDateFormat dfSlashYMd = new SimpleDateFormat("y/M/d");

	/**
	 * 显示月日时刻 MM/dd HH:mm
	 */
	public static final SimpleDateFormat dfSlashMd = new SimpleDateFormat("MM/dd HH:mm");

	/**
	 * 显示时刻 HH:mm:ss 24小时
	 */
	public static final SimpleDateFormat dfHms = new SimpleDateFormat("HH:mm:ss");

	public static final SimpleDateFormat dfHm = new SimpleDateFormat("HH:mm");
	
	
	/**
	 * 格式化日期时间 yyyy-MM-dd HH:mm:ss 24小时
	 */
	public static final SimpleDateFormat  dfBarsYMdHmSs= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Single-letter fields print without zero padding, so month 3 day 5 gives "3-5"; dfBarsYMMd is
	 * the padded form.
	 */
	public static final SimpleDateFormat  dfBarsYMdHm = new SimpleDateFormat("y-M-d HH:mm");
	
	public static final SimpleDateFormat  dfBarsMdHm = new SimpleDateFormat("M-d HH:mm");
	
	public static final SimpleDateFormat  dfBarsYMd = new SimpleDateFormat("y-M-d");
	
	public static final SimpleDateFormat  dfBarsYMMd = new SimpleDateFormat("yyyy-MM-dd");
	
	public static final SimpleDateFormat  dfBarsYM = new SimpleDateFormat("y-M");
	
	public static final SimpleDateFormat  dfBarsMd = new SimpleDateFormat("M-d");

	  public static final SimpleDateFormat  dfDaka = new SimpleDateFormat("HH:mm:ss");
	  
	  /**
	   * 显示月日 M-d(E)
	   */  
	  public static final SimpleDateFormat  dfCheckInRecord = new SimpleDateFormat("M-d(E)");
	  /**
	   * Like dfCheckInRecord with the year in front; E adds the short weekday name for the default
	   * locale.
	   */
	  public static final SimpleDateFormat  dfCheckInRecordDetail = new SimpleDateFormat("y-M-d(E)");
	  
	  public static final SimpleDateFormat  dfHistoryLocus = new SimpleDateFormat("yyyyMMdd");

	/**
	 * 格式化日期 unixTime秒
	 */
	public static synchronized String format(long unixTime,
			SimpleDateFormat df) {

		// Input is seconds and Date wants milliseconds, so 90 becomes 90000. Because this method
		// and parseTime are static synchronized, calls to them run one at a time.
		unixTime *= 1000;

		// Returned as is when formatting throws, so callers get "" rather than an exception.
		String dateString = "";
		try {
			Date date = new Date(unixTime);
			dateString = df.format(date);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * Unlike format, the result is milliseconds, not seconds; unparsable or null text yields 0,
	 * the same value as the epoch itself.
	 */
	public static synchronized long parseTime(String dateString,
			SimpleDateFormat df) {
		// 返回毫秒

		long unixTime = 0;

		try {
			Date date = df.parse(dateString);
			unixTime = date.getTime();
		} catch (Exception ex) {
		}

		return unixTime;
	}
	/**
	  *功能描述: 给定一个时间day,给定一个flag(y:年,mo:月,d:日,h:时,m:分,s:秒),给定一个Integer num,把指定的间隔数额添加到日期中.
	  * strdate给定的时间字符串
	  * flag时间间隔字符串
	  * num时间间隔的值
	  * sdf时间的格式如:yyyy-MM-dd HH:mm:ss
	  */
	 public static String getDateTimeAddStr(String strdate,final String flag,Integer num,SimpleDateFormat sdf){
	   // Stays empty if strdate does not parse with sdf; otherwise the Date overload decides the
	   // text.
	   String s="";
	  try {
	   Date date = sdf.parse(strdate);
	   s = getDateTimeAddStr(date, flag,num,sdf);
	  } catch (Exception e) {
	  }
	  return s;
	 }
	 /**
	  * flag must be exactly y, mo, d, h, m or s; a null flag throws at flag.equals. Matched flags
	  * return Get_date's year-month-day text with no time, so an hour, minute or second shift only
	  * shows when it crosses midnight: 30 minutes added at 23:50 changes the day, at 10:00 it
	  * changes nothing. Only an unmatched flag, e.g. "w", returns the unshifted date in sdf's
	  * pattern.
	  */
	 public static String getDateTimeAddStr (final Date date,final String flag,final Integer num,SimpleDateFormat sdf){
	  String datestr = null;
	  // A fresh calendar per call matters since each Get_* helper clears the calendar it receives.
	  GregorianCalendar gc=new GregorianCalendar();
	  gc.setTime(date);
	  Calendar cal=gc;
	  datestr=sdf.format(date);
	  if(flag.equals("y")){
	   datestr = DateFormatUtils.Get_Year_Add(cal, num);
	  }else if(flag.equals("mo")){
	   datestr = Get_Month_Add(cal, num);
	  }else if(flag.equals("d")){
	   datestr = Get_Day_Add(cal, num);
	  }else if(flag.equals("h")){
	   datestr = Get_Hour_Add(cal, num);
	  }else if(flag.equals("m")){
	   datestr = Get_Minute_Add(cal, num);
	  }else if(flag.equals("s")){
	   datestr = Get_Second_Add(cal, num);
	  }
	  return datestr;
	 }
	 /**
	  * Shifts cal in place, renders it, then clears it, so the caller's Calendar no longer holds
	  * its time afterwards; the other Calendar-taking helpers do the same.
	  */
	 public static String Get_Year_Add(Calendar cal,int year){
	  cal.add(cal.YEAR, year);
	  try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 /**
	  * HOUR is the 12-hour field, but add still moves by whole hours, so adding 30 hours can
	  * advance the date by one or two days depending on the start hour.
	  */
	 public static String Get_Hour_Add(Calendar cal,int hour){
	  cal.add(cal.HOUR, hour);
	  try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Minute_Add(Calendar cal,int minute){
	  cal.add(cal.MINUTE, minute);
	  try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Second_Add(Calendar cal,int second){
	  cal.add(cal.SECOND, second);
	  try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 /**
	  * Moves cal by MonthModify months and reports the first day of that month with cal's own time
	  * of day; fields below 10 get a leading zero, so month 3 and hour 9 print "03" and "09".
	  */
	 public static String Get_Month_MinDay(Calendar cal,int MonthModify){
	   cal.add(cal.MONTH, MonthModify);
	   try {
	    String Date = "";
	    int Year = cal.get(cal.YEAR);
	    int Month = cal.get(cal.MONTH)+1;

	    int Day = cal.getActualMinimum(cal.DATE);
	    int Hour = cal.get(cal.HOUR_OF_DAY);
	    int Minute = cal.get(cal.MINUTE);
	    int Second = cal.get(cal.SECOND);
	    Date += Year + "-";
	    Date += (Month < 10 ? "0" + Month + "-" : Month + "-");
	    Date += (Day < 10 ? "0" + Day + " " : Day + " ");
	    Date += (Hour < 10 ? "0" + Hour + ":" : Hour + ":");
	    Date += (Minute < 10 ? "0" + Minute + ":" : Minute + ":");
	    Date += (Second < 10 ? "0" + Second : Second);
	    return Date;
	   }finally{
	    cal.clear();
	   }
	 }
 	/**
	  *功能描述: 给定一个时间day,返回"yyyy年m月d日";
	  */
	 public static String Get_date(Calendar cal){
	  // Calendar months start at 0, hence the +1; nothing is padded, so the third month prints as
	  // 3月. The finally clears the calendar for every caller.
	  try {
	    String Date = "";
	    int Year = cal.get(cal.YEAR);
	    int Month = cal.get(cal.MONTH)+1;
	    int Day = cal.get(cal.DAY_OF_MONTH);
	    Date += Year + "年";
	    Date += Month + "月";
	    Date += Day + "日";
	    return Date;
	   }finally{
	    cal.clear();
	   }
	 }
	 /**
	  * Starts from the current moment, so the result depends on when it runs; a negative Modify
	  * goes back.
	  */
	 public static String Get_Day_Add(int Modify){
	  Calendar cal=Calendar.getInstance();
	   cal.add(cal.DATE, Modify);
	   try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 /**
	  * Calendar.add pulls the day back when the target month is shorter: one month after a 31st
	  * lands on the 30th of a 30-day month.
	  */
	 public static String Get_Month_Add(int Modify){
	  Calendar cal=Calendar.getInstance();
	   cal.add(cal.MONTH, Modify);
	   try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 /**
	  * Same layout as Get_Month_MinDay but with the month's last day, e.g. 29 for February in a
	  * leap year, and the current time of day.
	  */
	 public static String Get_Month_MaxDay(int MonthModify){
	  Calendar cal=Calendar.getInstance();
	  cal.add(cal.MONTH, MonthModify);
	   try {
	    String Date = "";
	    int Year = cal.get(cal.YEAR);
	    int Month = cal.get(cal.MONTH)+1;

	    int Day = cal.getActualMaximum(cal.DATE);
	    int Hour = cal.get(cal.HOUR_OF_DAY);
	    int Minute = cal.get(cal.MINUTE);
	    int Second = cal.get(cal.SECOND);
	    Date += Year + "-";
	    Date += (Month < 10 ? "0" + Month + "-" : Month + "-");
	    Date += (Day < 10 ? "0" + Day + " " : Day + " ");
	    Date += (Hour < 10 ? "0" + Hour + ":" : Hour + ":");
	    Date += (Minute < 10 ? "0" + Minute + ":" : Minute + ":");
	    Date += (Second < 10 ? "0" + Second : Second);
	    return Date;
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Month_MinDay(int MonthModify){
	  Calendar cal=Calendar.getInstance();
	   cal.add(cal.MONTH, MonthModify);
	   try {
	    String Date = "";
	    int Year = cal.get(cal.YEAR);
	    int Month = cal.get(cal.MONTH)+1;

	    int Day = cal.getActualMinimum(cal.DATE);
	    int Hour = cal.get(cal.HOUR_OF_DAY);
	    int Minute = cal.get(cal.MINUTE);
	    int Second = cal.get(cal.SECOND);
	    Date += Year + "-";
	    Date += (Month < 10 ? "0" + Month + "-" : Month + "-");
	    Date += (Day < 10 ? "0" + Day + " " : Day + " ");
	    Date += (Hour < 10 ? "0" + Hour + ":" : Hour + ":");
	    Date += (Minute < 10 ? "0" + Minute + ":" : Minute + ":");
	    Date += (Second < 10 ? "0" + Second : Second);
	    return Date;
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Day_Add(Calendar cal,int Modify){
	  cal.add(cal.DATE, Modify);
	   try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Month_Add(Calendar cal,int Modify){
	   cal.add(cal.MONTH, Modify);
	   try {
	    return Get_date(cal);
	   }finally{
	    cal.clear();
	   }
	 }
	 public static String Get_Month_MaxDay(Calendar cal,int MonthModify){
	   cal.add(cal.MONTH, MonthModify);
	   try {
	    String Date = "";
	    int Year = cal.get(cal.YEAR);
	    int Month = cal.get(cal.MONTH)+1;

	    int Day = cal.getActualMaximum(cal.DATE);
	    int Hour = cal.get(cal.HOUR_OF_DAY);
	    int Minute = cal.get(cal.MINUTE);
	    int Second = cal.get(cal.SECOND);
	    Date += Year + "-";
	    Date += (Month < 10 ? "0" + Month + "-" : Month + "-");
	    Date += (Day < 10 ? "0" + Day + " " : Day + " ");
	    Date += (Hour < 10 ? "0" + Hour + ":" : Hour + ":");
	    Date += (Minute < 10 ? "0" + Minute + ":" : Minute + ":");
	    Date += (Second < 10 ? "0" + Second : Second);
	    return Date;
	   }finally{
	    cal.clear();
	   }
	 }
	 
	 
	 /**
	  * Goes through seconds: getTime()/1000 drops milliseconds that format multiplies back as
	  * zeros. Unparsable input returns "".
	  */
	 public static String getDataString(String dateString,SimpleDateFormat fromDateFormat,SimpleDateFormat toDateFormate) {
		String dateStr = "";
			try {
				Date date = fromDateFormat.parse(dateString);
 				dateStr = format(date.getTime() / 1000, toDateFormate);
			} catch (Exception ex) {
 			}
			return dateStr;
	}
	 
	 /**
	  * Returns 1 when DATE1 is later, -1 when earlier, and 0 when equal or when either string
	  * fails to parse, so 0 alone cannot tell equality from bad input.
	  */
	 public static int compare_date(String DATE1, String DATE2, final SimpleDateFormat sdf) { 
	        int tag = 0;
	        try { 
	            Date dt1 = sdf.parse(DATE1); 
	            Date dt2 = sdf.parse(DATE2);
	            if (dt1.getTime() > dt2.getTime()) { 
	                System.out.println("dt1 在dt2前"); 
	                tag = 1;
	            }else if(dt1.getTime() < dt2.getTime()){ 
	                System.out.println("dt1在dt2后"); 
	                tag = -1;
	            } 
	        } catch (Exception exception) { 
	            exception.printStackTrace(); 
	        } 
	        return tag; 
	    } 
	 
	 /**
	  * Builds a new yyyy-MM-dd formatter per call and returns null when the text does not parse.
	  */
	 public static Date getDateFromStr(String time) {

			Date date = null;
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				date = dateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;

		}
	 public static String getStrFromDate(Date date) {
			String str = null;
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				str = dateFormat.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;

		}
	 public static String getStrFormatFromDate(Date date) {
			String str = null;
			DateFormat dateFormat = new SimpleDateFormat("MM月dd日");
			try {
				str = dateFormat.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;

		}
	 public static String getStrFromCal(Calendar calendar) {
	
		 	Date date = new Date(calendar.getTimeInMillis());
			String str = null;
			try {
				str = dfBarsYMMd.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;

		}
	 /**
	  * Steps one day at a time with both ends counted, then subtracts one: dates three days apart
	  * loop four times and return 3, equal dates return 0, and an end before the start skips the
	  * loop and returns -1. An unparsable string gives a null Date and the loop condition throws
	  * NullPointerException.
	  */
	 public static int getTimeLength(String start,String end) {
		int workdays = 0;
		Date dateFrom = getDateFromStr(start);
		Date dateTo = getDateFromStr(end);
		while (dateFrom.before(dateTo) || dateFrom.equals(dateTo)) {
			Calendar c = Calendar.getInstance();
			c.setTime(dateFrom);
			workdays++;
			c.add(Calendar.DATE, 1);
			dateFrom = c.getTime();
		}
		return workdays - 1;

	}
	
	 /**
	  * Adds one calendar day, so month and year ends roll over, and formats as yyyy-MM-dd.
	  */
	 public static String getNextDay(Date date){
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime(date);
		 calendar.add(Calendar.DATE,1);
		 Date time=calendar.getTime();
		//得到日期，格式化日期
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		return formatter.format(time);
	 }
	 /**
	  * True only when beginDate is strictly before endDate; a parse failure is printed and falls
	  * through to true.
	  */
	 public static boolean compareDate(String beginDate,String endDate){
		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		 try {
			Date dt1 = df.parse(beginDate); 
	         Date dt2 = df.parse(endDate);
	         if (dt1.getTime() >= dt2.getTime()) { 
	                return false;
	         } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return true;
	 }
	 
	 public static String getWeekDay(String temp){
		Date dt = DateFormatUtils.getDateFromStr(temp);
		
		  String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		  Calendar cal = Calendar.getInstance();
		  cal.setTime(dt);
		  // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
		  // array index, e.g. Wednesday (4) picks index 3.
		  int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		  if (w < 0)
		   w = 0;
		  return weekDays[w];
	 }
	 /**
	    * 计算两个日期之间相差的天数
	    */    
	   public static int daysBetween(Date date1,Date date2){    
	       Calendar cal = Calendar.getInstance();     
	       cal.setTime(date1);    
	       long time1 = cal.getTimeInMillis();                  
	       cal.setTime(date2);       
	       long time2 = cal.getTimeInMillis();        
	       // Raw milliseconds divided by a day's length truncate toward zero: 36 hours apart gives
	       // 1, and date2 before date1 gives a negative count. A result outside the int range
	       // makes Integer.parseInt throw NumberFormatException.
	       long between_days=(time2-time1)/(1000*3600*24);   
	           
	      return Integer.parseInt(String.valueOf(between_days));   
	   }  

	 /**
	  * Returns "" for null or unparsable input, otherwise two-digit month and day plus the short
	  * weekday name.
	  */
	 public static String getWeek(String date,SimpleDateFormat sdf) {
		  if(date == null){
		   return "";
		  }
		  Date dl = null;
		  try{
		   dl = sdf.parse(date);
		  }catch(ParseException e){
		   e.printStackTrace();
		  }
		  if(dl == null)  return "";
		   SimpleDateFormat sim = new SimpleDateFormat("MM月dd日 EE");  
		   return sim.format(dl);
		 }
	 
}
