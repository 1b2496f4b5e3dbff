/*
 * Static navigation helpers that build Intents for the app's screens, put data under fixed extra
 * keys and start them from the caller's Activity or Context. Screens that need a signed-in user go
 * through checkIsLogin or checkIsLoginIntent. When AppContext reports no login, these send the
 * user to LoginRegActivity with the wanted class under "classes". Notification taps enter through
 * pushGoActivity. It either cold-starts the app with the push values in a bundle or stacks the
 * screen chosen by getIntent over HomePageActivity.
 */
package com.vellavik.caishen.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.entity.ProductBrand;
import com.vellavik.caishen.ui.AllProductActivity;
import com.vellavik.caishen.ui.CommonWebViewActivity;
import com.vellavik.caishen.ui.GalleryFileActivity;
import com.vellavik.caishen.ui.HomePageActivity;
import com.vellavik.caishen.ui.InformationListActivity;
import com.vellavik.caishen.ui.LoginRegActivity;
import com.vellavik.caishen.ui.MessListActivity;
import com.vellavik.caishen.ui.MyPointsActivity;
import com.vellavik.caishen.ui.OrderAddActivity;
import com.vellavik.caishen.ui.OrderPayActivity;
import com.vellavik.caishen.ui.OrderProductActivity;
import com.vellavik.caishen.ui.ProPoopActivity;
import com.vellavik.caishen.ui.ProductDetialsActivity;
import com.vellavik.caishen.ui.PurseMyActivity;
import com.vellavik.caishen.ui.SearchActivity;
import com.vellavik.caishen.ui.ViewPagerActivity;
import com.vellavik.caishen.ui.XinpinTuijianActivity;
import com.vellavik.caishen.ui.fmt.CouponMyActivity;
import com.vellavik.caishen.ui.product.BrandIndexActivity;
import com.vellavik.caishen.ui.product.BrandProductListActivity;
import com.vellavik.caishen.ui.product.ProActivity;
import com.vellavik.caishen.ui.product.ProDiscountActivity;
import com.vellavik.caishen.ui.product.ProSeckillActivity;
import com.vellavik.caishen.ui.product.ProSixListAllActivity;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;
import com.vellavik.caishen.util.AppUtils;
import com.vellavik.caishen.util.LogUtil;

import java.util.ArrayList;

public class UIHelp {
    /**
     * Starts the class from the given Activity with no extras.
     */
    public static void go(Activity activity, Class activityIntent) {
        Intent intent = new Intent(activity, activityIntent);
        activity.startActivity(intent);
    }

    /**
     * The receiving screen reads the string under "param". getIntent fills the same key from the
     * push url for types 1, 2, 6 and 17 to 20.
     */
    public static void goParam(Activity activity, Class activityIntent, String param) {
        Intent intent = new Intent(activity, activityIntent);
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

    /**
     * The detail screen reads the product under "product". getIntent type 13 builds the same extra
     * from a Product that holds only an id.
     */
    public static void goProductDetialsActivity(Activity activity, Product product) {
        Intent intent = new Intent(activity, ProductDetialsActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    public static void goSearchActivity(Activity activity, String productCategoryId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("category_id", productCategoryId);
        activity.startActivity(intent);
    }

    /**
     * putParcelableArrayListExtra compiles here only because Cart is Parcelable. The list is read
     * back under "cartList", as in goOrderProductActivity.
     */
    public static void goOrderAddActivity(Activity activity, ArrayList<Cart> cartList) {
        Intent intent = new Intent(activity, OrderAddActivity.class);
        intent.putParcelableArrayListExtra("cartList", cartList);
        activity.startActivity(intent);
    }

    /**
     * intentClass may be null, as ViewUtil passes it, and then the "classes" extra carries null.
     */
    public static void goUserLoginActivity(Activity activity, Class intentClass) {
        Intent intent = new Intent(activity, LoginRegActivity.class);
        intent.putExtra("classes", intentClass);
        activity.startActivity(intent);
    }

    /**
     * Makes the same choice as checkIsLoginIntent, but starts the result at once from activity
     * instead of returning it.
     */
    public static void checkIsLogin(AppContext appContext, Activity activity, Class intentClass) {
        if (appContext.isLogin()) {
            Intent intent = new Intent(activity, intentClass);
            activity.startActivity(intent);
        } else {
            goUserLoginActivity(activity, intentClass);
        }
    }

    /**
     * Takes any Context so getIntent can use it for notification routing. Both branches return a
     * new Intent, which the caller must start.
     */
    public static Intent checkIsLoginIntent(AppContext appContext, Context activity, Class intentClass) {
        if (appContext.isLogin()) {
            Intent intent = new Intent(activity, intentClass);
            return intent;
        } else {
            Intent intent = new Intent(activity, LoginRegActivity.class);
            intent.putExtra("classes", intentClass);
            return intent;
        }
    }


    public static void goTelephoneDial(Context context) {
        // The number comes from CommonUtils. ACTION_DIAL only opens the dialer with the number
        // filled in and does not place the call.
        String phone = CommonUtils.INSTANCE.getPhone(context);
        // 跳转到拨号界面，同时传递电话号码
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + phone));
        // Needed because context may not be an Activity, and a non-Activity Context cannot start
        // an activity outside a new task.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }


    /**
     * Same as the overload above, except that the caller supplies the number, which is used as
     * given after "tel:".
     */
    public static void goTelephoneDial(Context context, String phone) {
        // 跳转到拨号界面，同时传递电话号码
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + phone));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }

