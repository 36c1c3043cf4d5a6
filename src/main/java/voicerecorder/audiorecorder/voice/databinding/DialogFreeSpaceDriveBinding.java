/*
 * Turns the dialog_free_space_drive layout into a typed holder of its views. Either inflate method
 * builds the view tree and passes its root to bind. bind confirms that each required child exists
 * and then returns a binding that holds the root, the check button and the close image. If a child
 * is missing, bind throws instead. The fields are final and set once by the constructor, so a
 * binding stays tied to the one view tree that bind received, and getRoot returns that
 * ConstraintLayout.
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
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogFreeSpaceDriveBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final RoundTextView btnCheck;

	public final AppCompatImageView ivClose;

	public DialogFreeSpaceDriveBinding(ConstraintLayout rootView,
			RoundTextView btnCheck, AppCompatImageView ivClose) {
		this.rootView = rootView;
		this.btnCheck = btnCheck;
		this.ivClose = ivClose;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static DialogFreeSpaceDriveBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogFreeSpaceDriveBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout parameters for the root;
		// attachToRoot is always false here, and attaching is left to addView below, so a null
		// parent with attachToParent true fails at addView.
		View root = inflater.inflate(R.layout.dialog_free_space_drive, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogFreeSpaceDriveBinding bind(View rootView) {
		// Each failed lookup breaks out with the id of the missing view.
		int id;
		// Lookups run in a fixed order and id is overwritten before each one, so a break leaves id
		// naming the first missing view: if btn_check and iv_close are found but tv_message1 is
		// not, id ends as R.id.tv_message1.
		missingId: {
			id = R.id.btn_check;
			RoundTextView btnCheck = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (btnCheck == null) {
				break missingId;
			}

			id = R.id.iv_close;
			AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
			if (ivClose == null) {
				break missingId;
			}

			// tv_message1, tv_message2 and tv_title must be present for bind to succeed, although
			// the binding keeps no field for them.
			id = R.id.tv_message1;
			URTextView tvMessage1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvMessage1 == null) {
				break missingId;
			}

			id = R.id.tv_message2;
			URTextView tvMessage2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvMessage2 == null) {
				break missingId;
			}

			id = R.id.tv_title;
			URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (tvTitle == null) {
				break missingId;
			}

			// The root is cast only after every child is found; a root that is not a
			// ConstraintLayout throws ClassCastException here.
			return new DialogFreeSpaceDriveBinding((ConstraintLayout) rootView, btnCheck, ivClose);
		}
		// getResourceName gives the full resource name, such as a package:id/tv_title form, and
		// that name ends the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
	}
}
