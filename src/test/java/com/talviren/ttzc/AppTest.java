/*
 * Base of the Robolectric tests: the proxy properties send all plain-http traffic in the JVM to
 * one BackendServer. Its helpers drive the main looper, where the app's answers arrive. They also
 * read or tap list rows and check the activity each click starts.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talviren.ttzc.activity.MyWebActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend stand-in on a free loopback port and points the app's hosts at it, as the
 * start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so a started server is reused by later tests until stopBackend sets it back to null.
     */
    private static HttpServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            // Port 0 takes a free port, and proxyPort is read back from the server, so a restart
            // after stopBackend points at the new port.
            server = BackendServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    protected static void stopBackend() {
        server.stop(0);
        server = null;
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles the looper before each check so posted callbacks run, then sleeps 20 ms so network
        // threads can answer; a condition that throws ends the wait with that exception.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /**
     * The view of a list's item, scrolled into sight.
     */
    protected static View row(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        // The holder exists only after the layout that the scroll posts, so this waits for it
        // instead of reading it at once.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The text of a list's last item once shown: shown while idle, a load-more footer asks for
     * the next page.
     */
    protected static String lastText(RecyclerView list) throws Exception {
        View last = row(list, list.getAdapter().getItemCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    protected static void assertOpensDetail(Activity activity, String title, String url) {
        // Robolectric removes the intent from its queue, so each call checks the next activity
        // started, one click at a time.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }
}
