// Stands in for the office backend "MELTEREXYunCom" at utils/DataURL.URL (a fixed address this machine can't reach).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory backend under /MELTEREXYunCom/, seeded from stubs/server/seed.json (users, companies,
 * notices). Everything else is what the app sends. GET takes a query string, POST a JSON body; every
 * reply is a JSON object whose "status" is the string "200" on success, "400" on a bad request.
 *
 * LOADING  appUser/loginYunCom  POST {"phone":"13800000001","password":"123456"}
 *   ok:             {"status":"200","body":{"userphone":"13800000001","conparyid":"1001",
 *                                           "nickname":"张三","conparyname":"示例建设有限公司"}}
 *                   (LoginActivity keeps body.userphone / body.conparyid / body.nickname in
 *                    Bimp.userphone / Bimp.conparyid / Bimp.nickname)
 *   wrong password: {"status":"401","message":"密码错误"};  unknown phone: {"status":"404","message":"用户不存在"}
 *
 * findAppProjectList   GET conparyid, name, tip  -> body[] {projectid, consumer, address, ...} of that
 *                      company whose consumer contains name (tip is not paged: one list)
 * saveAppProject       POST AddNewClientActivity's fields, "phone" the user -> stored for the user's
 *                      company; consumer (客户) is the owner "development", else the project name
 * findAppProjectDetail GET projectid -> the project's fields flat beside "status"
 * saveAppSeeStart      POST {userphone, seetime, seetype, projectids[]} -> planned visits (status "0")
 * delAppSee            POST {userphone, seetime, projectids[]} -> drops those planned visits (AlterPlanActivity)
 * findAppSeeList       GET conparyid, userphone, visittime, tip -> body[] {seeid, projectid, consumer,
 *                      projectaddress, time (= seetime), status ("0" planned, "1" done), ...} of that user
 *                      and day; VisitPlanFragment gives conparyid, projectid, tip: that client's visits
 * saveAppSeeEnd        POST CompleteVisitActivity's form; its "seeid" is marked done ("1"); without a
 *                      known seeid, "phone"'s open visit of today to that consumer, else a new
 *                      temporary visit (seetype "2") of today
 * approveAddCheck      POST {phone, title, checktime, statu "0"/"1", address, addressname, ...}
 * checkQueryToday      GET phone -> body[] of that phone's sign-ins/outs dated today
 * bbsListApp           GET startTime (MM-dd), tip (page, 10 a page) -> body[] of notices created up to
 *                      that day of this year, newest first, each with "currentdate" (today)
 *                      (content: the link of the notice's page, bbsPage?id=N, which NoticeActivity shows)
 * approveSaveApp       POST LeaveActivity's form (所属部门, 请假类型, 开始时间, 结束时间, 请假时长, 请假事由,
 *                      审批人[]) -> stored; a missing field gives "400"
 *
 * Start: BackendServer.start(port) / stop() in-process, or main(port [seed file]); the seed path is
 * relative to the project root. The app finds it through -Duwitecyuncom.url=http://127.0.0.1:PORT/.
 */
public class BackendServer {

	private static final String SEED = "stubs/server/seed.json";
	private static final int PAGE = 10;

	private static HttpServer http;
	/** the Host the app reached this server by, for the links in replies */
	private static String host;

