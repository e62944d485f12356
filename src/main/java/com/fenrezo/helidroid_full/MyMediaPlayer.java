/*
 * Plays named sounds and music through one MediaPlayer per name, stored in a map that initSounds
 * creates; other calls need initSounds to have run first. Names with no registered player are
 * ignored. Some sounds trigger others: "stop", and "crash" when requested, stop both music tracks
 * on a background thread; "epreuve" stops "debut"; and "start" chains into a looping "debut" when
 * it finishes. Pausing records which music was playing so that resuming restarts only those
 * tracks.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;

public class MyMediaPlayer {

	/**
	 * Set when pauseSound paused the matching music track; read and cleared by resumeAllSound.
	 */
	private boolean havetoresumeEpreuve = false;
	private boolean havetoresumeDebut = false;
	private Context mContext;
	private HashMap<String, MediaPlayer> mSoundPoolMap;
	
	Mission myMission;

	public void initSounds(Context theContext, Mission mission) { 
		mContext = theContext;
		myMission = mission;
		mSoundPoolMap =  new HashMap<String, MediaPlayer>();
		
		addSound("start", R.raw.start4);	
		addSound("stop", R.raw.stop2);	
		addSound("crash", R.raw.crash);	
		addSound("not1", R.raw.not1);
		addSound("not2", R.raw.not2);
		addSound("not3", R.raw.not3);
	} 

	public void addSound(String index, int SoundID) {  
		MediaPlayer mPlayer = MediaPlayer.create(mContext, SoundID);	
		mSoundPoolMap.put(index, mPlayer);	
	} 

	public void playSound(String index, boolean loop, float db, boolean crashStopSound) {  
		// Mute-music silences only the two music tracks; mute-all silences every sound.
		if ((Config.System_MuteMusic&&(index.equals("debut")||index.equals("epreuve")))||Config.System_MuteAll) {
			return;
		}
		MediaPlayer mPlayer = mSoundPoolMap.get(index);	  
		if (mPlayer != null) {
			mPlayer.setLooping(loop);
			// Volume is offset by 0.5, so db 0.4 plays at 0.9.
			mPlayer.setVolume(db+0.5f, db+0.5f);
			mPlayer.start(); 
			
			if(index.equals("stop")) {
				new Thread(new Runnable() {
					public void run() {
						stopSound("debut", false);
						stopSound("epreuve", false);
					}
				}).start();
			}
			
			if(index.equals("crash")&&crashStopSound) {
				new Thread(new Runnable() {
					public void run() {
						stopSound("debut", false);
						stopSound("epreuve", false);
					}
				}).start();
			}
			
			if(index.equals("start")) {
				// Once "start" finishes, "debut" starts looping at 0.4.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				    public void onCompletion(MediaPlayer arg0) {
						playSound("debut", true, 0.4f, false);
				    }
				});
			}
			
			if(index.equals("epreuve")) {
				new Thread(new Runnable() {
					public void run() {
						stopSound("debut", false);
					}
				}).start();
			}
		}
	} 

	/**
	 * Without isittheEnd, a stopped player is prepared again and rewound so it can be restarted;
	 * with it, the player is released whether or not it was playing.
	 */
	public void stopSound(String index, boolean isittheEnd) {   
		MediaPlayer mPlayer = mSoundPoolMap.get(index); 
		if (mPlayer != null && mPlayer.isPlaying() ) {
				mPlayer.stop(); 
				if(!isittheEnd) {
					try { 
						mPlayer.prepare(); 
					
						  mPlayer.seekTo(0);
					} catch (IllegalStateException e) { 
						e.printStackTrace(); 
					} catch (IOException e) { 
						e.printStackTrace();
					}
				} else {
					mPlayer.release();
				}
		} else if (mPlayer != null && isittheEnd) {
			mPlayer.release();
		}
	} 
	
	private void pauseSound(String index) {   
		MediaPlayer mPlayer = mSoundPoolMap.get(index); 
		if (mPlayer != null && mPlayer.isPlaying() ) {
				mPlayer.pause(); 
				if(index.equals("epreuve")) {
					havetoresumeEpreuve = true;
				} else if (index.equals("debut")) {
					havetoresumeDebut = true;
				}
		}
	} 
	
	private void resumeSound(String index, boolean havetoresume) {   
		MediaPlayer mPlayer = mSoundPoolMap.get(index); 
		if (mPlayer != null && !mPlayer.isPlaying() ) {
				// Music is not resumed while the game is being prepared, or if it was not playing
				// at pause time.
				if(Config.Step!=Config.STEP_PREPAREGAME && havetoresume)  {
					mPlayer.start();
				} 
		}
	} 

	public void cleanup() {
		stopSound("start", true);
		stopSound("stop", true);
		stopSound("crash", true);
		stopSound("epreuve", true);
		stopSound("debut", true);
		stopSound("not1", true);
		stopSound("not2", true);
		stopSound("not3", true);
	} 
	
	/**
	 * Short effects are stopped and rewound, while music is paused so that it can resume where it
	 * stopped.
	 */
	public void pauseAllSound() {
		stopSound("start", false);
		stopSound("stop", false);
		stopSound("crash", false);
		stopSound("not1", false);
		stopSound("not2", false);
		stopSound("not3", false);
		pauseSound("epreuve");
		pauseSound("debut");
	}
	
	public void resumeAllSound() {
		resumeSound("epreuve", havetoresumeEpreuve);
		resumeSound("debut", havetoresumeDebut);
		
		// Flags are cleared even when resumeSound did not restart a track.
		havetoresumeEpreuve = false;
		havetoresumeDebut = false;
	}
	
	
	
	
}
