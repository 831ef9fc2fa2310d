/*
 * Runs one of five UI callbacks for the chat screen, chosen by the switchIndex fixed at
 * construction. Index 0 opens the friend destination with a profile, and index 1 opens the report
 * destination. Index 2 turns an emoji index into a SendEmoji action. Index 3 records and applies
 * window insets. Any other index hands the friend's location to the main destination and returns
 * to it. Every branch reads from, or writes to, the same fragment's ChatViewModel, so the view
 * model must exist before any of these callbacks fire.
 */
package adapter;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.FriendChatStatusBean;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.message.ChatFragment;

import app.model2.MapChatBean;

import androidx.core.os.BundleKt;

import emoji.EmojiCatalog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class ChatClickHandler
implements Function1 {
    /**
     * Selects the branch in invoke; a value outside 0 to 3 falls through to the map-centering
     * branch.
     */
    public final int switchIndex;
    public final ChatFragment fragment;

    public ChatClickHandler(ChatFragment chatFragment, int n2) {
        this.switchIndex = n2;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.switchIndex) {
            case 0: {
                // The cast throws ClassCastException for a non-View argument, and the check throws
                // on null, before any navigation happens.
                Intrinsics.checkNotNullParameter((View) object, "it");
                ChatFragment chatFragment = this.fragment;
                NavController navController = NavHostFragment.findNavController(chatFragment);
                long conversationId = chatFragment.getChatViewModel().conversationId;
                // Reads the status StateFlow once; it is null until the flow's first emission,
                // because ChatViewModel starts it with a null initial value.
                FriendChatStatusBean status = (FriendChatStatusBean) ((StateFlow) chatFragment.getChatViewModel().chatStatusFlow).getValue();
                // Without a status, a placeholder profile carrying only the conversation id and
                // empty strings is built, so the destination still receives a "friend" argument.
                UserProfileBean profile = status != null
                        ? new UserProfileBean(status.getId(), status.getNo(), status.getName(), status.getAvatar(), Integer.valueOf(status.getGender()), null, 0,
                        0, null, 0, 0, 0, false, 0)
                        : new UserProfileBean(conversationId, "", "", "", null, null, 0, 0, null, 0, 0, 0, false,
                        0);
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair("friend", profile);
                // The id is boxed to Long so bundleOf stores it as a long value under "id", next
                // to the profile.
                Long boxedId = conversationId;
                pairs[1] = new Pair("id", boxedId);
                navController.navigate(R.id.destFriend, BundleKt.bundleOf(pairs), null);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((View) object, "it");
                Pair[] pairs = new Pair[1];
                ChatFragment chatFragment = this.fragment;
                NavController navController = NavHostFragment.findNavController(chatFragment);
                Long conversationId = chatFragment.getChatViewModel().conversationId;
                pairs[0] = new Pair("objectId", conversationId);
                navController.navigate(R.id.destReport, BundleKt.bundleOf(pairs), null);
                return Unit.INSTANCE;
            }
            case 2: {
                // The argument is an index into EmojiCatalog.codes; an index out of range throws
                // from the list, and a null code is rejected by the SendEmoji constructor.
                int n2 = (Integer) object;
                this.fragment.getChatViewModel().dispatch(new SendEmoji((String) EmojiCatalog.codes.get(n2)));
                return Unit.INSTANCE;
            }
            case 3: {
                WindowInsetsCompat insets = (WindowInsetsCompat) object;
                Intrinsics.checkNotNullParameter(insets, "it");
                ChatFragment chatFragment = this.fragment;
                // Keeps the latest insets on the fragment before applying them, so the stored copy
                // and the applied layout stay in step.
                chatFragment.insets = insets;
                chatFragment.applyWindowInsets(insets);
                WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
                Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
                // The shared CONSUMED instance is returned as the callback's result, instead of
                // Unit as in the other branches.
                return consumed;
            }
            default: {
                Intrinsics.checkNotNullParameter((View) object, "it");
                ChatFragment chatFragment = this.fragment;
                FriendChatStatusBean status = (FriendChatStatusBean) ((StateFlow) chatFragment.getChatViewModel().chatStatusFlow).getValue();
                // With no status or no point, nothing is navigated and Unit is still returned.
                if (status != null) {
                    GeoPoint location = status.getPoint();
                    if (location != null) {
                        NavController navController = NavHostFragment.findNavController(chatFragment);
                        MapChatBean mapChatBean = new MapChatBean(status.getId(), location.getLatitude(), location.getLongitude());
                        // Writes the MapChatBean into the destMain entry's saved state before
                        // popping, so that entry already holds "centerFriend" when it comes back
                        // to the top; getBackStackEntry throws IllegalArgumentException if
                        // destMain is not on the back stack.
                        navController.getBackStackEntry(R.id.destMain).getSavedStateHandle().set("centerFriend", mapChatBean);
                        // Passing false for inclusive pops only the destinations above destMain
                        // and keeps destMain itself.
                        navController.popBackStack(R.id.destMain, false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
