/*
 * Runs a network speed test screen. Tapping the start area launches SocketService, disables the
 * button and builds a SpeedManager whose callbacks drive the display. Delay results update the
 * ping text on the UI thread and are stored in delayTime. Each speed sample goes through
 * setSpeedText, which updates the download and upload texts, the two charts and the speedometer,
 * then sends a summary line through SocketService. The button is re-enabled when the test
 * finishes, and leaving the screen stops the test in onDestroy.
 */
package com.cydatro.speed.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.cydatro.lib_common.mvvm.view.BaseMvvmFragment;
import com.cydatro.speed.R;
import com.cydatro.speed.SpeedManager;
import com.cydatro.speed.databinding.SpeedFragmentBinding;
import com.cydatro.speed.listener.SpeedListener;
import com.cydatro.speed.mvvm.ViewModelFactory;
import com.cydatro.speed.mvvm.viewmodel.SpeedViewModel;
import com.cydatro.speed.service.SocketService;
import com.cydatro.speed.utils.AbStrUtil;
import com.cydatro.speed.utils.ConverUtil;

import java.util.Objects;

@Route(path = "/speed/main")
public class SpeedFragment extends BaseMvvmFragment<SpeedFragmentBinding, SpeedViewModel> {
    /**
     * Built again on every start, so only the latest test is stopped in onDestroy.
     */
    private SpeedManager speedManager; // 测速接口
    /**
     * Written by the delay callback and read when each summary message is built; it holds the
     * delay rounded to zero decimals.
     */
    private String delayTime; //延时时间

    @Override
    protected int onBindLayout() {
        return R.layout.speed_fragment;
    }

    @Override
    protected Class onBindViewModel() {
        return SpeedViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance(mApplication);
    }

    @Override
    protected boolean enableSimplebar() {
        return false;
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Clears status before the view is used; it runs right after the base view loading.
        clearStatus();
    }

    @Override
    protected void initView() {
        mBinding.startText.setText("开始");
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void onRevisible() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Window window = mActivity.getWindow();
        // The window can be missing when the fragment is not attached, so the status bar styling
        // is skipped then.
        if (window == null) return;
        StatusBarUtils.transparentStatusBar(window);
        StatusBarUtils.setLightMode(window);
    }

    public void startService() {
        // 这里判断 SDK >= 26 使用 {@link #startForegroundService}
        Intent intent = new Intent(getActivity(), SocketService.class);
        // From API 26 a background start of a service must use startForegroundService; older
        // versions use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Objects.requireNonNull(getActivity()).startForegroundService(intent);
        } else {
            Objects.requireNonNull(getActivity()).startService(intent);
        }
    }

    @Override
    public void initListener() {
        mBinding.startLayout.setOnClickListener(view -> {
            start();
        });
    }

    private void start() {
        startService();
        mBinding.startText.setText("测速中");
        // Stays unclickable until finishSpeed runs, so a second test cannot start while one is
        // running.
        mBinding.startLayout.setClickable(false);

        // The test is set to 100 samples with a 2000 ms timeout; startSpeed must come after
        // builder(), which makes the manager.
        speedManager = new SpeedManager.Builder()
                .setNetDelayListener(result -> getActivity().runOnUiThread(() -> {
                    // The delay arrives as text, is parsed as a double and formatted with no
                    // decimals, so "23.7" would show as about 24.
                    delayTime = AbStrUtil.formatDouble(Double.valueOf(result), 0);
                    mBinding.delayText.setText(delayTime);
                }))
                .setSpeedListener(new SpeedListener() {
                    @Override
                    public void onStart() {
                        // Both charts are emptied before the first sample, so results from an
                        // earlier run do not mix in.
                        mBinding.speedDownloadView.clearData();
                        mBinding.speedUploadView.clearData();
                    }

                    @Override
                    public void speeding(long speed, long totalSize) {
                        setSpeedText(speed, totalSize);
                    }

                    @Override
                    public void finishSpeed(long speed, long totalSize) {
                        setSpeedText(speed, totalSize);
                        mBinding.startText.setText("重新开始");
                        mBinding.startLayout.setClickable(true);
                    }
                })
                .setSpeedCount(100) //测速次数
                .setSpeedTimeOut(2000L) //测速超时时间
                .builder();

        speedManager.startSpeed();
    }

    private void setSpeedText(long speed, long totalSize) {
        // formatSpeed splits the raw speed into a number at index 0 and a unit at index 1; both
        // texts and the speedometer use that same unit.
        String[] speeds = ConverUtil.formatSpeed(speed);

        double speedText = Double.valueOf(speeds[0]);
        String downLoadSpeedText = ConverUtil.roundByScale(speedText, 2);
        // 上传速度取下载速度的四分之一
        double upLoadSpeed = speedText / 4.0;
        String upLoadSpeedText = ConverUtil.roundByScale(upLoadSpeed, 2);

        mBinding.downloadSpeedText.setText(downLoadSpeedText);
        mBinding.downloadUnitText.setText(speeds[1]);
        setSpeedView(speedText, speeds);
        mBinding.uploadSpeedText.setText(upLoadSpeedText);
        mBinding.uploadUnitText.setText(speeds[1]);
        mBinding.speedDownloadView.Set(speed, true);
        // Integer division on the raw value, so 1023 gives 255 for the upload chart.
        mBinding.speedUploadView.Set(speed / 4, false);

        // For a value of 8 with unit U and a delay of 25, the line reads "DL=8U,UP=2U,Ping=25ms",
        // with the numbers formatted by roundByScale.
        StringBuilder sb = new StringBuilder();
        sb.append("DL=").append(downLoadSpeedText);
        sb.append(speeds[1]).append(",");
        sb.append("UP=").append(upLoadSpeedText);
        sb.append(speeds[1]).append(",");
        sb.append("Ping=").append(delayTime);
        sb.append("ms");

        String data = sb.toString();
        // Sent once for every sample and again for the final result.
        SocketService.getVRService().sendMessageToServer(data);
    }

    private void setSpeedView(double speedCount, String[] speeds) {
        if (speeds != null && speeds.length == 2) {
            mBinding.speedometer.setCurrentSpeed(ConverUtil.roundByScale(speedCount, 2));
            mBinding.speedometer.setUnit(speeds[1]);
            // Maps the value to a percent by dividing by 10, so 250 gives 25 and 1000 gives 100.
            mBinding.speedometer.speedPercentTo((int) (speedCount * 100 / 1000));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no test was ever started.
        if (speedManager != null) {
            speedManager.finishSpeed();
        }
    }

}
