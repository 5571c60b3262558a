package com.cydatro.lib_common.mvvm.view;

import com.kingja.loadsir.callback.Callback;
import com.cydatro.lib_common.mvvm.view.status.EmptyStatus;
import com.cydatro.lib_common.mvvm.view.status.ErrorStatus;
import com.cydatro.lib_common.mvvm.view.status.InitStatus;
import com.cydatro.lib_common.mvvm.view.status.LoadingStatus;

import java.util.List;

/**
 * What the base screens share: the title bar styles and the status views they build LoadSir
 * from. A screen overrides a status to use its own Callback.
 */
public interface BaseView {

    /**
     * The center, left and right parts of the bar each take one style from their own group.
     */
    enum SimpleBarStyle {
        CENTER_TITLE, CENTER_CUSTOME, LEFT_BACK, LEFT_BACK_TEXT, LEFT_ICON, RIGHT_TEXT, RIGHT_ICON, RIGHT_CUSTOME
    }

    default Callback getInitStatus() {
        // A new Callback on each call, so every screen gets its own instance.
        return new InitStatus();
    }

    default Callback getEmptyStatus() {
        return new EmptyStatus();
    }

    default Callback getErrorStatus() {
        return new ErrorStatus();
    }

    /**
     * Its layout must hold a TextView with id tv_tip.
     */
    default Callback getLoadingStatus() {
        return new LoadingStatus();
    }

    /**
     * Further status views, shown by class through the LoadService.
     */
    default List<Callback> getExtraStatus() {
        // Null means no extra status views.
        return null;
    }
}
