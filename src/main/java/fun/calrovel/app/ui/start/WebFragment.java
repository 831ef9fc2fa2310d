/*
 * Shows an in-app web page as a fragment. onCreateView builds a black layout in code with a back
 * button, a title beside it and a WebView filling the rest, and it reads "title" and "url" from
 * the fragment arguments. The WebView is configured before the page loads: JavaScript, a
 * WebChromeClientAdapter holding the title view, a UrlOverrideClient and optional algorithmic
 * darkening. Back handling is registered on the host activity's dispatcher.
 */
package fun.calrovel.app.ui.start;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.n_2;

import util.Density;

import fun.calrovel.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.start.WebChromeClientAdapter;

import app.start.UrlOverrideClient;

import app.action.BackPressHandler;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public final class WebFragment extends Fragment {
   /**
    * Replaced by a new WebView each time onCreateView runs. Each read is null-checked and throws
    * UninitializedPropertyAccessException if the field is unset.
    */
   public WebView webView;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Context ctx = inflater.getContext();
      ConstraintLayout root = new ConstraintLayout(ctx);
      // -16777216 is opaque black (0xFF000000).
      root.setBackgroundColor(-16777216);
      root.setFitsSystemWindows(true);
      ConstraintLayout.LayoutParams backParams = new ConstraintLayout.LayoutParams(Density.dp(48), Density.dp(48));
      backParams.setMarginStart(Density.dp(4));
      // The start and top margins are both Density.dp(4).
      backParams.topMargin = backParams.getMarginStart();
      backParams.topToTop = 0;
      backParams.startToStart = 0;
      AppCompatImageView backButton = new AppCompatImageView(ctx, null);
      backButton.setId(View.generateViewId());
      backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      backButton.setImageResource(R.drawable.ic_arrow_back);
      root.addView(backButton, backParams);
      ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(-2, -2);
      // These constraints use the back button's generated id, which is set before this point. They
      // centre the title vertically on the button, Density.dp(12) after its end.
      titleParams.topToTop = backButton.getId();
      titleParams.bottomToBottom = backButton.getId();
      titleParams.startToEnd = backButton.getId();
      titleParams.setMarginStart(Density.dp(12));
      AppCompatTextView titleText = new AppCompatTextView(ctx, null);
      Bundle arguments = this.getArguments();
      String title;
      // Without arguments the title stays null and the view shows empty text.
      if (arguments != null) {
         title = arguments.getString("title");
      } else {
         title = null;
      }

      titleText.setText(title);
      titleText.setTextSize(18.0F);
      titleText.setTextColor(-1);
      titleText.getPaint().setFakeBoldText(true);
      root.addView(titleText, titleParams);
      // 0 is MATCH_CONSTRAINT. Bound to all four parent edges, the WebView takes the whole area
      // below a Density.dp(56) top margin.
      ConstraintLayout.LayoutParams webParams = new ConstraintLayout.LayoutParams(0, 0);
      webParams.topToTop = 0;
      webParams.startToStart = 0;
      webParams.bottomToBottom = 0;
      webParams.endToEnd = 0;
      webParams.topMargin = Density.dp(56);
      this.webView = new WebView(ctx);
      root.addView(this.webView, webParams);
      WebView web = this.webView;
      if (web == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         throw null;
      }

      web.getSettings().setJavaScriptEnabled(true);
      web = this.webView;
      if (web == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         throw null;
      }

      web.setWebChromeClient(new WebChromeClientAdapter(titleText, 1));
      web = this.webView;
      if (web == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         throw null;
      }

      web.setWebViewClient(new UrlOverrideClient(1));
      // The darkening call is guarded because WebSettingsCompat throws when the WebView lacks the
      // feature.
      if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
         web = this.webView;
         if (web == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
         }

         WebSettingsCompat.setAlgorithmicDarkeningAllowed(web.getSettings(), true);
      }

      // If there are no arguments or no "url" key, nothing is loaded.
      Bundle urlArguments = this.getArguments();
      if (urlArguments != null) {
         String url = urlArguments.getString("url");
         if (url != null) {
            WebView pageView = this.webView;
            if (pageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               throw null;
            }

            pageView.loadUrl(url);
         }
      }

      backButton.setOnClickListener(new n_2(3, this));
      // The fragment is the lifecycle owner, so the enabled callback on the activity's dispatcher
      // is dropped when the fragment is destroyed.
      OnBackPressedDispatcherKt.addCallback(this.requireActivity().getOnBackPressedDispatcher(), this, true, new BackPressHandler(29, this));
      // The layout is returned without being attached, and the framework adds it to the container.
      return root;
   }
}
