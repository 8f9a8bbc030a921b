package backend;

import static backend.Backend.LOGIN;
import static backend.Backend.active;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.s;
import static backend.Backend.vip;
import static backend.Backend.within;
import static backend.Json.m;

import backend.Backend.CarType;
import backend.Backend.Family;
import backend.Backend.GiftType;
import backend.Backend.Order;
import backend.Backend.Q;
import backend.Backend.Spend;
import backend.Backend.Sugg;
import backend.Backend.User;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server paths of the later jobs: mall, VIP, pay, ranks, families, feedback, activities, share and web pages. */
final class Extra {
	// in the order the VIP screens read vip_config by index: high month, high year, common month, common year
	static final List<Object[]> VIPS = List.of(new Object[] {2, "2_0", 1, 20000}, new Object[] {2, "2_3", 12, 200000},
			new Object[] {1, "1_0", 1, 10000}, new Object[] {1, "1_3", 12, 100000});
	static final int[] DIGIT_PRICE = {0, 0, 0, 0, 0, 50000, 20000, 5000, 1000};
	static final int RATE = 100, FIELD_SHARE_SUN = 20;

	static Object api(Backend b, String path, Q q) {
		User u = q.u;
		String base = q.base;
		long now = System.currentTimeMillis();
		switch (path) {
			case "/wap/belnelio_userinfo/vip_config": {
				if (u == null) return LOGIN;
				List<Object> l = new ArrayList<>();
				for (Object[] v : VIPS)
					l.add(m("vip_type", v[0], "vip_price", v[3], "month", v[2], "coin", v[3], "name", ((int) v[0] == 1 ? "VIP" : "高级VIP") + v[2] + "个月", "pay_type", v[1]));
				return ok(m("coin", (int) u.coin, "vip_config", l));
			}
			case "/wap/belnelio_pay/buy_vip": {
				if (u == null) return LOGIN;
				Object[] v = VIPS.stream().filter(x -> x[1].equals(q.s("pay_type"))).findFirst().orElse(null);
				if (v == null) return fail(0, "VIP类型不存在");
				int num = Math.max(1, q.i("num", 1));
				long cost = (long) (int) v[3] * num;
				if (u.coin < cost) return fail(1024, "金币不足，请充值");
				b.spend(u, cost, 0, q.i("roomid", 0), 0, 0);
				long add = Backend.MONTH * (int) v[2] * num;
				if ((int) v[0] == 1) u.vip1 = Math.max(u.vip1, now) + add;
				else u.vip2 = Math.max(u.vip2, now) + add;
				b.event(u, "开通" + ((int) v[0] == 1 ? "VIP" : "高级VIP"));
				b.coinChanged(u);
				return ok("开通成功", m("coin", (int) u.coin, "vip_time", Backend.date((int) v[0] == 1 ? u.vip1 : u.vip2)));
			}
			case "/wap/belnelio_event/get_back_gift":
				if (u == null) return LOGIN;
				if (u.backGift) return fail(0, "您已领取过回归礼包");
				u.backGift = true;
				u.coin += 100;
				b.event(u, "领取回归礼包100金币");
				return ok("领取成功，获得100金币", null);
			case "/wap/belnelio_pay/android_alipay_price": {
				if (u == null) return LOGIN;
				List<Object> coupons = new ArrayList<>();
				if (b.orders.stream().noneMatch(o -> o.uid == u.uid && o.paid))
					coupons.add(m("giftid", "1", "coupon_save", "0.1", "expire", Backend.date(now + Backend.MONTH), "isSelect", false));
				// the channel the operator set, else QQ pay for a QQ account and Alipay for others; Alipay users get the helper's APK while it is absent
				return ok(m("intro", "1元=" + RATE + "金币", "server", base, "show", u.payChannel != null ? u.payChannel : u.openid.isEmpty() ? "010" : "001", "helper_url", q.i("helper_version_code", 0) > 0 ? "" : base + "/apk/helper.apk", "coin", s(u.coin),
						"coupon_intro", "首充再送XX", "type", 1, "proportion", List.of(RATE, RATE), "save", List.of(m("save", 0.05, "price", 10000), m("save", 0.1, "price", 50000)),
						"coupon_ret", coupons));
			}
			case "/wap/belnelio_pay/order":
			case "/wap/belnelio_qzonepay/alipay_trade": {
				if (u == null) return LOGIN;
				long coin = q.l("coin", 0);
				if (coin <= 0) return fail(0, "请输入充值金额");
				Order o = new Order("D" + now + "_" + b.nextId++, u.uid, coin, q.s("roomid"));
				b.orders.add(o);
				// QQ pay hands the SDK the order's token; Alipay's helper gets the order itself
				return ok("订单已提交", path.endsWith("/order") ? m("url_params", "token_id=" + o.id) : o.id);
			}
			case "/wap/belnelio_qzonepay/isverify": {
				Order o = b.orders.stream().filter(x -> x.id.equals(q.s("orderid"))).findFirst().orElse(null);
				if (o == null) return fail(0, "订单不存在");
				return o.paid ? ok("支付成功", null) : fail(0, "订单未支付");
			}
			case "/wap/belnelio_account/first_pay_gift": {
				if (u == null) return LOGIN;
				long paid = b.orders.stream().filter(o -> o.uid == u.uid && o.paid).mapToLong(o -> o.coin).sum();
				if (paid == 0 || u.firstPayGift) return ok(m("vip_time", "", "first_pay", 1));
				u.firstPayGift = true;
				boolean high = paid >= 10000;
				if (high) u.vip2 = Math.max(u.vip2, now) + Backend.MONTH;
				else u.vip1 = Math.max(u.vip1, now) + Backend.MONTH;
				return ok("首充礼包已发放", m("vip_time", Backend.date(high ? u.vip2 : u.vip1), "first_pay", high ? 2 : 0));
			}
			case "/wap/belnelio_shop/cars":
				return ok(Backend.CARS.stream().map(c -> car(c, base)).collect(Collectors.toList()));
			case "/wap/belnelio_shop/buy_car": {
				if (u == null) return LOGIN;
				CarType c = Backend.CARS.stream().filter(x -> s(x.id()).equals(q.s("car_id"))).findFirst().orElse(null);
				int months = q.i("check_month", 1);
				if (c == null) return fail(0, "座驾不存在");
				if (months != 1 && months != 3 && months != 6 && months != 12) return fail(0, "购买时长不正确");
				if (c.vip() > 0 && vip(u) == 0) return fail(0, "该座驾仅限VIP购买");
				long cost = (long) c.coin() * months;
				if (u.coin < cost) return fail(1024, "金币不足，请充值");
				b.spend(u, cost, 0, 0, 0, 0);
				u.cars.put(c.id(), Math.max(u.cars.getOrDefault(c.id(), 0L), now) + Backend.MONTH * months);
				if (u.car == 0) u.car = c.id();
				b.event(u, "购买座驾" + c.name());
				return m("result", 1, "msg", "购买成功", "post", m("car_id", q.s("car_id"), "check_month", q.s("check_month"), "deviceSystemName",
						q.s("DeviceSystemName"), "token", q.s("token"), "uid", q.s("uid"), "version", q.s("version")));
			}
			case "/wap/belnelio_account/use_car":
			case "/wap/belnelio_account/my_car": {
				if (u == null) return LOGIN;
				if (path.endsWith("use_car")) {
					int id = q.i("car_id", 0);
					if (!active(u.cars.getOrDefault(id, 0L))) return fail(0, "您没有该座驾");
					u.car = id;
				}
				List<Object> l = new ArrayList<>();
				for (Map.Entry<Integer, Long> e : u.cars.entrySet()) {
					if (!active(e.getValue())) continue;
					Map<String, Object> info = car(Backend.CARS.get(e.getKey() - 1), base);
					info.putAll(m("vip3_name", "", "use", e.getKey() == u.car ? "1" : "0"));
					l.add(m("cid", s(e.getKey()), "uid", s(u.uid), "carid", s(e.getKey()), "timeline", Backend.date(e.getValue()), "carinfo", info));
				}
				return ok(path.endsWith("use_car") ? "切换成功" : "", l);
			}
			case "/wap/belnelio_shop/show_goodid": {
				int d = q.i("digit", 5);
				if (d < 5 || d > 8) return fail(0, "请选择5到8位号码");
				List<Object> l = new ArrayList<>();
				for (String g : List.of("8".repeat(d), "6".repeat(d), "9".repeat(d), "123456789".substring(0, d), "987654321".substring(0, d),
						("5201314520").substring(0, d), ("1314520131").substring(0, d), "168".repeat(3).substring(0, d)))
					if (free(b, g)) l.add(m("digit", s(d), "goodid", g, "type", kind(g), "coin", price(g)));
				return ok(m("goodid", l));
			}
			case "/wap/belnelio_shop/search_goodid": {
				String g = q.s("goodid");
				if (!g.matches("[1-9]\\d{4,7}")) return fail(0, "请输入5到8位数字");
				if (!free(b, g)) return fail(0, "该号码已被使用");
				return ok(m("goodid", g, "coin", price(g)));
			}
			case "/wap/belnelio_shop/buy_goodid": {
				if (u == null) return LOGIN;
				String g = q.s("goodid");
				if (!g.matches("[1-9]\\d{4,7}")) return fail(0, "请输入5到8位数字");
				if (!free(b, g)) return fail(0, "该号码已被使用");
				if (u.coin < price(g)) return fail(1024, "金币不足，请充值");
				b.spend(u, price(g), 0, 0, 0, 0);
				b.goodidOwner.put(g, u.uid);
				u.goodids.add(g);
				u.numid = g;
				b.event(u, "购买视频号" + g);
				return ok("购买成功", null);
			}
			case "/wap/belnelio_account/get_my_goodid":
				return u == null ? LOGIN : ok(u.goodids.stream().map(g -> m("goodid", g)).collect(Collectors.toList()));
			case "/wap/belnelio_account/edit_numid_submit": {
				if (u == null) return LOGIN;
				String g = q.s("numid");
				if (!u.goodids.contains(g) && !g.equals(s(u.uid))) return fail(0, "您没有该视频号");
				u.numid = g;
				return ok("启用成功", null);
			}
			case "/wap/belnelio_top/star_rank":
			case "/wap/belnelio_top/rich_rank":
			case "/wap/belnelio_top/mobile_rank": {
				boolean star = path.endsWith("star_rank");
				String period = q.s("type").isEmpty() ? "week" : q.s("type");
				Map<Integer, Long> t = new HashMap<>();
				for (Spend x : b.spends)
					if ((!star || x.gift() > 0) && within(x.time(), period)) t.merge(star ? x.to() : x.uid(), x.coin(), Long::sum);
				List<Object> l = new ArrayList<>();
				for (Map.Entry<Integer, Long> e : Backend.top(t)) l.add(star ? rank(b, b.users.get(e.getKey()), e.getValue(), base) : expense(b, b.users.get(e.getKey()), e.getValue(), base));
				return ok(l);
			}
			case "/wap/belnelio_top/today_first_cost": {
				Map<Integer, Spend> first = new LinkedHashMap<>();
				for (Spend x : b.spends) if (within(x.time(), "today")) first.putIfAbsent(x.uid(), x);
				List<Object> l = new ArrayList<>();
				for (Spend x : first.values()) {
					Map<String, Object> r = expense(b, b.users.get(x.uid()), b.sum(y -> y.uid() == x.uid() && within(y.time(), "today"), Spend::coin), base);
					r.put("first_coin", s(x.coin()));
					l.add(r);
				}
				return ok(l);
			}
			case "/wap/belnelio_top/rank_pick_hero": {
				List<Object> l = new ArrayList<>();
				b.users.values().stream().filter(x -> x.farm != null && x.farm.picked > 0).sorted(Comparator.comparingInt((User x) -> -x.farm.picked))
						.forEach(x -> {
							Map<String, Object> r = expense(b, x, b.spent(x), base);
							r.put("pick_num", s(x.farm.picked));
							l.add(r);
						});
				return ok(l);
			}
			case "/wap/belnelio_top/week_top": {
				boolean crown = !"2".equals(q.s("weekstar"));
				List<Object> l = new ArrayList<>();
				for (GiftType g : Backend.GIFTS) {
					Map<Integer, Long> t = new HashMap<>();
					for (Spend x : b.spends) if (x.gift() == g.id() && within(x.time(), "week")) t.merge(crown ? x.to() : x.uid(), (long) x.num(), Long::sum);
					if (t.isEmpty()) continue;
					Map.Entry<Integer, Long> best = Backend.top(t).get(0);
					Map<String, Object> r = rank(b, b.users.get(best.getKey()), 0, base);
					r.putAll(m("giftid", s(g.id()), "num", best.getValue().intValue(), "flag", crown ? 1 : 2, "img", base + "/images/android/" + g.id() + ".png"));
					l.add(r);
				}
				return ok(l);
			}
			case "/wap/belnelio_top/import_event": {
				List<Spend> big = b.spends.stream().filter(x -> x.gift() > 0 && "luxury".equals(Backend.giftType(x.gift()).kind()))
						.sorted(Comparator.comparingLong(Spend::time).reversed()).collect(Collectors.toList());
				int page = Math.max(1, q.i("page", 1));
				List<Object> l = new ArrayList<>();
				for (Spend x : big.subList(Math.min((page - 1) * 10, big.size()), Math.min(page * 10, big.size())))
					l.add(m("content", b.users.get(x.uid()).nick + "送给" + b.users.get(x.to()).nick + x.num() + "个" + Backend.giftType(x.gift()).name(),
							"event_time", Backend.time(x.time()), "face_img", base + "/images/face/" + x.uid() + ".png"));
				return ok(m("event_ret", l, "page", page, "ismore", page * 10 < big.size() ? 1 : 0));
			}
			case "/wap/belnelio_group/index": {
				List<Family> fs = new ArrayList<>(b.families.values());
				fs.sort(Comparator.comparingLong((Family f) -> -familyCost(b, f, "week")));
				List<Object> l = new ArrayList<>();
				for (Family f : fs) {
					User p = b.users.get(f.patriarch);
					l.add(m("group_id", f.id, "uid", s(p.uid), "name", f.name, "master_num", s(f.masters.size()), "group_num", s(f.members.size()),
							"passed", "1", "script_time", Backend.date(f.created), "timeline", Backend.date(f.created), "rcost", s(familyCost(b, f, "week")),
							"patriarch_name", p.nick, "patriarch_face", base + "/images/face/" + p.uid + ".png", "vip", vip(p), "vip_name", "",
							"master_num1", s(f.masters.size()), "group_num1", s(f.members.size())));
				}
				Family mine = u == null ? null : b.families.get(u.group);
				return ok(m("group_id", mine == null ? 0 : mine.id, "name", mine == null ? "" : mine.name, "this_week_ranking", l));
			}
			case "/wap/belnelio_group/group_info": {
				Family f = b.families.get(q.i("group_id", 0));
				if (f == null) return fail(0, "家族不存在");
				User p = b.users.get(f.patriarch);
				List<Family> fs = new ArrayList<>(b.families.values());
				fs.sort(Comparator.comparingLong((Family x) -> -familyCost(b, x, "week")));
				List<Object> masters = new ArrayList<>();
				for (int id : f.masters) {
					User a = b.users.get(id);
					masters.add(m("appface", base + "/images/face/" + id + ".png", "online", a.live ? 1 : 0, "numid", a.numid, "uid", id,
							"rcost", s(b.sum(x -> x.to() == id && x.gift() > 0 && within(x.time(), "week"), Spend::coin)), "nickname", a.nick,
							"master_c", b.masterC(a), "master_cn", Backend.MASTER_NAMES[b.masterC(a)]));
				}
				return ok(m("patriarch_face", base + "/images/face/" + p.uid + ".png", "group_status", u != null && u.group == f.id ? 1 : 0, "name", f.name,
						"creat_time", Backend.date(f.created), "patriarch_name", p.nick, "patriarch_vip3", "0", "declaration", f.declaration,
						"master_num", f.masters.size(), "group_num", f.members.size(), "master_max", 20, "member_max", 200,
						"this_week_groupranking", fs.indexOf(f) + 1, "this_week_grouprcost", (int) familyCost(b, f, "week"),
						"last_week_groupranking", 0, "last_week_grouprcost", (int) b.sum(x -> inFamily(b, f, x) && lastWeek(x.time()), Spend::coin), "master_rcost", masters));
			}
			case "/wap/belnelio_group/insert_group": {
				if (u == null) return LOGIN;
				Family f = b.families.get(q.i("group_id", 0));
				if (f == null) return fail(0, "家族不存在");
				if (u.master) return fail(0, "主播不能加入其他家族");
				if (u.group == f.id) return fail(0, "您已在该家族中");
				if (u.group != 0) return fail(0, "请先退出现在的家族");
				f.members.add(u.uid);
				u.group = f.id;
				return ok("加入成功", null);
			}
			case "/wap/belnelio_group/sign_out_group": {
				if (u == null) return LOGIN;
				Family f = b.families.get(q.i("group_id", 0));
				if (f == null || u.group != f.id || u.master) return fail(0, "您不在该家族中");
				f.members.remove(u.uid);
				u.group = 0;
				return ok("已退出家族", null);
			}
			case "/wap/belnelio_group/group_cost_list": {
				Family f = b.families.get(q.i("group_id", 0));
				if (f == null) return fail(0, "家族不存在");
				// the members, by what each gave the family's anchors this week
				Map<Integer, Long> t = new HashMap<>();
				for (int id : f.members) t.put(id, 0L);
				for (Spend x : b.spends) if (f.members.contains(x.uid()) && inFamily(b, f, x) && within(x.time(), "week")) t.merge(x.uid(), x.coin(), Long::sum);
				List<Map.Entry<Integer, Long>> all = Backend.top(t);
				int page = Math.max(1, q.i("page", 1));
				List<Object> l = new ArrayList<>();
				for (Map.Entry<Integer, Long> e : all.subList(Math.min((page - 1) * 20, all.size()), Math.min(page * 20, all.size()))) {
					User x = b.users.get(e.getKey());
					Map<String, Object> r = b.vips(x, base);
					r.putAll(m("rcost", s(e.getValue()), "nickname", x.nick, "user_c", b.userC(x), "user_cn", Backend.USER_NAMES[b.userC(x)],
							"appface", base + "/images/face/" + x.uid + ".png", "numid", x.numid, "uid", x.uid));
					l.add(r);
				}
				return ok(m("count", all.size(), "page", page, "ismore", page * 20 < all.size() ? 1 : 0, "cost_list", l));
			}
			case "/wap/belnelio_suggestion/insert": {
				if (u == null) return LOGIN;
				String c = q.s("content");
				if (c.isEmpty()) return fail(0, "请输入反馈内容");
				if (c.length() > 500) return fail(0, "反馈内容不能超过500个字");
				b.suggs.add(new Sugg(b.nextId++, u.uid, s(u.uid), c, now));
				return ok("感谢您的反馈", null);
			}
			case "/wap/belnelio_event/adv_list": {
				LocalDate today = LocalDate.now();
				String week = today.with(DayOfWeek.SUNDAY) + " 11:59", month = today.withDayOfMonth(today.lengthOfMonth()) + " 11:59";
				return m("result", 1, "msg", "", "sigin_state", u != null && u.signed.contains(today) ? 1 : 0, "data", List.of(
						m("img", base + "/images/event/signin.png", "title", "每日签到", "url", base + "/wap/belnelio_event/signin_entry", "end_time", month, "event_stat", "signin"),
						m("img", base + "/images/event/vip.png", "title", "首充送VIP", "url", base + "/wap/belnelio_event/vip_explain", "end_time", month, "event_stat", "first_pay"),
						m("img", base + "/images/event/diamond.png", "title", "分享钻石榜", "url", base + "/wap/belnelio_share/diamond_rank", "end_time", week, "event_stat", "diamond")));
			}
			case "/wap/belnelio_share/get_diamond": {
				if (u == null) return LOGIN;
				User a = b.users.get(q.i("room_id", 0));
				if (a == null || !a.master) return fail(0, "房间不存在");
				String key = u.uid + ":" + a.uid + ":" + LocalDate.now();
				if (b.shares.containsKey(key)) return fail(0, "今天已经分享过该房间");
				b.shares.put(key, now);
				a.diamonds++;
				b.game.farm(u).sun += FIELD_SHARE_SUN;
				b.game.sunChanged(u);
				return ok("分享成功，获得" + FIELD_SHARE_SUN + "阳光", null);
			}
			case "/wap/belnelio_userinfo/task_list": {
				if (u == null) return LOGIN;
				LocalDate d = LocalDate.now();
				List<Object> l = new ArrayList<>();
				String[][] tasks = {{"share", "分享房间", "1"}, {"invite", "邀请好友", "2"}, {"weixin", "分享到微信", "3"}, {"friend_share", "分享到朋友圈", "4"}};
				for (String[] t : tasks)
					l.add(m("title", t[1], "content", "完成可获得" + FIELD_SHARE_SUN + "阳光", "img", base + "/images/task/" + t[0] + ".png",
							"status", b.shares.containsKey("reward:" + u.uid + ":" + t[2] + ":" + d) ? 1 : 0, "type", t[0], "url", ""));
				return ok(l);
			}
			case "/wap/belnelio_userinfo/share_data": {
				if (u == null) return LOGIN;
				Predicate<String> done = t -> b.shares.containsKey("reward:" + u.uid + ":" + t + ":" + LocalDate.now());
				return ok(m("first_pay", u.firstPayGift ? 1 : 0, "str", shareKey(u), "weixin", done.test("3") ? 1 : 0, "friend", done.test("4") ? 1 : 0,
						"invite", (int) b.shares.keySet().stream().filter(k -> k.startsWith("reward:" + u.uid + ":2:" + LocalDate.now())).count(), "share", done.test("1") ? 1 : 0));
			}
			case "/wap/belnelio_account/reward_sun": {
				if (u == null) return LOGIN;
				if (!Backend.hex(md5(u.uid + q.s("time") + shareKey(u))).equals(q.s("key"))) return fail(0, "校验失败");
				String t = q.s("reward_type"), day = ":" + LocalDate.now();
				int invites = (int) b.shares.keySet().stream().filter(k -> k.startsWith("reward:" + u.uid + ":2:" + LocalDate.now())).count();
				if (t.equals("2") ? invites >= 2 : b.shares.containsKey("reward:" + u.uid + ":" + t + day))
					return t.equals("2") ? m("result", 2, "msg", "今天的邀请奖励已领完", "data", m("invite", invites)) : fail(0, "今天已经领取过了");
				b.shares.put("reward:" + u.uid + ":" + t + day + (t.equals("2") ? ":" + invites : ""), now);
				b.game.farm(u).sun += FIELD_SHARE_SUN;
				b.game.sunChanged(u);
				return ok("获得" + FIELD_SHARE_SUN + "阳光", m("invite", t.equals("2") ? invites + 1 : invites));
			}
			case "/wap/belnelio_event/signin_entry": {
				if (u != null && "1".equals(q.s("sign")) && u.signed.add(LocalDate.now())) {
					u.coin += 50;
					b.event(u, "签到获得50金币");
				}
				String body = u == null ? "<p>请先登录</p>" : u.signed.contains(LocalDate.now()) ? "<p>今天已签到，累计签到" + u.signed.size() + "天</p>"
						: "<p><a href=\"?sign=1&uid=" + u.uid + "&token=" + u.token + "\">签到领50金币</a></p>";
				return page("每日签到", body);
			}
			case "/wap/belnelio_event/vip_explain":
			case "/wap/belnelio_event/vip_introduce": {
				StringBuilder sb = new StringBuilder("<ul>");
				for (Object[] v : VIPS) sb.append("<li>").append((int) v[0] == 1 ? "VIP " : "高级VIP ").append(v[2]).append("个月：").append(v[3]).append("金币</li>");
				return page("VIP特权", sb.append("</ul><p>首次充值赠送VIP一个月，满10000金币赠送高级VIP。</p>").toString());
			}
			case "/wap/belnelio_share/diamond_rank": {
				StringBuilder sb = new StringBuilder("<ol>");
				b.users.values().stream().filter(a -> a.master).sorted(Comparator.comparingInt((User a) -> -a.diamonds))
						.forEach(a -> sb.append("<li>").append(a.nick).append("：").append(a.diamonds).append("钻石</li>"));
				return page("钻石榜", sb.append("</ol>").toString());
			}
			default:
				if (path.startsWith("/wap/belnelio_event/") && path.matches(".*/(user_lead|q_[a-z]+)")) {
					String[] links = {"q_master", "q_ads", "q_class", "vip_explain", "vip_introduce", "q_pay", "q_hero", "q_paypass"};
					StringBuilder sb = new StringBuilder("<ul>");
					for (String l : links) sb.append("<li><a href=\"/wap/belnelio_event/").append(l).append("\">").append(l).append("</a></li>");
					return page("帮助", sb.append("</ul>").toString());
				}
				return null;
		}
	}

