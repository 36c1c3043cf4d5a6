/*
 * Binds the views of merge_record_guide2, a merge layout whose children go directly into a parent
 * the caller supplies. inflate adds those children to the parent and binds against the parent,
 * which therefore becomes rootView. bind checks each expected id in a fixed order and stores every
 * view it finds. It stops at the first absent one with a NullPointerException carrying that id's
 * resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.MessageBuilder;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class MergeRecordGuide2Binding implements ViewBinding {
  /**
   * The caller's parent view, not a view defined by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bgGuide2;

  @NonNull
  public final RoundTextView btnGet2;

  @NonNull
  public final View containerGuide2;

  @NonNull
  public final Group groupGuide2;

  @NonNull
  public final LottieAnimationView ivGuide2;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvTap;

  @NonNull
  public final View viewTriangle2;

  /**
   * Assigns the views as given; bind is the route that confirms each one was found.
   */
  public MergeRecordGuide2Binding(@NonNull View rootView, @NonNull View bgGuide2,
      @NonNull RoundTextView btnGet2, @NonNull View containerGuide2, @NonNull Group groupGuide2,
      @NonNull LottieAnimationView ivGuide2, @NonNull AppCompatTextView tvContent2,
      @NonNull AppCompatTextView tvTap, @NonNull View viewTriangle2) {
    this.rootView = rootView;
    this.bgGuide2 = bgGuide2;
    this.btnGet2 = btnGet2;
    this.containerGuide2 = containerGuide2;
    this.groupGuide2 = groupGuide2;
    this.ivGuide2 = ivGuide2;
    this.tvContent2 = tvContent2;
    this.tvTap = tvTap;
    this.viewTriangle2 = viewTriangle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the merged views have nowhere else to go.
   */
  @NonNull
  public static MergeRecordGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, with a message built by MessageBuilder.build.
    if (parent == null) {
      throw new NullPointerException(MessageBuilder.build("", ""));
    }
    // With a non-null parent this inflate call attaches the merged children to it.
    inflater.inflate(R.layout.merge_record_guide2, parent);
    // The parent, now holding the merged views, is passed as the root to bind.
    return bind(parent);
  }

  @NonNull
  public static MergeRecordGuide2Binding bind(@NonNull View rootView) {
    // Keeps the last id tried; after a failed lookup it identifies the missing view.
    int id;
    // Lookups run top to bottom, and the first null one leaves the block, skipping construction.
    missingId: {
      id = R.id.bg_guide2;
      View bgGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide2 == null) {
        break missingId;
      }

      id = R.id.btn_get2;
      RoundTextView btnGet2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGet2 == null) {
        break missingId;
      }

      id = R.id.container_guide2;
      View containerGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (containerGuide2 == null) {
        break missingId;
      }

      id = R.id.group_guide2;
      Group groupGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide2;
      LottieAnimationView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      AppCompatTextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.view_triangle2;
      View viewTriangle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle2 == null) {
        break missingId;
      }

      // Only reached once all eight views are found.
      return new MergeRecordGuide2Binding(rootView, bgGuide2, btnGet2, containerGuide2, groupGuide2,
          ivGuide2, tvContent2, tvTap, viewTriangle2);
    }
    // For example, if tv_tap is absent while every earlier id resolved, id is R.id.tv_tap and the
    // resolved name ends in id/tv_tap, which is appended to the built message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MessageBuilder.build("", "").concat(missingId));
  }
}
