package fun.calrovel.app.ui.moment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import adapter.CommentMenuRef;
import adapter.DetailActionRefs;
import app.adapter.CommentAdapter;
import app.adapter.CommentDiffCallback;
import app.comment.DeleteMomentAction;
import app.comment.DetailClickHandler;
import app.comment.DetailCoroutine;
import app.comment.DetailTouchListener;
import app.comment.DetailViewModel;
import app.comment.FocusChangeListener;
import app.comment.HeadViewInflater;
import app.comment.MomentDetailClickListener;
import app.comment.MomentDetailInflater;
import app.comment.MomentSheetCallback;
import app.dialog.BaseBindingBottomSheet;
import app.dialog.ClickListeners;
import app.friend.binding.DialogTeenagerPasswordBinding;
import app.friend.binding.FlexibleBinding;
import app.friend.binding.FragMomentDetailBinding;
import app.invite.share.ExpandableText;
import app.support.DeviceUtils;
import app.task.EditorActionListener;
import app.task.MomentDetailEditorAction;
import app.task.TextChangeWatcher;
import app.task.MomentDetailActions;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The moment detail screen (destMomentDetail, argument "bean"): the photo (zoomable) or video, the
 * author, place, description, likes and the comment input; the comment sheet (stubSheets) is
 * inflated on first use. State and actions live in DetailViewModel; the helpers in app/comment do
 * the work, reading this fragment's public fields.
 */
