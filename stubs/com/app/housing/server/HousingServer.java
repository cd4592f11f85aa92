// Stand-in for the housing server the app talks to: the poseidon-server API (every call of
// HousingApiService) and the web-server / portal-server pages, on the JDK's HTTP server. Seed data
// comes from JSON files (stubs/server-data); all state is kept in memory for the process.
package com.app.housing.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyx.app.library.common.RsaUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HousingServer {
    private static final String API = "/poseidon-server/";
    private static final String OK = "9999";
    private static final String FAIL = "1001";
    private static final String NO_SESSION = "2008";

    static final class User {
        Long id;
        String mobile, password, nickName, identityCard, companyName, userCertStatus;
        transient Enterprise enterprise;
    }

    static final class Enterprise {
        String loginName, password;
        JsonObject info;
        transient String dynamicPassword;
    }

    static final class Upload {
        final User user;
        final String fileType;
        final byte[] data;

        Upload(User user, String fileType, byte[] data) {
            this.user = user;
            this.fileType = fileType;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users;
    private final List<Enterprise> enterprises;
    private final JsonArray groups;
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer http;

    private HousingServer(File dir) throws IOException {
        users = new ArrayList<>(Arrays.asList(gson.fromJson(read(new File(dir, "users.json")), User[].class)));
        enterprises = Arrays.asList(gson.fromJson(read(new File(dir, "enterprises.json")), Enterprise[].class));
        groups = new JsonParser().parse(read(new File(dir, "menu.json"))).getAsJsonArray();
        for (Enterprise e : enterprises) {
            newDynamicPassword(e);
        }
    }

    public static HousingServer start(int port) {
        try {
            HousingServer server = new HousingServer(new File(System.getProperty("housing.server.data", "stubs/server-data")));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        HousingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("住房服务替身已启动: " + server.root());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to this mobile for this type (what the SMS would carry), or null. */
    public synchronized String lastCode(String mobile, String type) {
        return codes.get(mobile + "/" + type);
    }

    /** The dynamic password the token device of this enterprise account shows now. */
    public synchronized String dynamicPassword(String loginName) {
        Enterprise e = findEnterprise(loginName);
        return e == null ? null : e.dynamicPassword;
    }

    /** Ends every session, as the server does when sessions time out. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String root = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith(".html")) {
                String html = page(path, sessions.get(cookie(ex, "authToken")));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "Not Found" : html);
                return;
            }
            JsonObject answer = null;
            if (path.startsWith(API)) {
                String token = ex.getRequestHeaders().getFirst("authToken");
                answer = api(path.substring(API.length()), ex, body, token, sessions.get(token), root);
            }
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found");
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String call, HttpExchange ex, byte[] body, String token, User user, String root) {
        JsonObject in = json(body);
        switch (call) {
            case "verification/sendMobileVerifCode":
                return sendCode(str(in, "mobile"), str(in, "type"));
            case "user/register":
                return register(in);
            case "user/login":
                return login(in);
            case "user/forgotPassword":
                return forgotPassword(in);
            case "access/home/getHome":
                return answer(OK, "查询成功", menu(null, root));
            case "access/home/getServiceDetailList":
                JsonArray list = menu(str(in, "type"), root);
                return list.size() > 0 ? answer(OK, "查询成功", list) : answer(FAIL, "暂无该类业务", null);
        }
        if (user == null) {
            return answer(NO_SESSION, "登录已失效，请重新登录", null);
        }
        switch (call) {
            case "user/logout":
                sessions.remove(token);
                return answer(OK, "退出成功", null);
            case "user/getUserInfo":
                return answer(OK, "查询成功", userInfo(user, token));
            case "user/changeBaseInfo":
                user.nickName = str(in, "nickName");
                user.companyName = str(in, "companyName");
                user.identityCard = str(in, "identityCard");
                return answer(OK, "修改成功", null);
            case "user/changePassword":
                if (!user.password.equals(decrypt(str(in, "oldPassword")))) {
                    return answer(FAIL, "原密码错误", null);
                }
                return setPassword(user, decrypt(str(in, "newPassword")));
            case "access/home/vertify":
                return verifyAccess(user, str(in, "serviceEnum"));
            case "userDispatcher/getUserEnterpriseInfoByThirdParty":
                Enterprise e = findEnterprise(str(in, "longinName"));
                if (e == null || !e.password.equals(str(in, "password"))) {
                    return answer(FAIL, "企业账号或密码错误", null);
                }
                if (!useDynamicPassword(e, str(in, "dynamicPassWord"))) {
                    return answer(FAIL, "动态密码错误", null);
                }
                user.enterprise = e;
                return answer(OK, "绑定成功", enterpriseInfo(user));
            case "userDispatcher/checkUserEnterpriseInfoByThirdParty":
                if (user.enterprise == null) {
                    return answer(FAIL, "您还未绑定企业账号", null);
                }
                if (!useDynamicPassword(user.enterprise, str(in, "dynamicPassWord"))) {
                    return answer(FAIL, "动态密码错误", null);
                }
                return answer(OK, "验证成功", new JsonPrimitive(token));
            case "user/getUserEnterpriseInfo":
                return answer(OK, user.enterprise == null ? "未绑定企业账号" : "查询成功", enterpriseInfo(user));
            case "certification/uploadIdentityPic":
                Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                if (parts.get("file") == null || parts.get("file").length == 0) {
                    return answer(FAIL, "请选择要上传的图片", null);
                }
                String fileId = UUID.randomUUID().toString().replace("-", "");
                String fileType = parts.containsKey("fileType") ? new String(parts.get("fileType"), StandardCharsets.UTF_8) : "";
                uploads.put(fileId, new Upload(user, fileType, parts.get("file")));
                JsonObject file = new JsonObject();
                file.addProperty("fileId", fileId);
                return answer(OK, "上传成功", file);
            case "certification/saveCertifInfo":
                return saveCertification(user, in.has("fileList") ? in.getAsJsonArray("fileList") : new JsonArray());
            default:
                return null;
        }
    }

    private JsonObject sendCode(String mobile, String type) {
        if ("2".equals(type) && findUser(mobile) != null) {
            return answer(FAIL, "该手机号已注册", null);
        }
        if ("3".equals(type) && findUser(mobile) == null) {
            return answer(FAIL, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        System.out.println("[短信] 手机号 " + mobile + " 类型 " + type + " 验证码 " + code);
        JsonObject result = new JsonObject();
        result.addProperty("verifTime", 60);
        return answer(OK, "验证码已发送", result);
    }

    private boolean useCode(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile + "/" + type))) {
            return false;
        }
        codes.remove(mobile + "/" + type);
        return true;
    }

    private JsonObject register(JsonObject in) {
        String mobile = str(in, "mobile");
        if (findUser(mobile) != null) {
            return answer(FAIL, "该手机号已注册", null);
        }
        String password = decrypt(str(in, "password"));
        if (password == null || password.isEmpty()) {
            return answer(FAIL, "密码不能为空", null);
        }
        if (!useCode(mobile, "2", str(in, "verifCode"))) {
            return answer(FAIL, "验证码错误或已失效", null);
        }
        User user = new User();
        long id = 0;
        for (User u : users) {
            id = Math.max(id, u.id);
        }
        user.id = id + 1;
        user.mobile = mobile;
        user.password = password;
        user.nickName = str(in, "nickName");
        user.identityCard = str(in, "identityCard");
        user.companyName = str(in, "companyName");
        user.userCertStatus = "noRealName";
        users.add(user);
        return answer(OK, "注册成功", new JsonPrimitive(newSession(user)));
    }

    private JsonObject login(JsonObject in) {
        if (!"password".equals(str(in, "loginType"))) {
            return answer(FAIL, "不支持的登录方式", null);
        }
        User user = findUser(str(in, "loginAccount"));
        if (user == null || !user.password.equals(decrypt(str(in, "password")))) {
            return answer(FAIL, "账号或密码错误", null);
        }
        return answer(OK, "登录成功", new JsonPrimitive(newSession(user)));
    }

    private JsonObject forgotPassword(JsonObject in) {
        User user = findUser(str(in, "mobile"));
        if (user == null) {
            return answer(FAIL, "该手机号未注册", null);
        }
        if (!useCode(user.mobile, "3", str(in, "verifCode"))) {
            return answer(FAIL, "验证码错误或已失效", null);
        }
        return setPassword(user, decrypt(str(in, "password")));
    }

    private JsonObject setPassword(User user, String password) {
        if (password == null || password.isEmpty()) {
            return answer(FAIL, "密码不能为空", null);
        }
        user.password = password;
        return answer(OK, "密码修改成功", null);
    }

    private JsonObject verifyAccess(User user, String serviceEnum) {
        if (findItem("serviceEnum", serviceEnum) == null) {
            return answer(FAIL, "该业务不存在", null);
        }
        switch (String.valueOf(user.userCertStatus)) {
            case "realName":
                return answer(OK, "验证通过", null);
            case "realNameNow":
                return answer(FAIL, "您的实名认证还在审核中，请等待", null);
            case "realNameExpired":
                return answer(FAIL, "您的实名认证已过期，请重新认证", null);
            default:
                return answer(FAIL, "您还未进行实名认证，请先认证", null);
        }
    }

    private JsonObject saveCertification(User user, JsonArray fileList) {
        if ("realNameNow".equals(user.userCertStatus) || "realName".equals(user.userCertStatus)) {
            return answer(FAIL, "realName".equals(user.userCertStatus) ? "您已完成实名认证，无需重复提交" : "您的实名认证正在审核中，请勿重复提交", null);
        }
        Map<String, String> ids = new HashMap<>();
        for (JsonElement file : fileList) {
            ids.put(str(file.getAsJsonObject(), "fileType"), str(file.getAsJsonObject(), "fileId"));
        }
        for (String type : new String[]{"01", "02", "03"}) {
            Upload upload = uploads.get(ids.get(type));
            if (upload == null || upload.user != user || !type.equals(upload.fileType)) {
                return answer(FAIL, "请上传身份证正面、反面及手持身份证照片", null);
            }
        }
        user.userCertStatus = "realNameNow";
        return answer(OK, "提交成功，请等待审核", null);
    }

    private void newDynamicPassword(Enterprise e) {
        e.dynamicPassword = String.format("%06d", random.nextInt(1000000));
        System.out.println("[动态令牌] 企业账号 " + e.loginName + " 动态密码 " + e.dynamicPassword);
    }

    /** A dynamic password is good once: after its use the token device shows a new one. */
    private boolean useDynamicPassword(Enterprise e, String password) {
        if (!password.equals(e.dynamicPassword)) {
            return false;
        }
        newDynamicPassword(e);
        return true;
    }

    private String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private static JsonObject userInfo(User user, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("nickName", user.nickName);
        info.addProperty("userCertStatus", user.userCertStatus);
        info.addProperty("hasPassword", user.password.isEmpty() ? "00" : "01");
        info.addProperty("identityCard", user.identityCard);
        info.addProperty("mobile", user.mobile);
        info.addProperty("authToken", token);
        info.addProperty("companyName", user.companyName);
        return info;
    }

    private static JsonObject enterpriseInfo(User user) {
        if (user.enterprise == null) {
            return null;
        }
        JsonObject info = user.enterprise.info.deepCopy();
        info.addProperty("appUserId", String.valueOf(user.id));
        return info;
    }

    /** The menu groups (all, or those of one type), with the stand-in's own paths made absolute. */
    private JsonArray menu(String type, String root) {
        JsonArray out = new JsonArray();
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            if (type != null && !type.equals(str(group, "type"))) {
                continue;
            }
            for (JsonElement item : group.getAsJsonArray("list")) {
                String url = str(item.getAsJsonObject(), "pageUrl");
                if (url.startsWith("/")) {
                    item.getAsJsonObject().addProperty("pageUrl", root + url.substring(1));
                }
            }
            out.add(group);
        }
        return out;
    }

    private JsonObject findItem(String key, String value) {
        for (JsonElement group : groups) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (value.equals(str(item.getAsJsonObject(), key))) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private User findUser(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Enterprise findEnterprise(String loginName) {
        for (Enterprise e : enterprises) {
            if (e.loginName.equals(loginName)) {
                return e;
            }
        }
        return null;
    }

    private static String certText(User user) {
        switch (String.valueOf(user.userCertStatus)) {
            case "realName":
                return "已认证，可以办理全部线上业务";
            case "realNameNow":
                return "资料已提交，正在审核中";
            case "realNameExpired":
                return "认证已过期，请重新认证";
            default:
                return "未认证，办理需实名的业务前请先完成认证";
        }
    }

    /** The HTML pages; the message and progress pages show the user of the authToken cookie. */
    private String page(String path, User user) {
        String who = user == null ? null : esc(user.nickName) + "（" + esc(user.mobile) + "）";
        String bound = user == null || user.enterprise == null ? "未绑定"
                : "已绑定 " + esc(user.enterprise.info.get("enterpriseName").getAsString());
        switch (path) {
            case "/poseidon-server/plat/housingBusiness/introduce.html":
                return html("住房业务介绍", "<p>本平台提供房屋交易、企业服务和便民服务等住房业务的网上办理。</p>"
                        + "<p>需要实名的业务请先登录并完成实名认证；企业业务还需绑定企业账号。</p>");
            case "/web-server/plat/demo/message.html":
                return html("消息", who == null ? "<p>您尚未登录，请先登录后查看消息。</p>"
                        : "<p>" + who + "，您好：</p><ul><li>欢迎使用住房业务网上办理。</li><li>实名认证："
                        + certText(user) + "。</li><li>企业账号：" + bound + "。</li></ul>");
            case "/portal-server/plat/ExampleCity/applicationProgress.html":
                return html("办理进度", who == null ? "<p>您尚未登录，请先登录后查看办理进度。</p>"
                        : "<p>" + who + " 的办理进度</p><table border=\"1\"><tr><th>事项</th><th>状态</th></tr>"
                        + "<tr><td>实名认证</td><td>" + certText(user) + "</td></tr>"
                        + "<tr><td>企业账号绑定</td><td>" + bound + "</td></tr></table>");
            default:
                JsonObject item = findItem("pageUrl", path);
                return item == null ? null : html(esc(str(item, "name")), "<p>" + esc(str(item, "subName")) + "</p><p>"
                        + (who == null ? "办理人：未登录" : "办理人：" + who) + "</p>");
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject answer(String code, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", message);
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    private static String decrypt(String text) {
        try {
            return RsaUtils.decrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(end < 0 ? "" : part.substring(0, end));
            if (m.find()) {
                String data = part.substring(end + 4);
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                parts.put(m.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
