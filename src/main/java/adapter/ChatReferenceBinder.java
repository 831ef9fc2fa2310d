/*
 * Routes an activity result of picked media to one of three screens, chosen by kind: kind 0 hands
 * off to a ChatMediaPickBinder, kind 1 appends pictures to a ReportFragment, and any other kind
 * appends them to a FeedbackFragment. The same kind also selects the function reference returned
 * as the delegate. equals and hashCode compare that reference, so two binders match when they
 * point at the same screen method. Both picture screens cap their list at nine entries and tell
 * the RecyclerView adapter exactly which positions changed.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import app.friend.binding.ReportBinding;
import app.dialog.LoadingDialog;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.setup.FeedbackFragment;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.flow2.SaveMediaBlock;
import kotlin.Function;

import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ChatReferenceBinder implements ActivityResultCallback, FunctionAdapter {
    /**
     * Selects the branch in every method. For kinds other than 0 the target is cast to
     * ReportFragment or FeedbackFragment, so a mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final AppCompatDialogFragment target;

    public ChatReferenceBinder(AppCompatDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        // Both branches apply the same rule: other must be both an ActivityResultCallback and a
        // FunctionAdapter, and only then are the two delegates compared.
        switch (this.kind) {
            case 1:
                if (other instanceof ActivityResultCallback) {
                    if (!(other instanceof FunctionAdapter)) {
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
            default:
                if (other instanceof ActivityResultCallback) {
                    if (!(other instanceof FunctionAdapter)) {
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
        }
        return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                // Kind 0 builds a fresh ChatMediaPickBinder on each call and forwards its
                // delegate.
                return new ChatMediaPickBinder(this.target, this.kind).getFunctionDelegate();
            case 1:
                // Reference to addPictures(List), bound to the ReportFragment; the last branch
                // builds the same reference for FeedbackFragment.
                return new FunctionReferenceImpl(1, (ReportFragment) this.target, ReportFragment.class, "addPictures", "addPictures(Ljava/util/List;)V", 0);
            default:
                return new FunctionReferenceImpl(1, (FeedbackFragment) this.target, FeedbackFragment.class, "addPictures", "addPictures(Ljava/util/List;)V", 0);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, which keeps hashCode consistent with equals.
        switch (this.kind) {
            case 1:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The submit button starts out enabled. It is switched off below if no reason is selected,
        // or if there are neither pictures nor non-blank text.
        boolean enabled = true;
        switch (this.kind) {
            case 0:
                new ChatMediaPickBinder(this.target, this.kind).onActivityResult(obj);
                return;
            case 1:
                List list = (List) obj;
                ReportFragment reportFragment = (ReportFragment) this.target;
                RecyclerView.Adapter pictureAdapter = reportFragment.pictureAdapter;
                ArrayList pictures = reportFragment.pictures;
                // Ignores a null or empty result, and any result once nine pictures are already
                // held.
                if (list != null && !list.isEmpty() && pictures.size() < 9) {
                    if (pictures.size() + list.size() > 9) {
                        // Keeps only as many new items as fit: with 7 held and 4 picked, 2 are
                        // taken.
                        list = CollectionsKt.take(list, 9 - pictures.size());
                    }
                    pictures.addAll(list);
                    // When the list reaches nine, the last added item is reported as a change at
                    // position 8 instead of an insert. For example, 7 held plus 2 new inserts one
                    // item at 7 and changes 8, while 8 held plus 1 new only changes 8.
                    if (pictures.size() == 9 && list.size() == 1) {
                        pictureAdapter.notifyItemChanged(8);
                    } else if (pictures.size() == 9) {
                        pictureAdapter.notifyItemRangeInserted(9 - list.size(), list.size() - 1);
                        pictureAdapter.notifyItemChanged(8);
                    } else {
                        // Below nine, the new items are inserted at the old end: 3 held plus 2 new
                        // inserts 2 items at position 3.
                        pictureAdapter.notifyItemRangeInserted(pictures.size() - list.size(), list.size());
                    }
                    ReportBinding reportBinding = (ReportBinding) reportFragment.binding;
                    // Without a binding there is no view to update, so the button state is left
                    // unchanged.
                    if (reportBinding != null) {
                        View view = reportBinding.submitButton;
                        if (reportFragment.selectedPosition < 0) {
                            enabled = false;
                        } else if (pictures.size() <= 0) {
                            ReportBinding currentBinding = (ReportBinding) reportFragment.binding;
                            Editable text = currentBinding != null ? currentBinding.contentEdit.getText() : null;
                            if (text == null || StringsKt.isBlank(text)) {
                                enabled = false;
                            }
                        }
                        view.setEnabled(enabled);
                        return;
                    }
                    return;
                }
                return;
            default:
                List list2 = (List) obj;
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                RecyclerView.Adapter feedbackAdapter = feedbackFragment.pictureAdapter;
                ArrayList feedbackPictures = feedbackFragment.pictures;
                // Applies the same nine-picture cap and adapter notifications as the report
                // branch, but has no submit button to update.
                if (list2 != null && !list2.isEmpty() && feedbackPictures.size() < 9) {
                    if (feedbackPictures.size() + list2.size() > 9) {
                        list2 = CollectionsKt.take(list2, 9 - feedbackPictures.size());
                    }
                    feedbackPictures.addAll(list2);
                    if (feedbackPictures.size() == 9 && list2.size() == 1) {
                        feedbackAdapter.notifyItemChanged(8);
                        return;
                    } else if (feedbackPictures.size() == 9) {
                        feedbackAdapter.notifyItemRangeInserted(9 - list2.size(), list2.size() - 1);
                        feedbackAdapter.notifyItemChanged(8);
                        return;
                    } else {
                        feedbackAdapter.notifyItemRangeInserted(feedbackPictures.size() - list2.size(), list2.size());
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
