/*
 * Restores the help item to white when the help dialog is cancelled, which undoes the gray press
 * colour that Settings sets.
 */
package galsavio.mango_shoot;

import android.content.DialogInterface;

import org.cocos2d.types.ccColor3B;

class HelpCancelListener implements DialogInterface.OnCancelListener {
	final ShowHelpDialog helpDialog;

	HelpCancelListener(ShowHelpDialog helpDialog) {
		this.helpDialog = helpDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Constants.howToPlay
				.setColor(ccColor3B.ccWHITE);

	}
}
