package cn.beltavik.Tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/** Saves the bitmap under the app's files dir (PNG for a .png name, else JPEG); returns its path, or null if it could not be written. */
	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		// An existing file with this name is overwritten.
		File file = new File(context.getFilesDir(), fileName);
		// Only the extension picks the format, e.g. photo.PNG is stored as PNG. Anything else is
		// stored as JPEG at quality 90, which PNG ignores.
		Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(format, 90, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}
}
