/*
 * Bottom sheet offering to open a place in one of up to three map apps. The "maps" argument lists
 * package names and "bean" gives the place. Each recognised package makes its icon visible and
 * binds a MapAppClickListener for that place; unknown names and nulls are skipped. If the list is
 * missing or empty, or the place is absent, the sheet posts PointDetailScreenTask instead of
 * offering options.
 */
package fun.calrovel.app.ui.point;

import app.task.NavAppCallbacks;

import android.os.Bundle;
import android.view.View;

import app.dialog.ClickListeners;
import app.dialog.BaseBottomSheetFragment;

import app.geo.tasks.NavAppBindingInflater;

import app.location.DispatchTask;
import app.location.PointDetailScreenTask;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.FragNavAppBinding;

import model.ContactInfo;

import app.geo.tasks.MapAppClickListener;
import androidx.core.os.BundleCompat;

public final class NavAppFragment extends BaseBottomSheetFragment {
    public NavAppFragment() {
        super(NavAppBindingInflater.inflater);
    }

    @Override
    public final boolean isForegroundEnabled() {
        return false;
    }

    @Override
    public final void onBindingCreated(ViewBinding viewBinding, Bundle bundle) {
        FragNavAppBinding navAppBinding = (FragNavAppBinding) viewBinding;
        View imageGoogle = navAppBinding.imageGoogle;
        View imageBaidu = navAppBinding.imageBaidu;
        View imageAmap = navAppBinding.imageAmap;
        // Cancel is wired before the arguments are checked, so it works on the early-exit path
        // too.
        ClickListeners.setClickListenerWithDefaults(navAppBinding.imageCancel, null, new NavAppCallbacks(16, this), 3);
        Bundle arguments = requireArguments();
        String[] stringArray = arguments.getStringArray("maps");
        ContactInfo contactInfo = (ContactInfo) BundleCompat.getParcelable(arguments, "bean", ContactInfo.class);
        if (stringArray == null || stringArray.length == 0 || contactInfo == null) {
            // Posted to the root instead of run directly, so it executes after this method
            // returns.
            navAppBinding.root.post(new PointDetailScreenTask(18, this));
            return;
        }
        for (String str : stringArray) {
            if (str != null) {
                // The hashCode switch only narrows the choice; the equals check guards against
                // collisions. A duplicate name just rebinds the same icon.
                switch (str.hashCode()) {
                    case 40719148:
                        if (str.equals("com.google.android.apps.maps")) {
                            // 0 is View.VISIBLE.
                            imageGoogle.setVisibility(0);
                            ClickListeners.setClickListenerWithDefaults(imageGoogle, null, new MapAppClickListener(contactInfo, 2), 3);
                        }
                        break;
                    case 744792033:
                        if (str.equals("com.baidu.BaiduMap")) {
                            imageBaidu.setVisibility(0);
                            ClickListeners.setClickListenerWithDefaults(imageBaidu, null, new MapAppClickListener(contactInfo, 1), 3);
                        }
                        break;
                    case 1254578009:
                        if (str.equals("com.autonavi.minimap")) {
                            imageAmap.setVisibility(0);
                            ClickListeners.setClickListenerWithDefaults(imageAmap, null, new MapAppClickListener(contactInfo, 0), 3);
                        }
                        break;
                }
            }
        }
    }
}
