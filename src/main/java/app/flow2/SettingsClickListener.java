package app.flow2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A dialog button that leads to system settings, chosen by kind. Kind 0 (the map screen's location
 * permission dialog, "去设置"): the app's details page in system settings, asked for the two
 * location permissions the way LocationPermissionFragment and PublishFragment open it.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                list.add("android.permission.ACCESS_COARSE_LOCATION");
                list.add("android.permission.ACCESS_FINE_LOCATION");
                bundle.putStringArrayList("permissionList", list);
                intent.putExtras(bundle);
                intent.putExtra("isGetPermission", true);
                context.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("SettingsClickListener has no kind " + this.kind);
        }
    }
}
