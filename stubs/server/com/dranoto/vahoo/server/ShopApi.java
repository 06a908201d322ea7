// Stands in for the shop's REST server: the endpoints of data/api/ApiService and the in-memory state
// they work on (ShopServer serves them over HTTP). Answers use the app's Gson names.
package com.dranoto.vahoo.server;

import com.dranoto.vahoo.server.ShopServer.HttpError;
import com.dranoto.vahoo.server.ShopServer.Part;
import com.dranoto.vahoo.server.ShopServer.Request;
import com.dranoto.vahoo.server.ShopServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShopApi {

    static final int PAGE_SIZE = 5;
    static final String SESSION_KEY = "ASP.NET_SessionId";
    private static final double NEAR_KM = 50;

    final String base;
    final JsonObject state;
    final JsonArray users;
    final JsonObject carts, orders, addresses, families, feet, skus, tags, tempOrders;
    final JsonArray shops;
    /** phone -> {code, session} of the last GetVerifyCode */
    final Map<String, JsonObject> pending = new HashMap<>();
    /** access token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 2000;

    ShopApi(String base, String seed) {
        this.base = base;
        seed = seed.replace("{base}", base);
        Matcher m = Pattern.compile("\\{png:([0-9A-Fa-f]{6})\\}").matcher(seed);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Base64.getEncoder().encodeToString(
                    ShopImages.solid(48, 48, Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        state = new JsonParser().parse(sb.toString()).getAsJsonObject();
        users = state.getAsJsonArray("users");
        carts = state.getAsJsonObject("carts");
        orders = state.getAsJsonObject("orders");
        addresses = state.getAsJsonObject("addresses");
        families = state.getAsJsonObject("families");
        feet = state.getAsJsonObject("feet");
        skus = state.getAsJsonObject("skus");
        tags = state.getAsJsonObject("tags");
        shops = state.getAsJsonArray("shops");
        tempOrders = new JsonObject();
        state.add("tempOrders", tempOrders);
        for (Map.Entry<String, JsonElement> f : state.getAsJsonObject("files").entrySet()) {
            String[] spec = f.getValue().getAsString().split(":");
            files.put(f.getKey(), ShopImages.solid(spec.length > 1 ? Integer.parseInt(spec[1]) : 64,
                    spec.length > 2 ? Integer.parseInt(spec[2]) : 64, Integer.parseInt(spec[0], 16)));
        }
        for (JsonElement s : state.getAsJsonArray("orderStates")) {
            JsonObject st = s.getAsJsonObject();
            st.addProperty("StateUrl", fileUrl("state-" + st.get("StateCode").getAsString()));
        }
        // the seeded orders are made from their lines like new ones
        for (Map.Entry<String, JsonElement> e : orders.entrySet()) {
            JsonArray built = new JsonArray();
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                JsonObject seedOrder = o.getAsJsonObject();
                JsonObject order = buildOrder(e.getKey(), seedOrder.get("orderId").getAsString(), "P" + seedOrder.get("orderId").getAsString(),
                        seedOrder.get("payType").getAsInt(), find(list(addresses, e.getKey()), "Id", seedOrder.get("addressId").getAsString()),
                        seedOrder.getAsJsonArray("lines"));
                order.addProperty("orderDate", seedOrder.get("orderDate").getAsString());
                setStatus(order, seedOrder.get("status").getAsInt());
                if (seedOrder.has("logistics")) {
                    for (JsonElement shop : order.getAsJsonArray("shopList")) {
                        shop.getAsJsonObject().addProperty("logistics", seedOrder.get("logistics").getAsString());
                        shop.getAsJsonObject().addProperty("logisticsOrderId", seedOrder.get("logisticsOrderId").getAsString());
                    }
                }
                built.add(order);
            }
            e.setValue(built);
        }
    }

    Response route(Request r) {
        String p = r.path;
        String m = r.method;
        if (p.startsWith("api/UserFamilies/") && !p.startsWith("api/UserFamilies/UserFamilyMember")
                && !p.startsWith("api/UserFamilies/RemoveUserFamily")) {
            expect(r, "PUT");
            return updateFamily(r, p.substring("api/UserFamilies/".length()));
        }
        if (p.startsWith("h5/")) {
            String html = "<html><head><title>" + p + "</title></head><body><h1>" + p + "</h1><p>" + r.query + "</p></body></html>";
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        switch (p) {
            // ---- login ----
            case "api/PhoneVm/GetRegexString": expect(r, "GET"); return ok(new JsonPrimitive(state.get("regex").getAsString()));
            case "api/PhoneVm/GetVerifyCode": expect(r, "POST"); return getVerifyCode(r);
            case "api/PhoneVm/CheckVerifyCode": expect(r, "POST"); return checkVerifyCode(r);
            case "api/PhoneVm/ScanLogin": expect(r, "GET"); return scanLogin(r);
            case "api/Account/UserInfo": expect(r, "GET"); return Response.json(userJson(user(r)));
            case "api/Account/Logout": expect(r, "POST"); return logout(r);
            // ---- user and family ----
            case "api/UserInfo/UserPicFileUpload": expect(r, "POST"); return uploadUserPic(r);
            case "api/UserInfo/ChangeUserNickname": expect(r, "POST"); return changeNickname(r);
            case "api/UserInfo/GetUserTag": expect(r, "GET"); return ok(list(tags, uid(r)));
            case "api/UserFamilies": expect(r, "GET"); return userFamilies(r);
            case "api/UserFamilies/UserFamilyMemberPicFileUpload": expect(r, "POST"); return uploadMemberPic(r);
            case "api/UserFamilies/RemoveUserFamilyMemberUsers": expect(r, "POST"); return removeMembers(r);
            case "api/UserFoot_2_0": expect(r, "GET"); return userFoot(r);
            case "api/UserFoot_2_0/GetFamilyMemberInfo": expect(r, "GET"); return memberFoot(r);
            case "api/GetFootDat/Get_tri": expect(r, "GET"); return footModel(r);
            // ---- cart and orders ----
            case "api/ShoppingCart/query": expect(r, "GET"); return ok(cartJson(uid(r)));
            case "api/ShoppingCart/change": expect(r, "POST"); return changeCart(r);
            case "api/ShoppingCart/deletes": expect(r, "POST"); return deleteCart(r);
            case "api/UserOrders/AddOrderTemp": expect(r, "POST"); return addOrderTemp(r);
            case "api/UserOrders/GetOrderTemp": expect(r, "GET"); return getOrderTemp(r);
            case "api/UserOrders/AddOrder": expect(r, "POST"); return addOrder(r);
            case "api/UserOrders/GetAllOrdersNew": expect(r, "POST"); return allOrders(r);
            case "api/UserOrders/GetOrderState": expect(r, "GET"); return ok(state.get("orderStates"));
            case "api/UserOrders/removeOrder": expect(r, "POST"); return changeState(r, 101, 125, "只有未支付的订单可以取消");
            case "api/UserOrders/OrderSign": expect(r, "POST"); return changeState(r, 115, 120, "只有已发货的订单可以签收");
            case "api/UserOrders/OrdersReturn/OrderReturnRequest": expect(r, "POST"); return orderReturn(r);
            case "api/UserOrders/OrdersReturn/LogisticsNumber": expect(r, "POST"); return logisticsNumber(r);
            case "api/UserAppraisal/AddUserAppraisal": expect(r, "POST"); return appraisal(r);
            case "Online_Pay/WechatPay/WxPay": expect(r, "GET"); return wxPay(r);
            // ---- addresses ----
            case "api/ReceiptAddress/GetAdresses": expect(r, "POST"); return ok(list(addresses, uid(r)));
            case "api/ReceiptAddress/AddAddress": expect(r, "POST"); return saveAddress(r, false);
            case "api/ReceiptAddress/ModifyAddress": expect(r, "POST"); return saveAddress(r, true);
            case "api/ReceiptAddress/RemoveAddress": expect(r, "POST"); return removeAddress(r);
            case "api/ReceiptAddress/GetProvinces": expect(r, "POST"); return ok(state.get("provinces"));
            // ---- shops, settings, files ----
            case "api/ShopInfo/PostShopByLBS": expect(r, "GET"); return shopsByLbs(r);
            case "api/QRCode/ErWeiMaIndex": expect(r, "POST"); return qrCode(r);
            case "api/AppVersions": expect(r, "GET"); return Response.json(state.get("version"));
            case "api/AppSetting/GetAD": expect(r, "GET"); return ok(state.get("ads"));
            case "api/AppSetting/getPersonalCenter": expect(r, "GET"); return ok(state.get("personalCenter"));
            case "api/AppSetting/getBelowNavInfoH5Cart": expect(r, "GET"); return navInfo();
            case "api/Files/DownFileById": expect(r, "GET"); return file(r);
            default:
                if (p.startsWith("download/")) {
                    return new Response(200, "application/vnd.android.package-archive", ("APK " + p).getBytes(StandardCharsets.UTF_8));
                }
                throw new HttpError(404, "no such path: " + p);
        }
    }

    // ---------------- login ----------------

    private Response getVerifyCode(Request r) {
        String phone = r.q("phoneNum");
        if (phone == null || !phone.matches(state.get("regex").getAsString())) {
            return fail("手机号码格式不正确");
        }
        JsonObject p = new JsonObject();
        p.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        p.addProperty("session", token());
        pending.put(phone, p);
        JsonObject session = new JsonObject();
        session.addProperty("sessionKey", SESSION_KEY);
        session.addProperty("sessionValue", p.get("session").getAsString());
        return ok(session);
    }

    private Response checkVerifyCode(Request r) {
        String phone = r.q("phoneNum");
        JsonObject p = phone == null ? null : pending.get(phone);
        if (p == null) {
            return fail("请先获取验证码");
        }
        String cookie = r.header("Cookie");
        if (cookie == null || !cookie.contains(SESSION_KEY + "=" + p.get("session").getAsString())) {
            return fail("会话已失效，请重新获取验证码");
        }
        if (!p.get("code").getAsString().equals(r.q("checkNum"))) {
            return fail("验证码错误");
        }
        pending.remove(phone);
        JsonObject token = issueToken(userByPhone(phone, true));
        token.addProperty("sessionId", p.get("session").getAsString());
        return ok(token);
    }

    JsonObject issueToken(JsonObject user) {
        String access = token();
        tokens.put(access, user.get("UserId").getAsString());
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "bearer");
        t.addProperty("userName", user.get("UserName").getAsString());
        return t;
    }

    private Response scanLogin(Request r) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("UserId").getAsString().equals(r.q("userId"))) {
                return ok(u.getAsJsonObject().get("PhoneNumber"));
            }
        }
        return fail("无效的二维码");
    }

    private Response logout(Request r) {
        uid(r);
        tokens.remove(bearer(r));
        return ok(new JsonPrimitive("已退出"));
    }

    /** The user of a phone; a new phone registers a new user when create is set. */
    JsonObject userByPhone(String phone, boolean create) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("PhoneNumber").getAsString().equals(phone)) return u.getAsJsonObject();
        }
        if (!create) throw new IllegalArgumentException("no user with phone " + phone);
        JsonObject u = new JsonObject();
        String id = "U" + (++sequence);
        u.addProperty("UserId", id);
        u.addProperty("UserName", phone);
        u.addProperty("PhoneNumber", phone);
        u.addProperty("Nickname", "");
        u.addProperty("Sex", "");
        u.addProperty("AgeCategory", 0);
        u.addProperty("Email", "");
        u.addProperty("HasRegistered", false);
        u.addProperty("LoginType", "phone");
        u.addProperty("footId", "");
        u.addProperty("PicId", "");
        users.add(u);
        return u;
    }

    JsonObject userJson(JsonObject user) {
        JsonObject u = user;
        u.addProperty("isScand", feet.has(u.get("UserId").getAsString()));
        return u;
    }

    private String bearer(Request r) {
        String auth = r.header("Authorization");
        if (auth == null) return null;
        String[] words = auth.trim().split("\\s+");
        return words[words.length - 1];
    }

    String uid(Request r) {
        String uid = tokens.get(bearer(r));
        if (uid == null) throw new HttpError(401, "Authorization has been denied for this request.");
        return uid;
    }

    private JsonObject user(Request r) {
        String uid = uid(r);
        return find(users, "UserId", uid);
    }

    // ---------------- user and family ----------------

    private Response uploadUserPic(Request r) {
        JsonObject user = user(r);
        String url = storeUpload(r, "pic-" + user.get("UserId").getAsString());
        if (url == null) return fail("请选择图片");
        user.addProperty("PicId", url);
        return ok(new JsonPrimitive(url));
    }

    private String storeUpload(Request r, String prefix) {
        if (r.parts.isEmpty() || r.parts.get(0).bytes.length == 0) return null;
        String id = prefix + "-" + (++sequence);
        files.put(id, r.parts.get(0).bytes);
        return fileUrl(id);
    }

    private Response changeNickname(Request r) {
        JsonObject user = user(r);
        String nick = r.q("nickName");
        if (nick == null || nick.trim().isEmpty() || nick.length() > 8) return fail("昵称长度为1到8个字");
        user.addProperty("Nickname", nick);
        return ok(new JsonPrimitive(nick));
    }

    private Response userFamilies(Request r) {
        JsonObject user = user(r);
        JsonObject group = new JsonObject();
        group.addProperty("CreatorTitle", user.get("Nickname").getAsString());
        group.addProperty("FamilyTitle", user.get("Nickname").getAsString() + "的家庭");
        group.add("MemberList", membersJson(user.get("UserId").getAsString()));
        return Response.json(group);
    }

    private JsonArray membersJson(String uid) {
        JsonArray members = list(families, uid);
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("isScand", feet.has(m.get("MemeberGuid").getAsString()));
        }
        return members;
    }

    private JsonObject member(String uid, String guid) {
        return find(list(families, uid), "MemeberGuid", guid);
    }

    private Response updateFamily(Request r, String guid) {
        JsonObject m = member(uid(r), guid);
        if (m == null) return fail("家庭成员不存在");
        String title = r.q("memberTitle");
        if (title == null || title.trim().isEmpty() || title.length() > 8) return fail("昵称长度为1到8个字");
        m.addProperty("MemeberTitle", title);
        if (r.q("age") != null) m.addProperty("MemeberAge", r.q("age"));
        return ok(new JsonPrimitive(guid));
    }

    private Response uploadMemberPic(Request r) {
        JsonObject m = member(uid(r), r.q("memberId"));
        if (m == null) return fail("家庭成员不存在");
        String url = storeUpload(r, "pic-" + r.q("memberId"));
        if (url == null) return fail("请选择图片");
        m.addProperty("MemberUserPicId", url);
        return ok(new JsonPrimitive(url));
    }

    private Response removeMembers(Request r) {
        String uid = uid(r);
        JsonArray ids = r.json().getAsJsonArray();
        JsonArray members = list(families, uid);
        if (ids.size() == 0) return fail("请选择要删除的成员");
        for (JsonElement id : ids) {
            if (id.getAsString().equals(uid)) return fail("不能删除自己");
            if (find(members, "MemeberGuid", id.getAsString()) == null) return fail("家庭成员不存在");
        }
        for (JsonElement id : ids) {
            members.remove(find(members, "MemeberGuid", id.getAsString()));
            feet.remove(id.getAsString());
        }
        return ok(new JsonPrimitive(String.valueOf(ids.size())));
    }

    private Response userFoot(Request r) {
        String uid = uid(r);
        JsonObject answer = new JsonObject();
        JsonArray date = new JsonArray();
        if (feet.has(uid)) date.add(feet.get(uid));
        answer.add("date", date);
        answer.add("family", membersJson(uid));
        answer.addProperty("sessionId", bearer(r));
        return Response.json(answer);
    }

    private Response memberFoot(Request r) {
        String uid = uid(r);
        String guid = r.q("familyMemberId");
        if (guid == null || (!guid.equals(uid) && member(uid, guid) == null)) return fail("家庭成员不存在");
        return ok(feet.has(guid) ? feet.get(guid) : JsonNull.INSTANCE);
    }

    private Response footModel(Request r) {
        String uid = uid(r);
        for (String value : r.query.values()) {
            for (Map.Entry<String, JsonElement> e : feet.entrySet()) {
                JsonObject f = e.getValue().getAsJsonObject();
                boolean left = value.equals(f.get("FootLeft").getAsString());
                if ((left || value.equals(f.get("FootRight").getAsString()))
                        && (e.getKey().equals(uid) || member(uid, e.getKey()) != null)) {
                    String side = left ? "left" : "right";
                    byte[] bytes = ShopImages.footModel(f.get(side + "Length").getAsInt(), f.get(side + "Breadth").getAsInt(),
                            f.get(side + "High").getAsInt(), left);
                    return new Response(200, "application/octet-stream", bytes);
                }
            }
        }
        throw new HttpError(404, "no foot model for " + r.query);
    }

    // ---------------- cart ----------------

    JsonArray cartJson(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(carts, uid)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = skus.getAsJsonObject(line.get("skuId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("orderItemId", line.get("skuId").getAsString());
            item.addProperty("count", line.get("count").getAsInt());
            for (String k : new String[]{"shoeId", "shoeName", "colorName", "sizeName", "sellPrice", "marketPrice", "maxquantity", "shopId", "description"}) {
                item.add(k, sku.get(k));
            }
            JsonArray img = new JsonArray();
            img.add(fileUrl("shoe-" + sku.get("shoeId").getAsString()));
            item.add("imgId", img);
            item.addProperty("shoesWebUrl", base + "/h5/shoe?id=" + sku.get("shoeId").getAsString());
            out.add(item);
        }
        return out;
    }

    private Response changeCart(Request r) {
        String uid = uid(r);
        String skuId = r.q("skuId");
        JsonObject sku = skuId == null ? null : skus.getAsJsonObject(skuId);
        if (sku == null || (r.q("shopId") != null && !r.q("shopId").equals(sku.get("shopId").getAsString()))) {
            return fail("商品不存在");
        }
        int count = parseInt(r.q("count"), -1);
        int max = Math.min(999, sku.get("maxquantity").getAsInt());
        if (count < 1 || count > max) return fail("一次购买数量在1~" + max + "双之间");
        JsonArray cart = list(carts, uid);
        JsonObject line = find(cart, "skuId", skuId);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("skuId", skuId);
            cart.add(line);
        }
        line.addProperty("count", count);
        return ok(new JsonPrimitive(String.valueOf(count)));
    }

    private Response deleteCart(Request r) {
        JsonArray cart = list(carts, uid(r));
        int removed = 0;
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject line = find(cart, "skuId", e.getAsJsonObject().get("skuId").getAsString());
            if (line != null) {
                cart.remove(line);
                removed++;
            }
        }
        if (removed == 0) return fail("购物车中没有这些商品");
        return ok(new JsonPrimitive(String.valueOf(removed)));
    }

    // ---------------- orders ----------------

    private Response addOrderTemp(Request r) {
        String uid = uid(r);
        JsonObject body = r.json().getAsJsonObject();
        JsonArray shoes = body.has("shoes") && body.get("shoes").isJsonArray() ? body.getAsJsonArray("shoes") : new JsonArray();
        if (shoes.size() == 0) return fail("请选择要结算的商品");
        JsonArray lines = new JsonArray();
        for (JsonElement e : shoes) {
            JsonObject s = e.getAsJsonObject();
            String skuId = s.has("skuId") ? s.get("skuId").getAsString() : "";
            JsonObject cartLine = find(list(carts, uid), "skuId", skuId);
            if (cartLine == null) return fail("购物车中没有该商品");
            int count = s.has("count") ? s.get("count").getAsInt() : 0;
            if (count < 1 || count > skus.getAsJsonObject(skuId).get("maxquantity").getAsInt()) return fail("商品数量不正确");
            JsonObject line = new JsonObject();
            line.addProperty("skuId", skuId);
            line.addProperty("count", count);
            lines.add(line);
        }
        String id = "T" + (++sequence);
        JsonObject temp = new JsonObject();
        temp.addProperty("Id", id);
        temp.addProperty("UserId", uid);
        temp.addProperty("Created", now());
        temp.addProperty("OrderState", "0");
        JsonArray shopList = new JsonArray();
        double total = 0;
        for (Map.Entry<String, List<JsonObject>> shop : byShop(lines).entrySet()) {
            JsonObject s = find(shops, "Id", shop.getKey());
            JsonObject bean = new JsonObject();
            bean.addProperty("ShopId", shop.getKey());
            bean.addProperty("ShopName", s.get("Title").getAsString());
            JsonArray shoesTemp = new JsonArray();
            double sum = 0;
            for (JsonObject line : shop.getValue()) {
                JsonObject sku = skus.getAsJsonObject(line.get("skuId").getAsString());
                JsonObject shoe = new JsonObject();
                shoe.addProperty("SkuId", line.get("skuId").getAsString());
                shoe.addProperty("Count", String.valueOf(line.get("count").getAsInt()));
                shoe.add("ShoesId", sku.get("shoeId"));
                shoe.add("ShoesName", sku.get("shoeName"));
                shoe.add("ShoesColor", sku.get("colorName"));
                shoe.add("ShoesSize", sku.get("sizeName"));
                shoe.add("SellPrice", sku.get("sellPrice"));
                shoe.add("MarketPrice", sku.get("marketPrice"));
                shoe.add("Descrip", sku.get("description"));
                shoe.addProperty("ShoesPic", fileUrl("shoe-" + sku.get("shoeId").getAsString()));
                shoesTemp.add(shoe);
                sum += sku.get("sellPrice").getAsDouble() * line.get("count").getAsInt();
            }
            double[] money = shopMoney(s, sum);
            bean.addProperty("CarryPrice", money[0]);
            bean.addProperty("DiscountPrice", money[1]);
            bean.addProperty("DiscountType", s.get("DiscountType").getAsString());
            bean.addProperty("AllPrice", money[2]);
            bean.add("shoeslisttemp", shoesTemp);
            shopList.add(bean);
            total += money[2];
        }
        temp.add("shoplist", shopList);
        temp.addProperty("TotalMoney", total);
        temp.add("lines", lines);
        tempOrders.add(id, temp);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return ok(data);
    }

    private Response getOrderTemp(Request r) {
        String uid = uid(r);
        JsonObject temp = r.q("id") == null ? null : tempOrders.getAsJsonObject(r.q("id"));
        if (temp == null || !temp.get("UserId").getAsString().equals(uid)) return fail("订单不存在");
        return ok(temp);
    }

    private Response addOrder(Request r) {
        String uid = uid(r);
        JsonObject body = r.json().getAsJsonObject();
        JsonObject address = find(list(addresses, uid), "Id", str(body, "addressId"));
        if (address == null) return fail("请填写收货地址");
        JsonObject temp = tempOrders.has(str(body, "payId")) ? tempOrders.getAsJsonObject(str(body, "payId")) : null;
        if (temp == null || !temp.get("UserId").getAsString().equals(uid)) return fail("订单不存在");
        if (findOrder(temp.get("Id").getAsString()) != null) return fail("订单已提交");
        JsonArray shoes = body.has("shoes") && body.get("shoes").isJsonArray() ? body.getAsJsonArray("shoes") : new JsonArray();
        if (shoes.size() == 0) return fail("订单不能为空");
        JsonArray lines = new JsonArray();
        for (JsonElement e : shoes) {
            JsonObject line = find(temp.getAsJsonArray("lines"), "skuId", str(e.getAsJsonObject(), "skuId"));
            if (line == null) return fail("商品不在订单中");
            lines.add(line);
        }
        int payType = parseInt(str(body, "payType"), 0);
        JsonObject order = buildOrder(uid, "O" + (++sequence), temp.get("Id").getAsString(), payType, address, lines);
        if (body.has("notes")) order.add("notes", body.get("notes"));
        list(orders, uid).add(order);
        JsonArray data = new JsonArray();
        data.add(order);
        return ok(data);
    }

    /** An order (Orders' Gson names) from cart-like lines {skuId, count}, totals computed per shop. */
    JsonObject buildOrder(String uid, String orderId, String payId, int payType, JsonObject address, JsonArray lines) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("ordershowid", orderId.substring(1));
        order.addProperty("orderDate", now());
        order.addProperty("payid", payId);
        order.addProperty("PayType", payType);
        order.add("UserAddress", new JsonParser().parse(address.toString()));
        JsonArray shopList = new JsonArray();
        double total = 0, discount = 0;
        List<String> discountTypes = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> shop : byShop(lines).entrySet()) {
            JsonObject s = find(shops, "Id", shop.getKey());
            JsonObject os = new JsonObject();
            os.addProperty("shopId", shop.getKey());
            os.addProperty("shopName", s.get("Title").getAsString());
            os.addProperty("logistics", "");
            os.addProperty("logisticsOrderId", "");
            os.addProperty("logisticsurl", "");
            JsonArray shoesList = new JsonArray();
            double sum = 0;
            for (JsonObject line : shop.getValue()) {
                JsonObject sku = skus.getAsJsonObject(line.get("skuId").getAsString());
                JsonObject shoe = new JsonObject();
                shoe.add("shoeId", sku.get("shoeId"));
                shoe.add("name", sku.get("shoeName"));
                shoe.add("brand", sku.get("brand"));
                shoe.addProperty("skuId", line.get("skuId").getAsString());
                shoe.add("size", sku.get("sizeName"));
                JsonObject color = new JsonObject();
                color.add("color", sku.get("colorName"));
                color.addProperty("stockNumber", String.valueOf(sku.get("maxquantity").getAsInt()));
                shoe.add("color", color);
                shoe.addProperty("count", line.get("count").getAsInt());
                shoe.add("price", sku.get("sellPrice"));
                shoe.add("tagPrice", sku.get("marketPrice"));
                JsonArray img = new JsonArray();
                img.add(fileUrl("shoe-" + sku.get("shoeId").getAsString()));
                shoe.add("img", img);
                shoe.addProperty("shoesWebUrl", base + "/h5/shoe?id=" + sku.get("shoeId").getAsString());
                shoesList.add(shoe);
                sum += sku.get("sellPrice").getAsDouble() * line.get("count").getAsInt();
            }
            os.add("shoesList", shoesList);
            shopList.add(os);
            double[] money = shopMoney(s, sum);
            total += money[2];
            discount += money[1];
            if (money[1] > 0) discountTypes.add(s.get("DiscountType").getAsString());
            order.addProperty("storeId", shop.getKey());
        }
        order.add("shopList", shopList);
        order.addProperty("Total", total);
        order.addProperty("DiscountPrice", discount);
        order.addProperty("DiscountType", String.join(",", discountTypes));
        order.add("lines", lines);
        setStatus(order, 101);
        return order;
    }

    /** {freight, discount, total} of one shop's goods sum. */
    private double[] shopMoney(JsonObject shop, double sum) {
        double freight = shop.get("CarryPrice").getAsDouble();
        double over = shop.get("DiscountOver").getAsDouble();
        double discount = over > 0 && sum >= over ? shop.get("Discount").getAsDouble() : 0;
        return new double[]{freight, discount, sum + freight - discount};
    }

    private Map<String, List<JsonObject>> byShop(JsonArray lines) {
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String shopId = skus.getAsJsonObject(line.get("skuId").getAsString()).get("shopId").getAsString();
            if (!byShop.containsKey(shopId)) byShop.put(shopId, new ArrayList<JsonObject>());
            byShop.get(shopId).add(line);
        }
        return byShop;
    }

    void setStatus(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        order.addProperty("StateUrl", fileUrl("state-" + status));
    }

    /** An order by its orderId or by the payId (temp order) it was made from. */
    JsonObject findOrder(String id) {
        for (Map.Entry<String, JsonElement> e : orders.entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("orderId").getAsString().equals(id) || order.get("payid").getAsString().equals(id)) return order;
            }
        }
        return null;
    }

    private JsonObject userOrder(Request r, String id) {
        String uid = uid(r);
        JsonObject order = id == null ? null : findOrder(id);
        return order != null && list(orders, uid).contains(order) ? order : null;
    }

    private Response allOrders(Request r) {
        String uid = uid(r);
        int page = parseInt(r.q("pid"), 0);
        if (page < 1) return fail("页码不正确");
        String state = r.q("orderState") == null ? "0" : r.q("orderState");
        String keyword = r.q("keyWord") == null ? "" : r.q("keyWord").trim();
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : list(orders, uid)) {
            JsonObject o = e.getAsJsonObject();
            if (!state.equals("0") && !state.isEmpty() && !state.equals(String.valueOf(o.get("orderStatus").getAsInt()))) continue;
            if (!keyword.isEmpty() && !o.get("orderId").getAsString().contains(keyword)
                    && !o.get("shopList").toString().contains(keyword)) continue;
            matched.add(o);
        }
        matched.sort((a, b) -> b.get("orderDate").getAsString().compareTo(a.get("orderDate").getAsString()));
        JsonArray pageOut = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) {
            pageOut.add(matched.get(i));
        }
        return ok(pageOut);
    }

    private Response changeState(Request r, int from, int to, String refused) {
        JsonObject order = userOrder(r, r.q("orderId"));
        if (order == null) return fail("订单不存在");
        if (order.get("orderStatus").getAsInt() != from) return fail(refused);
        setStatus(order, to);
        return ok(new JsonPrimitive(order.get("orderId").getAsString()));
    }

    private Response orderReturn(Request r) {
        JsonObject order = userOrder(r, r.q("orderId"));
        if (order == null) return fail("订单不存在");
        int type = parseInt(r.q("returnType"), 0);
        int status = order.get("orderStatus").getAsInt();
        if (type == 106 && status != 105) return fail("只有已支付的订单可以申请退款");
        if (type == 129 && status != 120) return fail("只有已签收的订单可以申请退货");
        if (type != 106 && type != 129) return fail("申请类型不正确");
        if (r.q("userReason") == null || r.q("userReason").trim().isEmpty()) return fail("请选择原因");
        if (type == 129 && r.parts.isEmpty()) return fail("请上传图片凭证");
        JsonObject request = new JsonObject();
        request.addProperty("returnType", type);
        request.addProperty("userReason", r.q("userReason"));
        request.addProperty("userMemo", r.q("userMemo") == null ? "" : r.q("userMemo"));
        JsonArray photos = new JsonArray();
        for (Part part : r.parts) {
            String id = "return-" + order.get("orderId").getAsString() + "-" + (++sequence);
            files.put(id, part.bytes);
            photos.add(fileUrl(id));
        }
        request.add("photos", photos);
        order.add("returnRequest", request);
        setStatus(order, type);
        return ok(new JsonPrimitive(order.get("orderStatus").getAsString()));
    }

    private Response logisticsNumber(Request r) {
        JsonObject order = userOrder(r, r.q("orderId"));
        if (order == null) return fail("订单不存在");
        if (r.q("courier") == null || r.q("courier").trim().isEmpty()) return fail("请选择物流公司");
        if (r.q("shipmentTrackingNo") == null || r.q("shipmentTrackingNo").trim().isEmpty()) return fail("物流单号不能为空");
        JsonObject shipment = new JsonObject();
        for (String k : new String[]{"courier", "shipmentTrackingNo", "sentBack", "customerMemo"}) {
            shipment.addProperty(k, r.q(k) == null ? "" : r.q(k));
        }
        order.add("returnShipment", shipment);
        return ok(new JsonPrimitive(order.get("orderId").getAsString()));
    }

    private Response appraisal(Request r) {
        JsonObject order = userOrder(r, r.q("orderId"));
        if (order == null) return fail("订单不存在");
        if (order.get("orderStatus").getAsInt() != 120) return fail("签收后才能评价");
        String text = r.q("node");
        if (text == null || text.trim().isEmpty()) return fail("评价内容不能为空");
        int score = parseInt(r.q("score"), 0);
        if (score < 1 || score > 5) return fail("请评分");
        JsonObject a = new JsonObject();
        a.addProperty("shopId", r.q("shopId"));
        a.addProperty("skuid", r.q("skuid"));
        a.addProperty("node", text);
        a.addProperty("score", score);
        JsonArray photos = new JsonArray();
        for (Part part : r.parts) {
            String id = "appraisal-" + order.get("orderId").getAsString() + "-" + (++sequence);
            files.put(id, part.bytes);
            photos.add(fileUrl(id));
        }
        a.add("photos", photos);
        if (!order.has("appraisals")) order.add("appraisals", new JsonArray());
        order.getAsJsonArray("appraisals").add(a);
        return ok(new JsonPrimitive("评价成功"));
    }

    /** A WeChat unified-order (prepay) answer; the order stays unpaid. */
    private Response wxPay(Request r) {
        JsonObject order = userOrder(r, r.q("orderID"));
        TreeMap<String, String> f = new TreeMap<>();
        if (order == null) {
            f.put("return_code", "FAIL");
            f.put("return_msg", "订单不存在");
        } else {
            f.put("return_code", "SUCCESS");
            f.put("return_msg", "OK");
            // The app id and merchant number are fixed values here, whereas WeChat Pay answers
            // with the ones registered for the merchant's own account.
            f.put("appid", "wx0000000000000000");
            f.put("mch_id", "1000000000");
            f.put("nonce_str", token().substring(0, 16));
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            f.put("trade_type", "APP");
            if (order.get("orderStatus").getAsInt() != 101) {
                f.put("result_code", "FAIL");
                f.put("err_code", "ORDERPAID");
            } else {
                f.put("result_code", "SUCCESS");
                f.put("prepay_id", "wx" + token().substring(0, 28));
                order.addProperty("prepayId", f.get("prepay_id"));
            }
            f.put("sign", sign(f));
        }
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) answer.addProperty(e.getKey(), e.getValue());
        return Response.json(answer);
    }

    private String sign(TreeMap<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        // The fields are signed WeChat Pay's MD5 way: sorted key=value pairs joined by '&', then
        // "key=" and a secret, hashed into upper-case hex. The secret here is one fixed string,
        // not the merchant's own API key that WeChat Pay signs with.
        sb.append("key=replacement-server-key");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------- addresses ----------------

    private Response saveAddress(Request r, boolean modify) {
        String uid = uid(r);
        JsonObject in = r.json().getAsJsonObject();
        JsonArray list = list(addresses, uid);
        JsonObject address;
        if (modify) {
            address = find(list, "Id", str(in, "Id"));
            if (address == null) return fail("地址不存在");
        } else {
            address = new JsonObject();
        }
        String name = str(in, "RecName"), phone = str(in, "RecNumber"), province = str(in, "RecProvinces");
        if (name.trim().isEmpty()) return fail("请填写收货人");
        if (!phone.matches("\\d{11}")) return fail("请填写正确的手机号码");
        if (!state.getAsJsonObject("provinces").has(province)) return fail("请选择所在地区");
        if (str(in, "detail").trim().isEmpty() && str(in, "street").trim().isEmpty()) return fail("请填写详细地址");
        boolean isDefault = "true".equalsIgnoreCase(str(in, "isDefault"));
        if (isDefault) {
            for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", false);
        }
        if (!modify) {
            address.addProperty("Id", "A" + (++sequence));
            list.add(address);
        }
        address.addProperty("RecName", name);
        address.addProperty("RecNumber", phone);
        address.addProperty("RecProvinces", province);
        address.addProperty("city", str(in, "city"));
        address.addProperty("district", str(in, "district"));
        address.addProperty("street", str(in, "street"));
        address.addProperty("RecAddress", str(in, "detail").isEmpty() ? str(in, "street") : str(in, "detail"));
        address.addProperty("RecZip", str(in, "RecZip"));
        address.addProperty("RecCode", str(in, "code"));
        address.addProperty("isDefault", isDefault);
        JsonObject data = new JsonObject();
        data.addProperty(modify ? "id" : "newId", address.get("Id").getAsString());
        return ok(data);
    }

    private Response removeAddress(Request r) {
        JsonArray list = list(addresses, uid(r));
        JsonObject address = r.q("id") == null ? null : find(list, "Id", r.q("id"));
        if (address == null) return fail("地址不存在");
        list.remove(address);
        JsonObject data = new JsonObject();
        data.addProperty("id", r.q("id"));
        // the default after the removal (the first address when the default was removed), as the app reads it
        JsonObject byDefault = find(list, "isDefault", "true");
        if (byDefault == null && list.size() > 0) {
            byDefault = list.get(0).getAsJsonObject();
            byDefault.addProperty("isDefault", true);
        }
        if (byDefault != null) data.addProperty("defaultAdd", byDefault.get("Id").getAsString());
        return ok(data);
    }

    // ---------------- shops, settings, files ----------------

    private Response shopsByLbs(Request r) {
        double lng, lat;
        try {
            lng = Double.parseDouble(r.q("LBSx"));
            lat = Double.parseDouble(r.q("LBSy"));
        } catch (RuntimeException e) {
            return fail("缺少定位信息");
        }
        List<Object[]> near = new ArrayList<>();
        for (JsonElement e : shops) {
            JsonObject s = e.getAsJsonObject();
            double km = distanceKm(lat, lng, s.get("LBSy").getAsDouble(), s.get("LBSx").getAsDouble());
            if (km <= NEAR_KM) near.add(new Object[]{km, s});
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray out = new JsonArray();
        for (Object[] n : near) {
            JsonObject s = (JsonObject) n[1];
            JsonObject shop = new JsonObject();
            for (String k : new String[]{"Id", "Title", "Address", "Text", "LBSx", "LBSy", "NewPhotoId"}) shop.add(k, s.get(k));
            out.add(shop);
        }
        return ok(out);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Response qrCode(Request r) {
        String text = r.q("txtQRContext");
        if (text == null || text.isEmpty()) return fail("二维码内容不能为空");
        return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(ShopImages.qr(text, 240))));
    }

    private Response navInfo() {
        JsonObject answer = new JsonObject();
        answer.addProperty("RetCode", 0);
        answer.add("Data", state.get("nav"));
        return new Response(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Response file(Request r) {
        byte[] bytes = r.q("id") == null ? null : files.get(r.q("id"));
        if (bytes == null) throw new HttpError(404, "no file " + r.q("id"));
        return new Response(200, "image/png", bytes);
    }

    String fileUrl(String id) {
        return base + "/api/Files/DownFileById?id=" + id;
    }

    // ---------------- helpers ----------------

    private static void expect(Request r, String method) {
        if (!r.method.equals(method)) throw new HttpError(405, r.method + " not allowed on " + r.path);
    }

    static Response ok(JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 0);
        e.addProperty("msg", "成功");
        e.add("data", data);
        return Response.json(e);
    }

    static Response fail(String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 1);
        e.addProperty("msg", msg);
        e.add("data", JsonNull.INSTANCE);
        return Response.json(e);
    }

    /** The list of a user in a map of lists (made empty on first use). */
    JsonArray list(JsonObject byUser, String uid) {
        if (!byUser.has(uid)) byUser.add(uid, new JsonArray());
        return byUser.getAsJsonArray(uid);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
