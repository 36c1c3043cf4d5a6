/*
 * Binds the view_trim_guide1 guide layout, exposing its background-with-hole container and its
 * triangle image as fields. inflate parses the layout, attaches it only when asked, and calls
 * bind. bind requires both children and throws, naming the missing one, if either is absent. The
 * fields are final and set only by the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.BackgroundWithHoleContainer;

public final class ViewTrimGuide1Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BackgroundWithHoleContainer holeContainer;

  public final AppCompatImageView ivTriangle;

  public ViewTrimGuide1Binding(ConstraintLayout rootView,
      BackgroundWithHoleContainer holeContainer, AppCompatImageView ivTriangle) {
    this.rootView = rootView;
    this.holeContainer = holeContainer;
    this.ivTriangle = ivTriangle;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewTrimGuide1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTrimGuide1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the explicit addView performs the attach, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_trim_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTrimGuide1Binding bind(View rootView) {
    int id;
    // The hole is checked before the triangle, so if both are absent the error names hole. If only
    // the triangle is missing, id has moved on to iv_triangle by the time the block is left.
    missingId: {
      id = R.id.hole;
      // The child with id hole is stored in the holeContainer field, so the layout id and the
      // field name differ.
      BackgroundWithHoleContainer hole = (BackgroundWithHoleContainer) ViewBindings.findChildViewById(rootView, id);
      if (hole == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // children were found.
      return new ViewTrimGuide1Binding((ConstraintLayout) rootView, hole, ivTriangle);
    }
    // Appends the resource name of the first missing child to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
