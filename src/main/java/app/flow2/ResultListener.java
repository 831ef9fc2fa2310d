/*
 * Adapts several unrelated two-argument callbacks to one Function2, picking the behaviour by kind
 * and casting owner to what that kind needs. Kind 0 handles a fragment result on the main map
 * screen, and kind 1 handles taps on chat messages. Kinds 4 and 5 find the next delimiter in a
 * char sequence for a delimited-range scan. Kind 6 is one step of a fold over an emission's
 * coroutine context, checked against a flow collector's context. Callers must pair each kind with
 * the matching owner and argument types or the casts throw.
 */
package app.flow2;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import model.ContactInfo;
import app.model.MediaContent;
import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.coroutines.CoroutineContext;
import app.flow.MainMapTasks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import app.model2.MessageEntity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.text.StringsKt;
import app.work.CoroutineLauncher;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.message.ChatFragment;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import androidx.activity.result.ActivityResultLauncher;

/**
 * owner is a MainFragment, ChatFragment, char array, List of String or SafeCollector for kinds 0,
 * 1, 4, 5 and 6 respectively.
 */
public final class ResultListener implements Function2 {
    public final Object owner;
    public final int kind;

    public ResultListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                MainFragment mainFragment = (MainFragment) this.owner;
                Intrinsics.checkNotNullParameter((String) obj, "<unused var>");
                Bundle bundle = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // The listener under "request_points_delete" is cleared before acting, so only
                // this one result is handled; a later result needs a fresh registration.
                mainFragment.getParentFragmentManager().clearFragmentResultListener("request_points_delete");
                // getBoolean yields false when info_result is absent, so a missing flag skips the
                // task.
                if (bundle.getBoolean("info_result")) {
                    CoroutineLauncher.launch(mainFragment, null, new MainMapTasks(bundle, mainFragment, null, 7), 3);
                }
                return unit2;
            case 1:
                ChatFragment chatFragment = (ChatFragment) this.owner;
                View view = (View) obj;
                MessageEntity message = (MessageEntity) obj2;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(message, "item");
                Parcelable attachment = message.attachment;
                // Types 2 or 3 with a media attachment open the preview, and type 4 with a contact
                // attachment opens the point detail. Type 6 may open the image picker, and any
                // other type does nothing. An attachment of the wrong class is ignored as well.
                int type = message.type;
                if (type != 2 && type != 3) {
                    if (type != 4) {
                        // Pick an image for messages of type 6 younger than one day that were not sent in direction 1
                        if (type == 6 && System.currentTimeMillis() / 1000 - message.time < 86400L && message.direction != 1) {
                            ActivityResultLauncher launcher = chatFragment.pickMediaLauncher;
                            PickVisualMediaRequest request = new PickVisualMediaRequest();
                            request.setMediaType$activity_release(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                            launcher.launch(request);
                        }
                    } else {
                        ContactInfo contactInfo = attachment instanceof ContactInfo ? (ContactInfo) attachment : null;
                        if (contactInfo != null) {
                            NavController navController = NavHostFragment.findNavController(chatFragment);
                            Bundle args = BundleKt.bundleOf(new Pair("bean", contactInfo));
                            NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                            navOptionsBuilder.setLaunchSingleTop(true);
                            navController.navigate(R.id.destPointDetail, args, navOptionsBuilder.build$navigation_common_release());
                        }
                    }
                } else {
                    MediaContent mediaContent = attachment instanceof MediaContent ? (MediaContent) attachment : null;
                    if (mediaContent != null) {
                        // The rect holds the item's on-screen visible bounds, passed to the
                        // preview with the media; keyboardVisible is cleared only after
                        // navigating.
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        NavController navController = NavHostFragment.findNavController(chatFragment);
                        Bundle args = BundleKt.bundleOf(new Pair("extra", mediaContent), new Pair("rect", rect));
                        NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                        navOptionsBuilder.setLaunchSingleTop(true);
                        navController.navigate(R.id.destPreview, args, navOptionsBuilder.build$navigation_common_release());
                        chatFragment.keyboardVisible = false;
                    }
                }
                return unit2;
            case 4:
                // Returns the index of the first of the given characters at or after startIndex,
                // matched case-sensitively, paired with a length of 1, or null when none remains.
                // For "a,b;c" with ',' and ';' from 2, indexOfAny finds ';' at 3 and yields (3,
                // 1).
                char[] delimiters = (char[]) this.owner;
                CharSequence $this$DelimitedRangesSequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter($this$DelimitedRangesSequence, "$this$DelimitedRangesSequence");
                int position = StringsKt.indexOfAny($this$DelimitedRangesSequence, delimiters, startIndex, false);
                Pair pair22;
                if (position < 0) {
                    pair22 = null;
                } else {
                    pair22 = new Pair(Integer.valueOf(position), 1);
                }
                return pair22;
            case 5:
                List delimitersList = (List) this.owner;
                CharSequence $this$DelimitedRangesSequence2 = (CharSequence) obj;
                int startIndex2 = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter($this$DelimitedRangesSequence2, "$this$DelimitedRangesSequence");
                Pair pair24 = null;
                Pair pair2;
                search:
                {
                    // With exactly one delimiter a plain case-sensitive indexOf suffices; the
                    // found delimiter is kept so its length can be taken below.
                    if (delimitersList.size() == 1) {
                        String str;
                        switch (delimitersList.size()) {
                            case 0:
                                throw new NoSuchElementException("List is empty.");
                            case 1:
                                str = (String) delimitersList.get(0);
                                break;
                            default:
                                throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = str;
                        int delimiterIndex = StringsKt.indexOf($this$DelimitedRangesSequence2, delimiter, startIndex2, false);
                        if (delimiterIndex >= 0) {
                            pair2 = new Pair(Integer.valueOf(delimiterIndex), delimiter);
                        } else {
                            pair2 = null;
                        }
                    } else {
                        // Otherwise each position from startIndex, clamped at 0, is tried in turn,
                        // and at each one the delimiters are checked in list order; the first that
                        // matches wins, not the longest. With "a--b" and ["-", "--"] from 0, index
                        // 1 matches "-" first, giving (1, "-").
                        int index = startIndex2 < 0 ? 0 : startIndex2;
                        IntProgression progression = new IntRange(index, $this$DelimitedRangesSequence2.length());
                        int step = progression.getStep();
                        int max = progression.getLast();
                        // Strings use regionMatches and other sequences the generic region
                        // matcher; apart from that both branches scan identically.
                        if ($this$DelimitedRangesSequence2 instanceof String) {
                            if (step > 0 && index <= max || step < 0 && max <= index) {
                                while (true) {
                                    Iterator it = delimitersList.iterator();
                                    Object candidate;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = it.next();
                                        String text = (String) candidate;
                                        if (StringsKt.regionMatches(text, 0, (String) $this$DelimitedRangesSequence2, index, text.length(), false)) {
                                            break;
                                        }
                                    }
                                    String match = (String) candidate;
                                    if (match != null) {
                                        pair2 = new Pair(Integer.valueOf(index), match);
                                        break search;
                                    }
                                    // The range end is inclusive, so the loop also tests position
                                    // length, where only an empty delimiter can match.
                                    if (index == max) {
                                        break;
                                    }
                                    index += step;
                                }
                            }
                            pair2 = null;
                        } else {
                            if (step > 0 && index <= max || step < 0 && max <= index) {
                                while (true) {
                                    Iterator it = delimitersList.iterator();
                                    Object candidate;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = it.next();
                                        String text = (String) candidate;
                                        if (StringsKt.regionMatchesImpl(text, 0, $this$DelimitedRangesSequence2, index, text.length(), false)) {
                                            break;
                                        }
                                    }
                                    String match = (String) candidate;
                                    if (match != null) {
                                        pair2 = new Pair(Integer.valueOf(index), match);
                                        break search;
                                    }
                                    if (index == max) {
                                        break;
                                    }
                                    index += step;
                                }
                            }
                            pair2 = null;
                        }
                    }
                }
                // The matched delimiter is replaced by its length, so the caller gets (start,
                // length). An empty list matches nowhere and returns null.
                if (pair2 != null) {
                    pair24 = new Pair(pair2.getFirst(), Integer.valueOf(((String) pair2.getSecond()).length()));
                }
                return pair24;
            case 6:
                // obj is the running count and obj2 one element of the emission context, compared
                // with the collector's own element under the same key.
                SafeCollector collector = (SafeCollector) this.owner;
                int intValue = ((Integer) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element contextElement = collector.collectContext.get(key);
                if (key == Job.Key) {
                    // Walk up from the emitting job through scope coroutines until the collecting job is reached
                    Job collectJob = (Job) contextElement;
                    Job emissionJob = (Job) element;
                    while (true) {
                        if (emissionJob != null) {
                            if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                                break;
                            }
                            ChildHandle handle = (ChildHandle) ((ScopeCoroutine) emissionJob).getParentHandle$kotlinx_coroutines_core();
                            emissionJob = handle != null ? handle.getParent() : null;
                        } else {
                            emissionJob = null;
                            break;
                        }
                    }
                    // If the walk ends at another job, or at null while the collector has a job,
                    // the emission came from a different coroutine and this throws. When neither
                    // context has a job both sides are null, so the check passes without counting.
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    if (collectJob != null) {
                        intValue++;
                    }
                } else {
                    // Any other key must map to the very same element instance. A mismatch drops
                    // the count to Integer.MIN_VALUE, so later increments leave it far below any
                    // real element count.
                    if (element != contextElement) {
                        intValue = Integer.MIN_VALUE;
                    } else {
                        intValue++;
                    }
                }
                return Integer.valueOf(intValue);
            default:
                // Kinds 2 and 3 (moment deletion) moved to MomentDeleteResultListener, the friend
                // settings' kind to FriendSettingResultListener.
                throw new IllegalStateException("ResultListener has no kind " + this.kind);
        }
    }
}
