/*
 * Serializes a list with Java object serialization and Base64-encodes the bytes so it can be
 * stored as text; StringToList undoes both steps, so it reads only strings made by ListToString,
 * and every element must be Serializable.
 */
package cn.beltavik.Tools;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/** Turns a list of Serializable objects into a Base64 string (to keep in SharedPreferences) and back. */
public class SaveAndGetObject {

	public static String ListToString(List<?> list) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(list);
		// Closing flushes the stream's buffered bytes into the array, so it must come before
		// toByteArray.
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}

	@SuppressWarnings("rawtypes")
	public static List StringToList(String string) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(string, Base64.DEFAULT)));
		try {
			// The cast is unchecked; the caller must know the element type.
			return (List) in.readObject();
		} finally {
			in.close();
		}
	}
}
