package app.geo.tasks;

import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.e1_2;

import app.common.LambdaGroup;
import app.coroutine.PointSuspendLambda;

import vl.b1_2;
import vl.j1_2;
import vl.n0_2;
import vl.s0_2;
import vl.t0_2;
import vl.y0_2;

/**
 * Holds the point-search screen state: two focus flags, the query text, the selected point, and
 * the search results built from them.
 */
public final class PointSearchViewModel extends e1_2 {
    public final j1_2 searchBusy;
    public final j1_2 showPicker;
    public final j1_2 query;
    public final j1_2 selectedPoint;
    public final t0_2 uiState;
    public final s0_2 suggestions;
    public final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFF7BEEE7);

    public PointSearchViewModel() {
        // Both flags start false, the query starts empty and no point is selected.
        searchBusy = y0_2.c(false);
        showPicker = y0_2.c(false);
        query = y0_2.c("");
        selectedPoint = y0_2.c(null);
        // Touches the dispatcher holder before its IO dispatcher is used.
        zl.e_2 defaultDispatcher = sl.k0_2.a;
        suggestions = y0_2.u(y0_2.q(new n0_2(y0_2.k(query, 200L), selectedPoint, new PointSuspendLambda(3, this, PointSearchViewModel.class, "searchPoints", "searchPoints(Ljava/lang/String;Lfun/calrovel/app/bean/GeoPoint;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 1), 0), zl.d_2.c), uj.f_2.c(this), b1_2.a(2, 5000L), uk.p_2.a);

        uiState = new t0_2(new vl.o_2(new LambdaGroup(11), new n0_2(searchBusy, showPicker, new BooleanSuspendFunction(3, null, 0), 0), null));
    }

    /**
     * Each event writes exactly one holder.
     */
    public final void handleEvent(SearchEvent event) {
        if (event instanceof CreateFocusEvent) {
            showPicker.m(null, ((CreateFocusEvent) event).focus);
        } else if (event instanceof SearchFocusEvent) {
            searchBusy.m(null, ((SearchFocusEvent) event).focus);
        } else if (event instanceof SearchChangeEvent) {
            query.l(ql.j.m0(((SearchChangeEvent) event).oldName).toString());
        } else if (event instanceof SearchNearbyEvent) {
            selectedPoint.l(((SearchNearbyEvent) event).geo);
        } else {
            // Any other SearchEvent subtype throws, so a new subtype needs its own branch here.
            throw new androidx.fragment.app.y_2();
        }
    }
}
