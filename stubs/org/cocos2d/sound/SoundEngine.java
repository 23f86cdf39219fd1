// Stand-in for the cocos2d-android engine's sound engine, a device: it plays nothing and keeps
// what it is told: the music and whether it loops or is paused, the volume and the preloaded ids.
package org.cocos2d.sound;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();
	private final Set<Integer> preloaded = new HashSet<Integer>();
	private int soundId;
	private boolean looping, paused = true;
	private float volume = 1;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void preloadSound(Context context, int resId) {
		preloaded.add(resId);
	}

	public void preloadEffect(Context context, int resId) {
		preloaded.add(resId);
	}

	public void playSound(Context context, int resId, boolean loop) {
		soundId = resId;
		looping = loop;
		paused = false;
	}

	public void pauseSound() {
		paused = true;
	}

	public void setSoundVolume(float volume) {
		this.volume = volume;
	}

	public void playEffect(Context context, int resId) {
	}

	public int getSoundId() {
		return soundId;
	}

	public boolean isSoundPlaying() {
		return !paused;
	}

	public float getSoundVolume() {
		return volume;
	}
}
