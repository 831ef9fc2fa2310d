package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.UiCallback;
import app.task.ConversationCallbacks;
import app.adapter.BindingViewHolder;
import app.adapter.MarkerUserViewHolder;
import app.adapter.TempPointClickListener;
import app.dialog.BaseDialogFragment;
import app.flow.CoroutineTask;
import app.dialog.ClickListeners;
import app.friend.binding.ItemPointBinding;
import app.friend.binding.UserHeadBinding;
import app.geo.tasks.PointTypeInfo;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

/**
 * viewType is fixed at construction and picks which row this instance makes. data holds the point
 * list for type 2, and the job started on attach for types 0, 1 and 3.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter {
    public final int viewType;
    public Object data;
    public Object owner;

    /**
     * owner must be the fragment class that viewType casts to: 0 ConversationFragment, 1
     * ProfileFragment, 3 FriendFragment. A mismatch throws ClassCastException when a holder is
     * created or attached. data stays null here until a holder is attached.
     */
    public MultiTypeAdapter2(androidx.fragment.app.Fragment bindingDialogShell, int intValue) {
        super();
        viewType = intValue;
        owner = bindingDialogShell;
    }

    @Override
    public final int getItemCount() {
        // Only type 2 counts list entries; every other type shows exactly one row. Type 2 needs
        // data to be an ArrayList, which only the no-argument constructor sets.
        switch (viewType) {
            case 2:
                return ((ArrayList) data).size();
            default:
                return 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue) {
        // Only point rows have per-position content. The other types are filled by the job started
        // when their holder is attached.
        if (viewType == 2) {
            bindPoint((BindingViewHolder) viewHolder, intValue);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue, List list2) {
        switch (viewType) {
            case 2: {
                BindingViewHolder viewHolder2 = (BindingViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(list2, "payloads");
                // An empty payload list means a full rebind. Any non-empty payload takes the
                // partial path, whatever the payloads contain.
                if (list2.isEmpty()) {
                    bindPoint(viewHolder2, intValue);
                } else {
                    // Partial update: only name, distance and click target change
                    ItemPointBinding binding = (ItemPointBinding) viewHolder2.binding;
                    // The partial path leaves the type icon and the description as they were. It
                    // passes 1 to the click listener where the full bind passes 0.
                    Object item = ((ArrayList) data).get(intValue);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    TempPointBean point = (TempPointBean) item;
                    binding.tvName.setText(point.spannable);
                    AppCompatTextView appCompatTextView = binding.tvDistance;
                    StringBuilder stringBuilder = new StringBuilder();
                    // The distance is printed as a bare number with an "m" suffix, e.g. 120
                    // becomes "120m".
                    stringBuilder.append(point.distance);
                    stringBuilder.append("m");
                    appCompatTextView.setText(stringBuilder.toString());
                    ConstraintLayout root = binding.rootView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    ClickListeners.setClickListenerWithDefaults(root, "point", new TempPointClickListener(this, point, 1), 2);
                }
                return;
            }
            default:
                super.onBindViewHolder(viewHolder, intValue, list2);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int intValue) {
        switch (viewType) {
            case 0: {
                View conversationHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_head, parent, false);
                Intrinsics.checkNotNull(conversationHead);
                ConversationFragment conversationFragment = (ConversationFragment) owner;
                ClickListeners.setClickListenerWithDefaults(conversationHead, "conversation", new ConversationCallbacks(4, conversationFragment), 2);
                return new MarkerUserViewHolder(conversationHead);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false);
                // missingId always holds the id being looked up, so the exception names the first
                // view the layout lacks.
                int missingId = R.id.ivType;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivType);
                if (appCompatImageView != null) {
                    missingId = R.id.tvDesc;
                    final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDesc);
                    if (appCompatTextView != null) {
                        missingId = R.id.tvDistance;
                        final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDistance);
                        if (appCompatTextView2 != null) {
                            missingId = R.id.tvName;
                            final AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvName);
                            if (appCompatTextView3 != null) {
                                final ItemPointBinding itemPointBinding = new ItemPointBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                return new BindingViewHolder(itemPointBinding);
                            }
                        }
                    }
                }
                // This is reached only when one of the four lookups returned null.
                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Missing required view with ID: ");
                stringBuilder.append(view.getResources().getResourceName(missingId));
                throw new NullPointerException(stringBuilder.toString());
            }
            default:
                // Type 1, type 3 and any other value not handled above get the user head row.
                return new BindingViewHolder(UserHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0: {
                MarkerUserViewHolder holder = (MarkerUserViewHolder) viewHolder;
                ConversationFragment fragment = (ConversationFragment) owner;
                // Each attach stores its job in data and replaces the one held before. With one
                // row per type, only one holder is normally attached.
                data = CoroutineLauncher.launch(fragment, null, new CoroutineTask(holder, fragment, null, 12), 3);
                return;
            }
            case 1: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                ProfileFragment fragment = (ProfileFragment) owner;
                data = CoroutineLauncher.launch(fragment, null, new CoroutineTask(fragment, holder, null, 23), 3);
                return;
            }
            case 3: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                FriendFragment fragment = (FriendFragment) owner;
                data = CoroutineLauncher.launch(fragment, null, new app.friend.FriendHeadCollector(fragment, holder, null, 8), 3);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0:
            case 1:
            case 3: {
                // Cancel the job started when the holder was attached
                final Job job = (Job) data;
                // A detach without a matching attach finds null here. Clearing data lets the next
                // attach start fresh. Type 2 is excluded because its data is the point list.
                if (job != null) {
                    job.cancel(null);
                }
                data = null;
                return;
            }
            default:
                return;
        }
    }

    /**
     * This does a full bind of one point row at position i; i must be within the list size.
     */
    public void bindPoint(BindingViewHolder bindingViewHolder, int i) {
        final ItemPointBinding binding = (ItemPointBinding) bindingViewHolder.binding;
        final Object item = ((ArrayList) data).get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        final TempPointBean point = (TempPointBean) item;
        final String address = point.address;
        final EnumEntries entries = PointTypeInfo.ALL;
        final Iterator iterator = entries.iterator();
        Object match;
        // Searches PointTypeInfo.ALL for the first entry whose type equals locType. When nothing
        // matches, match ends as null and the unknown icon is used.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (((PointTypeInfo) match).type != point.locType);
        final PointTypeInfo pointType = (PointTypeInfo) match;
        final int drawable = pointType != null ? pointType.iconRes : R.drawable.ic_point_type_unknown_24;
        final AppCompatImageView ivType = binding.ivType;
        final AppCompatTextView tvDesc = binding.tvDesc;
        ivType.setImageResource(drawable);
        binding.tvName.setText(point.spannable);
        int visibility;
        // Visibility is set on every bind because holders are reused. An empty address hides the
        // description (8, GONE). Any other address shows it (0, VISIBLE). A hidden view keeps its
        // old text but shows nothing.
        if (address.length() == 0) {
            visibility = 8;
        } else {
            tvDesc.setText(address);
            visibility = 0;
        }
        tvDesc.setVisibility(visibility);
        final AppCompatTextView tvDistance = binding.tvDistance;
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(point.distance);
        stringBuilder.append("m");
        tvDistance.setText(stringBuilder.toString());
        final ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ClickListeners.setClickListenerWithDefaults(root, "point", new TempPointClickListener(this, point, 0), 2);
    }

    /**
     * This constructor is for point rows only. It starts with an empty list, and owner stays null,
     * which type 2 never reads.
     */
    public MultiTypeAdapter2() {
        super();
        viewType = 2;
        data = new ArrayList<>();
    }
}
