// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_sup_detail.
package kotlinx.android.synthetic.main.activity_sup_detail
import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vellavik.caishen.R
/**
 * Unlike the plugin's synthetic properties, which cache each view found and give null when the
 * layout lacks the id, these getters search anew on every call and throw instead.
 */
val Activity.app_bar: AppBarLayout get() = findViewById<AppBarLayout>(R.id.app_bar)!!
val Activity.goods_tv_call: TextView get() = findViewById<TextView>(R.id.goods_tv_call)!!
val Activity.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)!!
val Activity.iv_collect_b: ImageView get() = findViewById<ImageView>(R.id.iv_collect_b)!!
val Activity.iv_collect_w: ImageView get() = findViewById<ImageView>(R.id.iv_collect_w)!!
val Activity.iv_fanhui: ImageView get() = findViewById<ImageView>(R.id.iv_fanhui)!!
val Activity.iv_phone: ImageView get() = findViewById<ImageView>(R.id.iv_phone)!!
val Activity.iv_s_search: ImageView get() = findViewById<ImageView>(R.id.iv_s_search)!!
val Activity.iv_s_search_b: ImageView get() = findViewById<ImageView>(R.id.iv_s_search_b)!!
val Activity.iv_s_share: ImageView get() = findViewById<ImageView>(R.id.iv_s_share)!!
val Activity.iv_s_share_b: ImageView get() = findViewById<ImageView>(R.id.iv_s_share_b)!!
val Activity.ll_cer: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_cer)!!
val Activity.ll_recom: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_recom)!!
val Activity.ll_shangjia_info: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_shangjia_info)!!
val Activity.ll_xijie: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_xijie)!!
val Activity.rv_pic_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_pic_list)!!
val Activity.rv_tuijian_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_tuijian_list)!!
val Activity.top: RelativeLayout get() = findViewById<RelativeLayout>(R.id.top)!!
val Activity.top1: RelativeLayout get() = findViewById<RelativeLayout>(R.id.top1)!!
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val Activity.tv_brief: TextView get() = findViewById<TextView>(R.id.tv_brief)!!
val Activity.tv_gonggao_chuxian: TextView get() = findViewById<TextView>(R.id.tv_gonggao_chuxian)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_notice: TextView get() = findViewById<TextView>(R.id.tv_notice)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
