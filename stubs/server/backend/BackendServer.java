package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend, which cannot be had here: an HTTP server on 127.0.0.1 that
 * answers the app's API with {code, msg, data} envelopes (code 1 = success), computed from the
 * request and from in-memory state loaded from seed.json. A token issued at login identifies the
 * user. It also serves the pictures and pages that its data names.
 */
public class BackendServer extends Dispatcher {
    private static final int PAGE_SIZE = 10;
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> api = new HashMap<>();
    private final Map<String, Integer> requestCounts = new java.util.concurrent.ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public BackendServer() {
        seed = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
        api.put("base/config/index", this::config);
        api.put("base/index/send-sms", this::sendSms);
        api.put("user/login/in", this::loginByPassword);
        api.put("user/login/mobile", this::loginByCode);
        api.put("user/info/index", body -> withUser(body, this::loginResult));
        api.put("shop/index/banner", this::banners);
        api.put("shop/goods/list", this::goodsList);
        api.put("shop/goods/calendar", this::calendar);
        api.put("user/info/subscribe", body -> withUser(body, user -> {
            user.addProperty("calendar_subscribe", 1);
            return ok("订阅成功", null);
        }));
        server.setDispatcher(this);
    }

    /**
     * Starts on a free port of 127.0.0.1 and points the app's API settings at it.
     */
    public BackendServer start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("winefood.release.url", url());
        System.setProperty("winefood.test.url", url());
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public String url() {
        return server.url("/").toString();
    }

    /**
     * The last code sent by SMS to this mobile for this purpose, as the user would read it.
     */
    public String smsCode(String mobile, int type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /**
     * How many times the app called this API path.
     */
    public int requestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    public JsonObject user(String mobile) {
        return users.get(mobile);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        if (path.startsWith("pics/")) {
            return picture(path);
        }
        if (path.startsWith("pages/")) {
            return page(path.substring("pages/".length()));
        }
        requestCounts.merge(path, 1, Integer::sum);
        Function<JsonObject, JsonObject> handler = api.get(path);
        if (handler == null) {
            return new MockResponse().setResponseCode(404);
        }
        String text = request.getBody().readUtf8();
        JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(handler.apply(body)));
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("msg", msg);
        result.add("data", data);
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return result;
    }

    private static JsonObject refuse(String msg) {
        JsonObject result = ok(msg, null);
        result.addProperty("code", 0);
        return result;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Runs the handler for the user the body's token names, or refuses when there is none.
     */
    private JsonObject withUser(JsonObject body, Function<JsonObject, JsonObject> handler) {
        JsonObject user = currentUser(body);
        return user == null ? refuse("请先登录") : handler.apply(user);
    }

    /**
     * The user the body's token names, or null.
     */
    private JsonObject currentUser(JsonObject body) {
        String mobile = tokens.get(str(body, "token"));
        return mobile == null ? null : users.get(mobile);
    }

    private JsonObject config(JsonObject body) {
        JsonObject c = seed.getAsJsonObject("config");
        JsonObject data = new JsonObject();
        data.addProperty("img_url", url() + "pics/");
        data.addProperty("api_url", url());
        data.addProperty("api_version", c.get("api_version").getAsString());
        data.addProperty("reg_agreement", url() + "pages/reg_agreement");
        data.addProperty("privacy_agreement", url() + "pages/privacy_agreement");
        JsonObject pics = new JsonObject();
        pics.addProperty("open_pics", c.get("open_pics").getAsString());
        pics.addProperty("login_pics", c.get("login_pics").getAsString());
        data.add("pics", pics);
        return ok("", data);
    }

    private JsonObject sendSms(JsonObject body) {
        String mobile = str(body, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return refuse("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + str(body, "type"), code);
        return ok("验证码已发送", null);
    }

    private JsonObject loginByPassword(JsonObject body) {
        JsonObject user = users.get(str(body, "mobile"));
        if (user == null || !user.get("password").getAsString().equals(str(body, "password"))) {
            return refuse("手机号或密码错误");
        }
        return login(user);
    }

    /**
     * Accepts only the last code sent for login to this mobile, once; a new mobile gets an account.
     */
    private JsonObject loginByCode(JsonObject body) {
        String mobile = str(body, "mobile");
        String code = smsCodes.get(mobile + "/0");
        if (code == null || !code.equals(str(body, "code"))) {
            return refuse("验证码错误");
        }
        smsCodes.remove(mobile + "/0");
        JsonObject user = users.get(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", "");
            user.addProperty("nickname", "用户" + mobile.substring(7));
            user.addProperty("avatar", "");
            user.addProperty("calendar_subscribe", 0);
            user.addProperty("is_real", "0");
            user.add("wallet", new JsonArray());
            user.add("dot", new JsonObject());
            users.put(mobile, user);
        }
        return login(user);
    }

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("mobile").getAsString());
        JsonObject result = loginResult(user);
        result.getAsJsonObject("data").addProperty("token", token);
        return result;
    }

    private JsonObject loginResult(JsonObject user) {
        JsonObject data = new JsonObject();
        JsonObject userBean = new JsonObject();
        for (String key : new String[]{"mobile", "nickname", "avatar", "calendar_subscribe", "is_real"}) {
            userBean.add(key, user.get(key));
        }
        data.add("user", userBean);
        data.add("wallet", user.get("wallet"));
        data.add("dot", user.get("dot"));
        return ok("", data);
    }

    private JsonObject banners(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("url", url() + "pages/" + banner.remove("page").getAsString());
            list.add(banner);
        }
        return ok("", list);
    }

