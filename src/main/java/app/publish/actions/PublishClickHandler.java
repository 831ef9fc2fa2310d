/*
 * Handles the click actions on the moment-publish screen as one Function1, choosing the action by
 * caseIndex. Each action first hides the soft keyboard and clears focus from the binding root.
 * Three actions navigate to preview, place-picking or visibility destinations, and the location
 * action may first show a rationale and request location permissions. The last action checks that
 * a location has been chosen, builds a non-cancelable loading dialog with a 0..1000 progress
 * indicator, writes the title, media type, ratio, coordinates, address and visibility into the
 * fragment's publishBean, and launches PublishSendTask to send it.
 */
package app.publish.actions;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBindings;

import app.core.ToastUtil;

import app.coroutine.CoroutineTask;

import app.dialog.ClickListeners;

import logging.Logger2;

import app.model2.LocationBean;

import app.net3.LocationStore;


import app.utils.ImageSurfaceWrapper;

import app.work.CoroutineLauncher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.util.CommonUtils;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentPublishBean;
import app.friend.binding.FlexibleBinding;
import fun.calrovel.app.databinding.FragMomentPublishBinding;
import fun.calrovel.app.ui.publish.PublishFragment;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.model.MediaContent;

public final class PublishClickHandler implements Function1 {
    /**
     * 0 opens preview, 1 picks a location, 2 opens visibility, and any other value publishes.
     */
    public final int caseIndex;
    /**
     * Used only to hide the keyboard before each action runs.
     */
    public final SoftwareKeyboardControllerCompat owner;
    public final FragMomentPublishBinding viewHelper;
    public final PublishFragment fragment;

