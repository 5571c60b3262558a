/*
 * Exercises two pieces of the shared view-model layer: a SingleLiveEvent that hands each value out
 * once, and BaseViewModel's reaction to its owner's lifecycle. Both tests use hand-built lifecycle
 * owners already in RESUMED, so observers are active at once and earlier events are replayed on
 * addObserver.
 */
package com.cydatro.lib_common.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.cydatro.config.user.bean.FeedBackBean;
import com.cydatro.lib_common.event.SingleLiveEvent;
import com.cydatro.lib_common.mvvm.model.BaseModel;
import com.cydatro.module_user.mvvm.model.FeedBackModel;
import com.cydatro.module_user.mvvm.viewmodel.FeedBackViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The registry keeps its owner weakly: callers hold the owner. */
    private static LifecycleOwner resumed() {
        // The one-slot array lets the lambda return a registry that can only be created after the
        // owner exists.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        // createUnsafe skips the main-thread check, so the test can drive the registry directly.
        registry[0] = LifecycleRegistry.createUnsafe(owner);
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        FeedBackViewModel viewModel = new FeedBackViewModel(app, new FeedBackModel(app));
        SingleLiveEvent<FeedBackBean> event = viewModel.getFeedBackBean();
        // The getter returns the same event each time, so observers and setters share one
        // instance.
        assertSame(event, viewModel.getFeedBackBean());
        List<FeedBackBean> got = new ArrayList<>();
        event.observe(resumed(), got::add);
        FeedBackBean bean = new FeedBackBean();
        event.setValue(bean);
        assertEquals(1, got.size());
        // An observer that comes later does not get the value again.
        event.observe(resumed(), got::add);
        assertEquals(1, got.size());
        // Two observers are registered now, yet the second value adds one entry: each value
        // reaches only one observer.
        event.setValue(bean);
        assertEquals(2, got.size());
    }

    /** Named, so the lifecycle library looks up BaseViewModel's generated adapter for it. */
    static class CountingViewModel extends BaseViewModel<BaseModel> {
        int cleared;

        CountingViewModel(Application app) {
            super(app, new BaseModel(app));
        }

        @Override
        protected void onCleared() {
            cleared++;
        }
    }

    @Test
    public void onDestroyReachesOnCleared() {
        CountingViewModel viewModel = new CountingViewModel(app);
        LifecycleOwner owner = resumed();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // Adding an observer to a RESUMED registry replays ON_CREATE through ON_RESUME to the view
        // model.
        registry.addObserver(viewModel);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertEquals(0, viewModel.cleared);
        // Moving to DESTROYED dispatches ON_STOP and ON_DESTROY, and onCleared runs exactly once.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertEquals(1, viewModel.cleared);
    }
}
