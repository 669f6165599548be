package com.syroro.sharesgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
* Displays the events of the last set of turns in a dialog.
*/
public class PreviousTurns {

	private static final String PREVIOUS_TURNS_TITLE = "Previous Turns";

	/** Show the previous turns */
	public static void show(Activity context, String previousTurns) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(PREVIOUS_TURNS_TITLE);
		// The back key also closes the dialog.
		builder.setCancelable(true);
		// Clicking the button only dismisses the dialog.
		builder.setPositiveButton(R.string.close_button, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// The events text is shown unchanged as the message.
		builder.setMessage(previousTurns);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
