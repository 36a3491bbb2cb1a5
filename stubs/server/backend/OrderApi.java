package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend paths for orders, payment, after-sales, purchase assistant. Amounts come from the seed catalogue,
 * the seed "promotions" (per-SKU rates, order-level full-minus, free-shipping threshold) and the user's
 * "coupons"; an order starts unpaid ("orderstate"/"statetype" 1). What only the merchant or the payment
 * provider does is a public static method.
 */
public final class OrderApi {
	private static final AtomicInteger SEQ = new AtomicInteger();

	interface UserApi {
		JSONObject handle(JSONObject user, JSONObject req) throws Exception;
	}

	/** A path that needs the token under the given key. */
	private static void route(final StubServer s, String path, final String tokenKey, final UserApi api) {
		s.route(path, req -> {
			JSONObject user = s.user(new JSONObject().put("access_token", req.optString(tokenKey)));
			return user == null ? StubServer.badToken() : api.handle(user, req);
		});
	}

	static void register(final StubServer s) {
		route(s, "Api/Sales/GetSales", "access_token", (user, req) -> {
			JSONArray lines = new JSONArray();
			for (JSONObject d : StubServer.objects(req.getJSONObject("data").getJSONArray("detailsdata"))) {
				lines.put(new JSONObject().put("skucode", d.getString("unifiedcode")).put("productcount", d.getString("singlecount")));
			}
			JSONObject q = quote(s, user, lines, "", false);
			if (q.has("error")) {
				return StubServer.fail(1, q.getString("error"));
			}
			JSONArray coupons = new JSONArray();
			long now = System.currentTimeMillis() / 1000;
			for (JSONObject c : StubServer.objects(StubServer.list(user, "coupons"))) {
				if (!c.optBoolean("used") && c.getLong("endtime") > now && c.getDouble("fullvalue") <= q.getDouble("goods")) {
					coupons.put(new JSONObject().put("detailedcode", c.getString("couponcode")).put("couponvalue", c.getDouble("couponvalue"))
							.put("coupontype", c.optInt("kind")).put("remarks", c.optString("couponname")).put("addtime", c.optLong("addtime"))
							.put("endtime", c.getLong("endtime")).put("selected", false));
				}
			}
			return StubServer.ok(new JSONObject().put("totalfee", q.getDouble("goods")).put("discount", q.getDouble("discount"))
					.put("minus", q.getDouble("minus")).put("discountfee", q.getDouble("discount") + q.getDouble("minus"))
					.put("freeshipping", money(q.getDouble("shipfee"))).put("cashback", 0).put("coupon", "").put("gift", "")
					.put("fixedprice", "").put("hbback", 0).put("saledata", q.getJSONArray("saledata")).put("coupondata", coupons));
		});

		route(s, "Api/User/AddOrder", "access_token", (user, req) -> {
			JSONObject delivery = req.optJSONObject("orderdeliverydata");
			if (delivery == null || delivery.optString("address").isEmpty() || delivery.optString("addresseename").isEmpty()
					|| delivery.optString("addresseephone").isEmpty()) {
				return StubServer.fail(1, "请填写收货地址信息");
			}
			JSONObject favorable = req.optJSONObject("favorabledata");
			JSONObject q = quote(s, user, req.getJSONArray("orderproductdata"), favorable == null ? "" : favorable.optString("usecouponcode"), true);
			if (q.has("error")) {
				return StubServer.fail(q.optInt("code", 1), q.getString("error"));
			}
			JSONArray products = q.getJSONArray("products");
			for (JSONObject line : StubServer.objects(products)) {
				JSONObject sku = StubServer.sku(s.productOfSku(line.getString("skucode")), line.getString("skucode"));
				sku.put("stocknum", sku.getInt("stocknum") - line.getInt("productcount"));
			}
			if (q.has("couponcode")) {
				coupon(user, q.getString("couponcode")).put("used", true);
			}
			JSONArray cart = StubServer.list(user, "cart");
			for (int i = cart.length() - 1; i >= 0; i--) {
				for (JSONObject line : StubServer.objects(products)) {
					if ("0".equals(cart.getJSONObject(i).optString("type")) && cart.getJSONObject(i).optString("skucode").equals(line.getString("skucode"))) {
						cart.remove(i);
						break;
					}
				}
			}
			JSONObject info = new JSONObject();
			JSONObject sent = req.optJSONObject("informationdata");
			for (String k : new String[] {"invoicetype", "companyname", "phonenumber", "accountopening", "bankopening", "taxpayeridentify", "companyaddress", "invoicecharacter"}) {
				info.put(k, sent == null ? "" : sent.optString(k));
			}
			String code = String.format(Locale.ROOT, "%d%03d", System.currentTimeMillis() / 1000, SEQ.incrementAndGet() % 1000);
			JSONObject order = new JSONObject().put("ordercode", code).put("ordertime", String.valueOf(System.currentTimeMillis() / 1000))
					.put("orderstate", "1").put("statetype", "1").put("remark", req.optString("remark"))
					.put("orderdeliverydata", new JSONObject().put("address", delivery.getString("address"))
							.put("addresseename", delivery.getString("addresseename")).put("addresseephone", delivery.getString("addresseephone"))
							.put("postcode", delivery.optString("postcode")))
					.put("orderproductdata", products).put("informationdata", info)
					.put("aggregateamount", money(q.getDouble("goods"))).put("staypaymoney", money(q.getDouble("pay")))
					.put("favorabledata", new JSONObject().put("shipfee", money(q.getDouble("shipfee"))).put("discountfee", money(q.getDouble("discount") + q.getDouble("minus")))
							.put("couponvalue", money(q.getDouble("coupon"))).put("usecouponcode", q.optString("couponcode")))
					.put("logisticcode", "").put("shippercode", "").put("shippername", "").put("trace", new JSONArray());
			StubServer.list(user, "orders").put(order);
			return StubServer.ok(new JSONObject().put("oderCode", code));
		});

		route(s, "Api/User/AllOrder", "access_token", (user, req) -> {
			String type = req.optString("type", "0");
			JSONObject page = req.optJSONObject("pagedata");
			int index = page == null ? 1 : Math.max(1, page.optInt("pageindex", 1));
			int size = page == null || page.optInt("pagesize", 0) <= 0 ? 10 : page.optInt("pagesize");
			JSONArray all = StubServer.list(user, "orders");
			JSONArray data = new JSONArray();
			int skip = (index - 1) * size;
			for (int i = all.length() - 1; i >= 0 && data.length() < size; i--) {
				JSONObject o = all.getJSONObject(i);
				if (("0".equals(type) || type.equals(o.getString("statetype"))) && skip-- <= 0) {
					data.put(o);
				}
			}
			return StubServer.ok(data);
		});

		route(s, "Api/User/CancelOrder", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			if (o == null || !"1".equals(o.getString("orderstate"))) {
				return StubServer.fail(1, "只有待付款的订单可以取消");
			}
			cancel(s, user, o);
			return StubServer.ok(null);
		});

