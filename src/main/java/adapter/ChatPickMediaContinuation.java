/*
 * Holds the suspended state of ChatFragment.uploadImage: a file descriptor, two integer
 * references, the resume label and the last result. Resuming stores the incoming result and
 * re-enters uploadImage with this object.
 */
package adapter;

import android.os.ParcelFileDescriptor;

import fun.calrovel.app.ui.message.ChatFragment;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatPickMediaContinuation extends ContinuationImpl {
    public Ref.IntRef firstStep;
    public final ChatFragment fragment;
    public int label;
    public Object lastResult;
    public Ref.IntRef secondStep;
    public ParcelFileDescriptor descriptor;

    public ChatPickMediaContinuation(ChatFragment chatFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The sign bit of label is set before re-entry; uploadImage receives this object as its
        // continuation, so it can read label and lastResult from it.
        this.label |= Integer.MIN_VALUE;
        return ChatFragment.uploadImage(this.fragment, null, null, this);
    }
}
