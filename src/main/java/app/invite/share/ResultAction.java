/*
 * All five fields are plain Objects that invoke casts to different types depending on kind. The
 * caller must therefore supply values matching the kind, or the casts throw ClassCastException.
 * For kind 0 they are a Transition, a UiCallback, the text view, a text to show during the
 * transition and the scene root. For other kinds they are a flag, the entry list, a cursor, the
 * navigator and the arguments bundle. Every call returns Unit.
 */
package app.invite.share;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.task.UiCallback;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import navigator.EntryNavigator;

import kotlin.jvm.internal.Ref;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Kind 0 shows a result text, animated by a transition when one is given;
 * any other kind hands a back stack entry and the entries before it to a navigator.
 */
public final class ResultAction implements Function1
{
    public final int kind;
    public final Object callback;
    public final Object listener;
    public final Object view;
    public final Object text;
    public final Object container;

    public ResultAction(final Object callback, final Object listener, final Object view, final Object text, final Object container, final int kind) {
        this.callback = callback;
        this.listener = listener;
        this.view = view;
        this.text = text;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final Transition transition = (Transition)this.callback;
                final UiCallback uiCallback = (UiCallback)this.listener;
                final AppCompatTextView appCompatTextView = (AppCompatTextView)this.view;
                final CharSequence charSequence = (CharSequence)this.text;
                final ViewGroup viewGroup = (ViewGroup)this.container;
                final CharSequence charSequence2 = (CharSequence)o;
                // Without a transition the argument goes straight to the callback and the view is
                // not touched.
                if (transition == null) {
                    uiCallback.invoke(charSequence2);
                }
                else {
                    final CharSequence text = appCompatTextView.getText();
                    // Needs the view to have a Layout already; the old text and height are
                    // captured before the text is swapped.
                    final int height = appCompatTextView.getLayout().getHeight();
                    final int paddingTop = appCompatTextView.getPaddingTop();
                    final int paddingBottom = appCompatTextView.getPaddingBottom();
                    appCompatTextView.setText(charSequence);
                    // Pins the height to the old content so the new text does not resize the view
                    // yet; for example, a layout height of 120 with padding 8 and 8 gives 136.
                    appCompatTextView.getLayoutParams().height = height + paddingTop + paddingBottom;
                    appCompatTextView.setLayoutParams(appCompatTextView.getLayoutParams());
                    // When the transition ends or is cancelled, the listener puts back the
                    // captured old text, releases the height and passes the argument text to the
                    // callback.
                    transition.addListener(new TextRestoreTask(appCompatTextView, text, uiCallback, charSequence2));
                    TransitionManager.beginDelayedTransition(viewGroup, transition);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Ref.BooleanRef mutableRef = (Ref.BooleanRef)this.callback;
                final ArrayList arrayList = (ArrayList)this.listener;
                final Ref.IntRef intHolder = (Ref.IntRef)this.view;
                final EntryNavigator navigator = (EntryNavigator)this.text;
                final Bundle bundle = (Bundle)this.container;
                final NavBackStackEntry entry = (NavBackStackEntry)o;
                // The flag is set on every call, whether or not the entry is in the list.
                mutableRef.element = true;
                final int index = arrayList.indexOf(entry);
                List entries;
                // Entries are taken from the cursor up to and including the found one, and the
                // cursor then moves past it. For example, with the cursor at 0 and the entry at
                // index 2, indices 0 to 2 are sent and the cursor becomes 3. An entry found before
                // the cursor makes subList throw, so entries must arrive in list order.
                if (index != -1) {
                    final int start = intHolder.element;
                    final int n = index + 1;
                    entries = arrayList.subList(start, n);
                    intHolder.element = n;
                }
                else {
                    // An entry not in the list sends no preceding entries and leaves the cursor
                    // where it was.
                    entries = EmptyList.INSTANCE;
                }
                navigator.navigate(entry.getDestination(), bundle, entry, entries);
                return Unit.INSTANCE;
            }
        }
    }
}
