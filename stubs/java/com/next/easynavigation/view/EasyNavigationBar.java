// Stand-in for EasyNavigationBar (com.next.easynavigation), not served by any registry here: only the members this project calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tab pages in a container above a bottom row of tabs (icon over text). Tab i shows page i; when
 * there are fewer pages than titles, a tab past the end shows the last page.
 */
public class EasyNavigationBar extends LinearLayout {
    private String[] titles;
    private int[] normalIcons, selectIcons;
    private List<Fragment> fragments;
    private FragmentManager manager;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private float textSize = 12, iconSize = 24;
    private int textTop, normalColor, selectColor, background, height = 50;
    private LinearLayout tabs;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titles) { this.titles = titles; return this; }

    public EasyNavigationBar normalIconItems(int[] icons) { normalIcons = icons; return this; }

    public EasyNavigationBar selectIconItems(int[] icons) { selectIcons = icons; return this; }

    public EasyNavigationBar fragmentList(List<Fragment> list) { fragments = list; return this; }

    /** Text size in sp. */
    public EasyNavigationBar tabTextSize(int sp) { textSize = sp; return this; }

    /** Icon width and height in dp. */
    public EasyNavigationBar iconSize(float dp) { iconSize = dp; return this; }

    /** Gap between icon and text in dp. */
    public EasyNavigationBar tabTextTop(int dp) { textTop = dp; return this; }

    public EasyNavigationBar normalTextColor(int color) { normalColor = color; return this; }

    public EasyNavigationBar selectTextColor(int color) { selectColor = color; return this; }

    public EasyNavigationBar scaleType(ImageView.ScaleType type) { scaleType = type; return this; }

    public EasyNavigationBar navigationBackground(int color) { background = color; return this; }

    /** Only the plain mode (0) exists here. */
    public EasyNavigationBar mode(int mode) { return this; }

    public EasyNavigationBar fragmentManager(FragmentManager fm) { manager = fm; return this; }

    /** Tab row height in dp. */
    public EasyNavigationBar navigationHeight(int dp) { height = dp; return this; }

    /** Builds the container and the tabs, adds every page and selects the first tab. */
    public void build() {
        removeAllViews();
        FrameLayout container = new FrameLayout(getContext());
        container.setId(generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabs = new LinearLayout(getContext());
        tabs.setBackgroundColor(background);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(height)));
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setTextSize(textSize);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(textTop);
            tab.addView(text, lp);
            final int index = i;
            tab.setOnClickListener(v -> select(index, manager.beginTransaction()));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        FragmentTransaction t = manager.beginTransaction();
        for (Fragment f : fragments) {
            t.add(container.getId(), f);
        }
        select(0, t);
    }

    private void select(int index, FragmentTransaction t) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == index ? selectIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? selectColor : normalColor);
        }
        Fragment shown = fragments.isEmpty() ? null : fragments.get(Math.min(index, fragments.size() - 1));
        for (Fragment f : fragments) {
            if (f == shown) t.show(f);
            else t.hide(f);
        }
        t.commit();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
