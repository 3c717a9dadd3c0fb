/*
 * A single class whose int kind picks one of several unrelated roles that share the delegate
 * field: kind 1 gathers key=value lines in a StringBuilder and returns them from toString, kind 4
 * encodes UPC-A barcodes through an EAN13Writer, and kind 6 holds a ConfigBridge next to the
 * feedback-mail methods. Each role casts delegate to its own type, so calling a method meant for
 * another kind throws ClassCastException.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;

import com.google.zxing.Writer;
import app.config.ConfigBridge;
import com.google.zxing.common.BitMatrix;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import events.tracx.cyclehartstichting.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class j0_2 implements Writer {
   // Selects which of the combined behaviours this instance provides.
   public final int kind;
   /**
    * Its runtime type follows kind and is set only by a constructor.
    */
   public Object delegate;

   public j0_2(ConfigBridge configBridge) {
      // Set directly, so this constructor skips the switch in the int constructor.
      this.kind = 6;
      Intrinsics.checkNotNullParameter(configBridge, "configBridge");
      this.delegate = configBridge;
   }

   /**
    * Needs kind 1; a call with ("a", 1) adds "a=1" and then the platform line separator, and a
    * null key adds "null=...".
    */
   public final void append2(String key, Object value) {
      Intrinsics.checkNotNullParameter(value, "value");
      ((StringBuilder)this.delegate).append(key + "=" + value).append(System.lineSeparator());
   }

   @Override
   public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      // Passes no encode hints.
      return encode(contents, format, width, height, null);
   }

   @Override
   public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
      BitMatrix matrix;
      // Needs kind 4, and every other format throws; for example "012345678905" is sent on as
      // "0012345678905".
      if (format == BarcodeFormat.UPC_A) {
         // A UPC-A code is an EAN-13 code with a leading zero.
         matrix = ((EAN13Writer)this.delegate).encode("0" + contents, BarcodeFormat.EAN_13, width, height, map);
      } else {
         throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
      }

      return matrix;
   }

   public final Intent createFeedbackIntent() {
      // SENDTO with a bare mailto: URI limits the targets to mail apps.
      Intent intent = new Intent("android.intent.action.SENDTO");
      Uri uri = Uri.parse("mailto:");
      intent.setData(uri);
      intent.putExtra("android.intent.extra.EMAIL", new String[]{"team@mail.example"});
      return intent;
   }

   public final void sendFeedback(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String appName = context.getString(R.string.app_name);
      Intrinsics.checkNotNullExpressionValue(appName, "context.getString(R.string.app_name)");
      Intent feedbackIntent = this.createFeedbackIntent();
      String text = context.getString(R.string.feedback_suggestion_subject, appName);
      feedbackIntent.putExtra("android.intent.extra.SUBJECT", text);
      text = context.getString(R.string.feedback_suggestion_content);
      // trimMargin drops the blank first and last lines and the margin up to each "|", so the body
      // becomes the content followed by two line breaks.
      feedbackIntent.putExtra("android.intent.extra.TEXT", StringsKt.trimMargin("\n            |" + text + "\n            |\n            |\n        ", "|"));
      Intent chooser = Intent.createChooser(feedbackIntent, context.getString(R.string.general_select_app));
      context.startActivity(chooser);
   }

   /** The feedback mail of the review prompt (kind 6), as sendFeedback. */
   public final void openFeedback(Context context) {
      sendFeedback(context);
   }

   public j0_2(int kind) {
      this.kind = kind;
      // Any kind other than 1 or 4, including 6, gets a HashMap here.
      switch (this.kind) {
         case 1:
            this.delegate = new StringBuilder();
            return;
         case 4:
            this.delegate = new EAN13Writer();
            return;
         default:
            this.delegate = new HashMap();
      }
   }

   @Override
   public final String toString() {
      String result;
      // Only kind 1 returns the collected text; other kinds fall back to Object.toString.
      switch (this.kind) {
         case 1:
            result = ((StringBuilder)this.delegate).toString();
            Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
            break;
         default:
            result = super.toString();
      }

      return result;
   }
}
