// Stand-in for the shop's server (the app's base URL, System property "caishen.server"): the JDK's HTTP
// server on 127.0.0.1 answering every NetService path and every Route/v3.shtml action from Shop's in-memory
// state, in the reply format of BeanServerReturn: {"success", "msg", "decrypt": Base64 of the payload text}.
package com.vellavik.caishen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  /** Direct paths (without ".shtml") and the handler each one reaches; Route/v3 picks by "action". */
  private static final Map<String, String> PATHS = new HashMap<>();
  private static HttpServer server;
  private static Shop shop;

  static {
    String[] p = {
        "user/updateUserAve", "upload", "common/updateImage", "updateImage", "common/dictItem/constant", "constant",
        "supplier/supplier/list", "shopList", "supplier/supplier/rootCategory", "rootCategory",
        "supplier/supplier/info", "shopDetail", "supplier/supplier/recommend", "shopTuijian",
        "product/brand/list", "brandList", "product/brand/brandPic", "brandPic",
        "category/promotionCategory", "promotionCategory", "product/getProductList", "getProductList",
        "promotion/getPromotion", "getPromotion", "category/supplierCategory", "supplierCategory",
        "category/idZheKou", "categoryIdZheKou", "category/geacategory", "geacategory",
        "supplier/geaSupplier", "geaSupplier", "manualOrders/getManualOrders", "getUserManualOrders",
        "coupon/getUserCoupon", "getUserCoupon", "coupon/getUserCouponNum", "getUserCouponNum",
        "user/userResetPwd", "userResetPwd", "user/userUpdatePwd", "userUpdatePwd",
        "manualOrders/saveManualOrders", "saveManualOrders", "order/getStartSendPrice", "getStartSendPrice",
        "order/statistics", "statistics", "cart/reBuy", "reBuy", "order/statisticsProduct", "statisticsProduct",
        "point/getPointGift", "getPointGift", "product/productDetial", "productDetial",
        "order/perAddOrder", "perAddOrder", "product/getProducttRecom", "getProducttRecom",
        "userpurse/unifiedRecharge", "unifiedRecharge", "message/getUnreadMessageNum", "getUnreadMessageNum",
        "message/getMessageList", "getMessageList", "order/getOrdersRefund", "getOrdersRefund",
        "cart/searchNumberTotal", "searchNumberTotal", "cart/getAllCart", "getAllCart",
        "cart/getAllCartResult", "getAllCartResult", "point/getPointRecord", "getPointRecord",
        "point/exchangePoingGift", "exchangePoingGift", "user/updateUserInfo", "updateUserInfo",
        "point/getPointGiftDetail", "getPointGiftDetail", "point/pointExchangeRecordList", "pointExchangeRecordList",
        "coupon/exchangeCouponCode", "exchangeCouponCode", "coupon/getOrdersUserdCouponList", "getOrdersUserdCouponList",
        "cart/checkCart", "checkCart", "information/informationDetials", "informationDetials",
        "cart/checkAll", "checkAll", "supplier/supplierCollect/collect", "collect",
        "supplier/supplierCollect/getCollect", "getCollect", "common/tip/queryByType", "queryByType",
        "promotion/alertmessage", "getAlertMessage", "pick/pickOrders/add", "addBwqBean",
        "order/pursePayOrder", "pursePayOrder", "order/unifiedorder", "unifiedorder",
        "userpurse/getPayRecharge", "getPayRecharge", "userpurse/getUserPurse", "getUserPurse",
        "userpurse/getUserPurseRecord", "getUserPurseRecord", "order/getUserPurseRechageRecord", "getUserPurseRechageRecord",
        "rechargediscount/getRechargeDiscount", "getRechargeDiscount", "user/customManager", "customManager",
        "collect/collectCategory", "collectCategory"};
    for (int i = 0; i < p.length; i += 2) PATHS.put(p[i], p[i + 1]);
  }

  /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL "http://127.0.0.1:<port>/". */
  public static synchronized String start(int port) throws IOException {
    stop();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    shop = new Shop(base);
    server.createContext("/", ShopServer::handle);
    server.start();
    return base;
  }

  public static synchronized void stop() {
    if (server != null) server.stop(0);
    server = null;
  }

  /** The last SMS code made for this mobile (the stand-in writes it to its log instead of sending it). */
  public static String lastCode(String mobile) {
    return shop == null ? null : shop.lastCode(mobile);
  }

  /** Marks a recharge or an order payment (its out_trade_no / prepay_id) as paid, as the payment provider would. */
  public static boolean markPaid(String tradeNo) {
    return shop != null && shop.markPaid(tradeNo);
  }

  /** Marks a paid order (its orderId) as shipped, status 4 "待收货", as the shop's staff would. */
  public static boolean ship(String orderId) {
    return shop != null && shop.ship(orderId);
  }

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("caishen.port", "8080"));
    System.out.println("shop stand-in listening on " + start(port));
  }

  private static void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      if (path.startsWith("img/") || path.startsWith("upload/")) {
        byte[] img = shop.image(path);
        send(ex, img == null ? 404 : 200, "image/png", img == null ? new byte[0] : img);
        return;
      }
      Map<String, String> params = new HashMap<>();
      Map<String, byte[]> files = new HashMap<>();
      parseQuery(ex.getRequestURI().getRawQuery(), params);
      byte[] body = readAll(ex.getRequestBody());
      String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), params);
      else if (type.startsWith("application/json") && body.length > 0) putJson(new String(body, StandardCharsets.UTF_8), params);
      else if (type.startsWith("multipart/form-data")) parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
      if (params.containsKey("d")) putJson(params.remove("d"), params);
      String name = path.replaceFirst("\\.shtml$", "");
      if (name.startsWith("supplier/supplier/category/")) {
        params.put("id", name.substring("supplier/supplier/category/".length()));
        name = "shopProductFenlei";
      } else if (name.equals("Route/v3")) name = params.get("action");
      else name = PATHS.get(name);
      Shop.Reply r;
      synchronized (shop) {
        r = shop.handle(name, params, files);
      }
      JsonObject o = new JsonObject();
      o.addProperty("success", r.ok);
      o.addProperty("msg", r.msg);
      if (r.payload != null) {
        String text = r.payload instanceof String ? (String) r.payload : GSON.toJson(r.payload);
        o.addProperty("decrypt", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
      }
      send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static void parseQuery(String q, Map<String, String> params) {
    if (q == null || q.isEmpty()) return;
    for (String pair : q.split("&")) {
      int eq = pair.indexOf('=');
      try {
        params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** JSON object entries become params: primitives as their text, arrays and objects as JSON text. */
  private static void putJson(String json, Map<String, String> params) {
    JsonObject o = GSON.fromJson(json, JsonObject.class);
    if (o == null) return;
    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
      JsonElement v = e.getValue();
      if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
    }
  }

  private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
    byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, sep, 0);
    while (pos >= 0) {
      int start = pos + sep.length + 2; // skip CRLF (or the closing "--")
      int next = indexOf(body, sep, start);
      if (next < 0) break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
      String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
      if (head.contains("filename=")) files.put(name, content);
      else params.put(name, new String(content, StandardCharsets.UTF_8));
      pos = next;
    }
  }

  private static int indexOf(byte[] data, byte[] pat, int from) {
    outer:
    for (int i = from; i <= data.length - pat.length; i++) {
      for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
      return i;
    }
    return -1;
  }
}