    public PublishClickHandler(SoftwareKeyboardControllerCompat owner, FragMomentPublishBinding viewHelper, PublishFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.viewHelper = viewHelper;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int caseIndex = this.caseIndex;
        PublishFragment fragment = this.fragment;

        Unit unit = Unit.INSTANCE;
        FragMomentPublishBinding viewHelper = this.viewHelper;
        SoftwareKeyboardControllerCompat owner = this.owner;
        // Each case returns Unit; the argument o is used only by case 0, where it is the clicked
        // view.
        switch (caseIndex) {
            case 0: {
                View it = (View) o;
                // 预览，显示播放框
                owner.hide();
                // getFocusedChild returns only the direct child of root that holds focus, and
                // clearing it drops focus from the field inside it.
                View currentFocus = viewHelper.root.getFocusedChild();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                String ratioString = fragment.ratio;

                // Fallback used when the ratio string does not parse.
                Pair<Integer, Integer> dimensions = new Pair<>(1, 1);
                try {
                    // Expects the form "W:H"; for example "16:9" gives (16, 9), while "abc" throws
                    // NumberFormatException and "16" has no second part, so both keep (1, 1).
                    List<String> parts = StringsKt.split(ratioString, new char[]{':'}, false, 0);

                    Integer width = Integer.parseInt(parts.get(0));
                    Integer height = Integer.parseInt(parts.get(1));
                    dimensions = new Pair<>(width, height);
                } catch (Exception e) {
                    // malformed ratio keeps the 1:1 fallback
                }

                int width = dimensions.getFirst();
                int height = dimensions.getSecond();
                MediaContent content;
                // Only videos carry the parsed ratio and a second copy of the URI; images are sent
                // as 1:1 with null as the fourth argument.
                if (fragment.isVideo){
                    content = new MediaContent(width, height, fragment.mediaUri.toString(),
                            fragment.mediaUri.toString());
                }else {
                    content = new MediaContent(1, 1, fragment.mediaUri.toString(), null);
                }

                // The clicked view's on-screen bounds go to the preview destination as "rect",
                // next to the content as "extra".
                Rect rect = new Rect();
                it.getGlobalVisibleRect(rect);
                NavController nav = FragmentKt.findNavController(fragment);
                Bundle args = BundleKt.bundleOf(new Pair[]{new Pair<>("extra", content), new Pair<>("rect", rect)});
                NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                // Single-top keeps a second tap from stacking another preview when it is already
                // on top.
                navOptionsBuilder.setLaunchSingleTop(true);

                nav.navigate(R.id.destPreview, args, navOptionsBuilder.build$navigation_common_release());

                return unit;
            }
            case 1: {
                owner.hide();
                View currentFocus2 = viewHelper.root.getFocusedChild();
                if (currentFocus2 != null) {
                    currentFocus2.clearFocus();
                }

                // Falls into the request path whenever Logger2.hasPermissions reports that the
                // coarse and fine location permissions are not granted.
                if (!Logger2.hasPermissions(fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                    Context requireContext = fragment.requireContext();
                    // The rationale dialog is created on first use and kept on the fragment, so
                    // later taps reuse it.
                    ImageSurfaceWrapper tip = fragment.permissionDialog;
                    if (tip == null) {
                        tip = new ImageSurfaceWrapper(requireContext);
                        fragment.permissionDialog = tip;
                    }
                    Window window = CommonUtils.getWindowOf(fragment);
                    // Throws NullPointerException if the fragment has no window to show the
                    // rationale over.
                    Objects.requireNonNull(window);
                    String contentText = fragment.getString(R.string.location_perm_moment);
                    tip.showText(window, contentText);
                    // The uptime of the request is stored on the fragment before the launcher
                    // starts.
                    fragment.permissionRequestTime = SystemClock.uptimeMillis();
                    // API level 29 also requests background location; every other level asks for
                    // coarse and fine only.
                    fragment.pickVideoLauncher.launch(Build.VERSION.SDK_INT == 29 ? new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});

                } else {
                    GeoPoint geoPoint;
                    // Uses the last cached location, not a fresh fix, so the result may be null if
                    // none has been stored yet.
                    LocationBean lastLocation = LocationStore.getLastLocation();
                    if (lastLocation != null) {
                        double latitude = lastLocation.latitude;
                        double longitude = lastLocation.longitude;
                        geoPoint = new GeoPoint(latitude, longitude);
                    } else {
                        geoPoint = null;
                    }

                    // A missing or empty point shows a "try again later" toast instead of
                    // navigating.
                    if (geoPoint == null || geoPoint.isEmpty()) {
                        ToastUtil.showToast("无法获取当前位置，请稍后再试。");
                    } else {
                        NavController nav = FragmentKt.findNavController(fragment);
                        // pickOnly true plus the current point is passed to the create-point
                        // destination.
                        Bundle bundle = new Bundle(2);
                        bundle.putBoolean("pickOnly", true);
                        bundle.putParcelable("location", geoPoint);
                        nav.navigate(R.id.destCreatePoint, bundle, null);
                    }
                }
                return unit;
            }
            case 2: {
                owner.hide();
                View currentFocus4 = viewHelper.root.getFocusedChild();
                if (currentFocus4 != null) {
                    currentFocus4.clearFocus();
                }

                NavController nav = FragmentKt.findNavController(fragment);
                NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                navOptionsBuilder.setLaunchSingleTop(true);

                // Opens the visibility picker with no arguments, single-top like the preview.
                nav.navigate(R.id.destVisibility, null, navOptionsBuilder.build$navigation_common_release());
                return unit;
            }
            default: {
                owner.hide();
                View currentFocus5 = viewHelper.root.getFocusedChild();
                if (currentFocus5 != null) {
                    currentFocus5.clearFocus();
                }
                // Publishing goes ahead only after a location has been chosen; otherwise the toast
                // at the end asks the user to choose one.
                if (!fragment.location.isEmpty()) {
                    View dialogView = fragment.requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
                    // missingId tracks the id being looked up, so the exception below names the
                    // first missing view in dialog_loading.
                    int missingId = R.id.btnStatus;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.btnStatus);
                    if (materialButton != null) {
                        missingId = R.id.ivResult;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(dialogView, R.id.ivResult);
                        if (appCompatImageView != null) {
                            missingId = R.id.progressIndicator;
                            ProgressBar progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(dialogView, R.id.progressIndicator);
                            if (progressBar != null) {
                                ConstraintLayout layout = (ConstraintLayout) dialogView;
                                // The dialog root, status button, result image and progress
                                // indicator are gathered into one binding that the send task
                                // receives.
                                FlexibleBinding flexibleBinding = new FlexibleBinding(layout, materialButton, appCompatImageView, progressBar, 0);
                                Context context = fragment.requireContext();
                                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context, 0).setView(layout);
                                // Non-cancelable, so back presses and outside taps cannot dismiss
                                // the dialog while sending.
                                builder.setCancelable(false);
                                AlertDialog dialog = builder.create();
                                // The status button starts disabled; its click listener dismisses
                                // the dialog through PublishDialogDismiss.
                                materialButton.setEnabled(false);
                                ClickListeners.setClickListenerWithDefaults(materialButton, null, new PublishDialogDismiss(dialog, 2), 3);

                                // A max of 1000 gives the 10, 100 and 950 values used by
                                // ProgressAnimation and ProgressUpdateAnimation their per-mille
                                // meaning.
                                progressBar.setMax(1000);

                                FragMomentPublishBinding bi = (FragMomentPublishBinding) fragment.binding;
                                String getVisit;
                                // Every null along the way, whether binding, Editable or string,
                                // yields an empty title rather than an error.
                                if (bi != null) {
                                    Editable text = bi.etTitle.getText();
                                    if (text != null) {
                                        String obj = text.toString();
                                        if (obj != null) {
                                            getVisit = StringsKt.trim(obj).toString();
                                            if (getVisit == null) {
                                                getVisit = "";
                                            }
                                        } else {
                                            getVisit = "";
                                        }
                                    } else {
                                        getVisit = "";
                                    }
                                } else {
                                    getVisit = "";
                                }

                                MomentPublishBean set = fragment.publishBean;

                                // Media type is 1 for video and 0 for image.
                                int mediaType = fragment.isVideo ? 1 : 0;
                                GeoPoint location = fragment.location;
                                double lat = location.getLatitude();
                                double lon = location.getLongitude();
                                String address = fragment.address;
                                // Makes a new bean from the current one, keeping its videoUrl and
                                // cover and replacing the other fields with the screen's current
                                // values.
                                fragment.publishBean = set.copy(getVisit, mediaType, set.getVideoUrl(), fragment.ratio, set.getCover(), lat, lon, address, fragment.visibility);

                                // The send task runs with the new publishBean already stored on
                                // the fragment, together with the loading binding and dialog built
                                // above.
                                CoroutineLauncher.launch(fragment, null, new PublishSendTask(flexibleBinding, dialog, fragment, null, 23), 3);
                                return unit;
                            }
                        }
                    }
                    // Reached only when a dialog_loading view was not found; the inflated view is
                    // dropped and the error names its id.
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ToastUtil.showToast("请选择发布位置");
                return unit;
            }
        }
    }
}
