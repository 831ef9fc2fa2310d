/*
 * Handles a dialog button click in one of two ways chosen by kind, with target cast to what that
 * kind needs. Kind 0 treats target as a Context, dismisses the dialog and opens the system
 * app-details settings screen for this app, passing the coarse and fine location permissions as
 * extras. Any other kind treats target as a String and launches a FeedbackReportSuspend coroutine
 * in GlobalScope that is handed the dialog.
 */
package app.flow2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import feedback.FeedbackReportSuspend;
import app.work.CoroutineLauncher;

import java.util.ArrayList;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0: {
                // Open the app's system settings page, listing the location permissions to grant
                Context context = (Context) this.target;
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI naming this app makes the settings screen open on this app's own
                // details page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                Bundle bundle = new Bundle();
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                bundle.putStringArrayList("permissionList", permissions);
                intent.putExtras(bundle);
                intent.putExtra("isGetPermission", true);
                context.startActivity(intent);
                return;
            }
            default: {
                String uuid = (String) this.target;
                CoroutineContext baseContext = CoroutineLauncher.defaultContext;
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Adding the main dispatcher replaces any dispatcher already in the launcher's
                // context, so the report coroutine starts on the main thread. Being in
                // GlobalScope, it is not cancelled along with the dialog or its owner.
                CoroutineContext mainContext = baseContext.plus(MainDispatcherLoader.dispatcher);
                FeedbackReportSuspend task = new FeedbackReportSuspend(uuid, dialog, null, 14);
                BuildersKt.launch(GlobalScope.INSTANCE, mainContext, CoroutineStart.DEFAULT, task);
                return;
            }
        }
    }
}
