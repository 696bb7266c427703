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
import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.function.Function;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend, which cannot be had here: an HTTP server on 127.0.0.1 that
 * answers the app's API with {code, msg, data} envelopes (code 1 = success), computed from the
 * request and from in-memory state loaded from seed.json. A token issued at login identifies the
 * user. It also serves the pictures and pages that its data names, and the live-update socket:
 * it takes the app's heartbeats and login, and sends a logged-in user their red dots whenever
 * they change, and every client the sale state of a goods when it changes. The payment services'
 * stand-in tells it of each order paid.
 */
public class BackendServer extends Dispatcher {
    private static final int PAGE_SIZE = 10;
    private static final int ORDER_PAY_MINUTES = 15;
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> api = new HashMap<>();
    private final Map<String, Integer> requestCounts = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<WebSocket, String> sockets = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> heartbeats = new java.util.concurrent.ConcurrentHashMap<>();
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
        api.put("shop/goods/detail", this::goodsDetail);
        api.put("shop/biz/follow", body -> withUser(body, user -> follow(user, str(body, "biz_id"))));
        api.put("shop/goods/award", body -> withUser(body, user -> award(user, str(body, "goods_id"))));
        api.put("shop/order/create", body -> withUser(body, user -> createOrder(user, str(body, "goods_id"))));
        api.put("user/order/list", body -> withUser(body, user -> orderList(user, str(body, "status"), body)));
        api.put("shop/order/detail", body -> withOrder(body, this::orderDetail));
        api.put("user/order/cancel", body -> withOrder(body, this::cancelOrder));
        api.put("pay/payment/index", body -> withOrder(body, order -> payment(order, str(body, "pay_type"))));
        api.put("pay/notify", this::paymentNotice);
        api.put("user/collection/list", body -> withUser(body, user -> collectionList(user, body)));
        api.put("user/collection/detail", body -> withCollection(body, this::collectionDetail));
        api.put("user/collection/cert", body -> withCollection(body, this::certificate));
        api.put("user/collection/download", body -> withCollection(body, item -> {
            JsonObject file = new JsonObject();
            file.addProperty("file_url", url() + "files/" + item.get("collect_id").getAsString() + ".txt");
            return ok("", file);
        }));
        api.put("user/info/avatar", body -> withUser(body, user -> avatar(user, str(body, "avatar"))));
        api.put("user/info/nick-name", body -> withUser(body, user -> {
            if (str(body, "nickname").trim().isEmpty()) {
                return refuse("请输入新昵称");
            }
            user.addProperty("nickname", str(body, "nickname").trim());
            return ok("昵称修改成功", null);
        }));
        api.put("user/index/logout", body -> withUser(body, user -> {
            tokens.remove(str(body, "token"));
            return ok("已退出登录", null);
        }));
        api.put("base/index/about", body -> {
            JsonObject about = new JsonObject();
            about.addProperty("logo", "logo.png");
            about.add("aboutTxt", seed.getAsJsonObject("config").get("about"));
            return ok("", about);
        });
        api.put("base/index/check-version", this::checkVersion);
        api.put("user/message/list", body -> withUser(body, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("mobile").equals(user.get("mobile"))) {
                    list.add(e);
                }
            }
            return ok("", list);
        }));
        api.put("user/message/detail", body -> withUser(body, user -> {
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (message.get("id").getAsString().equals(str(body, "id")) && message.get("mobile").equals(user.get("mobile"))) {
                    message.addProperty("is_read", "1");
                    pushDot(user);
                    return ok("", message);
                }
            }
            return refuse("消息不存在");
        }));
        api.put("user/info/password", body -> withUser(body, user -> {
            if (!user.get("password").getAsString().equals(str(body, "old_password"))) {
                return refuse("原密码错误");
            }
            return setPassword(user, str(body, "password"));
        }));
        api.put("user/login/reset-pwd", body -> {
            JsonObject user = users.get(str(body, "mobile"));
            if (user == null || !useCode(str(body, "mobile"), 1, str(body, "code"))) {
                return refuse("验证码错误");
            }
            return setPassword(user, str(body, "password"));
        });
        api.put("user/info/chk-mobile", body -> withUser(body, user -> {
            if (!user.get("mobile").getAsString().equals(str(body, "mobile")) || !useCode(str(body, "mobile"), 4, str(body, "code"))) {
                return refuse("验证码错误");
            }
            user.addProperty("mobile_checked", true);
            return ok("验证成功", null);
        }));
        api.put("user/info/mobile", body -> withUser(body, user -> changeMobile(user, str(body, "mobile"), str(body, "code"))));
        api.put("user/index/logoff", body -> withUser(body, user -> {
            users.remove(user.get("mobile").getAsString());
            tokens.values().removeIf(mobile -> mobile.equals(user.get("mobile").getAsString()));
            return ok("账号已注销", null);
        }));
        api.put("user/info/real-name", body -> withUser(body, user -> realName(user, str(body, "real_name"), str(body, "id_card"))));
        api.put("user/index/share", body -> {
            JsonObject user = currentUser(body);
            String invite = user == null ? "" : "?invite=" + user.get("mobile").getAsString();
            return ok("", shareInfo("share-app.png", "一起来收藏酒食文化数字藏品", "pages/invite" + invite));
        });
        api.put("shop/goods/share", this::goodsShare);
        api.put("user/collection/share", body -> withCollection(body, item -> ok("", shareInfo(
                "share-cert-" + item.get("collect_id").getAsString() + ".png",
                "我收藏了" + seedGoods(item.get("goods_id").getAsString()).get("goods_name").getAsString() + "，编号" + item.get("collection_no").getAsString(),
                "pages/cert?id=" + item.get("collect_id").getAsString()))));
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

    /**
     * The orders made so far, oldest first.
     */
    public List<JsonObject> orders() {
        return orders;
    }

    /**
     * How many heartbeats the socket carried for this token.
     */
    public int heartbeats(String token) {
        return heartbeats.getOrDefault(token, 0);
    }

    /**
     * Whether an open socket has logged in with this token.
     */
    public boolean socketLoggedIn(String token) {
        return sockets.containsValue(token);
    }

    /**
     * The sale of a goods opens now, as its open time would make it.
     */
    public void openSale(String goodsId) {
        seedGoods(goodsId).addProperty("status", 1);
        goodsChanged(goods(seedGoods(goodsId)));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        requestCounts.merge(path, 1, Integer::sum);
        if (path.equals("socket")) {
            return new MockResponse().withWebSocketUpgrade(new SocketListener());
        }
        if (path.startsWith("pics/")) {
            return picture(path);
        }
        if (path.startsWith("pages/")) {
            return page(path.substring("pages/".length()));
        }
        if (path.startsWith("avatars/") && avatars.containsKey(path)) {
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(avatars.get(path)));
        }
        if (path.startsWith("files/")) {
            return collectionFile(path.substring("files/".length()));
        }
        if (path.startsWith("models/")) {
            return modelZip(path.substring("models/".length()));
        }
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

    /**
     * A new object with the named members of another, each "name", or "name=member" to rename.
     */
    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject picked = new JsonObject();
        for (String name : names) {
            String[] parts = name.split("=");
            picked.add(parts[0], from.get(parts[parts.length - 1]));
        }
        return picked;
    }

    /**
     * The goods and brand of a listed order or collected item, as the lists show them.
     */
    private void addListedGoods(JsonObject row, String goodsId) {
        JsonObject goods = goods(seedGoods(goodsId));
        row.add("goods", pick(goods, "goods_id=id", "goods_no=id", "goods_name", "lit_pic"));
        row.add("biz", pick(goods.getAsJsonObject("biz"), "biz_id", "biz_name", "logo=biz_logo"));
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

    /**
     * One app's socket: "pong" heartbeats and a "login" with the token, after which the user's
     * dots are sent.
     */
    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            sockets.put(socket, "");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
            String token = str(frame, "token");
            if ("pong".equals(str(frame, "type"))) {
                heartbeats.merge(token, 1, Integer::sum);
            } else if ("login".equals(str(frame, "type")) && tokens.containsKey(token)) {
                sockets.put(socket, token);
                pushDot(users.get(tokens.get(token)));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            sockets.remove(socket);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            sockets.remove(socket);
        }
    }

    private static String frame(String type, JsonObject content) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("content", content);
        return frame.toString();
    }

    /**
     * Sends the user's red dots to each socket logged in as them.
     */
    private void pushDot(JsonObject user) {
        String frame = frame("dot", dot(user));
        sockets.forEach((socket, token) -> {
            if (user.get("mobile").getAsString().equals(tokens.get(token))) {
                socket.send(frame);
            }
        });
    }

    private void goodsChanged(JsonObject goods) {
        JsonObject content = pick(goods, "goods_id=id", "goods_name");
        content.addProperty("is_reserve", goods.has("is_reserve") ? goods.get("is_reserve").getAsInt() : 0);
        content.add("status", goods.get("status"));
        String frame = frame("goods", content);
        sockets.keySet().forEach(socket -> socket.send(frame));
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
        if (!useCode(mobile, 0, str(body, "code"))) {
            return refuse("验证码错误");
        }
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

    /**
     * Whether the code is the last one sent to the mobile for this purpose; a matching code is
     * used up.
     */
    private boolean useCode(String mobile, int type, String code) {
        boolean matches = !code.isEmpty() && code.equals(smsCodes.get(mobile + "/" + type));
        if (matches) {
            smsCodes.remove(mobile + "/" + type);
        }
        return matches;
    }

    private static JsonObject setPassword(JsonObject user, String password) {
        if (password.length() < 6) {
            return refuse("密码至少6位");
        }
        user.addProperty("password", password);
        return ok("密码修改成功", null);
    }

    /**
     * Moves the user, their orders, items and messages to the new mobile, once the current one
     * was checked and with the code sent to the new one.
     */
    private JsonObject changeMobile(JsonObject user, String mobile, String code) {
        String old = user.get("mobile").getAsString();
        if (!user.has("mobile_checked")) {
            return refuse("请先验证当前手机号");
        }
        if (users.containsKey(mobile)) {
            return refuse("该手机号已注册");
        }
        if (!useCode(mobile, 4, code)) {
            return refuse("验证码错误");
        }
        user.remove("mobile_checked");
        user.addProperty("mobile", mobile);
        users.put(mobile, users.remove(old));
        tokens.replaceAll((token, owner) -> owner.equals(old) ? mobile : owner);
        List<JsonObject> owned = new ArrayList<>(orders);
        for (String kind : new String[]{"collections", "messages"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                owned.add(e.getAsJsonObject());
            }
        }
        for (JsonObject thing : owned) {
            if (thing.get("mobile").getAsString().equals(old)) {
                thing.addProperty("mobile", mobile);
            }
        }
        return ok("手机号修改成功", null);
    }

    private static final String[] MNEMONIC_WORDS = ("amber barrel cellar dragon ember feast garden harvest ivory jade "
            + "kettle lantern maple nectar orchard pearl quartz river saffron tea umber velvet willow yeast").split(" ");

    /**
     * Verifies the user and makes their wallet: a random address and a twelve-word mnemonic.
     */
    private JsonObject realName(JsonObject user, String name, String idCard) {
        if (name.isEmpty() || idCard.isEmpty()) {
            return refuse("请填写姓名和身份证号");
        }
        StringBuilder address = new StringBuilder("0x");
        for (int i = 0; i < 40; i++) {
            address.append(Character.forDigit(random.nextInt(16), 16));
        }
        StringBuilder mnemonic = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            mnemonic.append(i == 0 ? "" : " ").append(MNEMONIC_WORDS[random.nextInt(MNEMONIC_WORDS.length)]);
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("is_default", 1);
        wallet.addProperty("address", address.toString());
        JsonArray wallets = new JsonArray();
        wallets.add(wallet);
        user.add("wallet", wallets);
        user.addProperty("is_real", "1");
        JsonObject data = new JsonObject();
        data.addProperty("address", address.toString());
        data.addProperty("mnemonic", mnemonic.toString());
        return ok("认证成功", data);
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
        data.add("user", pick(user, "mobile", "nickname", "avatar", "calendar_subscribe", "is_real"));
        data.add("wallet", user.get("wallet"));
        data.add("dot", dot(user));
        return ok("", data);
    }

    /**
     * The user's red dots: pending orders and unread messages counted now, the others as seeded.
     */
    private JsonObject dot(JsonObject user) {
        JsonObject dot = user.getAsJsonObject("dot").deepCopy();
        int pending = 0;
        for (JsonObject order : orders) {
            pending += order.get("mobile").equals(user.get("mobile")) && expire(order).get("status").getAsInt() == 0 ? 1 : 0;
        }
        int unread = 0;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            unread += message.get("mobile").equals(user.get("mobile")) && "0".equals(message.get("is_read").getAsString()) ? 1 : 0;
        }
        dot.addProperty("order", pending);
        dot.addProperty("msg", unread);
        return dot;
    }

    /**
     * Keeps the picture of a data:image;base64 URI and answers the address that serves it.
     */
    private JsonObject avatar(JsonObject user, String dataUri) {
        if (!dataUri.startsWith("data:image/") || !dataUri.contains(";base64,")) {
            return refuse("头像格式错误");
        }
        byte[] picture;
        try {
            picture = java.util.Base64.getDecoder().decode(dataUri.substring(dataUri.indexOf(";base64,") + 8));
        } catch (IllegalArgumentException e) {
            return refuse("头像格式错误");
        }
        String path = "avatars/" + user.get("mobile").getAsString() + "-" + (avatars.size() + 1) + ".jpg";
        avatars.put(path, picture);
        user.addProperty("avatar", url() + path);
        JsonObject data = new JsonObject();
        data.addProperty("avatar", url() + path);
        return ok("头像修改成功", data);
    }

    /**
     * Compares the app's version with the latest, number by number.
     */
    private JsonObject checkVersion(JsonObject body) {
        String latest = seed.getAsJsonObject("config").get("latest_version").getAsString();
        String[] have = str(body, "version").split("\\.");
        String[] last = latest.split("\\.");
        int compare = 0;
        for (int i = 0; i < Math.max(have.length, last.length) && compare == 0; i++) {
            compare = Integer.compare(i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0,
                    i < last.length ? Integer.parseInt(last[i]) : 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", str(body, "version"));
        data.addProperty("new_version", latest);
        data.addProperty("update_url", compare < 0 ? url() + "pages/update" : "");
        data.addProperty("msg", compare < 0 ? "发现新版本" + latest : "已是最新版本");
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
        int left = goods.get("goods_num").getAsInt() - sold.getOrDefault(goods.get("id").getAsString(), 0);
        goods.addProperty("left_num", String.valueOf(left));
        if (left <= 0) {
            goods.addProperty("status", 2);
        }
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
     * The seed's goods with this id, which a test may change: the next detail or list reads it.
     */
    public JsonObject seedGoods(String id) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The goods as its detail screen shows it, for the user the token names (or nobody): the
     * brand's follow, the user's draws left and whether a draw won them the pre-sale.
     */
    private JsonObject goodsDetail(JsonObject body) {
        JsonObject seedGoods = seedGoods(str(body, "id"));
        if (seedGoods == null) {
            return refuse("商品不存在");
        }
        JsonObject user = currentUser(body);
        JsonObject goods = goods(seedGoods);
        String id = goods.get("id").getAsString();
        JsonObject biz = goods.getAsJsonObject("biz").deepCopy();
        int works = 0;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            works += e.getAsJsonObject().get("biz_id").equals(seedGoods.get("biz_id")) ? 1 : 0;
        }
        biz.addProperty("goods_num", String.valueOf(works));
        goods.add("biz", biz);
        goods.add("creator", biz);
        goods.add("publisher", biz);
        goods.addProperty("follow", user != null && contains(array(user, "follow"), biz.get("biz_id").getAsString()) ? 1 : 0);
        goods.add("goods_hash", chainHashes(id));
        goods.add("tips", seed.get("tips"));
        if (goods.has("model")) {
            goods.addProperty("android_zip_oss", modelUrl(id));
            goods.addProperty("android_dae_name", goods.remove("model").getAsString());
        }
        JsonElement award = goods.remove("award");
        int reserving = goods.has("is_reserve") ? goods.get("is_reserve").getAsInt() : 0;
        goods.addProperty("is_reserve", reserving);
        goods.addProperty("is_show_reserve", reserving);
        goods.addProperty("has_reserve", user != null && contains(array(user, "reserved"), id) ? 1 : 0);
        if (award != null) {
            String openTime = goods.get("open_time").getAsString();
            goods.addProperty("reserve_time", openTime);
            goods.addProperty("reserve_end", openTime);
            goods.add("reserve", reserve(award.getAsJsonObject(), user, id, openTime));
        }
        return ok("", goods);
    }

    private JsonObject reserve(JsonObject award, JsonObject user, String goodsId, String openTime) {
        JsonObject reserve = new JsonObject();
        reserve.addProperty("start_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        reserve.addProperty("end_time", openTime.substring(5, 16));
        reserve.addProperty("total_num", "50");
        int joined = 0;
        for (JsonObject u : users.values()) {
            joined += u.has("draws") && u.getAsJsonObject("draws").has(goodsId) ? 1 : 0;
        }
        reserve.addProperty("join_num", String.valueOf(joined));
        reserve.addProperty("left_num", String.valueOf(drawsLeft(award, user, goodsId)));
        reserve.addProperty("buy_btn", "已获得提前购资格");
        reserve.add("login", task("登录账号", user != null));
        reserve.add("real", task("完成实名认证", user != null && "1".equals(user.get("is_real").getAsString())));
        reserve.add("invitation", task("邀请好友注册", false));
        return reserve;
    }

    private static JsonObject task(String text, boolean finished) {
        JsonObject task = new JsonObject();
        task.addProperty("txt", text);
        task.addProperty("is_finished", finished ? "1" : "0");
        return task;
    }

    private static int drawsLeft(JsonObject award, JsonObject user, String goodsId) {
        JsonObject used = user == null ? new JsonObject() : user.getAsJsonObject("draws");
        return award.get("draws").getAsInt() - (used != null && used.has(goodsId) ? used.get(goodsId).getAsInt() : 0);
    }

    /**
     * Where the goods stands on the chain: the seed's channel and contract, and a hash of its id.
     */
    private JsonArray chainHashes(String goodsId) {
        JsonObject hash = seed.getAsJsonObject("chain").deepCopy();
        hash.addProperty("hash", String.format("0x%064x", Long.parseLong(goodsId)));
        JsonArray hashes = new JsonArray();
        hashes.add(hash);
        return hashes;
    }

    private JsonObject follow(JsonObject user, String bizId) {
        JsonArray follows = array(user, "follow");
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i).getAsString().equals(bizId)) {
                follows.remove(i);
                return ok("已取消关注", null);
            }
        }
        follows.add(bizId);
        return ok("关注成功", null);
    }

    /**
     * Uses one of the user's draws for the goods; the draw numbered win_on in the seed's award
     * rule wins the pre-sale, the others lose.
     */
    private JsonObject award(JsonObject user, String goodsId) {
        JsonObject goods = seedGoods(goodsId);
        if (goods == null || !goods.has("award")) {
            return refuse("该商品没有抽奖活动");
        }
        JsonObject rule = goods.getAsJsonObject("award");
        int left = drawsLeft(rule, user, goodsId);
        if (left <= 0) {
            return refuse("抽奖次数已用完");
        }
        if (!user.has("draws")) {
            user.add("draws", new JsonObject());
        }
        int drawn = rule.get("draws").getAsInt() - left + 1;
        user.getAsJsonObject("draws").addProperty(goodsId, drawn);
        boolean won = drawn == rule.get("win_on").getAsInt();
        if (won) {
            array(user, "reserved").add(goodsId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", won ? 1 : 0);
        result.addProperty("has_num", left - 1);
        result.addProperty("title", won ? "恭喜您中签" : "很遗憾未中签");
        result.addProperty("content", won ? "您已获得" + goods.get("goods_name").getAsString() + "的提前购资格" : "再接再厉，还有机会");
        return ok("", result);
    }

    /**
     * A pending order of one item for a goods on sale, or one whose pre-sale the user won; it
     * holds the item until it is paid, cancelled or closed.
     */
    private JsonObject createOrder(JsonObject user, String goodsId) {
        JsonObject seedGoods = seedGoods(goodsId);
        if (seedGoods == null) {
            return refuse("商品不存在");
        }
        JsonObject goods = goods(seedGoods);
        int status = goods.get("status").getAsInt();
        if (status == 2) {
            return refuse("商品已售罄");
        }
        if (status == 0 && !contains(array(user, "reserved"), goodsId)) {
            return refuse("商品尚未开售");
        }
        sold.merge(goodsId, 1, Integer::sum);
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject order = new JsonObject();
        order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (orders.size() + 1000));
        order.addProperty("mobile", user.get("mobile").getAsString());
        order.addProperty("goods_id", goodsId);
        order.addProperty("goods_num", 1);
        order.addProperty("amount", goods.get("goods_price").getAsString());
        order.addProperty("status", 0);
        order.addProperty("created", format.format(new Date(now)));
        order.addProperty("end_pay_time", format.format(new Date(now + ORDER_PAY_MINUTES * 60_000L)));
        orders.add(order);
        pushDot(user);
        if (goods(seedGoods).get("status").getAsInt() == 2) {
            goodsChanged(goods(seedGoods));
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_no", order.get("order_no").getAsString());
        return ok("下单成功", data);
    }

    private static final String[] ORDER_STATES = {"待付款", "已付款", "", "已取消", "已关闭"};

    /**
     * Runs the handler for the token's user's order named by order_id, its state brought up to
     * date: a pending order whose pay time has run out is closed and gives its item back.
     */
    private JsonObject withOrder(JsonObject body, Function<JsonObject, JsonObject> handler) {
        return withUser(body, user -> {
            for (JsonObject order : orders) {
                if (order.get("order_no").getAsString().equals(str(body, "order_id"))
                        && order.get("mobile").equals(user.get("mobile"))) {
                    return handler.apply(expire(order));
                }
            }
            return refuse("订单不存在");
        });
    }

    private JsonObject expire(JsonObject order) {
        if (order.get("status").getAsInt() == 0 && order.get("end_pay_time").getAsString()
                .compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) <= 0) {
            close(order, 4);
        }
        return order;
    }

    private void close(JsonObject order, int status) {
        order.addProperty("status", status);
        sold.merge(order.get("goods_id").getAsString(), -1, Integer::sum);
        pushDot(users.get(order.get("mobile").getAsString()));
    }

    /**
     * The user's orders, newest first, a page at a time; status "4" takes every closed order,
     * cancelled ones too, and an empty status takes all.
     */
    private JsonObject orderList(JsonObject user, String status, JsonObject body) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = expire(orders.get(i));
            int state = order.get("status").getAsInt();
            if (order.get("mobile").equals(user.get("mobile"))
                    && (status.isEmpty() || String.valueOf(state == 3 ? 4 : state).equals(status))) {
                list.add(orderRow(order));
            }
        }
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            paged.add(list.get(i));
        }
        return ok("", paged);
    }

    private JsonObject orderRow(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("mobile");
        row.addProperty("id", orders.indexOf(order) + 1);
        row.addProperty("statusDesc", ORDER_STATES[order.get("status").getAsInt()]);
        addListedGoods(row, order.get("goods_id").getAsString());
        return row;
    }

    private JsonObject orderDetail(JsonObject order) {
        JsonObject detail = orderRow(order);
        JsonObject goods = goods(seedGoods(order.get("goods_id").getAsString()));
        detail.addProperty("status", order.get("status").getAsString());
        detail.addProperty("order_amount", order.get("amount").getAsString());
        detail.add("goods", pick(goods, "name=goods_name", "icon=lit_pic"));
        detail.add("biz", goods.get("biz"));
        detail.add("contract_hash", chainHashes(goods.get("id").getAsString()));
        return ok("", detail);
    }

    private JsonObject cancelOrder(JsonObject order) {
        if (order.get("status").getAsInt() != 0) {
            return refuse("只能取消待付款的订单");
        }
        close(order, 3);
        return ok("订单已取消", null);
    }

    /**
     * What the app hands the payment service for a pending order: an Alipay order string for
     * pay_type 1, a WeChat pay request for 2.
     */
    private JsonObject payment(JsonObject order, String payType) {
        if (order.get("status").getAsInt() != 0) {
            return refuse("订单已关闭，无法支付");
        }
        String orderNo = order.get("order_no").getAsString();
        JsonObject info = new JsonObject();
        if ("1".equals(payType)) {
            info.addProperty("alipay", "out_trade_no=" + orderNo + "&total_amount=" + order.get("amount").getAsString()
                    + "&sign=" + Integer.toHexString(orderNo.hashCode()));
        } else {
            info.addProperty("appid", "wx-standin");
            info.addProperty("partnerid", "1000001");
            info.addProperty("prepayid", prepayId(orderNo));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", Integer.toHexString((orderNo + payType).hashCode()));
        }
        return ok("", info);
    }

    private static String prepayId(String orderNo) {
        return "wx" + orderNo;
    }

    /**
     * A payment service's notice of a paid order, named by Alipay's out_trade_no or by WeChat's
     * prepay_id: a pending order is paid, and its user owns the goods from then on. An order that
     * is not pending is left as it is.
     */
    private JsonObject paymentNotice(JsonObject body) {
        for (JsonObject order : orders) {
            String orderNo = order.get("order_no").getAsString();
            if ((orderNo.equals(str(body, "out_trade_no")) || prepayId(orderNo).equals(str(body, "prepay_id")))
                    && expire(order).get("status").getAsInt() == 0) {
                Date now = new Date();
                order.addProperty("status", 1);
                order.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                collect(order, now);
                pushDot(users.get(order.get("mobile").getAsString()));
                return ok("支付成功", null);
            }
        }
        return refuse("订单不存在或不是待付款");
    }

    /**
     * The paid order's goods as the user's new collected item, numbered after the goods' last one;
     * it may be given away six months after payment.
     */
    private void collect(JsonObject order, Date paidAt) {
        JsonArray items = seed.getAsJsonArray("collections");
        String goodsId = order.get("goods_id").getAsString();
        long lastId = 0;
        int lastNumber = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            lastId = Math.max(lastId, item.get("collect_id").getAsLong());
            if (item.get("goods_id").getAsString().equals(goodsId)) {
                lastNumber = Math.max(lastNumber, Integer.parseInt(item.get("collection_no").getAsString().replaceAll(".*#", "")));
            }
        }
        Calendar giveAt = Calendar.getInstance();
        giveAt.setTime(paidAt);
        giveAt.add(Calendar.MONTH, 6);
        JsonObject goods = seedGoods(goodsId);
        JsonObject item = new JsonObject();
        item.addProperty("collect_id", String.valueOf(lastId + 1));
        item.add("mobile", order.get("mobile"));
        item.addProperty("goods_id", goodsId);
        item.addProperty("collection_no", String.format("WF%s#%04d", goodsId, lastNumber + 1));
        item.add("collection_time", order.get("pay_time"));
        item.addProperty("give_time", new SimpleDateFormat("yyyy-MM-dd").format(giveAt.getTime()));
        item.add("notice", goods.get("buy_desc"));
        item.addProperty("file", goods.get("goods_name").getAsString() + " 藏品文件");
        items.add(item);
    }

    /**
     * The user's collected items, a page at a time, with their total.
     */
    private JsonObject collectionList(JsonObject user, JsonObject body) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            if (e.getAsJsonObject().get("mobile").equals(user.get("mobile"))) {
                mine.add(collectionRow(e.getAsJsonObject()));
            }
        }
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            list.add(mine.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("has_total", String.valueOf(mine.size()));
        result.add("list", list);
        return ok("", result);
    }

    private JsonObject collectionRow(JsonObject item) {
        JsonObject row = pick(item, "id=collect_id", "collect_id", "collection_no", "collection_time");
        row.addProperty("total_num", 1);
        addListedGoods(row, item.get("goods_id").getAsString());
        return row;
    }

    /**
     * Runs the handler for the token's user's collected item named by id.
     */
    private JsonObject withCollection(JsonObject body, Function<JsonObject, JsonObject> handler) {
        return withUser(body, user -> {
            for (JsonElement e : seed.getAsJsonArray("collections")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("collect_id").getAsString().equals(str(body, "id")) && item.get("mobile").equals(user.get("mobile"))) {
                    return handler.apply(item);
                }
            }
            return refuse("藏品不存在");
        });
    }

    /**
     * What the detail and the certificate share: the item's number, owner, brand, chain and trade.
     */
    private JsonObject collected(JsonObject item) {
        JsonObject user = users.get(item.get("mobile").getAsString());
        JsonObject goods = goods(seedGoods(item.get("goods_id").getAsString()));
        JsonObject data = pick(item, "id=collect_id", "collect_id", "collection_no", "collection_time");
        data.add("owner", user.get("nickname"));
        JsonObject brand = goods.getAsJsonObject("biz");
        data.add("biz", pick(brand, "id=biz_id", "name=biz_name", "logo=biz_logo"));
        JsonObject chain = seed.getAsJsonObject("chain");
        JsonObject contract = new JsonObject();
        contract.add("contract_no", item.get("collection_no"));
        contract.add("contract_addr", chain.get("contract_addr"));
        data.add("contract_hash", contract);
        JsonObject trade = new JsonObject();
        trade.add("publisher_name", brand.get("biz_name"));
        trade.addProperty("publish_time", goods.get("open_time").getAsString());
        trade.addProperty("publish_hash", String.format("0x%064x", Long.parseLong(goods.get("id").getAsString())));
        trade.add("buyer_name", user.get("nickname"));
        trade.add("transaction_time", item.get("collection_time"));
        trade.addProperty("buyer_hash", String.format("0x%064x", Long.parseLong(item.get("collect_id").getAsString())));
        data.add("transaction", trade);
        return data;
    }

    private JsonObject collectionDetail(JsonObject item) {
        JsonObject data = collected(item);
        JsonObject seedGoods = seedGoods(item.get("goods_id").getAsString());
        data.add("notice", item.get("notice"));
        data.add("give_time", item.get("give_time"));
        data.add("owner_wallet", users.get(item.get("mobile").getAsString()).get("wallet"));
        JsonObject goods = pick(seedGoods, "goods_name", "goods_no=id", "show_type", "show_url=lit_pic");
        if (seedGoods.has("model")) {
            goods.addProperty("android_zip_oss", modelUrl(seedGoods.get("id").getAsString()));
            goods.add("android_dae_name", seedGoods.get("model"));
        }
        data.add("goods", goods);
        return ok("", data);
    }

    private JsonObject certificate(JsonObject item) {
        JsonObject data = collected(item);
        JsonObject seedGoods = seedGoods(item.get("goods_id").getAsString());
        data.addProperty("cert_txt", "数字藏品证书");
        data.addProperty("cert_logo", "cert_logo.png");
        data.add("goods", pick(seedGoods, "goods_name", "goods_no=id", "lit_pic"));
        return ok("", data);
    }

    /**
     * A collected item's file, its bytes from the item's "file" in the seed.
     */
    private MockResponse collectionFile(String name) {
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            if ((e.getAsJsonObject().get("collect_id").getAsString() + ".txt").equals(name)) {
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody(e.getAsJsonObject().get("file").getAsString());
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private String modelUrl(String goodsId) {
        return url() + "models/goods" + goodsId + ".zip";
    }

    private JsonObject shareInfo(String poster, String text, String page) {
        JsonObject info = new JsonObject();
        info.addProperty("share_lit_pic", url() + "pics/" + poster);
        info.addProperty("small_pic", url() + "pics/small-" + poster);
        info.addProperty("share_text", text);
        info.addProperty("share_url", url() + page);
        return info;
    }

    /**
     * A goods' share, or the share of the goods of a collected item with that id; type 1 invites
     * friends to help with the pre-sale draw, with the sharer in the link.
     */
    private JsonObject goodsShare(JsonObject body) {
        String id = str(body, "id");
        JsonObject goods = seedGoods(id);
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            if (goods == null && e.getAsJsonObject().get("collect_id").getAsString().equals(id)) {
                goods = seedGoods(e.getAsJsonObject().get("goods_id").getAsString());
            }
        }
        if (goods == null) {
            return refuse("商品不存在");
        }
        JsonObject user = currentUser(body);
        boolean invite = "1".equals(str(body, "type"));
        String page = "pages/goods?id=" + goods.get("id").getAsString()
                + (invite && user != null ? "&invite=" + user.get("mobile").getAsString() : "");
        return ok("", shareInfo("share-goods-" + goods.get("id").getAsString() + ".png",
                goods.get("goods_name").getAsString() + (invite ? "，帮我助力抽奖" : ""), page));
    }

    /**
     * The goods' model: its .dae from models/ in a zip named after the goods.
     */
    private MockResponse modelZip(String name) {
        JsonObject goods = seedGoods(name.replaceAll("\\D", ""));
        if (goods == null || !goods.has("model")) {
            return new MockResponse().setResponseCode(404);
        }
        String dae = goods.get("model").getAsString() + ".dae";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(dae));
            zip.write(BackendServer.class.getResourceAsStream("/models/" + dae).readAllBytes());
            zip.closeEntry();
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(out.toByteArray()));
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
