/*
 * Center-aligned XPopup dialog showing upload_dialog_content. Its commit button runs a listener
 * supplied by the caller.
 */
package com.cydatro.module_home.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.cydatro.module_home.R;

public class UploadPopup extends CenterPopupView {
    private View.OnClickListener onClickListener;

    public UploadPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.upload_dialog_content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener is read only here, so setOnClickListener must be called before the popup is
        // created. A later call never reaches the button.
        findViewById(R.id.btn_commit).setOnClickListener(onClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
