package app.task;

import android.view.View;

import app.friend.binding.FragStayPointsBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.point.StayPointsFragment;

/**
 * The stay-points sheet's kind 1 of ClickListener, moved to a class of its own: a tapped tab
 * selects its point. Constructor as ClickListener's (first, kind, second).
 */
public final class StayPointTabClick implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public StayPointTabClick(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {

            case 1:

                StayPointsFragment this$0_2 = (StayPointsFragment) this.first;

                FragStayPointsBinding this_with2 = (FragStayPointsBinding) this.second;

                MutableStateFlow stateFlow2 = this$0_2.selectedIndex;

                // indexOfChild gives -1 when the clicked view is not a direct child of the
                // container, and that -1 is stored as the selection.
                Integer valueOf = this_with2.pointsContainer.indexOfChild(view);

                stateFlow2.setValue(valueOf);

                this$0_2.updateSelectedPoint();

                return;

            default:

                return;
        }
    }
}
