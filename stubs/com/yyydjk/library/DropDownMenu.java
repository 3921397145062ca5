package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the DropDownMenu library (no registry here serves it): a row of tabs over a content
 * view. A tap on a tab opens its popup view under the tabs over a dimmed content; a second tap, or
 * a tap on the dim, closes it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    private int currentTabPosition = -1;

    /**
     * Colours, paddings and icons are fixed here, while the library reads them from the view's XML
     * attributes.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerView = new FrameLayout(context);
        addView(containerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView = new View(context);
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupMenuViews = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // The list sizes are not compared here, unlike the library, which throws
        // IllegalArgumentException when the tab and popup counts differ.
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextColor(Color.DKGRAY);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 30, 0, 30);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            popupViews.get(i).setVisibility(GONE);
            popupMenuViews.addView(popupViews.get(i), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        containerView.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskView.setVisibility(GONE);
        containerView.addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerView.addView(popupMenuViews, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void switchMenu(int position) {
        boolean open = position != currentTabPosition;
        closeMenu();
        // Opens and closes at once, with none of the library's slide or fade animation.
        if (open) {
            currentTabPosition = position;
            ((TextView) tabMenuView.getChildAt(position)).setTextColor(0xffdc5e4f);
            popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the text of the tab whose popup is open.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(Color.DKGRAY);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }
}
