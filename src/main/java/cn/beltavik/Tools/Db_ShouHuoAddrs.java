/*
 * Lazily opens and caches one DbUtils handle per database file, each in its own static field,
 * through six getters that all enable transactions.
 */
package cn.beltavik.Tools;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/*收货地址数据库读取
 */
public class Db_ShouHuoAddrs {
	/**
	 * Each getter keeps its own database file in its own field.
	 */
	static DbUtils db = null;
	static DbUtils fenLeiBlackImageDb = null;
	static DbUtils caiPuImageDb = null;
	static DbUtils historyDb = null;
	static DbUtils searchHistoryDb = null;
	static DbUtils cpSearchHistoryDb = null;

	/**
	 * The context is used only on the first call, when the file is created; later calls return the
	 * cached handle whatever context they pass, and every getter below follows this pattern with
	 * its own file name.
	 */
	public static DbUtils getDb(final Context context) {

		if (db == null) {
			db = DbUtils.create(context, "shouhuoaddrs.db");
			db.configAllowTransaction(true);
		}
		// Runs on every call, not only at creation, so the handle comes back with transactions
		// enabled even if a caller switched them off in between.
		db.configAllowTransaction(true);
		return db;
	}
	public static DbUtils getFenLeiBlackImageDb(final Context context) {

		if (fenLeiBlackImageDb == null) {
			fenLeiBlackImageDb = DbUtils.create(context, "fenleiimage.db");
			fenLeiBlackImageDb.configAllowTransaction(true);
		}
		fenLeiBlackImageDb.configAllowTransaction(true);
		return fenLeiBlackImageDb;
	}

	public static DbUtils getCaiPuImageDb(final Context context) {
		
		if (caiPuImageDb == null) {
			caiPuImageDb = DbUtils.create(context, "caipuimage.db");
			caiPuImageDb.configAllowTransaction(true);
		}
		caiPuImageDb.configAllowTransaction(true);
		return caiPuImageDb;
	}
	public static DbUtils getHistoryDb(final Context context) {
		
		if (historyDb == null) {
			historyDb = DbUtils.create(context, "history.db");
			historyDb.configAllowTransaction(true);
		}
		historyDb.configAllowTransaction(true);
		return historyDb;
	}
	public static DbUtils getSearchHistoryDb(final Context context) {
		
		if (searchHistoryDb == null) {
			searchHistoryDb = DbUtils.create(context, "searchhistory.db");
			searchHistoryDb.configAllowTransaction(true);
		}
		searchHistoryDb.configAllowTransaction(true);
		return searchHistoryDb;
	}
	public static DbUtils getCPSearchHistoryDb(final Context context) {
		
		if (cpSearchHistoryDb == null) {
			cpSearchHistoryDb = DbUtils.create(context, "zncpsearchhistory.db");
			cpSearchHistoryDb.configAllowTransaction(true);
		}
		cpSearchHistoryDb.configAllowTransaction(true);
		return cpSearchHistoryDb;
	}
	
}