	static Map<String, Object> car(CarType c, String base) {
		return m("car_id", s(c.id()), "logo_id", s(c.id()), "vip", s(c.vip()), "show", "1", "name", c.name(), "swf", base + "/images/car/gif/" + c.id() + ".gif", "coin", c.coin());
	}

	static boolean free(Backend b, String g) {
		return !b.goodidOwner.containsKey(g) && b.users.values().stream().noneMatch(x -> x.numid.equals(g) || s(x.uid).equals(g));
	}

	static String kind(String g) {
		if (g.chars().distinct().count() == 1) return "豹子号";
		if ("0123456789".contains(g) || "9876543210".contains(g)) return "顺子号";
		if (g.contains("520") || g.contains("1314")) return "爱情号";
		return "普通号";
	}

	static long price(String g) {
		long p = DIGIT_PRICE[g.length()];
		switch (kind(g)) {
			case "豹子号": return p * 10;
			case "顺子号": return p * 5;
			case "爱情号": return p * 3;
			default: return p;
		}
	}

	static Map<String, Object> rank(Backend b, User x, long coin, String base) {
		Map<String, Object> r = m("appface", base + "/images/face/" + x.uid + ".png", "room_type", x.roomType, "uid", x.uid, "vip_name", "", "vip", vip(x),
				"is_master", x.master ? 1 : 0, "numid", x.numid, "nickname", x.nick, "dis_nickname", x.nick, "face", base + "/images/face/" + x.uid + ".png",
				"master_c", b.masterC(x), "master_cn", Backend.MASTER_NAMES[b.masterC(x)], "user_c", b.userC(x), "user_cn", Backend.USER_NAMES[b.userC(x)],
				"vip1", active(x.vip1) ? 1 : 0, "vip2", active(x.vip2) ? 1 : 0, "vip3", 0, "live_minute", x.live ? (int) ((System.currentTimeMillis() - x.liveSince) / 60000) : 0,
				"giftid", "", "num", 0, "flag", 0, "img", "");
		r.put("total_cost", s(coin));
		return r;
	}

