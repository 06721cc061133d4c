/*
 * Loads the raw resource of each Type constant into one SoundPool and keeps the returned sample id
 * at that constant's ordinal, so play can find the id by ordinal alone.
 */
package com.melverio.game.basic.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melverio.game.forestman.R;

/**
 * Loads every sound of Type from res/raw once, and plays them through one SoundPool.
 */
public class SoundManager {

	public enum Type {
		music_trap(R.raw.music_trap);

		private final int resid;

		Type(int resid) {
			this.resid = resid;
		}
	}

	/**
	 * At most 4 sounds play at once, on the music stream.
	 */
	private SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/**
	 * One slot per Type constant, indexed by ordinal; adding a constant grows the array with it.
	 */
	private int[] soundIds = new int[Type.values().length];

	public SoundManager(Context context) {
		for (Type type : Type.values()) {
			soundIds[type.ordinal()] = soundPool.load(context, type.resid, 1);
		}
	}

	public void play(Type type) {
		// Full left and right volume, priority 1, loop 0 (played once), normal rate.
		soundPool.play(soundIds[type.ordinal()], 1f, 1f, 1, 0, 1f);
	}
}
