// Stand-in for xUtils 2 DbException (not served by any registry): a failed database call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
