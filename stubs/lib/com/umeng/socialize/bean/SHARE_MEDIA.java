// Stand-in for Umeng share SHARE_MEDIA (not served by any registry): only declared as a field type by the app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
