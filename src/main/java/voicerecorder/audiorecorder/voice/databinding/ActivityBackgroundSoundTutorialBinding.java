/*
 * Wraps the inflated background-sound tutorial layout and checks that it contains every child view
 * the screen depends on. Both inflate overloads build the layout, optionally add it to a parent,
 * and hand the new root to bind. bind looks up six child ids in a fixed order and builds the
 * binding only when all six are found. The binding keeps only the root, so callers reach the
 * children through getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.NestedExpandableListView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ActivityBackgroundSoundTutorialBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public ActivityBackgroundSoundTutorialBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityBackgroundSoundTutorialBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityBackgroundSoundTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the new layout root itself. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_background_sound_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBackgroundSoundTutorialBinding bind(View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    // A break out of this block means a lookup returned null. Reaching the return at the end skips
    // the error path below.
    missingId: {
      id = R.id.btn_send;
      RoundTextView btnSend = AdSupportUtil.findChildViewById(id, rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.listView1;
      NestedExpandableListView listView1 = AdSupportUtil.findChildViewById(id, rootView);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.ll_help_non_scroll;
      LinearLayout llHelpNonScroll = AdSupportUtil.findChildViewById(id, rootView);
      if (llHelpNonScroll == null) {
        break missingId;
      }

      id = R.id.ll_help_scroll;
      LinearLayout llHelpScroll = AdSupportUtil.findChildViewById(id, rootView);
      if (llHelpScroll == null) {
        break missingId;
      }

      id = R.id.tv_need_help;
      URTextView tvNeedHelp = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = R.id.tv_need_help_in_scroller;
      URTextView tvNeedHelpInScroller = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNeedHelpInScroller == null) {
        break missingId;
      }

      return new ActivityBackgroundSoundTutorialBinding((LinearLayoutCompat) rootView);
    }
    // Turns the failing id into its full resource name and throws with that name appended. For
    // example, if btn_send is found but listView1 is not, id still holds R.id.listView1, so the
    // message ends with something like voicerecorder.audiorecorder.voice:id/listView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
