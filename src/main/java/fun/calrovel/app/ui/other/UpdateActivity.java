/*
 * Shows an update prompt built from an UpdateBean passed as the "bean" parcelable extra. Without a
 * bean, or when the bean says no upgrade is available, the activity finishes at once. Otherwise it
 * checks that each required view exists and builds a FrameBinding. It then starts UpdateActions on
 * the default dispatcher, fills a scrollable text with the version details, and wires the update
 * and app-store buttons to two UpdateClickListener variants. A forced update registers an enabled
 * back-press callback. Any other update reveals and wires the cancel button.
 */
package fun.calrovel.app.ui.other;

import app.task.UpdateCancelCallback;
import app.task.SuspendActionLambda;
import app.task.UpdateActions;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.viewbinding.ViewBindings;

import app.report.UpdateClickListener;
import app.report.BackPressCallback;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UpdateBean;

import app.friend.binding.FrameBinding;

import kotlinx.coroutines.Dispatchers;

import app.work.CoroutineLauncher;

import app.dialog.ClickListeners;

public final class UpdateActivity extends ComponentActivity {
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        UpdateBean bean;
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing intent or missing extras both leave the bean null, which leads to finish().
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            bean = (UpdateBean) bundle.getParcelable("bean");
        } else {
            bean = null;
        }

        // The prompt is shown only when a bean exists and reports that an upgrade is available.
        if (bean != null && bean.getUpgradeable()) {

            setFinishOnTouchOutside(false);
            View viewInflate = getLayoutInflater().inflate(R.layout.act_update, null, false);
            int idx = R.id.btnAppStore;
            AppCompatTextView btnAppStore = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
            if (btnAppStore != null) {
                idx = R.id.btnCancel;
                AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
                if (btnCancel != null) {
                    idx = R.id.btnUpdate;
                    AppCompatTextView btnUpdate = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
                    if (btnUpdate != null) {
                        idx = R.id.tvContent;
                        AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
                        if (tvContent != null) {
                            idx = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
                            if (tvTitle != null) {
                                FrameLayout root = (FrameLayout) viewInflate;
                                FrameBinding binding = new FrameBinding(
                                        root,
                                        btnAppStore,
                                        btnCancel,
                                        btnUpdate,
                                        tvContent
                                );
                                setContentView(root);
                                // UpdateActions receives the binding and runs off the main thread
                                // on the default dispatcher.
                                CoroutineLauncher.launch(this, Dispatchers.getDefault(), new UpdateActions(this, binding, null, 10), 2);

                                // The version_detail format gets, in order, a fixed
                                // current-version string, the latest version and the description.
                                String content = this.getString(R.string.version_detail, "2.0.11", bean.getLatestVersion(), bean.getDescription());
                                tvContent.setText(content);
                                // ScrollingMovementMethod lets a long description scroll inside
                                // the TextView.
                                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                                ClickListeners.setClickListenerWithDefaults(btnUpdate, "update", new UpdateClickListener(this, bean, 0), 2);
                                ClickListeners.setClickListenerWithDefaults(btnAppStore, "update", new UpdateClickListener(this, bean, 1), 2);

                                if (bean.getForce()) {
                                    OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
                                    // The callback is created enabled, so it receives back presses
                                    // ahead of the activity's default back handling.
                                    BackPressCallback callback = new BackPressCallback(true);
                                    onBackPressedDispatcher.getClass();
                                    onBackPressedDispatcher.addCallback(callback);
                                    return;
                                }
                                // Cancel is made visible and wired only for updates that are not
                                // forced.
                                btnCancel.setVisibility(View.VISIBLE);
                                ClickListeners.setClickListenerWithDefaults(btnCancel, "update", new UpdateCancelCallback(10, this), 2);
                                return;
                            }
                        }
                    }
                }
            }
            // idx holds the id of the last lookup that failed, so the message names the missing
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(idx)));
        }
        // Reached when there is no bean or no upgrade is available.
        finish();
    }
}
