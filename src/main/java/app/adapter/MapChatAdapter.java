package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ChatStatusEventHandler;

import app.dialog.ClickListeners;

import app.flow2.ChatStatusViewModel;
import app.flow2.LocationClickListener;
import app.flow2.ObjectFactory;
import app.flow2.PageChangeDispatcher;

import app.friend.binding.TabViewHolder;

import app.util5.MapApiRequest;

import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ChatStatusBean;
import fun.calrovel.app.bean.UserStatusBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlinx.coroutines.Job;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;


/**
 * Rows are UserStatusBean items kept in items. level decides which emoji page icons show a lock.
 * collectJob holds the job launched in k until o clears it.
 */
public final class MapChatAdapter extends RecyclerView.Adapter {
    public final LocationClickListener callback;
    public Job collectJob;
    public final MessageTouchListener eventDispatcher;
    public final ArrayList items;
    public int level;
    public final Lazy differ$delegate = LazyKt.lazy(new ObjectFactory(12));
    /** differ$delegate under the name EmojiGroupDelegate reads (the locked panels' gray paint). */
    public final Lazy differ = this.differ$delegate;
    public final ChatStatusViewModel viewModel;

    public MapChatAdapter(ChatStatusViewModel chatStatusViewModel, UserStatusBean userStatus, LocationClickListener callback) {
        Intrinsics.checkNotNullParameter(chatStatusViewModel, "vm");
        this.viewModel = chatStatusViewModel;
        this.callback = callback;
        ArrayList<UserStatusBean> arrayList = new ArrayList<>();
        this.items = arrayList;
        this.eventDispatcher = new MessageTouchListener(new ChatStatusEventHandler(1, chatStatusViewModel, ChatStatusViewModel.class, "dispatch", "dispatch(Lfun/calrovel/app/adapter/MapChatAdapter$Event;)V", 0, 0, 12));
        setHasStableIds(true);
        // The list starts with the given userStatus, so it is never empty right after
        // construction.
        arrayList.add(userStatus);
    }

