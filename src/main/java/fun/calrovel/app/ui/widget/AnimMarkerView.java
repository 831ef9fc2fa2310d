/*
 * Draws one user's map marker: an avatar inside two nested frames, optional status, battery and
 * time-or-speed labels, a rotated direction view, a count badge when several users share the
 * marker, and three animator sets. bind and update read a UserStatusBean, recompute isSelf,
 * isOnline, isInactive and isAggregated, restyle the labels from those flags, and finish in either
 * playEnterAnimation or updateAnimation. update compares against the previous bean and takes a
 * shorter path when only the time or speed can have changed. The label, badge, direction and
 * ripple views are created lazily, so each path that styles them first calls ensureInfoViews,
 * ensureCountView, setupRainbow or updateAnimation. While attached, a main-thread coroutine scope
 * runs a routine alongside visibleFlow, which onVisibilityAggregated keeps current, and
 * setLayoutParams derives the background size and the pivots that the scaling uses.
 */
package fun.calrovel.app.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;

import ac.ImageCallback;

import bg.SimpleAnimatorListener;

import app.time.DateFormatFactory;
import util.Density;

import app.core.Session;

import coil.ImageLoader;
import coil.Coil;

import kotlin.jvm.internal.Intrinsics;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import app.feedback.ViewVisibleBlock;

import kotlin.time.DurationKt;

import app.map.marker.MarkerAnimatorListener;
import app.map.marker.MarkerAnimatorUpdateListener;
import app.map.marker.MarkerLayerRoutine;
import app.map.marker.MarkerScreenInfo;
import app.map.marker.MarkerTextSpan;
import app.map.marker.MarkerTextView;

import kotlin.math.MathKt;

import kotlin.collections.CollectionsKt;

import coil.request.ImageRequest;
import coil.request.Disposable;

import kotlin.time.Duration;
import app.flow2.DurationMath;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import coil.transform.RoundedCornersTransformation;
import coil.transform.Transformation;

import kotlinx.coroutines.SupervisorKt;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.internal.MainDispatcherLoader;

@SuppressLint({"UseCompatLoadingForDrawables", "UseCompatTextViewDrawableApis"})
public final class AnimMarkerView extends FrameLayout {
    // Three days held as a kotlin Duration. bind and update mark a user other than the signed-in
    // one as inactive once the time since their offline timestamp reaches it, so 259200 seconds or
    // more counts.
    public static final long INACTIVE_THRESHOLD;
    public static final int STABLE;
    /** State a marker starts in (read, not used, by the animator update listeners). */
    public static int initialState;
    // Starts false and is overwritten on every onVisibilityAggregated call; as a StateFlow it does
    // not re-emit a value equal to the current one.
    public final MutableStateFlow visibleFlow;
    // Created on attach, then cancelled and cleared on detach, so it is null whenever the view is
    // not in a window and each attachment gets a new scope.
    public CoroutineScope scope;
    // The status, battery and time/speed labels stay null until ensureInfoViews creates all three
    // together. Each use goes through a null check that throws
    // UninitializedPropertyAccessException, so styling them before that call fails.
    public MarkerTextView tvBattery;
    public AppCompatTextView tvTimeOrSpeed;
    public MarkerTextView tvStatus;
    // animBg is created by the first updateAnimation call and also marks that the animator sets
    // are built; rainbow is created by the first setupRainbow call and afterwards is only hidden
    // or shown.
    public View animBg;
    public View rainbow;
    // Built once in updateAnimation. Bounce runs a scale pulse; ripple animates a scale from 1 to
    // 2.5 and an alpha from 1 to 0; enlarge runs clones of both at a 1200 ms duration. Each branch
    // of updateAnimation cancels the sets it does not want, so at most two run at once.
    public final AnimatorSet enlargeAnimator;
    public final AnimatorSet rippleAnimator;
    public final AnimatorSet bounceAnimator;
    /** The animator listeners' names of the three sets: pulse = bounce, ripple, combined = enlarge. */
    public final AnimatorSet pulseSet;
    public final AnimatorSet rippleSet;
    public final AnimatorSet combinedSet;
    // The icon for tvBattery, or null when the resource could not be loaded, in which case level
    // updates are skipped. Its level is the battery percentage, or the percentage plus 100 while
    // charging, so 62 % charging gives 162.
    public Drawable batteryDrawable;
    // True only after update receives more than one id; bind resets it to false, and while it is
    // true updateAnimation stops every set.
    public boolean isAggregated;
    // Set only by playEnterAnimation, from whether enlargeId currently holds this marker's user
    // id. updateAnimation reads the stored value, so a change in enlargeId takes effect at the
    // next enter animation.
    public boolean isEnlarged;
    // Hierarchy built in the constructor: this view holds scaleLayout, which holds avatarLayout,
    // which stacks avatarBg, ivAvatar, tvAvatar and later tvTimeOrSpeed. rainbow and animBg are
    // inserted at index 0 of scaleLayout so they draw behind the avatar. tvStatus, tvBattery and
    // tvCount are added to this view directly, so scaleLayout does not scale them.
    public final AppCompatImageView ivAvatar;
    public final AppCompatTextView tvAvatar;
    public final View avatarBg;
    public final FrameLayout avatarLayout;
    public final FrameLayout scaleLayout;
    /** The avatar the bounce pulse squashes: the same view as avatarLayout. */
    public final FrameLayout avatarContainer;
    // Count badge for merged markers, created by ensureCountView the first time update sees more
    // than one id; afterwards it is only hidden or shown.
    public AppCompatTextView tvCount;
    // Fixed colours built once in the constructor and shared by every restyle; speedTint backs the
    // time label only while the speed is above zero.
    public final ColorStateList whiteTint;
    public final ColorStateList darkTint;
    public final ColorStateList blackTint;
    public final ColorStateList speedTint;
    // True when the bound bean's id equals Session.getUserId(). Such a marker always counts as
    // online and never as inactive, and gets the white-backed battery and time-label styling.
    public boolean isSelf;
    // Set when update sees the user id or the aggregated state change, or through
    // setPendingAnimation. The next non-aggregated update clears it and plays the enter animation
    // instead of calling updateAnimation. It stays set across aggregated updates, because that
    // branch returns before checking it.
    public boolean pendingAnimation;
    // Holds the id of the user whose marker is shown enlarged. playEnterAnimation casts its value
    // to Number and compares the long against userStatus.getId().
    public final StateFlow enlargeId;
    // The last bean applied. update diffs the incoming bean against it before replacing it, and
    // updateAnimation and getUid read its id and online flag.
    public UserStatusBean userStatus;
    // Both start true and are recomputed in bind and in update's full path; update's fast path
    // keeps the values from the last full restyle.
    public boolean isOnline;
    public boolean isInactive;
    // Formats the offline timestamp for inactive users as year, month and day separated by
    // slashes, with month and day unpadded.
    public final DateTimeFormatter dateFormatter;

