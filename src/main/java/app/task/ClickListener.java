/*
 * Forwards a view click according to a kind code fixed at construction, with two untyped objects
 * as its payload. Every kind takes the same branch. The click goes first to the
 * FragmentClickListener held in second, and only after that is the VideoItem held in first asked
 * to handle action 1.
 */
package app.task;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.flow2.FragmentClickListener;
import app.friend.binding.EditGenderBinding;
import fun.calrovel.app.databinding.FragMomentPublishBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.profile.EditGenderFragment;

import kotlin.jvm.internal.Intrinsics;

import media.MediaItem;
import media.VideoItem;

import kotlin.text.StringsKt;

import util.ViewUtils;


public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Arguments arrive as first object, then kind, then second object.
     */
    public ClickListener(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {

            // Kind 3 (the publish sheet's root tap) is in PublishRootClick.
            default:

                MediaItem this$0_5 = (VideoItem) this.first;

                FragmentClickListener this_with5 = (FragmentClickListener) this.second;

                this_with5.onClick(view);

                this$0_5.handleAction(1);

                return;
        }
    }
}
