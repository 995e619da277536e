/*
 * Stand-in for a part of the mp payment package (a billing service, not rebuilt here):
 * only what MpSMSReceiver and MpActivityListener call.
 */
package mp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import mp.lib.model.a;
import mp.lib.model.p;

/** The payment activity: it holds the payment view's listener and shows its dialogs. */
public class MpActivity extends Activity {

	/** Keys pressed in the terms dialog; none is taken from the dialog. */
	static final DialogInterface.OnKeyListener x = (dialog, keyCode, event) -> false;

	/** Runs the view's actions; with no billing here, it keeps the last one. */
	public static class Actions {
		public a last;

		void a(p action, Intent result, Runnable done) {
			last = action;
		}

		void a(a action) {
			last = action;
		}
	}

	/** The payment's service. */
	public static class Service {
		final String key;

		public Service(String key) {
			this.key = key;
		}

		String p() {
			return key;
		}
	}

	final Actions t = new Actions();
	/** The result data the activity finishes with. */
	final Intent d = new Intent();
	final Runnable r_2 = () -> removeDialog(0);
	Service e;
	/** The listener of the payment view. */
	MpActivityListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = new MpActivityListener(this);
	}

	/** Dialog 0 is the progress dialog; the others are the view's. */
	Dialog a(int id) {
		return id == 0 ? new ProgressDialog(this) : new AlertDialog.Builder(this).create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return a(id);
	}

	/** Restarts the payment. */
	void u() {
		recreate();
	}

	/** Finishes with this result data; nothing is paid here. */
	void a(Intent result) {
		setResult(RESULT_CANCELED, result);
		finish();
	}
}