    static {
        STABLE = 0;
        INACTIVE_THRESHOLD = DurationKt.toDuration(3L, DurationUnit.DAYS);
    }

    // Constructor for inflation from layout XML. Mask 12 has bit 8 set, so the four-argument
    // constructor swaps in a new flow holding 0 for enlargeId; bit 2 is clear, so the attribute
    // set is kept.
    public AnimMarkerView(Context context, AttributeSet set) {
        this(context, set, null, 12);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Builds the view tree and the shared tints. Every label except the avatar text is left to
    // ensureInfoViews, so the marker is only fully styled after bind or update has run.
    public AnimMarkerView(Context context, AttributeSet set, StateFlow enlargeId) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(enlargeId, "enlargeId");
        this.enlargeId = enlargeId;
        this.userStatus = new UserStatusBean();
        this.isOnline = true;
        this.isInactive = true;
        this.ivAvatar = new AppCompatImageView(context, null);
        this.tvAvatar = new AppCompatTextView(context, null);
        this.avatarBg = new View(context);
        this.avatarLayout = new FrameLayout(context);
        this.scaleLayout = new FrameLayout(context);
        this.avatarContainer = this.avatarLayout;
        this.bounceAnimator = new AnimatorSet();
        this.rippleAnimator = new AnimatorSet();
        this.enlargeAnimator = new AnimatorSet();
        this.pulseSet = this.bounceAnimator;
        this.rippleSet = this.rippleAnimator;
        this.combinedSet = this.enlargeAnimator;
        ColorStateList colorStateListValueOf = ColorStateList.valueOf(-1);
        Intrinsics.checkNotNullExpressionValue(colorStateListValueOf, "valueOf(...)");
        this.whiteTint = colorStateListValueOf;
        ColorStateList colorStateListValueOf2 = ColorStateList.valueOf(-15263977);
        Intrinsics.checkNotNullExpressionValue(colorStateListValueOf2, "valueOf(...)");
        this.darkTint = colorStateListValueOf2;
        ColorStateList colorStateListValueOf3 = ColorStateList.valueOf(-16777216);
        Intrinsics.checkNotNullExpressionValue(colorStateListValueOf3, "valueOf(...)");
        this.blackTint = colorStateListValueOf3;
        ColorStateList colorStateListValueOf4 = ColorStateList.valueOf(-13450386);
        Intrinsics.checkNotNullExpressionValue(colorStateListValueOf4, "valueOf(...)");
        this.speedTint = colorStateListValueOf4;
        this.dateFormatter = DateTimeFormatter.ofPattern("yyyy/M/d");
        this.ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Text alignment 4 and gravity 17 are the platform's centre constants, so a nickname that
        // does not fit is ellipsized at the end on one centred line.
        this.tvAvatar.setTextAlignment(4);
        this.tvAvatar.setGravity(17);
        this.tvAvatar.setEllipsize(TextUtils.TruncateAt.END);
        this.tvAvatar.setSingleLine();
        this.tvAvatar.setTextAppearance(R.style.AppText_Avatar14);
        this.tvAvatar.setTextColor(this.whiteTint);
        // 4 dp of padding rounded to whole pixels, for example 11 px at density 2.75.
        int padding = MathKt.roundToInt(4 * getResources().getDisplayMetrics().density);
        this.tvAvatar.setPadding(padding, padding, padding, padding);
        // A freshly created image view has no drawable, so at construction tvAvatar is made
        // visible (0) and the nickname that loadAvatar sets on it shows.
        if (this.ivAvatar.getDrawable() == null) {
            this.tvAvatar.setVisibility(0);
        } else {
            this.tvAvatar.setVisibility(8);
        }
        this.avatarBg.setBackgroundResource(R.drawable.ic_bg_map_avatar);
        // avatarBg starts at 0 by 0 and gets its real size from setLayoutParams, which makes it
        // wider than the marker and offsets it by half the extra.
        this.avatarLayout.addView(this.avatarBg, new FrameLayout.LayoutParams(0, 0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the photo fills the frame and the nickname
        // text is centred over it.
        this.avatarLayout.addView(this.ivAvatar, new FrameLayout.LayoutParams(-1, -1, 17));
        this.avatarLayout.addView(this.tvAvatar, new FrameLayout.LayoutParams(-2, -2, 17));
        this.scaleLayout.addView(this.avatarLayout);
        addView(this.scaleLayout);
        // Children reach past this view's bounds through translation and scaling: the labels are
        // shifted up and down and the ripple scales to 2.5. Clipping is therefore turned off here,
        // for scaleLayout in setLayoutParams and for the parent in onAttachedToWindow.
        setClipChildren(false);
        // 0.75 is the resting size of an ordinary marker; playEnterAnimation raises it to 1 for
        // the enlarged user, and update's aggregated branch puts it back.
        this.scaleLayout.setScaleX(0.75f);
        this.scaleLayout.setScaleY(0.75f);
        // Layout-preview content. With the field values set above (isSelf false, isOnline true,
        // isAggregated false), the preview shows the other-user styling, the online status label,
        // a 62 % battery and a two-line time sample.
        if (isInEditMode()) {
            // Sample content for the layout preview
            ensureInfoViews();
            if (this.isSelf) {
                this.avatarBg.setBackgroundTintList(null);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setBackgroundTintList(this.whiteTint);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setTextColor(this.darkTint);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setCompoundDrawableTintList(null);
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                this.tvTimeOrSpeed.setBackgroundTintList(this.whiteTint);
            } else {
                this.avatarBg.setBackgroundTintList(this.blackTint);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setBackgroundTintList(null);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setTextColor(this.whiteTint);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setCompoundDrawableTintList(this.whiteTint);
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                this.tvTimeOrSpeed.setBackgroundTintList(null);
            }
            if (this.isOnline) {
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setEnabled(false);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setText(R.string.user_marker_online);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setTextColor(this.darkTint);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setVisibility(0);
            } else if (this.isInactive) {
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setEnabled(true);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setText(DateFormatFactory.ofEpochSecond(this.userStatus.getOfflineTime())
                        .format(this.dateFormatter));
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setTextColor(this.whiteTint);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marker_history_12, 0, R.drawable.ic_marker_notify_12, 0);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setVisibility(0);
            } else {
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setVisibility(8);
            }
            // Aggregated preview: a smaller avatar, a sample count of 3, the square background and
            // all three labels hidden.
            if (this.isAggregated) {
                this.avatarLayout.setScaleX(0.75f);
                this.avatarLayout.setScaleY(0.75f);
                ensureCountView();
                if (this.tvCount == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvCount");
                    throw null;
                }
                this.tvCount.setText("3");
                this.avatarBg.setBackgroundResource(R.drawable.ic_bg_map_avatar_square);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setVisibility(8);
                if (this.tvStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                    throw null;
                }
                this.tvStatus.setVisibility(8);
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                this.tvTimeOrSpeed.setVisibility(8);
            }
            Drawable drawable = this.batteryDrawable;
            if (drawable != null) {
                // 162 is the charging form of the 62 % shown below, using the same battery + 100
                // encoding as bind.
                drawable.setLevel(162);
            }
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setText("62%");
            AppCompatTextView appCompatTextView = this.tvTimeOrSpeed;
            if (appCompatTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The text colour depends on isSelf, the same way formatTimeOrSpeed chooses it for
            // time text.
            int color = (int) (this.isSelf ? 4279703319L : 4294967295L);
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so each span covers its whole appended text;
            // the builder is then frozen into an immutable SpannedString.
            spannableStringBuilder.append("6小时", new MarkerTextSpan(color, this, 0), 18);
            spannableStringBuilder.append('\n');
            spannableStringBuilder.append("24分钟", new MarkerTextSpan(color, this, 1), 18);
            appCompatTextView.setText(new SpannedString(spannableStringBuilder));
        }
        // Assigned last, so it is null while the statements above run; nothing in this constructor
        // reads it.
        this.visibleFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    // Defaults-mask constructor: bit 2 drops the attribute set, and bit 8 replaces the passed
    // enlargeId with a new flow holding 0L. No other bit is tested.
    public AnimMarkerView(Context context, AttributeSet set, StateFlow enlargeId, int mask) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 8) != 0 ? StateFlowKt.MutableStateFlow(Long.valueOf(0L)) : enlargeId);
    }

