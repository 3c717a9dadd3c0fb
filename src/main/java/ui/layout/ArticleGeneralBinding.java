/*
 * Works like the featured article binding without the image: inflate or bind yields four required
 * views under a LinearLayout root, or throws naming the first absent one.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.article_general: a plain article.
 */
public final class ArticleGeneralBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView body;

  public final Button openButton;

  public final Button shareButton;

  private ArticleGeneralBinding(LinearLayout rootView, TextView title, TextView body, Button openButton, Button shareButton) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.openButton = openButton;
    this.shareButton = shareButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArticleGeneralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArticleGeneralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself, which bind casts;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.article_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArticleGeneralBinding bind(View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id on the failing view for the
    // message below.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.openButton;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ArticleGeneralBinding((LinearLayout) rootView, title, body, openButton, shareButton);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message,
    // and throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
