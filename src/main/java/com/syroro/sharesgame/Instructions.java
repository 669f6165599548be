package com.syroro.sharesgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
* Displays the instructions for the game in a dialog.
*/
public class Instructions {
	
	private static final String ASSET_INSTRUCTIONS = "INSTRUCTIONS";
	
	/** Show the game instructions */
	public static void show(Activity context) {
		// Context can be any Activity that
		// started this code
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(R.string.instructions);
		builder.setCancelable(true);
		// The listener is empty. Clicking the button only dismisses the dialog.
		builder.setPositiveButton(R.string.close_button, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}				
			});

		builder.setMessage(readInstructions(context));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	/** Read the instructions from the assets directory */
	private static CharSequence readInstructions(Activity context) {
		// Declared outside the try so the finally block can close it even when open() or
		// readLine() fails.
		BufferedReader in = null;
		try {
			in = new BufferedReader(
					new InputStreamReader(
							context.getAssets().open(ASSET_INSTRUCTIONS)));

			String line;
			StringBuilder buffer = new StringBuilder();

			// readLine strips line endings, so a '\n' is added back after each line to keep the
			// asset's line breaks in the dialog.
			while ((line = in.readLine()) != null) {
				buffer.append(line).append('\n');
			}
			return buffer;
		} catch (IOException e) {
			// If the asset cannot be read, the dialog opens with an empty message instead of
			// failing.
			return "";
		} finally {
			closeStream(in);
		}
	}

	/** Closes the specified stream. */
	private static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Ignore
			}
		}
	}
	
}
