/*
 * Helpers that drive a Robolectric activity as a player would: read a TextView by id, click the
 * button showing a word, choose an options-menu item by title, take the latest dialog's message
 * and check which activity was started next. Each check fails the test with the word, title or
 * class name it was looking for.
 */
package com.syroro.sharesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/** What a player sees and touches on a screen. */
class Screen {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the button that shows the word. */
	static void click(Activity activity, String word) {
		// Searches depth-first from the content view and takes the first button in layout order
		// whose text equals the word exactly.
		Button button = find(activity.findViewById(android.R.id.content), word);
		assertNotNull(word, button);
		button.performClick();
	}

	private static Button find(View view, String word) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button button = find(((ViewGroup) view).getChildAt(i), word);
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	/** Chooses the options menu item with the title. */
	static void menu(Activity activity, String title) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				// The item is handed straight to onOptionsItemSelected, without opening the menu.
				activity.onOptionsItemSelected(menu.getItem(i));
				return;
			}
		}
		throw new AssertionError(title);
	}

	/** The message of the dialog on show, which is then closed. */
	static String dialog() {
		// A dialog must be showing; it is dismissed before its message is read, so the next click
		// starts with no dialog open.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	static Intent started(Activity activity, Class<?> screen) {
		// Robolectric removes the intent it returns, so each start can be taken once; the
		// activity's class must match the expected screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(screen.getName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
