package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;

import e7.BarcodeWriter;
import fd.ConfigBridge;
import k7.BitMatrix;
import ma.Intrinsics;
import oc.IndentText;
import oc.LineSeparatorHolder;

import events.tracx.cyclehartstichting.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import l4.Component;
import c4.Client;
import ab.Holder;

public final class j0_2 implements BarcodeWriter {
   // Selects which of the combined behaviours this instance provides.
   public final int kind;
   public Object delegate;

   public j0_2(ConfigBridge configBridge) {
      this.kind = 6;
      Intrinsics.f(configBridge, "configBridge");
      this.delegate = configBridge;
   }

   /**
    * Only valid when delegate is a StringBuilder (kind 1); any other kind fails the cast with
    * ClassCastException. Each call adds one key=value line ended by the line separator.
    */
   public final void append2(String key, Object value) {
      Intrinsics.g(value, "value");
      ((StringBuilder)this.delegate).append(key + "=" + value).append(LineSeparatorHolder.LINE_SEPARATOR);
   }

   @Override
   public final BitMatrix encode(String contents, BarcodeFormat format, Map map) {
      BitMatrix matrix;
      if (format == BarcodeFormat.UPC_A) {
         // A UPC-A code is an EAN-13 code with a leading zero.
         matrix = ((EAN13Writer)this.delegate).b("0" + contents, BarcodeFormat.EAN_13, map);
      } else {
         // Every format other than UPC_A is rejected, with no fallback to other writers.
         throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
      }

      return matrix;
   }

   public final Intent createFeedbackIntent() {
      Intent intent = new Intent("android.intent.action.SENDTO");
      Uri uri = Uri.parse("mailto:");
      intent.setData(uri);
      intent.putExtra("android.intent.extra.EMAIL", new String[]{"team@mail.example"});
      return intent;
   }

   public final void sendFeedback(Context context) {
      Intrinsics.f(context, "context");
      String appName = context.getString(R.string.app_name);
      Intrinsics.e(appName, "context.getString(R.string.app_name)");
      Intent feedbackIntent = this.createFeedbackIntent();
      String text = context.getString(R.string.feedback_suggestion_subject, appName);
      feedbackIntent.putExtra("android.intent.extra.SUBJECT", text);
      text = context.getString(R.string.feedback_suggestion_content);
      // trimMargin strips everything up to each "|" and drops the blank first and last lines, so
      // the body is the text followed by two empty lines.
      feedbackIntent.putExtra("android.intent.extra.TEXT", IndentText.trimMargin("\n            |" + text + "\n            |\n            |\n        "));
      // The chooser lets the user pick the mail app; startActivity needs a Context that can launch
      // activities.
      Intent chooser = Intent.createChooser(feedbackIntent, context.getString(R.string.general_select_app));
      context.startActivity(chooser);
   }

   public j0_2(Component component) {
      this.kind = 3;
      this.delegate = component;
   }

   public j0_2(Client client) {
      this.kind = 2;
      Objects.requireNonNull(client, "null reference");
      this.delegate = client;
   }

   public j0_2(Holder holder) {
      this.kind = 5;
      this.delegate = holder;
   }

   /**
    * kind 1 buffers text in a StringBuilder and kind 4 wraps an EAN13Writer; any other kind gets a
    * HashMap, so only kinds 1 and 4 suit append2 and encode.
    */
   public j0_2(int kind) {
      this.kind = kind;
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
      switch (this.kind) {
         case 1:
            result = ((StringBuilder)this.delegate).toString();
            Intrinsics.b(result, "sb.toString()");
            break;
         default:
            result = super.toString();
      }

      return result;
   }
}
