package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MarkerUserViewHolder;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.FogyModeFragment;
import kotlin.jvm.internal.Intrinsics;

import util.Density;

/**
 * The fogy-mode screen's pager adapter (kind 3 of the merged MultiTypeAdapter), moved to a class of
 * its own: two pages, precise (0) and frozen (1), each a tip text above the tab's friend list.
 */
public final class FogyModePagesAdapter extends RecyclerView.Adapter {
    public final Object owner;

    public FogyModePagesAdapter(FogyModeFragment host) {
        this.owner = host;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarkerUserViewHolder holder5 = (MarkerUserViewHolder) holder;
        FogyModeFragment this$03 = (FogyModeFragment) this.owner;
        View itemView = holder5.itemView;
        View textView = itemView.findViewById(R.id.tvTips);
        Intrinsics.checkNotNull(textView);
        TextView textView2 = (TextView) textView;
        View recyclerView = itemView.findViewById(R.id.rvList);
        Intrinsics.checkNotNull(recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) recyclerView;

        // Position 0 is the precision tab and every other position is the frozen tab. This
        // matches the count of 2 in c().
        int res = (position == 0) ? R.string.tip_fogy_precision : R.string.tip_fogy_frozen;
        textView2.setText(res);
        RecyclerView.Adapter adapter = (position == 0) ? this$03.firstTabAdapter : this$03.secondTabAdapter;
        recyclerView2.setAdapter(adapter);
        return;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context4 = viewGroup.getContext();
        // TOP: 纵向方向
        LinearLayout container = new LinearLayout(context4);
        container.setOrientation(1);

        AppCompatTextView textView = new AppCompatTextView(context4, null);
        textView.setId(R.id.tvTips);

        textView.setTextAppearance(R.style.AppText_Body);
        textView.setTextColor(context4.getColor(R.color.text_reverse_third));
        int paddingDp = Density.toPx(8);
        textView.setPadding(0, paddingDp, 0, paddingDp);

        // 嵌套RecView, 不会滚动于外部空间, Vertical
        RecyclerView vertRecView = new RecyclerView(context4, null);
        vertRecView.setLayoutManager(new LinearLayoutManager(context4));
        vertRecView.setId(R.id.rvList);

        // 关闭嵌套滚动
        viewGroup.setNestedScrollingEnabled(false);
        vertRecView.setNestedScrollingEnabled(false);

        container.addView(textView);
        // The inner list fills the rest of the vertical container, below the tip text.
        container.addView(vertRecView, -1, -1);

        container.setLayoutParams( new ViewGroup.LayoutParams(-1, -1));
        return new MarkerUserViewHolder(container);
    }
}
