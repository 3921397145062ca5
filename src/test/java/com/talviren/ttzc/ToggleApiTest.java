/*
 * Builds ToggleApi through Retrofit with Gson and RxJava 2, over plain HTTP through the proxy that
 * AppTest sets. It checks one parsed field of each of its six calls, waiting with blockingFirst.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talviren.ttzc.api.ToggleApi;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ToggleApiTest extends AppTest {

    @Test
    public void eachCallComesBackParsed() throws Exception {
        // the stand-in speaks plain http, so the Bmob call's https goes to it as http
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").build()).build())).build();
        // The base URL's host is never reached directly: OkHttp sends each request to the proxy,
        // which reads only path and query.
        ToggleApi api = new Retrofit.Builder().baseUrl("http://toggle-host.example/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ToggleApi.class);

        assertTrue(api.getFirstToggleData().blockingFirst().getToggle());
        assertEquals("北京市", api.getIpAddress("1.2.3.4").blockingFirst().getContent().getAddress_detail().getCity());
        assertTrue(api.getIp().blockingFirst().string().startsWith("var returnCitySN = {\"cip\": \"127.0.0.1\""));
        // The where argument is a JSON filter; only rows whose fields match it come back, here
        // one.
        List<Map<String, Object>> rows = api.getSecondToggleData("{\"channel\":\"huawei\"}").blockingFirst().getResults();
        assertEquals(1, rows.size());
        assertEquals("a1b2c3", rows.get(0).get("objectId"));
        assertEquals("http://m.mall.example/share", api.getShareData().blockingFirst().getLink());
        assertTrue(api.getServerTime().blockingFirst().string().contains("nyear="));
    }
}
