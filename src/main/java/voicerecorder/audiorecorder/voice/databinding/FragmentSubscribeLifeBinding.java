/*
 * Binds the views of the fragment_subscribe_life layout. inflate builds the layout, either
 * detached or added to a parent, and passes the root to bind. bind walks a fixed list of ids and
 * confirms that each resolves to a view below the root. It fails fast with a NullPointerException
 * naming the first id it cannot find. Only the root ConstraintLayout and the feature container are
 * kept as fields; every other lookup is just a presence check, so callers must find those views
 * themselves.
 */
package voicerecorder.audiorecorder.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.MessageBuilder;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentSubscribeLifeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so it must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child view kept, taken from the feature_container lookup in bind.
   */
  @NonNull
  public final FrameLayout featureContainer;

  /**
   * Stores the two views as given without checks; bind is the path that first confirms they exist
   * in the layout.
   */
  public FragmentSubscribeLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout featureContainer) {
    this.rootView = rootView;
    this.featureContainer = featureContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentSubscribeLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the view detached, so within this method the addView below is the only
    // place it is attached.
    View root = inflater.inflate(R.layout.fragment_subscribe_life, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeLifeBinding bind(@NonNull View rootView) {
    // Holds the id being checked; when the block is left early it still names the missing view,
    // which the error message relies on.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // error path; lookups run in order, so only the first missing id is reported.
    missingId: {
      id = R.id.btn_subscribe;
      LottieAnimationView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cb_life;
      AppCompatImageView cbLife = ViewBindings.findChildViewById(rootView, id);
      if (cbLife == null) {
        break missingId;
      }

      id = R.id.cb_year;
      AppCompatImageView cbYear = ViewBindings.findChildViewById(rootView, id);
      if (cbYear == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // The one lookup whose result is kept in the binding; the rest only have to be non-null.
      id = R.id.feature_container;
      FrameLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro == null) {
        break missingId;
      }

      id = R.id.rb_life;
      RelativeLayout rbLife = ViewBindings.findChildViewById(rootView, id);
      if (rbLife == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RelativeLayout rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      URTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_life_subtitle;
      AppCompatTextView tvLifeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_life_title;
      AppCompatTextView tvLifeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_year_subtitle;
      AppCompatTextView tvYearSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_year_title;
      AppCompatTextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSubscribeLifeBinding((ConstraintLayout) rootView, featureContainer);
    }
    // Turns the last id tried into its full resource name, of the form package:id/entry; for
    // example, if tv_desc is absent but every earlier id was found, id still holds R.id.tv_desc
    // and the name ends in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is whatever MessageBuilder.build returns, with that resource name appended.
    throw new NullPointerException(MessageBuilder.build("", "").concat(missingId));
  }
}
