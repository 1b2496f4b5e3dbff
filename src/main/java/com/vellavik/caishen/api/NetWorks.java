/*
 * Sends NetService requests and hands each response to a CallbackListener on the Android main
 * thread. Almost every call creates a fresh service from getRetrofit, so it picks up the client
 * built for the current area and user. The route calls first pack their whole parameter map into
 * the single form field d; the other wrappers pass their maps unchanged.
 */
package com.vellavik.caishen.api;

import android.content.Context;

import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetWorks extends RetrofitUtils {
	/**
	 * Evaluates to "only-if-cached, max-stale=86400", because 60 * 60 * 24 seconds is one day.
	 */
	protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + 60 * 60 * 24;//离线时缓存保存24小时
	protected static final String CACHE_CONTROL_NETWORK = "max-age=" + 0;  // 有网络时,缓存保存0秒
	protected static final long CACHE_STALE_SEC = 60 * 60 * 24;
	private Context mContext;
	/**
	 * Built once when the class loads, so it keeps the OkHttpClient that was current at that
	 * moment. A client rebuilt later for a new area id or user reaches only calls that create a
	 * fresh service, as every call below does.
	 */
	public static final NetService service = getRetrofit().create(NetService.class);

	public void http(Context context, Map<String, String> map, CallbackListener listener) {
		this.mContext = context;

		// Rebinds only the local parameter, so the caller's map is left as it was and only the new
		// one-entry map is sent.
		map = getLoginPostParam(map);
		setSubscribe(RetrofitUtils.getRetrofit().create(NetService.class).jokeList(map), listener);
	}

	public static void searchNumberTotal(Map<String, String> map, CallbackListener listener) {

		setSubscribe(RetrofitUtils.getRetrofit().create(NetService.class).searchNumberTotal(map), listener);
	}

	public static void userResetPwd(Map<String, String> map, CallbackListener listener) {

		setSubscribe(RetrofitUtils.getRetrofit().create(NetService.class).userResetPwd(map), listener);
	}

	public static void wxPay(Map<String, String> map, CallbackListener listener) {

		setSubscribe(RetrofitUtils.getRetrofit().create(NetService.class).unifiedorder(map), listener);
	}

	public static void http(Observable<BeanServerReturn> observable, CallbackListener listener) {

		setSubscribe(observable, listener);
	}

	public void https(Context context, Map<String, Object> map, CallbackListener listener) {

		LogUtil.e("HTTP_PARAMS:" + GsonUtil.GsonString(map));
		// Object values let nested data go into the JSON, yet the form still carries one string
		// field.
		Map<String, String> loginPostParams = getLoginPostParams(map);
		setSubscribe(createNetService().jokeList(loginPostParams), listener);
	}

	public void upload(Context context, String userid, RequestBody body, MultipartBody.Part part, CallbackListener listener) {
		setSubscribe(createNetService().upload(body, part), listener);

	}

	public void upload(MultipartBody.Part part, CallbackListener listener) {
		setSubscribe(createNetService().updateImage(part), listener);

	}

	/**
	 * CallbackListener is passed in as the Observer. It gets onSubscribe, onNext, onError and
	 * onComplete on the main thread, while subscription, and so the request, starts on the io
	 * scheduler named first.
	 */
	private static <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
		observable.subscribeOn(Schedulers.io())
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(observer);
	}


	/**
	 * 将参数序列化为 JSON,放在字段 "d" 中提交
	 */
	public static Map<String, String> getLoginPostParam(Map<String, String> map) {
		// Whatever the input holds, the result has exactly one entry, d.
		Map<String, String> postParams = new TreeMap<>();
		postParams.put("d", GsonUtil.GsonString(map));
		return postParams;
	}

	public static Map<String, String> getLoginPostParams(Map<String, Object> map) {
		Map<String, String> postParams = new TreeMap<>();
		postParams.put("d", GsonUtil.GsonString(map));
		return postParams;
	}
}
