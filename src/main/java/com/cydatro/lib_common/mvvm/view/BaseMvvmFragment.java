/*
 * Adds a view model to BaseFragment. The model is obtained in onCreate through ViewModelProvider
 * with the subclass's factory and registered on the fragment's lifecycle. Each time the view is
 * created, initViewObservable runs after BaseFragment's setup, so observers can use the binding.
 */
package com.cydatro.lib_common.mvvm.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.cydatro.lib_common.mvvm.viewmodel.BaseViewModel;

/**
 * BaseFragment with a view model: made by the screen's factory on create and observing the
 * fragment's lifecycle; initViewObservable runs after initData.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V> {
    protected VM mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the instance already stored for this fragment when there is
        // one, so the factory builds it only once.
        mViewModel = new ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel());
        // The model observes the fragment's lifecycle, not the view's, so it keeps receiving
        // events across view recreation.
        getLifecycle().addObserver(mViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so mBinding is already bound and the page's init methods have run
        // before any observers are attached.
        initViewObservable();
    }

    protected abstract Class<VM> onBindViewModel();

    protected abstract ViewModelProvider.Factory onBindViewModelFactory();

    protected abstract void initViewObservable();
}
