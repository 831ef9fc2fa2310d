/*
 * Lets the user pick an avatar from a bottom sheet with camera, album and cancel buttons. It crops
 * the image to a square WebP with UCrop and saves it in the background. The photo path runs from
 * launchCamera, which writes to a cache file and stores its content URI in outputUri, to
 * startCrop. startCrop reads outputUri as the crop source, replaces it with the destination file
 * URI and opens the crop screen. onActivityResult handles the crop result: it removes the camera
 * file, then either shows a loading dialog and starts the save, or deletes the destination.
 * onDismiss closes any loading dialog left open.
 */
package fun.calrovel.app.ui.profile;

import kotlinx.coroutines.Job;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.net.UriKt;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.UCropActivity;

import kotlin.io.FilesKt;

import app.dialog.BaseBottomSheetFragment;
import app.dialog.ClickListeners;
import app.dialog.LoadingDialog;

import fun.calrovel.app.R;

import com.yalantis.ucrop.UCrop;

import support.AvatarBindingInflater;
import support.AvatarClickAction;
import support.AvatarPickListener;

import java.io.File;

import databinding.AvatarBinding;

import kotlinx.coroutines.Dispatchers;

import app.flow2.SaveMediaBlock;

import app.work.CoroutineLauncher;

public final class AvatarPickFragment extends BaseBottomSheetFragment {
   public final ActivityResultLauncher cameraLauncher;
   public final ActivityResultLauncher cameraPermissionLauncher;
   public final ActivityResultLauncher galleryLauncher;
   /**
    * Holds the crop source until startCrop runs, then the file URI of the crop destination;
    * onActivityResult reads it or deletes its file.
    */
   public Uri outputUri;
   /**
    * The camera capture file, deleted when the crop screen returns, whatever its result.
    */
   public java.io.File cacheFile;
   public Job pendingTask;
   public long requestTime;
   public LoadingDialog loadingDialog;

