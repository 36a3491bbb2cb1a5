// Replacement for LitePal (not served by any registry): remembers the context whose SQLite
// database DataSupport uses.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
	private static Context context;

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
