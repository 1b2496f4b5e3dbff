// Stand-in for the shop server's business side: its state lives in memory, seeded at start from
// shop-data.json beside this file (categories, products, suppliers, brands, promotions, coupons, gifts,
// articles, settings, tips, the customer manager), and every request is answered from that state.
package com.vellavik.caishen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Answers the app's requests without reaching any SMS gateway or payment provider: verification
 * codes are only printed, payment replies are built here and carry no signature, and a recharge or
 * WeChat-paid order turns paid only when markPaid is called. Every image path outside upload/ gets
 * the same generated placeholder picture, and all users, carts, orders, coupons and wallet records
 * exist only for the life of this object.
 */
class Shop {
  static final class Reply {
    final boolean ok;
    final String msg;
    final Object payload;

    Reply(boolean ok, String msg, Object payload) {
      this.ok = ok;
      this.msg = msg;
      this.payload = payload;
    }
  }

  /** One registered user: the public User object plus what only the server knows. */
  static final class U {
    JsonObject info;
    String pwd;
    BigDecimal balance = BigDecimal.ZERO;
    final List<JsonObject> cart = new ArrayList<>();
    final Set<String> products = new HashSet<>(), suppliers = new HashSet<>(), articles = new HashSet<>(), codes = new HashSet<>();
    final List<JsonObject> coupons = new ArrayList<>(), points = new ArrayList<>(), exchanges = new ArrayList<>(),
        purse = new ArrayList<>(), manual = new ArrayList<>(), requests = new ArrayList<>(), messages = new ArrayList<>();
  }

  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final int PAGE = 10;
  private final String base;
  private final JsonObject data;
  private final Map<String, JsonObject> products = new LinkedHashMap<>(), attributes = new HashMap<>(), categories = new LinkedHashMap<>();
  private final Map<Integer, U> users = new LinkedHashMap<>();
  private final List<JsonObject> orders = new ArrayList<>(), recharges = new ArrayList<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, byte[]> uploads = new HashMap<>();
  private final Random random = new Random();
  private byte[] placeholder;
  private int seq = 100;

  Shop(String base) {
    this.base = base;
    data = GSON.fromJson(readData().replace("{base}", base), JsonObject.class);
    for (JsonElement e : data.getAsJsonArray("categories")) categories.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    for (JsonElement e : data.getAsJsonArray("products")) {
      JsonObject p = e.getAsJsonObject();
      products.put(s(p, "id"), p);
      for (JsonElement a : p.getAsJsonArray("productAttributes")) {
        a.getAsJsonObject().addProperty("productId", s(p, "id"));
        attributes.put(s(a.getAsJsonObject(), "attributeId"), a.getAsJsonObject());
      }
    }
    for (JsonElement e : data.getAsJsonArray("users")) {
      JsonObject o = e.getAsJsonObject();
      U u = newUser(s(o, "mobile"), s(o, "password"));
      u.info.addProperty("name", s(o, "name"));
      u.info.addProperty("address", s(o, "address"));
      u.info.addProperty("receiver", s(o, "name"));
      u.info.addProperty("authentication", 1);
      u.balance = o.get("balance").getAsBigDecimal();
    }
  }

