// Stand-in for Umeng share UMShareAPI (not served by any registry): only declared as a field type by the app.
package com.umeng.socialize;

public class UMShareAPI {
}
