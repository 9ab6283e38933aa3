/*
 * Stands in for the app's backend server (Constant.HEADURL / HEADURLCOMPARE), which can't be had:
 * a small HTTP server on 127.0.0.1 that keeps accounts in memory and answers the content
 * endpoints from data.json (see Content). Written from the app's requests alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    /** One user account. Tests may edit {@code products} to make an account paid. */
    public static class Account {
        public String username, password, mobile, token, isFeeFlag, parent, identId;
        public List<String> products = new CopyOnWriteArrayList<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Content content;
    private final Map<String, JsonObject> institutions = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1100;

    private BackendServer(int port) throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.username = s(o, "username");
            a.mobile = a.username;
            a.password = s(o, "password");
            a.isFeeFlag = s(o, "isFeeFlag");
            a.identId = s(o, "identId");
            accounts.put(a.username, a);
        }
        for (JsonElement e : data.getAsJsonArray("institutions")) institutions.put(s(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        content = new Content(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        content.base = baseUrl();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    /** The last verify code "sent" to this mobile (the SMS gateway is not rebuilt). */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Payment orders, all recorded unpaid. */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(ex, Content.resource("/backend/img/" + path.substring(5)), "image/png");
                return;
            }
            if (path.startsWith("/food/files/")) {
                send(ex, content.pdfFile(path.substring(12)), "application/pdf");
                return;
            }
            JsonObject q = request(ex);
            Object answer = null;
            if (path.startsWith("/food/account/")) answer = account(path.substring(14), q);
            else if (path.startsWith("/food/")) answer = content.call(path.substring(5), q);
            if (answer == null) {
                reply(ex, 404, m("code", 404, "msg", "接口不存在"));
            } else {
                reply(ex, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, m("code", 500, "msg", "服务器错误"));
        }
    }

    /** Query string, form body and JSON body, all in one object. */
    private static JsonObject request(HttpExchange ex) throws IOException {
        JsonObject q = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), q);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) q.add(e.getKey(), e.getValue());
        } else {
            form(body, q);
        }
        return q;
    }

    private static void form(String s, JsonObject q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            q.addProperty(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void reply(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            reply(ex, 404, m("code", 404, "msg", "文件不存在"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A failed "code" answer; data.message is what the login screen shows. */
    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg, "data", m("message", msg));
    }

    // ---- /food/account/* ----

    private Object account(String op, JsonObject q) {
        switch (op) {
            case "getClientId": return m("Code", 1, "Message", "ok", "Data", String.valueOf(1_000_000_000L + random.nextInt(Integer.MAX_VALUE)));
            case "login": return login(q);
            case "sendVerifyCode": return sendCode(s(q, "to"));
            case "register": return register(q);
            case "resetPasswordByCode": return resetPassword(q);
            case "changePassword": return changePassword(q);
            case "bindUser": return bind(q);
            case "logout": return logout(q);
            case "accountCancellation": return cancel(q);
            case "getRightInfo": return rights(q);
            case "createPaymentOrder": return order(q);
            default: return null;
        }
    }

    private static Map<String, Object> success(boolean ok, String msg) {
        return m("Success", ok, "Message", msg);
    }

    private static Map<String, Object> code(int code, String msg) {
        return m("Code", code, "Message", msg);
    }

    /** The account's own products plus those of its institution. */
    private List<String> codeList(Account a) {
        List<String> list = new ArrayList<>(a.products);
        JsonObject inst = a.parent == null ? null : institutions.get(a.parent);
        if (inst != null) for (JsonElement e : inst.getAsJsonArray("codes")) if (!list.contains(e.getAsString())) list.add(e.getAsString());
        return list;
    }

    private String newToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    private boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    private Object login(JsonObject q) {
        Account a = accounts.get(s(q, "username"));
        if (a == null || !a.password.equals(s(q, "password"))) return fail(401, "用户名或密码错误");
        Map<String, Object> result = m("username", a.username, "parentUserName", a.parent == null ? "" : a.parent,
                "IdenId", a.identId, "isFeeFlag", a.isFeeFlag);
        List<String> list = codeList(a);
        if (!list.isEmpty()) result.put("codeList", list);
        return m("code", 200, "msg", "ok", "data", m("token", newToken(a), "result", result));
    }

    private Object sendCode(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) return success(false, "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[SMS] " + mobile + " 验证码: " + code);
        return success(true, "发送成功");
    }

    private Object register(JsonObject q) {
        String mobile = s(q, "mobile"), name = s(q, "username").isEmpty() ? mobile : s(q, "username");
        if (!codeOk(mobile, s(q, "verifyCode"))) return success(false, "验证码错误");
        if (accounts.containsKey(name)) return success(false, "该手机号已注册");
        if (s(q, "password").isEmpty()) return success(false, "密码不能为空");
        Account a = new Account();
        a.username = name;
        a.mobile = mobile;
        a.password = s(q, "password");
        a.isFeeFlag = "1";
        a.identId = "U" + (++seq);
        accounts.put(name, a);
        return success(true, "注册成功");
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    private Object resetPassword(JsonObject q) {
        String mobile = s(q, "mobile");
        if (!codeOk(mobile, s(q, "code"))) return success(false, "验证码错误");
        Account a = byMobile(mobile);
        if (a == null) return success(false, "该手机号未注册");
        if (s(q, "newPassword").isEmpty()) return success(false, "密码不能为空");
        a.password = s(q, "newPassword");
        return success(true, "修改成功");
    }

    private Object changePassword(JsonObject q) {
        Account a = accounts.get(s(q, "userName"));
        if (a == null) return code(0, "用户不存在");
        if (!a.password.equals(s(q, "password"))) return code(0, "原密码错误");
        if (s(q, "newPassword").isEmpty()) return code(0, "新密码不能为空");
        a.password = s(q, "newPassword");
        return code(1, "修改成功");
    }

    private Object bind(JsonObject q) {
        Account a = accounts.get(s(q, "username"));
        if (a == null) return code(0, "用户不存在");
        String name = s(q, "parentName");
        JsonObject inst = institutions.get(name);
        if (inst == null || !s(inst, "password").equals(s(q, "parentPassword"))) return code(0, "机构账号或密码错误");
        if ("2".equals(s(q, "bindType"))) {
            if (!name.equals(a.parent)) return code(0, "未关联该机构账号");
            a.parent = null;
        } else if ("1".equals(s(q, "bindType"))) {
            a.parent = name;
        } else {
            return code(0, "操作类型错误");
        }
        Map<String, Object> out = m("Code", 1, "Message", a.parent == null ? "解绑成功" : "关联成功",
                "parentUserName", a.parent == null ? "" : a.parent, "token", newToken(a));
        List<String> list = codeList(a);
        if (!list.isEmpty()) out.put("ProductCode", list);
        return out;
    }

    private Account byIdentId(String id) {
        for (Account a : accounts.values()) if (a.identId.equals(id)) return a;
        return null;
    }

    private Object logout(JsonObject q) {
        Account a = byIdentId(s(q, "IdenId"));
        if (a == null) return code(0, "用户不存在");
        a.token = null;
        return code(1, "退出成功");
    }

    private Object cancel(JsonObject q) {
        String mobile = s(q, "mobile");
        if (!codeOk(mobile, s(q, "verifyCode"))) return success(false, "验证码错误");
        Account a = accounts.get(s(q, "userName"));
        if (a == null || !a.mobile.equals(mobile)) return success(false, "用户不存在");
        if (!a.password.equals(s(q, "psd"))) return success(false, "密码错误");
        accounts.remove(a.username);
        return success(true, "注销成功");
    }

    private Object rights(JsonObject q) {
        Account a = accounts.get(s(q, "userName"));
        if (a == null) return code(0, "用户不存在");
        return m("codeList", codeList(a), "token", a.token == null ? newToken(a) : a.token);
    }

    private Object order(JsonObject q) {
        Account a = byIdentId(s(q, "UID"));
        if (a == null) return success(false, "用户不存在");
        JsonObject info = q.has("OrderInfo") && q.get("OrderInfo").isJsonObject() ? q.getAsJsonObject("OrderInfo") : new JsonObject();
        JsonObject context;
        try {
            context = JsonParser.parseString(s(info, "OrderContext")).getAsJsonObject();
        } catch (RuntimeException e) {
            return success(false, "订单信息有误");
        }
        String key = s(context, "key"), days = s(context, "value");
        if (!key.matches("SPAQ[1-8]?") || !days.matches("30|90|365")) return success(false, "订单信息有误");
        String id = "P" + System.currentTimeMillis() + (++seq);
        orders.add(m("orderId", id, "UID", a.identId, "username", a.username, "key", key, "days", days,
                "fee", s(q, "Fee"), "actualFee", s(q, "ActualFee"), "ShowInfo", s(q, "ShowInfo"), "status", "unpaid"));
        return success(true, id);
    }
}
