package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Backend paths for the wallet: balance records and withdrawal, coins and their exchange to points,
 * points, coupons, display points with phone top-up and display-store photos. Ledger accounts:
 * balance, commission, display, gold (coins), integral (points).
 */
public final class WalletApi {
	private static final Random RANDOM = new Random();

	/** The merchant grants a coupon: fullvalue is the minimum order (0 makes it a cash coupon); days may be negative. */
	public static JSONObject grantCoupon(StubServer s, String mobile, double value, double fullvalue, int days)
			throws JSONException {
		long now = System.currentTimeMillis() / 1000;
		int kind = fullvalue > 0 ? 0 : 1;
		JSONObject coupon = new JSONObject().put("couponcode", "CP" + UUID.randomUUID().toString().substring(0, 8))
				.put("couponname", fmt(value) + "元" + (kind == 0 ? "优惠券" : "现金券")).put("couponvalue", value)
				.put("fullvalue", fullvalue).put("endtime", now + days * 86400L).put("used", false).put("kind", kind)
				.put("addtime", now);
		StubServer.list(s.users.get(mobile), "coupons").put(coupon);
		return coupon;
	}

	/** Distribution earnings: recorded as commission and paid into the balance that a withdrawal draws on. */
	public static JSONObject payCommission(JSONObject user, double amount, String title) throws JSONException {
		StubServer.post(user, "balance", amount, title);
		return StubServer.post(user, "commission", amount, title);
	}

