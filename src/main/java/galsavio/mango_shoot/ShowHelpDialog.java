/*
 * Runs on the UI thread to build and show the how-to-play dialog for a Settings layer, using the
 * same window setup as the credits dialog at 90% of the screen. It fills one text view with the
 * game rules in white. It wires the OK button to HelpOkListener and cancellation to
 * HelpCancelListener, and both listeners turn the help item white again. It stores the dialog and
 * the font on the Settings layer.
 */
package galsavio.mango_shoot;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.cocos2d.nodes.CCDirector;

class ShowHelpDialog implements Runnable {
	final Settings settings;

	ShowHelpDialog(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void run() {
		settings.dialog = new Dialog(
				CCDirector.sharedDirector().getActivity());
		settings.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settings.dialog.getWindow().getDecorView()
				.setBackgroundResource(R.drawable.dialog_bg);
		settings.dialog.setContentView(R.layout.help_dialog);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		settings.dialog.getWindow().getAttributes().y = (int) (Define.SCREEN_HEIGHT - 100
				* Define.SCALE_Y);
		wmlp.copyFrom(settings.dialog.getWindow().getAttributes());
		wmlp.width = (int) (0.9 * Define.SCREEN_WIDTH);
		wmlp.height = (int) (0.9 * Define.SCREEN_HEIGHT);
		wmlp.gravity = Gravity.CENTER;
		settings.dialog.getWindow().setAttributes(wmlp);
		TextView tv_help = (TextView) settings.dialog
				.findViewById(R.id.text_help);

		Button bt = (Button) settings.dialog.findViewById(R.id.bt_ok);
		settings.font = Typeface
				.createFromAsset(CCDirector.sharedDirector()
						.getActivity().getAssets(), "fonts/showg.ttf");

		// The rules text is set from code. The blank-line breaks separate the five numbered rules,
		// and the tabs indent the closing line.
		String str = "1. Touch on the bow located at bottom left corner of the screen with your finger and place it at certain angle by moving your finger. \n\n" +
				"2.Then lift your finger up to release the arrow.\n\n" +
				"3.If you continuously hit any five mangoes, a bomb will fall down. If you hit the bomb, it will clear all the mangoes on the screen, there by you will get all the points for those mangoes.\n\n" +
				"4.If you hit any two mangoes for a single arrow, a blue bird will come down. If you hit that blue bird, it will collect the falling mangoes for 10 seconds. At this time, you are not allowed to use the bow.\n\n" +
				"5.On a count of 5 hits of yellow mangoes (need not continuously) without any loss of arrow in between the hits, a stem of two mangoes will fall" +
				" down. If you hit that stem, you will be given bonus of two arrows.\n\n \t\t\t\tEnjoy this game......";
		tv_help.setText(str);
		tv_help.setTextColor(Color.WHITE);
		// setTextSize with a bare float uses scaled pixels, so 15 follows the user's font size
		// setting.
		tv_help.setTextSize(15);

		// OK cancels rather than dismisses, so the cancel listener below runs both on OK and on a
		// back press.
		bt.setOnClickListener(new HelpOkListener(this));

		settings.dialog.setOnCancelListener(new HelpCancelListener(this));

		settings.dialog.show();
	}
}
