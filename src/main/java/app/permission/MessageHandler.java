/*
 * In mode 1, flushes the pending iteration-finished events of a media3 ListenerSet. Each
 * unreleased listener holder that has queued flags receives them as one FlagSet through the set's
 * callback. Any other mode does nothing and just reports the message as handled.
 */
package app.permission;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import adapter.AnimatorCallbackAdapter;

import app.dialog.ViewAnimListener;
import app.friend.binding.CameraBinding;
import app.map.marker.CaptureListener;
import app.map.marker.IdleState;
import app.map.marker.PressedState;
import app.publish.actions.ResultHandler;
import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;

import fun.calrovel.app.ui.perm.LocationPermissionFragment;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.widget.CaptureView;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.video.AutoValue_FileOutputOptions_FileOutputOptionsInternal;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.core.util.Preconditions;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import kotlin.io.FilesKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import y0.r_2;

public final class MessageHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public MessageHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always true, so the Handler never passes the message on to its own handleMessage.
        boolean returnValue = true;
        switch (mode){
            case 1:
                ListenerSet info = (ListenerSet) target;
                // The copy-on-write set iterates over a snapshot, so listeners added or removed
                // during a callback do not disturb this loop.
                for (ListenerSet.ListenerHolder parser:(CopyOnWriteArraySet<ListenerSet.ListenerHolder>)info.listeners) {
                    ListenerSet.IterationFinishedEvent callback = info.iterationFinishedEvent;
                    if (!parser.released){
                        if (parser.needsIterationFinishedEvent){
                            // The flags are taken and the builder replaced before the callback
                            // runs, so flags recorded during the callback go into a fresh set for
                            // the next pass.
                            FlagSet pois = parser.flagsBuilder.build();
                            parser.flagsBuilder = new FlagSet.Builder();
                            parser.needsIterationFinishedEvent = false;
                            callback.invoke(parser.listener, pois);
                        }
                    }
                    // If another message 1 is already queued, the loop stops early, and that
                    // queued message will reach the holders not yet handled here.
                    if (info.handler.hasMessages(1)){
                        break;
                    }
                }
                break;
            // Any other mode (the record button's press) is in RecordStartHandler.
        }
        return returnValue;
    }
}
