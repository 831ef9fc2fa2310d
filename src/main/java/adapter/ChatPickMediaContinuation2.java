/*
 * Holds the suspended state of ChatFragment.uploadVideo: a Uri, two strings, a start index, a
 * count, the resume label and the last result. Resuming stores the result and re-enters
 * uploadVideo with this object.
 */
package adapter;

import android.net.Uri;

import fun.calrovel.app.ui.message.ChatFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatPickMediaContinuation2 extends ContinuationImpl {
    public int startIndex;
    public final ChatFragment fragment;
    public Uri uri;
    public int count;
    public String tag;
    public Object lastResult;
    public String caption;
    public int label;

    public ChatPickMediaContinuation2(ChatFragment chatFragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The sign bit of label is set before re-entry; uploadVideo receives this object as its
        // continuation and can read label and lastResult from it.
        this.label |= Integer.MIN_VALUE;
        return ChatFragment.uploadVideo(this.fragment, null, null, null, this);
    }
}
