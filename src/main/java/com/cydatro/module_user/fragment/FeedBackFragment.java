/*
 * Feedback form reached by the route /user/feedback. Tapping commit sends the text field's
 * contents to FeedBackViewModel, and the fragment observes that view model's result event. If the
 * result is non-null with status 200 a success toast appears, and any result that arrives pops the
 * fragment. When the request fails the view model shows its own toast and sends no value, so the
 * form stays open and the user can try again.
 */
package com.cydatro.module_user.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydatro.lib_common.mvvm.view.BaseMvvmFragment;
import com.cydatro.lib_common.util.ToastUtil;
import com.cydatro.module_user.R;
import com.cydatro.module_user.databinding.UserFragmentFeedbackBinding;
import com.cydatro.module_user.mvvm.ViewModelFactory;
import com.cydatro.module_user.mvvm.viewmodel.FeedBackViewModel;

@Route(path = "/user/feedback")
public class FeedBackFragment extends BaseMvvmFragment<UserFragmentFeedbackBinding, FeedBackViewModel> implements View.OnClickListener {

    @Override
    protected Class onBindViewModel() {
        return FeedBackViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance(mApplication);
    }

    @Override
    protected void initViewObservable() {
        // The fragment is the lifecycle owner, so results are delivered only while its lifecycle
        // is active.
        mViewModel.getFeedBackBean().observe(this, feedBackBean -> {
            if (feedBackBean != null && feedBackBean.status == 200) {
                ToastUtil.showToast("反馈成功!");
            }
            // pop runs for any value that arrives, whether it is null, status 200 or some other
            // status.
            pop();
        });
    }

    @Override
    protected int onBindLayout() {
        return R.layout.user_fragment_feedback;
    }

    @Override
    protected void initView() {
        setTitle("反馈建议");
        mBinding.commit.setOnClickListener(this);
    }

    @Override
    protected void loadView() {
        super.loadView();
        clearStatus();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            // The text is sent as typed, even when it is empty.
            mViewModel.postFeedBack(mBinding.feedbackText.getText().toString());
        }
    }
}
