/*
 * Binds the question-and-answer layout to typed view references. inflate builds activity_qa and
 * hands the root to bind, which finds each child by id, casts it and passes the views to the
 * constructor for storage in final fields. getRoot returns the LinearLayout root. A missing child
 * ends the lookup and raises a NullPointerException naming that id's resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.NestedExpandableListView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ActivityQaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnSend;

  @NonNull
  public final NestedExpandableListView listView1;

  @NonNull
  public final NestedExpandableListView listView2;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final URTextView tvContact;

  /**
   * Parameters are stored without checks. The two NestedExpandableListView arguments share a type,
   * so swapping them at the call in bind would go unnoticed.
   */
  public ActivityQaBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnSend,
      @NonNull NestedExpandableListView listView1, @NonNull NestedExpandableListView listView2,
      @NonNull LinearLayout llMore, @NonNull ScrollView scroller, @NonNull URTextView tvContact) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.listView1 = listView1;
    this.listView2 = listView2;
    this.llMore = llMore;
    this.scroller = scroller;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind gets the layout's own root, which the parent
    // is only used to lay out.
    View root = inflater.inflate(R.layout.activity_qa, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out with id holding the failing resource; for example, if only
    // btn_send resolves, id is R.id.listView1 at the throw.
    missingId: {
      id = R.id.btn_send;
      // Casts assume the declared widget types in the layout; a mismatch gives ClassCastException
      // instead.
      RoundTextView btnSend = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.listView1;
      NestedExpandableListView listView1 =
          (NestedExpandableListView) AdSupportUtil.findChildViewById(id, rootView);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.listView2;
      NestedExpandableListView listView2 =
          (NestedExpandableListView) AdSupportUtil.findChildViewById(id, rootView);
      if (listView2 == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = (ScrollView) AdSupportUtil.findChildViewById(id, rootView);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      URTextView tvContact = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContact == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded, so a
      // layout whose root is another type fails at this point.
      return new ActivityQaBinding((LinearLayout) rootView, btnSend, listView1, listView2, llMore,
          scroller, tvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name from getResourceName; as an
    // unchecked exception it propagates to callers.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
