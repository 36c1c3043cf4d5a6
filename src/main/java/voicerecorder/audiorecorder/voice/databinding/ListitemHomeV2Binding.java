/*
 * Binds the listitem_home_v2 layout, whose ConstraintLayout root must contain twenty-two
 * identified children: a Group, several text and image views, a nested ConstraintLayout, five
 * spacer views and a WaveViewV3. bind tests them one after another and throws on the first that is
 * missing. Of all these children only space1, space2, space5, space6 and space7 are stored, next
 * to the root, so other views must be looked up by callers. Both inflate overloads reach bind, so
 * every binding they return has passed the full check.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.WaveViewV3;

public final class ListitemHomeV2Binding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final View space1;

  public final View space2;

  public final FrameLayout space5;

  public final View space6;

  public final FrameLayout space7;

  /**
   * Twenty-two lookups run in a fixed order, each nested inside the previous success, so the first
   * null ends the chain. Only the five spacer views are held in locals and passed on; the rest are
   * found only to prove they exist.
   */
  public static ListitemHomeV2Binding bind(View view) {
    int i = R.id.audio_mode_config_group;
    // Group is a ConstraintLayout helper; here only its presence is checked.
    if (((Group) AdSupportUtil.findChildViewById(i, view)) != null) {
      i = R.id.bluetooth_battery_text;
      if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
        // The root cast comes after two checks, so a missing audio_mode_config_group or
        // bluetooth_battery_text is reported first, and a root that is not a ConstraintLayout
        // fails only once both of those exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        i = R.id.internal_permission_text;
        if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
          i = R.id.iv_battery_low;
          if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
            i = R.id.iv_bluetooth;
            if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
              i = R.id.iv_forcibly;
              if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                i = R.id.iv_note;
                if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                  i = R.id.iv_poster;
                  if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                    i = R.id.iv_record_container;
                    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
                      i = R.id.layout_center;
                      if (((ConstraintLayout) AdSupportUtil.findChildViewById(i, view)) != null) {
                        i = R.id.space1;
                        // space1, space2 and space6 are not cast, so any View type passes, while
                        // space5 and space7 must be FrameLayouts or their casts throw.
                        View space1 = AdSupportUtil.findChildViewById(i, view);
                        if (space1 != null) {
                          i = R.id.space2;
                          View space2 = AdSupportUtil.findChildViewById(i, view);
                          if (space2 != null) {
                            i = R.id.space5;
                            FrameLayout space5 = (FrameLayout) AdSupportUtil.findChildViewById(i, view);
                            if (space5 != null) {
                              i = R.id.space6;
                              View space6 = AdSupportUtil.findChildViewById(i, view);
                              if (space6 != null) {
                                i = R.id.space7;
                                FrameLayout space7 = (FrameLayout) AdSupportUtil.findChildViewById(i, view);
                                if (space7 != null) {
                                  i = R.id.tv_audio_channel;
                                  if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                    i = R.id.tv_bit_rate;
                                    if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                      i = R.id.tv_desc;
                                      if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                        i = R.id.tv_format;
                                        if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                          i = R.id.tv_sample_rate;
                                          if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                            i = R.id.tv_title;
                                            if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
                                              i = R.id.wave_view;
                                              // wave_view is the last check; reaching the
                                              // constructor means all twenty-two ids resolved.
                                              if (((WaveViewV3) AdSupportUtil.findChildViewById(i, view)) != null) {
                                                return new ListitemHomeV2Binding(constraintLayout, space1, space2, space5, space6, space7);
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every id up to tv_format resolves but tv_sample_rate is null, i equals
    // R.id.tv_sample_rate here and the message ends with its resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
  }

  public static ListitemHomeV2Binding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemHomeV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Inflated with attachToRoot false so that attaching is decided by z below, with the parent
    // still available for layout params.
    View inflate = layoutInflater.inflate(R.layout.listitem_home_v2, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  /**
   * The parameters are positional: view, view2 and view3 fill space1, space2 and space6, and the
   * two FrameLayouts fill space5 then space7. Swapping arguments of the same type would compile
   * but put views in the wrong fields.
   */
  public ListitemHomeV2Binding(ConstraintLayout rootView, View view, View view2, FrameLayout frameLayout, View view3, FrameLayout frameLayout2) {
    this.rootView = rootView;
    this.space1 = view;
    this.space2 = view2;
    this.space5 = frameLayout;
    this.space6 = view3;
    this.space7 = frameLayout2;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
