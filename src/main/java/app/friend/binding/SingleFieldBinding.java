package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_feedback (FeedbackBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class SingleFieldBinding implements ViewBinding {
    public final androidx.core.widget.NestedScrollView root;
    public final androidx.appcompat.widget.AppCompatTextView btnSubmit;
    public final com.google.android.material.textfield.TextInputEditText etContact;
    public final com.google.android.material.textfield.TextInputEditText etContent;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.textfield.TextInputEditText contentInput;
    public final com.google.android.material.textfield.TextInputEditText contactInput;
    /**
     * The readers' names follow what the views do, not what they look like: FeedbackFragment gives
     * "backButton" the send action (ViewActionHandler kind 27, the one TextChangeWatcher kind 7
     * enables as btnCommit) and "submitButton" the closing one (UiCallback kind 27, dismiss).
     */
    public final androidx.appcompat.widget.AppCompatTextView backButton;
    public final androidx.appcompat.widget.AppCompatImageView submitButton;
    public final androidx.appcompat.widget.AppCompatTextView btnCommit;

    public SingleFieldBinding(androidx.core.widget.NestedScrollView root, androidx.appcompat.widget.AppCompatTextView btnSubmit, com.google.android.material.textfield.TextInputEditText etContact, com.google.android.material.textfield.TextInputEditText etContent, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.recyclerview.widget.RecyclerView rvList, com.google.android.material.tabs.TabLayout tabs) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etContact = etContact;
        this.etContent = etContent;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tabs = tabs;
        this.recyclerView = rvList;
        this.contentInput = etContent;
        this.contactInput = etContact;
        this.backButton = btnSubmit;
        this.submitButton = ivClose;
        this.btnCommit = btnSubmit;
    }

    @Override
    public final androidx.core.widget.NestedScrollView getRoot() {
        return this.root;
    }
}
