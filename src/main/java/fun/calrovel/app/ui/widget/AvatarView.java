/*
 * Displays an avatar as a FrameLayout that stacks a centre-cropped image, a centred one-line name
 * label and a star badge. The constructor reads the initial shape, image, name style and star flag
 * from XML attributes, and it shows the name only when no image was given. loadAvatar sets the
 * name and the star, then passes the image source to Coil's loader with a listener bound to the
 * view. onSizeChanged rescales the badge to the view's size.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.bdhttpdns.p_2;
import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;

import app.camera.capture.StarBadgeLayoutTask;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import app.init.StyleableIds;

import kotlin.math.MathKt;

import com.google.android.material.shape.ShapeAppearanceModel;

import coil.request.ImageRequest;

public class AvatarView extends FrameLayout {
   public final ShapeableImageView avatarImage;
   public final AppCompatTextView nameView;
   public final Drawable backgroundDrawable;
   public final View starView;

   public AvatarView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Intrinsics.checkNotNullParameter(context, "context");
      this.avatarImage = new ShapeableImageView(context, null, 0);
      this.nameView = new AppCompatTextView(context, null);
      this.starView = new View(context);
      this.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // 4 is TEXT_ALIGNMENT_CENTER and 17 is Gravity.CENTER. The label is kept to one line and cut
      // with an ellipsis at the end.
      this.nameView.setTextAlignment(4);
      this.nameView.setGravity(17);
      this.nameView.setEllipsize(TextUtils.TruncateAt.END);
      this.nameView.setSingleLine();
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The image fills the view, and the label is
      // added after it so it draws centred on top.
      this.addView(this.avatarImage, new FrameLayout.LayoutParams(-1, -1, 17));
      this.addView(this.nameView, new FrameLayout.LayoutParams(-2, -2, 17));
      // The badge starts GONE (8) at size 0 with top gravity (48), and onSizeChanged later gives
      // it a real size and margins.
      this.starView.setVisibility(8);
      this.addView(this.starView, new FrameLayout.LayoutParams(0, 0, 48));
      // Attributes are read by index into StyleableIds.menuAttrs, so the indices below must match
      // that array's order. The TypedArray is recycled once all of them are read.
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.menuAttrs);
      Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
      // The resource ids at indices 5 and 6 go to ShapeAppearanceModel.builder as its default
      // style attribute and style, and 0 means none.
      this.avatarImage.setShapeAppearanceModel(ShapeAppearanceModel.builder(context, attrs, a.getResourceId(5, 0), a.getResourceId(6, 0)).build());
      Drawable drawable = a.getDrawable(7);
      if (drawable != null) {
         this.avatarImage.setImageDrawable(drawable);
      }

      this.nameView.setTextAppearance(a.getResourceId(2, 0));
      this.nameView.setText(a.getString(1));
      ColorStateList textColors = a.getColorStateList(3);
      if (textColors != null) {
         this.nameView.setTextColor(textColors);
      }

      this.backgroundDrawable = a.getDrawable(0);
      int nameSize = a.getDimensionPixelSize(4, 0);
      this.nameView.setPadding(nameSize, nameSize, nameSize, nameSize);
      if (a.getBoolean(8, false)) {
         this.starView.setVisibility(0);
         this.starView.setBackgroundResource(R.drawable.ic_friend_star_34);
      }

      a.recycle();
      // This check must follow the image setup. The label is shown (0, VISIBLE) only when no
      // drawable came from the attributes, and otherwise it is GONE (8).
      if (this.avatarImage.getDrawable() == null) {
         this.nameView.setVisibility(0);
      } else {
         this.nameView.setVisibility(8);
      }
   }

   /** loadAvatar$default with isStar left out (false). */
   public final void loadAvatar(Object imageSource, String name) {
      loadAvatar$default(this, imageSource, name, false, 4);
   }

   /** Name, star state and image of the view (mask bit 4: isStar left out, so false). */
   public static void loadAvatar(AvatarView view, Object imageSource, String name, boolean isStar, int mask) {
      loadAvatar$default(view, imageSource, name, isStar, mask);
   }

   /**
    * Sets the name first, then builds a Coil request for the given data with a p_2 listener on
    * this view, then sets the badge, and finally enqueues the request. Loading is asynchronous, so
    * the call returns before the image arrives.
    */
   public static void loadAvatar$default(AvatarView view, Object imageSource, String name, boolean isStar, int mask) {
      // bit 4 of the mask means isStar was omitted and defaults to false
      boolean showStar = (mask & 4) != 0 ? false : isStar;
      Context mycontext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(mycontext, "getContext(...)");
      ImageLoader imageLoader = Coil.imageLoader(mycontext);
      View starView = view.starView;
      view.nameView.setText(name);
      Context mycontext1 = view.getContext();
      Intrinsics.checkNotNullExpressionValue(mycontext1, "getContext(...)");
      ImageRequest.Builder request = new ImageRequest.Builder(mycontext1);
      request.data(imageSource);
      request.listener(new p_2(view));
      ImageRequest builtRequest = request.build();
      // The badge is set on every call, so a later call with isStar false hides a badge the XML
      // turned on.
      if (showStar) {
         starView.setVisibility(0);
         starView.setBackgroundResource(R.drawable.ic_friend_star_34);
      } else {
         starView.setVisibility(8);
      }

      imageLoader.enqueue(builtRequest);
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldw, int oldh) {
      super.onSizeChanged(width, height, oldw, oldh);
      // The smaller side sets the scale against a base size of 88. For example, a 176x200 view
      // gives scale 2, a 68-px badge and 112-px top and start margins. Sizes of zero or less, such
      // as before the first layout, leave the badge unchanged.
      int size = Math.min(width, height);
      if (size <= 0) {
         return;
      }

      float scale = (float)size / (float)88;
      int altSizeValue = MathKt.roundToInt((float)34 * scale);
      int altPosValue = MathKt.roundToInt(scale * (float)56);
      ViewGroup.MarginLayoutParams altLayout = new FrameLayout.LayoutParams(altSizeValue, altSizeValue, 48);
      altLayout.setMargins(altPosValue, altPosValue, 0, 0);
      // The new params are passed to StarBadgeLayoutTask through post, which runs it later on the
      // UI thread rather than inside this layout callback.
      this.post(new StarBadgeLayoutTask(this, altLayout));
   }
}
