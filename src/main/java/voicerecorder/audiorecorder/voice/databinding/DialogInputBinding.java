/*
 * Turns the dialog_input layout into a typed holder of its views. inflate builds the view tree and
 * passes the root to bind. bind finds the cancel and commit texts and the title edit box, and
 * returns a binding holding them with the root. A missing child makes bind throw an exception
 * naming it. Callers read and write the entered title through the edtSaveTitle field.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogInputBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final URTextView btnSaveCancel;

	public final URTextView btnSaveCommit;

	public final AppCompatEditText edtSaveTitle;

	public DialogInputBinding(ConstraintLayout rootView,
			URTextView btnSaveCancel, URTextView btnSaveCommit,
			AppCompatEditText edtSaveTitle) {
		this.rootView = rootView;
		this.btnSaveCancel = btnSaveCancel;
		this.btnSaveCommit = btnSaveCommit;
		this.edtSaveTitle = edtSaveTitle;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static DialogInputBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogInputBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The root is inflated unattached; if attachToParent is true it is added with addView, and
		// a null parent then fails.
		View root = inflater.inflate(R.layout.dialog_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogInputBinding bind(View rootView) {
		// Each failed lookup breaks out with the id of the missing view.
		int id;
		// With id written before each lookup, the first null leaves id naming that view: if
		// btn_save_cancel is present and btn_save_commit is absent, id is R.id.btn_save_commit.
		missingId: {
			id = R.id.btn_save_cancel;
			URTextView btnSaveCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (btnSaveCancel == null) {
				break missingId;
			}

			id = R.id.btn_save_commit;
			URTextView btnSaveCommit = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
			if (btnSaveCommit == null) {
				break missingId;
			}

			// The root is cast only after both buttons are found, so a missing button is reported
			// by name before a wrong root type can throw ClassCastException.
			ConstraintLayout root = (ConstraintLayout) rootView;
			id = R.id.edt_save_title;
			// edt_save_title must be an AppCompatEditText or a subclass; another view type with
			// this id throws ClassCastException.
			AppCompatEditText edtSaveTitle = (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
			if (edtSaveTitle == null) {
				break missingId;
			}

			// All three required children are kept here; unlike the other bindings in this
			// package, no child is checked without also being stored.
			return new DialogInputBinding(root, btnSaveCancel, btnSaveCommit,
					edtSaveTitle);
		}
		// getResourceName maps the stored id to its full resource name, which ends the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
	}
}
