/*
 * Sends three requests through HttpUtil, and each must end in onReqFail on the main thread: one
 * whose success handler throws, one answered 404, one with the server stopped. The failure text is
 * the exception's toString or the status code and reason.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ReqCallback;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HttpUtilTest extends AppTest {

    @Test
    public void aThrowingCallbackANon2xxAnswerAndNoServerReachOnReqFailOnTheMainThread() throws Exception {
        final List<String> failures = new ArrayList<>();
        ReqCallback<Object> callback = new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                throw new JSONException("not the expected json");
            }

            @Override
            public void onReqFail(String errormsg) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                failures.add(errormsg);
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        HttpUtil.doGet(context, "http://www.mall.example/mobile/index_api.php?action=index", callback);
        waitFor(() -> failures.size() == 1);
        assertEquals("org.json.JSONException: not the expected json", failures.get(0));
        // BackendServer answers paths it does not know with 404.
        HttpUtil.doGetno(context, "http://www.mall.example/nothing", callback);
        waitFor(() -> failures.size() == 2);
        assertEquals("404 Not Found", failures.get(1));
        // With the server stopped the proxy connection fails; the next test's @Before starts a new
        // server.
        stopBackend();
        HttpUtil.doPostno(context, "http://www.market.example/mobile/category_api.php?action=getcat&modid=5", new HashMap<>(), callback);
        waitFor(() -> failures.size() == 3);
    }
}
