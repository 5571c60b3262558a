package com.cydatro.app.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cydatro.app.R;
import com.cydatro.app.databinding.WebFragmentBinding;
import com.cydatro.lib_common.mvvm.view.BaseFragment;

/**
 * In-app web page: loads the URL given in argument "path"; the bar shows the page title and its
 * back pops the page.
 */
@Route(path = "/other/web")
public class WebFragment extends BaseFragment<WebFragmentBinding> {

    @Override
    protected int onBindLayout() {
        return R.layout.web_fragment;
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Drops the init status view at once, so the page shows while the URL loads.
        clearStatus();
    }

    @Override
    protected void initView() {
        // Links open inside this page rather than in another app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the bar title.
                setTitle(title);
            }
        });
        // Needs the "path" argument. A fragment made without arguments has getArguments() null,
        // and this line throws.
        mBinding.webView.loadUrl(getArguments().getString("path"));
    }

    @Override
    public void initData() {
    }
}
