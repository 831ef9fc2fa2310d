/*
 * Holds the views of the map-app picker layout in final fields that only the constructor sets.
 * Each of the four text buttons is stored under two names that refer to one object, so a listener
 * or text set through either name lands on the same view. getRoot gives back the LinearLayout that
 * contains them.
 */
package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import fun.calrovel.app.ui.widget.GradientTextView;

/**
 * View binding for frag_nav_app (pick a map app to navigate with), built by
 * app.geo.tasks.NavAppBindingInflater. Readers' names: btnAmap = imageAmap, btnBaiduMap =
 * imageBaidu, btnGoogleMap = imageGoogle, btnCancel = imageCancel.
 */
public final class FragNavAppBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView btnAmap;
    public final AppCompatTextView imageAmap;
    public final AppCompatTextView btnBaiduMap;
    public final AppCompatTextView imageBaidu;
    public final GradientTextView btnCancel;
    public final GradientTextView imageCancel;
    public final AppCompatTextView btnGoogleMap;
    public final AppCompatTextView imageGoogle;

    /**
     * The arguments come in this order: root, Amap, Baidu, cancel, Google. The Google button comes
     * after cancel, so a caller passing the buttons in another order would swap which view each
     * field names.
     */
    public FragNavAppBinding(LinearLayout root, AppCompatTextView btnAmap, AppCompatTextView btnBaiduMap, GradientTextView btnCancel, AppCompatTextView btnGoogleMap) {
        this.root = root;
        this.btnAmap = btnAmap;
        this.imageAmap = btnAmap;
        this.btnBaiduMap = btnBaiduMap;
        this.imageBaidu = btnBaiduMap;
        this.btnCancel = btnCancel;
        this.imageCancel = btnCancel;
        this.btnGoogleMap = btnGoogleMap;
        this.imageGoogle = btnGoogleMap;
    }

    /**
     * Returns the LinearLayout typed only as View, so callers that need LinearLayout methods read
     * root directly.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
