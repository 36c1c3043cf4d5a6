/*
 * Binds the views of the merge_record_guide1 layout, whose children are merged directly into a
 * parent the caller supplies rather than placed under a root of their own. inflate adds the
 * children to the parent and then binds against the parent itself, so rootView is that parent.
 * bind looks up each view in order and keeps every one as a field. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class MergeRecordGuide1Binding implements ViewBinding {
  /**
   * The parent the merged views were added to, not a view from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bgGuide1;

  @NonNull
  public final RoundTextView btnGet1;

  @NonNull
  public final View containerGuide1;

  @NonNull
  public final Group groupGuide1;

  @NonNull
  public final LottieAnimationView ivGuide1;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvSwipe;

  @NonNull
  public final View viewTriangle1;

  /**
   * Stores every view without checks; bind performs the lookups that guarantee none is null.
   */
  public MergeRecordGuide1Binding(@NonNull View rootView, @NonNull View bgGuide1,
      @NonNull RoundTextView btnGet1, @NonNull View containerGuide1, @NonNull Group groupGuide1,
      @NonNull LottieAnimationView ivGuide1, @NonNull AppCompatTextView tvContent1,
      @NonNull AppCompatTextView tvSwipe, @NonNull View viewTriangle1) {
    this.rootView = rootView;
    this.bgGuide1 = bgGuide1;
    this.btnGet1 = btnGet1;
    this.containerGuide1 = containerGuide1;
    this.groupGuide1 = groupGuide1;
    this.ivGuide1 = ivGuide1;
    this.tvContent1 = tvContent1;
    this.tvSwipe = tvSwipe;
    this.viewTriangle1 = viewTriangle1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merged layout cannot be inflated on its own, so this takes a required parent and has no
   * variant without one.
   */
  @NonNull
  public static MergeRecordGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating if parent is null, with the message produced by MessageBuilder.build.
    if (parent == null) {
      throw new NullPointerException(MessageBuilder.build("", ""));
    }
    // The two-argument inflate attaches to parent when it is non-null, which places the merged
    // children straight into it.
    inflater.inflate(R.layout.merge_record_guide1, parent);
    // Binding on parent works because the merged views are now its children; parent becomes the
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static MergeRecordGuide1Binding bind(@NonNull View rootView) {
    // Left at the id that failed so the error message can name it.
    int id;
    // A null lookup breaks from this block past the constructor call to the error path.
    missingId: {
      id = R.id.bg_guide1;
      View bgGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide1 == null) {
        break missingId;
      }

      id = R.id.btn_get1;
      RoundTextView btnGet1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGet1 == null) {
        break missingId;
      }

      id = R.id.container_guide1;
      View containerGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (containerGuide1 == null) {
        break missingId;
      }

      id = R.id.group_guide1;
      Group groupGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide1;
      LottieAnimationView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_swipe;
      AppCompatTextView tvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipe == null) {
        break missingId;
      }

      id = R.id.view_triangle1;
      View viewTriangle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views.
      return new MergeRecordGuide1Binding(rootView, bgGuide1, btnGet1, containerGuide1, groupGuide1,
          ivGuide1, tvContent1, tvSwipe, viewTriangle1);
    }
    // If, for example, bg_guide1 is found but btn_get1 is not, id still holds R.id.btn_get1 and
    // the resource name ends in id/btn_get1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MessageBuilder.build("", "").concat(missingId));
  }
}