    /**
     * A goods as the lists show it; its sale time is counted from now.
     */
    private JsonObject goods(JsonObject seedGoods) {
        JsonObject goods = seedGoods.deepCopy();
        long openAt = System.currentTimeMillis() + goods.remove("open_in_minutes").getAsLong() * 60_000L;
        goods.addProperty("open_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(openAt)));
        int status = goods.get("status").getAsInt();
        goods.addProperty("show_txt", status == 0 ? "即将开售" : status == 1 ? "火热开售中" : "已售罄");
        int bizId = goods.remove("biz_id").getAsInt();
        for (JsonElement brand : seed.getAsJsonArray("brands")) {
            if (brand.getAsJsonObject().get("biz_id").getAsInt() == bizId) {
                goods.add("biz", brand);
            }
        }
        return goods;
    }

    private JsonObject goodsList(JsonObject body) {
        JsonArray all = seed.getAsJsonArray("goods");
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(goods(all.get(i).getAsJsonObject()));
        }
        return ok("", list);
    }

    /**
     * Goods not yet on sale, grouped by the day they open; calendar_subscribe is 1 while the user
     * may still subscribe to the calendar.
     */
    private JsonObject calendar(JsonObject body) {
        JsonObject user = currentUser(body);
        int canSubscribe = user != null && user.get("calendar_subscribe").getAsInt() == 1 ? 0 : 1;
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject goods = goods(e.getAsJsonObject());
            if (goods.get("status").getAsInt() == 0) {
                days.computeIfAbsent(goods.get("open_time").getAsString().substring(0, 10), d -> new JsonArray()).add(goods);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("day", day.getKey());
            group.add("list", day.getValue());
            group.addProperty("calendar_subscribe", canSubscribe);
            list.add(group);
        }
        return ok("", list);
    }

    /**
     * A picture of one colour, taken from its name, so that each named picture looks its own.
     */
    private MockResponse picture(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /**
     * The agreements' text from the seed, or the title of the banner whose page this is.
     */
    private MockResponse page(String name) {
        JsonObject c = seed.getAsJsonObject("config");
        String text = c.has(name) ? c.get(name).getAsString() : null;
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("page").getAsString().equals(name)) {
                text = e.getAsJsonObject().get("title").getAsString();
            }
        }
        if (text == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><p>" + text + "</p></body></html>");
    }
}
