package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * SWWY 后台的替身：原 PHP 后台在此无法获得。
 * <p>
 * 按原后台的路径和 action 参数作答（/app/android/*.php、/app/apps/*.php、/app/www/payConfirm.php 收表单 POST，
 * /app/templates/js/city.json 为 GET），应答 {"code":1,"data":…,"msg":""}，出错时 code 为 0、msg 为提示语。
 * 以 HTTP 代理的身份被访问（http.proxyHost=127.0.0.1、http.proxyPort=port()）：代码里的主机名都是占位符，一律忽略，
 * 不访问任何真实地址。状态在内存里，启动时从 stubs/server/seed.json（或系统属性 stubserver.seed）载入。时间为 Unix 秒，
 * 页面原样显示的时间（会员服务的审核、到期日，待办的截止日期，账单详情的交易时间）为日期文字。
 */
public final class Backend {

	interface Op {
		Object run(Req q);
	}

	static final class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	/** 一行记录 */
	public static final class Obj extends LinkedHashMap<String, Object> {
		Obj() {
		}

		Obj(Map<String, Object> m) {
			super(m);
		}
	}

	/** 商品（视频、课程、SOP）列表各实体所读的别名 */
	private static final String G = ":clickNum=click,praiseNum=up,title=name,coverUrl=picUrl,viewNum=click,image=picUrl,imgUrl=picUrl";
	/** 统计类型:明细 log:累加字段 */
	private static final String[] STATS = {"member:memberLog:count", "server:serverLog:count", "income:incomeLog:money",
			"payOut:payOutLog:money", "sell:sellLog:salesCount", "click:clickLog:clickNum", "studyTask:studyTaskLog:count",
			"studyHours:studyHoursLog:count", "staffStudyHours:staffStudyHoursLog:hours",
			"staffCourseCount:staffCourseCountLog:count", "staffClick:staffClickLog:count"};
	/**
	 * 通用路由：以 .php 结尾的一项为路径，其后各项为 "action 操作 表 规格…"（action 为 - 表示不带 action）。规格：
	 * "f=p" 字段 f 等于参数 p（参数为空则不限，p! 为必填）；"?f=p" 参数为 0 也不限；"^f=p" 按数字前缀比较（月份）；
	 * "f==a|b" 等于常量之一；"f|g=p" 任一字段相等；"~f|g" 参数 keyword 出现在任一字段中；"$sort" 按参数 sort 所指字段倒序；
	 * "f<p" 把参数 p 写入字段 f（p? 可缺省，'x 常量，@now 当前时间，@today 今天的日期）；":a=b,c=d|e" 输出别名 a 取 b，c 取 d 或 e。
	 */
	private static final String[] ROUTES = {
			"apps/AppthirdLogin.php", "unbind set accounts uid=userId! openId<' isBindThird<'0",
			"apps/getRegOption.php", "getJobTitle all jobTitles", "getHosPos all hosPos", "getOffice all offices", "getSelPos all selPos",
			"apps/getProfession.php", "getAll all professions",
			"apps/svn.php", "latest get versions typ=typ",
			"apps/getTaskInfoById.php", "- get goods id=course_id! type==course " + G,
			"android/userCenter.php", "- get accounts uid=userId! :name=realname", "updateIntro set accounts uid=userId! introduction<introduction",
			"updateSkill set accounts uid=userId! skill<skill", "updatePosition set accounts uid=userId! position<position",
			"android/index.php", "cateList all categories", "list list goods type|mall=type cid=cid _status=status ~name " + G,
			"android/comment.php", "list list comments target_type=target_type target_id=target_id!",
			"android/doctorEvaluate.php", "list list evaluations toUid=checkUid!",
			"android/doctorApi.php", "list list doctors ~realname", "doctorIndex get doctors uid=doctorUid!",
			"videoCenter list goods uid=doctorUid! " + G,
			"android/officeApi.php", "officeIndex get accounts uid=checkUid!", "doctorList list doctors deptUid|hosUid=checkUid!",
			"officeList list accounts agroup_id==185 hosUid=checkUid!", "newsList list news uid=checkUid!",
			"android/enterpriseApi.php", "enterpriseList list accounts agroup_id==5", "hosList list accounts agroup_id==183",
			"officeList list accounts agroup_id==185", "labList list accounts agroup_id==187",
			"android/newsApi.php", "list list news cid=cid",
			"android/searchApi.php", "searchVideo list goods type==video ?isFree=isFree ~name " + G,
			"searchCourse list goods type==course ?isFree=isFree ~name " + G, "searchSop list goods type==sop ?isFree=isFree ~name " + G,
			"searchDoctor list doctors ~realname|skill", "searchEnterprise list accounts type==5 agroup_id=agroupId! ~realname|skill",
			"searchNews list news ~title", "searchHistory list keywords",
			"android/message.php", "list list inbox toUid=userId! ~title|content|from_uname",
			"sendList list outbox from_uid=userId! ~title|content|receiver", "sendDetail get outbox id=msgId! from_uid=userId!",
			"android/department.php", "searchStaff list accounts type==3 orgUid=userId! ~realname|username :parent_id=deptId",
			"android/member.php", "apply get accounts uid=userId! :contact=contact|realname,phone=mobile",
			"list list memberships memberUid=userId! ~agencyName :realname=agencyName,avatar=agencyAvatar,gradeTotal=staff",
			"search list accounts type==4 ~realname :agencyId=uid",
			"searchMember list memberships agencyId=userId! audit==1 ~realname :id=memberUid,name=realname",
			"searchMemberByType list memberships agencyId=userId! audit==1 memberType=keyword :id=memberUid,name=realname",
			"getPersonalMember list memberships agencyId=userId! memberType==1 :uid=memberUid,name=realname,avatarUrl=avatar",
			"getCompanyMember list memberships agencyId=userId! memberType==5 :uid=memberUid,name=realname,avatarUrl=avatar",
			"task list trainings memberId=id!",
			"android/payForOther.php", "list list payRequests orgUid=userId! state=status $sort", "applyList list applies payId=id!",
			"android/suggest.php", "- add suggestions uid<userId title<title content<content addTime<@now",
			"android/stats.php",
			"billDetail get statLogs orderId=orderId! uid=userId!",
			"android/task.php", "list list tasks uid=userId! sort=sort type=type :name=taskName,startTime=issueTime,picUrl=videoPic",
			"detail get tasks uid=userId! id=id! sort=sort", "memberTask get tasks uid=userId! id=memberTaskId! sort=sort :name=title",
			"users list todos taskId=taskId! passed=passed :user_id=uid",
			"android/myTask.php", "- list todos uid=userId! sort==common :course_id=courseId",
			"getCommonTask list todos uid=userId! sort==common", "getSOPTask list todos uid=userId! sort==sop",
			"apps/myTaskHistory.php", "bill list todos uid=userId! :deadline=endTime,isPassed=passed,name=taskName,score=userRate"};

	private final HttpServer server;
	private final Map<String, Op> routes = new HashMap<>();
	private final Map<String, Map<String, String>> received = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(); // 已发出的短信/邮件验证码
	private final Random random = new Random();
	private Map<String, List<Obj>> tables;
	private long nextId;
	private String nextReply;

