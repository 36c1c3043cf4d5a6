/*
 * Binds the dialog_common_single_choose layout, a LinearLayout holding a height-limited recycler
 * list with a title and a description, to typed final fields. inflate creates the tree from that
 * layout and passes its root to bind. bind casts the root first, then finds the three children by
 * id in order and throws a NullPointerException naming the first missing one. getRoot returns that
 * LinearLayout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightRecyclerView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogCommonSingleChooseBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final URTextView tvDesc;

  @NonNull
  public final URTextView tvTitle;

  /**
   * Only assigns the fields; bind is what guarantees that none of the views is null.
   */
  public DialogCommonSingleChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull URTextView tvDesc,
      @NonNull URTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params without adding the
    // view; addView below does the attach when asked.
    View root = inflater.inflate(R.layout.dialog_common_single_choose, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    // A break out of this block jumps to the throw with id set to the view that could not be
    // found; reaching the return means all three were found.
    missingId: {
      id = R.id.recyclerView;
      // Because the root is cast before this point, a non-LinearLayout root fails with
      // ClassCastException before any child lookup.
      MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) AdSupportUtil.findChildViewById(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      URTextView tvDesc = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_desc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the LinearLayout cast at the start of bind as the root, so getRoot returns the view
      // bind received.
      return new DialogCommonSingleChooseBinding(linearLayout, recyclerView, tvDesc,
          tvTitle);
    }
    // Converts the missing id into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // That name is appended to the text StringDecoder.text returns and thrown as the message.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
