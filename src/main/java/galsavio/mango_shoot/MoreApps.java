/*
 * Shows a screen of six promotional image buttons and a banner ad. Each button has its own touch
 * listener that darkens the image while pressed and opens a store page through an ACTION_VIEW
 * intent when released. The tint is cleared on release or cancel. The listeners share the uri
 * field, which holds the page of the last button released.
 */
package galsavio.mango_shoot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class MoreApps extends Activity {
	/**
	 * Overwritten by every button release and read only right after being set in the same handler.
	 */
	Uri uri;
	ImageButton promo1;
	ImageButton promo2;
	ImageButton promo3;
	ImageButton promo4;
	ImageButton promo5;
	ImageButton promo6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps_layout);
		AdView ad = (AdView) findViewById(R.id.adView);
	   // The ad request marks one device as a test device, so that device receives test ads.
	   ad.loadAd(new AdRequest.Builder().addTestDevice("7C668136EEFB627D9D7F5B17BE000D76").build());
	   promo1=(ImageButton)findViewById(R.id.promo1);
	   promo2=(ImageButton)findViewById(R.id.promo2);
	   promo3=(ImageButton)findViewById(R.id.promo3);
	   promo4=(ImageButton)findViewById(R.id.promo4);
	   promo5=(ImageButton)findViewById(R.id.promo5);
	   promo6=(ImageButton)findViewById(R.id.promo6);

	   // Returning true from each listener claims the whole gesture; without it, the view would
	   // not be sent the later ACTION_UP that opens the page.
	   promo1.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// SRC_ATOP draws a translucent black layer only over the image's opaque
					// pixels, giving a pressed look without changing the button's shape.
					promo1.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  // The page opens on any release, even if the finger slid off the button
					  // before lifting, since ACTION_MOVE is not handled.
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.all_photo_frames");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  // If no installed app can handle the view intent, startActivity throws
			    	  // ActivityNotFoundException, which propagates out of this listener.
			    	  startActivity(intent);
			    	  promo1.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					// Cancel, for example when a parent takes over the gesture, clears the tint
					// without opening anything.
					promo1.getDrawable().clearColorFilter();
					promo1.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	   // Same press, release and cancel handling as promo1; only the page it opens differs.
	   promo2.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					promo2.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.animated_frames");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  startActivity(intent);
			    	  promo2.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					promo2.getDrawable().clearColorFilter();
					promo2.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	   // Third button, handled like promo1 with a different page.
	   promo3.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					promo3.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.photo_album_maker");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  startActivity(intent);
			    	  promo3.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					promo3.getDrawable().clearColorFilter();
					promo3.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	   // Fourth button, handled like promo1 with a different page.
	   promo4.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					promo4.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.game_helicopter");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  startActivity(intent);
			    	  promo4.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					promo4.getDrawable().clearColorFilter();
					promo4.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	   // Fifth button, handled like promo1 with a different page.
	   promo5.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					promo5.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.bubbles_live_wallpaper");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  startActivity(intent);
			    	  promo5.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					promo5.getDrawable().clearColorFilter();
					promo5.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	   // Last of the six buttons. Its case blocks mirror promo1, so any change to the touch
	   // behavior has to be made in all six listeners.
	   promo6.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {
		    	switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					promo6.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_UP:
					  uri=Uri.parse("https://play.google.com/store/apps/details?id=galsavio.funny_photo_editor");
			    	  Intent intent = new Intent(Intent.ACTION_VIEW);
			    	  intent.setData(uri);
			    	  startActivity(intent);
			    	  promo6.invalidate();
			    	  // falls through to clear the press highlight
				case MotionEvent.ACTION_CANCEL:
					promo6.getDrawable().clearColorFilter();
					promo6.invalidate();
					break;
				}
		    	return true;
		    }
	   });
	}

}
