/*
 * Restores the credits item to white when the credits dialog is cancelled, which undoes the gray
 * that Settings applies when the item is touched.
 */
package galsavio.mango_shoot;

import android.content.DialogInterface;

import org.cocos2d.types.ccColor3B;

class CreditsCancelListener implements DialogInterface.OnCancelListener {
	final ShowCreditsDialog creditsDialog;

	CreditsCancelListener(ShowCreditsDialog creditsDialog) {
		this.creditsDialog = creditsDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// change color to default color
		Constants.credits.setColor(ccColor3B.ccWHITE);

	}
}
