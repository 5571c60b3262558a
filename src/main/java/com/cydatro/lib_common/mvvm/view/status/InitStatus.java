/*
 * LoadSir status page for the initial screen, inflated from common_layout_init.
 */
package com.cydatro.lib_common.mvvm.view.status;

import com.kingja.loadsir.callback.Callback;
import com.cydatro.lib_common.R;

/*
 *  description: 界面状态：初始界面
 */
public class InitStatus extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_init;
    }
}