    /**
     * This is a linear scan that returns the index of the first item with this userId, or -1 when
     * no item has it.
     */
    public final int findPositionById(long userId) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        int index = 0;
        int position = 0;
        while (index < size) {
            Object obj = arrayList.get(index);
            index++;
            if (((UserStatusBean) obj).getId() == userId) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        // When no item is found for the position, the row is left as it is.
        UserStatusBean userStatus = (UserStatusBean) CollectionsKt.getOrNull(this.items, position);
        if (userStatus == null) {
            return;
        }
        TabViewHolder tabViewHolder = (TabViewHolder) bindingViewHolder.binding;
        AppCompatImageView appCompatImageView = tabViewHolder.ivPage2;
        AppCompatImageView appCompatImageView2 = tabViewHolder.ivPage3;
        tabViewHolder.tvMessage.setText(tabViewHolder.rootView.getContext().getString(R.string.send_message_to_somebody, userStatus.getName()));
        // 8 is View.GONE, so a full bind always hides the unread count; only a ChatStatusBean
        // payload in m can show it.
        tabViewHolder.tvUnreadCount.setVisibility(8);
        ClickListeners.setClickListenerWithDefaults(tabViewHolder.tvMessage, null, new MapListClicks(this, 1, userStatus), 3);
        tabViewHolder.pager.setCurrentItem(0, false);
        // The icon rule for pages 2 and 3: a level below 3 locks both, 3 to 5 opens page 2 only
        // (level 4 gives dot, lock), and 6 or more opens both. m repeats this rule, so keep the
        // two in step.
        if (this.level < 3) {
            appCompatImageView.setImageResource(R.drawable.ic_emoji_lock_16);
            appCompatImageView2.setImageResource(R.drawable.ic_emoji_lock_16);
        } else {
            if (this.level < 6) {
                appCompatImageView.setImageResource(R.drawable.ic_emoji_dot_16);
                appCompatImageView2.setImageResource(R.drawable.ic_emoji_lock_16);
                return;
            }
            appCompatImageView.setImageResource(R.drawable.ic_emoji_dot_16);
            appCompatImageView2.setImageResource(R.drawable.ic_emoji_dot_16);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        UserStatusBean userStatus = (UserStatusBean) CollectionsKt.getOrNull(this.items, position);
        // The item id is the userId, or -1 when the position has no item.
        return userStatus != null ? userStatus.getId() : -1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LifecycleOwner viewLifecycleOwner = androidx.fragment.app.FragmentManager.findFragment(recyclerView).getViewLifecycleOwner();
        StatusCollector statusCollector = new StatusCollector(this, null, 1);
        // Collection runs against the RecyclerView's lifecycle owner at RESUMED. The job is kept
        // so o can end it.
        this.collectJob = CoroutineLauncher.launchRepeated(viewLifecycleOwner, Lifecycle.State.RESUMED, EmptyCoroutineContext.INSTANCE, statusCollector);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Empty payloads mean a full bind.
        if (payloads.isEmpty()) {
            bindItem(bindingViewHolder, position);
            return;
        }
        // The most recent chat status payload is the one applied
        ListIterator iterator = payloads.listIterator(payloads.size());
        Object lastStatus;
        while (true) {
            if (!iterator.hasPrevious()) {
                lastStatus = null;
                break;
            }
            Object previous = iterator.previous();
            if (previous instanceof ChatStatusBean) {
                lastStatus = previous;
                break;
            }
        }
        ChatStatusBean statusBean = lastStatus instanceof ChatStatusBean ? (ChatStatusBean) lastStatus : null;
        // A String payload asks for the page icons to be refreshed
        boolean hasStringPayload = false;
        if (!payloads.isEmpty()) {
            Iterator it2 = payloads.iterator();
            while (true) {
                if (it2.hasNext()) {
                    if (it2.next() instanceof String) {
                        hasStringPayload = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Payloads of any other kind alone change nothing.
        if (statusBean == null && !hasStringPayload) {
            return;
        }
        UserStatusBean userStatus = (UserStatusBean) CollectionsKt.getOrNull(this.items, position);
        if (userStatus == null) {
            return;
        }
        TabViewHolder tabViewHolder = (TabViewHolder) bindingViewHolder.binding;
        if (statusBean != null) {
            int unreadCount = statusBean.getUnreadCount();
            // A positive unread count clears the message text and shows the count (0 is
            // View.VISIBLE). Zero or less restores the text and hides the count.
            if (unreadCount > 0) {
                tabViewHolder.tvMessage.setText(null);
                AppCompatTextView appCompatTextView = tabViewHolder.tvUnreadCount;
                appCompatTextView.setVisibility(0);
                appCompatTextView.setText(tabViewHolder.rootView.getContext().getString(R.string.unread_message_count, Integer.valueOf(unreadCount)));
            } else {
                tabViewHolder.tvMessage.setText(tabViewHolder.rootView.getContext().getString(R.string.send_message_to_somebody, userStatus.getName()));
                tabViewHolder.tvUnreadCount.setVisibility(8);
            }
            RecyclerView.Adapter adapter = tabViewHolder.pager.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(0, statusBean.isSentWhatsUp());
            }
        }
        if (hasStringPayload) {
            int level = this.level;
            if (level < 3) {
                tabViewHolder.ivPage2.setImageResource(R.drawable.ic_emoji_lock_16);
                tabViewHolder.ivPage3.setImageResource(R.drawable.ic_emoji_lock_16);
            } else if (level < 6) {
                tabViewHolder.ivPage2.setImageResource(R.drawable.ic_emoji_dot_16);
                tabViewHolder.ivPage3.setImageResource(R.drawable.ic_emoji_lock_16);
            } else {
                tabViewHolder.ivPage2.setImageResource(R.drawable.ic_emoji_dot_16);
                tabViewHolder.ivPage3.setImageResource(R.drawable.ic_emoji_dot_16);
            }
            RecyclerView.Adapter adapter2 = tabViewHolder.pager.getAdapter();
            if (adapter2 != null) {
                // This covers pages from position 1, c() - 1 of them. With 3 pages that is start
                // 1, count 2, which leaves page 0 to the call made for the status above.
                adapter2.notifyItemRangeChanged(1, adapter2.getItemCount() - 1, 0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_map_chat, viewGroup, false);
        // missingId follows each lookup, so the exception names the first view the layout lacks.
        int missingId = R.id.base;
        View baseView = ViewBindings.findChildViewById(viewInflate, R.id.base);
        if (baseView != null) {
            missingId = R.id.grabber;
            View grabberView = ViewBindings.findChildViewById(viewInflate, R.id.grabber);
            if (grabberView != null) {
                missingId = R.id.ivPage1;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivPage1);
                if (appCompatImageView != null) {
                    missingId = R.id.ivPage2;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivPage2);
                    if (appCompatImageView2 != null) {
                        missingId = R.id.ivPage3;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivPage3);
                        if (appCompatImageView3 != null) {
                            missingId = R.id.pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(viewInflate, R.id.pager);
                            if (viewPager2 != null) {
                                missingId = R.id.tvMessage;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvMessage);
                                if (appCompatTextView != null) {
                                    missingId = R.id.tvUnreadCount;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvUnreadCount);
                                    if (appCompatTextView2 != null) {
                                        TabViewHolder tabViewHolder = new TabViewHolder((ConstraintLayout) viewInflate, baseView, grabberView, appCompatImageView, appCompatImageView2, appCompatImageView3, viewPager2, appCompatTextView, appCompatTextView2);
                                        // Only the first page icon starts selected.
                                        appCompatImageView.setSelected(true);
                                        appCompatImageView2.setSelected(false);
                                        appCompatImageView3.setSelected(false);
                                        viewPager2.registerOnPageChangeCallback(new PageChangeDispatcher(1, tabViewHolder));
                                        viewPager2.setAdapter(new EmojiGroupDelegate(this));
                                        viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
                                        return new BindingViewHolder(tabViewHolder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Job job = this.collectJob;
        if (job != null) {
            // This undoes k: the job launched there goes through k(null) and the field is cleared,
            // so calling this again does nothing.
            job.cancel(null);
        }
        this.collectJob = null;
    }

    public final void submitList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList arrayList = this.items;
        // Cases run in order: both lists empty does nothing, and an empty new list clears the
        // rows. j gets the old size, which is read before the list is cleared.
        if (arrayList.isEmpty() && list.isEmpty()) {
            return;
        }
        if (list.isEmpty()) {
            int size = arrayList.size();
            arrayList.clear();
            notifyItemRangeRemoved(0, size);
            return;
        }
        // When nothing is shown yet, the whole new list is added and reported as inserted from
        // position 0.
        if (arrayList.isEmpty()) {
            arrayList.addAll(list);
            notifyItemRangeInserted(0, list.size());
            return;
        }
        // Only a single shown item is merged. With two or more already shown, the new list is
        // ignored.
        if (arrayList.size() != 1) {
            return;
        }
        // Keep the single shown item in place and report the items around it as inserted
        Iterator it = list.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((UserStatusBean) it.next()).getId() == ((UserStatusBean) arrayList.get(0)).getId()) {
                break;
            } else {
                index++;
            }
        }
        // Index 0 means the shown item leads the new list. For example, old [A] and new [A, B, C]
        // give i(1, 2). A one-item new list goes to f(0) instead.
        if (index <= 0) {
            arrayList.clear();
            arrayList.addAll(list);
            if (list.size() > 1) {
                if (index < 0) {
                    notifyItemChanged(0);
                }
                notifyItemRangeInserted(1, list.size() - 1);
                return;
            } else {
                notifyItemChanged(0);
                return;
            }
        }
        arrayList.clear();
        arrayList.addAll(list);
        // Items before the kept one are reported first, then those after it. For example, old [A]
        // and new [X, A, Y, Z] give index 1, then i(0, 1) and i(2, 2). When A is last, as in [X,
        // Y, A], only i(0, 2) is called.
        notifyItemRangeInserted(0, index);
        if (index < list.size() - 1) {
            notifyItemRangeInserted(index + 1, list.size() - index - 1);
        }
    }
}
