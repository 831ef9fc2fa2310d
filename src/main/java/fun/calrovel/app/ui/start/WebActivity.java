/*
 * Shows one web page in an activity whose layout is built in code: a back button at top-start, a
 * title beside it and a WebView below. The title and address come from the launch intent's "title"
 * and "url" extras. Before the page loads, the WebView gets JavaScript, a WebChromeClientAdapter
 * holding the title view, a UrlOverrideClient and, where supported, algorithmic darkening. Taps on
 * the back button and the system back gesture go to the two handlers registered at the end.
 */
package fun.calrovel.app.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.n_2;

import util.Density;

import fun.calrovel.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.start.WebChromeClientAdapter;

import app.start.UrlOverrideClient;

import app.action.BackPressHandler;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public final class WebActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Assigned in onCreate. Each read there is null-checked and throws
    * UninitializedPropertyAccessException if the field is unset.
    */
   public WebView webView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ConstraintLayout root = new ConstraintLayout(this);
      root.setFitsSystemWindows(true);
      ConstraintLayout.LayoutParams backParams = new ConstraintLayout.LayoutParams(Density.dp(48), Density.dp(48));
      backParams.setMarginStart(Density.dp(4));
      // The top margin copies the start margin, so the button sits Density.dp(4) from both edges.
      backParams.topMargin = backParams.getMarginStart();
      // 0 is ConstraintLayout's parent id, which pins the button to the parent's top and start.
      backParams.topToTop = 0;
      backParams.startToStart = 0;
      AppCompatImageView backButton = new AppCompatImageView(this, null);
      backButton.setId(View.generateViewId());
      backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      backButton.setImageResource(R.drawable.ic_arrow_back);
      root.addView(backButton, backParams);
      // -2 is WRAP_CONTENT. The title is centred vertically on the back button through its
      // generated id and placed Density.dp(12) after its end.
      ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(-2, -2);
      titleParams.topToTop = backButton.getId();
      titleParams.bottomToBottom = backButton.getId();
      titleParams.startToEnd = backButton.getId();
      titleParams.setMarginStart(Density.dp(12));
      AppCompatTextView titleText = new AppCompatTextView(this, null);
      Intent launchIntent = this.getIntent();
      String title;
      // A missing intent or missing extras leave the title null, which setText shows as empty
      // text.
      if (launchIntent != null) {
         Bundle titleExtras = launchIntent.getExtras();
         if (titleExtras != null) {
            title = titleExtras.getString("title");
         } else {
            title = null;
         }
      } else {
         title = null;
      }

      titleText.setText(title);
      titleText.setTextSize(18.0F);
      // -1 is opaque white.
      titleText.setTextColor(-1);
      titleText.getPaint().setFakeBoldText(true);
      root.addView(titleText, titleParams);
      // 0 is MATCH_CONSTRAINT. With all four sides tied to the parent, the WebView fills it except
      // for a Density.dp(56) top band that holds the button row.
      ConstraintLayout.LayoutParams webParams = new ConstraintLayout.LayoutParams(0, 0);
      webParams.topToTop = 0;
      webParams.startToStart = 0;
      webParams.bottomToBottom = 0;
      webParams.endToEnd = 0;
      webParams.topMargin = Density.dp(56);
      this.webView = new WebView(this);
      root.addView(this.webView, webParams);
      this.setContentView(root);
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

      web.setWebChromeClient(new WebChromeClientAdapter(titleText, 0));
      web = this.webView;
      if (web == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         throw null;
      }

      web.setWebViewClient(new UrlOverrideClient(0));
      // Darkening is requested only when the installed WebView reports the feature, because
      // WebSettingsCompat throws otherwise.
      if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
         web = this.webView;
         if (web == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
         }

         WebSettingsCompat.setAlgorithmicDarkeningAllowed(web.getSettings(), true);
      }

      Intent urlIntent = this.getIntent();
      String url;
      if (urlIntent != null) {
         Bundle urlExtras = urlIntent.getExtras();
         if (urlExtras != null) {
            url = urlExtras.getString("url");
         } else {
            url = null;
         }
      } else {
         url = null;
      }

      // With no "url" extra the WebView stays blank.
      if (url != null) {
         WebView pageView = this.webView;
         if (pageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
         }

         pageView.loadUrl(url);
      }

      backButton.setOnClickListener(new n_2(2, this));
      // The callback is enabled and tied to this activity's lifecycle, so it is removed when the
      // activity is destroyed.
      OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), this, true, new BackPressHandler(28, this));
   }
}
