package cn.beltavik.Tools;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/*收货地址数据库读取
 */
public class Db_ShouHuoAddrs {
	/**
	 * All getters share this one field, so the first getter called decides which database file
	 * every later getter returns.
	 */
	static DbUtils db = null;

	public static DbUtils getDb(final Context context) {

		if (db == null) {
			db = DbUtils.create(context, "shouhuoaddrs.db");
			db.configAllowTransaction(true);
		}
		// Transactions are re-enabled on every call, including for an instance already created.
		db.configAllowTransaction(true);
		return db;
	}
	public static DbUtils getFenLeiBlackImageDb(final Context context) {

		if (db == null) {
			db = DbUtils.create(context, "fenleiimage.db");
			db.configAllowTransaction(true);
		}
		db.configAllowTransaction(true);
		return db;
	}

	public static DbUtils getCaiPuImageDb(final Context context) {
		
		if (db == null) {
			db = DbUtils.create(context, "caipuimage.db");
			db.configAllowTransaction(true);
		}
		db.configAllowTransaction(true);
		return db;
	}
	public static DbUtils getHistoryDb(final Context context) {
		
		if (db == null) {
			db = DbUtils.create(context, "history.db");
			db.configAllowTransaction(true);
		}
		db.configAllowTransaction(true);
		return db;
	}
	public static DbUtils getSearchHistoryDb(final Context context) {
		
		if (db == null) {
			db = DbUtils.create(context, "searchhistory.db");
			db.configAllowTransaction(true);
		}
		db.configAllowTransaction(true);
		return db;
	}
	public static DbUtils getCPSearchHistoryDb(final Context context) {
		
		if (db == null) {
			db = DbUtils.create(context, "zncpsearchhistory.db");
			db.configAllowTransaction(true);
		}
		db.configAllowTransaction(true);
		return db;
	}
	
}
