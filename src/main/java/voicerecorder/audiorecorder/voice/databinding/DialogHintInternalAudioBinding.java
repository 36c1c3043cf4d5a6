/*
 * Turns the dialog_hint_internal_audio layout into a typed holder of its views. inflate creates
 * the view tree from that layout and passes the root to bind. bind casts the root, requires five
 * children and keeps only the close image and the OK text. If a child is missing, bind throws an
 * exception naming it. The constructor takes the close image before the root, unlike the other
 * bindings in this package, so callers must keep that argument order.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogHintInternalAudioBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final AppCompatImageView ivClose;

	public final URTextView tvOk;

	/**
	 * The argument order is ivClose, rootView, tvOk; swapping the first two does not compile
	 * because their types differ.
	 */
	public DialogHintInternalAudioBinding(AppCompatImageView ivClose,
			ConstraintLayout rootView, URTextView tvOk) {
		this.rootView = rootView;
		this.ivClose = ivClose;
		this.tvOk = tvOk;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static DialogHintInternalAudioBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogHintInternalAudioBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so the parent only supplies layout parameters; a true
		// attachToParent attaches the root through addView and needs a non-null parent.
		View root = inflater.inflate(R.layout.dialog_hint_internal_audio, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogHintInternalAudioBinding bind(View rootView) {
		// Each failed lookup breaks out with the id of the missing view.
		ConstraintLayout root = (ConstraintLayout) rootView;
		// The root was cast before any lookup, so a root that is not a ConstraintLayout throws
		// ClassCastException even when every child exists.
		int id;
		missingId: {
			id = R.id.iv_close;
			AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivClose == null) {
				break missingId;
			}

			// tv_desc1, tv_desc2 and tv_title must exist for bind to succeed, though the binding
			// stores none of them.
			id = R.id.tv_desc1;
			URTextView tvDesc1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvDesc1 == null) {
				break missingId;
			}

			id = R.id.tv_desc2;
			URTextView tvDesc2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvDesc2 == null) {
				break missingId;
			}

			id = R.id.tv_ok;
			URTextView tvOk = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvOk == null) {
				break missingId;
			}

			// Because lookups stop at the first null, a layout missing both tv_ok and tv_title
			// reports only tv_ok.
			id = R.id.tv_title;
			URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogHintInternalAudioBinding(ivClose, root, tvOk);
		}
		// The resource name of the id stored at the break ends the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
	}
}
