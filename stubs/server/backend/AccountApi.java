package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/** Backend paths for users: registration, SMS codes, login, passwords, profile, avatar, level. */
final class AccountApi {
	/** Host under which uploaded files are handed back (any host reaches this server). */
	static final String FILE_HOST = "https://img.kitchen-shop.example/";
	private static final String[] USERDATA = { "avatar", "clubuserid", "customer", "imaccount", "impwd", "rosecode",
			"setpwd", "usercode", "username" };
	private static final String[] PROFILE = { "username", "shopname", "birthday", "province", "city", "county",
			"street", "alladdress", "detailaddress", "gpsaddress" };
	private static final Random RANDOM = new Random();

	static void register(final StubServer s) throws JSONException {
		final JSONObject seed = s.seed.getJSONObject("account");
		s.route("Api/User/GetVerifyCode", req -> {
			String mobile = req.optString("mobile");
			if (!mobile.matches("1\\d{10}")) {
				return StubServer.fail(1, "手机号码格式不正确");
			}
			s.outbox.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
			return StubServer.ok(null);
		});
		s.route("Api/User/RegMember", req -> {
			String mobile = req.optString("mobile");
			String pwd = req.optString("loginpwd");
			if (!codeOk(s, mobile, req)) {
				return StubServer.fail(1, "验证码错误");
			}
			if (s.users.containsKey(mobile)) {
				return StubServer.fail(2, "该手机号已注册");
			}
			if (pwd.length() < 6) {
				return StubServer.fail(3, "密码不能少于6位");
			}
			s.outbox.remove(mobile);
			newUser(s, seed, mobile, sha1(pwd));
			return StubServer.ok(null);
		});
		s.route("Api/User/MemberLogin", req -> {
			JSONObject user = s.users.get(req.optString("mobile"));
			if (user == null || !req.optString("loginpwd").equals(user.optString("password", null))) {
				return StubServer.fail(1, "手机号或密码错误");
			}
			return StubServer.ok(login(user));
		});
		s.route("Api/User/QuickLogin", req -> {
			String mobile = req.optString("mobile");
			if (!codeOk(s, mobile, req)) {
				return StubServer.fail(1, "验证码错误");
			}
			s.outbox.remove(mobile);
			JSONObject user = s.users.get(mobile);
			return StubServer.ok(login(user != null ? user : newUser(s, seed, mobile, null)));
		});
		s.route("Api/User/UpdatePwdVerify", req -> {
			String mobile = req.optString("mobile");
			if (!s.users.containsKey(mobile)) {
				return StubServer.fail(2, "该手机号未注册");
			}
			return codeOk(s, mobile, req) ? StubServer.ok(null) : StubServer.fail(1, "验证码错误");
		});
		s.route("Api/User/UpdatePwd", req -> {
			String mobile = req.optString("mobile");
			JSONObject user = s.users.get(mobile);
			if (user == null) {
				return StubServer.fail(2, "该手机号未注册");
			}
			// a quick-login account without a password sets its first one with "setpsd" instead of a code
			boolean firstPwd = "setpsd".equals(req.optString("verifycode")) && "0".equals(user.optString("setpwd"));
			if (!firstPwd && !codeOk(s, mobile, req)) {
				return StubServer.fail(1, "验证码错误");
			}
			String pwd = req.optString("password");
			if (pwd.length() < 6) {
				return StubServer.fail(3, "密码不能少于6位");
			}
			s.outbox.remove(mobile);
			user.put("password", sha1(pwd)).put("setpwd", "1");
			return StubServer.ok(null);
		});
		s.route("Api/User/GetAreaByCode", req -> {
			String code = req.optString("code");
			JSONArray names = seed.getJSONObject("streets").optJSONArray(code);
			JSONArray streets = new JSONArray();
			for (int i = 0; names != null && i < names.length(); i++) {
				streets.put(new JSONObject().put("id", code + String.format("%03d", i + 1)).put("pid", code)
						.put("areaname", names.getString(i)).put("arealevel", "4"));
			}
			return StubServer.ok(streets);
		});
		s.route("Api/Shop/GetShopType", req -> StubServer.ok(seed.getJSONArray("shoptypes")));
		s.route("Api/User/PerfectMember", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			JSONObject data = req.getJSONObject("data");
			if (data.optString("username").isEmpty() || data.optString("shopname").isEmpty()) {
				return StubServer.fail(1, "请填写姓名和店铺名");
			}
			for (String key : PROFILE) {
				user.put(key, data.optString(key));
			}
			user.put("shopcode", data.optString("dptype"));
			return StubServer.ok(null);
		});
		s.route("Api/User/UserDetailsList", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			JSONObject data = new JSONObject();
			for (String key : PROFILE) {
				data.put(key, user.optString(key));
			}
			String street = user.optString("street");
			JSONArray names = street.length() > 6 ? seed.getJSONObject("streets").optJSONArray(street.substring(0, 6)) : null;
			int index = names == null ? -1 : Integer.parseInt(street.substring(6)) - 1;
			data.put("streetname", index >= 0 && index < names.length() ? names.getString(index) : "");
			String shopcode = user.optString("shopcode");
			return StubServer.ok(data.put("shopcode", shopcode).put("dptype", typeName(seed.getJSONArray("shoptypes"), shopcode)));
		});
		s.route("Api/User/SetAvatar", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			String url = req.getJSONObject("data").optString("fileurl");
			if (url.isEmpty()) {
				return StubServer.fail(1, "头像地址为空");
			}
			user.put("avatar", url);
			return StubServer.ok(null);
		});
		s.route("Api/Files/UploadFiles", req -> {
			JSONArray files = req.getJSONArray("files");
			if (files.length() == 0) {
				return StubServer.fail(1, "没有上传文件");
			}
			return StubServer.ok(new JSONObject().put("fileurl", FILE_HOST + files.getString(0)));
		});
		s.route("Api/User/MyGrade", req -> {
			JSONObject user = s.user(req);
			if (user == null) {
				return StubServer.badToken();
			}
			double gold = StubServer.total(user, "gold");
			JSONArray grades = seed.getJSONArray("grades");
			JSONObject mine = grades.getJSONObject(0);
			for (int i = 0; i < grades.length(); i++) {
				if (grades.getJSONObject(i).getDouble("gold") <= gold) {
					mine = grades.getJSONObject(i);
				}
			}
			return StubServer.ok(new JSONObject().put("grade", mine.getInt("grade"))
					.put("gradename", mine.getString("gradename"))
					.put("gold", gold == Math.rint(gold) ? (Object) (long) gold : gold).put("list", grades));
		});
	}

	private static boolean codeOk(StubServer s, String mobile, JSONObject req) {
		String code = s.outbox.get(mobile);
		return code != null && code.equals(req.optString("verifycode"));
	}

	/** A new member as registration or a first quick login makes it; sha1Password is null when it has none yet. */
	private static JSONObject newUser(StubServer s, JSONObject seed, String mobile, String sha1Password) throws JSONException {
		int number = 10001 + s.users.size();
		byte[] im = new byte[6];
		RANDOM.nextBytes(im);
		return s.addUser(mobile, sha1Password).put("username", "").put("avatar", "").put("usercode", "U" + number)
				.put("clubuserid", String.valueOf(number)).put("rosecode", "").put("customer", seed.getString("customer"))
				.put("imaccount", "im" + mobile).put("impwd", hex(im)).put("setpwd", sha1Password == null ? "0" : "1");
	}

	private static JSONObject login(JSONObject user) throws JSONException {
		JSONObject userdata = new JSONObject().put("mobile", user.getString("mobile"));
		for (String key : USERDATA) {
			userdata.put(key, user.optString(key));
		}
		return new JSONObject().put("access_token", user.getString("token")).put("userdata", userdata);
	}

	/** The name of a shop type (a parent or a child) by its code, or "". */
	private static String typeName(JSONArray types, String code) throws JSONException {
		for (int i = 0; i < types.length(); i++) {
			JSONObject type = types.getJSONObject(i);
			if (type.getString("typecode").equals(code)) {
				return type.getString("typename");
			}
			JSONArray children = type.optJSONArray("children");
			String child = children == null ? "" : typeName(children, code);
			if (!child.isEmpty()) {
				return child;
			}
		}
		return "";
	}

	/** Passwords are kept as the SHA-1 hex the app's login sends. */
	static String sha1(String text) {
		try {
			return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
