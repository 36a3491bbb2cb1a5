package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Backend paths for catalogue, search, product detail, cart and favourites (user key "cart": entries
 * {cartcode, pcode, skucode, count, type}, type "0" cart, "1" favourite), guess-you-like and the banners by type.
 */
final class ShopApi {
	static void register(final StubServer s) {
		s.route("Api/Shop/GetProductList", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject q = req.getJSONObject("data");
				final String sort = q.optString("sortname");
				final int order = "0".equals(q.optString("ordertype")) ? 1 : -1;
				String word = q.optString("strwhere").trim();
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject p : StubServer.objects(s.seed.getJSONArray("products"))) {
					if ((p.getString("productname") + p.getString("producttitle") + categoryName(s, p)).contains(word)) {
						found.add(p);
					}
				}
				if (!sort.equals("all")) {
					Collections.sort(found, new Comparator<JSONObject>() {
						public int compare(JSONObject a, JSONObject b) {
							try {
								return order * Double.compare(key(s, a, sort), key(s, b, sort));
							} catch (JSONException e) {
								throw new IllegalStateException(e);
							}
						}
					});
				}
				JSONArray page = new JSONArray();
				int size = q.getInt("pagesize");
				for (int i = (q.getInt("pageindex") - 1) * size; i >= 0 && i < Math.min(found.size(), q.getInt("pageindex") * size); i++) {
					JSONObject p = found.get(i);
					JSONObject sku = p.getJSONArray("skus").getJSONObject(0);
					page.put(new JSONObject().put("pcode", p.getString("pcode")).put("productname", p.getString("productname"))
							.put("imgurl", p.getString("imgurl")).put("skucode", sku.getString("skucode"))
							.put("price", sku.getString("price")).put("count", (int) sales(p)));
				}
				return StubServer.ok(page);
			}
		});
		s.route("Api/Shop/GetProductInfo", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null && !req.optString("access_token").isEmpty()) {
					return StubServer.badToken();
				}
				JSONObject p = s.product(req.optString("pcode"));
				if (p == null) {
					return StubServer.fail(1, "商品不存在");
				}
				JSONArray skus = new JSONArray();
				for (JSONObject sku : StubServer.objects(p.getJSONArray("skus"))) {
					StringBuilder name = new StringBuilder();
					for (Iterator<String> it = sku.getJSONObject("attributes").keys(); it.hasNext();) {
						name.append(name.length() == 0 ? "" : " ").append(sku.getJSONObject("attributes").getString(it.next()));
					}
					boolean kept = user != null && line(user, "1", sku.getString("skucode")) != null;
					skus.put(new JSONObject().put("skucode", sku.getString("skucode")).put("price", sku.getString("price"))
							.put("stocknum", String.valueOf(sku.getInt("stocknum"))).put("salecount", sku.getInt("salecount"))
							.put("attributes", sku.getJSONObject("attributes")).put("attributename", name.toString())
							.put("collection", kept ? "1" : "0"));
				}
				return StubServer.ok(new JSONObject().put("pcode", p.getString("pcode"))
						.put("productname", p.getString("productname")).put("producttitle", p.getString("producttitle"))
						.put("expressmoney", p.getString("expressmoney")).put("images", p.getJSONArray("images"))
						.put("detailurl", p.getString("detailurl")).put("skudatas", skus));
			}
		});
		s.route("Api/User/AddShopCar", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject q = req.getJSONObject("data");
				String skucode = q.optString("skucode");
				String type = q.optString("shopcartype");
				int count = q.optInt("count");
				JSONObject p = s.productOfSku(skucode);
				if (p == null) {
					return StubServer.fail(1, "商品不存在");
				}
				if (count < 1) {
					return StubServer.fail(1, "数量有误");
				}
				JSONObject line = line(user, type, skucode);
				if (line != null && type.equals("1")) {
					return StubServer.fail(1, "已收藏");
				}
				int have = line == null ? 0 : line.getInt("count");
				if (type.equals("0") && have + count > StubServer.sku(p, skucode).getInt("stocknum")) {
					return StubServer.fail(1, "库存不足");
				}
				if (line == null) {
					StubServer.list(user, "cart").put(new JSONObject().put("cartcode", UUID.randomUUID().toString().replace("-", ""))
							.put("pcode", p.getString("pcode")).put("skucode", skucode).put("count", count).put("type", type));
				} else {
					line.put("count", have + count);
				}
				return StubServer.ok(null);
			}
		});
		s.route("Api/User/GetMyShopcar", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				List<JSONObject> lines = new ArrayList<JSONObject>();
				for (JSONObject l : StubServer.objects(StubServer.list(user, "cart"))) {
					if (l.getString("type").equals(req.optString("type"))) {
						lines.add(0, l);
					}
				}
				int size = req.optInt("pagesize", lines.size());
				int from = (req.optInt("pageindex", 1) - 1) * size;
				JSONArray data = new JSONArray();
				for (int i = Math.max(from, 0); i < Math.min(lines.size(), from + size); i++) {
					JSONObject l = lines.get(i);
					JSONObject p = s.product(l.getString("pcode"));
					JSONObject sku = StubServer.sku(p, l.getString("skucode"));
					data.put(new JSONObject().put("count", l.getInt("count")).put("inventory", sku.getInt("stocknum"))
							.put("price", sku.getString("price")).put("productcode", p.getString("pcode"))
							.put("productimg", p.getString("imgurl")).put("productname", p.getString("productname"))
							.put("skucode", l.getString("skucode")));
				}
				return StubServer.ok(data);
			}
		});
		s.route("Api/User/UpdateShopCar", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject q = req.getJSONObject("data");
				JSONObject line = line(user, "0", q.optString("skucode"));
				if (line == null) {
					return StubServer.fail(1, "购物车中没有该商品");
				}
				int count = q.optInt("count");
				if (count < 1) {
					return StubServer.fail(1, "数量有误");
				}
				if (count > StubServer.sku(s.product(line.getString("pcode")), line.getString("skucode")).getInt("stocknum")) {
					return StubServer.fail(-1, "库存不足");
				}
				line.put("count", count);
				return StubServer.ok(null);
			}
		});
		s.route("Api/User/DelShopCar", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject q = req.getJSONObject("data");
				JSONArray cart = StubServer.list(user, "cart");
				int removed = 0;
				for (String skucode : q.optString("skucode").split(",")) {
					JSONObject line = line(user, q.optString("shopcartype"), skucode);
					for (int i = 0; line != null && i < cart.length(); i++) {
						if (cart.get(i) == line) {
							cart.remove(i);
							removed++;
						}
					}
				}
				return removed == 0 ? StubServer.fail(1, "没有要删除的商品") : StubServer.ok(null);
			}
		});
		s.route("Api/Shop/GuessLike", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (s.unknownToken(req)) {
					return StubServer.badToken();
				}
				// products not yet in the cart or favourites: first of the categories the user keeps, then the best sold
				final List<String> liked = new ArrayList<String>();
				List<String> kept = new ArrayList<String>();
				for (JSONObject l : StubServer.objects(user == null ? new JSONArray() : StubServer.list(user, "cart"))) {
					kept.add(l.getString("pcode"));
					liked.add(s.product(l.getString("pcode")).getString("category"));
				}
				List<JSONObject> rest = new ArrayList<JSONObject>();
				for (JSONObject p : StubServer.objects(s.seed.getJSONArray("products"))) {
					if (!kept.contains(p.getString("pcode"))) {
						rest.add(p);
					}
				}
				Collections.sort(rest, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						try {
							boolean la = liked.contains(a.getString("category")), lb = liked.contains(b.getString("category"));
							return la != lb ? (la ? -1 : 1) : Double.compare(sales(b), sales(a));
						} catch (JSONException e) {
							throw new IllegalStateException(e);
						}
					}
				});
				JSONArray data = new JSONArray();
				for (JSONObject p : rest.subList(0, Math.min(6, rest.size()))) {
					JSONObject sku = p.getJSONArray("skus").getJSONObject(0);
					data.put(new JSONObject().put("pcode", p.getString("pcode")).put("productname", p.getString("productname"))
							.put("price", sku.getString("price")).put("imgurl", p.getString("imgurl"))
							.put("skucode", sku.getString("skucode")));
				}
				return StubServer.ok(data);
			}
		});
		s.route("Api/Shop/ClassificationFind", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject banner = s.seed.getJSONObject("shopbanners").optJSONObject(req.optString("type"));
				return banner == null ? StubServer.fail(1, "没有该类型的横幅") : StubServer.ok(banner);
			}
		});
	}

	/** The user's cart ("0") or favourite ("1") line of a SKU, or null. */
	static JSONObject line(JSONObject user, String type, String skucode) throws JSONException {
		for (JSONObject l : StubServer.objects(StubServer.list(user, "cart"))) {
			if (l.getString("type").equals(type) && l.getString("skucode").equals(skucode)) {
				return l;
			}
		}
		return null;
	}

	static String categoryName(StubServer s, JSONObject p) throws JSONException {
		for (JSONObject c : StubServer.objects(s.seed.getJSONArray("categories"))) {
			if (c.getString("code").equals(p.getString("category"))) {
				return c.getString("name");
			}
		}
		return "";
	}

	static double sales(JSONObject p) throws JSONException {
		double sum = 0;
		for (JSONObject sku : StubServer.objects(p.getJSONArray("skus"))) {
			sum += sku.getInt("salecount");
		}
		return sum;
	}

	/** What a search sorts on: the listed (first SKU's) price, the sales, or the average review score. */
	static double key(StubServer s, JSONObject p, String sort) throws JSONException {
		if (sort.equals("price")) {
			return p.getJSONArray("skus").getJSONObject(0).getDouble("price");
		}
		return sort.equals("count") ? sales(p) : score(s, p);
	}

	/** The average product score of the reviewed orders (OrderApi's user "orders") holding a SKU of the product; 0 unreviewed. */
	static double score(StubServer s, JSONObject p) throws JSONException {
		double sum = 0;
		int n = 0;
		for (JSONObject u : s.users.values()) {
			for (JSONObject o : StubServer.objects(StubServer.list(u, "orders"))) {
				for (JSONObject l : StubServer.objects(o.has("gradeinfo") ? o.getJSONArray("orderproductdata") : new JSONArray())) {
					if (StubServer.sku(p, l.getString("skucode")) != null) {
						sum += o.getJSONObject("gradeinfo").getDouble("productscore");
						n++;
						break;
					}
				}
			}
		}
		return n == 0 ? 0 : sum / n;
	}
}
