package app.permission;

import app.friend.binding.CameraBinding;
import app.publish.actions.CommentCommand;
import app.task.SuspendTask;
import app.task.CameraPermissionTask;

import fun.calrovel.app.ui.publish.CaptureFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

/**
 * Mode 1 of the merged ContinuationTask, split into a class of its own: the capture screen's
 * start, which launches two tasks (CaptureFragment runs it once its back-stack entry is resumed).
 */
public final class CaptureStart implements Function0 {
    public final int mode;
    public final Object source;
    public final Object guard;
    public Object data;

    public CaptureStart(CoroutineScope scope, CameraBinding binding, CaptureFragment fragment){
        mode = 1;
        guard = scope;
        source = binding;
        data = fragment;
    }

    public Object invoke() {
        switch (mode){
            case 1:
                CoroutineScope scope = (CoroutineScope) guard;
                // Both tasks go into the same scope, in this order.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CommentCommand((CameraBinding) source, null));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CameraPermissionTask((CaptureFragment) data, null, 3));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CaptureStart mode " + mode + " is not written");
        }
    }
}
