/*
 * Handles the help dialog's OK button by turning the help item white and cancelling the dialog
 * kept on Settings.
 */
package galsavio.mango_shoot;

import android.view.View;

import org.cocos2d.types.ccColor3B;

class HelpOkListener implements View.OnClickListener {
	final ShowHelpDialog helpDialog;

	HelpOkListener(ShowHelpDialog helpDialog) {
		this.helpDialog = helpDialog;
	}

	@Override
	public void onClick(View v) {
		// change color to default color and dismiss dialog
		Constants.howToPlay
				.setColor(ccColor3B.ccWHITE);
		// Cancelling, unlike dismissing, also fires HelpCancelListener, which sets the same white
		// again.
		helpDialog.settings.dialog.cancel();

	}
}
