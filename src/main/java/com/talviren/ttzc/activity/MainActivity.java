/*
 * Keeps one fragment per bottom-bar position in the R.id.fl_main container and switches tabs by
 * hiding them all and showing the chosen one, so a tab keeps its state while the user is away.
 * Each bar selection stores the position in currentPosition and calls changeFragment with it. A
 * fragment is created only the first time its position is asked for.
 */
package com.talviren.ttzc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.chaychan.library.BottomBarLayout;
import com.talviren.ttzc.R;
import com.talviren.ttzc.fragment.GongqiuFragment;
import com.talviren.ttzc.fragment.HangqingFragment;
import com.talviren.ttzc.fragment.ShangchenFragment;
import com.talviren.ttzc.fragment.ShouyeFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The four tabs under a bottom bar: home, supply, purchase and market news.
 */
public class MainActivity extends FragmentActivity {
    public int currentPosition = 0;
    public BottomBarLayout mBottomBarLayout;

    /**
     * Tab fragments by position, each added once and then hidden or shown.
     */
    private Map<Integer, Fragment> fraglist = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBottomBarLayout = findViewById(R.id.bbl);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                currentPosition = position;
                changeFragment(position);
            }
        });
        // currentPosition is still 0 here, so the first tab is created and shown before any
        // selection.
        changeFragment(currentPosition);
    }

    public void changeFragment(int currentPosition) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fraglist.get(currentPosition);
        if (fragment == null) {
            switch (currentPosition) {
                case 0:
                    fragment = new ShouyeFragment();
                    break;
                case 1:
                    fragment = new ShangchenFragment();
                    break;
                case 2:
                    fragment = new GongqiuFragment();
                    break;
                // Any position other than 0 to 2 builds a HangqingFragment and is stored under
                // that position, so positions 3 and 5 would each get their own instance.
                default:
                    fragment = new HangqingFragment();
                    break;
            }
            transaction.add(R.id.fl_main, fragment);
            fraglist.put(currentPosition, fragment);
        }
        for (Fragment tab : fraglist.values()) {
            // Every stored tab is hidden, the new one included, and then the chosen one is shown.
            // The transaction's steps run in order, so exactly one tab is left visible.
            transaction.hide(tab);
        }
        transaction.show(fragment);
        transaction.commit();
    }
}
