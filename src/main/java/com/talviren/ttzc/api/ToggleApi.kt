/*
 * Declares a Retrofit service in which every method sends one GET to its own fixed absolute URL
 * and emits the parsed body as an RxJava Observable. The calls share no state and need no set
 * order.
 */
package com.talviren.ttzc.api

import com.talviren.ttzc.entity.toggle.BaiduAddress
import com.talviren.ttzc.entity.toggle.FirstToggleResponse
import com.talviren.ttzc.entity.toggle.SecondToggleResponse
import com.talviren.ttzc.entity.toggle.ShareData
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ToggleApi {
  @GET("http://toggle-host.example/api/forward/first") fun getFirstToggleData(): Observable<FirstToggleResponse>

  @GET("http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&coor=bd09ll")
  fun getIpAddress(@Query("ip") ip: String): Observable<BaiduAddress>

  /**
   * Returns a raw ResponseBody rather than a model, so callers must read and parse the text
   * themselves.
   */
  @GET("http://pv.sohu.com/cityjson?ie=utf-8") fun getIp(): Observable<ResponseBody>

  // json is the Bmob "where" query condition
  @Headers("X-Bmob-Application-Id: YOUR_BMOB_APPLICATION_ID", "X-Bmob-REST-API-Key:YOUR_BMOB_REST_API_KEY")
  @GET("https://api.bmob.cn/1/classes/Erchong")
  fun getSecondToggleData(@Query("where") json: String): Observable<SecondToggleResponse>

  @GET("http://share-host.example/share/index.html") fun getShareData(): Observable<ShareData>

  /**
   * Also returns a raw body, which callers must read and parse themselves.
   */
  @GET("http://time.beijing-time.org/time.asp") fun getServerTime(): Observable<ResponseBody>
}