  private static String readData() {
    String file = System.getProperty("caishen.server.data");
    try (InputStream in = file != null ? new java.io.FileInputStream(file) : Shop.class.getResourceAsStream("shop-data.json")) {
      if (in == null) throw new IllegalStateException("shop-data.json is not on the class path");
      return new String(readAll(in), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  String lastCode(String mobile) {
    synchronized (this) {
      return smsCodes.get(mobile);
    }
  }

  /** Any img/... path is the one placeholder image; upload/... paths are what users uploaded. */
  synchronized byte[] image(String path) {
    if (path.startsWith("upload/")) return uploads.get(path);
    if (placeholder == null) {
      java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
      for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, 0xDDDDDD);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
        javax.imageio.ImageIO.write(img, "png", out);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      placeholder = out.toByteArray();
    }
    return placeholder;
  }

  // ---------------------------------------------------------------- dispatch

  Reply handle(String name, Map<String, String> p, Map<String, byte[]> files) {
    if (name == null) return fail("未知接口");
    switch (name) {
      // user
      case "getCode": return getCode(p);
      case "userRegister": return register(p);
      case "userResetPwd": return resetPwd(p);
      case "userLogin": return login(p);
      case "constant": return ok(data.get("settings"));
      case "getStartSendPrice": return ok(Integer.parseInt(setting("start_send_price")));
      case "queryByType": return tip(p);
      case "customManager": return ok(data.get("manager"));
      case "getlabels": return ok(data.get("labels"));
      case "getPromotion": return ok(sorted(list(data.getAsJsonArray("promotions"), o -> i(o, "isEnable") == 1), "proSort"));
      case "getAlertMessage": return ok(data.get("alert"));
      case "getRechargeDiscount": return ok(data.get("rechargeDiscounts"));
      case "brandPic": return brandPic();
      case "brandList": return ok(page(list(data.getAsJsonArray("brands"), o -> blank(p.get("categoryId")) || p.get("categoryId").equals(s(o, "categoryId"))), p));
      case "rootCategory": return ok(data.get("shopCategories"));
      case "getPointGift": return ok(page(list(data.getAsJsonArray("pointGifts"), o -> true), p));
      case "getPointGiftDetail": return found(find(data.getAsJsonArray("pointGifts"), "id", p.get("id")), "礼品不存在");
      case "geacategory": return ok(categoryList(null, true));
      case "promotionCategory":
        return ok(categoryList(o -> blank(p.get("brandId")) ? inPromotion(o, p.get("promotionId")) : p.get("brandId").equals(s(o, "brandId")), p.containsKey("all")));
      case "categoryIdZheKou": return ok(categoryList(o -> inPromotion(o, p.get("promotionId")), false));
      case "supplierCategory": return ok(categoryList(o -> String.valueOf(p.get("supplierid")).equals(s(o, "supplierId")), false));
      case "shopProductFenlei": return ok(categoryList(o -> String.valueOf(p.get("id")).equals(s(o, "supplierId")), true));
      case "getProductList": return productList(p);
      case "productDetial": return productDetail(p);
      case "getProducttRecom": return recommend(p);
      case "shopList": return ok(page(supplierList(p, o -> (blank(p.get("categoryId")) || has(o.getAsJsonArray("categoryIds"), p.get("categoryId")))
          && (blank(p.get("searchWords")) || s(o, "name").contains(p.get("searchWords").trim()))), p));
      case "shopDetail": return supplier(p, p.get("id"));
      case "geaSupplier": return supplier(p, p.get("supplierid"));
      case "shopTuijian": return shopRecommend(p);
      case "informationList": return ok(page(articles(p, o -> true), p));
      case "informationDetials": return article(p);
      case "updateImage": return files.isEmpty() ? fail("没有收到图片") : ok(store(files.values().iterator().next())); // multipart: the app sends no user with it
    }
    U u = user(p);
    if (u == null) return fail("请先登录");
    switch (name) {
      case "userUpdatePwd": return updatePwd(u, p);
      case "updateUserInfo": return updateUser(u, p);
      case "upload": return avatar(u, files);
      case "getUserMsg": return ok(String.valueOf(i(u.info, "point")));
      case "addLabel": return addLabel(u, p);
      case "addCart": return addCart(u, p);
      case "searchNumberTotal": return cartTotal(u);
      case "getAllCart": return ok(num(p.get("page"), 0) > 0 ? new JsonArray() : carts(u));
      case "getAllCartResult": return ok(cartResults(u));
      case "checkCart": return checkCart(u, p);
      case "checkAll": return checkAll(u, p);
      case "reBuy": return reBuy(u, p);
      case "perAddOrder": return makeOrder(u, p, false);
      case "addOrder": return makeOrder(u, p, true);
      case "getOrder": return ok(page(orderList(u, p.get("status")), p));
      case "orderDetails": return found(order(u, p), "订单不存在");
      case "cancelOrder": return cancelOrder(u, p);
      case "receiptOrder": return receiptOrder(u, p);
      case "deleteOrder": return deleteOrder(u, p);
      case "getOrdersRefund": return refund(u, p);
      case "statistics": return statistics(u, p, false);
      case "statisticsProduct": return statistics(u, p, true);
      case "pursePayOrder": return pursePay(u, p);
      case "unifiedorder": return wxOrder(u, p);
      case "getUserPurse": return ok(u.balance);
      case "getUserPurseRecord": return ok(page(newest(u.purse), p));
      case "getUserPurseRechageRecord": return ok(page(newest(list(recharges, o -> i(o, "userId") == id(u))), p));
      case "getPayRecharge": return recharge(u, p, "alipay");
      case "unifiedRecharge": return recharge(u, p, "wxpay");
      case "getUserCoupon": return ok(page(coupons(u, num(p.get("type"), 0)), p));
      case "getUserCouponNum": return ok(coupons(u, 1).size());
      case "getOrdersUserdCouponList": return ok(usable(u, dec(firstOf(p, "money", "goodsPrice", "totalPrice"))));
      case "exchangeCouponCode": return exchangeCoupon(u, p);
      case "getPointRecord": return ok(page(newest(u.points), p));
      case "exchangePoingGift": return exchangeGift(u, p);
      case "pointExchangeRecordList": return ok(page(newest(u.exchanges), p));
      case "favInformationList": return ok(page(articles(p, o -> u.articles.contains(s(o, "informationId"))), p));
      case "addInforFav": return fav(u.articles, p.get("informationId"), true, "收藏成功");
      case "delInforFav": return fav(u.articles, p.get("informationId"), false, "已取消收藏");
      case "addCollect": return products.containsKey(p.get("product_id")) ? fav(u.products, p.get("product_id"), true, "收藏成功") : fail("商品不存在");
      case "deleteCollect": return fav(u.products, p.get("product_id"), false, "已取消收藏");
      case "collectCategory": return ok(categoryList(o -> u.products.contains(s(o, "id")), true));
      case "collect":
        if (find(data.getAsJsonArray("suppliers"), "id", p.get("supplierId")) == null) return fail("供应商不存在");
        return "1".equals(p.get("type")) ? fav(u.suppliers, p.get("supplierId"), true, "收藏成功") : fav(u.suppliers, p.get("supplierId"), false, "已取消收藏");
      case "getCollect": return ok(page(supplierList(p, o -> u.suppliers.contains(s(o, "id"))), p));
      case "addBwqBean": // a pick order of unknown fields: kept whole as the manual order's text when it has none
        if (blank(p.get("text"))) p.put("text", GSON.toJson(p));
        return manualOrder(u, p);
      case "saveManualOrders": return manualOrder(u, p);
      case "getUserManualOrders": return ok(page(newest(u.manual), p));
      case "addNewProduct": return newProduct(u, p);
      case "getUnreadMessageNum":
        return ok(list(u.messages, o -> i(o, "isRead") == 0 && (blank(p.get("type")) || p.get("type").equals(s(o, "type")))).size());
      case "getMessageList": return messages(u, p);
    }
    return fail("未知接口: " + name);
  }

  // ---------------------------------------------------------------- users

  private Reply getCode(Map<String, String> p) {
    String mobile = p.get("mobile");
    if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
    boolean known = byMobile(mobile) != null;
    if ("1".equals(p.get("type")) && !known) return fail("该手机号未注册");
    if (!"1".equals(p.get("type")) && known) return fail("该手机号已注册");
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(mobile, code);
    // No SMS is sent; the code is seen only on standard output or through lastCode, and it stays
    // valid until codeMatches consumes it or a later getCode for the same number replaces it.
    System.out.println("[shop stand-in] SMS code for " + mobile + ": " + code);
    return ok(null, "验证码已发送");
  }

  private boolean codeMatches(Map<String, String> p) {
    String code = smsCodes.get(p.get("mobile"));
    if (code == null || !code.equals(p.get("mobile_code"))) return false;
    smsCodes.remove(p.get("mobile"));
    return true;
  }

  private Reply register(Map<String, String> p) {
    if (blank(p.get("password"))) return fail("请输入密码");
    if (byMobile(p.get("mobile")) != null) return fail("该手机号已注册");
    if (!codeMatches(p)) return fail("验证码错误");
    U u = newUser(p.get("mobile"), p.get("password"));
    return ok(u.info, "注册成功");
  }

  private U newUser(String mobile, String pwd) {
    U u = new U();
    int id = users.size() + 1;
    u.info = new JsonObject();
    u.info.addProperty("id", id);
    u.info.addProperty("areaid", 0);
    u.info.addProperty("mobile", mobile);
    u.info.addProperty("point", 0);
    u.info.addProperty("authentication", 0);
    u.info.addProperty("isElevator", 0);
    u.info.addProperty("avatar", base + "img/avatar.png");
    u.info.add("list", new JsonArray());
    u.pwd = pwd;
    users.put(id, u);
    addPoints(u, i(data.getAsJsonObject("settings"), "register_points"), 0, "注册赠送积分");
    for (JsonElement t : data.getAsJsonArray("registerCoupons")) giveCoupon(u, t.getAsString());
    for (JsonElement m : data.getAsJsonArray("messages")) message(u, i(m.getAsJsonObject(), "type"), s(m.getAsJsonObject(), "title"), s(m.getAsJsonObject(), "content"));
    return u;
  }

  private Reply resetPwd(Map<String, String> p) {
    U u = byMobile(p.get("mobile"));
    if (u == null) return fail("该手机号未注册");
    if (blank(p.get("pwd"))) return fail("请输入新密码");
    if (!codeMatches(p)) return fail("验证码错误");
    u.pwd = p.get("pwd");
    return ok(null, "密码重置成功");
  }

  private Reply login(Map<String, String> p) {
    U u = byMobile(p.get("mobile"));
    if (u == null || p.get("password") == null || !p.get("password").equalsIgnoreCase(u.pwd)) return fail("手机号或密码错误");
    return ok(u.info, "登录成功");
  }

  private Reply updatePwd(U u, Map<String, String> p) {
    if (p.get("pwd") == null || !p.get("pwd").equalsIgnoreCase(u.pwd)) return fail("原密码错误");
    if (blank(p.get("new_pwd"))) return fail("请输入新密码");
    u.pwd = p.get("new_pwd");
    return ok(null, "密码修改成功");
  }

  private Reply updateUser(U u, Map<String, String> p) {
    String[] keys = {"name", "name", "manager", "manager", "mobile", "mobile", "address", "address", "receiver", "receiver",
        "receiver_date", "receiverDate", "floor", "floor", "require", "foodRequire", "region_province_id", "regionProvinceId",
        "region_city_id", "regionCityId", "region_country_id", "regionCountryId", "longitude", "longitude", "latitude", "latitude"};
    for (int k = 0; k < keys.length; k += 2) if (!blank(p.get(keys[k]))) u.info.addProperty(keys[k + 1], p.get(keys[k]));
    if (p.containsKey("is_elevator")) u.info.addProperty("isElevator", num(p.get("is_elevator"), 0));
    if (!blank(s(u.info, "name")) && !blank(s(u.info, "address"))) u.info.addProperty("authentication", 1);
    return ok(u.info, "资料已保存");
  }

  private Reply avatar(U u, Map<String, byte[]> files) {
    byte[] img = files.containsKey("serial") ? files.get("serial") : files.isEmpty() ? null : files.values().iterator().next();
    if (img == null) return fail("没有收到图片");
    u.info.addProperty("avatar", store(img));
    return ok(s(u.info, "avatar"), "头像已更新");
  }

  private String store(byte[] img) {
    String path = "upload/" + (++seq) + ".png";
    uploads.put(path, img);
    return base + path;
  }

  private Reply addLabel(U u, Map<String, String> p) {
    JsonArray chosen = new JsonArray();
    for (String id : String.valueOf(p.get("labels")).split(",")) {
      JsonObject l = find(data.getAsJsonArray("labels"), "id", id.trim());
      if (l != null) chosen.add(l);
    }
    u.info.add("list", chosen);
    return ok(u.info, "标签已保存");
  }

  // ---------------------------------------------------------------- catalogue

  private boolean inPromotion(JsonObject product, String value) {
    if (blank(value)) return false;
    JsonObject promotion = find(data.getAsJsonArray("promotions"), "proId", value);
    String goods = promotion == null ? value : s(promotion, "proGoods");
    return goods.equals(s(product, "promoitonId")) || value.equals(s(product, "promoitonId"));
  }

  /** The category and its ancestors, up to the root. */
  private List<String> lineage(String categoryId) {
    List<String> ids = new ArrayList<>();
    for (JsonObject c = categories.get(categoryId); c != null; c = categories.get(s(c, "parentCategoryD"))) ids.add(s(c, "id"));
    return ids;
  }

  /** Categories holding products the filter takes (all of them for a null filter), each with pCount; all layers or only the roots. */
  private JsonArray categoryList(Predicate<JsonObject> filter, boolean allLayers) {
    Map<String, Integer> counts = new HashMap<>();
    for (JsonObject p : products.values())
      if (filter == null || filter.test(p)) for (String id : lineage(s(p, "subCategoryId"))) counts.merge(id, 1, Integer::sum);
    JsonArray out = new JsonArray();
    for (JsonObject c : categories.values())
      if ((filter == null || counts.containsKey(s(c, "id"))) && (allLayers || i(c, "layer") == 1)) {
        JsonObject o = c.deepCopy();
        o.addProperty("pCount", counts.getOrDefault(s(c, "id"), 0));
        out.add(o);
      }
    return out;
  }

  private Reply productList(Map<String, String> p) {
    U u = user(p);
    String words = p.get("searchWords"), supplier = firstOf(p, "supplierId", "supplier_id");
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject o : products.values()) {
      List<String> line = lineage(s(o, "subCategoryId"));
      if (!blank(p.get("categoryId")) && !line.contains(p.get("categoryId"))) continue;
      if (!blank(p.get("subCategory")) && Collections.disjoint(line, Arrays.asList(p.get("subCategory").split(",")))) continue;
      if (!blank(p.get("brandId")) && !p.get("brandId").equals(s(o, "brandId"))) continue;
      if (!blank(supplier) && !supplier.equals(s(o, "supplierId"))) continue;
      if (!blank(p.get("promoiton")) && !inPromotion(o, p.get("promoiton"))) continue;
      if ("1".equals(p.get("collect")) && (u == null || !u.products.contains(s(o, "id")))) continue;
      if (!blank(words) && !(s(o, "name") + " " + s(o, "alias") + " " + s(o, "briefDesc")).contains(words.trim())) continue;
      list.add(o);
    }
    String orders = String.valueOf(p.get("orders"));
    if ("1".equals(orders)) list.sort(Comparator.comparingInt((JsonObject o) -> -sales(o)));
    else if ("2".equals(orders)) list.sort(Comparator.comparing((JsonObject o) -> s(o, "name")));
    else list = sorted(list, "sorting");
    return ok(forUser(page(list, p), u));
  }

  private int sales(JsonObject product) {
    int n = 0;
    for (JsonElement a : product.getAsJsonArray("productAttributes")) n += i(a.getAsJsonObject(), "saleNum");
    return n;
  }

  /** Copies of the products with the user's collect flag and cart counts filled in. */
  private JsonArray forUser(List<JsonObject> list, U u) {
    JsonArray out = new JsonArray();
    for (JsonObject p : list) {
      JsonObject o = p.deepCopy();
      o.addProperty("isCollect", u != null && u.products.contains(s(p, "id")) ? 1 : 0);
      for (JsonElement a : o.getAsJsonArray("productAttributes")) {
        JsonObject line = u == null ? null : line(u, s(a.getAsJsonObject(), "attributeId"));
        a.getAsJsonObject().addProperty("goodsNum", line == null ? 0 : i(line, "goodsNum"));
      }
      out.add(o);
    }
    return out;
  }

  private Reply productDetail(Map<String, String> p) {
    JsonObject product = products.get(p.get("productId"));
    if (product == null) return fail("商品不存在或已下架");
    return ok(forUser(Collections.singletonList(product), user(p)));
  }

  private Reply recommend(Map<String, String> p) {
    JsonObject self = products.get(p.get("productId"));
    String category = self != null ? s(self, "categoryId") : p.get("categoryId");
    List<JsonObject> list = list(products.values(), o -> !s(o, "id").equals(p.get("productId")) && lineage(s(o, "subCategoryId")).contains(category));
    list.sort(Comparator.comparingInt((JsonObject o) -> -sales(o)));
    return ok(forUser(list.subList(0, Math.min(PAGE, list.size())), user(p)));
  }

  private Reply brandPic() {
    JsonArray out = new JsonArray();
    for (JsonObject c : categories.values()) {
      if (i(c, "layer") != 1) continue;
      JsonArray brands = new JsonArray();
      for (JsonObject b : list(data.getAsJsonArray("brands"), o -> s(c, "id").equals(s(o, "categoryId")))) brands.add(b);
      if (brands.size() == 0) continue;
      JsonObject group = new JsonObject();
      group.addProperty("id", s(c, "id"));
      group.addProperty("name", s(c, "name"));
      group.add("brandList", brands);
      out.add(group);
    }
    return ok(out);
  }

  private List<JsonObject> supplierList(Map<String, String> p, Predicate<JsonObject> filter) {
    U u = user(p);
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : list(data.getAsJsonArray("suppliers"), filter)) out.add(supplierFor(o, u));
    return out;
  }

