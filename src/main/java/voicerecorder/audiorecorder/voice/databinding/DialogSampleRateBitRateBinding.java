/*
 * Binds the sample-rate and bit-rate dialog layout to typed fields: two RecyclerViews, a
 * NestedScrollView, and cancel and ok buttons. inflate inflates
 * R.layout.dialog_sample_rate_bit_rate and passes it to bind. bind resolves seven ids in order,
 * stores six views, and throws a NullPointerException with the resource name of the first id it
 * cannot find.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogSampleRateBitRateBinding implements RootBinding {
  public final ConstraintLayout rootView;

  public final URTextView btnCancel;

  public final URTextView btnOk;

  /**
   * Neither RecyclerView gets an adapter or a layout manager in this class; whoever uses the
   * binding must set them.
   */
  public final RecyclerView recyclerViewBit;

  public final RecyclerView recyclerViewSample;

  public final NestedScrollView scrollView;

  public DialogSampleRateBitRateBinding(ConstraintLayout rootView,
      URTextView btnCancel, URTextView btnOk, RecyclerView recyclerViewBit,
      RecyclerView recyclerViewSample, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.recyclerViewBit = recyclerViewBit;
    this.recyclerViewSample = recyclerViewSample;
    this.scrollView = scrollView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root takes no layout parameters from a container and is not
   * attached.
   */
  public static DialogSampleRateBitRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSampleRateBitRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sample_rate_bit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSampleRateBitRateBinding bind(View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerView_bit;
      RecyclerView recyclerViewBit = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerViewBit == null) {
        break missingId;
      }

      id = R.id.recyclerView_sample;
      RecyclerView recyclerViewSample = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerViewSample == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = AdSupportUtil.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // tv_title_bit and tv_title_sample must exist for bind to succeed, yet no field holds them.
      id = R.id.tv_title_bit;
      URTextView tvTitleBit = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleBit == null) {
        break missingId;
      }

      id = R.id.tv_title_sample;
      URTextView tvTitleSample = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleSample == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast requires the layout's
      // outer element to be a ConstraintLayout.
      return new DialogSampleRateBitRateBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          recyclerViewBit, recyclerViewSample, scrollView);
    }
    // id keeps the last value assigned before the break. So if scrollView is missing, the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
