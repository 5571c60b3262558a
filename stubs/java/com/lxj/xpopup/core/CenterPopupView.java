// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), not served by any registry here: only the members this project calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Popup that covers the activity's content with a dim backdrop and holds its layout in the centre.
 */
public abstract class CenterPopupView extends FrameLayout {
    private boolean created;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Runs once, right after the layout is inflated on the first show. */
    protected void onCreate() {
    }

    /** Shows the popup over the content of the activity it was made with. */
    public CenterPopupView show() {
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            addView(content);
            // Taps on the backdrop never close this popup, unlike XPopup, which by default
            // dismisses a popup when touched outside it.
            setBackgroundColor(0x80000000);
            // Keeps taps on the backdrop from reaching the page below.
            setClickable(true);
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }
}
