package viewtree;

import android.view.View;
import android.view.ViewGroup;
import sequences.SequenceIterator;

/**
 * Stand-in for androidx.core's View.allViews sequence block (ViewKt's getAllViews lambda, merged
 * into the app under this name): yields the view itself, then every descendant depth-first.
 */
public class AllViewsBlock implements SequenceIterator.Step {
    public final View view;
    public Object scope;

    public AllViewsBlock(View view, SequenceIterator iterator) {
        this.view = view;
        this.scope = iterator;
    }

    @Override
    public void run(SequenceIterator iterator) {
        walk(view, iterator);
    }

    private static void walk(View v, SequenceIterator iterator) {
        iterator.yield(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), iterator);
            }
        }
    }
}
