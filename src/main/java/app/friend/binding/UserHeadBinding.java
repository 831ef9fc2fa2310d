/*
 * Binds the view_user_head layout, a FrameLayout with a single count text view. inflate checks for
 * tvCount and throws a NullPointerException carrying its resource name when it is absent.
 * Otherwise inflate wraps the inflated root and that view.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;

public final class UserHeadBinding implements ViewBinding {
    public final AppCompatTextView countView;
    public final FrameLayout root;

    public UserHeadBinding(FrameLayout root, AppCompatTextView tvCount) {
        this.root = root;
        this.countView = tvCount;
    }

    public static UserHeadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is cast to FrameLayout, so the layout's outer element must be one. attachToRoot
        // is false, which leaves attaching the view to the caller.
        View view = inflater.inflate(R.layout.view_user_head, parent, false);
        AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCount);
        if (tvCount == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvCount);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new UserHeadBinding((FrameLayout) view, tvCount);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