	static void register(final StubServer s) {
		// balancetype: none all, 2 income, 1 spending of the balance; 3 commission (its money: the balance it was paid into);
		// 6 all, 4 income, 5 spending of display points
		s.route("Api/PresentApplication/BalanceDetails", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				int type = req.optInt("balancetype", 0);
				String account = type == 3 ? "commission" : type >= 4 ? "display" : "balance";
				int direction = type == 2 || type == 4 ? 1 : type == 1 || type == 5 ? -1 : 0;
				JSONArray data = new JSONArray();
				for (JSONObject e : page(entries(user, account, direction), req.optInt("pageindex", 1), req.optInt("pagesize", 10))) {
					double amount = e.getDouble("amount");
					data.put(new JSONObject().put("rmbtime", e.getLong("time")).put("details", e.getString("title"))
							.put("balancemoney", Math.abs(amount)).put("balancetype", amount > 0 ? 2 : -1)
							.put("Transactionmoney", e.optString("transactionmoney")).put("iphone", e.optString("iphone")));
				}
				return StubServer.ok(data).put("money", StubServer.total(user, type == 3 ? "balance" : account));
			}
		});
		s.route("Api/PresentApplication/PresentSendVerifyCode", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				String mobile = user.getString("mobile");
				s.outbox.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
				return StubServer.ok(null).put("msg", "验证码已发送至" + mobile);
			}
		});
		s.route("Api/PresentApplication/Present", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				String mobile = user.getString("mobile");
				double amount = number(req.optString("applymoney"));
				if (!req.optString("verifycode").equals(s.outbox.get(mobile))) {
					return StubServer.fail(1, "验证码错误");
				}
				if (req.optString("accountholder").isEmpty() || req.optString("accounts").isEmpty()
						|| !req.optString("idcode").matches("\\d{17}[\\dXx]")) {
					return StubServer.fail(1, "提现信息有误");
				}
				if (amount <= 0) {
					return StubServer.fail(1, "提现金额有误");
				}
				if (amount > StubServer.total(user, "balance")) {
					return StubServer.fail(1, "余额不足");
				}
				s.outbox.remove(mobile);
				StubServer.list(user, "presents").put(new JSONObject().put("accountholder", req.getString("accountholder"))
						.put("accounts", req.getString("accounts")).put("idcode", req.getString("idcode"))
						.put("applymoney", amount).put("time", System.currentTimeMillis() / 1000).put("status", "0"));
				StubServer.post(user, "balance", -amount, "提现申请");
				return StubServer.ok(null);
			}
		});
		s.route("Api/PresentApplication/Getcharge", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				return StubServer.ok(new JSONObject().put("withdraw", fmt(StubServer.total(user, "display"))));
			}
		});
		s.route("Api/PresentApplication/Phonecharge", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				String phone = req.optString("phone");
				double price = number(req.optString("price"));
				if (!phone.matches("1\\d{10}")) {
					return StubServer.fail(1, "手机号码有误");
				}
				if (price <= 0) {
					return StubServer.fail(1, "充值金额有误");
				}
				if (price > StubServer.total(user, "display")) {
					return StubServer.fail(1, "展示点不足");
				}
				StubServer.post(user, "display", -price, "话费充值 " + phone);
				return StubServer.ok(null);
			}
		});
		s.route("Api/Asset/ApplyImagestore", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				JSONArray images = req.optJSONArray("images");
				if (images == null || images.length() == 0) {
					return StubServer.fail(1, "请上传图片");
				}
				for (int i = 0; i < images.length(); i++) {
					if (!s.files.containsKey(images.getString(i).replaceFirst("^\\w+://[^/]+/", ""))) {
						return StubServer.fail(1, "图片不存在");
					}
				}
				StubServer.list(user, "imagestores").put(new JSONObject().put("images", images)
						.put("time", System.currentTimeMillis() / 1000).put("status", "0"));
				return StubServer.ok(null);
			}
		});
		// coins: usetype 2 income, 1 spending; hbchange coins buy one point
		s.route("Api/Asset/HbdetailRead", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				int usetype = req.optInt("usetype", 0);
				JSONArray content = new JSONArray();
				for (JSONObject e : page(entries(user, "gold", usetype == 2 ? 1 : usetype == 1 ? -1 : 0),
						req.optInt("pageindex", 1), req.optInt("pagesize", 10))) {
					int type = e.getDouble("amount") > 0 ? 2 : 1;
					content.put(new JSONObject().put("usetime", e.getLong("time")).put("details", e.getString("title"))
							.put("hbuse", e.getDouble("amount")).put("httype", type).put("usetype", type));
				}
				return StubServer.ok(new JSONObject().put("hbchange", String.valueOf(rate(s)))
						.put("hbcount", String.valueOf((long) StubServer.total(user, "gold"))).put("content", content));
			}
		});
		s.route("Api/Asset/hbtsee", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				int n = req.optInt("integralnumber");
				String refused = refuse(s, user, n);
				return refused != null ? StubServer.fail(1, refused) : StubServer.ok(null).put("integralnumber", n);
			}
		});
		s.route("Api/Asset/hbexchange", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				int n = req.optInt("integralnumber");
				String refused = refuse(s, user, n);
				if (refused != null) {
					return StubServer.fail(1, refused);
				}
				StubServer.post(user, "gold", -n * rate(s), "兑换" + n + "积分");
				StubServer.post(user, "integral", n, "金币兑换");
				return StubServer.ok(null);
			}
		});
		s.route("Api/Asset/hbrule", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONArray rules = new JSONArray().put("每" + rate(s) + "个金币可兑换1个积分");
				JSONArray more = s.seed.getJSONObject("wallet").getJSONArray("hbrules");
				for (int i = 0; i < more.length(); i++) {
					rules.put(more.getString(i));
				}
				return StubServer.ok(rules);
			}
		});
		// points: type "0" all, "1" income, "2" spending
		s.route("Api/User/IntegralDetailed", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				int type = req.optInt("type", 0);
				JSONObject pagedata = req.optJSONObject("pagedata");
				JSONArray detailed = new JSONArray();
				for (JSONObject e : page(entries(user, "integral", type == 1 ? 1 : type == 2 ? -1 : 0),
						pagedata == null ? 1 : pagedata.optInt("pageindex", 1), pagedata == null ? 10 : pagedata.optInt("pagesize", 10))) {
					double amount = e.getDouble("amount");
					detailed.put(new JSONObject().put("time", String.valueOf(e.getLong("time"))).put("guidelines", e.getString("title"))
							.put("number", fmt(amount)).put("integraltype", amount > 0 ? "1" : "2"));
				}
				double today = 0;
				for (JSONObject e : entries(user, "gold", 1)) {
					if (e.getLong("time") >= startOfToday()) {
						today += e.getDouble("amount");
					}
				}
				return StubServer.ok(new JSONObject().put("gold", fmt(StubServer.total(user, "gold"))).put("newgold", fmt(today))
						.put("newintegral", fmt(StubServer.total(user, "integral"))).put("detaileddata", detailed));
			}
		});
		// coupons: mycoutype none all unused, "0" valid discount coupons, "1" valid cash coupons, "2" expired; statu 1 is expired
		s.route("Api/User/QueryCoupon", new StubServer.Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = s.user(req);
				if (user == null) {
					return StubServer.badToken();
				}
				String kind = req.optString("mycoutype");
				long now = System.currentTimeMillis() / 1000;
				JSONArray data = new JSONArray();
				for (JSONObject c : StubServer.objects(StubServer.list(user, "coupons"))) {
					boolean expired = c.getLong("endtime") < now;
					if (c.getBoolean("used") || kind.equals("2") && !expired
							|| (kind.equals("0") || kind.equals("1")) && (expired || !kind.equals(String.valueOf(c.getInt("kind"))))) {
						continue;
					}
					double full = c.getDouble("fullvalue");
					data.put(new JSONObject().put("detailedcode", c.getString("couponcode")).put("addtime", c.optLong("addtime"))
							.put("coupontype", c.getInt("kind")).put("couponvalue", c.getDouble("couponvalue"))
							.put("endtime", c.getLong("endtime")).put("statu", expired ? 1 : 0)
							.put("remarks", full > 0 ? "满" + fmt(full) + "元可用" : "无门槛使用"));
				}
				return StubServer.ok(data);
			}
		});
	}

	/** Why n points cannot be bought with the user's coins, or null. */
	private static String refuse(StubServer s, JSONObject user, int n) throws JSONException {
		if (n <= 0) {
			return "请输入兑换数量";
		}
		return n * rate(s) > StubServer.total(user, "gold") ? "金币不足" : null;
	}

	private static int rate(StubServer s) throws JSONException {
		return s.seed.getJSONObject("wallet").getInt("hbchange");
	}

	/** A user's entries of one account, newest first; direction 1 income only, -1 spending only, 0 all. */
	private static List<JSONObject> entries(JSONObject user, String account, int direction) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject e : StubServer.objects(StubServer.list(user, "ledger"))) {
			if (e.getString("account").equals(account) && direction * e.getDouble("amount") >= 0) {
				list.add(e);
			}
		}
		Collections.reverse(list);
		return list;
	}

	private static List<JSONObject> page(List<JSONObject> list, int index, int size) {
		int from = Math.max(0, (index - 1) * size);
		return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
	}

	private static long startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String fmt(double value) {
		return new DecimalFormat("0.##").format(value);
	}
}
