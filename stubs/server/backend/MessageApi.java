package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Backend paths for customer service, groups, feedback, headlines. */
public final class MessageApi {
	/** Group pictures by group id, per server. */
	private static final Map<StubServer, Map<String, String>> groupPortraits = new WeakHashMap<StubServer, Map<String, String>>();

	static void register(final StubServer s) {
		groupPortraits.put(s, new HashMap<String, String>());
		// an IM account's name and picture: the customer service or a master chef
		s.route("Api/Communication/GetPortraitToUser", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				String code = req.optString("code");
				for (JSONObject kf : StubServer.objects(s.seed.getJSONArray("service"))) {
					if (kf.getString("imaccount").equals(code)) {
						return StubServer.ok(new JSONObject().put("nickname", kf.getString("nickname"))
								.put("portrait", kf.getString("portrait")));
					}
				}
				for (JSONObject m : StubServer.objects(s.seed.getJSONArray("masters"))) {
					if (m.getString("imaccount").equals(code)) {
						return StubServer.ok(new JSONObject().put("nickname", m.getString("mastername"))
								.put("portrait", m.getString("masterimage")));
					}
				}
				return StubServer.fail(1, "用户不存在");
			}
		});
		s.route("Api/Communication/Getportrait", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				String portrait = groupPortraits.get(s).get(req.optString("code"));
				if (portrait == null) {
					return StubServer.fail(1, "群组不存在");
				}
				return StubServer.ok(new JSONObject().put("portrait", portrait));
			}
		});
		s.route("Api/Questionnaire/FeedBack", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				String content = req.optString("feedbackcontent").trim();
				if (content.isEmpty()) {
					return StubServer.fail(1, "请输入意见或建议");
				}
				StubServer.list(user, "feedback").put(new JSONObject().put("content", content)
						.put("time", System.currentTimeMillis() / 1000));
				return StubServer.ok(null);
			}
		});
		s.route("Api/MaterialsRemind/PlateHeadlinesSel", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONArray data = new JSONArray();
				for (JSONObject h : StubServer.objects(s.seed.getJSONArray("headlines"))) {
					if (h.getString("headlinesplatecode").equals(req.optString("headlinesplatecode"))) {
						data.put(h);
					}
				}
				return StubServer.ok(data);
			}
		});
	}

	/** The merchant sets the picture of an IM group. */
	public static void setGroupPortrait(StubServer s, String groupId, String portrait) {
		groupPortraits.get(s).put(groupId, portrait);
	}
}