    /**
     * The order screen receives both the cart list and the order, under "cartList" and "order".
     */
    public static void goOrderProductActivity(Activity activity, Orders orders, ArrayList<Cart> cartList) {
        Intent intent = new Intent(activity, OrderProductActivity.class);
        intent.putParcelableArrayListExtra("cartList", cartList);
        intent.putExtra("order", orders);
        activity.startActivity(intent);
    }

    /**
     * The pay screen reads the order under "order", the same key goOrderProductActivity fills.
     */
    public static void goOrderPayActivity(Activity activity, Orders orders) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("order", orders);
        activity.startActivity(intent);
    }

    /**
     * getIntent type 12 uses the same key with the value 3, together with "rootCategoryId".
     */
    public static void goAllProductActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, AllProductActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }


    /**
     * getIntent types 9 and 15 open this screen with "choose" set to 1 and 3. Type 5 opens it with
     * no "choose" extra.
     */
    public static void goHomePageActivity(Activity activity, int chooseIndex) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra("choose", chooseIndex);
        activity.startActivity(intent);
    }

    /**
     * getIntent messageType 1 and 2 open this list with "type" set to the same number.
     */
    public static void goMessListActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, MessListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void goProPoopActivity(Activity activity) {
        Intent intent = new Intent(activity, ProPoopActivity.class);
        activity.startActivity(intent);
    }

    public static void goBrandProductListActivity(Activity activity, ProductBrand brand) {
        Intent intent = new Intent(activity, BrandProductListActivity.class);
        intent.putExtra("brand", brand);
        activity.startActivity(intent);
    }


    /**
     * point and the URL list go under "point" and "imageUrlList", the same keys
     * goGalleryFileActivity uses.
     */
    public static void goGalleryUrlActivity(Activity activity, int point, ArrayList<String> stringArrayList) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        intent.putExtra("point", point);
        intent.putStringArrayListExtra("imageUrlList", stringArrayList);
        activity.startActivity(intent);
    }


    public static void goGalleryFileActivity(Activity activity, boolean isDelete, int point, ArrayList<String> stringArrayList) {
        Intent intent = new Intent(activity, GalleryFileActivity.class);
        intent.putExtra("isDelete", isDelete);
        intent.putExtra("point", point);
        intent.putStringArrayListExtra("imageUrlList", stringArrayList);
        // Request code 3. The calling activity's onActivityResult must match it to read what this
        // screen returns.
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Maps a push message to an Intent. messageType 1 or 2 opens the message list with that same
     * type. Any other messageType is routed by type 1 to 20. Any other type returns null. url is
     * reused per type, as the page parameter, as the root category id (12), as a product id (13) or
     * as a supplier id (16).
     */
    public static Intent getIntent(Context activity, int messageType, int type, String url) {
        Intent intent = null;
        LogUtil.e(messageType + "messageType");
        switch (messageType) {
            case 1:
                intent = new Intent(activity, MessListActivity.class);
                intent.putExtra("type", 1);
                break;
            case 2:
                intent = new Intent(activity, MessListActivity.class);
                intent.putExtra("type", 2);
                break;
            default:
                // Types 7, 8, 10 and 14 go through checkIsLoginIntent. A signed-out user therefore
                // gets the login screen with the target class under "classes".
                switch (type) {
                    case 1:
                        intent = new Intent(activity, ProSeckillActivity.class);
                        intent.putExtra("param", url);
                        break;
                    // Type 17 below builds an identical Intent.
                    case 2:
                        intent = new Intent(activity, ProDiscountActivity.class);
                        intent.putExtra("param", url);
                        break;
                    case 3:
                        //商城公告
                        intent = new Intent(activity, InformationListActivity.class);
                        break;
                    case 4:
                        intent = new Intent(activity, ProPoopActivity.class);
                        break;
                    case 5:
                        //首页
                        intent = new Intent(activity, HomePageActivity.class);
                        break;
                    case 6:
                        //H5页面
                        intent = new Intent(activity, CommonWebViewActivity.class);
                        intent.putExtra("param", url);
                        break;
                    case 7:
                        //优惠券
                        intent = checkIsLoginIntent(AppContext.getInstance(), activity, CouponMyActivity.class);
                        break;
                    case 8:
                        //积分
                        intent = checkIsLoginIntent(AppContext.getInstance(), activity, MyPointsActivity.class);
                        break;
                    case 9:
                        intent = new Intent(activity, HomePageActivity.class);
                        intent.putExtra("choose", 1);
                        break;
                    case 10:
                        //全部商品
                        intent = checkIsLoginIntent(AppContext.getInstance(), activity, AllProductActivity.class);
                        break;
                    case 11:
                        //新品推荐
                        intent = new Intent(activity, XinpinTuijianActivity.class);
                        // The same url is stored under two keys, "promotionId" and "proGoods".
                        intent.putExtra("promotionId", url);
                        intent.putExtra("proGoods", url);
                        break;
                    case 12:
                        intent = new Intent(activity, AllProductActivity.class);
                        intent.putExtra("index", 3);
                        intent.putExtra("rootCategoryId", url);
                        break;
                    case 13:
                        //某一个商品详情
                        intent = new Intent(activity, ProductDetialsActivity.class);
                        // Only the id is set here, so the detail screen receives a Product with no
                        // other field filled by this code.
                        Product product = new Product();
                        product.setId(url);
                        intent.putExtra("product", product);
                        break;
                    case 14:
                        //共享钱包
                        intent = checkIsLoginIntent(AppContext.getInstance(), activity, PurseMyActivity.class);
                        break;
                    case 15:
                        intent = new Intent(activity, HomePageActivity.class);
                        intent.putExtra("choose", 3);
                        break;
                    case 16:
                        // The supplier screen reads the url under "id".
                        intent = new Intent(activity, SupplierDetailActivity.class);
                        intent.putExtra("id", url);
                        break;
                    case 17:
                        intent = new Intent(activity, ProDiscountActivity.class);
                        intent.putExtra("param", url);
                        break;
                    case 18:
                        intent = new Intent(activity, ProSixListAllActivity.class);
                        intent.putExtra("param", url);
                        break;
                    case 19:
                        intent = new Intent(activity, BrandIndexActivity.class);
                        intent.putExtra("param", url);
                        break;
                    case 20:
                        intent = new Intent(activity, ProActivity.class);
                        intent.putExtra("param", url);
                        break;
                }

                break;
        }
        return intent;
    }

    /**
     * When AppUtils reports the app not alive, the package's launch Intent is started. It carries
     * type, url and messType, the same three values getIntent takes, in a bundle under
     * "EXTRA_BUNDLE". Otherwise HomePageActivity and the routed screen are started together.
     */
    public static void pushGoActivity(Context activity, int messType, int type, String url) {
        if (!(AppUtils.isAppAlive(activity, "com.vellavik.caishen"))) {
            LogUtil.e("用户点击打开了通知Alive");
            Intent intent_ = activity.getPackageManager().getLaunchIntentForPackage("com.vellavik.caishen");
            // NEW_TASK is required because context may not be an Activity.
            intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("url", url);
            bundle.putInt("messType", messType);
            intent_.putExtra("EXTRA_BUNDLE", bundle);
            activity.startActivity(intent_);
        } else {
            Intent intent = new Intent(activity, HomePageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The array order builds the back stack: the routed screen is on top and
            // HomePageActivity sits beneath it, so Back returns home.
            // A type getIntent does not route opens home alone.
            Intent target = getIntent(activity, messType, type, url);
            activity.startActivities(target == null ? new Intent[]{intent} : new Intent[]{intent, target});
        }
    }
}
