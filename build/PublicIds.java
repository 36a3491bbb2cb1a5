// Build step: writes public.xml and ids.xml from R.java so that aapt gives each resource that
// exists under res/ the id that R.java gives it. Usage: java PublicIds.java R.java res outDir
import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * R.java lists fields under nested classes named after resource types, so the parser remembers the
 * last class header it met and files each later int field under it.
 */
public class PublicIds {
	public static void main(String[] args) throws Exception {
		Map<String, String> ids = new LinkedHashMap<>();
		String type = null;
		for (String line : Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.UTF_8)) {
			Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
			Matcher m = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)").matcher(line);
			// Any int field after a class header, up to the next header, belongs to that type;
			// styleable fields are left out.
			if (c.find()) {
				type = c.group(1);
			} else if (m.find() && !type.equals("styleable")) {
				// Keys look like type/field, and decimal or hex values are normalised to eight hex
				// digits, e.g. 2130837504 becomes 0x7f020000.
				ids.put(type + "/" + m.group(1), String.format("0x%08x", Long.decode(m.group(2))));
			}
		}
		Set<String> present = new LinkedHashSet<>();
		Map<String, String> xmlNames = new LinkedHashMap<>();
		Pattern value = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|item type=\"id\")\\s+name=\"([^\"]+)\"");
		for (File dir : new File(args[1]).listFiles()) {
			// Only the qualifier-free prefix of the folder names the type, so drawable-hdpi and
			// drawable both count as drawable.
			String dirType = dir.getName().split("-")[0];
			for (File f : dir.listFiles()) {
				if (!dirType.equals("values")) {
					// Everything from the first dot is dropped, so icon.9.png and icon.png both
					// give icon.
					present.add(dirType + "/" + f.getName().replaceAll("\\..*", ""));
					continue;
				}
				Matcher m = value.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				while (m.find()) {
					String t = m.group(1).replace("string-array", "array").replace("integer-array", "array").replace("item type=\"id\"", "id");
					// R.java field names use underscores where XML names use dots, so style
					// Theme.App is keyed as style/Theme_App while xmlNames keeps Theme.App for the
					// output.
					String key = t + "/" + m.group(2).replace('.', '_');
					present.add(key);
					xmlNames.put(key, m.group(2));
				}
			}
		}
		new File(args[2]).mkdirs();
		try (PrintWriter pub = new PrintWriter(new File(args[2], "public.xml"), "UTF-8");
				PrintWriter idx = new PrintWriter(new File(args[2], "ids.xml"), "UTF-8")) {
			pub.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>");
			idx.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>");
			for (Map.Entry<String, String> e : ids.entrySet()) {
				String[] tn = e.getKey().split("/");
				// Ids are declared in ids.xml and made public whether or not res/ defines them;
				// other types are skipped unless res/ defines them.
				if (tn[0].equals("id")) {
					idx.println("    <item type=\"id\" name=\"" + tn[1] + "\"/>");
				} else if (!present.contains(e.getKey())) {
					continue;
				}
				String name = xmlNames.containsKey(e.getKey()) ? xmlNames.get(e.getKey()) : tn[1];
				pub.println("    <public type=\"" + tn[0] + "\" name=\"" + name + "\" id=\"" + e.getValue() + "\"/>");
			}
			pub.println("</resources>");
			idx.println("</resources>");
		}
	}
}