	static Map<String, Object> expense(Backend b, User x, long coin, String base) {
		Map<String, Object> r = b.vips(x, base);
		r.putAll(m("costcoin", s(coin), "appface", base + "/images/face/" + x.uid + ".png", "face", base + "/images/face/" + x.uid + ".png", "nickname", x.nick,
				"uid", s(x.uid), "pick_num", "0", "numid", x.numid, "sex", "1", "first_coin", "0", "total_cost", s(coin), "vip", vip(x),
				"master_c", b.masterC(x), "master_c_img", base + "/images/level/m" + b.masterC(x) + ".png", "user_c", b.userC(x),
				"user_c_img", base + "/images/level/u" + b.userC(x) + ".png", "level", b.userC(x), "is_master", x.master ? 1 : 0));
		return r;
	}

	static boolean inFamily(Backend b, Family f, Spend x) {
		return x.gift() > 0 && f.masters.contains(x.to());
	}

	static long familyCost(Backend b, Family f, String period) {
		return b.sum(x -> inFamily(b, f, x) && within(x.time(), period), Spend::coin);
	}

	static boolean lastWeek(long t) {
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY), d = Backend.day(t);
		return d.isBefore(monday) && !d.isBefore(monday.minusWeeks(1));
	}

	static String shareKey(User u) {
		return Backend.hex(Backend.sha("share" + u.token)).substring(0, 12);
	}

	static byte[] md5(String s) {
		try {
			return java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}
}
