package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Backend paths for check-in, direct sales and distribution, ranking, invitation. */
final class CheckinApi {
	static void register(final StubServer s) throws JSONException {
		final JSONObject seed = s.seed.getJSONObject("checkin");
		// the user's check-ins: {"signtime" (epoch seconds), "obtionvalue" (coins), "day" (day of the streak)}
		s.route("Api/User/SignQuery", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			JSONArray signs = StubServer.list(user, "signs");
			JSONArray streak = new JSONArray();
			int n = signs.length();
			if (n > 0 && !date(signs.getJSONObject(n - 1)).isBefore(LocalDate.now().minusDays(1))) {
				for (int i = n - signs.getJSONObject(n - 1).getInt("day"); i < n; i++) {
					JSONObject e = signs.getJSONObject(i);
					streak.put(new JSONObject().put("obtionvalue", e.get("obtionvalue")).put("signtime", e.get("signtime")));
				}
			}
			return StubServer.ok(streak);
		});
		// once a day; the coins grow with the days in a row (seed checkin.coins, the last value from then on)
		s.route("Api/User/UserSign", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			JSONArray signs = StubServer.list(user, "signs");
			JSONObject last = signs.length() == 0 ? null : signs.getJSONObject(signs.length() - 1);
			LocalDate today = LocalDate.now();
			if (last != null && date(last).equals(today)) {
				return StubServer.fail(1, "今天已经签到过了");
			}
			int day = last != null && date(last).equals(today.minusDays(1)) ? last.getInt("day") + 1 : 1;
			JSONArray coins = seed.getJSONArray("coins");
			int value = coins.getInt(Math.min(day, coins.length()) - 1);
			signs.put(new JSONObject().put("signtime", System.currentTimeMillis() / 1000).put("obtionvalue", value).put("day", day));
			StubServer.post(user, "gold", value, "签到");
			return StubServer.ok(new JSONObject().put("obtionvalue", value)).put("msg", "签到成功，获得" + value + "金币");
		});
		s.route("Api/User/GetMyBalance", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			JSONObject data = new JSONObject();
			for (String account : new String[] {"balance", "gold", "integral", "display", "commission"}) {
				data.put(account, num(StubServer.total(user, account)));
			}
			return StubServer.ok(data);
		});
		s.route("Api/PresentApplication/RankingPosition", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			return StubServer.ok(null).put("provincename", seed.getJSONObject("provinces").optString(user.optString("province")));
		});
		// the users with earnings ("commission" ledger), highest first; province "1": only the user's own province
		s.route("Api/PresentApplication/Ranking", req -> {
			JSONObject me = s.user(req);
			if (me == null) {
				return StubServer.badToken();
			}
			List<JSONObject> board = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				double earned = StubServer.total(u, "commission");
				if (earned > 0 && (!"1".equals(req.optString("province")) || u.optString("province").equals(me.optString("province")))) {
					String mobile = u.getString("mobile");
					board.add(new JSONObject().put("avatar", u.optString("avatar")).put("realname", u.optString("username"))
							.put("exusername", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4))
							.put("paymoney", earned));
				}
			}
			Collections.sort(board, Comparator.comparingDouble((JSONObject o) -> o.optDouble("paymoney")).reversed());
			return StubServer.ok(new JSONArray(board));
		});
		// the invitation: a link naming the user, its QR code and the share picture
		s.route("Api/User/Share", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			String mobile = user.getString("mobile");
			String url = "https://h5.kitchen-shop.example/mobile/Personal/Invite?inviter=" + mobile;
			return StubServer.ok(new JSONObject().put("url", url)
					.put("imgurl", "https://img.kitchen-shop.example/share/" + mobile + ".png")
					.put("qrcode", "https://img.kitchen-shop.example/qrcode.png?text=" + URLEncoder.encode(url, "UTF-8")));
		});
	}

	private static LocalDate date(JSONObject sign) throws JSONException {
		return Instant.ofEpochSecond(sign.getLong("signtime")).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/** A whole amount as an integer, so that coins read as "15", not "15.0". */
	private static Object num(double v) {
		return v == Math.rint(v) ? (Object) (long) v : v;
	}
}