public final class DetailFragment extends BaseBindingBottomSheet<FragMomentDetailBinding> {
    public final Lazy viewModelLazy;
    public ExoPlayer player;
    /** the page's player view, inflated from the binding's stub for a video */
    public PlayerView playerView;
    /** the comment sheet's player view; the player moves there while the sheet is open */
    public PlayerView sheetPlayerView;
    /** the description, once the moment has one */
    public ExpandableText pendingBinding;
    /** the comment sheet's header (comment count) */
    public FlexibleBinding dateBinding;
    /** the comment sheet (the second form of this binding class: CoordinatorLayout, sheet, ...) */
    public DialogTeenagerPasswordBinding sheetBinding;
    private boolean commentsRefreshing;
    public BottomSheetBehavior sheetBehavior;
    public CommentAdapter commentAdapter;
    public PopupWindow menuPopup;
    /** the last capped bottom inset applied to the input bar (-1 = none yet) */
    public int peekHeight = -1;
    /** whether the keyboard shows, from the window insets */
    public final MutableStateFlow<Boolean> eventChannel = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** the cover's gesture detector (PhotoView's mScaleDragDetector) and its isScaling/isDragging */
    public Object extraData;
    public Method refreshMethod;
    public Method loadMethod;
    private final InputController inputController = new InputController();

    public DetailFragment() {
        super(MomentDetailInflater.inflater);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    }

    public final DetailViewModel getViewModel() {
        return (DetailViewModel) this.viewModelLazy.getValue();
    }

    public final InputController getInputController() {
        return this.inputController;
    }

    /** The binding under the name the photo reset uses. */
    public final FragMomentDetailBinding getInputBinding() {
        return this.binding;
    }

    @Override
    public void onViewBound(FragMomentDetailBinding b, Bundle savedInstanceState) {
        NavController nav = FragmentKt.findNavController(this);
        ViewCompat.setOnApplyWindowInsetsListener(b.root, (v, insets) -> (WindowInsetsCompat) new DetailClickHandler(this, b, 0).invoke(insets));
        ClickListeners.setClickListenerWithDefaults(b.btnClose, "detail", new MomentDetailClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(b.tvLocation, "detail", new MomentDetailClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(b.ivAvatar, "detail", new MomentDetailClickListener(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(b.tvNickname, "detail", new MomentDetailClickListener(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(b.ivLike, "detail", new MomentDetailClickListener(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(b.btnSend, "detail", new DetailClickHandler(this, b, 1), 2);
        ClickListeners.setClickListenerWithDefaults(b.btnMore, "detail", new DetailClickHandler(this, b, 2), 2);
        ClickListeners.setClickListenerWithDefaults(b.tvTitle, "detail", new DetailClickHandler(this, b, 3), 2);
        ClickListeners.setClickListenerWithDefaults(b.ivComment, "detail", view -> {
            setupBottomSheet();
            return Unit.INSTANCE;
        }, 2);
        b.ivCover.setOnTouchListener(new DetailTouchListener(this, b));
        try {
            Object attacher = b.ivCover.getAttacher();
            Field field = attacher.getClass().getDeclaredField("mScaleDragDetector");
            field.setAccessible(true);
            this.extraData = field.get(attacher);
            this.refreshMethod = this.extraData.getClass().getMethod("isScaling");
            this.loadMethod = this.extraData.getClass().getMethod("isDragging");
        } catch (Exception ignored) {
            // without them the cover is never lifted above the panel while zooming
        }
        b.etContent.setOnFocusChangeListener(new FocusChangeListener(0, this));
        b.etContent.setOnEditorActionListener(new MomentDetailEditorAction(b, 2, this));
        // the send button shows only while there is text
        b.btnSend.setVisibility(View.GONE);
        b.etContent.addTextChangedListener(new TextChangeWatcher(2, b));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MomentDetailActions(this, nav, null, 8));
        DeviceUtils.launchWhenResumed(nav, R.id.destMomentDetail, new DeleteMomentAction(this, null), 1);
    }

    /**
     * Inflates the comment sheet the first time (header, comment list, sheet player view), then
     * opens it (DetailCoroutine 4 expands it after 200 ms and moves the player into it).
     */
    public final void setupBottomSheet() {
        FragMomentDetailBinding b = this.binding;
        if (b == null) {
            return;
        }
        if (this.sheetBinding == null) {
            CoordinatorLayout sheetRoot = (CoordinatorLayout) b.stubSheets.inflate();
            DialogTeenagerPasswordBinding sb = new DialogTeenagerPasswordBinding(sheetRoot, sheetRoot.findViewById(R.id.sheetContent), (AppCompatImageView) sheetRoot.findViewById(R.id.ivSheetCover), (AppCompatImageView) sheetRoot.findViewById(R.id.ivSheetClose), (RecyclerView) sheetRoot.findViewById(R.id.rvComments), (LinearLayout) sheetRoot.findViewById(R.id.sheetHeader), (ViewStub) sheetRoot.findViewById(R.id.stubSheetPlayer), (ConstraintLayout) sheetRoot.findViewById(R.id.sheetMedia));
            this.sheetBinding = sb;
            MomentBean bean = getViewModel().getMoment().getValue();
            new HeadViewInflater(this, bean, 0).invoke(getLayoutInflater(), (LinearLayout) sb.tvFour, Boolean.TRUE);
            if (bean.getType() == 1) {
                this.sheetPlayerView = (PlayerView) ((ViewStub) sb.tvTitle).inflate();
            }
            CommentAdapter adapter = new CommentAdapter(new CommentDiffCallback(1));
            // CommentClickAction hands a tapped avatar's / reply name's user id to onReplyClick and the
            // comment of a tapped reply button to onAvatarClick: the references go in that way round.
            adapter.onReplyClick = new DetailActionRefs(1, this, DetailFragment.class, "openFriend", "openFriend(J)V", 0, 0, 4);
            adapter.onAvatarClick = new DetailActionRefs(1, this, DetailFragment.class, "replyTo", "replyTo(Lfun/calrovel/app/bean/CommentBean;)V", 0, 0, 3);
            adapter.onCommentLongClick = new CommentMenuRef(2, this, DetailFragment.class, "showCommentMenu", "showCommentMenu(Landroid/view/View;Lfun/calrovel/app/bean/CommentBean;)V", 0, 0, 2);
            adapter.addLoadStateListener(new DetailActionRefs(1, this, DetailFragment.class, "scrollToTopOnRefresh", "scrollToTopOnRefresh(Landroidx/paging/CombinedLoadStates;)V", 0, 0, 1));
            RecyclerView list = (RecyclerView) sb.tvThree;
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(adapter);
            this.commentAdapter = adapter;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sb.passwordInput);
            behavior.setHideable(true);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            behavior.addBottomSheetCallback(new MomentSheetCallback(this, 0));
            behavior.addBottomSheetCallback(new MomentSheetCallback(this, 1));
            this.sheetBehavior = behavior;
            ClickListeners.setClickListenerWithDefaults(sb.tvTwo, "detail", view -> {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                return Unit.INSTANCE;
            }, 2);
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(this, null, 4));
    }

    /** Sets the moment's video on the player (media id = the url without its query) and prepares it. */
    public final void playUrl(String url) {
        ExoPlayer p = this.player;
        if (p == null || url == null) {
            return;
        }
        p.setMediaItem(new MediaItem.Builder().setMediaId(StringsKt.substringBefore(url, '?', url)).setUri(url).build());
        p.prepare();
    }

    /**
     * Tells the screen below (the moments list) that this moment changes: its saved-state flag
     * "update" makes the list refresh when it shows again.
     */
    public final void notifyUpdate() {
        NavBackStackEntry previous = FragmentKt.findNavController(this).getPreviousBackStackEntry();
        if (previous != null) {
            previous.getSavedStateHandle().set("update", Boolean.TRUE);
        }
    }

    public final void hideKeyboard() {
        FragMomentDetailBinding b = this.binding;
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (b != null && window != null) {
            new WindowInsetsControllerCompat(window, b.etContent).hide(WindowInsetsCompat.Type.ime());
        }
    }

    /** After a refresh of the comments (e.g. a new comment), the list starts at the top again. */
    public static void scrollToTopOnRefresh(DetailFragment fragment, CombinedLoadStates states) {
        DialogTeenagerPasswordBinding sb = fragment.sheetBinding;
        if (sb != null && fragment.commentsRefreshing && states.getRefresh() instanceof LoadState.NotLoading) {
            ((RecyclerView) sb.tvThree).scrollToPosition(0);
        }
        fragment.commentsRefreshing = states.getRefresh() instanceof LoadState.Loading;
    }

    @Override
    public void onDestroyView() {
        ExoPlayer p = this.player;
        if (p != null) {
            p.release();
        }
        this.player = null;
        this.playerView = null;
        this.sheetPlayerView = null;
        this.sheetBinding = null;
        this.sheetBehavior = null;
        this.commentAdapter = null;
        this.dateBinding = null;
        this.pendingBinding = null;
        if (this.menuPopup != null) {
            this.menuPopup.dismiss();
            this.menuPopup = null;
        }
        this.peekHeight = -1;
        super.onDestroyView();
    }

    /** The comment input: hide (keyboard away, focus cleared), collapse (also drops the reply target), reset (keyboard up for a reply). */
    public final class InputController {
        public final void hide() {
            hideKeyboard();
            FragMomentDetailBinding b = binding;
            if (b != null) {
                b.etContent.clearFocus();
            }
        }

        public final void collapse() {
            hide();
            getViewModel().getReplyTarget().setValue(null);
            FragMomentDetailBinding b = binding;
            if (b != null) {
                b.etContent.setHint(R.string.comment_hint);
            }
        }

        public final void reset() {
            FragMomentDetailBinding b = binding;
            Window window = getDialog() != null ? getDialog().getWindow() : null;
            if (b != null && window != null) {
                new WindowInsetsControllerCompat(window, b.etContent).show(WindowInsetsCompat.Type.ime());
            }
        }
    }
}
