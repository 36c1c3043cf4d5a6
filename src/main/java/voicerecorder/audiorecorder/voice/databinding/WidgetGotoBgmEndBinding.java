/*
 * Binds R.layout.widget_goto_bgm_end and exposes only its ConstraintLayout root. bind requires an
 * AppCompatImageView under iv_triangle and a RoundLinearLayout under startMarkCountContainer, and
 * stores neither of them. The inflate overloads inflate detached and attach only on request. If
 * either child is missing, bind throws a NullPointerException naming the missing id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class WidgetGotoBgmEndBinding implements ViewBinding {
  /**
   * Filled by casting the view that bind receives, so the layout's root must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public WidgetGotoBgmEndBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WidgetGotoBgmEndBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetGotoBgmEndBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_goto_bgm_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The same two ids are checked under the same names as in WidgetGotoBgmStartBinding; only the
   * layout resource that gets inflated differs.
   */
  public static WidgetGotoBgmEndBinding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.startMarkCountContainer;
      RoundLinearLayout startMarkCountContainer = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (startMarkCountContainer == null) {
        break missingId;
      }

      // The root cast runs only after both children are found.
      return new WidgetGotoBgmEndBinding((ConstraintLayout) rootView);
    }
    // id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
