package app.friend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the map's stay point sheet (MainFragment.stayPointBinding): the place's title,
 * its address line, the last stay and the days stayed, and the detail and route buttons.
 */
public final class StayPointSheetBinding implements ViewBinding {
    public final View root;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvLastStay;
    public final TextView tvStayDays;
    public final View btnDetail;
    public final View btnRoute;

    public StayPointSheetBinding(View root, TextView tvTitle, TextView tvSubtitle, TextView tvLastStay, TextView tvStayDays, View btnDetail, View btnRoute) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvLastStay = tvLastStay;
        this.tvStayDays = tvStayDays;
        this.btnDetail = btnDetail;
        this.btnRoute = btnRoute;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
