/*
 * Turns the dialog_import_method layout into a typed holder of its views. inflate creates the view
 * tree and passes its root to bind. bind requires a close image, two LinearLayout rows and a
 * title. It returns a binding that keeps the root, the close image and the two rows, and it throws
 * when any of these children is missing. The fields are final, so a binding keeps pointing at the
 * rows of the tree it was built from.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogImportMethodBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final AppCompatImageView ivClose;

	/**
	 * layout_device and layout_other are exposed as whole LinearLayout rows, so any click handling
	 * attaches to the row rather than to a child view.
	 */
	public final LinearLayout layoutDevice;

	public final LinearLayout layoutOther;

	public DialogImportMethodBinding(ConstraintLayout rootView,
			AppCompatImageView ivClose, LinearLayout layoutDevice,
			LinearLayout layoutOther) {
		this.rootView = rootView;
		this.ivClose = ivClose;
		this.layoutDevice = layoutDevice;
		this.layoutOther = layoutOther;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static DialogImportMethodBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogImportMethodBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout parameters because attachToRoot is false; when
		// attachToParent is true the root is added with addView and parent must be non-null.
		View root = inflater.inflate(R.layout.dialog_import_method, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogImportMethodBinding bind(View rootView) {
		// Each failed lookup breaks out with the id of the missing view.
		int id;
		// Lookups run in order with id updated first, so a break reports the first absent child:
		// if layout_device is absent, id is R.id.layout_device and layout_other is never looked
		// up.
		missingId: {
			id = R.id.iv_close;
			AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.layout_device;
			LinearLayout layoutDevice = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
			if (layoutDevice == null) {
				break missingId;
			}

			id = R.id.layout_other;
			LinearLayout layoutOther = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
			if (layoutOther == null) {
				break missingId;
			}

			// tv_title is required to exist although the binding keeps no field for it.
			id = R.id.tv_title;
			URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvTitle == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here, after all four
			// lookups have passed.
			return new DialogImportMethodBinding((ConstraintLayout) rootView, ivClose, layoutDevice,
					layoutOther);
		}
		// The full resource name of the missing id ends the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
	}
}
