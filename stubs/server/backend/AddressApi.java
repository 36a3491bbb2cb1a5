package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Backend paths for each user's shipping addresses (user key "addresses"; extend2 is the code, extend1 = 1 the one default). */
final class AddressApi {
	private static final String[] FIELDS = { "consignee", "contactphone", "detailed", "provincecode", "citycode",
			"countycode", "zipcode" };

	static void register(final StubServer s) {
		s.route("Api/User/GetAddressList", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONArray out = new JSONArray();
				for (JSONObject a : StubServer.objects(StubServer.list(user, "addresses"))) {
					if (a.getInt("extend1") == 1) {
						out.put(a);
					}
				}
				for (JSONObject a : StubServer.objects(StubServer.list(user, "addresses"))) {
					if (a.getInt("extend1") != 1) {
						out.put(a);
					}
				}
				return StubServer.ok(out);
			}
		});
		s.route("Api/User/ReceiptAddressAdd", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject a = new JSONObject().put("extend2", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
				StubServer.list(user, "addresses").put(a);
				return save(user, a, req);
			}
		});
		s.route("Api/User/ReceiptAddressUpdata", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject a = find(user, req.optString("code"));
				return a == null ? StubServer.fail(1, "地址不存在") : save(user, a, req);
			}
		});
		s.route("Api/User/ReceiptAddressDel", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONObject a = find(user, req.optString("code"));
				if (a == null) {
					return StubServer.fail(1, "地址不存在");
				}
				JSONArray all = StubServer.list(user, "addresses");
				for (int i = 0; i < all.length(); i++) {
					if (all.getJSONObject(i) == a) {
						all.remove(i);
						break;
					}
				}
				oneDefault(all);
				return StubServer.ok(null);
			}
		});
	}

	/** Writes the request's fields into the address; a new default clears the others. */
	private static JSONObject save(JSONObject user, JSONObject a, JSONObject req) throws JSONException {
		for (String f : FIELDS) {
			a.put(f, req.optString(f));
		}
		a.put("extend3", req.optString("adderssinfo"));
		boolean isDefault = "1".equals(req.optString("isdefault"));
		JSONArray all = StubServer.list(user, "addresses");
		for (JSONObject other : StubServer.objects(all)) {
			if (isDefault) {
				other.put("extend1", 0);
			}
		}
		a.put("extend1", isDefault ? 1 : 0);
		oneDefault(all);
		return StubServer.ok(a.getString("extend2"));
	}

	private static JSONObject find(JSONObject user, String code) throws JSONException {
		for (JSONObject a : StubServer.objects(StubServer.list(user, "addresses"))) {
			if (a.getString("extend2").equals(code)) {
				return a;
			}
		}
		return null;
	}

	/** A user with addresses always has one default: the first one when none is marked. */
	private static void oneDefault(JSONArray all) throws JSONException {
		for (JSONObject a : StubServer.objects(all)) {
			if (a.getInt("extend1") == 1) {
				return;
			}
		}
		if (all.length() > 0) {
			all.getJSONObject(0).put("extend1", 1);
		}
	}
}
