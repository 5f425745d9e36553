// Stand-in for China Telecom's pay SDK (billing is not rebuilt here). It answers unpaid: nothing
// can be charged, so OK on the pay dialog reports a failure and nothing ever reports paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	/** The error code of a payment that OK confirmed, since this stand-in charges nothing. */
	public static final int ERROR_NOT_CHARGED = -1;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		Log.i(TAG, "exit");
		confirm(activity, "Exit the game?", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.exit();
				} else {
					listener.cancel();
				}
			}
		});
	}

	public static void pay(Activity activity, final Map<String, String> params,
			final EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		String message = "Pay for " + params.get("toolsAlias") + "?";
		confirm(activity, message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.payFailed(params, ERROR_NOT_CHARGED);
				} else {
					listener.payCancel(params);
				}
			}
		});
	}

	private static void confirm(Activity activity, String message,
			DialogInterface.OnClickListener answer) {
		new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, answer)
				.setNegativeButton(android.R.string.cancel, answer).show();
	}
}