	private static final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	private static final Map<String, String> companies = new HashMap<String, String>();
	private static final List<JsonObject> notices = new ArrayList<JsonObject>();
	private static final Map<String, JsonObject> projects = new LinkedHashMap<String, JsonObject>();
	private static final Map<String, JsonObject> visits = new LinkedHashMap<String, JsonObject>();
	private static final List<JsonObject> checks = new ArrayList<JsonObject>();
	private static final List<JsonObject> leaves = new ArrayList<JsonObject>();
	private static int nextId = 1;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : SEED);
		System.out.println("backend stand-in on http://127.0.0.1:" + args[0] + "/MELTEREXYunCom/");
	}

	public static synchronized void start(int port) throws IOException {
		start(port, SEED);
	}

	private static synchronized void start(int port, String seed) throws IOException {
		if (http != null) return;
		load(seed);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/MELTEREXYunCom/", BackendServer::handle);
		http.start();
	}

	public static synchronized void stop() {
		if (http != null) http.stop(0);
		http = null;
	}

	private static void load(String seed) throws IOException {
		users.clear(); companies.clear(); notices.clear();
		projects.clear(); visits.clear(); checks.clear(); leaves.clear();
		try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seed)), StandardCharsets.UTF_8)) {
			JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
			for (JsonElement e : data.getAsJsonArray("companies"))
				companies.put(str(e.getAsJsonObject(), "conparyid"), str(e.getAsJsonObject(), "name"));
			for (JsonElement e : data.getAsJsonArray("users"))
				users.put(str(e.getAsJsonObject(), "phone"), e.getAsJsonObject());
			for (JsonElement e : data.getAsJsonArray("notices"))
				notices.add(e.getAsJsonObject());
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		JsonObject reply;
		int code = 200;
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			JsonObject in = "POST".equals(ex.getRequestMethod()) ? body(ex.getRequestBody())
					: query(ex.getRequestURI().getRawQuery());
			if ("bbsPage".equals(name)) {
				noticePage(ex, in);
				return;
			}
			synchronized (BackendServer.class) {
				host = ex.getRequestHeaders().getFirst("Host");
				reply = answer(name, in);
			}
			if (reply == null) {
				code = 404;
				reply = fail("404", "no such endpoint: " + name);
			}
		} catch (RuntimeException e) {
			reply = fail("400", "请求格式错误: " + e);
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static JsonObject answer(String name, JsonObject in) {
		switch (name) {
			case "loginYunCom": return login(in);
			case "findAppProjectList": return projectList(in);
			case "saveAppProject": return saveProject(in);
			case "findAppProjectDetail": return projectDetail(in);
			case "saveAppSeeStart": return seeStart(in);
			case "delAppSee": return seeDelete(in);
			case "findAppSeeList": return seeList(in);
			case "saveAppSeeEnd": return seeEnd(in);
			case "approveAddCheck": return addCheck(in);
			case "checkQueryToday": return checksToday(in);
			case "bbsListApp": return noticeList(in);
			case "approveSaveApp": return saveLeave(in);
			default: return null;
		}
	}

	private static JsonObject login(JsonObject in) {
		JsonObject user = users.get(str(in, "phone"));
		if (user == null) return fail("404", "用户不存在");
		if (!str(user, "password").equals(str(in, "password"))) return fail("401", "密码错误");
		JsonObject body = new JsonObject();
		body.addProperty("userphone", str(user, "phone"));
		body.addProperty("conparyid", str(user, "conparyid"));
		body.addProperty("nickname", str(user, "nickname"));
		body.addProperty("conparyname", companies.get(str(user, "conparyid")));
		return ok(body);
	}

	private static JsonObject projectList(JsonObject in) {
		JsonArray body = new JsonArray();
		for (JsonObject p : projects.values()) {
			if (str(p, "conparyid").equals(str(in, "conparyid")) && str(p, "consumer").contains(str(in, "name")))
				body.add(p.deepCopy());
		}
		return ok(body);
	}

	private static JsonObject saveProject(JsonObject in) {
		JsonObject user = users.get(str(in, "phone"));
		if (user == null) return fail("400", "未登录的用户");
		if (str(in, "projectname").isEmpty() && str(in, "development").isEmpty()) return fail("400", "项目名称为空");
		JsonObject p = in.deepCopy();
		p.remove("phone");
		p.addProperty("projectid", String.valueOf(nextId++));
		p.addProperty("conparyid", str(user, "conparyid"));
		p.addProperty("consumer", str(in, "development").isEmpty() ? str(in, "projectname") : str(in, "development"));
		projects.put(str(p, "projectid"), p);
		JsonObject reply = ok(null);
		reply.addProperty("projectid", str(p, "projectid"));
		return reply;
	}

	private static JsonObject projectDetail(JsonObject in) {
		JsonObject p = projects.get(str(in, "projectid"));
		if (p == null) return fail("400", "项目不存在");
		JsonObject reply = p.deepCopy();
		reply.addProperty("status", "200");
		return reply;
	}

	private static JsonObject seeStart(JsonObject in) {
		JsonObject user = users.get(str(in, "userphone"));
		String day = str(in, "seetime");
		if (user == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("400", "用户或日期有误");
		for (JsonElement id : in.getAsJsonArray("projectids")) {
			JsonObject p = projects.get(id.getAsString());
			if (p == null || !str(p, "conparyid").equals(str(user, "conparyid"))) return fail("400", "项目不存在");
		}
		JsonArray body = new JsonArray();
		for (JsonElement id : in.getAsJsonArray("projectids")) {
			JsonObject p = projects.get(id.getAsString());
			if (findVisit(str(user, "phone"), day, str(p, "projectid")) != null) continue;
			JsonObject v = newVisit(user, day, str(in, "seetype"), p, str(p, "consumer"));
			v.addProperty("status", "0");
			body.add(str(v, "seeid"));
		}
		return ok(body);
	}

	private static JsonObject seeDelete(JsonObject in) {
		int n = 0;
		for (JsonElement id : in.getAsJsonArray("projectids")) {
			JsonObject v = findVisit(str(in, "userphone"), str(in, "seetime"), id.getAsString());
			if (v != null && "0".equals(str(v, "status"))) {
				visits.remove(str(v, "seeid"));
				n++;
			}
		}
		JsonObject reply = ok(null);
		reply.addProperty("count", n);
		return reply;
	}

	private static JsonObject seeList(JsonObject in) {
		JsonArray body = new JsonArray();
		for (JsonObject v : visits.values()) {
			if (str(v, "conparyid").equals(str(in, "conparyid")) && matches(in, "userphone", v, "userphone")
					&& matches(in, "visittime", v, "seetime") && matches(in, "projectid", v, "projectid")) {
				JsonObject row = v.deepCopy();
				row.addProperty("time", str(v, "seetime"));
				JsonObject p = projects.get(str(v, "projectid"));
				if (p != null) {
					row.addProperty("consumer", str(p, "consumer"));
					row.addProperty("projectaddress", str(p, "projectaddress"));
				}
				body.add(row);
			}
		}
		return ok(body);
	}

	private static JsonObject seeEnd(JsonObject in) {
		JsonObject v = visits.get(str(in, "seeid"));
		if (v == null) {
			JsonObject user = users.get(str(in, "phone"));
			if (user == null) return fail("400", "拜访不存在");
			String today = today();
			for (JsonObject o : visits.values()) {
				if (str(o, "userphone").equals(str(user, "phone")) && str(o, "seetime").equals(today)
						&& "0".equals(str(o, "status")) && str(o, "consumer").equals(str(in, "consumer"))) {
					v = o;
					break;
				}
			}
			if (v == null) {
				JsonObject project = null;
				for (JsonObject p : projects.values()) {
					if (str(p, "conparyid").equals(str(user, "conparyid")) && str(p, "consumer").equals(str(in, "consumer")))
						project = p;
				}
				v = newVisit(user, today, "2", project, str(in, "consumer"));
			}
		}
		for (String key : new String[] { "address", "log", "lng", "visitactive", "visitperson", "visitresult",
				"nextvisittime", "picture", "descript" }) {
			if (in.has(key)) v.add(key, in.get(key));
		}
		v.addProperty("status", "1");
		JsonObject reply = ok(null);
		reply.addProperty("seeid", str(v, "seeid"));
		return reply;
	}

	private static JsonObject addCheck(JsonObject in) {
		if (!users.containsKey(str(in, "phone"))) return fail("400", "用户不存在");
		if (!str(in, "statu").equals("0") && !str(in, "statu").equals("1")) return fail("400", "statu 应为 0 或 1");
		JsonObject c = in.deepCopy();
		if (str(c, "checktime").isEmpty()) c.addProperty("checktime", today() + " " + format("HH:mm:ss"));
		checks.add(c);
		return ok(null);
	}

	private static JsonObject checksToday(JsonObject in) {
		JsonArray body = new JsonArray();
		for (JsonObject c : checks) {
			if (str(c, "phone").equals(str(in, "phone")) && str(c, "checktime").startsWith(today())) body.add(c.deepCopy());
		}
		return ok(body);
	}

	private static JsonObject noticeList(JsonObject in) {
		String until = str(in, "startTime").matches("\\d{2}-\\d{2}") ? format("yyyy") + "-" + str(in, "startTime") : "9999";
		List<JsonObject> shown = new ArrayList<JsonObject>();
		for (JsonObject n : notices) {
			if (str(n, "creatdate").compareTo(until) <= 0) shown.add(n);
		}
		shown.sort((a, b) -> str(b, "creatdate").compareTo(str(a, "creatdate")));
		int page = str(in, "tip").matches("\\d+") ? Math.max(1, Integer.parseInt(str(in, "tip"))) : 1;
		JsonArray body = new JsonArray();
		for (int i = (page - 1) * PAGE; i < Math.min(shown.size(), page * PAGE); i++) {
			JsonObject n = shown.get(i).deepCopy();
			n.addProperty("currentdate", today());
			// NoticeActivity shows "content" as a web page: the notice's page on this server
			n.addProperty("content", "http://" + host + "/MELTEREXYunCom/bbsPage?id=" + notices.indexOf(shown.get(i)));
			body.add(n);
		}
		return ok(body);
	}

	/** bbsPage?id=N: the page of notice N (its title and text). */
	private static void noticePage(HttpExchange ex, JsonObject in) throws IOException {
		JsonObject n;
		synchronized (BackendServer.class) {
			n = notices.get(Integer.parseInt(str(in, "id")));
		}
		byte[] out = ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(n, "title") + "</h3><p>"
				+ str(n, "creatdate") + "</p><p>" + str(n, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static JsonObject saveLeave(JsonObject in) {
		List<String> missing = new ArrayList<String>();
		for (String key : new String[] { "所属部门", "请假类型", "开始时间", "结束时间", "请假时长", "请假事由" }) {
			if (str(in, key).trim().isEmpty()) missing.add(key);
		}
		if (!in.has("审批人") || !in.get("审批人").isJsonArray() || in.getAsJsonArray("审批人").size() == 0) missing.add("审批人");
		if (!missing.isEmpty()) return fail("400", "缺少: " + String.join(",", missing));
		JsonObject leave = in.deepCopy();
		leave.addProperty("approveid", String.valueOf(nextId++));
		leaves.add(leave);
		JsonObject reply = ok(null);
		reply.addProperty("approveid", str(leave, "approveid"));
		return reply;
	}

	private static JsonObject newVisit(JsonObject user, String day, String seetype, JsonObject project, String consumer) {
		JsonObject v = new JsonObject();
		v.addProperty("seeid", String.valueOf(nextId++));
		v.addProperty("userphone", str(user, "phone"));
		v.addProperty("conparyid", str(user, "conparyid"));
		v.addProperty("seetime", day);
		v.addProperty("seetype", seetype);
		v.addProperty("consumer", consumer);
		if (project != null) {
			v.addProperty("projectid", str(project, "projectid"));
			v.addProperty("projectaddress", str(project, "projectaddress"));
		}
		visits.put(str(v, "seeid"), v);
		return v;
	}

	private static JsonObject findVisit(String phone, String day, String projectid) {
		for (JsonObject v : visits.values()) {
			if (str(v, "userphone").equals(phone) && str(v, "seetime").equals(day) && str(v, "projectid").equals(projectid))
				return v;
		}
		return null;
	}

	/** A filter the query leaves out matches every row. */
	private static boolean matches(JsonObject in, String param, JsonObject row, String key) {
		return !in.has(param) || str(row, key).equals(str(in, param));
	}

	private static String today() {
		return format("yyyy-MM-dd");
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis()));
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static JsonObject ok(JsonElement body) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", "200");
		if (body != null) reply.add("body", body);
		return reply;
	}

	private static JsonObject fail(String status, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		reply.addProperty("message", message);
		return reply;
	}

	private static JsonObject body(InputStream in) throws IOException {
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonElement e = JsonParser.parseReader(r);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		}
	}

	private static JsonObject query(String raw) {
		JsonObject q = new JsonObject();
		if (raw == null) return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			q.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}
}