    // Shows the direction view rotated to the given angle, creating it on the first call only. The
    // view is 100 by 54 dp, centred in scaleLayout and shifted right by half its width so its left
    // edge sits at the centre. Its pivot is the midpoint of that left edge, so it swings around
    // the avatar centre. The rotation is the angle minus 90: a bearing of 0 points it straight up,
    // 90 points right and 180 points down.
    private final void setupRainbow(float angle) {
        if (this.rainbow == null) {
            this.rainbow = new View(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Density.dpToPx(100), Density.dpToPx(54), 17);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            this.rainbow.setTranslationX(params.width / 2.0F);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            this.rainbow.setTranslationY(Density.density * 2.0F);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            this.rainbow.setPivotX(0.0F);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            this.rainbow.setPivotY(params.height / 2.0F);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            // Index 0 places it first in scaleLayout, so it draws under the avatar frame.
            this.scaleLayout.addView(this.rainbow, 0, params);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            this.rainbow.setBackgroundResource(R.drawable.rainbow);
            if (this.rainbow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainbow");
                throw null;
            }
            // An animatable background is started once, on creation; later calls only show and
            // rotate the view.
            Drawable background = this.rainbow.getBackground();
            Animatable animatable;
            if (background instanceof Animatable) {
                animatable = (Animatable) background;
            } else {
                animatable = null;
            }
            if (animatable != null) {
                animatable.start();
            }
        }
        if (this.rainbow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rainbow");
            throw null;
        }
        this.rainbow.setVisibility(0);
        if (this.rainbow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rainbow");
            throw null;
        }
        this.rainbow.setRotation(-90 + angle);
    }