		route(s, "Api/User/DelOrder", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			if (o == null || !o.getString("orderstate").matches("[0159]")) {
				return StubServer.fail(1, "该订单不能删除");
			}
			if ("1".equals(o.getString("orderstate"))) {
				cancel(s, user, o);
			}
			JSONArray orders = StubServer.list(user, "orders");
			for (int i = 0; i < orders.length(); i++) {
				if (orders.getJSONObject(i) == o) {
					orders.remove(i);
				}
			}
			return StubServer.ok(null);
		});

		route(s, "Api/User/orderextend", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			if (o == null || !"2".equals(o.getString("orderstate"))) {
				return StubServer.fail(1, "该订单不在待发货状态");
			}
			if (o.optBoolean("reminded")) {
				return StubServer.fail(64, "已经提醒过发货");
			}
			o.put("reminded", true);
			return StubServer.ok(null);
		});

		route(s, "Api/User/ConfirmReceipt", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			if (o == null || !"3".equals(o.getString("orderstate"))) {
				return StubServer.fail(1, "该订单不在待收货状态");
			}
			state(o, "4", "4");
			trace(o, "已签收，签收人：" + o.getJSONObject("orderdeliverydata").getString("addresseename"));
			return StubServer.ok(null);
		});

		route(s, "Api/User/Estimate", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			String sku = req.optString("skucode");
			if (!sku.isEmpty()) {
				JSONObject line = o == null || !o.getString("orderstate").matches("[45]") ? null : line(o, sku);
				if (line == null || req.optString("text").trim().isEmpty()) {
					return StubServer.fail(1, line == null ? "该商品不能评价" : "请填写评价内容");
				}
				line.put("isevaluate", "1").put("text", req.getString("text").trim()).put("time", System.currentTimeMillis() / 1000);
				return StubServer.ok(null);
			}
			if (o == null || !"4".equals(o.getString("orderstate"))) {
				return StubServer.fail(1, "该订单不在待评价状态");
			}
			JSONObject grade = req.optJSONObject("gradeinfo");
			for (String k : new String[] {"productscore", "servescore", "logisticsscore"}) {
				int score = grade == null ? 0 : grade.optInt(k);
				if (score < 1 || score > 5) {
					return StubServer.fail(1, "请为商品、服务和物流评分");
				}
			}
			o.put("gradeinfo", grade).put("gradetime", System.currentTimeMillis() / 1000);
			for (JSONObject line : StubServer.objects(o.getJSONArray("orderproductdata"))) {
				line.put("isevaluate", "1");
			}
			state(o, "5", "5");
			return StubServer.ok(null);
		});

		s.route("Api/User/LookOrder", req -> {
			String sku = req.optString("skucode");
			JSONArray data = new JSONArray();
			for (JSONObject u : s.users.values()) {
				for (JSONObject o : StubServer.objects(StubServer.list(u, "orders"))) {
					JSONObject line = o.has("gradeinfo") ? line(o, sku) : null;
					if (line != null) {
						data.put(new JSONObject().put("name", u.optString("username", u.getString("mobile"))).put("headportrait", u.optString("avatar"))
								.put("productscore", o.getJSONObject("gradeinfo").getString("productscore")).put("text", line.optString("text"))
								.put("img", new JSONArray()).put("gradereply", "").put("time", line.optLong("time", o.getLong("gradetime"))));
					}
				}
			}
			return StubServer.ok(data);
		});

		route(s, "Api/User/balancepay", "access_token", (user, req) -> {
			JSONObject o = order(user, req.optString("ordercode"));
			if (o == null || !"1".equals(o.getString("orderstate"))) {
				return StubServer.fail(1, "该订单不是待付款订单");
			}
			double amount = o.getDouble("staypaymoney");
			if (StubServer.total(user, "balance") < amount) {
				return StubServer.fail(1, "余额不足，请先充值");
			}
			StubServer.post(user, "balance", -amount, "订单支付 " + o.getString("ordercode"));
			paid(o, "balance");
			return StubServer.ok(null);
		});

		route(s, "Api/PayMent/GetUnionPayTN", "access_token", (user, req) -> {
			JSONObject payment = new JSONObject().put("paid", false);
			if (req.has("ordercode")) {
				JSONObject o = order(user, req.getString("ordercode"));
				if (o == null || !"1".equals(o.getString("orderstate"))) {
					return StubServer.fail(1, "该订单不是待付款订单");
				}
				payment.put("ordercode", o.getString("ordercode"));
			} else if (req.optDouble("amount", 0) > 0) {
				payment.put("amount", Math.round(req.getDouble("amount") * 100) / 100.0);
			} else {
				return StubServer.fail(1, "请输入充值金额");
			}
			String tn = String.format(Locale.ROOT, "%d%06d", System.currentTimeMillis(), SEQ.incrementAndGet() % 1000000);
			StubServer.list(user, "payments").put(payment.put("tn", tn));
			return StubServer.ok(new JSONObject().put("tn", tn));
		});

		s.route("Api/Shop/Logistics", req -> StubServer.ok(s.seed.getJSONArray("logistics")));

		s.route("ExtApi/SeeLogistics/SeeLogistics", req -> {
			JSONObject[] found = find(s, req.optString("ordercode"));
			JSONObject o = found == null ? null : found[1];
			if (o == null || o.getString("logisticcode").isEmpty() || !o.getString("logisticcode").equals(req.optString("logisticcode"))) {
				return new JSONObject().put("Success", false).put("Reason", "暂无物流信息").put("Traces", new JSONArray());
			}
			return new JSONObject().put("Success", true).put("ShipperCode", o.getString("shippercode"))
					.put("LogisticCode", o.getString("logisticcode")).put("Traces", o.getJSONArray("trace"));
		});

		route(s, "Api/User/RefundApply", "access_token", (user, req) -> {
			JSONObject data = req.getJSONObject("data");
			JSONObject o = order(user, data.optString("ordercode"));
			if (o == null || !o.getString("orderstate").matches("[245]")) {
				return StubServer.fail(1, "该订单不能申请售后");
			}
			double price = data.optDouble("price", 0);
			if (!(price > 0) || price > o.getDouble("staypaymoney")) {
				return StubServer.fail(1, "退款金额不正确");
			}
			if (!data.optString("type").matches("[012]") || data.optString("cause").isEmpty()) {
				return StubServer.fail(1, "请选择退款原因和类型");
			}
			JSONObject refund = new JSONObject().put("applycode", "T" + o.getString("ordercode")).put("type", data.getString("type"))
					.put("cause", data.getString("cause")).put("price", money(price)).put("isexamine", "0")
					.put("RefundFlowLook", new JSONArray());
			o.put("refund", refund);
			state(o, "6", "5");
			flow(refund, "已提交退款申请（" + data.getString("cause") + "），退款金额" + money(price) + "元，等待商家审核");
			return StubServer.ok(null).put("msg", "申请已提交");
		});

		route(s, "Api/User/RefundFlowLook", "access_token", (user, req) -> {
			JSONObject o = order(user, req.getJSONObject("data").optString("ordercode"));
			if (o == null || !o.has("refund")) {
				return StubServer.fail(1, "没有售后申请");
			}
			return StubServer.ok(o.getJSONObject("refund"));
		});

		route(s, "Api/User/Setwaybill", "access_token", (user, req) -> {
			for (JSONObject o : StubServer.objects(StubServer.list(user, "orders"))) {
				JSONObject refund = o.optJSONObject("refund");
				if (refund != null && refund.getString("applycode").equals(req.optString("ordercode"))) {
					if (!"2".equals(refund.getString("isexamine"))) {
						return StubServer.fail(1, "当前不需要寄回商品");
					}
					if (req.optString("waybill").isEmpty() || req.optString("logistics_name").isEmpty()) {
						return StubServer.fail(1, "请填写物流公司和运单号");
					}
					refund.put("isexamine", "3").put("logistics_name", req.getString("logistics_name")).put("waybill", req.getString("waybill"));
					state(o, "8", "5");
					flow(refund, "买家已寄回商品：" + req.getString("logistics_name") + " " + req.getString("waybill"));
					return StubServer.ok(null).put("msg", "提交成功");
				}
			}
			return StubServer.fail(1, "没有该售后申请");
		});

		route(s, "Api/MaterialsRemind/Materials", "AccessToken", (user, req) -> {
			JSONArray data = new JSONArray();
			for (String sku : bought(user).keySet()) {
				JSONObject p = s.productOfSku(sku);
				data.put(new JSONObject().put("orderproductcode", sku).put("productsku", sku)
						.put("productname", p.getString("productname")).put("productimage", p.getString("imgurl")));
			}
			return StubServer.ok(data);
		});

		route(s, "Api/MaterialsRemind/InsertMaterials", "AccessToken", (user, req) -> {
			JSONArray data = req.optJSONArray("data");
			java.util.Map<String, Integer> bought = bought(user);
			if (data == null || data.length() == 0) {
				return StubServer.fail(1, "请选择商品");
			}
			for (JSONObject d : StubServer.objects(data)) {
				if (!bought.containsKey(d.optString("procudcode")) || d.optInt("consumption") <= 0) {
					return StubServer.fail(1, "用量不正确");
				}
			}
			JSONObject materials = user.optJSONObject("materials") == null ? new JSONObject() : user.getJSONObject("materials");
			for (JSONObject d : StubServer.objects(data)) {
				materials.put(d.getString("procudcode"), new JSONObject().put("consumption", d.getInt("consumption"))
						.put("unit", d.optInt("extend1")).put("since", System.currentTimeMillis() / 1000));
			}
			user.put("materials", materials);
			return StubServer.ok(null);
		});

		route(s, "Api/MaterialsRemind/SelectMaterIals", "AccessToken", (user, req) -> {
			JSONArray data = new JSONArray();
			JSONObject materials = user.optJSONObject("materials");
			java.util.Map<String, Integer> bought = bought(user);
			for (java.util.Iterator<String> it = materials == null ? null : materials.keys(); it != null && it.hasNext();) {
				String sku = it.next();
				JSONObject m = materials.getJSONObject(sku);
				long days = (System.currentTimeMillis() / 1000 - m.getLong("since")) / 86400;
				long used = m.getInt("consumption") * (m.getInt("unit") == 1 ? days / 7 : days);
				int count = bought.containsKey(sku) ? bought.get(sku) : 0;
				if (count > 0) {
					data.put(new JSONObject().put("proudtname", s.productOfSku(sku).getString("productname")).put("numcount", count)
							.put("surpluscount", (int) Math.max(0, count - used)));
				}
			}
			return StubServer.ok(data);
		});
	}

	/** The merchant ships a paid order with a carrier (logistics_code of the seed) and a waybill. */
	public static void ship(StubServer s, String ordercode, String shippercode, String waybill) throws JSONException {
		JSONObject o = find(s, ordercode)[1];
		if (!"2".equals(o.getString("orderstate"))) {
			throw new IllegalStateException("order " + ordercode + " is not waiting for shipping");
		}
		for (JSONObject c : StubServer.objects(s.seed.getJSONArray("logistics"))) {
			if (c.getString("logistics_code").equals(shippercode)) {
				o.put("shippercode", shippercode).put("shippername", c.getString("logistics_name")).put("logisticcode", waybill);
				state(o, "3", "3");
				trace(o, c.getString("logistics_name") + "已揽收，运单号" + waybill);
				return;
			}
		}
		throw new IllegalArgumentException("no carrier " + shippercode);
	}

	/** The merchant approves a refund: a return (type 0) then waits for the buyer's waybill. */
	public static void approveRefund(StubServer s, String ordercode) throws JSONException {
		JSONObject o = find(s, ordercode)[1];
		JSONObject refund = o.getJSONObject("refund");
		if (!"0".equals(refund.getString("isexamine"))) {
			throw new IllegalStateException("refund of " + ordercode + " is not waiting for review");
		}
		boolean goods = "0".equals(refund.getString("type"));
		refund.put("isexamine", goods ? "2" : "1");
		state(o, "7", "5");
		flow(refund, goods ? "商家已同意退货，请寄回商品并填写运单号" : "商家已同意退款，正在处理");
	}

	/** The merchant finishes an approved refund (for a return, once the goods were sent back). */
	public static void finishRefund(StubServer s, String ordercode) throws JSONException {
		JSONObject[] found = find(s, ordercode);
		JSONObject o = found[1];
		JSONObject refund = o.getJSONObject("refund");
		if (!refund.getString("isexamine").matches("[13]")) {
			throw new IllegalStateException("refund of " + ordercode + " cannot be finished now");
		}
		refund.put("isexamine", "5");
		state(o, "9", "5");
		flow(refund, "退款完成，退款金额" + refund.getString("price") + "元");
		if ("balance".equals(o.optString("payway"))) {
			StubServer.post(found[0], "balance", refund.getDouble("price"), "退款 " + ordercode);
		}
	}

	/** The payment provider's notice that a UnionPay tn was paid: the order is paid, or a top-up goes to the balance. */
	public static void billingPaid(StubServer s, String tn) throws JSONException {
		for (JSONObject u : s.users.values()) {
			for (JSONObject p : StubServer.objects(StubServer.list(u, "payments"))) {
				if (p.getString("tn").equals(tn) && !p.getBoolean("paid")) {
					p.put("paid", true);
					if (p.has("ordercode")) {
						JSONObject o = order(u, p.getString("ordercode"));
						if (o != null && "1".equals(o.getString("orderstate"))) {
							paid(o, "unionpay");
						}
					} else {
						StubServer.post(u, "balance", p.getDouble("amount"), "银联充值");
					}
				}
			}
		}
	}

	/**
	 * Prices lines ({skucode, productcount}) from the seed and the promotion rules, with an optional coupon
	 * code (stock checked when asked): goods, discount (per-SKU rates), minus (order level), shipfee, coupon, pay, saledata and the
	 * order's product lines; "error" (and "code" -1 for stock) when it cannot be bought.
	 */
	static JSONObject quote(StubServer s, JSONObject user, JSONArray lines, String couponcode, boolean stock) throws JSONException {
		JSONObject promotions = s.seed.getJSONObject("promotions");
		JSONArray rules = promotions.getJSONArray("rules");
		JSONArray saledata = new JSONArray();
		JSONArray products = new JSONArray();
		double goods = 0, discount = 0, shipping = 0;
		for (JSONObject line : StubServer.objects(lines)) {
			String skucode = line.optString("skucode");
			JSONObject p = s.productOfSku(skucode);
			int count = line.optInt("productcount");
			if (p == null || count <= 0) {
				return new JSONObject().put("error", "商品不存在");
			}
			JSONObject sku = StubServer.sku(p, skucode);
			if (stock && count > sku.getInt("stocknum")) {
				return new JSONObject().put("error", p.getString("productname") + "库存不足").put("code", -1);
			}
			double price = sku.getDouble("price");
			double off = 0;
			for (JSONObject r : StubServer.objects(rules)) {
				if (skucode.equals(r.optString("skucode"))) {
					off += round(price * count * (1 - r.getDouble("rate")));
				}
			}
			goods += price * count;
			discount += off;
			shipping = Math.max(shipping, p.getDouble("expressmoney"));
			saledata.put(new JSONObject().put("unifiedcode", skucode).put("discount", off).put("minus", 0).put("cashback", 0)
					.put("coupon", "").put("gift", "").put("fixedprice", "").put("hbback", 0).put("freeshipping", p.getString("expressmoney")));
			products.put(new JSONObject().put("skucode", skucode).put("productcode", p.getString("pcode")).put("productname", p.getString("productname"))
					.put("productimg", p.getString("imgurl")).put("productprice", money(price)).put("productcount", count)
					.put("producttype", "0").put("isevaluate", "0"));
		}
		goods = round(goods);
		double minus = 0;
		for (JSONObject r : StubServer.objects(rules)) {
			if (r.has("full") && goods - discount >= r.getDouble("full")) {
				minus = Math.max(minus, r.getDouble("minus"));
			}
		}
		double shipfee = goods >= promotions.getDouble("freeshipping") ? 0 : shipping;
		JSONObject q = new JSONObject();
		double couponvalue = 0;
		if (couponcode != null && !couponcode.isEmpty()) {
			JSONObject c = coupon(user, couponcode);
			if (c == null || c.optBoolean("used") || c.getLong("endtime") <= System.currentTimeMillis() / 1000 || c.getDouble("fullvalue") > goods) {
				return q.put("error", "优惠券不可用");
			}
			couponvalue = c.getDouble("couponvalue");
			q.put("couponcode", couponcode);
		}
		double pay = round(Math.max(0, goods - discount - minus - couponvalue) + shipfee);
		return q.put("goods", goods).put("discount", round(discount)).put("minus", minus).put("shipfee", shipfee).put("coupon", couponvalue)
				.put("pay", pay).put("saledata", saledata).put("products", products);
	}

	private static JSONObject coupon(JSONObject user, String code) throws JSONException {
		for (JSONObject c : StubServer.objects(StubServer.list(user, "coupons"))) {
			if (c.getString("couponcode").equals(code)) {
				return c;
			}
		}
		return null;
	}

	private static JSONObject order(JSONObject user, String ordercode) throws JSONException {
		for (JSONObject o : StubServer.objects(StubServer.list(user, "orders"))) {
			if (o.getString("ordercode").equals(ordercode)) {
				return o;
			}
		}
		return null;
	}

	/** {user, order} for an order code, or null. */
	private static JSONObject[] find(StubServer s, String ordercode) throws JSONException {
		for (JSONObject u : s.users.values()) {
			JSONObject o = order(u, ordercode);
			if (o != null) {
				return new JSONObject[] {u, o};
			}
		}
		return null;
	}

	private static JSONObject line(JSONObject order, String skucode) throws JSONException {
		for (JSONObject line : StubServer.objects(order.getJSONArray("orderproductdata"))) {
			if (line.getString("skucode").equals(skucode)) {
				return line;
			}
		}
		return null;
	}

	/** Counts bought per SKU over the user's paid orders that were not refunded. */
	private static java.util.Map<String, Integer> bought(JSONObject user) throws JSONException {
		java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
		for (JSONObject o : StubServer.objects(StubServer.list(user, "orders"))) {
			if (o.has("paytime") && !"9".equals(o.getString("orderstate"))) {
				for (JSONObject line : StubServer.objects(o.getJSONArray("orderproductdata"))) {
					Integer c = counts.get(line.getString("skucode"));
					counts.put(line.getString("skucode"), (c == null ? 0 : c) + line.getInt("productcount"));
				}
			}
		}
		return counts;
	}

	/** An unpaid order is cancelled: stock and coupon come back. */
	private static void cancel(StubServer s, JSONObject user, JSONObject o) throws JSONException {
		for (JSONObject line : StubServer.objects(o.getJSONArray("orderproductdata"))) {
			JSONObject sku = StubServer.sku(s.productOfSku(line.getString("skucode")), line.getString("skucode"));
			sku.put("stocknum", sku.getInt("stocknum") + line.getInt("productcount"));
		}
		String code = o.getJSONObject("favorabledata").optString("usecouponcode");
		if (!code.isEmpty()) {
			coupon(user, code).put("used", false);
		}
		state(o, "0", "0");
	}

	private static void paid(JSONObject o, String way) throws JSONException {
		o.put("paytime", System.currentTimeMillis() / 1000).put("payway", way);
		state(o, "2", "2");
	}

	private static void state(JSONObject o, String orderstate, String statetype) throws JSONException {
		o.put("orderstate", orderstate).put("statetype", statetype);
	}

	private static void trace(JSONObject o, String station) throws JSONException {
		JSONArray old = o.getJSONArray("trace");
		JSONArray trace = new JSONArray().put(new JSONObject().put("AcceptStation", station)
				.put("AcceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
		for (int i = 0; i < old.length(); i++) {
			trace.put(old.get(i));
		}
		o.put("trace", trace);
	}

	private static void flow(JSONObject refund, String state) throws JSONException {
		refund.getJSONArray("RefundFlowLook").put(new JSONObject().put("operationstate", state)
				.put("operationtime", String.valueOf(System.currentTimeMillis() / 1000)));
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
}
