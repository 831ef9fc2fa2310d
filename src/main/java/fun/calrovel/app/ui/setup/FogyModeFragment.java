package fun.calrovel.app.ui.setup;

import adapter.FogyModeItemClick;
import adapter.FogyModePagesAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.flow2.ObjectFactory;

import app.friend.binding.FogyModeBinding;

import app.dialog.BindingBottomSheetFragment;

import fun.calrovel.app.R;

import java.util.ArrayList;

import app.adapter.MomentFriendAdapter;

import moment.MomentConfig;

import app.feedback.FogyModeBindingInflater;
import app.feedback.FogyModeCollector;
import app.feedback.PageChangeHandler;

import app.shell.CallbackAdapter;
import app.shell.FogyModeTabStrategy;

import kotlinx.coroutines.flow.Flow;

import util.Density;

import app.work.CoroutineLauncher;

/**
 * Sheet with two tabs, each backed by its own adapter and data stream. currentTab starts at the
 * first tab.
 */
public final class FogyModeFragment extends BindingBottomSheetFragment {
    public final Flow firstViewModel;
    public final Flow secondViewModel;
    /**
     * Both adapters' clicks run FogyModeItemClick's indices 9 and 10, which move the tapped friend;
     * the name and descriptor only describe that bound click, (int, UserLiteBean).
     */
    public final MomentFriendAdapter firstTabAdapter = new MomentFriendAdapter(0, new FogyModeItemClick(2, this, FogyModeFragment.class, "onItemClick", "onItemClick(ILfun/calrovel/app/bean/UserLiteBean;)V", 0, 0, 9));
    public final MomentFriendAdapter secondTabAdapter = new MomentFriendAdapter(1, new FogyModeItemClick(2, this, FogyModeFragment.class, "onItemClick", "onItemClick(ILfun/calrovel/app/bean/UserLiteBean;)V", 0, 0, 10));
    public int currentPage = 0;
    /** The illustrations of the two pages, set when a page is bound (null until then). */
    public org.libpag.PAGImageView firstPageAnimation;
    public org.libpag.PAGImageView secondPageAnimation;

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        FogyModeBinding binding = (FogyModeBinding) viewBinding;
        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        ConstraintLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        // Put the mode icon after the label of each of the two tabs.
        int tabCount = 0;
        // Tab 0 gets the precision icon and tab 1 the frozen icon; any further tabs are left as
        // they are.
        while (tabCount < 2) {
            TextView textView = null;
            TabLayout.Tab tab = tabLayout.getTabAt(tabCount);
            // A missing tab or tab view is skipped rather than failing, so a layout with fewer
            // tabs still works.
            if (tab != null) {
                ViewGroup tabView = tab.view;
                if (tabView != null) {
                    int childIndex = 0;
                    View child;
                    // Looks for the first TextView child. If there is none, textView stays null
                    // and the tab keeps its plain label.
                    while (true) {
                        if (childIndex >= tabView.getChildCount()) {
                            child = null;
                            break;
                        }
                        int nextIndex = childIndex + 1;
                        child = tabView.getChildAt(childIndex);
                        if (child == null) {
                            // getChildAt returns null only for an index out of range, which the
                            // loop bound already excludes.
                            throw new IndexOutOfBoundsException();
                        }
                        if (child instanceof TextView) {
                            break;
                        }
                        childIndex = nextIndex;
                    }
                    if (child instanceof TextView) {
                        textView = (TextView) child;
                    }
                    if (textView != null) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                tabCount == 0 ? R.drawable.ic_fogy_precision : R.drawable.ic_fogy_frozen, 0);
                        // Tinting the icon with the label's color list makes it follow the
                        // selected and unselected text colors.
                        textView.setCompoundDrawableTintList(textView.getTextColors());
                    }
                }
            }
            tabCount++;
        }
        // The pager adapter must be set before the mediator is attached; otherwise the check below
        // throws.
        viewPager.setAdapter(new FogyModePagesAdapter(this));
        TabLayoutMediator diskCacheStorage = new TabLayoutMediator(tabLayout, viewPager, new FogyModeTabStrategy(19, this));
        // The mediator keeps the pager adapter so it can observe changes and rebuild the tabs.
        // Page changes in the pager move the tab indicator, and tab selection drives the pager.
        diskCacheStorage.attach();
        PageChangeHandler handler = new PageChangeHandler(this, binding);
        // Registered after the mediator's page listener, on the same dispatcher list.
        viewPager.registerOnPageChangeCallback(handler);
        // One collector per tab stream, told apart by the last index, 0 or 1.
        CoroutineLauncher.launch(this, null, new FogyModeCollector(this, null, 0), 3);
        CoroutineLauncher.launch(this, null, new FogyModeCollector(this, null, 1), 3);
    }

    public FogyModeFragment() {
        super(FogyModeBindingInflater.INSTANCE);
        PagingConfig config = MomentConfig.DEFAULT;
        ObjectFactory factory = new ObjectFactory(10);
        // Each tab gets its own state holder; only the flows are kept.
        this.firstViewModel = new Pager(config, null, factory).getFlow();
        ObjectFactory factory2 = new ObjectFactory(11);
        this.secondViewModel = new Pager(config, null, factory2).getFlow();
        // updateLocation() tells the tapped tab's adapter that its data changed once the server
        // took the friend's new mode: both tabs then load their pages again, so the friend leaves
        // one tab and shows in the other.
        RecyclerView.AdapterDataObserver reloadTabs = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                firstTabAdapter.refresh();
                secondTabAdapter.refresh();
            }
        };
        firstTabAdapter.registerAdapterDataObserver(reloadTabs);
        secondTabAdapter.registerAdapterDataObserver(reloadTabs);
    }
}
