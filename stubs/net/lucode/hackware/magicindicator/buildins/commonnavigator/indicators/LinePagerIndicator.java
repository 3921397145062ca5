package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator (no registry here serves it): a line under the
 * selected title, as wide as the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint();
    private int mode = MODE_MATCH_EDGE;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used, while the library changes colour by page.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View titleView) {
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) {
            return;
        }
        float left = titleView.getLeft();
        float right = titleView.getRight();
        if (mode == MODE_WRAP_CONTENT) {
            TextView title = (TextView) titleView;
            float half = title.getPaint().measureText(title.getText().toString()) / 2;
            left = (left + right) / 2 - half;
            right = left + 2 * half;
        }
        // A fixed six-pixel line with no move between titles, unlike the library's adjustable,
        // animated one.
        canvas.drawRect(left, getHeight() - 6, right, getHeight(), paint);
    }
}
