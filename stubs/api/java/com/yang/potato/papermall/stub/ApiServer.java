/*
 * Stands in for the PaperMall shop's server (its api/... endpoints), which can't be had here.
 * A test-only double kept in memory and seeded from papermall-seed.json: NOT the real back end.
 */
package com.yang.potato.papermall.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

	private static final String[] STATUS = {"", "待付款", "已付款", "生产中", "配送中", "已收货", "已取消"};
	private static final String[] PAY = {"", "微信支付", "支付宝支付", "余额支付"};
	private static final String LISTS = ",Group_buy/lists,Market/lists,News/lists,Paving/lists,Carton/lists,Mall/lists,Group_buy/norm,"
			+ "Cart_group/box,Cart_group/pressure_line,Cart_group/landscape,Cart_group/portrait,Shoping_address/get_province,"
			+ "User_apply/get_province,Message/index,Shoping_address/index,User/bank,User_order/index,Offer/lists,Cart/index,";
	private static final String INFO_KEYS = "img,title,norm,now_price,colour,size,colour_size,number,box,pressure_line,even,length,width,height,"
			+ "landscape,portrait,landscape_formula,portrait_formula,total_length,total_width,few,piece,area,company,company_mobile";
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");
	private static final Random RND = new Random();

	private static String base, failing;
	private static JSONObject seed;
	private static long started;
	private static int seq = 1000;
	private static final Map<String, JSONObject> users = new LinkedHashMap<>(), products = new LinkedHashMap<>();
	private static final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>(), sent = new HashMap<>();
	private static final Map<String, byte[]> uploads = new HashMap<>();
	private static final Set<String> likes = new HashSet<>();
	private static final List<JSONObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), lines = new ArrayList<>(),
			orders = new ArrayList<>(), awards = new ArrayList<>(), withdraws = new ArrayList<>(), recharges = new ArrayList<>(),
			applies = new ArrayList<>(), messages = new ArrayList<>(), invites = new ArrayList<>(), comments = new ArrayList<>();

	private static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** Starts the stand-in once per class loader; sets System property papermall.api and returns its base URL. */
	public static synchronized String start() {
		if (base != null) return base;
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			started = System.currentTimeMillis();
			seed = JSON.parseObject(new String(readAll(ApiServer.class.getResourceAsStream("/papermall-seed.json")), UTF_8).replace("$BASE/", base));
			for (Object x : seed.getJSONArray("products")) {
				JSONObject pr = (JSONObject) x;
				String id = pr.getString("product_id");
				pr.put("img", base + "img/p" + id + ".png");
				JSONArray images = new JSONArray();
				images.add(pr.get("img"));
				images.add(base + "img/p" + id + "b.png");
				pr.put("images", images);
				products.put(id, pr);
			}
			for (String k : new String[]{"boxes", "pressure_lines"})
				for (Object x : seed.getJSONArray(k)) {
					((JSONObject) x).putIfAbsent("box_id", 0);
					((JSONObject) x).putIfAbsent("pressure_line_id", 0);
				}
			for (String k : new String[]{"landscapes", "portraits"}) {
				JSONArray a = new JSONArray();
				for (Object v : seed.getJSONArray(k)) a.add(o("value", v, "name", v, "box_id", 0, "pressure_line_id", 0));
				seed.put(k, a);
			}
			for (Object x : seed.getJSONArray("banks")) ((JSONObject) x).put("id", ((JSONObject) x).get("bank_id"));
			for (Object pv : seed.getJSONArray("regions")) {
				JSONObject p = (JSONObject) pv;
				p.put("id", p.get("province_id"));
				for (Object cv : p.getJSONArray("city")) {
					((JSONObject) cv).put("id", ((JSONObject) cv).get("city_id"));
					for (Object av : ((JSONObject) cv).getJSONArray("area")) ((JSONObject) av).put("id", ((JSONObject) av).get("area_id"));
				}
			}
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "papermall-api");
				t.setDaemon(true);
				return t;
			}));
			server.createContext("/", ApiServer::handle);
			server.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("papermall.api", base);
		System.out.println("[papermall-api] stand-in server at " + base);
		return base;
	}

	/** Test-only: adds money to a registered user's balance (no endpoint ever does). */
	public static synchronized void credit(String mobile, String money) {
		JSONObject u = users.get(mobile);
		if (u == null) throw new IllegalArgumentException("no user " + mobile);
		BigDecimal m = amount(money, "金额");
		u.put("money", m2(dec(u.get("money")).add(m)));
		award(u, "+", m, "入账", "测试入账");
	}

	/** The last SMS code sent to a mobile (also printed to System.out). */
	public static synchronized String smsCode(String mobile) {
		return sent.get(mobile);
	}

	/** Test-only: the seller ships a paid order (配送中); no endpoint does. */
	public static synchronized void ship(String orderId) {
		for (JSONObject o : orders)
			if (o.getString("order_id").equals(orderId) && o.getIntValue("status_code") == 2) {
				o.put("status_code", 4);
				return;
			}
		throw new IllegalArgumentException("no paid order " + orderId);
	}

	/** Test-only: answers HTTP 500 to one endpoint (e.g. "Group_buy/info") until called with null, as a failing server would. */
	public static synchronized void fail(String key) {
		failing = key;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
			byte[] out;
			int status = 200;
			synchronized (ApiServer.class) {
				if (path.startsWith("/img/")) {
					out = PNG;
					type = "image/png";
				} else if (path.startsWith("/uploads/")) {
					out = uploads.get(path.substring(9));
					type = path.matches(".*\\.(png|gif)$") ? "image/" + path.substring(path.length() - 3) : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream";
					if (out == null) {
						status = 404;
						out = new byte[0];
					}
				} else if (path.replaceFirst("^/(api/)?", "").equals(failing)) {
					status = 500;
					out = new byte[0];
				} else {
					Map<String, String> p = new HashMap<>();
					byte[] body = readAll(ex.getRequestBody());
					String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), key = path.replaceFirst("^/(api/)?", "");
					JSONObject r;
					try {
						form(ex.getRequestURI().getRawQuery(), p);
						if (ct.startsWith("multipart/")) multipart(body, ct, p);
						else form(new String(body, UTF_8), p);
						r = route(key, p);
					} catch (Fail f) {
						r = resp(f.code, f.getMessage(), empty(key));
					} catch (RuntimeException e) {
						e.printStackTrace();
						r = resp(500, "服务器错误：" + e, empty(key));
					}
					out = JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		} finally {
			ex.close();
		}
	}

	private static JSONObject route(String k, Map<String, String> p) {
		switch (k) {
			case "Index/index": return index(p);
			case "Cart_group/box": return ok(seed.get("boxes"));
			case "Cart_group/pressure_line": return ok(seed.get("pressure_lines"));
			case "Cart_group/landscape": return ok(seed.get("landscapes"));
			case "Cart_group/portrait": return ok(seed.get("portraits"));
			case "Shoping_address/get_province":
			case "User_apply/get_province": return ok(seed.get("regions"));
			case "Group_buy/lists": return list(p, "group_buy");
			case "Market/lists": return list(p, "market");
			case "Paving/lists": return list(p, "paving");
			case "Carton/lists": return list(p, "carton");
			case "Mall/lists": return list(p, "mall");
			case "Group_buy/info": return detail(p);
			case "Group_buy/norm": return ok(seed.get("norms"));
			case "News/lists": return newsList();
			case "News/info": return newsInfo(p);
			case "News/like": return likeNews(p);
			case "News/comment": return comment(p);
			case "Login/send_sms": return sendSms(p);
			case "Login/register": return register(p);
			case "Login/login": return login(p);
			case "Login/forget": return forget(p);
			case "User/pass_edit": return passEdit(p);
			case "Upload/index": return upload(p);
			case "User/index": return mine(p, false);
			case "User/info": return mine(p, true);
			case "User/edit": return editUser(p);
			case "Message/index": return messageList(p);
			case "Message/info": return messageInfo(p);
			case "Shoping_address/add": return saveAddress(p, false);
			case "Shoping_address/edit": return saveAddress(p, true);
			case "Shoping_address/index": return addressList(p);
			case "Shoping_address/edit_info": return ok(addrOut(address(user(p), p(p, "shoping_address_id", "id"))));
			case "Shoping_address/del": return delAddress(p);
			case "User/customer": return customer();
			case "User/update": return ok(seed.get("update"));
			case "User/bank": return ok(seed.get("banks"));
			case "User/card_add": return addCard(p);
			case "User/card_info": return cardInfo(p, "未绑定银行卡");
			case "Article/index": return article(p);
			case "Offer/lists": return ok(seed.get("offers"));
			case "Offer/info": return offer(p);
			case "Cart/select": return ok(skuInfo(product(p(p, "product_id")), "sku_List"));
			case "Cart/add": return addCart(p);
			case "Cart_group/add": return addGroupCart(p);
			case "Cart/index": return cartList(p);
			case "Cart/edit_info": return cartEditInfo(p);
			case "Cart_group/edit_info": return groupEditInfo(p);
			case "Cart/edit": return editCart(p, "2");
			case "Cart_group/edit": return editCart(p, "1");
			case "Cart/delete": return deleteCart(p, "2");
			case "Cart_group/delete": return deleteCart(p, "1");
			case "Buy/to_order": return toOrder(p, spec(product(p(p, "product_id")), p(p, "colour_size"), p(p, "number")));
			case "Buy_group/to_order": return toOrder(p, carton(product(p(p, "product_id")), p));
			case "Buy_cart/to_order": return toOrder(p, null);
			case "Buy/add": return buy(p, spec(product(p(p, "product_id")), p(p, "colour_size"), p(p, "number")));
			case "Buy_group/add": return buy(p, carton(product(p(p, "product_id")), p));
			case "Buy_cart/add": return buy(p, null);
			case "User_order/index": return orderList(p);
			case "User_order/cancel": return cancel(p);
			case "User_order/to_pay": return toPay(p);
			case "User_order/to_sure": return confirm(p);
			case "User_order/info": return orderInfo(p);
			case "User_apply/add": return apply(p);
			case "User_apply/info": return applyInfo(p);
			case "User_account/index": return ok(o("money", user(p).get("money")));
			case "User_account/to_account": return cardInfo(p, "请先绑定银行卡");
			case "User_account/withdrwalt": return withdraw(p);
			case "User_account/award": return awardList(p);
			case "User_account/info": return awardInfo(p);
			case "User_account/recharge": return recharge(p);
			case "User_invite/index": return inviteInfo(p);
			default: throw new Fail(404, "接口不存在：" + k);
		}
	}

	// ---- catalog ----

	private static JSONObject index(Map<String, String> p) {
		JSONArray rec = new JSONArray(), hot = new JSONArray();
		for (JSONObject x : products.values()) {
			if (x.getIntValue("recommend") == 1) rec.add(item(x, p));
			if (x.getIntValue("hot") == 1) hot.add(item(x, p));
		}
		return ok(o("banner_list", seed.get("banners"), "announcement_list", seed.get("notices"), "ads_list", seed.get("ads"),
				"recommend_product_list", rec, "hot_product_list", hot));
	}

	private static JSONObject list(Map<String, String> p, String kind) {
		String kw = p(p, "keyword"), norm = p(p, "norm");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : products.values())
			if (x.getString("kind").equals(kind) && (norm.isEmpty() || norm.equals("全部") || norm.equals(x.getString("norm")))
					&& (x.getString("title") + x.getString("norm") + x.getString("company")).contains(kw)) l.add(x);
		String by = p(p, "now_price").matches("[12]") ? "now_price" : p(p, "distance").matches("[12]") ? "distance" : null;
		if (by != null) {
			Comparator<JSONObject> c = by.equals("now_price") ? Comparator.comparing(x -> dec(x.get("now_price"))) : Comparator.comparingDouble(x -> km(x, p));
			l.sort(p(p, by).equals("2") ? c.reversed() : c);
		}
		JSONArray a = new JSONArray();
		for (JSONObject x : l) a.add(item(x, p));
		return ok(a);
	}

	private static JSONObject item(JSONObject x, Map<String, String> p) {
		JSONObject o = o("product_id", x.get("product_id"), "img", x.get("img"), "title", x.get("title"), "norm", x.get("norm"),
				"label", x.get("label"), "company", x.get("company"), "distance", dist(km(x, p)), "now_price", x.get("now_price"), "old_price", x.get("old_price"));
		if (!sku(x)) {
			o.putAll(o("total", x.get("total"), "sale", x.get("sale"), "end_time", endTime(x)));
			o.put("lave", "剩余" + dec(x.get("total")).subtract(dec(x.get("sale"))).stripTrailingZeros().toPlainString() + "㎡");
		}
		return o;
	}

	private static JSONObject detail(Map<String, String> p) {
		JSONObject x = product(p(p, "product_id"));
		boolean g = !sku(x);
		return ok(o("product_id", x.get("product_id"), "img", x.get("images"), "title", x.get("title"), "norm", x.get("norm"),
				"now_price", x.get("now_price"), "old_price", x.get("old_price"), "total", g ? x.get("total") : "", "sale", g ? x.get("sale") : "",
				"end_time", g ? endTime(x) : 0, "company", x.get("company"), "company_mobile", x.get("company_mobile"), "order", g ? x.get("order") : "",
				"stint", x.get("stint"), "address", x.get("address"), "tax", x.get("tax"), "label", x.get("label"), "content", x.get("content")));
	}

	private static JSONObject skuInfo(JSONObject x, String listKey) {
		if (!sku(x)) throw new Fail(202, "该商品请按尺寸下单");
		JSONArray s = new JSONArray();
		for (Object k : x.getJSONArray("skus")) s.add(o("colour_size", ((JSONObject) k).get("colour_size"), "number", ((JSONObject) k).getString("number")));
		return o("product_id", x.get("product_id"), "img", x.get("img"), "title", x.get("title"), "now_price", x.get("now_price"),
				"colour_List", x.get("colours"), "size_List", x.get("sizes"), listKey, s);
	}

	private static JSONObject newsList() {
		JSONArray a = new JSONArray();
		for (Object n : seed.getJSONArray("news")) a.add(news((JSONObject) n));
		return ok(a);
	}

	private static JSONObject news(JSONObject n) {
		return o("news_id", n.get("news_id"), "title", n.get("title"), "content", n.get("content"), "add_time", n.get("add_time"),
				"browse", n.getString("browse"), "like", n.getString("like"));
	}

	private static JSONObject findNews(String id) {
		for (Object n : seed.getJSONArray("news")) if (id.equals(((JSONObject) n).getString("news_id"))) return (JSONObject) n;
		throw new Fail(202, "资讯不存在");
	}

	private static JSONObject newsInfo(Map<String, String> p) {
		JSONObject n = findNews(p(p, "news_id"));
		n.put("browse", n.getIntValue("browse") + 1);
		JSONArray c = new JSONArray();
		for (JSONObject x : comments) if (x.get("news_id").equals(n.get("news_id"))) c.add(0, cp(x, "news_id"));
		JSONObject o = news(n);
		o.put("news_comment_list", c);
		return ok(o);
	}

	private static JSONObject likeNews(Map<String, String> p) {
		JSONObject u = user(p), n = findNews(p(p, "news_id"));
		boolean on = likes.add(n.get("news_id") + ":" + u.get("mobile"));
		if (!on) likes.remove(n.get("news_id") + ":" + u.get("mobile"));
		n.put("like", n.getIntValue("like") + (on ? 1 : -1));
		return ok(on ? "点赞成功" : "已取消点赞", o("like", n.getString("like")));
	}

	private static JSONObject comment(Map<String, String> p) {
		JSONObject u = user(p), n = findNews(p(p, "news_id"));
		comments.add(o("news_id", n.get("news_id"), "name", u.get("name"), "head_img", u.get("head_img"), "content", need(p, "请输入评论内容", "content"), "add_time", now()));
		return ok("评论成功", new JSONObject());
	}

	private static JSONObject article(Map<String, String> p) {
		String id = p(p, "article_id", "id");
		for (Object a : seed.getJSONArray("articles")) if (id.equals(((JSONObject) a).getString("article_id"))) return ok(a);
		throw new Fail(202, "文章不存在");
	}

	private static JSONObject customer() {
		JSONObject s = seed.getJSONObject("service");
		JSONArray a = new JSONArray();
		for (Object id : s.getJSONArray("article"))
			for (Object x : seed.getJSONArray("articles"))
				if (id.equals(((JSONObject) x).get("article_id"))) a.add(o("article_id", id, "title", ((JSONObject) x).get("title")));
		return ok(o("article", a, "mobile", s.get("mobile"), "qq", s.get("qq")));
	}

	private static JSONObject offer(Map<String, String> p) {
		String id = p(p, "offer_id", "id");
		for (Object a : seed.getJSONArray("offers")) if (id.equals(((JSONObject) a).getString("offer_id"))) return ok(a);
		throw new Fail(202, "岗位不存在");
	}

	// ---- users ----

	private static JSONObject sendSms(Map<String, String> p) {
		String m = mobile(p);
		String code = String.format("%06d", RND.nextInt(1000000));
		sms.put(m, code);
		sent.put(m, code);
		System.out.println("[papermall-api] SMS code for " + m + ": " + code);
		return ok("验证码已发送", new JSONObject());
	}

	private static void checkCode(String mobile, Map<String, String> p) {
		if (!p(p, "code").equals(sms.get(mobile))) throw new Fail(202, "验证码错误");
		sms.remove(mobile);
	}

	private static JSONObject register(Map<String, String> p) {
		String m = mobile(p), pwd = need(p, "请输入密码", "password");
		if (users.containsKey(m)) throw new Fail(202, "该手机号已注册");
		String inv = p(p, "invite_code").toUpperCase(Locale.ROOT);
		JSONObject inviter = null;
		for (JSONObject x : users.values()) if (x.getString("invite_code").equals(inv)) inviter = x;
		if (!inv.isEmpty() && inviter == null) throw new Fail(202, "邀请码不存在");
		checkCode(m, p);
		String code;
		do code = Long.toString(Math.abs(RND.nextLong()) % 2176782336L, 36).toUpperCase(Locale.ROOT); while (code.length() < 5 || codeUsed(code));
		JSONObject u = o("mobile", m, "password", pwd, "pay_pwd", "", "name", "用户" + m.substring(7), "head_img", base + "img/head.png", "sex", "",
				"money", "0.00", "invite_code", code, "add_time", now());
		users.put(m, u);
		if (inviter != null) invites.add(o("inviter", inviter.get("mobile"), "mobile", m, "add_time", now()));
		return session(u, "注册成功");
	}

	private static boolean codeUsed(String code) {
		for (JSONObject x : users.values()) if (x.get("invite_code").equals(code)) return true;
		return false;
	}

	private static JSONObject login(Map<String, String> p) {
		String m = mobile(p), pwd = p(p, "password");
		JSONObject u = users.get(m);
		if (u == null) throw new Fail(202, "该手机号未注册");
		if (!pwd.isEmpty()) {
			if (!pwd.equals(u.get("password"))) throw new Fail(202, "账号或密码错误");
		} else checkCode(m, p);
		return session(u, "登录成功");
	}

	private static JSONObject session(JSONObject u, String msg) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.getString("mobile"));
		return ok(msg, o("token", t, "mobile", u.get("mobile"), "name", u.get("name"), "head_img", u.get("head_img"), "invite_code", u.get("invite_code")));
	}

	private static JSONObject forget(Map<String, String> p) {
		String m = mobile(p), pwd = need(p, "请输入新密码", "password");
		JSONObject u = users.get(m);
		if (u == null) throw new Fail(202, "该手机号未注册");
		checkCode(m, p);
		u.put("password", pwd);
		tokens.values().removeIf(m::equals);
		return ok("密码已重置，请登录", new JSONObject());
	}

	private static JSONObject passEdit(Map<String, String> p) {
		JSONObject u = user(p);
		String m = u.getString("mobile"), pwd = need(p, "请输入新密码", "pass", "password");
		if (!p(p, "mobile").isEmpty() && !p(p, "mobile").equals(m)) throw new Fail(202, "手机号与当前账号不符");
		checkCode(m, p);
		if (p(p, "type").equals("1")) {
			u.put("password", pwd);
			tokens.values().removeIf(m::equals);
			return ok("登录密码已修改，请重新登录", new JSONObject());
		}
		u.put("pay_pwd", pwd);
		return ok("交易密码设置成功", new JSONObject());
	}

	private static JSONObject upload(Map<String, String> p) {
		String url = need(p, "请选择文件", "\0upload");
		return ok("上传成功", o("url", url));
	}

	private static JSONObject mine(Map<String, String> p, boolean info) {
		JSONObject u = user(p), o = o("name", u.get("name"), "head_img", u.get("head_img"), "money", u.get("money"), "bonus_num", "0",
				"invite_code", u.get("invite_code"), "mobile", u.get("mobile"));
		if (info) o.putAll(o("sex", u.get("sex"), "add_time", u.get("add_time")));
		return ok(o);
	}

	private static JSONObject editUser(Map<String, String> p) {
		JSONObject u = user(p);
		String[][] keys = {{"name", "name", "nickname"}, {"head_img", "head_img", "img", "avatar"}, {"sex", "sex"}};
		for (String[] k : keys) {
			String v = p(p, java.util.Arrays.copyOfRange(k, 1, k.length));
			if (!v.isEmpty()) u.put(k[0], v);
		}
		return ok("修改成功", new JSONObject());
	}

	private static JSONObject inviteInfo(Map<String, String> p) {
		JSONObject u = user(p);
		JSONArray mine = new JSONArray();
		Map<String, Integer> count = new LinkedHashMap<>();
		for (JSONObject x : invites) {
			count.merge(x.getString("inviter"), 1, Integer::sum);
			if (x.get("inviter").equals(u.get("mobile"))) mine.add(0, o("mobile", mask(x.getString("mobile")), "add_time", x.get("add_time")));
		}
		List<Map.Entry<String, Integer>> top = new ArrayList<>(count.entrySet());
		top.sort((a, b) -> b.getValue() - a.getValue());
		JSONArray rank = new JSONArray();
		for (Map.Entry<String, Integer> e : top.subList(0, Math.min(3, top.size())))
			rank.add(o("mobile", mask(e.getKey()), "money", "0.00", "num", "" + e.getValue()));
		return ok(o("invite_list", rank, "my_invite_list", mine));
	}

	private static JSONObject messageList(Map<String, String> p) {
		JSONArray a = new JSONArray();
		for (JSONObject x : mine(messages, user(p))) a.add(0, cp(x, "uid"));
		return ok(a);
	}

	private static JSONObject messageInfo(Map<String, String> p) {
		JSONObject x = find(messages, "message_id", p(p, "message_id"), user(p), "消息不存在");
		x.put("is_read", "1");
		return ok(cp(x, "uid"));
	}

	// ---- addresses, bank card, application ----

	private static String[] region(Map<String, String> p) {
		for (Object a : seed.getJSONArray("regions")) {
			JSONObject pr = (JSONObject) a;
			if (pr.getString("province_id").equals(p(p, "province_id")))
				for (Object b : pr.getJSONArray("city")) {
					JSONObject c = (JSONObject) b;
					if (c.getString("city_id").equals(p(p, "city_id"))) {
						for (Object d : c.getJSONArray("area"))
							if (((JSONObject) d).getString("area_id").equals(p(p, "area_id")))
								return new String[]{pr.getString("name"), c.getString("name"), ((JSONObject) d).getString("name")};
						// a city without districts stands for its own district
						if (c.getJSONArray("area").isEmpty() && c.getString("city_id").equals(p(p, "area_id")))
							return new String[]{pr.getString("name"), c.getString("name"), ""};
					}
				}
		}
		throw new Fail(202, "请选择所在地区");
	}

	private static JSONObject saveAddress(Map<String, String> p, boolean edit) {
		JSONObject u = user(p), a = edit ? address(u, p(p, "shoping_address_id", "id")) : o("shoping_address_id", id(), "uid", u.get("mobile"), "default", "0");
		String name = need(p, "请填写收货人", "name"), mob = need(p, "请填写手机号", "mobile"), detail = need(p, "请填写详细地址", "address");
		String[] r = region(p);
		a.putAll(o("name", name, "mobile", mob, "province_id", p(p, "province_id"), "city_id", p(p, "city_id"), "area_id", p(p, "area_id"),
				"province", r[0], "city", r[1], "area", r[2], "pro_city", r[0] + r[1] + r[2], "address", detail, "remark", p(p, "remark")));
		if (!edit) addresses.add(a);
		if (p(p, "default").equals("1")) for (JSONObject x : mine(addresses, u)) x.put("default", x == a ? "1" : "0");
		else a.put("default", "0");
		fixDefault(u);
		return ok(edit ? "修改成功" : "添加成功", new JSONObject());
	}

	private static void fixDefault(JSONObject u) {
		List<JSONObject> l = mine(addresses, u);
		for (JSONObject x : l) if (x.get("default").equals("1")) return;
		if (!l.isEmpty()) l.get(0).put("default", "1");
	}

	private static JSONObject address(JSONObject u, String id) {
		return find(addresses, "shoping_address_id", id, u, "收货地址不存在");
	}

	private static JSONObject addrOut(JSONObject a) {
		return cp(a, "uid");
	}

	private static JSONObject addressList(Map<String, String> p) {
		JSONArray l = new JSONArray();
		for (JSONObject x : mine(addresses, user(p))) l.add(x.get("default").equals("1") ? 0 : l.size(), addrOut(x));
		return ok(l);
	}

	private static JSONObject delAddress(Map<String, String> p) {
		JSONObject u = user(p);
		addresses.remove(address(u, p(p, "shoping_address_id", "id")));
		fixDefault(u);
		return ok("删除成功", new JSONObject());
	}

	/** Address snapshot for to_order/orders: the given id, else the default; null when the user has none. */
	private static JSONObject shipTo(JSONObject u, String id) {
		JSONObject a = null;
		for (JSONObject x : mine(addresses, u)) if (id.isEmpty() ? x.get("default").equals("1") : x.get("shoping_address_id").equals(id)) a = x;
		return a == null ? null : o("shoping_address_id", a.get("shoping_address_id"), "name", a.get("name"), "mobile", a.get("mobile"),
				"address", a.getString("pro_city") + a.getString("address"));
	}

	private static JSONObject addCard(Map<String, String> p) {
		JSONObject u = user(p);
		if (!mine(cards, u).isEmpty()) throw new Fail(202, "已绑定银行卡");
		JSONObject bank = null;
		for (Object b : seed.getJSONArray("banks")) if (((JSONObject) b).getString("bank_id").equals(p(p, "bank_id"))) bank = (JSONObject) b;
		if (bank == null) throw new Fail(202, "请选择银行");
		cards.add(o("uid", u.get("mobile"), "bank_id", bank.get("bank_id"), "bank_name", bank.get("bank"), "contact", need(p, "请填写持卡人", "contact"),
				"mobile", need(p, "请填写手机号", "mobile"), "id_card", need(p, "请填写身份证号", "id_card"), "card", need(p, "请填写银行卡号", "card"), "alipay", p(p, "alipay")));
		return ok("添加成功", new JSONObject());
	}

	private static JSONObject cardInfo(Map<String, String> p, String none) {
		List<JSONObject> l = mine(cards, user(p));
		if (l.isEmpty()) return resp(201, none, new JSONObject());
		return ok(cp(l.get(0), "uid"));
	}

	private static JSONObject apply(Map<String, String> p) {
		JSONObject u = user(p);
		String[] r = region(p);
		applies.removeAll(mine(applies, u));
		applies.add(o("uid", u.get("mobile"), "company", need(p, "请填写公司名称", "company"), "card", need(p, "请填写证件号码", "card"), "img", p(p, "img"),
				"province_id", p(p, "province_id"), "city_id", p(p, "city_id"), "area_id", p(p, "area_id"), "province", r[0], "city", r[1], "area", r[2],
				"address", need(p, "请填写详细地址", "address"), "contact", need(p, "请填写联系人", "contact"), "mobile", need(p, "请填写手机号", "mobile"),
				"status", "审核中", "add_time", now()));
		return ok("提交成功，请等待审核", new JSONObject());
	}

	private static JSONObject applyInfo(Map<String, String> p) {
		List<JSONObject> l = mine(applies, user(p));
		return ok(l.isEmpty() ? null : cp(l.get(0), "uid"));
	}

	// ---- cart ----

	/** A colour/size line (buy_type 2): checks the SKU and stock and prices it. */
	private static JSONObject spec(JSONObject x, String cs, String number) {
		if (!sku(x)) throw new Fail(202, "该商品请按尺寸下单");
		cs = cs.replaceFirst("^,", "");
		JSONObject k = null;
		for (Object s : x.getJSONArray("skus")) if (((JSONObject) s).getString("colour_size").equals(cs)) k = (JSONObject) s;
		if (k == null) throw new Fail(202, "请选择规格");
		int n = number.matches("\\d{1,6}") ? Integer.parseInt(number) : 0;
		if (n < 1) throw new Fail(202, "请输入购买数量");
		if (n > k.getIntValue("number")) throw new Fail(202, "库存不足");
		String[] ids = cs.split(",");
		JSONArray cl = x.getJSONArray("colours"), sl = x.getJSONArray("sizes");
		String price = m2(dec(x.get("now_price")).multiply(new BigDecimal(n)));
		return o("buy_type", "2", "product_id", x.get("product_id"), "img", x.get("img"), "title", x.get("title"), "norm", x.get("norm"),
				"company", x.get("company"), "company_mobile", x.get("company_mobile"), "now_price", x.get("now_price"), "tax", x.get("tax"),
				"colour_size", cs, "colour", cl.isEmpty() ? "" : name(cl, "colour_id", ids[0]), "size", sl.isEmpty() ? "" : name(sl, "size_id", ids[ids.length - 1]),
				"number", "" + n, "money", price, "product_price", price);
	}

	/** A carton line (buy_type 1): area from the sent totals (as the app computes it) times the product's price per ㎡. */
	private static JSONObject carton(JSONObject x, Map<String, String> p) {
		if (sku(x)) throw new Fail(202, "该商品请选择规格");
		if (x.getString("kind").equals("group_buy") && endTime(x) == 0) throw new Fail(202, "拼团已结束");
		JSONObject box = option("boxes", "box_id", p(p, "box_id"), "请选择箱型"), line = option("pressure_lines", "pressure_line_id", p(p, "pressure_line_id"), "请选择压线方式");
		String even = p(p, "even").equals("不连做") ? "不连做" : "连做";
		BigDecimal area = amount(p(p, "total_length"), "总长").multiply(amount(p(p, "total_width"), "总宽"))
				.multiply(even.equals("连做") ? amount(p(p, "few"), "数量") : amount(p(p, "piece"), "片数")).divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP);
		if (area.compareTo(dec(x.get("order"))) < 0) throw new Fail(202, x.getString("title") + " 订单面积不能低于" + x.get("order") + "㎡");
		if (area.compareTo(dec(x.get("total")).subtract(dec(x.get("sale")))) > 0) throw new Fail(202, "剩余面积不足");
		String price = m2(area.multiply(dec(x.get("now_price"))));
		JSONObject o = o("buy_type", "1", "product_id", x.get("product_id"), "img", x.get("img"), "title", x.get("title"), "norm", x.get("norm"),
				"company", x.get("company"), "company_mobile", x.get("company_mobile"), "now_price", x.get("now_price"), "tax", x.get("tax"),
				"box_id", box.getString("box_id"), "box", box.get("name"), "box_name", box.get("name"), "pressure_line_id", line.getString("pressure_line_id"),
				"pressure_line", line.get("name"), "pressure_line_name", line.get("name"), "even", even, "few", p(p, "few"), "piece", even.equals("连做") ? "1" : p(p, "piece"),
				"area", m2(area), "number", "", "money", price, "product_price", price);
		for (String k : "length,width,height,landscape,portrait,landscape_formula,portrait_formula,total_length,total_width".split(",")) o.put(k, p(p, k));
		return o;
	}

	private static JSONObject option(String list, String key, String id, String msg) {
		for (Object x : seed.getJSONArray(list)) if (((JSONObject) x).getString(key).equals(id)) return (JSONObject) x;
		throw new Fail(202, msg);
	}

	/** Re-prices a stored cart line against the current catalog. */
	private static JSONObject eval(JSONObject line) {
		JSONObject x = product(line.getString("product_id")), r;
		if (line.get("buy_type").equals("2")) r = spec(x, line.getString("colour_size"), line.getString("number"));
		else {
			Map<String, String> m = new HashMap<>();
			for (Map.Entry<String, Object> e : line.entrySet()) m.put(e.getKey(), String.valueOf(e.getValue()));
			r = carton(x, m);
			r.put("product_group_id", line.get("product_group_id"));
		}
		r.put("order_product_id", line.get("order_product_id"));
		return r;
	}

	private static JSONObject line(JSONObject u, String id, String buyType) {
		JSONObject l = find(lines, "order_product_id", id, u, "购物车商品不存在");
		if (buyType != null && !l.get("buy_type").equals(buyType)) throw new Fail(202, "购物车商品不存在");
		return l;
	}

	private static JSONObject addCart(Map<String, String> p) {
		JSONObject u = user(p), x = product(p(p, "product_id")), s = spec(x, p(p, "colour_size"), p(p, "number"));
		for (JSONObject l : mine(lines, u))
			if (l.get("buy_type").equals("2") && l.get("product_id").equals(s.get("product_id")) && l.get("colour_size").equals(s.get("colour_size"))) {
				l.putAll(spec(x, s.getString("colour_size"), "" + (l.getIntValue("number") + s.getIntValue("number"))));
				return ok("已加入购物车", new JSONObject());
			}
		s.putAll(o("order_product_id", id(), "uid", u.get("mobile"), "check", "0"));
		lines.add(s);
		return ok("已加入购物车", new JSONObject());
	}

	private static JSONObject addGroupCart(Map<String, String> p) {
		JSONObject u = user(p), g = carton(product(p(p, "product_id")), p);
		g.putAll(o("order_product_id", id(), "product_group_id", id(), "uid", u.get("mobile"), "check", "0"));
		lines.add(g);
		return ok("已加入购物车", new JSONObject());
	}

	private static JSONObject cartList(Map<String, String> p) {
		Map<String, JSONArray> shops = new LinkedHashMap<>();
		for (JSONObject l : mine(lines, user(p))) shops.computeIfAbsent(l.getString("company"), c -> new JSONArray()).add(0, cp(l, "uid"));
		JSONArray a = new JSONArray();
		for (Map.Entry<String, JSONArray> e : shops.entrySet()) a.add(0, o("name", e.getKey(), "check", "0", "order_product_list", e.getValue()));
		return ok(a);
	}

	private static JSONObject cartEditInfo(Map<String, String> p) {
		JSONObject l = line(user(p), p(p, "order_product_id"), "2"), x = product(l.getString("product_id"));
		String cs = l.getString("colour_size");
		JSONObject cart = o("order_product_id", l.get("order_product_id"), "colour_size", x.getJSONArray("colours").isEmpty() ? "," + cs : cs,
				"colour", l.get("colour"), "size", l.get("size"), "number", l.get("number"));
		return ok(o("cart", cart, "product", skuInfo(x, "sku_list")));
	}

	private static JSONObject groupEditInfo(Map<String, String> p) {
		JSONObject l = line(user(p), p(p, "order_product_id"), "1");
		return ok(o("product", o("product_id", l.get("product_id"), "title", l.get("title"), "norm", l.get("norm"), "img", l.get("img"), "now_price", l.get("now_price")),
				"product_group", cp(l, "uid")));
	}

	private static JSONObject editCart(Map<String, String> p, String buyType) {
		JSONObject l = line(user(p), p(p, "order_product_id"), buyType), x = product(l.getString("product_id"));
		l.putAll(buyType.equals("2") ? spec(x, p(p, "colour_size"), p(p, "number")) : carton(x, p));
		return ok("修改成功", new JSONObject());
	}

	private static JSONObject deleteCart(Map<String, String> p, String buyType) {
		JSONObject u = user(p);
		for (String id : p(p, "order_product_id").split(",")) lines.remove(line(u, id.trim(), buyType));
		return ok("删除成功", new JSONObject());
	}

	// ---- orders ----

	/** to_order: the priced line (direct) or the user's cart line, with the default address. */
	private static JSONObject toOrder(Map<String, String> p, JSONObject direct) {
		JSONObject u = user(p), s = direct != null ? direct : eval(line(u, p(p, "order_product_id").split(",")[0].trim(), null));
		JSONObject d = new JSONObject(true), num = cp(s);
		BigDecimal pp = dec(s.get("product_price"));
		num.put("product_price", pp);
		num.put("invoice_money", invoice(pp, s));
		d.put("product", num);
		if (s.get("buy_type").equals("1")) {
			JSONObject g = cp(s);
			g.put("invoice_money", m2(invoice(pp, s)));
			d.put(direct == null ? "order_product" : "product_group", g);
			if (direct == null) d.put("product_group", g);
		} else if (direct == null) d.put("order_product", num);
		d.put("shoping_address", shipTo(u, ""));
		return ok(d);
	}

	private static BigDecimal invoice(BigDecimal price, JSONObject s) {
		return price.multiply(dec(s.get("tax"))).setScale(2, RoundingMode.HALF_UP);
	}

	private static JSONObject buy(Map<String, String> p, JSONObject direct) {
		JSONObject u = user(p);
		List<JSONObject> items = new ArrayList<>(), used = new ArrayList<>();
		if (direct != null) items.add(direct);
		else for (String id : p(p, "order_product_id").split(",")) {
			JSONObject l = line(u, id.trim(), null);
			used.add(l);
			items.add(eval(l));
		}
		JSONObject a = shipTo(u, p(p, "shoping_address_id"));
		if (p(p, "shoping_address_id").isEmpty() || a == null) throw new Fail(202, "请选择收货地址");
		boolean inv = p(p, "is_invoice").equals("1");
		if (inv && p(p, "look").isEmpty()) throw new Fail(202, "请填写发票抬头");
		if (inv && p(p, "invoice_type").equals("2") && p(p, "tax_num").isEmpty()) throw new Fail(202, "请填写纳税人识别号");
		String pt = p(p, "pay_type");
		if (!pt.matches("[123]")) throw new Fail(202, "请选择支付方式");
		List<JSONObject> made = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject s : items) {
			BigDecimal pp = dec(s.get("product_price")), im = inv ? invoice(pp, s) : BigDecimal.ZERO;
			JSONObject info = cp(s, "uid", "check", "order_product_id", "product_group_id", "money", "product_price", "box_name", "pressure_line_name");
			made.add(o("order_id", id(), "uid", u.get("mobile"), "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq, "status_code", 1,
					"add_time", now(), "product_price", m2(pp), "invoice_money", m2(im), "order_money", m2(pp.add(im)), "is_invoice", inv ? "1" : "0",
					"invoice_type", inv ? p(p, "invoice_type") : "", "look", inv ? p(p, "look") : "", "tax_num", inv ? p(p, "tax_num") : "",
					"pay_type", Integer.parseInt(pt), "pay_note", p(p, "pay_note"), "product_info", info, "shoping_address", a));
			total = total.add(pp.add(im));
		}
		if (pt.equals("3")) checkPay(u, p, total);
		for (JSONObject ord : made) {
			stock(ord, -1);
			orders.add(ord);
			message(u, "订单" + ord.get("order_sn") + "已提交，应付¥" + ord.get("order_money"));
		}
		lines.removeAll(used);
		return pay(u, made, pt);
	}

	private static void stock(JSONObject ord, int sign) {
		JSONObject info = ord.getJSONObject("product_info"), x = product(info.getString("product_id"));
		if (info.get("buy_type").equals("2")) {
			for (Object s : x.getJSONArray("skus"))
				if (((JSONObject) s).get("colour_size").equals(info.get("colour_size")))
					((JSONObject) s).put("number", ((JSONObject) s).getIntValue("number") + sign * info.getIntValue("number"));
		} else x.put("sale", dec(x.get("sale")).subtract(dec(info.get("area")).multiply(new BigDecimal(sign))).stripTrailingZeros().toPlainString());
	}

	private static void checkPay(JSONObject u, Map<String, String> p, BigDecimal total) {
		if (u.getString("pay_pwd").isEmpty()) throw new Fail(202, "请先设置支付密码");
		if (!u.getString("pay_pwd").equals(p(p, "pay_pwd"))) throw new Fail(203, "支付密码错误");
		if (dec(u.get("money")).compareTo(total) < 0) throw new Fail(204, "余额不足");
	}

	private static JSONObject pay(JSONObject u, List<JSONObject> made, String pt) {
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject ord : made) {
			ord.put("pay_type", Integer.parseInt(pt));
			total = total.add(dec(ord.get("order_money")));
			if (!pt.equals("3")) continue;
			BigDecimal m = dec(ord.get("order_money"));
			u.put("money", m2(dec(u.get("money")).subtract(m)));
			ord.put("status_code", 2);
			award(u, "-", m, "订单支付", "订单" + ord.get("order_sn"));
			message(u, "订单" + ord.get("order_sn") + "已使用余额支付¥" + m2(m));
		}
		if (pt.equals("3")) return ok("支付成功", new JSONObject());
		return ok("订单已提交，请完成支付", payData(made.get(0).getString("order_sn"), total));
	}

	private static JSONObject payData(String sn, BigDecimal total) {
		String nonce = UUID.randomUUID().toString().replace("-", "");
		JSONObject d = o("appid", "wx0000papermall", "partnerid", "1900000000", "prepayid", "wx" + sn, "packagevalue", "Sign=WXPay", "package", "Sign=WXPay",
				"noncestr", nonce, "timestamp", "" + System.currentTimeMillis() / 1000, "sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT));
		d.put("data", "app_id=0000papermall&method=alipay.trade.app.pay&out_trade_no=" + sn + "&total_amount=" + m2(total) + "&sign=stub");
		return d;
	}

	private static JSONObject order(Map<String, String> p) {
		return find(orders, "order_id", p(p, "order_id", "id"), user(p), "订单不存在");
	}

	private static JSONObject orderOut(JSONObject ord) {
		JSONObject o = cp(ord, "uid"), info = cp(ord.getJSONObject("product_info"));
		for (String k : INFO_KEYS.split(",")) info.putIfAbsent(k, "");
		int st = ord.getIntValue("status_code"), pt = ord.getIntValue("pay_type");
		o.putAll(o("status", STATUS[st], "pay_type", PAY[pt], "pay_type_id", "" + pt, "buy_type", info.get("buy_type"), "product_info", info));
		return o;
	}

	private static JSONObject orderList(Map<String, String> p) {
		JSONObject u = user(p);
		String st = p(p, "status");
		JSONArray a = new JSONArray();
		for (JSONObject ord : mine(orders, u))
			if (st.isEmpty() || st.equals("0") || st.equals(ord.getString("status_code"))) a.add(0, orderOut(ord));
		return ok(a);
	}

	private static JSONObject orderInfo(Map<String, String> p) {
		JSONObject ord = order(p);
		return ok(o("order", orderOut(ord), "shoping_address", ord.get("shoping_address")));
	}

	private static JSONObject cancel(Map<String, String> p) {
		JSONObject u = user(p), ord = order(p);
		if (ord.getIntValue("status_code") != 1) throw new Fail(202, "只有待付款订单可以取消");
		ord.put("status_code", 6);
		stock(ord, 1);
		message(u, "订单" + ord.get("order_sn") + "已取消");
		return ok("订单已取消", new JSONObject());
	}

	private static JSONObject toPay(Map<String, String> p) {
		JSONObject u = user(p), ord = order(p);
		if (ord.getIntValue("status_code") != 1) throw new Fail(202, "该订单不是待付款状态");
		String pt = p(p, "pay_type");
		if (!pt.matches("[123]")) throw new Fail(202, "请选择支付方式");
		if (pt.equals("3")) checkPay(u, p, dec(ord.get("order_money")));
		return pay(u, Collections.singletonList(ord), pt);
	}

	private static JSONObject confirm(Map<String, String> p) {
		JSONObject u = user(p), ord = order(p);
		int st = ord.getIntValue("status_code");
		if (st < 2 || st > 4) throw new Fail(202, "该订单不能确认收货");
		ord.put("status_code", 5);
		message(u, "订单" + ord.get("order_sn") + "已确认收货");
		return ok("已确认收货", new JSONObject());
	}

	private static void message(JSONObject u, String content) {
		messages.add(o("message_id", id(), "uid", u.get("mobile"), "type", "订单消息", "content", content, "add_time", now(), "is_read", "0"));
	}

	// ---- wallet ----

	private static void award(JSONObject u, String sign, BigDecimal m, String type, String remark) {
		awards.add(o("id", id(), "uid", u.get("mobile"), "status", sign, "money", m2(m), "type", type, "remark", remark, "add_time", now()));
	}

	private static JSONObject awardList(Map<String, String> p) {
		JSONArray a = new JSONArray();
		for (JSONObject x : mine(awards, user(p))) a.add(0, cp(x, "uid"));
		return ok(o("award_list", a, "money", user(p).get("money")));
	}

	private static JSONObject awardInfo(Map<String, String> p) {
		return ok(cp(find(awards, "id", p(p, "id"), user(p), "记录不存在"), "uid"));
	}

	private static JSONObject withdraw(Map<String, String> p) {
		JSONObject u = user(p);
		List<JSONObject> c = mine(cards, u);
		String type = p(p, "type").equals("2") ? "2" : "1";
		if (c.isEmpty()) throw new Fail(201, "请先绑定银行卡");
		if (type.equals("2") && c.get(0).getString("alipay").isEmpty()) throw new Fail(202, "未填写支付宝账号");
		BigDecimal m = amount(p(p, "money"), "提现金额");
		checkPay(u, p, m);
		u.put("money", m2(dec(u.get("money")).subtract(m)));
		withdraws.add(o("uid", u.get("mobile"), "money", m2(m), "type", type, "status", "审核中", "add_time", now()));
		award(u, "-", m, "提现", type.equals("1") ? "提现到银行卡" : "提现到支付宝");
		return ok("提现申请已提交", new JSONObject());
	}

	private static JSONObject recharge(Map<String, String> p) {
		JSONObject u = user(p);
		BigDecimal m = amount(p(p, "money"), "充值金额");
		String sn = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id();
		JSONObject d = payData(sn, m);
		if (!p(p, "pay_type").matches("[12]")) throw new Fail(202, "请选择微信或支付宝充值");
		recharges.add(o("uid", u.get("mobile"), "recharge_sn", sn, "money", m2(m), "pay_type", p(p, "pay_type"), "status", "待支付", "add_time", now()));
		return ok("请完成支付", d);
	}

	// ---- helpers ----

	private static Object empty(String k) {
		if (LISTS.contains("," + k + ",")) return new JSONArray();
		if (k.matches("User_order/info|User_apply/info|Buy(_group|_cart)?/add|User_account/recharge")) return null;
		return o("data", "");
	}

	private static JSONObject resp(int code, String msg, Object data) {
		JSONObject r = o("code", code, "message", msg);
		r.put("data", data);
		return r;
	}

	private static JSONObject ok(String msg, Object data) {
		return resp(200, msg, data);
	}

	private static JSONObject ok(Object data) {
		return resp(200, "请求成功", data);
	}

	private static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return o;
	}

	private static JSONObject cp(JSONObject x, String... drop) {
		JSONObject o = new JSONObject(new LinkedHashMap<>(x));
		for (String k : drop) o.remove(k);
		return o;
	}

	private static String p(Map<String, String> p, String... keys) {
		for (String k : keys) if (p.get(k) != null && !p.get(k).trim().isEmpty()) return p.get(k).trim();
		return "";
	}

	private static String need(Map<String, String> p, String msg, String... keys) {
		String v = p(p, keys);
		if (v.isEmpty()) throw new Fail(202, msg);
		return v;
	}

	private static String mobile(Map<String, String> p) {
		String m = p(p, "mobile");
		if (!m.matches("1\\d{10}")) throw new Fail(202, "请输入正确的手机号");
		return m;
	}

	private static String mask(String m) {
		return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
	}

	private static JSONObject user(Map<String, String> p) {
		String t = p(p, "token");
		String m = tokens.get(t);
		if (m == null) throw new Fail(201, "请先登录");
		return users.get(m);
	}

	private static List<JSONObject> mine(List<JSONObject> l, JSONObject u) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject x : l) if (u.get("mobile").equals(x.get("uid"))) r.add(x);
		return r;
	}

	private static JSONObject find(List<JSONObject> l, String key, String id, JSONObject u, String msg) {
		for (JSONObject x : mine(l, u)) if (x.getString(key).equals(id)) return x;
		throw new Fail(202, msg);
	}

	private static JSONObject product(String id) {
		JSONObject x = products.get(id);
		if (x == null) throw new Fail(202, "商品不存在");
		return x;
	}

	private static boolean sku(JSONObject x) {
		return x.containsKey("skus");
	}

	private static String name(JSONArray l, String key, String id) {
		for (Object x : l) if (((JSONObject) x).getString(key).equals(id)) return ((JSONObject) x).getString("name");
		throw new Fail(202, "请选择规格");
	}

	private static long endTime(JSONObject x) {
		return Math.max(0, (started + x.getLongValue("deadline_hours") * 3600000L - System.currentTimeMillis()) / 1000);
	}

	private static double km(JSONObject x, Map<String, String> p) {
		BigDecimal la = dec(p.get("latitude")), lo = dec(p.get("longitude"));
		if (la == null || lo == null || la.signum() == 0 && lo.signum() == 0) return -1;
		double a1 = Math.toRadians(la.doubleValue()), a2 = Math.toRadians(x.getDoubleValue("lat")), dl = Math.toRadians(x.getDoubleValue("lng") - lo.doubleValue());
		double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
		return 12742 * Math.asin(Math.sqrt(h));
	}

	private static String dist(double km) {
		return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
	}

	private static BigDecimal dec(Object v) {
		try {
			return new BigDecimal(String.valueOf(v).trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static BigDecimal amount(String v, String what) {
		BigDecimal d = dec(v);
		if (d == null || d.signum() <= 0) throw new Fail(202, "请输入正确的" + what);
		return d;
	}

	private static String m2(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String id() {
		return String.valueOf(++seq);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		in.close();
		return b.toByteArray();
	}

	private static void form(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	/** multipart/form-data: text parts become params; a file part is kept under /uploads/ and its URL passed as param "\0upload". */
	private static void multipart(byte[] b, String ct, Map<String, String> p) {
		byte[] bd = ("--" + ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")).getBytes(UTF_8);
		for (int i = indexOf(b, bd, 0), next; i >= 0; i = next) {
			int h = i + bd.length + 2, e = indexOf(b, "\r\n\r\n".getBytes(UTF_8), h);
			next = indexOf(b, bd, h);
			if (e < 0 || next < 0) return;
			String head = new String(b, h, e - h, UTF_8), body = null;
			byte[] data = java.util.Arrays.copyOfRange(b, e + 4, next - 2);
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (file.find()) {
				String ext = file.group(1).replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1"), stored = "u" + id() + ext.toLowerCase(Locale.ROOT);
				uploads.put(stored, data);
				body = base + "uploads/" + stored;
				p.put("\0upload", body);
			}
			if (name.find()) p.put(name.group(1), body != null ? body : new String(data, UTF_8));
		}
	}

	private static int indexOf(byte[] b, byte[] t, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - t.length; i++) {
			for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
			return i;
		}
		return -1;
	}
}