   public AvatarPickFragment() {
      super(AvatarBindingInflater.INSTANCE);
      // registerForActivityResult must run before the fragment is created, hence the constructor;
      // the three launchers share one listener class, told apart by index 0, 1 and 2.
      this.cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.TakePicture(), new AvatarPickListener(this, 0));
      this.cameraPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new AvatarPickListener(this, 1));
      this.galleryLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new AvatarPickListener(this, 2));
   }

   @Override
   public final void onBindingCreated(ViewBinding binding, Bundle savedInstanceState) {
      ClickListeners.setClickListenerWithDefaults(((AvatarBinding)binding).cameraButton, (String)null, new AvatarClickAction(this, 0), 3);
      ClickListeners.setClickListenerWithDefaults(((AvatarBinding)binding).albumButton, (String)null, new AvatarClickAction(this, 1), 3);
      ClickListeners.setClickListenerWithDefaults(((AvatarBinding)binding).cancelButton, (String)null, new AvatarClickAction(this, 2), 3);
   }

   public final void launchCamera() {
      Context ctx = this.requireContext();
      java.io.File externalCacheDir = ctx.getExternalCacheDir();
      // Uses the external cache when getExternalCacheDir returns a directory and falls back to the
      // internal cache when it returns null; the fixed name means each capture replaces the last.
      this.cacheFile = new java.io.File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, "avatar_taken.jpg");
      // Removing any old file first makes the camera write to a fresh file.
      if (this.cacheFile.exists()) {
         FilesKt.deleteRecursively(this.cacheFile);
      }

      this.cacheFile.deleteOnExit();
      // FileProvider throws IllegalArgumentException unless this authority is declared and the
      // cache directory is among its configured paths.
      this.outputUri = FileProvider.getUriForFile(ctx, "fun.calrovel.app.fileprovider", this.cacheFile);
      this.cameraLauncher.launch(this.outputUri);
   }

   public final void startCrop() {
      // Keeps the source before outputUri is overwritten with the destination below; with no
      // source or no attached context nothing happens.
      Uri finalUri = this.outputUri;
      if (finalUri != null) {
         Context ctx = this.getContext();
         if (ctx != null) {
            java.io.File externalCacheDir = ctx.getExternalCacheDir();
            java.io.File outputFile = new java.io.File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, "avatar.webp");
            if (outputFile.exists()) {
               FilesKt.deleteRecursively(outputFile);
            }

            outputFile.deleteOnExit();
            this.outputUri = Uri.fromFile(outputFile);
            UCrop builder = UCrop.of(finalUri, this.outputUri);
            // Starts from UCrop's own extras, which carry source and destination, and adds a 1:1
            // aspect ratio and a 1200 by 1200 pixel size cap.
            Bundle cropOptions = builder.getIntent(ctx).getExtras();
            cropOptions.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
            cropOptions.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
            cropOptions.putInt("com.yalantis.ucrop.MaxSizeX", 1200);
            cropOptions.putInt("com.yalantis.ucrop.MaxSizeY", 1200);
            Bundle options = new Bundle();
            // WEBP_LOSSY exists only from API 30, where plain WEBP became deprecated, so older
            // releases fall back to WEBP.
            if (Build.VERSION.SDK_INT >= 30) {
               options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.WEBP_LOSSY.name());
            } else {
               options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.WEBP.name());
            }

            // Quality is out of 100; the toolbar colours are ARGB ints, -16777216 being opaque
            // black and -1 opaque white.
            options.putInt("com.yalantis.ucrop.CompressionQuality", 80);
            options.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 1, 1});
            options.putInt("com.yalantis.ucrop.ToolbarColor", -16777216);
            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", -1);
            // Merged last, so these values replace any same-named keys already in the extras.
            cropOptions.putAll(options);
            Intent intent = new Intent();
            intent.setClass(ctx, UCropActivity.class);
            intent.putExtras(cropOptions);
            // request code of the crop screen
            this.startActivityForResult(intent, 69, (Bundle)null);
         }

      }
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Closes the loading dialog so it does not outlive the sheet; clearing the field makes a
      // later crop build a new one.
      if (this.loadingDialog != null) {
         LoadingDialog loading = this.loadingDialog;
         loading.dismiss();
         this.loadingDialog = null;
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 69) {
         // Once cropping ends or is abandoned the camera file is no longer needed, so every crop
         // result removes it.
         if (this.cacheFile != null && this.cacheFile.exists()) {
            this.cacheFile.delete();
         }

         // -1 is Activity.RESULT_OK; the URI UCrop reports is preferred, with the destination set
         // in startCrop as fallback.
         if (resultCode == -1) {
            Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri == null) {
               croppedUri = this.outputUri;
            }

            this.outputUri = croppedUri;
            if (croppedUri != null) {
               // One dialog instance is reused across crops while the sheet stays open.
               if (this.loadingDialog == null) {
                  this.loadingDialog = new LoadingDialog(this.requireContext(), R.style.LoadingDialog);
               }

               if (this.loadingDialog != null) {
                  LoadingDialog loading = this.loadingDialog;
                  loading.show();
               }

               // Saving runs on the IO dispatcher and receives the cropped URI and this fragment.
               CoroutineLauncher.launch(this, Dispatchers.getIO(), new SaveMediaBlock(croppedUri, this, null, 3), 2);
            } else {
               // With no URI there is nothing to save, so the sheet is cancelled.
               Dialog dialog = this.getDialog();
               if (dialog != null) {
                  dialog.cancel();
               }
            }
         } else {
            // A cancelled or failed crop deletes the destination file; toFile throws for a
            // non-file URI, and that exception and any delete failure are swallowed.
            try {
               Uri uri = this.outputUri;
               if (uri != null) {
                  UriKt.toFile(uri).delete();
               }
            } catch (Exception ignored) {
            }
         }
      }

   }
}
