/*
 * Supplies one shared OkHttpClient and rebuilds it whenever the app's area id or user code differs
 * from the values used for the last build. Each build gets an interceptor set up with fixed
 * headers and version, platform, user and area parameters, a disk cache, ten-second timeouts and
 * basic request logging.
 */
package com.vellavik.caishen.api;

import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.util.AppUtils;
import com.vellavik.caishen.util.LogUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {
  private static File cacheDirectory = new File(AppContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath(), "MyCache");
  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes, kept in MyCache under the app's cache directory. Every
   * rebuilt client shares this one Cache object.
   */
  private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

  private static OkHttpClient mOkHttpClient;
  /**
   * Area id and user code of the last build. Both start at 0, and the null check forces the first
   * build whatever their values.
   */
  private static int areaid;
  private static int userid;
  public static OkHttpClient getOkHttpClient() {
    int areaId = AppContext.getInstance().getAreaId();
    int userCode = AppContext.getInstance().getUserCode();
    // 区域或用户变化时重新创建客户端
    if (mOkHttpClient == null||areaid != areaId||userid != userCode) {
			HttpLoggingInterceptor loggingInterceptor =new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){
				@Override
				public void log(String message) {
					LogUtil.e("OkHttp: "+message);
				}
			});
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
			// These values are read once, here. A changed version code reaches requests only after
			// the next rebuild, which a change of area id or user code triggers.
			BasicParamsInterceptor paramsInterceptor = new BasicParamsInterceptor.Builder()
							.addHeaderParam("User-Agent", "xxxxxxxxxxx")
							.addHeaderParam("Accept", "application/json")
							.addParam("version_code",AppUtils.getVersionCode(AppContext.getInstance().getApplicationContext())+"")
							.addParam("platform",  "android")
							.addParam("userId",userCode+"")
							// A guest (area id -1) keeps area 0.
							.addParam("areaId",Math.max(areaId, 0)+"")
							.build();
			areaid=areaId;
			userid=userCode;
      // The params interceptor is added before the logging one, so in OkHttp's chain the logger
      // sees the request it passes on.
      mOkHttpClient = new OkHttpClient.Builder()
							.addInterceptor(paramsInterceptor)
              .connectTimeout(10, TimeUnit.SECONDS)
              .writeTimeout(10, TimeUnit.SECONDS)
              .readTimeout(10, TimeUnit.SECONDS)
              .cache(cache)
              .addInterceptor(loggingInterceptor )
              .build();
    }
    return mOkHttpClient;
  }

}
