/*
 * Binds the subscription feature list layout, whose root is a LinearLayoutCompat holding
 * URTextView rows. inflate creates the tree from R.layout.fragment_normal_subscribe_feature,
 * attaches it when asked, and calls bind. bind checks each required text view by id in a fixed
 * order and builds the holder only when all are present. Its fields are final, so a binding always
 * refers to the tree it was built from.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class FragmentNormalSubscribeFeatureBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final URTextView tvFeature0;

  public final URTextView tvFeature1;

  public final URTextView tvFeature2;

  public final URTextView tvFeature3;

  /**
   * There is no tvFeature4. bind looks up tv_feature0 through tv_feature3 and then tv_feature5, so
   * the layout must supply those five ids.
   */
  public final URTextView tvFeature5;

  public FragmentNormalSubscribeFeatureBinding(LinearLayoutCompat rootView,
      URTextView tvFeature0, URTextView tvFeature1,
      URTextView tvFeature2, URTextView tvFeature3,
      URTextView tvFeature5) {
    this.rootView = rootView;
    this.tvFeature0 = tvFeature0;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature5 = tvFeature5;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNormalSubscribeFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNormalSubscribeFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and only when the
    // flag is set.
    View root = inflater.inflate(R.layout.fragment_normal_subscribe_feature, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNormalSubscribeFeatureBinding bind(View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // The ids are checked in numeric-suffix order. If tv_feature2 and tv_feature5 are both
      // missing, the message names tv_feature2.
      id = R.id.tv_feature0;
      // The cast to URTextView means a view with the right id but a different class fails with
      // ClassCastException instead of the missing-view exception.
      URTextView tvFeature0 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeature0 == null) {
        break missingId;
      }

      id = R.id.tv_feature1;
      URTextView tvFeature1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature2;
      URTextView tvFeature2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature3;
      URTextView tvFeature3 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_feature5;
      URTextView tvFeature5 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvFeature5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, unlike most sibling bindings. A layout whose root
      // has changed type fails here.
      return new FragmentNormalSubscribeFeatureBinding((LinearLayoutCompat) rootView, tvFeature0,
          tvFeature1, tvFeature2, tvFeature3, tvFeature5);
    }
    // Reached only after a break. getResourceName throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a StringDecoder prefix joined to the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
