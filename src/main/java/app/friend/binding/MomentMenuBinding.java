/*
 * Binds the view_moment_menu option list inside a LinearLayout. inflate checks five option views
 * by id in turn and throws, naming the first one absent. The constructor receives four of them and
 * stores each under three names (generic, item-style and id-style), so allOption, editItem and
 * tvAll all refer to one text view. The fifth view, tvMySelf, is resolved inside the constructor
 * by searching root.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;

/**
 * Binding for view_moment_menu with four options. The tvMySelf view is required at inflate time
 * and the constructor looks it up again.
 */
public final class MomentMenuBinding implements ViewBinding {
    public final AppCompatTextView allOption;
    public final AppCompatTextView deleteOption;
    public final AppCompatTextView friendsOption;
    public final AppCompatTextView reportOption;
    public final LinearLayout root;
    // The names other readers use for the same views (DetailClickHandler, the layout ids).
    public final AppCompatTextView editItem;
    public final AppCompatTextView deleteItem;
    public final AppCompatTextView visibilityItem;
    public final AppCompatTextView reportItem;
    public final AppCompatTextView tvAll;
    public final AppCompatTextView tvDelete;
    public final AppCompatTextView tvFriends;
    public final AppCompatTextView tvReport;
    /** "only me" (the detail's menu sets it up by this name) */
    public final AppCompatTextView tvMySelf;

    /**
     * Because tvMySelf comes from root.findViewById, building this binding directly with a root
     * that lacks that id leaves tvMySelf null instead of throwing.
     */
    public MomentMenuBinding(LinearLayout root, AppCompatTextView allOption, AppCompatTextView deleteOption, AppCompatTextView friendsOption, AppCompatTextView reportOption) {
        this.root = root;
        this.allOption = allOption;
        this.deleteOption = deleteOption;
        this.friendsOption = friendsOption;
        this.reportOption = reportOption;
        // Item-style aliases: the all option is exposed as editItem and the friends option as
        // visibilityItem, so code using these names acts on those same views.
        this.editItem = allOption;
        this.deleteItem = deleteOption;
        this.visibilityItem = friendsOption;
        this.reportItem = reportOption;
        this.tvAll = allOption;
        this.tvDelete = deleteOption;
        this.tvFriends = friendsOption;
        this.tvReport = reportOption;
        this.tvMySelf = root.findViewById(R.id.tvMySelf);
    }

    /**
     * The lookup order is tvAll, tvDelete, tvFriends, tvMySelf, tvReport. If both tvDelete and
     * tvReport are missing, the exception names tvDelete, the first one reached.
     */
    public static MomentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_moment_menu, parent, false);
        int id = R.id.tvAll;
        AppCompatTextView allOption = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAll);
        if (allOption != null) {
            id = R.id.tvDelete;
            AppCompatTextView deleteOption = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDelete);
            if (deleteOption != null) {
                id = R.id.tvFriends;
                AppCompatTextView friendsOption = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvFriends);
                if (friendsOption != null) {
                    id = R.id.tvMySelf;
                    // tvMySelf must exist or inflate throws; the constructor looks it up again
                    // by id.
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMySelf);
                    if (subtitleText != null) {
                        id = R.id.tvReport;
                        AppCompatTextView reportOption = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvReport);
                        if (reportOption != null) {
                            return new MomentMenuBinding((LinearLayout) view, allOption, deleteOption, friendsOption, reportOption);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the int id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
