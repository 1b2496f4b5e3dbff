/*
 * Declares the shop backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at run time, and each method returns an RxJava Observable of BeanServerReturn
 * that sends its request only when subscribed, with a new request for each subscription. Paths are
 * relative to the base URL given when the Retrofit instance is built. Most calls are form-encoded
 * POSTs whose map entries become form fields. The rest are GETs carrying a query map, single
 * @Query values or a @Path segment, multipart uploads, or @Body objects that the Gson converter
 * turns into JSON. Several paths are reached by more than one method.
 */
package com.vellavik.caishen.api;

import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.BwoquBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NetService {

  //上传用户头像
  @POST("user/updateUserAve.shtml")
  @Multipart
  Observable<BeanServerReturn> upload(
          @Part("userid") RequestBody username,
          @Part MultipartBody.Part imgFile
  );

	/*通用路由接口*/
  @FormUrlEncoded
  @POST("Route/v3.shtml")
  Observable<BeanServerReturn> jokeList(@FieldMap Map<String, String> map);
  @FormUrlEncoded
  @POST("Route/v3.shtml")
  Observable<BeanServerReturn> jokeList1(@FieldMap Map<String, String> map);
  @POST("common/updateImage.shtml")
  @Multipart
  Observable<BeanServerReturn> updateImage(
          @Part MultipartBody.Part file
  );
  /*
  * 获取字典常量
  * */
  @GET("common/dictItem/constant")
  Observable<BeanServerReturn> constant();
  /*
  * 供稿方列表
  * */
  @GET("supplier/supplier/list.shtml")
  Observable<BeanServerReturn> shopList(@QueryMap Map<String, String> map);
  /*
  * 供稿方一级分类
  * */
  @GET("supplier/supplier/rootCategory.shtml")
  Observable<BeanServerReturn> rootCategory(@QueryMap Map<String, String> map);
  /*
  * 获取店铺信息
  * */
  @GET("supplier/supplier/info")
  Observable<BeanServerReturn> shopDetail(@QueryMap Map<String, String> map);
  /*
  * 供稿方推荐商品
  * */
  @GET("supplier/supplier/recommend?")
  Observable<BeanServerReturn> shopTuijian(@Query("supplierId")String supplierId);
  /*
  * 供稿方商品分类
  * */
  @GET("supplier/supplier/category/{id}")
  Observable<BeanServerReturn> shopProductFenlei(@Path("id")String id);
  /*
  * 品牌列表
  * */
  @GET("product/brand/list")
  Observable<BeanServerReturn> brandList(@QueryMap Map<String,String>map);
  /*
  * 品牌图片
  * */
  @GET("product/brand/brandPic.shtml")
  Observable<BeanServerReturn> brandPic(@QueryMap Map<String,String>map);
  /*
  * 促销专区一级分类
  * */
  @GET("category/promotionCategory")
  Observable<BeanServerReturn> promotionCategory(@QueryMap Map<String,String>map);
  /*
  * 产品列表
  * */
  @GET("product/getProductList?")
  Observable<BeanServerReturn> getProductList(
          @Query("areaId")String areaId,
          @Query("brandId") String brandId,
          @Query("categoryId")String categoryId,
          @Query("orders") int orders,
          @Query("page") int page,
          @Query("pageSize") String pageSize,
          @Query("areaId")String areaId1,
          @Query("searchWords") String searchWords,
          @Query("subCategory")String subCategory,
          @Query("supplier_id") String supplier_id,
          @Query("userid") String userid);
  /*
  * 产品列表
  * */
  @GET("product/getProductList?")
  Observable<BeanServerReturn> getProductList(@QueryMap Map<String,String> map);

  /*
  * 最新促销
  * */
  @GET("promotion/getPromotion.shtml")
  Observable<BeanServerReturn> getPromotion(@QueryMap Map<String,String> map);
  /*
  * 查询一级目录
  * */
  @FormUrlEncoded
  @POST("category/supplierCategory.shtml")
  Observable<BeanServerReturn>supplierCategory(@FieldMap Map< String, String > map);
  /*
  * 特价商品
  * */
  @FormUrlEncoded
  @POST("category/idZheKou.shtml")
  Observable<BeanServerReturn>categoryIdZheKou(@FieldMap Map< String, String > map);
  /*
  * 获取分类树
  * */
  @FormUrlEncoded
  @POST("category/geacategory.shtml")
  Observable<BeanServerReturn>geacategory(@FieldMap Map< String, String > map);
  /**
   * Form POST like the category calls above. Retrofit URL-encodes the map's keys and values before
   * sending, so callers pass raw text; a value that is already encoded would be encoded a second
   * time.
   */
  @FormUrlEncoded
  @POST("supplier/geaSupplier.shtml")
  Observable<BeanServerReturn>geaSupplier(@FieldMap Map< String, String > map);
  /*
  * 采货宝历史
  * */
  @FormUrlEncoded
  @POST("manualOrders/getManualOrders.shtml")
  Observable<BeanServerReturn>getUserManualOrders(@FieldMap Map< String, String > map);
  /*
  * 用户红包
  * */
  @FormUrlEncoded
  @POST("coupon/getUserCoupon.shtml")
  Observable<BeanServerReturn>getUserCoupon(@FieldMap Map< String, String > map);
  /*
  * 用户红包数量
  * */
  @FormUrlEncoded
  @POST("coupon/getUserCouponNum.shtml")
  Observable<BeanServerReturn>getUserCouponNum(@FieldMap Map< String, String > map);
  /*
  * 用户重置密码
  * */
  @FormUrlEncoded
  @POST("user/userResetPwd.shtml")
  Observable<BeanServerReturn>userResetPwd(@FieldMap Map< String, String > map);
  /*
  * 用户修改密码
  * */
  @FormUrlEncoded
  @POST("user/userUpdatePwd.shtml")
  Observable<BeanServerReturn>userUpdatePwd(@FieldMap Map< String, String > map);
  /*
  * 保存采货宝订单
  * */
  @FormUrlEncoded
  @POST("manualOrders/saveManualOrders.shtml")
  Observable<BeanServerReturn>saveManualOrders(@FieldMap Map< String, String > map);
  /*
  * 起送价格
  * */
  @GET("order/getStartSendPrice.shtml")
  Observable<BeanServerReturn>getStartSendPrice(@QueryMap Map<String,String>map);
  /*
  * 统计
  * */
  @FormUrlEncoded
  @POST("order/statistics.shtml")
  Observable<BeanServerReturn>statistics(@FieldMap Map< String, String > map);
  /*
  * 再次购买
  * */
  @FormUrlEncoded
  @POST("cart/reBuy.shtml")
  Observable<BeanServerReturn>reBuy(@FieldMap Map< String, String > map);
  /**
   * Form POST next to statistics under the order path. Nothing in this interface adds or renames
   * keys, so every field the endpoint needs must already be in the caller's map.
   */
  @FormUrlEncoded
  @POST("order/statisticsProduct.shtml")
  Observable<BeanServerReturn>statisticsProduct(@FieldMap Map< String, String > map);
  /*
  * 积分列表
  * */
  @FormUrlEncoded
  @POST("point/getPointGift.shtml")
  Observable<BeanServerReturn>getPointGift(@FieldMap Map< String, String > map);
  /*
  * 产品详情
  * */
  @FormUrlEncoded
  @POST("product/productDetial.shtml")
  Observable<BeanServerReturn>productDetial(@FieldMap Map< String, String > map);
  /*
  * 提交订单
  * */
  @FormUrlEncoded
  @POST("order/perAddOrder.shtml")
  Observable<BeanServerReturn>perAddOrder(@FieldMap Map< String, Object > map);
  /*
  *推荐商品
  * */
  @FormUrlEncoded
  @POST("product/getProducttRecom.shtml")
  Observable<BeanServerReturn>getProducttRecom(@FieldMap Map< String, String > map);
  /*
  * 用户充值
  * */
  @FormUrlEncoded
  @POST("userpurse/unifiedRecharge.shtml")
  Observable<BeanServerReturn>unifiedRecharge(@FieldMap Map< String, String > map);
  /*
  * 未读消息数
  * */
  @FormUrlEncoded
  @POST("message/getUnreadMessageNum.shtml")
  Observable<BeanServerReturn>getUnreadMessageNum(@FieldMap Map< String, String > map);
  /*
  * 消息列表
  * */
  @FormUrlEncoded
  @POST("message/getMessageList.shtml")
  Observable<BeanServerReturn>getMessageList(@FieldMap Map< String, String > map);
  /*
  * 退款订单
  * */
  @FormUrlEncoded
  @POST("order/getOrdersRefund.shtml")
  Observable<BeanServerReturn>getOrdersRefund(@FieldMap Map< String, String > map);


  /**
   * NetWorks.searchNumberTotal passes its map here unchanged, so these fields go out as they are.
   * NetWorks.http and https, by contrast, first pack the whole map into a single field named d for
   * the route endpoint.
   */
  @FormUrlEncoded
  @POST("cart/searchNumberTotal.shtml")
  Observable<BeanServerReturn>searchNumberTotal(@FieldMap Map< String, String > map);
  /*
  * 购物车列表
  * */
  @FormUrlEncoded
  @POST("cart/getAllCart.shtml")
  Observable<BeanServerReturn>getAllCart(@FieldMap Map< String, String > map);
  /*
  * 购物车列表
  * */
  @FormUrlEncoded
  @POST("cart/getAllCartResult.shtml")
  Observable<BeanServerReturn>getAllCartResult(@FieldMap Map< String, String > map);
  /*
  * 积分历史
  * */
  @FormUrlEncoded
  @POST("point/getPointRecord.shtml")
  Observable<BeanServerReturn>getPointRecord(@FieldMap Map< String, String > map);
  /*
  * 积分兑换
  * */
  @FormUrlEncoded
  @POST("point/exchangePoingGift.shtml")
  Observable<BeanServerReturn>exchangePoingGift(@FieldMap Map< String, String > map);
  /*
  * 更新用户信息
  * */
  @FormUrlEncoded
  @POST("user/updateUserInfo.shtml")
  Observable<BeanServerReturn>updateUserInfo(@FieldMap Map< String, String > map);
  /*
  * 积分兑换详情
  * */
  @FormUrlEncoded
  @POST("point/getPointGiftDetail.shtml")
  Observable<BeanServerReturn>getPointGiftDetail(@FieldMap Map< String, String > map);
  /*
  * 积分兑换列表
  * */
  @FormUrlEncoded
  @POST("point/pointExchangeRecordList.shtml")
  Observable<BeanServerReturn>pointExchangeRecordList(@FieldMap Map< String, String > map);
  /*
  * 兑换红包码
  * */
  @FormUrlEncoded
  @POST("coupon/exchangeCouponCode.shtml")
  Observable<BeanServerReturn>exchangeCouponCode(@FieldMap Map< String, String > map);
  /*
  * 使用优惠券
  * */
  @FormUrlEncoded
  @POST("coupon/getOrdersUserdCouponList.shtml")
  Observable<BeanServerReturn>getOrdersUserdCouponList(@FieldMap Map< String, String > map);
  /*
  * 产品数量修改
  * */
  @FormUrlEncoded
  @POST("cart/checkCart.shtml")
  Observable<BeanServerReturn>checkCart(@FieldMap Map< String, String > map);
  /*
  * 资讯详情
  * */
  @FormUrlEncoded
  @POST("information/informationDetials.shtml")
  Observable<BeanServerReturn>informationDetials(@FieldMap Map< String, String > map);
  /*
  * 购物车全选
  * */
  @FormUrlEncoded
  @POST("cart/checkAll.shtml")
  Observable<BeanServerReturn>checkAll(@FieldMap Map< String, String > map);


  /*
* 收藏/取消收藏
* */
  @POST("supplier/supplierCollect/collect")
  Observable<BeanServerReturn>collect(@Body Map< String, String > map);
  /**
   * Unlike collect just above, which sends its map as a JSON request body through the Gson
   * converter, this sends each map entry as a query parameter on a GET. A null key or value in the
   * map makes Retrofit throw an IllegalArgumentException.
   */
  @GET("supplier/supplierCollect/getCollect")
  Observable<BeanServerReturn>getCollect(@QueryMap Map< String, String > query);

  /**
   * The parameter is a boxed Integer, so a caller may pass null; Retrofit then leaves type out of
   * the URL entirely instead of sending an empty value.
   */
  @GET("common/tip/queryByType")
  Observable<BeanServerReturn> queryByType(@Query("type") Integer type);


  /**
   * GET with the map's entries appended as query parameters; an empty map gives the bare path with
   * no query string.
   */
  @GET("promotion/alertmessage")
  Observable<BeanServerReturn>getAlertMessage(@QueryMap Map< String, String > query);


 //添加采货宝
 @Headers("Content-Type: application/json;charset=UTF-8")
 @POST("pick/pickOrders/add")
 Observable<BeanServerReturn>addBwqBean(@Body BwoquBean bwoquBean);


  /*
* 余额支付
* */
  @FormUrlEncoded
  @POST("order/pursePayOrder.shtml")
  Observable<BeanServerReturn> pursePayOrder(@FieldMap Map<String, String> map);

  /**
   * wxPay(微信支付哈)
   */
  @FormUrlEncoded
  @POST("order/unifiedorder.shtml")
  Observable<BeanServerReturn> unifiedorder(@FieldMap Map<String, String> map);

  /*
* 充值支付
* */
  @FormUrlEncoded
  @POST("userpurse/getPayRecharge.shtml")
  Observable<BeanServerReturn> getPayRecharge(@FieldMap Map<String, String> map);

  /*
   * 用户钱包
   * */
  @FormUrlEncoded
  @POST("userpurse/getUserPurse.shtml")
  Observable<BeanServerReturn> getUserPurse(@FieldMap Map<String, String> map);

  /*
 * 钱包记录
 * */
  @FormUrlEncoded
  @POST("userpurse/getUserPurseRecord.shtml")
  Observable<BeanServerReturn> getUserPurseRecord(@FieldMap Map<String, String> map);

  /*
 * 充值记录
 * */
  @FormUrlEncoded
  @POST("order/getUserPurseRechageRecord.shtml")
  Observable<BeanServerReturn> getUserPurseRechageRecord(@FieldMap Map<String, String> map);

  /*
   * 充值优惠
   * */
  @FormUrlEncoded
  @POST("rechargediscount/getRechargeDiscount.shtml")
  Observable<BeanServerReturn> getRechargeDiscount(@FieldMap Map<String, String> map);


  /**
   * 人工客服
   */
  @GET("user/customManager")
  Observable<BeanServerReturn> customManager();

  /**
   * 调查
   *
   */
  @FormUrlEncoded
  @POST("collect/collectCategory.shtml")
  Observable<BeanServerReturn> collectCategory(@FieldMap Map<String, String> map);

}