  private JsonObject supplierFor(JsonObject supplier, U u) {
    JsonObject o = supplier.deepCopy();
    o.addProperty("collected", u != null && u.suppliers.contains(s(supplier, "id")) ? 1 : 0);
    return o;
  }

  private Reply supplier(Map<String, String> p, String id) {
    JsonObject o = find(data.getAsJsonArray("suppliers"), "id", id);
    return o == null ? fail("供应商不存在") : ok(supplierFor(o, user(p)));
  }

  private Reply shopRecommend(Map<String, String> p) {
    JsonObject supplier = find(data.getAsJsonArray("suppliers"), "id", p.get("supplierId"));
    if (supplier == null) return fail("供应商不存在");
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement id : supplier.getAsJsonArray("recommend")) if (products.containsKey(id.getAsString())) list.add(products.get(id.getAsString()));
    return ok(forUser(list, user(p)));
  }

  private List<JsonObject> articles(Map<String, String> p, Predicate<JsonObject> filter) {
    U u = user(p);
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject a : list(data.getAsJsonArray("information"), filter)) {
      JsonObject o = a.deepCopy();
      o.remove("htmlDesc");
      o.addProperty("isFav", u != null && u.articles.contains(s(a, "informationId")) ? 1 : 0);
      out.add(o);
    }
    return out;
  }

  private Reply article(Map<String, String> p) {
    JsonObject a = find(data.getAsJsonArray("information"), "informationId", p.get("informationId"));
    return a == null ? fail("资讯不存在") : ok(s(a, "htmlDesc"));
  }

  private Reply tip(Map<String, String> p) {
    String value = data.getAsJsonObject("tips").has(String.valueOf(p.get("type"))) ? s(data.getAsJsonObject("tips"), p.get("type")) : null;
    if (value == null) return fail("没有该类提示");
    JsonObject o = new JsonObject();
    o.addProperty("type", p.get("type"));
    o.addProperty("value", value);
    return ok(o);
  }

  private Reply fav(Set<String> set, String id, boolean add, String msg) {
    if (blank(id)) return fail("参数错误");
    if (add) set.add(id);
    else set.remove(id);
    return ok(null, msg);
  }

  // ---------------------------------------------------------------- cart

  private JsonObject line(U u, String attributeId) {
    for (JsonObject l : u.cart) if (s(l, "productAtId").equals(attributeId)) return l;
    return null;
  }

  private JsonObject cartResult(U u, JsonObject line, String goodsid, String attributeId) {
    JsonObject o = new JsonObject();
    o.addProperty("goodsid", goodsid);
    o.addProperty("productAtId", attributeId);
    o.addProperty("userid", id(u));
    o.addProperty("goodsNum", line == null ? 0 : i(line, "goodsNum"));
    o.addProperty("isChecked", line == null ? 0 : i(line, "isChecked"));
    return o;
  }

  /** Empty num adds one, "-1" takes one away, any other number is the new count; 0 removes the line. */
  private Reply addCart(U u, Map<String, String> p) {
    JsonObject attr = attributes.get(p.get("product_at_id"));
    if (attr == null || (!blank(p.get("goodsid")) && !p.get("goodsid").equals(s(attr, "productId")))) return fail("商品不存在或已下架");
    JsonObject line = line(u, s(attr, "attributeId"));
    int count = line == null ? 0 : i(line, "goodsNum");
    String num = p.get("num");
    if (blank(num)) count++;
    else if ("-1".equals(num.trim())) count--;
    else count = num(num, -1);
    if (count < 0) return fail("数量错误");
    if (count > 0 && i(attr, "maxBuy") > 0 && count > i(attr, "maxBuy")) return fail("该商品限购" + i(attr, "maxBuy") + "件");
    if (count > i(attr, "remainNum")) return fail("库存不足");
    if (count == 0) {
      if (line != null) u.cart.remove(line);
      line = null;
    } else if (line == null) {
      line = new JsonObject();
      line.addProperty("goodsid", s(attr, "productId"));
      line.addProperty("productAtId", s(attr, "attributeId"));
      line.addProperty("isChecked", 1);
      u.cart.add(line);
    }
    if (line != null) line.addProperty("goodsNum", count);
    return ok(cartResult(u, line, s(attr, "productId"), s(attr, "attributeId")));
  }

  private Reply cartTotal(U u) {
    BigDecimal price = BigDecimal.ZERO;
    int count = 0;
    for (JsonObject l : u.cart) {
      JsonObject attr = attributes.get(s(l, "productAtId"));
      count += i(l, "goodsNum");
      if (i(l, "isChecked") == 1 && attr != null) price = price.add(dec(s(attr, "price")).multiply(BigDecimal.valueOf(i(l, "goodsNum"))));
    }
    Map<String, Double> out = new LinkedHashMap<>();
    out.put("totalprice", price.doubleValue());
    out.put("totalnumber", (double) count);
    return ok(out);
  }

  private JsonArray carts(U u) {
    Map<String, JsonObject> byProduct = new LinkedHashMap<>();
    for (JsonObject l : u.cart) {
      JsonObject product = products.get(s(l, "goodsid")), attr = attributes.get(s(l, "productAtId"));
      JsonObject cart = byProduct.get(s(l, "goodsid"));
      if (cart == null) {
        cart = new JsonObject();
        cart.addProperty("goodsid", s(l, "goodsid"));
        cart.addProperty("name", s(product, "name"));
        cart.addProperty("mainImg", s(product, "mainImg"));
        cart.addProperty("isAlives", i(attr, "status") == 1 ? 1 : 0);
        cart.add("attribute", new JsonArray());
        byProduct.put(s(l, "goodsid"), cart);
      }
      JsonObject a = new JsonObject();
      for (String k : new String[]{"attributeId", "attributeName", "price", "deposit", "maxBuy", "pack", "packDesc", "unit", "weight"}) a.add(k, attr.get(k));
      a.addProperty("goodsNum", i(l, "goodsNum"));
      a.addProperty("isChecked", i(l, "isChecked"));
      cart.getAsJsonArray("attribute").add(a);
    }
    JsonArray out = new JsonArray();
    for (JsonObject c : byProduct.values()) out.add(c);
    return out;
  }

  private JsonArray cartResults(U u) {
    JsonArray out = new JsonArray();
    for (JsonObject l : u.cart) out.add(cartResult(u, l, s(l, "goodsid"), s(l, "productAtId")));
    return out;
  }

  private Reply checkCart(U u, Map<String, String> p) {
    JsonObject line = line(u, String.valueOf(p.get("productAtId")));
    if (line == null) return fail("购物车中没有该商品");
    line.addProperty("isChecked", "1".equals(p.get("isChecked")) ? 1 : 0);
    return ok(cartResult(u, line, s(line, "goodsid"), s(line, "productAtId")));
  }

  private Reply checkAll(U u, Map<String, String> p) {
    for (JsonObject l : u.cart)
      if (blank(p.get("goodsid")) || p.get("goodsid").equals(s(l, "goodsid"))) l.addProperty("isChecked", "1".equals(p.get("isChecked")) ? 1 : 0);
    return ok(cartResults(u));
  }

  private Reply reBuy(U u, Map<String, String> p) {
    JsonObject order = order(u, p);
    if (order == null) return fail("订单不存在");
    for (JsonElement e : order.getAsJsonArray("orderList")) {
      JsonObject item = e.getAsJsonObject(), attr = attributes.get(s(item, "product_attribute_id"));
      if (attr == null) continue;
      JsonObject line = line(u, s(attr, "attributeId"));
      if (line == null) {
        line = new JsonObject();
        line.addProperty("goodsid", s(attr, "productId"));
        line.addProperty("productAtId", s(attr, "attributeId"));
        line.addProperty("goodsNum", 0);
        u.cart.add(line);
      }
      int count = i(line, "goodsNum") + num(s(item, "quantity"), 0);
      if (i(attr, "maxBuy") > 0) count = Math.min(count, i(attr, "maxBuy"));
      line.addProperty("goodsNum", Math.min(count, i(attr, "remainNum")));
      line.addProperty("isChecked", 1);
      if (i(line, "goodsNum") == 0) u.cart.remove(line);
    }
    return ok(cartResults(u), "已加入购物车");
  }

  // ---------------------------------------------------------------- orders

  /** The lines to order: productInformation (a JSON list or its text) or else the checked cart lines. */
  private List<JsonObject> items(U u, Map<String, String> p) {
    List<JsonObject> items = new ArrayList<>();
    if (!blank(p.get("productInformation"))) {
      for (JsonElement e : GSON.fromJson(p.get("productInformation"), JsonArray.class)) items.add(e.getAsJsonObject());
    } else {
      for (JsonObject l : u.cart) {
        if (i(l, "isChecked") != 1) continue;
        JsonObject o = new JsonObject();
        o.addProperty("productId", s(l, "goodsid"));
        o.addProperty("productAttrId", s(l, "productAtId"));
        o.addProperty("quantity", i(l, "goodsNum"));
        items.add(o);
      }
    }
    return items;
  }

  private Reply makeOrder(U u, Map<String, String> p, boolean create) {
    List<JsonObject> items = items(u, p);
    if (items.isEmpty()) return fail("请选择要购买的商品");
    JsonArray lines = new JsonArray();
    BigDecimal goods = BigDecimal.ZERO, deposit = BigDecimal.ZERO;
    for (JsonObject item : items) {
      JsonObject attr = attributes.get(s(item, "productAttrId")), product = attr == null ? null : products.get(s(attr, "productId"));
      int qty = num(s(item, "quantity"), 0);
      if (product == null || i(attr, "status") != 1) return fail("商品不存在或已下架");
      if (qty <= 0) return fail("数量错误");
      if (qty > i(attr, "remainNum")) return fail(s(product, "name") + "库存不足");
      if (i(attr, "maxBuy") > 0 && qty > i(attr, "maxBuy")) return fail(s(product, "name") + "限购" + i(attr, "maxBuy") + "件");
      JsonObject line = new JsonObject();
      line.addProperty("product_id", s(product, "id"));
      line.addProperty("product_attribute_id", s(attr, "attributeId"));
      line.addProperty("product_name", s(product, "name"));
      line.addProperty("main_img", s(product, "mainImg"));
      line.addProperty("quantity", String.valueOf(qty));
      line.addProperty("pack", s(attr, "pack"));
      line.addProperty("pack_desc", s(attr, "packDesc"));
      line.add("sale_price", attr.get("price"));
      line.add("deposit", attr.get("deposit"));
      line.addProperty("unit", s(attr, "unit"));
      line.add("weight", attr.get("weight"));
      line.addProperty("product_attribute_name", s(attr, "attributeName"));
      line.addProperty("categoryId", s(product, "categoryId"));
      lines.add(line);
      goods = goods.add(dec(s(attr, "price")).multiply(BigDecimal.valueOf(qty)));
      deposit = deposit.add(dec(s(attr, "deposit")).multiply(BigDecimal.valueOf(qty)));
    }
    List<JsonObject> chosen = new ArrayList<>();
    BigDecimal reduce = BigDecimal.ZERO;
    String couponIds = blank(p.get("coupon_id")) ? "" : p.get("coupon_id");
    for (String id : couponIds.split(",")) {
      for (JsonObject c : usable(u, goods))
        if (s(c, "couponId").equals(id.trim()) && !chosen.contains(c)) {
          chosen.add(c);
          reduce = reduce.add(dec(s(c, "faceValue")));
        }
    }
    if (create && !blank(couponIds.replace(",", "")) && chosen.isEmpty()) return fail("代金券不可用");
    BigDecimal freight = goods.compareTo(dec(setting("free_freight"))) >= 0 ? BigDecimal.ZERO : dec(setting("freight"));
    BigDecimal total = goods.add(deposit).add(freight).subtract(reduce).max(BigDecimal.ZERO);
    JsonObject o = new JsonObject();
    o.addProperty("userId", id(u));
    o.addProperty("goodsPrice", plain(goods));
    o.addProperty("deposit", plain(deposit));
    o.addProperty("couponReducePrice", plain(reduce));
    o.addProperty("discount", "0");
    o.addProperty("discountDesc", "");
    o.addProperty("freightPayable", freight.doubleValue());
    o.addProperty("totalPrice", plain(total));
    o.addProperty("userFullName", p.get("user_full_name"));
    o.addProperty("phone", p.get("phone"));
    o.addProperty("address", p.get("address"));
    o.addProperty("remark", p.get("remark"));
    o.addProperty("deliveryTime", p.get("delivery_time"));
    o.addProperty("payMent", blank(p.get("pay_ment")) ? "0" : p.get("pay_ment"));
    o.add("orderList", lines);
    o.add("couponList", GSON.toJsonTree(create ? chosen : usable(u, goods)));
    if (!create) return ok(o);
    if (goods.compareTo(dec(setting("start_send_price"))) < 0) return fail("未达到起送金额" + setting("start_send_price") + "元");
    if (blank(p.get("user_full_name")) || blank(p.get("phone")) || blank(p.get("address"))) return fail("请先完善收货信息");
    int oid = ++seq;
    o.addProperty("oid", String.valueOf(oid));
    o.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oid);
    o.addProperty("orderStatus", "0".equals(s(o, "payMent")) ? 0 : 2);
    o.addProperty("returnStatus", "0");
    o.addProperty("addTime", now());
    for (JsonObject c : chosen) c.addProperty("status", 2);
    for (JsonElement e : lines) {
      JsonObject line = e.getAsJsonObject(), attr = attributes.get(s(line, "product_attribute_id"));
      int qty = num(s(line, "quantity"), 0);
      attr.addProperty("remainNum", i(attr, "remainNum") - qty);
      attr.addProperty("saleNum", i(attr, "saleNum") + qty);
      JsonObject cartLine = line(u, s(attr, "attributeId"));
      if (cartLine != null) u.cart.remove(cartLine);
    }
    orders.add(o);
    message(u, 2, "下单成功", "您的订单" + s(o, "orderId") + "已提交，合计￥" + s(o, "totalPrice"));
    return ok(o, "下单成功");
  }

  private List<JsonObject> orderList(U u, String status) {
    return newest(list(orders, o -> i(o, "userId") == id(u) && i(o, "orderStatus") != 10 && (blank(status)
        || ("7".equals(status) ? "2".equals(s(o, "returnStatus")) || i(o, "orderStatus") == 7 : status.equals(s(o, "orderStatus"))))));
  }

  private JsonObject order(U u, Map<String, String> p) {
    for (JsonObject o : orders)
      if (i(o, "userId") == id(u) && (s(o, "orderId").equals(p.get("orderId")) || s(o, "oid").equals(p.get("orderId")) || s(o, "oid").equals(p.get("oid")))) return o;
    return null;
  }

  private Reply cancelOrder(U u, Map<String, String> p) {
    JsonObject o = order(u, p);
    if (o == null) return fail("订单不存在");
    if (i(o, "orderStatus") != 0 && i(o, "orderStatus") != 2) return fail("该订单不能取消");
    for (JsonElement e : o.getAsJsonArray("orderList")) {
      JsonObject line = e.getAsJsonObject(), attr = attributes.get(s(line, "product_attribute_id"));
      int qty = num(s(line, "quantity"), 0);
      attr.addProperty("remainNum", i(attr, "remainNum") + qty);
      attr.addProperty("saleNum", i(attr, "saleNum") - qty);
    }
    for (JsonElement c : o.getAsJsonArray("couponList"))
      for (JsonObject mine : u.coupons) if (s(mine, "couponId").equals(s(c.getAsJsonObject(), "couponId"))) mine.addProperty("status", 1);
    o.addProperty("orderStatus", 3);
    if (o.has("payTime")) {
      o.addProperty("returnStatus", "2");
      purse(u, dec(s(o, "totalPrice")), 0, "订单" + s(o, "orderId") + "退款");
      message(u, 2, "订单已退款", "订单" + s(o, "orderId") + "已取消，￥" + s(o, "totalPrice") + "已退回钱包");
    }
    return ok(o, "订单已取消");
  }

  private Reply receiptOrder(U u, Map<String, String> p) {
    JsonObject o = order(u, p);
    if (o == null) return fail("订单不存在");
    if (i(o, "orderStatus") != 2 && i(o, "orderStatus") != 4) return fail("该订单不能确认收货");
    o.addProperty("orderStatus", 5);
    addPoints(u, dec(s(o, "totalPrice")).intValue(), 0, "订单" + s(o, "orderId") + "收货积分");
    return ok(o, "确认收货成功");
  }

  private Reply deleteOrder(U u, Map<String, String> p) {
    JsonObject o = order(u, p);
    if (o == null) return fail("订单不存在");
    if (i(o, "orderStatus") != 3 && i(o, "orderStatus") != 5 && i(o, "orderStatus") != 7) return fail("该订单不能删除");
    o.addProperty("orderStatus", 10);
    return ok(o, "订单已删除");
  }

  private Reply refund(U u, Map<String, String> p) {
    JsonObject o = order(u, p);
    if (o == null || !"2".equals(s(o, "returnStatus"))) return fail("该订单没有退款");
    JsonObject r = new JsonObject();
    r.addProperty("refundGoods", dec(s(o, "goodsPrice")).subtract(dec(s(o, "couponReducePrice"))).max(BigDecimal.ZERO).doubleValue());
    r.addProperty("refundDeposit", dec(s(o, "deposit")).doubleValue());
    r.addProperty("refundFreight", o.get("freightPayable").getAsDouble());
    r.addProperty("refundDifference", 0);
    r.addProperty("refundTotal", dec(s(o, "totalPrice")).doubleValue());
    JsonArray details = new JsonArray();
    for (JsonElement e : o.getAsJsonArray("orderList")) {
      JsonObject line = e.getAsJsonObject(), d = new JsonObject();
      BigDecimal sub = dec(s(line, "sale_price")).multiply(dec(s(line, "quantity")));
      d.addProperty("order_info_id", s(o, "oid"));
      d.addProperty("product_id", s(line, "product_id"));
      d.addProperty("atribute_id", s(line, "product_attribute_id"));
      d.addProperty("product_name", s(line, "product_name"));
      d.addProperty("product_attribute_name", s(line, "product_attribute_name"));
      d.addProperty("quantity", s(line, "quantity"));
      d.addProperty("refund_quantity", dec(s(line, "quantity")).doubleValue());
      d.addProperty("unit", s(line, "unit"));
      d.addProperty("pack", s(line, "pack"));
      d.addProperty("pack_desc", s(line, "pack_desc"));
      d.addProperty("deposit", s(line, "deposit"));
      d.add("weight", line.get("weight"));
      d.addProperty("sale_price", dec(s(line, "sale_price")).doubleValue());
      d.addProperty("deal_price", dec(s(line, "sale_price")).doubleValue());
      d.addProperty("market_price", dec(s(line, "sale_price")).doubleValue());
      d.addProperty("subtotal", sub.doubleValue());
      d.addProperty("refund_subtotal", sub.doubleValue());
      details.add(d);
    }
    r.add("refundDetailList", details);
    return ok(r);
  }

  /** Sums of the user's paid or delivered orders, by root category or by product, within beginTime..endTime (yyyy-MM-dd). */
  private Reply statistics(U u, Map<String, String> p, boolean byProduct) {
    String from = firstOf(p, "beginTime", "startTime"), to = p.get("endTime");
    Map<String, JsonObject> rows = new LinkedHashMap<>();
    for (JsonObject o : list(orders, o -> i(o, "userId") == id(u) && (i(o, "orderStatus") == 2 || i(o, "orderStatus") == 4 || i(o, "orderStatus") == 5))) {
      String day = s(o, "addTime").substring(0, 10);
      if ((!blank(from) && day.compareTo(from) < 0) || (!blank(to) && day.compareTo(to) > 0)) continue;
      for (JsonElement e : o.getAsJsonArray("orderList")) {
        JsonObject line = e.getAsJsonObject();
        List<String> lineage = lineage(s(line, "categoryId"));
        JsonObject root = lineage.isEmpty() ? null : categories.get(lineage.get(lineage.size() - 1));
        String key = byProduct ? s(line, "product_id") : root == null ? "0" : s(root, "id");
        JsonObject row = rows.get(key);
        if (row == null) {
          row = new JsonObject();
          if (byProduct) {
            row.addProperty("productId", key);
            row.addProperty("productName", s(line, "product_name"));
            row.addProperty("quantity", 0);
          } else {
            row.addProperty("categoryId", key);
            row.addProperty("categoryName", root == null ? "其他" : s(root, "name"));
          }
          row.addProperty("price", "0");
          rows.put(key, row);
        }
        row.addProperty("price", plain(dec(s(row, "price")).add(dec(s(line, "sale_price")).multiply(dec(s(line, "quantity"))))));
        if (byProduct) row.addProperty("quantity", i(row, "quantity") + num(s(line, "quantity"), 0));
      }
    }
    return ok(new ArrayList<>(rows.values()));
  }

  // ---------------------------------------------------------------- wallet and payments

  private Reply pursePay(U u, Map<String, String> p) {
    JsonObject o = order(u, p);
    if (o == null) return fail("订单不存在");
    if (i(o, "orderStatus") != 0) return fail("该订单不需要支付");
    BigDecimal total = dec(s(o, "totalPrice"));
    if (u.balance.compareTo(total) < 0) return fail("余额不足");
    purse(u, total, 1, "订单" + s(o, "orderId") + "支付");
    paid(o, "purse");
    return ok(o, "支付成功");
  }

  private void paid(JsonObject order, String way) {
    order.addProperty("orderStatus", 2);
    order.addProperty("payTime", now());
    order.addProperty("payWay", way);
    message(users.get(i(order, "userId")), 2, "支付成功", "订单" + s(order, "orderId") + "已支付，我们会尽快为您配送");
  }

  private Reply wxOrder(U u, Map<String, String> p) {
    JsonObject o = order(u, p), r = new JsonObject();
    if (o == null || i(o, "orderStatus") != 0) {
      r.addProperty("retcode", "FAIL");
      r.addProperty("retmsg", o == null ? "订单不存在" : "该订单不需要支付");
      return ok(r);
    }
    // A real prepay_id comes from WeChat Pay's unified order API, and the app then needs a signed
    // set of call parameters; this one is the stub's own trade number, which markPaid later
    // matches against the order's tradeNo.
    String trade = "W" + s(o, "oid") + "-" + (++seq);
    o.addProperty("tradeNo", trade);
    r.addProperty("prepay_id", trade);
    r.addProperty("nonce_str", Long.toHexString(random.nextLong()));
    return ok(r);
  }

  /** A recharge stays unpaid until the payment provider reports it (ShopServer.markPaid). */
  private Reply recharge(U u, Map<String, String> p, String way) {
    BigDecimal money = dec(p.get("money"));
    if (money.signum() <= 0) return fail("请输入充值金额");
    JsonObject r = new JsonObject();
    String trade = "R" + (++seq);
    r.addProperty("id", seq);
    r.addProperty("outTradeNo", trade);
    r.addProperty("userId", id(u));
    r.addProperty("money", plain(money));
    r.addProperty("payWay", way);
    r.addProperty("status", 0);
    r.addProperty("addTime", now());
    recharges.add(r);
    if ("alipay".equals(way))
      return ok("app_id=shop-stand-in&method=alipay.trade.app.pay&out_trade_no=" + trade + "&total_amount=" + plain(money) + "&subject=钱包充值");
    JsonObject wx = new JsonObject();
    wx.addProperty("prepay_id", trade);
    wx.addProperty("nonce_str", Long.toHexString(random.nextLong()));
    return ok(wx);
  }

  synchronized boolean markPaid(String trade) {
    for (JsonObject r : recharges)
      if (s(r, "outTradeNo").equals(trade) && i(r, "status") == 0) {
        U u = users.get(i(r, "userId"));
        BigDecimal money = dec(s(r, "money")), bonus = BigDecimal.ZERO;
        for (JsonElement e : data.getAsJsonArray("rechargeDiscounts")) {
          JsonObject d = e.getAsJsonObject();
          if (i(d, "isEnable") == 1 && money.compareTo(dec(s(d, "enoughValue"))) >= 0) bonus = bonus.max(dec(s(d, "moneyValue")));
        }
        r.addProperty("status", 1);
        r.addProperty("payTime", now());
        purse(u, money, 0, "钱包充值");
        if (bonus.signum() > 0) purse(u, bonus, 0, "充值赠送");
        return true;
      }
    for (JsonObject o : orders)
      if (trade.equals(s(o, "tradeNo")) && i(o, "orderStatus") == 0) {
        paid(o, "wxpay");
        return true;
      }
    return false;
  }

  synchronized boolean ship(String orderId) {
    for (JsonObject o : orders)
      if (s(o, "orderId").equals(orderId) && i(o, "orderStatus") == 2) {
        o.addProperty("orderStatus", 4);
        return true;
      }
    return false;
  }

  /** txType 0 adds money to the wallet, 1 takes it out. */
  private void purse(U u, BigDecimal money, int txType, String info) {
    JsonObject r = new JsonObject();
    r.addProperty("id", ++seq);
    r.addProperty("userId", id(u));
    r.addProperty("addTime", now());
    r.addProperty("behaviorTypeId", txType == 0 ? 1 : 2);
    r.addProperty("beforeMoney", u.balance);
    u.balance = txType == 0 ? u.balance.add(money) : u.balance.subtract(money);
    r.addProperty("txMoney", money);
    r.addProperty("afterMoney", u.balance);
    r.addProperty("txType", txType);
    r.addProperty("auxInfo", info);
    u.purse.add(r);
  }

  // ---------------------------------------------------------------- coupons and points

  private void giveCoupon(U u, String templateId) {
    JsonObject c = find(data.getAsJsonArray("coupons"), "id", templateId).deepCopy();
    c.remove("id");
    c.addProperty("templateId", templateId);
    c.addProperty("couponId", String.valueOf(++seq));
    c.addProperty("status", 1);
    u.coupons.add(c);
  }

  /** type 1 unused and valid, 2 used, 3 expired, anything else all of them. */
  private List<JsonObject> coupons(U u, int type) {
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : u.coupons) {
      int state = i(c, "status") == 2 ? 2 : s(c, "endTime").compareTo(today) < 0 ? 3 : 1;
      if (type < 1 || type > 3 || type == state) out.add(c);
    }
    return out;
  }

  private List<JsonObject> usable(U u, BigDecimal goods) {
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    return list(coupons(u, 1), c -> s(c, "beginTime").compareTo(today) <= 0 && dec(s(c, "enoughMoney")).compareTo(goods) <= 0);
  }

  private Reply exchangeCoupon(U u, Map<String, String> p) {
    String code = String.valueOf(p.get("couponCode")).trim().toUpperCase();
    JsonObject codes = data.getAsJsonObject("couponCodes");
    if (!codes.has(code)) return fail("兑换码无效");
    if (!u.codes.add(code)) return fail("该兑换码已使用");
    giveCoupon(u, s(codes, code));
    return ok(u.coupons.get(u.coupons.size() - 1), "兑换成功");
  }

  /** txType 0 adds points, 1 spends them. */
  private void addPoints(U u, int points, int txType, String info) {
    if (points <= 0) return;
    u.info.addProperty("point", i(u.info, "point") + (txType == 0 ? points : -points));
    JsonObject r = new JsonObject();
    r.addProperty("pointRecordId", ++seq);
    r.addProperty("userId", id(u));
    r.addProperty("txPoint", points);
    r.addProperty("txType", txType);
    r.addProperty("auxInfo", info);
    r.addProperty("addTime", now());
    u.points.add(r);
  }

  private Reply exchangeGift(U u, Map<String, String> p) {
    JsonObject g = find(data.getAsJsonArray("pointGifts"), "id", p.get("giftId"));
    if (g == null) return fail("礼品不存在");
    if (i(g, "stock") <= 0) return fail("礼品已兑完");
    if (i(u.info, "point") < i(g, "point")) return fail("积分不足");
    addPoints(u, i(g, "point"), 1, "兑换" + s(g, "name"));
    g.addProperty("stock", i(g, "stock") - 1);
    JsonObject r = new JsonObject();
    r.addProperty("id", ++seq);
    r.addProperty("giftId", s(g, "id"));
    r.addProperty("name", s(g, "name"));
    r.addProperty("image", s(g, "image"));
    r.addProperty("introduce", s(g, "introduction"));
    r.addProperty("addTime", now());
    u.exchanges.add(r);
    return ok(null, "兑换成功，剩余" + i(u.info, "point") + "积分");
  }

  // ---------------------------------------------------------------- manual orders, requests, messages

  private Reply manualOrder(U u, Map<String, String> p) {
    if (blank(p.get("text")) && blank(p.get("images"))) return fail("请输入要购买的食材");
    JsonObject o = new JsonObject();
    o.addProperty("id", ++seq);
    o.addProperty("text", p.get("text"));
    o.addProperty("remark", p.get("remark"));
    o.addProperty("images", p.get("images"));
    o.addProperty("addTime", now());
    u.manual.add(o);
    return ok(o, "提交成功，客服会尽快联系您");
  }

  private Reply newProduct(U u, Map<String, String> p) {
    if (blank(p.get("name"))) return fail("请输入商品名称");
    JsonObject o = new JsonObject();
    for (String k : new String[]{"category_id", "name", "price", "brand", "size", "remark"}) o.addProperty(k, p.get(k));
    o.addProperty("addTime", now());
    u.requests.add(o);
    return ok(null, "提交成功，我们会尽快上架");
  }

  private void message(U u, int type, String title, String content) {
    JsonObject m = new JsonObject();
    m.addProperty("id", ++seq);
    m.addProperty("type", type);
    m.addProperty("title", title);
    m.addProperty("content", content);
    m.addProperty("isRead", 0);
    m.addProperty("addTime", now());
    u.messages.add(m);
  }

  private Reply messages(U u, Map<String, String> p) {
    List<JsonObject> list = page(newest(list(u.messages, o -> blank(p.get("type")) || p.get("type").equals(s(o, "type")))), p);
    JsonArray out = new JsonArray();
    for (JsonObject m : list) {
      out.add(m.deepCopy());
      m.addProperty("isRead", 1);
    }
    return ok(out);
  }

  // ---------------------------------------------------------------- helpers

  private U user(Map<String, String> p) {
    for (String k : new String[]{"userid", "user_id", "userId"}) {
      U u = users.get(num(p.get(k), -1));
      if (u != null) return u;
    }
    return null;
  }

  private U byMobile(String mobile) {
    for (U u : users.values()) if (s(u.info, "mobile").equals(mobile)) return u;
    return null;
  }

  private static int id(U u) {
    return i(u.info, "id");
  }

  private String setting(String key) {
    return s(data.getAsJsonObject("settings"), key);
  }

  private static Reply ok(Object payload) {
    return new Reply(true, "", payload);
  }

  private static Reply ok(Object payload, String msg) {
    return new Reply(true, msg, payload);
  }

  private static Reply fail(String msg) {
    return new Reply(false, msg, null);
  }

  private static Reply found(Object payload, String missing) {
    return payload == null ? fail(missing) : ok(payload);
  }

  static String s(JsonObject o, String k) {
    return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
  }

  static int i(JsonObject o, String k) {
    return num(s(o, k), 0);
  }

  static int num(String v, int def) {
    try {
      return v == null ? def : new BigDecimal(v.trim()).intValue();
    } catch (NumberFormatException e) {
      return def;
    }
  }

  static BigDecimal dec(String v) {
    try {
      return v == null ? BigDecimal.ZERO : new BigDecimal(v.trim());
    } catch (NumberFormatException e) {
      return BigDecimal.ZERO;
    }
  }

  private static String plain(BigDecimal d) {
    return d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }

  private static boolean blank(String v) {
    return v == null || v.trim().isEmpty();
  }

  private static String firstOf(Map<String, String> p, String... keys) {
    for (String k : keys) if (!blank(p.get(k))) return p.get(k);
    return null;
  }

  private static boolean has(JsonArray a, String v) {
    for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
    return false;
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  private static JsonObject find(JsonArray a, String key, String value) {
    for (JsonElement e : a) if (String.valueOf(s(e.getAsJsonObject(), key)).equals(value)) return e.getAsJsonObject();
    return null;
  }

  private static List<JsonObject> list(Iterable<?> source, Predicate<JsonObject> filter) {
    List<JsonObject> out = new ArrayList<>();
    for (Object e : source) {
      JsonObject o = e instanceof JsonObject ? (JsonObject) e : ((JsonElement) e).getAsJsonObject();
      if (filter.test(o)) out.add(o);
    }
    return out;
  }

  private static List<JsonObject> sorted(List<JsonObject> list, String key) {
    List<JsonObject> out = new ArrayList<>(list);
    out.sort(Comparator.comparingInt((JsonObject o) -> i(o, key)));
    return out;
  }

  private static List<JsonObject> newest(List<JsonObject> list) {
    List<JsonObject> out = new ArrayList<>(list);
    Collections.reverse(out);
    return out;
  }

  /** Page numbers count from 0, ten to a page unless pageSize says otherwise. */
  private static <T> List<T> page(List<T> list, Map<String, String> p) {
    int size = Math.max(1, num(p.get("pageSize"), PAGE)), from = Math.max(0, num(p.get("page"), 0)) * size;
    return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
  }
}
