package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * The mission being flown: a copy of its MissionItem, and the rules that end it.
 */
public class Mission extends MissionItem {
	private Ecrire ecrire;
	private DialogBox myDialogBox;
	private DialogBoxFin myDialogBoxFin;
	private MyMediaPlayer soundMedia;
	private Physique physique;
	public boolean isAcceleration = false;
	/** Check points passed in order, and the guard that ends a mission once. */
	private int checkPoint = 0;
	private boolean ended = false;

	public Mission(Context context, int index) {
		MissionItem item = Config.missionsList.get(index);
		try {
			for (java.lang.reflect.Field f : MissionItem.class.getFields())
				f.set(this, f.get(item));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		// The mission's own camera, crash, gamma, viewport and ball values
		Config.Distance_Camera = Distance_Camera;
		Config.Radius_Camera = Radius_Camera;
		Config.Crash_Y = Crash_Y;
		Config.Crash_Z = Crash_Z;
		Config.System_Gamma = Gamma;
		Config.System_ViewPort = ViewPort;
		Config.MaxSpeed_Ball = speedBall;
	}

	public void setEcrire(Ecrire ecrire) { this.ecrire = ecrire; }
	public void setDialog(DialogBox box, DialogBoxFin boxFin) { myDialogBox = box; myDialogBoxFin = boxFin; }
	public void setSoundMedia(MyMediaPlayer media) {
		soundMedia = media;
		if (soundDebut != 0)
			media.addSound("debut", soundDebut);
		if (soundEpreuve != 0)
			media.addSound("epreuve", soundEpreuve);
	}
	public void setPhysique(Physique physique) { this.physique = physique; }
	/** The trains, to put them back on a retry. */
	private Train train;
	private TrainPiste trainPiste;
	public void setCanon(Canon canon) { }
	public void setCarInMove(CarInMove carInMove) { }
	public void setTrain(Train train) { this.train = train; }
	public void setTrainPiste(TrainPiste trainPiste) { this.trainPiste = trainPiste; }

	/** The finish pad ends the mission; on a check point mission only once every check point is passed. */
	public boolean isEndMission(String texture) {
		return !Tutorial && texture.equals(FinishTexture) && (isFinish || checkPoint == nbCheckPoint);
	}
	/** Won: the end jingle, then Fps calls veryEndMission two seconds later. sound may be null. */
	public void endMission(SoundManager sound, MyMediaPlayer media) {
		if (ended)
			return;
		ended = true;
		media.playSound("stop", false, 0.4f, false);
		physique.endMissionCount = 0;
	}
	/** After a landing (Step 2) the summary with its stars, after a crash (Step 8) the failed box. */
	public void veryEndMission() {
		if (Config.Step == Config.STEP_PREFAILED)
			Config.Step = Config.STEP_FAILED;
		else if (Config.Step == Config.STEP_LAND) {
			float value;
			if (Rocket) {
				myDialogBoxFin.setType(1);
				value = physique.nbRocket;
			} else if (Labyrinthe) {
				myDialogBoxFin.setType(2);
				value = physique.nbCrash;
			} else {
				myDialogBoxFin.setType(3);
				value = physique.gameTime;
			}
			myDialogBoxFin.setNbStar(value <= time3star ? 3 : value <= time2star ? 2 : 1);
			Config.Step = Config.STEP_SUMMARY;
		}
	}
	/**
	 * An explosion: continu means the game goes on (a target destroyed), so only the sound; otherwise
	 * the mission is lost: the music and the rotor stop and Fps calls veryEndMission two seconds later.
	 */
	public void crashMission(SoundManager sound, MyMediaPlayer media, boolean continu) {
		media.playSound("crash", false, 0.4f, !continu);
		if (!continu) {
			if (sound != null)
				sound.stop();
			physique.endMissionCount = 0;
		}
	}
	/** A few seconds into the game: the acceleration starts, the second music and the start messages. */
	public void trigger5Seconde() {
		if (Acceleration)
			isAcceleration = true;
		if (soundEpreuve != 0)
			soundMedia.playSound("epreuve", true, Config.Sound_Epreuve, false);
		ecrire.write(ecrireDebut1, ecrireDebut2);
	}
	/** Check points count only in order: textures/test/check1, then check2 ... */
	public void checkTexture(String texture) {
		if (texture.equals("textures/test/check" + (checkPoint + 1))) {
			checkPoint++;
			ecrire.write("Check point " + checkPoint + "/" + nbCheckPoint, "");
			soundMedia.playSound(checkPoint == nbCheckPoint ? "not2" : "not1", false, 0.4f, false);
		}
	}
	/**
	 * Any floor touched while isAcceleration explodes, so the run ends through a check point (which
	 * never explodes): the auto acceleration stops and the helicopter can land on the finish pad.
	 */
	public void checkTextureAcceleration(String texture) {
		if (isAcceleration && texture.startsWith("textures/test/check")) {
			isAcceleration = false;
			physique.setForce(3, 0);
		}
	}
	public void checkTextureLabyrinthe(String texture) { }
	/** Landed on the active pad: the time there counts (checkEndMissionAvoidTrain) until take-off. */
	public void checkTextureAvoidTrain(String texture) {
		if (physique.Atterissage == 1 && texture.equals(ActiveTexture))
			physique.isOnthePad = true;
	}
	/** Won when every can is destroyed. */
	public void checkEndMissionSad() {
		if (physique.nbCan >= listSad.size()) {
			endMission(null, soundMedia);
			Config.Step = Config.STEP_LAND;
		}
	}
	/** Won at minPoint (a hit scores the rocket's flown distance). */
	public void checkEndMissionDestroyCar() {
		if (physique.nbPoint >= minPoint) {
			endMission(null, soundMedia);
			Config.Step = Config.STEP_LAND;
		}
	}
	/** Every frame in game: won when all cars are destroyed, lost when one reaches endLargeur. */
	public void checkEndMissionCarInMove() {
		boolean all = true;
		for (Sad n : listSad) {
			if (!n.isDestroy && n.vPosition.x >= endLargeur)
				Config.Step = Config.STEP_FAILED;
			all &= n.isDestroy;
		}
		if (all && Config.Step == Config.STEP_INGAME) {
			endMission(null, soundMedia);
			Config.Step = Config.STEP_LAND;
		}
	}
	/** Won when every cannon is destroyed. */
	public void checkEndMissionCanon() {
		for (Sad n : listCanon)
			if (!n.isDestroy)
				return;
		endMission(null, soundMedia);
		Config.Step = Config.STEP_LAND;
	}
	/** Every frame in game: the time on the active pad counts up to minPoint. */
	public void checkEndMissionAvoidTrain() {
		if (physique.isOnthePad)
			physique.nbPoint += physique.frameInterval;
		if (physique.nbPoint >= minPoint) {
			endMission(null, soundMedia);
			Config.Step = Config.STEP_LAND;
		}
	}
	/** Landed on the train: it rides on (the renderer keeps the helicopter on it). */
	public void endMissionTrainPiste() {
		trainPiste.endMission = true;
	}
	public void drawDialogBox(GL10 gl) {
		myDialogBox.strMission = String.valueOf(Config.MISSION);
		myDialogBox.draw(gl);
	}
	public void drawDialogBoxFin(GL10 gl) {
		myDialogBoxFin.draw(gl);
	}
	/** A retry starts clean: no check point passed, no acceleration, every target back. */
	public void Reset() {
		checkPoint = 0;
		isAcceleration = false;
		ended = false;
		for (Sad n : listSad)
			n.Reset();
		for (Sad n : listCanon)
			n.Reset();
		if (AvoidTrain)
			train.Reset();
		if (TrainPiste)
			trainPiste.Reset();
	}
}
