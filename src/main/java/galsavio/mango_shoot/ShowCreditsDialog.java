/*
 * Runs on the UI thread to build and show the credits dialog for a Settings layer, storing the
 * dialog and the loaded font in that layer's fields. It removes the title bar, sets the dialog
 * background and layout, and sizes the window to 90% of the screen. It styles the four credit text
 * views with the game font and a gray shadow. It attaches CreditsCancelListener so that cancelling
 * turns the credits item white.
 */
package galsavio.mango_shoot;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.cocos2d.nodes.CCDirector;

class ShowCreditsDialog implements Runnable {
	final Settings settings;

	ShowCreditsDialog(Settings settings) {
		this.settings = settings;

	}

	@Override
	public void run() {
		settings.dialog = new Dialog(
				CCDirector.sharedDirector().getActivity());
		settings.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settings.dialog.getWindow().getDecorView()
				.setBackgroundResource(R.drawable.dialog_bg);
		settings.dialog.setContentView(R.layout.credits_dialog);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		// The y offset is written into the live attributes first, so the copy below carries it
		// into wmlp along with the other current window settings.
		settings.dialog.getWindow().getAttributes().y = (int) (Define.SCREEN_HEIGHT - 100
				* Define.SCALE_Y);
		wmlp.copyFrom(settings.dialog.getWindow().getAttributes());
		// The casts truncate, so an 800x480 screen gives a 720x432 dialog.
		wmlp.width = (int) (0.9 * Define.SCREEN_WIDTH);
		wmlp.height = (int) (0.9 * Define.SCREEN_HEIGHT);
		wmlp.gravity = Gravity.CENTER;
		settings.dialog.getWindow().setAttributes(wmlp);
		TextView tv_step = (TextView) settings.dialog
				.findViewById(R.id.text_step);
		TextView tv_thanks = (TextView) settings.dialog
				.findViewById(R.id.text_thanks);
		TextView tv_sound = (TextView) settings.dialog
				.findViewById(R.id.text_sound);
		TextView tv_img = (TextView) settings.dialog
				.findViewById(R.id.text_img);
		settings.font = Typeface
				.createFromAsset(CCDirector.sharedDirector()
						.getActivity().getAssets(), "fonts/showg.ttf");
		tv_step.setTypeface(settings.font);
		tv_thanks.setTypeface(settings.font);
		tv_sound.setTypeface(settings.font);
		tv_img.setTypeface(settings.font);

		// A radius of 0.5 with offset (-1.5, 1) puts a thin dark gray shadow to the left of and
		// below each text.
		tv_step.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60, 60, 60));
		tv_thanks.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60, 60, 60));
		tv_sound.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60, 60, 60));
		tv_img.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60, 60, 60));

		settings.dialog.setOnCancelListener(new CreditsCancelListener(this));

		settings.dialog.show();
	}
}