	private Backend() throws IOException {
		routes();
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** 在 127.0.0.1 的空闲端口上启动 */
	public static Backend start() throws IOException {
		return new Backend();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** 重新载入种子数据，清空收到的参数和验证码 */
	@SuppressWarnings("unchecked")
	public synchronized void reset() throws IOException {
		String file = System.getProperty("stubserver.seed", "stubs/server/seed.json");
		tables = (Map<String, List<Obj>>) resolve(Json.parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
		for (Obj g : rows("goods")) { // 评论类型：2 视频、3 课程、4 SOP；评论和购买编号即商品 id
			g.putIfAbsent("comment_type", "" + (2 + Arrays.asList("video", "course", "sop").indexOf(g.get("type"))));
			g.putIfAbsent("comment_cid", g.get("id"));
			g.putIfAbsent("buy_cid", g.get("id"));
			g.put("_status", Arrays.asList("all", "1".equals(str(g.get("isFree"))) ? "free" : "pay")); // 分类筛选 status：all 全部、free 免费、pay 收费
		}
		for (Obj m : rows("inbox")) { // 种子里的收件只写了收件人，其余取自发件
			Obj o = find("outbox", "id", str(m.get("msgId")));
			for (String k : new String[]{"from_uid", "from_uname", "title", "content", "addTime"}) m.putIfAbsent(k, o.get(k));
		}
		for (Obj r : rows("statLogs")) r.putIfAbsent("month", resolve("@month")); // 种子里的统计明细都算本月
		for (Obj t : rows("tasks")) fill(t);
		for (Obj d : rows("todos")) { // 种子里的待办只写了与任务不同的字段
			Obj full = todo(find("tasks", "id", str(d.get("taskId"))), find("accounts", "uid", str(d.get("uid"))));
			full.putAll(d);
			d.putAll(full);
		}
		nextId = 10000;
		received.clear();
		codes.clear();
		nextReply = null;
	}

	/** 某路径（可带主机）和 action 最近一次收到的表单参数，没有则为 null */
	public synchronized Map<String, String> received(String path, String action) {
		return received.get(shortPath(path) + "|" + action);
	}

	/** 最近发给某手机号或邮箱的验证码（代替短信/邮件网关） */
	public synchronized String issuedCode(String phoneOrEmail) {
		return codes.get(phoneOrEmail);
	}

	/** 某张表，可直接修改（例如把 orders 里的订单 status 改为 "1" 表示已付） */
	public synchronized List<Obj> table(String name) {
		return rows(name);
	}

	/** 下一个请求原样回复 body（例如不是 JSON 的内容） */
	public synchronized void replyNextWith(String body) {
		nextReply = body;
	}

	public static void main(String[] args) throws Exception {
		System.out.println("SWWY 后台替身: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + start().port());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		if (ex.getRequestURI().getPath().matches(".*\\.(jpg|png)")) { // 图片（头像、荣誉、二维码）：一律回一张 1×1 的 PNG
			byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
			return;
		}
		Map<String, String> p = form(ex.getRequestURI().getRawQuery());
		p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = shortPath(ex.getRequestURI().getPath()), action = p.getOrDefault("action", "");
		String reply;
		byte[] image = null;
		int status = 200;
		synchronized (this) {
			received.put(path + "|" + action, p);
			Op op = routes.containsKey(path + "|" + action) ? routes.get(path + "|" + action) : routes.get(path + "|*");
			if (nextReply != null) {
				reply = nextReply;
				nextReply = null;
			} else if (path.equals("templates/js/city.json")) {
				reply = Json.write(rows("regions"));
			} else if (path.equals("apps/captcha.php")) {
				reply = "";
				image = captcha();
			} else if (path.matches(".*\\.(mp4|ts|m3u8)")) { // 种子里的视频地址：一小段固定内容代替媒体文件
				reply = "SWWY media " + path;
			} else if (op == null && !path.endsWith(".php")) {
				status = 404;
				reply = "{\"error\":\"Not Found\"}";
			} else {
				Obj env = map("code", 1, "data", "", "msg", "");
				try {
					if (op == null) throw new Fail("接口不存在：" + path + " action=" + action);
					env.put("data", op.run(new Req(p)));
				} catch (RuntimeException e) {
					env.put("code", 0);
					env.put("msg", e instanceof Fail ? e.getMessage() : "服务器错误：" + e);
				}
				reply = Json.write(env);
			}
		}
		byte[] b = image != null ? image : reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	/** 图形验证码图片（4 位随机数字）；发短信时后台只要求填了图形验证码 */
	private byte[] captcha() throws IOException {
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		g.drawString(String.format("%04d", random.nextInt(10000)), 12, 22);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String shortPath(String path) {
		path = path.replaceFirst("^https?://[^/]*", "").replaceAll("/+", "/");
		int k = path.indexOf("/app/");
		return k >= 0 ? path.substring(k + 5) : path;
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
			int k = kv.indexOf('=');
			m.put(URLDecoder.decode(k < 0 ? kv : kv.substring(0, k), "UTF-8"), k < 0 ? "" : URLDecoder.decode(kv.substring(k + 1), "UTF-8"));
		}
		return m;
	}

	/** 一次请求的参数 */
	final class Req {
		final Map<String, String> p;

		Req(Map<String, String> p) {
			this.p = p;
		}

		/** 参数值；名字以 ! 结尾为必填 */
		String get(String name) {
			boolean must = name.endsWith("!");
			String v = p.getOrDefault(must ? name.substring(0, name.length() - 1) : name, "").trim();
			if (must && v.isEmpty()) throw new Fail("缺少参数：" + name.substring(0, name.length() - 1));
			return v;
		}

		String need(String name, String msg) {
			if (get(name).isEmpty()) throw new Fail(msg);
			return get(name);
		}

		Obj user() {
			Obj u = find("accounts", "uid", get("userId"));
			if (u == null) throw new Fail("请先登录");
			return u;
		}
	}

	// ---------------------------------------------------------------- 路由

	private void r(String path, String action, Op op) {
		routes.put(path + "|" + action, op);
	}

	private void routes() {
		String path = "";
		for (String line : ROUTES) {
			if (line.endsWith(".php")) {
				path = line;
				continue;
			}
			String[] w = line.split(" ");
			String[] specs = Arrays.copyOfRange(w, 3, w.length);
			String table = w[2];
			Op op = w[1].equals("list") ? list(table, specs) : w[1].equals("get") ? get(table, specs) : w[1].equals("set") ? set(table, specs)
					: w[1].equals("add") ? add(table, specs) : q -> map("total", "" + rows(table).size(), "list", rows(table));
			r(path, w[0].equals("-") ? "" : w[0], op);
		}
		for (String kind : new String[]{"video", "course", "sop"}) {
			String p = "android/" + kind + ".php";
			r(p, "list", list("goods", "type==" + kind, "uid=userId!", "?fromType=fromType", "?paper=paper",
					"?int_permission=intPerm", "?ext_permission=extPerm", G));
			r(p, "detail", q -> detail(q, kind));
			r(p, "update", set("goods", "uid=userId!", "id=" + kind + "Id!", "type==" + kind, "name<title", "check_word<check_word?",
					"ext_permission<ext_permission?", "int_permission<int_permission?", "group_price<group_price?", "person_price<person_price?"));
		}
		r("android/course.php", "appList", routes.get("android/course.php|list"));
		r("android/sop.php", "getCourse", q -> map("list", sopCourses(find("goods", "id", q.get("id!")), "60")));
		r("android/search.php", "list", multi(true, "video", list("goods", "type==video", "cid=cid", "~name"),
				"course", list("goods", "type==course", "cid=cid", "~name"), "sop", list("goods", "type==sop", "cid=cid", "~name")));
		String org = "~realname|skill", s = "android/searchApi.php";
		r(s, "searchAll", multi(false, "videoData", list("goods", "type==video", "~name", ":picurl=picUrl,title=name"),
				"courseData", list("goods", "type==course", "~name", ":courseId=id,picurl=picUrl,hits=click"),
				"sopData", list("goods", "type==sop", "~name"), "doctorData", list("doctors", "~realname|skill"),
				"officeData", list("accounts", "agroup_id==185", org), "hosData", list("accounts", "agroup_id==183", org),
				"enterpriseData", list("accounts", "agroup_id==5", org), "labData", list("accounts", "agroup_id==187", org),
				"newsData", list("news", "~title")));
		r(s, "searchHot", q -> {
			List<Object> names = new ArrayList<>();
			for (Obj w : rows("hotWords")) names.add(w.get("name"));
			return map("total", "" + names.size(), "list", names);
		});
		// 账号
		r("apps/login.php", "", this::login);
		r("apps/reg.php", "", this::register);
		r("apps/AppthirdLogin.php", "", this::thirdLogin);
		r("apps/mobileSms.php", "send", q -> smsCode(q, false));
		r("apps/mobileSms.php", "sendCode", q -> smsCode(q, true));
		r("apps/emailValidCode.php", "", q -> {
			String email = q.need("email", "请输入邮箱");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
			return issue(email);
		});
		r("apps/checkShortCode.php", "", q -> {
			checkDomain(q.need("applyCode", "请输入域名"));
			return map();
		});
		String u = "android/userCenter.php";
		r(u, "updateContacts", this::updateContacts);
		r(u, "updatePosition", say(routes.get(u + "|updatePosition"), "修改职位成功"));
		r(u, "updatePlace", q -> {
			Obj me = q.user();
			String area = q.need("areaId", "请选择城市"), place = place(rows("regions"), area, "");
			if (place.isEmpty()) throw new Fail("修改所在城市失败！");
			me.put("areaId", area);
			me.put("placeStr", place);
			return map();
		});
		r(u, "updateEmail", q -> rebind(q, "email"));
		r(u, "updateMobile", q -> rebind(q, "mobile"));
		r(u, "updatePwd", this::resetPassword);
		r(u, "updatePassword", q -> {
			Obj me = q.user();
			String old = q.need("oldPassword", "请输入旧密码"), pwd = q.need("newPassword", "请输入新密码");
			if (!old.equals(me.get("password"))) throw new Fail("旧密码错误");
			me.put("password", checkPassword(pwd));
			return map();
		});
		r("apps/uploadPhoto.php", "", this::upload);
		// 首页、评论、站内信
		r("android/index.php", "tips", this::tips);
		r("android/index.php", "index", this::homeIndex);
		r("android/comment.php", "add", say(this::comment, "评论成功"));
		r("apps/comment.php", "appSend", this::comment);
		r("android/comment.php", "changePraise", this::praise);
		r("android/doctorEvaluate.php", "add", say(this::evaluate, "评价成功"));
		String msg = "android/message.php";
		r(msg, "detail", q -> {
			Object row = get("inbox", "id=linkId!", "toUid=userId!").run(q);
			set("inbox", "id=linkId!", "toUid=userId!", "isRead<'1").run(q);
			return row;
		});
		r(msg, "send", this::sendMessage);
		r(msg, "delMsg", q -> {
			boolean out = "send".equals(q.get("from")) && !filter("outbox", q, "id=linkId!", "from_uid=userId!").isEmpty();
			rows(out ? "outbox" : "inbox").removeAll(check(filter(out ? "outbox" : "inbox", q, "id=linkId!", (out ? "from_uid" : "toUid") + "=userId!")));
			return map();
		});
		r(msg, "tipsData", this::unread);
		// 部门、会员服务
		r("android/department.php", "getDept", q -> tree(q, "depts", "deptId", "deptName"));
		String m = "android/member.php";
		r(m, "getGrade", q -> tree(q, "grades", "id", "text"));
		r(m, "sureApply", this::applyService);
		r(m, "updateGrade", this::applyService);
		r(m, "detail", q -> q.get("agencyId").isEmpty() ? get("memberships", "id=id!").run(q) : agencyDetail(q));
		// 审核会员服务：pass 通过记为 1，refuse 拒绝记为 2
		r(m, "audit", q -> set("memberships", "agencyId=userId!", "id=id!", "audit<'" + ("pass".equals(q.get("audit")) ? "1" : "2"),
				"reason<reason?", "auditTime<@today").run(q));
		r(m, "memberInfo", q -> {
			Obj d = new Obj(check(filter("accounts", q, "uid=uid!")).get(0));
			d.putIfAbsent("avatar", "");
			d.put("list", filter("memberships", q, "memberUid=uid", "agencyId=userId!"));
			return out(d, null, null);
		});
		// 代付、订单、统计
		r("android/payForOther.php", "refuse", q -> {
			String reason = q.need("reason", "请填写拒绝理由");
			if (reason.length() < 5 || reason.length() > 1000) throw new Fail("拒绝理由长度为5~1000个字");
			Object pay = set("payRequests", "orgUid=userId!", "id=id!", "status<'2", "state<'processed", "reason<reason", "updateTime<@now").run(q);
			for (Obj a : filter("applies", q, "payId=id!")) a.put("status", "2");
			return pay;
		});
		r("apps/applyBuy.php", "", this::applyBuy);
		r("www/payConfirm.php", "", this::payConfirm);
		for (String a : new String[]{"clickLog", "incomeLog", "memberLog", "payOutLog", "sellLog", "serverLog", "staffStudyHoursLog",
				"studyHoursLog", "studyTaskLog", "staffCourseCountLog", "staffClickLog"})
			r("android/stats.php", a, list("statLogs", "log==" + a, "uid=userId!", "^month=month", ":realName=realName|title")); // 点播明细的名称读 realName
		// 账单：status 为 income 或 payOut 时只取收入或支出（明细的 type 为 1 支出、0 收入）
		r("android/stats.php", "bill", q -> page(filter("statLogs", q, "log==" + (q.get("status").isEmpty() ? "incomeLog|payOutLog" : q.get("status") + "Log"),
				"uid=userId!", "^month=month"), q));
		r("android/stats.php", "*", this::stats);
		r("android/stats.php", "billDetail", dated(routes.get("android/stats.php|billDetail"), "yyyy-MM-dd HH:mm", "payTime"));
		// 任务
		for (String a : new String[]{"sendTask", "sendSopTask", "agencySendSop"}) r("android/task.php", a, this::publish);
		r("android/task.php", "sendMemberTask", this::forward);
		r("apps/ItemAnswerSave.php", "", this::answer);
		for (String a : new String[]{"getCommonTask", "getSOPTask"}) r("android/myTask.php", a, dated(routes.get("android/myTask.php|" + a), "yyyy-MM-dd", "endTime"));
	}

	// ---------------------------------------------------------------- 通用操作（规格见 ROUTES）

	private Op list(String table, String... specs) {
		return q -> page(filter(table, q, specs), q, specs);
	}

	private Op get(String table, String... specs) {
		return q -> out(check(filter(table, q, specs)).get(0), view(specs), q);
	}

	private Op set(String table, String... specs) {
		return q -> {
			Obj row = check(filter(table, q, specs)).get(0);
			assign(row, q, specs);
			return out(row, null, q);
		};
	}

	private Op add(String table, String... specs) {
		return q -> {
			Obj row = map("id", newId());
			assign(row, q, specs);
			rows(table).add(0, row);
			return out(row, null, q);
		};
	}

	/** 应用把 data 当提示语显示的接口：照常处理，data 为提示语的 JSON 字符串（ApiRequest 以 JSON.parseObject(data, String.class) 读） */
	private static Op say(Op op, String msg) {
		return q -> {
			op.run(q);
			return Json.write(msg);
		};
	}

	/** 页面原样显示的时间：应答（或其 list 中各行）的这些字段由 Unix 秒写成日期文字 */
	@SuppressWarnings("unchecked")
	private static Op dated(Op op, String pattern, String... fields) {
		return q -> {
			Obj d = (Obj) op.run(q);
			for (Object o : d.get("list") instanceof List ? (List<Object>) d.get("list") : Arrays.asList((Object) d))
				for (String f : fields) ((Obj) o).computeIfPresent(f, (k, v) -> date(v, pattern));
			return d;
		};
	}

	/** 几个查询合成一个对象；unwrap 时只取各自的 list */
	private Op multi(boolean unwrap, Object... keyOps) {
		return q -> {
			Obj d = new Obj();
			for (int i = 0; i < keyOps.length; i += 2) {
				Object v = ((Op) keyOps[i + 1]).run(q);
				d.put((String) keyOps[i], unwrap ? ((Map<?, ?>) v).get("list") : v);
			}
			return d;
		};
	}

	private static List<Obj> check(List<Obj> l) {
		if (l.isEmpty()) throw new Fail("记录不存在");
		return l;
	}

	private List<Obj> filter(String table, Req q, String... specs) {
		List<Obj> l = new ArrayList<>();
		for (Obj row : rows(table)) if (keep(row, q, specs)) l.add(row);
		String f = q.get("sort");
		if (Arrays.asList(specs).contains("$sort") && !f.isEmpty()) l.sort((a, b) -> Double.compare(num(b.get(f)), num(a.get(f))));
		return l;
	}

	/** 只含常量条件的查询 */
	private List<Obj> filter(String table, String... specs) {
		return filter(table, new Req(new HashMap<>()), specs);
	}

	private boolean keep(Obj row, Req q, String[] specs) {
		for (String sp : specs) {
			char c = sp.charAt(0);
			if (c == ':' || c == '$' || sp.contains("<")) continue;
			if (c == '~') {
				String kw = q.get("keyword");
				boolean hit = kw.isEmpty();
				for (String f : sp.substring(1).split("\\|")) hit |= str(row.get(f)).contains(kw);
				if (!hit) return false;
				continue;
			}
			if (c == '?' || c == '^') sp = sp.substring(1);
			boolean literal = sp.contains("==");
			String[] kv = sp.split("==?", 2);
			String want = literal ? kv[1] : q.get(kv[1]);
			if (want.isEmpty() || c == '?' && want.equals("0")) continue;
			boolean hit = false;
			for (String f : kv[0].split("\\|")) {
				Object v = row.get(f);
				if (c == '^') hit |= str(v).replaceAll("\\D", "").startsWith(want.replaceAll("\\D", ""));
				else for (String w : literal ? want.split("\\|") : new String[]{want})
					hit |= v instanceof List ? ((List<?>) v).contains(w) : str(v).equals(w);
			}
			if (!hit) return false;
		}
		return true;
	}

	private void assign(Obj row, Req q, String... specs) {
		for (String sp : specs) {
			int k = sp.indexOf('<');
			if (k < 0 || sp.startsWith(":")) continue;
			String f = sp.substring(0, k), src = sp.substring(k + 1);
			if (src.startsWith("'")) row.put(f, row.get(f) instanceof Number ? (Object) Long.valueOf(src.substring(1)) : src.substring(1));
			else if (src.equals("@now")) row.put(f, now());
			else if (src.equals("@today")) row.put(f, date(now(), "yyyy-MM-dd"));
			else if (!src.endsWith("?")) row.put(f, q.get(src + "!"));
			else if (q.p.containsKey(src = src.substring(0, src.length() - 1))) row.put(f, q.get(src));
		}
	}

	private Obj page(List<Obj> l, Req q, String... specs) {
		int n = l.size(), size = (int) num(q.get("pageSize")), pg = Math.max(1, (int) num(q.get("page")));
		if (size <= 0) size = Math.max(n, 1);
		List<Object> o = new ArrayList<>();
		for (Obj row : l.subList(Math.min(n, (pg - 1) * size), Math.min(n, pg * size))) o.add(out(row, view(specs), q));
		return map("total", "" + n, "list", o);
	}

	private static String view(String[] specs) {
		for (String sp : specs) if (sp.startsWith(":")) return sp.substring(1);
		return null;
	}

	/** 输出一行：去掉密码和 _ 开头的内部字段，算出本人的 isPraise，加上别名 */
	private Obj out(Obj row, String view, Req q) {
		Obj o = new Obj();
		row.forEach((k, v) -> {
			if (!k.equals("password") && !k.startsWith("_")) o.put(k, v);
		});
		if (row.get("_praisers") instanceof List && q != null) o.put("isPraise", ((List<?>) row.get("_praisers")).contains(q.get("userId")) ? 1 : 0);
		if (view != null) for (String a : view.split(",")) {
			String[] kv = a.split("=");
			for (String f : kv[1].split("\\|")) {
				o.put(kv[0], row.getOrDefault(f, ""));
				if (!str(row.get(f)).isEmpty()) break;
			}
		}
		return o;
	}

	// ---------------------------------------------------------------- 账号

	private Object login(Req q) {
		String name = q.need("username", "请输入账号"), pwd = q.need("password", "请输入密码");
		for (Obj a : rows("accounts"))
			if (Arrays.asList(a.get("username"), a.get("mobile"), a.get("email")).contains(name) && pwd.equals(a.get("password"))) return userInfo(a);
		throw new Fail("用户名或密码错误");
	}

	/** 登录应答：name 为昵称（个人的网站名称），没有则为 realname；账号资料（userCenter.php）的 name 为真实姓名 */
	private static Obj userInfo(Obj a) {
		return map("uid", a.get("uid"), "account", a.get("username"), "name", str(a.get("name")).isEmpty() ? a.get("realname") : a.get("name"), "icon", a.getOrDefault("avatar", ""), "type", a.get("type"));
	}

	private Object register(Req q) {
		String phone = q.need("phone", "请输入手机号"), pwd = checkPassword(q.need("password", "请输入密码")), type = q.get("userType");
		checkCode(phone, q.get("phoneCode"));
		if (find("accounts", "mobile", phone) != null || find("accounts", "username", phone) != null) throw new Fail("该手机号已注册");
		if (!q.get("applyCode").isEmpty()) checkDomain(q.get("applyCode"));
		Obj a = map("uid", newId(), "username", phone, "password", pwd, "type", type.isEmpty() ? "1" : type,
				"agroup_id", "5".equals(type) ? (long) num(q.get("agroupId")) : 193L, "realname", q.get("realname"), "name", q.get("title"),
				"contact", q.get("contacts"), "mobile", phone, "email", q.get("email"), "domain", q.get("applyCode"), "jobTitle", q.get("job_title"),
				"position", q.get("position"), "divisionName", q.get("division_name"), "industryId", q.get("industry_id"),
				"company", q.get("dw_name") + q.get("yy_name"), "areaId", q.get("area"), "placeStr", place(rows("regions"), q.get("area"), ""),
				"avatar", "", "introduction", "", "isBindThird", 0, "enterType", "5".equals(type) ? q.get("agroupId") : "", "skill", "",
				"industry_id", q.get("industry_id"), "hospital", q.get("yy_name"), "levelStr", "",
				"jobTitleStr", find("jobTitles", "id", q.get("job_title")) == null ? q.get("job_title") : find("jobTitles", "id", q.get("job_title")).get("name"));
		codes.remove(phone);
		rows("accounts").add(a);
		return userInfo(a);
	}

	/** QQ 登录；带 userId 时为给该账号绑定 QQ */
	private Object thirdLogin(Req q) {
		String openId = q.need("openId", "QQ 授权失败");
		q.need("accessToken", "QQ 授权失败");
		if (!q.get("userId").isEmpty()) {
			q.user().putAll(map("openId", openId, "isBindThird", 1L));
			return map();
		}
		Obj a = find("accounts", "openId", openId);
		if (a == null) throw new Fail("该QQ尚未绑定账号，请先用账号登录后绑定");
		return userInfo(a);
	}

	private Object smsCode(Req q, boolean mustExist) {
		String phone = q.need("phone", "请输入手机号");
		q.need("captchaCode", "请输入图形验证码");
		if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
		if (mustExist && find("accounts", "mobile", phone) == null) throw new Fail("该手机号未绑定账号");
		return issue(phone);
	}

	private Object issue(String to) {
		codes.put(to, String.format("%06d", random.nextInt(1000000)));
		return map();
	}

	private void checkCode(String to, String code) {
		if (code.isEmpty()) throw new Fail("请输入验证码");
		if (!code.equals(codes.get(to))) throw new Fail("验证码错误");
		codes.remove(to);
	}

	private static String checkPassword(String pwd) {
		if (pwd.length() < 6 || pwd.length() > 18) throw new Fail("密码长度限定6~18");
		return pwd;
	}

	private void checkDomain(String domain) {
		if (!domain.matches("[A-Za-z0-9]{3,15}")) throw new Fail("域名要求3至15位英文字符或数字组合");
		if (find("accounts", "domain", domain) != null) throw new Fail("该域名已被使用");
	}

	private Object updateContacts(Req q) {
		Obj me = q.user();
		String name = q.need("contacts", "请输入负责人"), job = q.get("jobTitle");
		if (name.length() < 2 || name.length() > 30) throw new Fail("负责人姓名长度为2~30个字");
		Obj title = find("jobTitles", "id", job) != null ? find("jobTitles", "id", job) : find("hosPos", "id", job);
		me.putAll(map("contact", name, "jobTitle", job, "jobTitleStr", title == null ? job : title.get("name")));
		return map();
	}

	/** 省市县名，例如 "广东省 广州市 天河区"；找不到为 "" */
	@SuppressWarnings("unchecked")
	private static String place(List<?> nodes, String id, String prefix) {
		if (nodes != null) for (Object o : nodes) {
			Map<String, Object> n = (Map<String, Object>) o;
			String name = (prefix + " " + n.get("text")).trim(), sub = place((List<?>) n.get("children"), id, name);
			if (str(n.get("id")).equals(id)) return name;
			if (!sub.isEmpty()) return sub;
		}
		return "";
	}

	/** 换绑手机号或邮箱：验证码 + 登录密码 */
	private Object rebind(Req q, String field) {
		Obj me = q.user(), other;
		String value = q.need(field, field.equals("mobile") ? "请输入手机号" : "请输入邮箱"), pwd = q.need("password", "请输入密码");
		if (!pwd.equals(me.get("password"))) throw new Fail("密码错误");
		if ((other = find("accounts", field, value)) != null && other != me) throw new Fail("该" + (field.equals("mobile") ? "手机号" : "邮箱") + "已被其他账号绑定");
		checkCode(value, q.get("code"));
		me.put(field, value);
		return map();
	}

	private Object resetPassword(Req q) {
		String mobile = q.need("mobile", "请输入手机号"), pwd = q.need("newPwd", "请输入新密码");
		Obj a = find("accounts", "mobile", mobile);
		if (a == null) throw new Fail("该手机号未绑定账号");
		checkPassword(pwd);
		checkCode(mobile, q.get("code"));
		a.put("password", pwd);
		return map();
	}

	/** 头像（type=avatar）或商品封面（comment_type + buy_cid）上传：记下一个新地址 */
	private Object upload(Req q) {
		String data = q.need("uploadPhotoData", "图片数据为空"), url = "http://www.app-server.example/uploads/" + newId() + ".jpg";
		Obj target = "avatar".equals(q.get("type")) ? q.user() : check(filter("goods", q, "uid=userId!", "comment_type=comment_type!", "buy_cid=buy_cid!")).get(0);
		target.put(target.containsKey("picUrl") ? "picUrl" : "avatar", url);
		return "avatar".equals(q.get("type")) ? map("url", url, "size", data.length()) : Json.write("上传成功"); // 头像（Volley）读 data 对象，封面把 data 当提示语
	}

	// ---------------------------------------------------------------- 首页、商品、评论

	private Object tips(Req q) {
		Object uid = q.user().get("uid");
		return map("msgCount", filter("inbox", "toUid==" + uid, "isRead==0").size(), "taskCount", filter("todos", "uid==" + uid, "isRead==0", "isEnd==0").size());
	}

	private Object homeIndex(Req q) {
		Obj d = page(filter("goods", q, "mall=type!"), q, G);
		d.put("data", d.remove("list"));
		d.put("focus", page(filter("goods", q, "mall=type!", "focus==1"), new Req(new HashMap<>()), G).get("list"));
		return d;
	}

	/** 商品详情；buy：0 可直接看，1 需购买，2 代付申请中。订单只记录不付款，除非测试把 orders 里的 status 改为 "1" */
	private Object detail(Req q, String kind) {
		Obj g = check(filter("goods", q, "type==" + kind, "id=" + (kind.equals("video") ? "videoId!" : "id!"))).get(0), o = out(g, G.substring(1) + ",source=fromType", q);
		String uid = q.get("userId"), buy = "1";
		if ("1".equals(str(g.get("isFree"))) || uid.equals(str(g.get("uid")))
				|| !filter("orders", "uid==" + uid, "buy_cid==" + g.get("buy_cid"), "comment_type==" + g.get("comment_type"), "status==1").isEmpty()) buy = "0";
		else if (!filter("applies", "uid==" + uid, "goodsId==" + g.get("id"), "status==0").isEmpty()) buy = "2";
		o.put("buy", buy);
		o.put("comment_total", "" + filter("comments", "target_type==" + g.get("comment_type"), "target_id==" + g.get("comment_cid")).size());
		return o;
	}

	/** SOP 的课程 [{courseId, courseName, pass_rate, chapters}] */
	@SuppressWarnings("unchecked")
	private List<Object> sopCourses(Obj sop, String rates) {
		if (sop == null) throw new Fail("SOP不存在");
		List<Object> l = new ArrayList<>();
		String[] r = rates.split(",");
		for (Object o : (List<Object>) sop.getOrDefault("sopCourse", new ArrayList<>())) {
			Map<String, Object> c = (Map<String, Object>) o;
			l.add(map("courseId", c.get("id"), "courseName", c.get("name"), "name", c.get("name"), "pass_rate", r[Math.min(l.size(), r.length - 1)],
					"chapters", c.get("chapters")));
		}
		return l;
	}

	/** 发表评论（target_type/target_id 或 comment_type/comment_cid）；带 replyId 为回复那条评论，病例（4）带 toEid 为评论该病例 */
	@SuppressWarnings("unchecked")
	private Object comment(Req q) {
		Obj me = q.user();
		String content = q.need("content", "评论内容不能为空"), reply = q.get("replyId");
		if (content.length() > 3000) throw new Fail("评论内容不能超过3000个字");
		if (!reply.isEmpty()) {
			Obj c = check(filter("comments", "id==" + reply)).get(0);
			List<Object> l = (List<Object>) c.get("replyList");
			l.add(map("id", newId(), "userName", me.get("realname"), "content", content));
			c.put("replyNum", "" + l.size());
			return out(c, null, q);
		}
		if ("4".equals(q.get("target_type")) && !q.get("toEid").isEmpty()) { // 病例下的评论：记在该病例的 comments 里，toUid 为被回复的人
			Obj kase = check(filter("comments", "target_type==4", "id==" + q.get("toEid"))).get(0);
			List<Obj> to = filter("accounts", "uid==" + q.get("toUid"));
			if (to.isEmpty()) to = filter("doctors", "uid==" + q.get("toUid"));
			((List<Object>) kase.get("comments")).add(map("id", newId(), "from_uid", me.get("uid"), "content", content, "addTime", now(),
					"Replyer", me.get("realname"), "Receiver", to.isEmpty() ? "" : to.get(0).get("realname")));
			return out(kase, null, q);
		}
		Object id = newId(), time = now();
		Obj c = map("id", id, "lid", id, "target_type", q.get(q.p.containsKey("target_type") ? "target_type" : "comment_type"),
				"target_id", q.get(q.p.containsKey("target_id") ? "target_id!" : "comment_cid!"), "content", content, "from_uid", me.get("uid"),
				"from_uname", me.get("realname"), "from_upicurl", me.get("avatar"), "uid", me.get("uid"), "name", me.get("realname"),
				"pic", me.get("avatar"), "identity", me.get("type"), "addTime", time, "timestamp", time, "toUid", q.get("toUid"),
				"toEid", q.get("toEid"), "praiseNum", "0", "optNum", "0", "replyNum", "0", "4".equals(q.get("target_type")) ? "comments" : "replyList", new ArrayList<>());
		rows("comments").add(0, c);
		return out(c, null, q);
	}

	/** 点赞/取消：target_type 2 视频、3 课程、4 SOP（按 comment_cid），0 评价，1 评论 */
	@SuppressWarnings("unchecked")
	private Object praise(Req q) {
		String uid = q.user().get("uid").toString(), type = q.get("target_type!"), id = q.get("target_id!");
		Obj row = check("0".equals(type) ? filter("evaluations", "id==" + id) : "1".equals(type) ? filter("comments", "id==" + id)
				: filter("goods", "comment_type==" + type, "comment_cid==" + id)).get(0);
		List<Object> who = (List<Object>) row.computeIfAbsent("_praisers", k -> new ArrayList<>());
		boolean on = !who.remove(uid) && who.add(uid);
		String count = row.containsKey("up") ? "up" : row.containsKey("praise") ? "praise" : "praiseNum";
		long n = (long) num(row.get(count)) + (on ? 1 : -1);
		row.put(count, row.get(count) instanceof String ? (Object) ("" + n) : n);
		return map("isPraise", on ? 1 : 0, count, row.get(count));
	}

	private Object evaluate(Req q) {
		Obj me = q.user();
		String to = q.get("toUid!"), content = q.need("content", "评价内容不能为空");
		long score = (long) num(q.get("score"));
		if (find("doctors", "uid", to) == null) throw new Fail("医生不存在");
		if (score < 1 || score > 5) throw new Fail("请为医生评分");
		Obj e = map("id", newId(), "toUid", to, "uid", me.get("uid"), "name", me.get("realname"), "imgUrl", me.get("avatar"),
				"content", content, "starNum", score, "time", now(), "praise", "0");
		rows("evaluations").add(0, e);
		return out(e, null, q);
	}

	// ---------------------------------------------------------------- 站内信

	/** 收件人：toUid / memberUid / staffUid（uid 列表）、username（账号或姓名）、deptId（本单位部门）、gradeId（本机构会员等级） */
	private Set<Obj> receivers(Req q, Obj me) {
		Set<Obj> to = new LinkedHashSet<>();
		Object my = me.get("uid");
		for (String uid : (q.get("toUid") + "," + q.get("memberUid") + "," + q.get("staffUid")).split(",")) to.add(find("accounts", "uid", uid.trim()));
		for (String name : q.get("username").split("[,;，]"))
			for (Obj a : rows("accounts")) if (!name.trim().isEmpty() && Arrays.asList(a.get("username"), a.get("realname")).contains(name.trim())) to.add(a);
		for (String d : q.get("deptId").split(",")) if (!d.isEmpty()) to.addAll(filter("accounts", "orgUid==" + my, "deptId==" + d));
		for (String g : q.get("gradeId").split(","))
			if (!g.isEmpty()) for (Obj ms : filter("memberships", "agencyId==" + my, "gradeId==" + g, "audit==1")) to.add(find("accounts", "uid", str(ms.get("memberUid"))));
		to.remove(null);
		return to;
	}

	/** 发信：收件人各得一封（收件箱），发件人留一份（发件箱） */
	private Object sendMessage(Req q) {
		Obj me = q.user();
		String title = q.need("title", "请输入标题"), content = q.need("content", "请输入发送内容");
		if (title.length() < 2 || title.length() > 40) throw new Fail("标题长度为2~40个字");
		if (content.length() < 5 || content.length() > 3000) throw new Fail("内容长度为5~3000个字");
		Set<Obj> to = receivers(q, me);
		if (to.isEmpty()) throw new Fail("收件人不存在");
		List<String> uids = new ArrayList<>(), names = new ArrayList<>();
		Object id = newId(), time = now();
		for (Obj a : to) {
			uids.add(str(a.get("uid")));
			names.add(str(a.get("realname")));
			rows("inbox").add(0, map("id", newId(), "msgId", id, "from_uid", me.get("uid"), "from_uname", me.get("realname"), "toUid", a.get("uid"),
					"receiver", a.get("realname"), "title", title, "content", content, "addTime", time, "isRead", "0"));
		}
		rows("outbox").add(0, map("id", id, "from_uid", me.get("uid"), "from_uname", me.get("realname"), "toUid", String.join(",", uids),
				"receiver", String.join(",", names), "toUser", String.join(",", names), "emailOrUname", q.get("username"),
				"sendToDeptId", q.get("deptId"), "title", title, "content", content, "addTime", time, "isRead", "1"));
		return map("id", id);
	}

	/** 消息中心：未读消息（type=msg）和未读任务（SOP 任务的 type 为空，courseId 为 SOP 的 id） */
	private Object unread(Req q) {
		Object uid = q.user().get("uid");
		List<Object> l = new ArrayList<>();
		for (Obj m : filter("inbox", "toUid==" + uid, "isRead==0"))
			l.add(map("id", m.get("id"), "type", "msg", "title", m.get("title"), "content", m.get("content"), "fromUserName", m.get("from_uname"), "addTime", m.get("addTime")));
		for (Obj t : filter("todos", "uid==" + uid, "isRead==0", "isEnd==0"))
			l.add(map("id", t.get("taskId"), "type", "sop".equals(t.get("sort")) ? "" : "task", "title", t.get("taskName"), "taskName", t.get("taskName"), "content", "",
					"fromUserName", t.get("publisher"), "addTime", t.get("addTime"), "endTime", t.get("endTime"), "courseId", t.get("sop".equals(t.get("sort")) ? "sopId" : "courseId")));
		return map("total", "" + l.size(), "list", l);
	}

	// ---------------------------------------------------------------- 部门、会员服务

	/** 部门（getDept）或会员等级（getGrade）树：list 为嵌套节点，另附 DepartmentTree 的三级平铺列表 */
	private Object tree(Req q, String table, String idKey, String nameKey) {
		Obj me = q.user();
		Object owner = "3".equals(str(me.get("type"))) ? me.get("orgUid") : me.get("uid");
		List<List<Object>> levels = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		List<Object> top = nodes(filter(table, "owner==" + owner), "0", 0, levels, idKey, nameKey);
		return map("total", "" + top.size(), "list", top, "firstLevelData", levels.get(0), "secondLevelData", levels.get(1), "thirdLevelData", levels.get(2));
	}

	private List<Object> nodes(List<Obj> rows, String parent, int level, List<List<Object>> levels, String idKey, String nameKey) {
		List<Object> l = new ArrayList<>();
		for (Obj r : rows)
			if (str(r.get("parentId")).equals(parent)) {
				String id = str(r.get("id"));
				List<Object> kids = nodes(rows, id, level + 1, levels, idKey, nameKey);
				Obj n = map(idKey, id, nameKey, r.get("name"), "parent_id", parent);
				if (!kids.isEmpty()) n.put("children", kids);
				l.add(n);
				if (level < 3) levels.get(level).add(map("id", r.get("id"), "parentId", Long.valueOf(parent), "level", level, "content", r.get("name"), "hasChildren", !kids.isEmpty()));
			}
		return l;
	}

	/** 机构详情（agencyId）：介绍、我在该机构的服务（list）和可开通的服务（gradeList） */
	private Object agencyDetail(Req q) {
		Obj me = q.user(), ag = check(filter("accounts", q, "uid=agencyId!", "type==4")).get(0);
		List<Object> grades = new ArrayList<>();
		for (Obj g : filter("grades", "owner==" + ag.get("uid"))) { // 可开通的服务带上我在该服务的审核状态、人数和年限
			Obj ms = filter("memberships", "memberUid==" + me.get("uid"), "gradeId==" + g.get("id")).stream().findFirst().orElse(new Obj());
			grades.add(map("gradeId", g.get("id"), "gradeName", g.get("name"), "detail", g.get("detail"), "money", g.get("money"), "audit", ms.get("audit"),
					"staff", ms.get("staff"), "year", ms.get("year"), "auditTime", ms.get("auditTime"), "expireTime", ms.get("expireTime")));
		}
		return map("realname", ag.get("realname"), "avatar", ag.get("avatar"), "introduction", ag.get("introduction"),
				"passTotal", "" + filter("memberships", "agencyId==" + ag.get("uid"), "audit==1").size(),
				"list", filter("memberships", "agencyId==" + ag.get("uid"), "memberUid==" + me.get("uid")), "gradeList", grades);
	}

	/** 申请开通（sureApply）或扩充人数/延长年限（updateGrade）机构服务，等机构审核 */
	private Object applyService(Req q) {
		Obj me = q.user(), g = check(filter("grades", q, "id=gradeId!")).get(0), ms;
		long staff = (long) num(q.get("staff")), year = (long) num(q.get("year"));
		if (q.p.containsKey("year") && year <= 0) throw new Fail("时长必须大于0");
		List<Obj> l = filter("memberships", "agencyId==" + g.get("owner"), "memberUid==" + me.get("uid"), "gradeId==" + g.get("id"));
		if ("sureApply".equals(q.get("action"))) {
			if (!l.isEmpty()) throw new Fail("已申请过该服务");
			Obj ag = find("accounts", "uid", str(g.get("owner")));
			ms = map("id", newId(), "agencyId", g.get("owner"), "agencyName", ag.get("realname"), "agencyAvatar", ag.get("avatar"),
					"memberUid", me.get("uid"), "memberType", me.get("type"), "realname", me.get("realname"), "avatar", me.get("avatar"),
					"phone", me.get("mobile"), "introduction", me.get("introduction"), "gradeId", g.get("id"), "gradeName", g.get("name"),
					"detail", g.get("detail"), "money", g.get("money"), "staff", "" + Math.max(staff, 1), "year", "" + Math.max(year, 1),
					"audit", "0", "auditTime", "", "expireTime", "");
			rows("memberships").add(0, ms);
		} else {
			ms = check(l).get(0);
			ms.putAll(map("staff", "" + ((long) num(ms.get("staff")) + staff), "year", "" + ((long) num(ms.get("year")) + year), "audit", "0"));
		}
		return out(ms, null, q);
	}

	// ---------------------------------------------------------------- 代付、订单、统计

	/** 员工申请单位代付：记下申请，并汇总到单位待处理的代付单 */
	private Object applyBuy(Req q) {
		Obj me = q.user();
		if (!"3".equals(str(me.get("type")))) throw new Fail("只有员工可以申请代付");
		String gid = q.get("goodsId!"), kind = new String[]{"course", "video", "sop"}[(int) num(q.get("goodsType!")) % 3];
		Obj g = check(filter("goods", "id==" + gid, "type==" + kind)).get(0);
		if (!filter("applies", "uid==" + me.get("uid"), "goodsId==" + gid, "status==0").isEmpty()) throw new Fail("已提交过申请，请等待处理");
		List<Obj> l = filter("payRequests", "orgUid==" + me.get("orgUid"), "goodsId==" + gid, "state==pending");
		Obj pay = l.isEmpty() ? map("id", newId(), "orgUid", me.get("orgUid"), "goodsId", gid, "goodsName", g.get("name"), "picUrl", g.get("picUrl"),
				"price", g.get("group_price"), "comment_type", g.get("comment_type"), "buy_cid", g.get("buy_cid"), "totalApply", "0", "status", "0", "state", "pending") : l.get(0);
		if (l.isEmpty()) rows("payRequests").add(0, pay);
		pay.putAll(map("totalApply", "" + ((long) num(pay.get("totalApply")) + 1), "latestStaff", me.get("realname"), "updateTime", now()));
		rows("applies").add(0, map("id", newId(), "payId", pay.get("id"), "uid", me.get("uid"), "username", me.get("realname"),
				"goodsId", gid, "remark", q.get("remark"), "createTime", now(), "status", "0"));
		return map("id", pay.get("id"));
	}

	/** 下单：只记下未付款的订单，返回订单号和金额 */
	private Object payConfirm(Req q) {
		Obj me = q.user(), g = filter("goods", q, "comment_type=comment_type!", "buy_cid=buy_cid!").stream().findFirst().orElseThrow(() -> new Fail("订单信息错误"));
		Object price = "1".equals(str(me.get("type"))) ? g.get("person_price") : g.get("group_price");
		String no = "SW" + now() + newId();
		rows("orders").add(0, map("orderNo", no, "orderPrice", price, "uid", me.get("uid"), "comment_type", g.get("comment_type"),
				"buy_cid", g.get("buy_cid"), "status", "0", "addTime", now()));
		return map("orderNo", no, "orderPrice", price);
	}

	/** 统计 {"total":n}：本月（参数 month）明细之和；类型为空时为收入减支出 */
	private Object stats(Req q) {
		Object uid = q.user().get("uid");
		String type = q.get("action");
		if (type.isEmpty()) return map("total", sum(q, uid, "incomeLog:money") - sum(q, uid, "payOutLog:money"));
		for (String s : STATS) if (s.startsWith(type + ":")) return map("total", sum(q, uid, s.substring(type.length() + 1)));
		throw new Fail("统计类型错误");
	}

	private long sum(Req q, Object uid, String logField) {
		String[] lf = logField.split(":");
		long n = 0;
		for (Obj r : filter("statLogs", q, "log==" + lf[0], "uid==" + uid, "^month=month")) n += (long) num(r.get(lf[1]));
		return n;
	}

	// ---------------------------------------------------------------- 任务

	/** 发布任务（sendTask 课程；sendSopTask、agencySendSop 为 SOP）给所选员工、部门或会员 */
	private Object publish(Req q) {
		Obj me = q.user();
		String name = q.need("taskName", "请填写标题"), action = q.get("action");
		if (name.length() < 2 || name.length() > 40) throw new Fail("标题长度为2~40个字");
		boolean sop = !action.equals("sendTask");
		String cid = sop ? q.get("sopId") : q.get("course_id").split(",")[0], rate = q.get("pass_rate").isEmpty() ? "60" : q.get("pass_rate");
		if (cid.isEmpty() || filter("goods", "id==" + cid, "type==" + (sop ? "sop" : "course")).isEmpty()) throw new Fail("请填选择视频");
		Object id = newId();
		long issue = time(q.get("issueTime")), end = q.get("endTime").isEmpty() ? issue + 30 * 86400L : time(q.get("endTime"));
		Obj t = map("id", id, "uid", me.get("uid"), "publisher", me.get("realname"), "sort", sop ? "sop" : "common", "type", q.get("type"),
				"taskName", name, sop ? "sopId" : "courseId", cid, "issueTime", issue, "endTime", end, "pass_rate", rate, "usedTime", q.get("usedTime"),
				"note", q.get("note"), "scope", q.get("scope"), "status", issue > now() ? "0" : "1");
		rows("tasks").add(0, fill(t));
		deliver(t, receivers(q, me));
		return map("id", id);
	}

	/** 任务带上所学内容：名称、封面、时长、章节或 SOP 课程 */
	private Obj fill(Obj t) {
		boolean sop = "sop".equals(t.get("sort"));
		Obj g = find("goods", "id", str(t.get(sop ? "sopId" : "courseId")));
		String rate = str(t.get("pass_rate"));
		t.putAll(map("title", g.get("name"), "category", g.get("category"), "videoPic", g.get("picUrl"), "duration", g.get("duration"), "click", g.get("click")));
		if (sop) t.putAll(map("list", sopCourses(g, rate), "course", sopCourses(g, rate)));
		else t.putAll(map("courseName", g.get("name"), "chapters", g.get("chapters")));
		for (String k : new String[]{"userTaskId", "memberTaskId"}) t.putIfAbsent(k, t.get("id"));
		for (String k : new String[]{"usedTime", "note", "remainCount"}) t.putIfAbsent(k, "");
		t.putIfAbsent("publisher", find("accounts", "uid", str(t.get("uid"))).get("realname"));
		return t;
	}

	/** 待办：接收者 a 的一份任务 t */
	private static Obj todo(Obj t, Obj a) {
		return map("uid", a.get("uid"), "realname", a.get("realname"), "username", a.get("username"), "taskId", t.get("id"), "taskName", t.get("taskName"),
				"publisher", t.get("publisher"), "sort", t.get("sort"), "courseId", t.getOrDefault("courseId", ""), "sopId", t.getOrDefault("sopId", ""),
				"chapters", t.getOrDefault("chapters", new ArrayList<>()), "addTime", t.get("issueTime"), "endTime", t.get("endTime"), "isEnd", 0,
				"isRead", "0", "rate", t.get("pass_rate"), "userRate", "0", "passed", "0", "rank", "0");
	}

	/** 单位把收到的会员任务转发给本单位员工 */
	private Object forward(Req q) {
		Obj me = q.user(), t = check(filter("tasks", q, "id=memberTaskId!", "uid=userId!")).get(0);
		Set<Obj> to = receivers(q, me);
		if (to.isEmpty()) throw new Fail("请选择部门或人员");
		deliver(t, to);
		return map();
	}

	/** 任务送达：单位（类型 5）收到一份会员任务（type 3，可再转发），其余人收到待办 */
	private void deliver(Obj t, Set<Obj> to) {
		for (Obj a : to) {
			Object id = newId();
			if ("5".equals(str(a.get("type")))) {
				Obj copy = new Obj(t);
				copy.putAll(map("id", id, "uid", a.get("uid"), "type", "3", "memberTaskId", id, "userTaskId", id, "remainCount", "1"));
				rows("tasks").add(0, copy);
			} else {
				Obj d = todo(t, a);
				d.put("id", id);
				rows("todos").add(0, d);
			}
		}
	}

	/**
	 * 提交一章视频中的答题：itemId 与 testResult（所选选项）一一对应，与试题的 answer 相同算答对。正确率累计本任务答过的题
	 * （一题没有算 100），达到任务及格线即通过；nextId 为本课程（SOP 任务为 SOP 中的这门课）的下一章，没有了为 -1
	 */
	@SuppressWarnings("unchecked")
	private Object answer(Req q) {
		Obj todo = check(filter("todos", q, "uid=userId!", "taskId=task_id!")).get(0);
		List<Object> chapters = (List<Object>) check(filter("goods", q, "id=course_id!", "type==course")).get(0).get("chapters");
		if ("1".equals(q.get("taskType"))) for (Object c : (List<Object>) find("goods", "id", str(todo.get("sopId"))).get("sopCourse"))
			if (q.get("course_id").equals(str(((Map<String, Object>) c).get("id")))) chapters = (List<Object>) ((Map<String, Object>) c).get("chapters");
		Map<String, Object> right = (Map<String, Object>) todo.computeIfAbsent("answers", k -> new Obj()), key = new HashMap<>();
		for (Object c : chapters) for (Object p : (List<Object>) ((Map<String, Object>) c).getOrDefault("papers", new ArrayList<>()))
			for (Object t : (List<Object>) ((Map<String, Object>) p).get("subjects")) key.put(str(((Map<String, Object>) t).get("id")), ((Map<String, Object>) t).get("answer"));
		String[] items = q.get("itemId").split(","), res = q.get("testResult").split(",", -1);
		for (int i = 0; i < items.length; i++) if (!items[i].isEmpty()) right.put(items[i], str(key.get(items[i])).equals(res[i]) ? 1 : 0);
		long rate = right.isEmpty() ? 100 : right.values().stream().filter(v -> v.equals(1)).count() * 100 / right.size(), next = -1;
		for (int i = 0; i + 1 < chapters.size(); i++)
			if (q.get("chapter_id").equals(str(((Map<String, Object>) chapters.get(i)).get("id")))) next = (long) num(((Map<String, Object>) chapters.get(i + 1)).get("id"));
		boolean pass = rate >= num(todo.get("rate"));
		todo.putAll(map("userRate", "" + rate, "isRead", "1"));
		if (pass) todo.put("passed", "1");
		return map("nextId", next, "rate", "" + rate, "coursePassed", pass ? 1 : 0);
	}

	// ---------------------------------------------------------------- 工具

	private List<Obj> rows(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	private Obj find(String table, String field, String value) {
		for (Obj r : rows(table)) if (!value.isEmpty() && value.equals(str(r.get(field)))) return r;
		return null;
	}

	private String newId() {
		return "" + ++nextId;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** "yyyy-MM-dd" 或 Unix 秒 → Unix 秒 */
	private static long time(String s) {
		try {
			return s.matches("\\d+") ? Long.parseLong(s) : new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000;
		} catch (Exception e) {
			return now();
		}
	}

	private static String date(Object seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date((long) num(seconds) * 1000));
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	private static double num(Object o) {
		try {
			return Double.parseDouble(str(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Obj map(Object... kv) {
		Obj m = new Obj();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return m;
	}

	/** 种子数据中的 "@month"（本月 yyyy-MM）、"@t+N"、"@t-N"（N 天后、前的 Unix 秒）和 "@d+N"、"@d-N"（其日期 yyyy-MM-dd） */
	@SuppressWarnings("unchecked")
	private static Object resolve(Object o) {
		if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> resolve(v));
		else if (o instanceof List) ((List<Object>) o).replaceAll(Backend::resolve);
		else if ("@month".equals(o)) return new SimpleDateFormat("yyyy-MM").format(new Date());
		else if (o instanceof String && ((String) o).matches("@t[+-]\\d+")) return now() + Long.parseLong(((String) o).substring(2).replace("+", "")) * 86400;
		else if (o instanceof String && ((String) o).matches("@d[+-]\\d+")) return date(resolve("@t" + ((String) o).substring(2)), "yyyy-MM-dd");
		return o;
	}
}
