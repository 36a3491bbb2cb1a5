// Stand-in for xUtils 2 RequestParams (not served by any registry): the files of a multipart request body.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void addBodyParameter(String name, File file) {
		files.put(name, file);
	}

	// read by HttpUtils, which lives in another package
	public Map<String, File> getFiles() {
		return files;
	}
}
