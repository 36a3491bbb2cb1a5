package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Backend paths for the main screen: home tab, categories tab, version check. */
public final class HomeApi {
	static void register(final StubServer s) {
		s.route("Api/Version/AppVersion", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				return StubServer.ok(s.seed.getJSONObject("home").getJSONObject("version"));
			}
		});
		s.route("Api/Shop/GetProductCategory", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONArray data = new JSONArray();
				for (JSONObject c : StubServer.objects(s.seed.getJSONArray("categories"))) {
					String img = "https://img.kitchen-shop.example/category/" + c.getString("code");
					data.put(new JSONObject().put("categorycode", c.getString("code")).put("productname", c.getString("name"))
							.put("defaulttype", data.length() == 0 ? "1" : "0").put("defaultimg", img + ".png")
							.put("selectedimg", img + "_on.png"));
				}
				return StubServer.ok(data);
			}
		});
		s.route("Api/Shop/GetCategoryProduct", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				if (s.unknownToken(req)) {
					return StubServer.badToken();
				}
				JSONObject q = req.getJSONObject("data");
				String category = q.optString("strwhere");
				JSONArray matching = new JSONArray();
				for (JSONObject p : StubServer.objects(s.seed.getJSONArray("products"))) {
					if (category.isEmpty() || p.getString("category").equals(category)) {
						matching.put(item(p));
					}
				}
				return StubServer.ok(page(matching, q.getInt("pageindex"), q.getInt("pagesize")));
			}
		});
		s.route("Api/Shop/GetProductByType", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				if (s.unknownToken(req)) {
					return StubServer.badToken();
				}
				JSONArray data = new JSONArray();
				JSONObject home = s.seed.getJSONObject("home");
				for (int i = 0; i < home.getJSONArray("bestsellers").length(); i++) {
					JSONObject p = s.product(home.getJSONArray("bestsellers").getString(i));
					data.put(item(p).put("starttime", home.getString("salestart")).put("endtime", home.getString("saleend")));
				}
				return StubServer.ok(data);
			}
		});
		s.route("Api/Shop/GetHomeImgText", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject home = s.seed.getJSONObject("home");
				JSONArray headlines = new JSONArray();
				for (JSONObject h : StubServer.objects(s.seed.getJSONArray("headlines"))) {
					headlines.put(new JSONObject().put("headid", h.getString("headid")).put("headcode", h.getString("headcode"))
							.put("headlinesplatecode", h.getString("headlinesplatecode")).put("headtitle", h.getString("headtitle"))
							.put("headcontent", h.getString("headcontent")).put("linkurl", h.getString("linkurl")));
				}
				JSONArray bestsellers = new JSONArray();
				for (int i = 0; i < home.getJSONArray("bestsellers").length(); i++) {
					bestsellers.put(item(s.product(home.getJSONArray("bestsellers").getString(i))));
				}
				return StubServer.ok(new JSONObject().put("bannerdata", home.getJSONArray("banners"))
						.put("activitydata", home.getJSONArray("activities")).put("discountdata", home.getJSONArray("discounts"))
						.put("recommenddata", home.getJSONArray("recommend")).put("bestsellersdata", bestsellers)
						.put("headlinesdata", headlines));
			}
		});
		s.route("Api/Shop/Menuclass", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONArray data = new JSONArray();
				for (JSONObject r : StubServer.objects(s.seed.getJSONArray("recipes"))) {
					data.put(new JSONObject().put("dishescode", r.getString("dishescode")).put("dishesname", r.getString("dishesname"))
							.put("dishesimage", r.getString("dishesimage")));
				}
				return StubServer.ok(data);
			}
		});
	}

	/** A product as the lists show it: its first SKU's price and stock. */
	static JSONObject item(JSONObject p) throws JSONException {
		JSONObject sku = p.getJSONArray("skus").getJSONObject(0);
		return new JSONObject().put("pcode", p.getString("pcode")).put("productname", p.getString("productname"))
				.put("imgurl", p.getString("imgurl")).put("skucode", sku.getString("skucode"))
				.put("price", sku.getString("price")).put("count", sku.getInt("stocknum"));
	}

	/** One page (pageindex from 1) of a list. */
	static JSONArray page(JSONArray all, int pageindex, int pagesize) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = (pageindex - 1) * pagesize; i < Math.min(all.length(), pageindex * pagesize); i++) {
			page.put(all.get(i));
		}
		return page;
	}
}
