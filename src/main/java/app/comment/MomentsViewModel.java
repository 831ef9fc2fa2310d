package app.comment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.coroutine.CoroutineTask;
import app.coroutine.SwitchTask;
import app.permission.ContinuationTask;
import app.work.CoroutineLauncher;

import il.Intrinsics;

import app.map.marker2.f0_2;

import s5.b0_2;
import s5.d1_2;
import s5.w1_2;

import sl.k0_2;

import vl.r0_2;
import vl.x0_2;
import vl.y0_2;

import zl.d_2;
import zl.e_2;

/**
 * Owns the repository, the paged moments flow and an events flow.
 */
public final class MomentsViewModel extends ViewModel {
    public final ContinuationTask repository;
    public final r0_2 pagingFlow;
    public final x0_2 events;

    public MomentsViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "state");
        this.repository = new ContinuationTask(new SwitchTask(12, savedStateHandle));

        f0_2 config = new f0_2(5, 2, 5, 100);
        d1_2 pager = new d1_2(new w1_2(this.repository, null), config, null);
        e_2 think = k0_2.a;
        d_2 myDispatcher = d_2.c;
        // Paging runs on d_2.c and is cached in this view model's scope, so later collectors share
        // the already loaded pages.
        this.pagingFlow = b0_2.cachedIn(y0_2.flowOn(pager.e, myDispatcher), CoroutineLauncher.scopeOf(this));
        this.events = y0_2.b(5, null);
    }

    /**
     * Each dispatch launches its own coroutine; actions are not serialized against each other
     * here.
     */
    public final void dispatch(MomentActionState action) {
        CoroutineLauncher.launch(this, null, new CoroutineTask(action, this, null, 16), 3);
    }
}