    /**
     * Two-line label: the speed in km/h when moving, otherwise the time between
     * {@code start} and {@code end} (epoch seconds) in minutes, hours or days.
     */
    public final SpannedString formatTimeOrSpeed(long start, long end, Float speed) {
        // Works in whole minutes with integer division. The time branches are tried in order:
        // whole hours under a day, whole days under 100, a mixed value up to 99 days, then 99+. A
        // moving speed bypasses them, and start and end are not used.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean isMoving = speed != null && speed > 0.0F;
        // Division truncates toward zero: a gap of 3599 s is 59 minutes, and a gap of -30 s is 0
        // minutes. Only gaps of -60 s or less come out negative. The long quotient is narrowed to
        // int.
        int minutes = (int) ((end - start) / 60);
        int hours = minutes / 60;
        int days = hours / 24;
        // Self markers get the other colour only for time text; speed text always uses the second
        // constant.
        int color = (int) (this.isSelf && !isMoving ? 4279703319L : 4294967295L);
        String value;
        String unit;
        if (isMoving) {
            Intrinsics.checkNotNull(speed);
            // The speed arrives in km/h and is shown as is. Below 2 it gets one decimal, in the
            // default locale's format; otherwise it is rounded. Example: 1.5 → "1.5"; 36 → "36".
            float converted = speed;
            value = converted < 2.0F ? String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(converted)}, 1))
                    : String.valueOf(MathKt.roundToInt(converted));
            unit = "KM/H";
        } else if (minutes < 0) {
            value = "0";
            unit = "分钟";
        } else if (minutes >= 60) {
            if (1 <= hours && hours < 24 && minutes % 60 == 0) {
                value = String.valueOf(hours);
                unit = "小时";
            } else if (1 <= days && days < 100 && hours % 24 == 0) {
                value = String.valueOf(days);
                unit = "天";
            } else if (days <= 99) {
                if (days > 1) {
                    value = days + "天";
                    unit = hours % 24 + "小时";
                } else {
                    value = hours + "小时";
                    unit = minutes % 60 + "分钟";
                }
            } else {
                value = "99+";
                unit = "天";
            }
        } else {
            // Under an hour the plain minute count is shown, for example 45 over 分钟.
            value = String.valueOf(minutes);
            unit = "分钟";
        }
        // The first line is the number and the second is the unit or the remainder; these spans
        // carry indexes 2 and 3, where the preview sample used 0 and 1.
        builder.append(value, new MarkerTextSpan(color, this, 2), 18);
        builder.append('\n');
        builder.append(unit, new MarkerTextSpan(color, this, 3), 18);
        return new SpannedString(builder);
    }

    // Creates the count badge once; later calls return at once. It is a 22 dp square anchored at
    // the bottom-end of this view (gravity 8388693 is BOTTOM | END) and nudged 5 dp right and 6 dp
    // down, so it overhangs the avatar's corner. Because it is added to this view, scaleLayout
    // does not scale it.
    public final void ensureCountView() {
        if (this.tvCount != null) {
            return;
        }
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.tvCount = appCompatTextView;
        appCompatTextView.setGravity(17);
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        this.tvCount.setTextAppearance(R.style.AppText_Badge12_Black);
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        this.tvCount.setTextColor(this.whiteTint);
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        this.tvCount.setBackgroundResource(R.drawable.bg_round_12r);
        float density = getResources().getDisplayMetrics().density;
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        this.tvCount.setTranslationX(5 * density);
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        this.tvCount.setTranslationY(6 * density);
        int size = MathKt.roundToInt(22 * density);
        if (this.tvCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCount");
            throw null;
        }
        addView(this.tvCount, new FrameLayout.LayoutParams(size, size, 8388693));
    }

    /** Creates the status, battery and time/speed labels once. */
    public final void ensureInfoViews() {
        // Checks only tvStatus, because this call creates the three labels together, so the other
        // two exist whenever tvStatus does.
        if (this.tvStatus != null) {
            return;
        }
        // Paddings in pixels: 8 dp horizontal and 4 dp small, each rounded to a whole pixel.
        float density = getResources().getDisplayMetrics().density;
        int horizontalPadding = MathKt.roundToInt(8 * density);
        int smallPadding = MathKt.roundToInt(4 * density);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        MarkerTextView statusView = new MarkerTextView(context, null, 0);
        this.tvStatus = statusView;
        statusView.setGravity(17);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        this.tvStatus.setTextAppearance(R.style.AppText_Label10);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        this.tvStatus.setSingleLine();
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        this.tvStatus.setBackgroundResource(R.drawable.bg_gradient_marker);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        this.tvStatus.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        this.tvStatus.setCompoundDrawablePadding(smallPadding);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        // Status pill: 24 dp high, centred horizontally at the top (gravity 1) and lifted a
        // further 32 dp, above the avatar.
        this.tvStatus.setTranslationY((-32) * density);
        if (this.tvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            throw null;
        }
        int statusHeight = MathKt.roundToInt(24 * density);
        addView(this.tvStatus, new FrameLayout.LayoutParams(-2, statusHeight, 1));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        MarkerTextView batteryView = new MarkerTextView(context2, null, 0);
        this.tvBattery = batteryView;
        batteryView.setGravity(17);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setTextAppearance(R.style.AppText_Label10);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setBackgroundResource(R.drawable.bg_round_6r);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setCompoundDrawablePadding(MathKt.roundToInt(3 * density));
        // The battery icon is optional. If loading the resource throws, batteryDrawable stays
        // null, the label is drawn without an icon and every later setLevel is skipped.
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(R.drawable.ic_battery_14, null);
        } catch (Exception ignored) {
            // the label is shown without the battery icon
        }
        this.batteryDrawable = drawable;
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        // Battery pill: 22 dp high, anchored bottom-centre (gravity 81 is BOTTOM |
        // CENTER_HORIZONTAL) and pushed 38 dp below that edge.
        this.tvBattery.setTranslationY(38 * density);
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        int batteryHeight = MathKt.roundToInt(22 * density);
        addView(this.tvBattery, new FrameLayout.LayoutParams(-2, batteryHeight, 81));
        // A plain text view; bind and update replace its whole text with the SpannedString from
        // formatTimeOrSpeed.
        Context context3 = getContext();
        AppCompatTextView timeView = new AppCompatTextView(context3, null);
        this.tvTimeOrSpeed = timeView;
        timeView.setGravity(17);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setTextAppearance(R.style.AppText_Label10);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setBackgroundResource(R.drawable.bg_round_8r);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setCompoundDrawablePadding(smallPadding);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        // Shifted 20 dp left and 10 dp down from the bottom-left of avatarLayout, with a minimum
        // width of 32 dp so short values such as 5 keep a steady pill size.
        this.tvTimeOrSpeed.setTranslationX(-20 * density);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setTranslationY(10 * density);
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        this.tvTimeOrSpeed.setMinWidth(MathKt.roundToInt(32 * density));
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 80);
        // Added to avatarLayout rather than to this view, so unlike the other two labels it
        // follows the scaling of avatarLayout and scaleLayout.
        this.avatarLayout.addView(this.tvTimeOrSpeed, params);
    }

    /** Places the marker so its bottom centre sits on the screen point, hidden when off screen. */
    public final void applyLayoutInfo(app.map.marker.MarkerScreenInfo info) {
        // The anchor is the bottom centre of a square of MarkerDimens.defaultSize: translation X
        // subtracts half the size and translation Y the full size. Off-screen markers become
        // INVISIBLE and keep their layout, whereas updatePosition uses GONE and a 56 by 70 dp
        // anchor.
        int size = app.map.marker.MarkerDimens.defaultSize;
        setTranslationX(info.screenX - size / 2f);
        setTranslationY(info.screenY - size);
        setVisibility(info.visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Binds the bean; the list (the friend's latest moments) is not drawn on the marker. */
    public final void updateWith(UserStatusBean bean, java.util.List<Object> moments) {
        bind(bean);
    }

    // Full restyle from a bean, with no diff against the previous one. It loads the avatar and
    // creates the labels, then sets the direction, tints, status, battery and time in that order,
    // and ends with updateAnimation. It forces the non-aggregated state and never plays the enter
    // animation or touches pendingAnimation.
    public final void bind(UserStatusBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // The offline, start and end times are epoch seconds and are compared below against
        // System.currentTimeMillis() / 1000.
        long lastActiveTime = bean.getOfflineTime();
        Float speed = bean.getSpeed();
        int battery = bean.getBattery();
        this.userStatus = bean;
        this.isAggregated = false;
        this.isSelf = bean.getId() == Session.getUserId();
        String avatar = bean.getAvatar();
        String nickname = bean.getName();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        loadAvatar(avatar, nickname, Coil.imageLoader(context));
        // Must run before any label styling below, since the labels are null until it creates
        // them.
        ensureInfoViews();
        Float bearing = bean.getDirection();
        // A null direction hides an existing direction view rather than removing it, so it can be
        // shown again without being rebuilt.
        if (bearing != null) {
            setupRainbow(bearing);
        } else {
            View view = this.rainbow;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        ColorStateList white = this.whiteTint;
        // Background tint: the speed colour while moving; otherwise white for self, and none for
        // others, which leaves the drawable's own colour.
        this.tvTimeOrSpeed.setBackgroundTintList(speed != null && speed.floatValue() > 0.0F ? this.speedTint : this.isSelf ? white : null);
        boolean self = this.isSelf;
        // The signed-in user always counts as online; other users need an online value of 1.
        this.isOnline = self || bean.getOnline() == 1;
        boolean inactive;
        if (!self) {
            // Inactive when now minus the offline timestamp is at least three days: offline 259200
            // s ago is inactive, 259199 s is not. A timestamp in the future gives a negative
            // duration and so counts as active.
            inactive = DurationMath.compareTo(DurationKt.toDuration(System.currentTimeMillis() / 1000 - lastActiveTime, DurationUnit.SECONDS), INACTIVE_THRESHOLD) >= 0;
        } else {
            inactive = false;
        }
        this.isInactive = inactive;
        ColorStateList dark = this.darkTint;
        View background = this.avatarBg;
        // Self markers keep the avatar background's own colour and get a white battery pill with
        // dark text and an untinted icon. Other users get a black-tinted avatar background and
        // white battery text and icon on an untinted pill.
        if (this.isSelf) {
            background.setBackgroundTintList(null);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setBackgroundTintList(white);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setTextColor(dark);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setCompoundDrawableTintList(null);
        } else {
            background.setBackgroundTintList(this.blackTint);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setBackgroundTintList(null);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setTextColor(white);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setCompoundDrawableTintList(white);
        }
        // Status label: online shows the online string in dark text with no icons and the view
        // disabled. Offline and inactive shows the offline date in white with the history and
        // notify icons and the view enabled. Offline but recent clears the text and hides the
        // label.
        if (this.isOnline) {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setEnabled(false);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(R.string.user_marker_online);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setTextColor(dark);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(0);
        } else if (this.isInactive) {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setEnabled(true);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(DateFormatFactory.ofEpochSecond(lastActiveTime).format(this.dateFormatter));
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setTextColor(white);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marker_history_12, 0,
                    R.drawable.ic_marker_notify_12, 0);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(0);
        } else {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(null);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(8);
        }
        // While charging the battery icon uses the upper level range
        if (bean.getCharging() == 1) {
            Drawable drawable = this.batteryDrawable;
            if (drawable != null) {
                drawable.setLevel(battery + 100);
            }
        } else {
            Drawable drawable = this.batteryDrawable;
            if (drawable != null) {
                drawable.setLevel(battery);
            }
        }
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        // The percentage is drawn as given, for example 62 becomes 62%, with no clamping.
        this.tvBattery.setText(battery + "%");
        Long stayStartTime = bean.getStartTime();
        // The label hides only when there is neither a stay start nor a positive speed. A positive
        // speed with no start passes 0 as the start, which formatTimeOrSpeed does not use when
        // moving.
        if (stayStartTime == null && (speed == null || speed <= 0.0F)) {
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setText(null);
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setVisibility(8);
        } else {
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            long start = stayStartTime != null ? stayStartTime : 0L;
            Long stayEndTime = bean.getEndTime();
            // An open stay with no end time is measured up to the current second, so its label
            // only advances when the marker is bound or updated again.
            this.tvTimeOrSpeed.setText(formatTimeOrSpeed(start, stayEndTime != null ? stayEndTime.longValue() : System.currentTimeMillis() / 1000, bean.getSpeed()));
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setVisibility(0);
        }
        // Only updateAnimation runs here; the enter pop is left to update through
        // pendingAnimation, or to direct calls.
        updateAnimation();
    }

    // Sets the nickname text first, so it is present whatever the image request does. It then
    // enqueues a 56 dp square request with crossfade and 22 dp rounded corners on all four
    // corners, for example 168 px and a 66 px radius at density 3.
    public final Disposable loadAvatar(Object avatar, String nickname, ImageLoader imageLoader) {
        this.tvAvatar.setText(nickname);
        float density = getResources().getDisplayMetrics().density;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(avatar);
        int size = MathKt.roundToInt(56 * density);
        builder.size(size, size);
        builder.crossfade(true);
        float radius = 22 * density;
        builder.transformations(CollectionsKt.toList(ArraysKt.asList(new Transformation[]{new RoundedCornersTransformation(radius, radius, radius, radius)})));
        builder.target(new ImageCallback(8, this));
        // Returns Coil's Disposable for the queued request; bind and update do not keep it.
        return imageLoader.enqueue(builder.build());
    }

    /** Pops the marker in from zero scale; labels are only shown for the enlarged user. */
    public final void playEnterAnimation() {
        // Reads enlargeId at this moment. Only this view's own scale is animated, from 0 to 1 over
        // 400 ms; scaleLayout and the label alphas are set straight to their final values. The
        // labels must already exist, or the null checks below throw.
        this.isEnlarged = ((Number) this.enlargeId.getValue()).longValue() == this.userStatus.getId();
        ViewPropertyAnimator animator = animate();
        // Running pops on this view and on avatarLayout are cancelled first, so a repeated call
        // restarts from 0 rather than continuing.
        animator.cancel();
        this.avatarLayout.animate().cancel();
        setScaleX(0.0F);
        setScaleY(0.0F);
        boolean enlarged = this.isEnlarged;
        View scale = this.scaleLayout;
        if (enlarged) {
            scale.setScaleX(1.0F);
            scale.setScaleY(1.0F);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setAlpha(1.0F);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setAlpha(1.0F);
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setAlpha(1.0F);
        } else {
            scale.setScaleX(0.75F);
            scale.setScaleY(0.75F);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setAlpha(0.0F);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setAlpha(0.0F);
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setAlpha(0.0F);
        }
        animator.setDuration(400L);
        animator.scaleX(1.0F);
        animator.scaleY(1.0F);
        // Only the third slot of SimpleAnimatorListener is filled, with MarkerAnimatorListener
        // index 0.
        animator.setListener(new SimpleAnimatorListener(null, null, new MarkerAnimatorListener(this, 0), 11));
        animator.start();
    }

    /** updateAnimation under the name the animator listeners call. */
    public final void updateAnimations() {
        updateAnimation();
    }

    /** Builds the animator sets once, then starts or stops them for the current state. */
    public final void updateAnimation() {
        // Builds the three sets the first time, detected by animBg being null, then chooses what
        // runs. Aggregated stops all; enlarged and online runs bounce plus ripple; enlarged and
        // offline runs enlarge alone; online but not enlarged runs ripple alone; otherwise nothing
        // runs. Online here is the bean's own flag, not isOnline, so a self marker whose online
        // value is not 1 falls into the offline cases.
        View background = this.animBg;
        AnimatorSet ripple = this.rippleAnimator;
        AnimatorSet bounce = this.bounceAnimator;
        AnimatorSet enlarge = this.enlargeAnimator;
        if (background == null) {
            View view = this.animBg = new View(getContext());
            // The ripple view is sized from this view's own layout params, so the view must have
            // layout params before the first call.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getLayoutParams().width,
                    getLayoutParams().height);
            this.scaleLayout.addView(view, 0, params);
            // Bounce phase one grows one value from 1 to 1.02 and shrinks another from 1 to 0.9
            // together over 760 ms with an ease-out curve. Phase two returns both to 1 over 200
            // ms. Update listeners 2 to 5 receive the four values.
            ValueAnimator growAnimator = ValueAnimator.ofFloat(1.0F, 1.02F);
            growAnimator.setDuration(760L);
            growAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.4F, 1.0F));
            growAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 2));
            ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(1.0F, 0.9F);
            shrinkAnimator.setDuration(760L);
            shrinkAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.4F, 1.0F));
            shrinkAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 3));
            ValueAnimator growBackAnimator = ValueAnimator.ofFloat(1.02F, 1.0F);
            growBackAnimator.setDuration(200L);
            growBackAnimator.setInterpolator(new PathInterpolator(0.2F, 0.0F, 0.8F, 1.0F));
            growBackAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 4));
            ValueAnimator shrinkBackAnimator = ValueAnimator.ofFloat(0.9F, 1.0F);
            shrinkBackAnimator.setDuration(200L);
            shrinkBackAnimator.setInterpolator(new PathInterpolator(0.2F, 0.0F, 0.8F, 1.0F));
            shrinkBackAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 5));
            AnimatorSet pulse = new AnimatorSet();
            pulse.play(growAnimator).with(shrinkAnimator);
            // growBack depends on growAnimator ending and on a 40 ms delay step that starts with
            // the set, so the return phase begins when the 760 ms phase ends; the next line pairs
            // shrinkBack with it.
            pulse.play(growBackAnimator).after(growAnimator).after(40L);
            pulse.play(growBackAnimator).with(shrinkBackAnimator);
            // pulse is nested inside bounce, so bounce carries the listeners while pulse.clone()
            // can be reused in enlarge.
            bounce.play(pulse);
            bounce.addListener(new SimpleAnimatorListener(null, new MarkerAnimatorListener(this, 8), new MarkerAnimatorListener(this, 1), 9));
            // Ripple: the scale runs from 1 to 2.5 over 760 ms, while the alpha holds at 1 for 400
            // ms and then falls to 0 over the next 400 ms. The ripple is fully faded at 800 ms,
            // just after the growth ends.
            ValueAnimator rippleScaleAnimator = ValueAnimator.ofFloat(1.0F, 2.5F);
            rippleScaleAnimator.setDuration(760L);
            rippleScaleAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.8F, 1.0F));
            rippleScaleAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 0));
            ValueAnimator rippleAlphaAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            if (this.animBg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animBg");
                throw null;
            }
            // animBg is made fully opaque before any ripple runs.
            this.animBg.setAlpha(1.0F);
            rippleAlphaAnimator.setDuration(400L);
            rippleAlphaAnimator.setStartDelay(400L);
            rippleAlphaAnimator.setInterpolator(new PathInterpolator(0.0F, 0.0F, 0.8F, 1.0F));
            rippleAlphaAnimator.addUpdateListener(new MarkerAnimatorUpdateListener(this, 1));
            ripple.playTogether(rippleScaleAnimator, rippleAlphaAnimator);
            ripple.addListener(new SimpleAnimatorListener(new MarkerAnimatorListener(this, 2), new MarkerAnimatorListener(this, 3), new MarkerAnimatorListener(this, 4), 8));
            // Enlarge reuses clones; ValueAnimator clones keep their update listeners, so the same
            // listeners receive the values. setDuration(1200) then gives each child a 1200 ms
            // duration, while the alpha clone keeps its 400 ms start delay.
            enlarge.playTogether(pulse.clone(), rippleScaleAnimator.clone(), rippleAlphaAnimator.clone());
            enlarge.setDuration(1200L);
            enlarge.addListener(new SimpleAnimatorListener(new MarkerAnimatorListener(this, 5), new MarkerAnimatorListener(this, 6), new MarkerAnimatorListener(this, 7), 8));
        }
        // Aggregated markers show no animation, whatever the enlarged or online state.
        if (this.isAggregated) {
            enlarge.cancel();
            bounce.cancel();
            ripple.cancel();
            return;
        }
        boolean enlarged = this.isEnlarged;
        if (enlarged && this.userStatus.getOnline() == 1) {
            enlarge.cancel();
            // A set is started only when it is not running or is paused, so repeated calls while
            // it runs do not restart it.
            if (!bounce.isStarted() || bounce.isPaused()) {
                bounce.start();
            }
            if (!ripple.isStarted() || ripple.isPaused()) {
                // The start delay is reset to 0 before each start from here, so the ripple begins
                // at once.
                ripple.setStartDelay(0L);
                ripple.start();
                return;
            }
        } else if (enlarged) {
            bounce.cancel();
            ripple.cancel();
            if (!enlarge.isStarted() || enlarge.isPaused()) {
                enlarge.start();
                return;
            }
        } else {
            // Not enlarged: an offline user gets no animation at all, and an online one gets only
            // the ripple.
            if (this.userStatus.getOnline() != 1) {
                enlarge.cancel();
                bounce.cancel();
                ripple.cancel();
                return;
            }
            enlarge.cancel();
            bounce.cancel();
            if (!ripple.isStarted() || ripple.isPaused()) {
                ripple.setStartDelay(0L);
                ripple.start();
                return;
            }
        }
    }

    public final long getUid() {
        return this.userStatus.getId();
    }

    /** Applies a new status; {@code ids} holds the users merged into this marker. */
    public final void update(UserStatusBean bean, List ids) {
        // Applies a bean by diffing it against the previous one. The avatar is reloaded only when
        // needed, and more than one id switches to the aggregated badge layout and returns early.
        // Otherwise the labels are restored; when the online, battery and charging values are
        // unchanged and the layout did not change, only the time/speed label is refreshed. Each
        // non-aggregated path ends in playEnterAnimation if pendingAnimation is set, else in
        // updateAnimation.
        Intrinsics.checkNotNullParameter(bean, "bean");
        long lastActiveTime = bean.getOfflineTime();
        Long stayStartTime = bean.getStartTime();
        int batteryStatus = bean.getCharging();
        int onlineStatus = bean.getOnline();
        String nickname = bean.getName();
        Float speed = bean.getSpeed();
        String avatar = bean.getAvatar();
        int battery = bean.getBattery();
        Intrinsics.checkNotNullParameter(ids, "ids");
        UserStatusBean previous = this.userStatus;
        long previousUid = previous.getId();
        long uid = bean.getId();
        boolean uidChanged = previousUid != uid;
        this.userStatus = bean;
        // Reloads when the user changed, when the avatar string changed, or when the avatar is
        // empty and the name changed, since the nickname text is then what the marker shows. &&
        // binds tighter than ||, so the name test applies only in the empty-avatar case; the
        // avatar must not be null.
        if (uidChanged || !Intrinsics.areEqual(previous.getAvatar(), avatar) || avatar.length() == 0 && !Intrinsics.areEqual(previous.getName(), nickname)) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            loadAvatar(avatar, nickname, Coil.imageLoader(context));
        }
        boolean wasAggregated = this.isAggregated;
        // One id or an empty list counts as a single marker; three ids become a badge reading 3.
        boolean aggregated = ids.size() > 1;
        this.isAggregated = aggregated;
        // The layout changes when the user or the aggregated state changes. The flag is OR-ed into
        // pendingAnimation, so it holds until a later non-aggregated update uses it.
        boolean layoutChanged = uidChanged || wasAggregated != aggregated;
        this.pendingAnimation = this.pendingAnimation || layoutChanged;
        this.isSelf = uid == Session.getUserId();
        ColorStateList black = this.blackTint;
        View background = this.avatarBg;
        if (this.isAggregated) {
            ensureCountView();
            // The labels may not exist yet if no non-aggregated bind or update has run, so they
            // are hidden only when tvStatus shows they were created.
            if (this.tvStatus != null) {
                this.tvStatus.setVisibility(8);
                if (this.tvBattery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
                this.tvBattery.setVisibility(8);
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                this.tvTimeOrSpeed.setVisibility(8);
            }
            View view = this.rainbow;
            if (view != null) {
                view.setVisibility(8);
            }
            // Stops any pop animation and fixes this view at full scale and scaleLayout at 0.75,
            // so a badge never keeps the enlarged or mid-animation size.
            animate().cancel();
            setScaleX(1.0F);
            setScaleY(1.0F);
            this.avatarLayout.animate().cancel();
            View scale = this.scaleLayout;
            scale.animate().cancel();
            scale.setScaleX(0.75F);
            scale.setScaleY(0.75F);
            if (this.tvCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvCount");
                throw null;
            }
            this.tvCount.setText(String.valueOf(ids.size()));
            if (this.tvCount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvCount");
                throw null;
            }
            this.tvCount.setVisibility(0);
            // Aggregated markers use the square background, tinted by isSelf in the same way as
            // the round one.
            background.setBackgroundResource(R.drawable.ic_bg_map_avatar_square);
            if (this.isSelf) {
                background.setBackgroundTintList(null);
            } else {
                background.setBackgroundTintList(black);
            }
            // All sets are stopped directly rather than through updateAnimation, and
            // pendingAnimation is left as it is.
            this.enlargeAnimator.cancel();
            this.bounceAnimator.cancel();
            this.rippleAnimator.cancel();
            return;
        }
        // Back to a single user: the labels are created if missing. If a badge exists, it is
        // hidden, the battery label is shown again and the round background is restored. Leaving
        // the aggregated layout always makes layoutChanged true, so the full path below re-decides
        // every label.
        ensureInfoViews();
        if (this.tvCount != null) {
            this.tvCount.setVisibility(8);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setVisibility(0);
            background.setBackgroundResource(R.drawable.ic_bg_map_avatar);
        }
        Float bearing = bean.getDirection();
        if (bearing != null) {
            setupRainbow(bearing);
        } else {
            View view = this.rainbow;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        if (this.tvTimeOrSpeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
            throw null;
        }
        ColorStateList white = this.whiteTint;
        this.tvTimeOrSpeed.setBackgroundTintList(speed != null && speed.floatValue() > 0.0F ? this.speedTint : this.isSelf ? white : null);
        // Only the time/speed label needs refreshing when nothing else changed
        if (!layoutChanged && onlineStatus == previous.getOnline() && battery == previous.getBattery() && batteryStatus == previous.getCharging()) {
            // Fast path: same user, same aggregation, and the same online, battery and charging
            // values. Tints, status text, isOnline and isInactive keep their earlier values, so
            // isInactive is recomputed only on the full path.
            if (stayStartTime == null && (speed == null || speed <= 0.0F)) {
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                // Here the text is left in place and the label is only hidden.
                this.tvTimeOrSpeed.setVisibility(8);
            } else {
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                long start = stayStartTime != null ? stayStartTime : 0L;
                Long stayEndTime = bean.getEndTime();
                this.tvTimeOrSpeed.setText(formatTimeOrSpeed(start, stayEndTime != null ? stayEndTime.longValue() : System.currentTimeMillis() / 1000, bean.getSpeed()));
                if (this.tvTimeOrSpeed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                    throw null;
                }
                this.tvTimeOrSpeed.setVisibility(0);
            }
            if (this.pendingAnimation) {
                this.pendingAnimation = false;
                playEnterAnimation();
                return;
            }
            updateAnimation();
            return;
        }
        // Full restyle with the bean fields read at the top, in the same steps and order as bind.
        boolean self = this.isSelf;
        this.isOnline = self || onlineStatus == 1;
        boolean inactive;
        if (!self) {
            inactive = DurationMath.compareTo(DurationKt.toDuration(System.currentTimeMillis() / 1000 - lastActiveTime, DurationUnit.SECONDS), INACTIVE_THRESHOLD) >= 0;
        } else {
            inactive = false;
        }
        this.isInactive = inactive;
        ColorStateList dark = this.darkTint;
        if (this.isSelf) {
            background.setBackgroundTintList(null);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setBackgroundTintList(white);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setTextColor(dark);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setCompoundDrawableTintList(null);
        } else {
            background.setBackgroundTintList(black);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setBackgroundTintList(null);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setTextColor(white);
            if (this.tvBattery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                throw null;
            }
            this.tvBattery.setCompoundDrawableTintList(white);
        }
        if (this.isOnline) {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setEnabled(false);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(R.string.user_marker_online);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setTextColor(dark);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(0);
        } else if (this.isInactive) {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setEnabled(true);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(DateFormatFactory.ofEpochSecond(lastActiveTime).format(this.dateFormatter));
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setTextColor(white);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marker_history_12, 0,
                    R.drawable.ic_marker_notify_12, 0);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(0);
        } else {
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setText(null);
            if (this.tvStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
            this.tvStatus.setVisibility(8);
        }
        if (batteryStatus == 1) {
            Drawable drawable = this.batteryDrawable;
            if (drawable != null) {
                drawable.setLevel(battery + 100);
            }
        } else {
            Drawable drawable = this.batteryDrawable;
            if (drawable != null) {
                drawable.setLevel(battery);
            }
        }
        if (this.tvBattery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
            throw null;
        }
        this.tvBattery.setText(battery + "%");
        if (stayStartTime == null && (speed == null || speed <= 0.0F)) {
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setText(null);
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setVisibility(8);
        } else {
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            long start = stayStartTime != null ? stayStartTime : 0L;
            Long stayEndTime = bean.getEndTime();
            this.tvTimeOrSpeed.setText(formatTimeOrSpeed(start, stayEndTime != null ? stayEndTime.longValue() : System.currentTimeMillis() / 1000, bean.getSpeed()));
            if (this.tvTimeOrSpeed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                throw null;
            }
            this.tvTimeOrSpeed.setVisibility(0);
        }
        // The enter animation replaces updateAnimation for this call; playEnterAnimation does not
        // call updateAnimation itself.
        if (this.pendingAnimation) {
            this.pendingAnimation = false;
            playEnterAnimation();
            return;
        }
        updateAnimation();
    }

    /** Moves the marker so its anchor sits on the projected screen point. */
    public final void updatePosition(MarkerScreenInfo info) {
        // Off-screen markers become GONE and keep their last translation. The anchor is half of 56
        // dp to the left of the screen point and 70 dp above it. If dpToPx(56) is 112 px and
        // dpToPx(70) is 140 px, a point at (300, 500) gives translations of (244, 360).
        Intrinsics.checkNotNullParameter(info, "info");
        if (!info.visible) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        setTranslationX(info.screenX - Density.dpToPx(56) * 0.5F);
        setTranslationY(info.screenY - Density.dpToPx(70));
    }

    // Turns off clipping on the parent, so translated labels and the ripple can draw outside this
    // view. It then starts a fresh scope of a SupervisorJob on the main dispatcher, so a failing
    // child does not cancel the scope. The launched ViewVisibleBlock receives this view and a
    // MarkerLayerRoutine, and lives until onDetachedFromWindow cancels the scope.
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            group.setClipChildren(false);
        }
        CoroutineContext job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(MainDispatcherLoader.dispatcher));
        MarkerLayerRoutine routine = new MarkerLayerRoutine(this, null, 3);
        CoroutineScope current = this.scope;
        if (current != null) {
            BuildersKt.launch(current, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewVisibleBlock(this, routine, null, 8));
        }
    }

    // Cancelling the scope stops everything launched on attach; clearing the field means the next
    // attach builds a new scope rather than reusing the cancelled one.
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CoroutineScope current = this.scope;
        if (current != null) {
            CoroutineScopeKt.cancel(current, null);
        }
        this.scope = null;
    }

    // Forwards the platform's aggregated visibility, which reflects this view, its ancestors and
    // its window, into visibleFlow.
    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        Boolean visible = isVisible;
        MutableStateFlow flow = this.visibleFlow;
        flow.setValue(visible);
    }

    // Sizes the avatar background and sets the pivots whenever a positive width is given;
    // WRAP_CONTENT, MATCH_PARENT or 0 leave them untouched. The border is 10.7 % of the width, at
    // least 1 px. The background is that much wider, 72/62 as tall as it is wide, and offset by
    // half the border up and left. Example: width 168 gives border round(17.98) = 18, offset -9,
    // and a background of 186 by round(186 × 72 / 62) = 216.
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params != null) {
            int width = params.width;
            if (width > 0) {
                int border = MathKt.roundToInt(width * 0.107);
                if (border < 1) {
                    border = 1;
                }
                float offset = border / -2.0F;
                int bgWidth = params.width + border;
                int bgHeight = MathKt.roundToInt(bgWidth * 72.0F / 62);
                View background = this.avatarBg;
                ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
                layoutParams.width = bgWidth;
                layoutParams.height = bgHeight;
                background.setTranslationX(offset);
                background.setTranslationY(offset);
                float avatarPivotX = params.width / 2.0F;
                View avatar = this.avatarLayout;
                avatar.setPivotX(avatarPivotX);
                // avatarLayout, scaleLayout and this view all pivot at the horizontal centre and
                // at the background's bottom edge, so the marker grows and shrinks around its tip.
                float pivotY = bgHeight;
                avatar.setPivotY(pivotY);
                float scalePivotX = params.width / 2.0F;
                FrameLayout scale = this.scaleLayout;
                scale.setPivotX(scalePivotX);
                scale.setPivotY(pivotY);
                scale.setClipChildren(false);
                setPivotX(params.width / 2.0F);
                setPivotY(pivotY);
            }
        }
    }

    // Lets a caller request the enter animation on the next non-aggregated update.
    public final void setPendingAnimation(boolean pending) {
        this.pendingAnimation = pending;
    }
}
