package com.fenrezo.helidroid_full;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The short effects of the game: 1 the rotor loop (its stream is streamFond), 2 a rocket fired,
 * 3 a rocket hit.
 */
public class SoundManager {
	private SoundPool mSoundPool;
	/**
	 * The array is indexed by the ids 1 to 3 of playSound, and slot 0 is unused.
	 */
	private int[] mSoundIds = new int[4];
	public int streamFond = 0;
	public float rateFond = 1.0f;

	@SuppressWarnings("deprecation")
	public void initSounds(Context context) {
		// At most 4 streams play at once.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundIds[1] = mSoundPool.load(context, R.raw.rotor, 1);
		mSoundIds[2] = mSoundPool.load(context, R.raw.fire, 1);
		mSoundIds[3] = mSoundPool.load(context, R.raw.impact, 1);
	}

	/** loop 1 loops the sound for ever; returns the stream, 0 when muted. */
	public int playSound(int id, int loop) {
		if (Config.System_MuteAll)
			return 0;
		// SoundPool gives stream 0 when play fails, for instance while the sound is still loading.
		// Its loop -1 repeats until stopped.
		int stream = mSoundPool.play(mSoundIds[id], Config.Sound_Fond + 0.5f, Config.Sound_Fond + 0.5f, 1, loop == 1 ? -1 : 0, 1.0f);
		if (id == 1) {
			streamFond = stream;
			rateFond = 1.0f;
		}
		return stream;
	}

	public void setRate(float rate, int stream) {
		// rateFond follows the rotor loop's rate, and only its stream updates it.
		if (stream == streamFond)
			rateFond = rate;
		mSoundPool.setRate(stream, rate);
	}

	/** Stops the rotor loop. */
	public void stop() {
		mSoundPool.stop(streamFond);
	}

	public void pauseAll() {
		mSoundPool.autoPause();
	}

	public void resumeAll() {
		mSoundPool.autoResume();
	}

	public void release() {
		mSoundPool.release();
	}
}
