// Stand-in for Umeng share UMImage (not served by any registry): only declared as a field type by the app.
package com.umeng.socialize.media;

public class UMImage {
}
