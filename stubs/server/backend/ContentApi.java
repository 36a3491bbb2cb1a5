package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Backend paths for recipes, master chefs, forum, headlines. */
final class ContentApi {
	static void register(final StubServer s) throws JSONException {
		// seed: recipeplates {platecode, platename, abroadimg, withinimg}; recipes {dishescode, platecode,
		// dishesname, dishesdescribe, dishesimage, steps, products [{pcode, skucode, amount}]};
		// masters {interiorcode, masid, mastername, mastertitle, introduce, masterimage, recipeplatecode, imaccount};
		// forumplates {platecode, platename, plateimg, platedescribe}; forumposts {postedcode, type (plate),
		// title, content, username, mastercode (a master's own post), isessence, publishtime, readcount}
		s.route("Api/LntelligentMenu/Menu", req -> {
			JSONArray data = new JSONArray();
			for (JSONObject p : StubServer.objects(s.seed.getJSONArray("recipeplates"))) {
				data.put(pick(p, "platecode", "platename", "abroadimg", "withinimg"));
			}
			return StubServer.ok(data);
		});
		s.route("Api/LntelligentMenu/MenuList", req -> {
			String plate = req.optString("recipeplate_code");
			if (find(s, "recipeplates", "platecode", plate) == null) {
				return StubServer.fail(1, "菜谱分类不存在");
			}
			JSONArray data = new JSONArray();
			for (JSONObject r : StubServer.objects(s.seed.getJSONArray("recipes"))) {
				if (r.getString("platecode").equals(plate)) {
					data.put(dish(r));
				}
			}
			return StubServer.ok(data);
		});
		s.route("Api/LntelligentMenu/MenuListLike", req -> {
			String word = req.optString("dishesname").trim();
			JSONArray data = new JSONArray();
			for (JSONObject r : StubServer.objects(s.seed.getJSONArray("recipes"))) {
				if (r.getString("dishesname").contains(word)) {
					data.put(dish(r));
				}
			}
			return StubServer.ok(data);
		});
		s.route("Api/LntelligentMenu/MasterkibitzSelect", req -> {
			JSONArray masters = new JSONArray();
			for (JSONObject m : StubServer.objects(s.seed.getJSONArray("masters"))) {
				JSONObject plate = find(s, "recipeplates", "platecode", m.getString("recipeplatecode"));
				masters.put(pick(m, "interiorcode", "masid", "mastername", "mastertitle", "introduce", "masterimage",
						"recipeplatecode", "imaccount").put("recipname", plate == null ? "" : plate.getString("platename")));
			}
			return StubServer.ok(new JSONObject().put("masterdata", masters));
		});
		s.route("Api/Communication/MasterInvitation", req -> {
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject p : StubServer.objects(s.seed.getJSONArray("forumposts"))) {
				if (p.optString("mastercode").equals(req.optString("type"))) {
					posts.add(p);
				}
			}
			return StubServer.ok(pageOf(posts, "publishtime", req));
		});
		s.route("Api/Communication/Gettype", req -> {
			JSONArray data = new JSONArray();
			for (JSONObject p : StubServer.objects(s.seed.getJSONArray("forumplates"))) {
				data.put(pick(p, "platecode", "platename", "plateimg", "platedescribe"));
			}
			return StubServer.ok(data);
		});
		// screen: Q all, newest first; H hot, most read first; J essence only
		s.route("Api/Communication/InvitationList", req -> {
			if (!req.optString("access_token").isEmpty() && s.user(req) == null) {
				return StubServer.badToken();
			}
			String screen = req.optString("screen", "Q");
			List<JSONObject> posts = new ArrayList<JSONObject>();
			for (JSONObject p : StubServer.objects(s.seed.getJSONArray("forumposts"))) {
				if (p.getString("type").equals(req.optString("type")) && (!screen.equals("J") || p.getString("isessence").equals("1"))) {
					posts.add(p);
				}
			}
			return StubServer.ok(pageOf(posts, screen.equals("H") ? "readcount" : "publishtime", req));
		});
		// sent by the H5 posting page
		s.route("Api/Communication/PublishInvitation", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			if (find(s, "forumplates", "platecode", req.optString("type")) == null) {
				return StubServer.fail(1, "板块不存在");
			}
			String title = req.optString("title").trim();
			if (title.isEmpty() || req.optString("content").trim().isEmpty()) {
				return StubServer.fail(1, "标题和内容不能为空");
			}
			JSONArray posts = s.seed.getJSONArray("forumposts");
			JSONObject post = new JSONObject().put("postedcode", "T" + (10001 + posts.length())).put("type", req.getString("type"))
					.put("title", title).put("content", req.getString("content").trim()).put("username", user.optString("username", user.getString("mobile")))
					.put("isessence", "0").put("publishtime", System.currentTimeMillis() / 1000).put("readcount", 0);
			posts.put(post);
			return StubServer.ok(new JSONObject().put("postedcode", post.getString("postedcode")));
		});
	}

	/** The H5 page at a path for its query parameters, as plain HTML, or null when there is none (404). */
	static String page(StubServer s, String path, Map<String, String> query) throws JSONException {
		if (path.equals("mobile/cookbook/cookbookinfo")) {
			JSONObject r = find(s, "recipes", "dishescode", query.get("dishescode"));
			if (r == null) {
				return null;
			}
			StringBuilder b = new StringBuilder("<h1>").append(esc(r.getString("dishesname"))).append("</h1><img src=\"")
					.append(esc(r.getString("dishesimage"))).append("\"><p>").append(esc(r.getString("dishesdescribe"))).append("</p><ol>");
			for (int i = 0; i < r.getJSONArray("steps").length(); i++) {
				b.append("<li>").append(esc(r.getJSONArray("steps").getString(i))).append("</li>");
			}
			b.append("</ol><h2>用料</h2><ul>");
			for (JSONObject u : StubServer.objects(r.getJSONArray("products"))) {
				JSONObject p = s.product(u.getString("pcode"));
				JSONObject sku = StubServer.sku(p, u.getString("skucode"));
				String args = "'" + p.getString("pcode") + "','" + sku.getString("skucode") + "'";
				b.append("<li><a href=\"javascript:twapp.toProductDetails(").append(args).append(")\">").append(esc(p.getString("productname")))
						.append(" ").append(esc(spec(sku))).append("</a> ").append(esc(u.getString("amount")))
						.append(" ¥").append(sku.getString("price")).append(" <button onclick=\"twapp.addToShopCar(").append(args)
						.append(",'1')\">加入购物车</button></li>");
			}
			return html(r.getString("dishesname"), b.append("</ul><script>twapp.recipeParamBridge('").append(esc(r.getString("dishesimage")))
					.append("','").append(esc(r.getString("dishesname"))).append("')</script>").toString());
		}
		if (path.equals("mobile/forum/foruminfo")) {
			JSONObject p = find(s, "forumposts", "postedcode", query.get("postedcode"));
			if (p == null) {
				return null;
			}
			p.put("readcount", p.getInt("readcount") + 1);
			return html(p.getString("title"), "<h1>" + esc(p.getString("title")) + "</h1><p>" + esc(p.getString("username"))
					+ " · 阅读 " + p.getInt("readcount") + "</p><div>" + esc(p.getString("content")) + "</div>");
		}
		if (path.equals("mobile/forum/forumsend")) {
			JSONObject plate = find(s, "forumplates", "platecode", query.get("typecode"));
			if (plate == null) {
				return null;
			}
			return html("发帖", "<h1>" + esc(plate.getString("platename")) + " · 发帖</h1><input id=\"title\" placeholder=\"标题\">"
					+ "<textarea id=\"content\" placeholder=\"内容\"></textarea><button onclick=\"send()\">发布</button><p id=\"msg\"></p><script>"
					+ "function send(){var t=(document.cookie.match(/token=([^;]*)/)||[])[1]||'';var x=new XMLHttpRequest();"
					+ "x.open('POST','/Api/Communication/PublishInvitation');x.setRequestHeader('Content-Type','application/json');"
					+ "x.onload=function(){var a=JSON.parse(x.responseText);if(a.code==0){twapp.pushPostSucces()}else{"
					+ "document.getElementById('msg').textContent=a.msg}};x.send(JSON.stringify({access_token:t,type:'"
					+ esc(plate.getString("platecode")) + "',title:document.getElementById('title').value,"
					+ "content:document.getElementById('content').value}))}</script>");
		}
		return null;
	}

	private static String spec(JSONObject sku) throws JSONException {
		StringBuilder b = new StringBuilder();
		JSONObject a = sku.getJSONObject("attributes");
		for (Iterator<String> k = a.keys(); k.hasNext();) {
			b.append(b.length() == 0 ? "" : " ").append(a.getString(k.next()));
		}
		return b.toString();
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/** The seed entry of a list whose key has that value, or null. */
	private static JSONObject find(StubServer s, String list, String key, String value) throws JSONException {
		for (JSONObject o : StubServer.objects(s.seed.getJSONArray(list))) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, from.get(k));
		}
		return o;
	}

	private static JSONObject dish(JSONObject r) throws JSONException {
		return pick(r, "dishescode", "dishesname", "dishesdescribe", "dishesimage");
	}

	/** One page (pageindex from 1, pagesize) of posts, the highest value of the key first, as the app reads them. */
	private static JSONArray pageOf(List<JSONObject> posts, final String key, JSONObject req) throws JSONException {
		posts.sort(Comparator.comparingLong((JSONObject p) -> p.optLong(key)).reversed());
		int size = req.optInt("pagesize", 10);
		int from = (req.optInt("pageindex", 1) - 1) * size;
		JSONArray data = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(from + size, posts.size()); i++) {
			JSONObject p = posts.get(i);
			data.put(new JSONObject().put("invitationdata", pick(p, "postedcode", "title", "isessence", "publishtime", "readcount"))
					.put("userdata", pick(p, "username")));
		}
		return data;
	}
}
