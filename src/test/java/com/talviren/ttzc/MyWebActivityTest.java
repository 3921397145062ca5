/*
 * Starts MyWebActivity with a title extra and a url extra. It checks that the title becomes the
 * activity title and that the web view loads the url.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talviren.ttzc.activity.MyWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyWebActivityTest extends AppTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("title", "商品详情").putExtra("url", "http://m.mall.example/mall/detail/301");
        MyWebActivity activity = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        assertEquals("商品详情", activity.getTitle());
        // The WebView is taken as the first child of the content frame, so it has to be the root
        // of the layout that is set.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://m.mall.example/mall/detail/301", shadowOf(webView).getLastLoadedUrl());
    }
}
