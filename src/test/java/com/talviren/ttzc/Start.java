/*
 * Runs MainActivity against the local server and waits until the home list has more than its first
 * item and every ImageView has an image. It then draws the whole window into a bitmap and writes
 * it as PNG. Last it prints the banner's page count and every visible text.
 */
package com.talviren.ttzc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.talviren.ttzc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): MainActivity under Robolectric against the backend stand-in; once the
 * home tab has loaded, the screen goes to target/start.png and its texts to the output.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewPager banner = (ViewPager) ((Banner) activity.findViewById(R.id.banner_shouye)).getChildAt(0);
        final RecyclerView products = activity.findViewById(R.id.rcl_shouye);
        waitFor(() -> products.getAdapter().getItemCount() > 1 && imagesLoaded(activity.getWindow().getDecorView()));
        View screen = activity.getWindow().getDecorView();
        // The qualifiers give 360 x 760 dp at xhdpi, twice the mdpi density, so the bitmap is 720
        // x 1520 pixels; native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; FileOutputStream does not create it.
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("banner: " + banner.getAdapter().getCount() + " images");
        printTexts(screen);
        System.out.println("screen written to target/start.png");
    }

    /**
     * Visibility is not checked, so every ImageView in the tree, shown or not, needs a drawable;
     * other leaves and empty groups count as loaded.
     */
    private static boolean imagesLoaded(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
