package app.geo.tasks;

import android.os.Bundle;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.point.PointDetailFragment;

import java.util.Collection;

public final class PointDetailClickListener implements hl.l_2 {
    public final int index;
    public final PointDetailFragment fragment;

    public PointDetailClickListener(PointDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object it) {
        // index 0 handles the close click, and any other index opens destNavApp.
        switch (this.index) {
            case 0:
                il.h_2.e((View) it, "it");
                ag.a_2.l(this.fragment).e();
                return tk.r_2.a;
            default:
                // With no entries in sentinel the click does nothing, so the picker never opens
                // empty.
                if (!((Collection) this.fragment.sentinel).isEmpty()) {
                    o5.y_2 navController = ag.a_2.l(this.fragment);
                    // Sized for the two keys below: the map list as a String array under "maps"
                    // and the point under "bean".
                    Bundle bundle = new Bundle(2);
                    bundle.putStringArray("maps", (String[]) ((Collection) this.fragment.sentinel).toArray(new String[0]));
                    bundle.putParcelable("bean", this.fragment.bean);
                    o5.b0_2 optionsBuilder = new o5.b0_2();
                    optionsBuilder.b = true;
                    navController.c(R.id.destNavApp, bundle, new o5.a0_2(optionsBuilder.b, optionsBuilder.c, optionsBuilder.d, false, optionsBuilder.e, optionsBuilder.a.a, optionsBuilder.a.b, -1, -1));
                }
                return tk.r_2.a;
        }
    }
}
