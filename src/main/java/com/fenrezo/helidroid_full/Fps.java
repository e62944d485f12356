package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * Paces the game loop to about 60 frames per second, feeds the frame time to the physics and runs
 * timers once per second. The timing fields are static, so every instance shares them.
 */
public class Fps {
	
	private long tmp_rate;
	static private float framesPerSecond = 0.0f;
	static private long lastTime = 0;
	static private long frameTime = 0;
	static private int curFramesPerSecond = 60;
	
	Square fpsCanvas;
	public int fontCount = 20;
	public int start5secCount = 0;
	
	Font myFont, bigFont;
	Physique physique;
	Mission myMission;
	
	public Fps(Physique thePhysics, Font theFont, Font theFont2, Mission theMission) {
		myFont = theFont;
		bigFont = theFont2;
		physique = thePhysics;
		myMission = theMission;
	}
	
	public boolean calculate() {
		
		long time = System.currentTimeMillis(); // Time elapsed, in milliseconds
		
		// The first call only records the start time. It returns false because there is no
		// previous frame to measure from.
		if (frameTime == 0)
		{
			frameTime = time;
			lastTime = time;
			return false;
		}
		
		tmp_rate = time - frameTime; // in msec
		// A frame shorter than 16 ms sleeps for the rest of the time, which limits the rate to
		// about 60 fps. The elapsed time is then measured again.
		if (tmp_rate < 16) // If the frame is faster than 60fps
		{
			try
			{
				Thread.sleep(16 - tmp_rate);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			//Recalcul le temps ecoulé
			time = System.currentTimeMillis();
			tmp_rate = time - frameTime;
		}
		
		// A gap longer than 3 seconds (for example a pause) restarts timing. It returns false, so
		// collisions are skipped for that frame.
		if (tmp_rate > 3000) // If the difference is bigger than 3 sec
		{
			//Retourne false pour dire: ne pas calculer les prochaines collision
			frameTime = time;
			lastTime = time;
			return false;
		}
		
		frameTime = time;
		// Converts milliseconds to seconds; for example 20 ms gives 0.02 s.
		physique.frameInterval =  tmp_rate * 0.001f;
		//Compte aussi le temps de jeu ecoulé si la partie est commencé.
		if (Config.Step == Config.STEP_INGAME )
			physique.gameTime += physique.frameInterval;
		
		framesPerSecond++;

		// Runs once about every second: it updates the fps count, flips the triggers and advances
		// the counters.
		if (time - lastTime > 1000) // Every second
		{
			//Apres 1 seconde, l'etape 6 repasse a 0
			if( Config.Step == Config.STEP_PREPAREGAME )
				Config.Step = Config.STEP_INSTRUCTION;
			
			curFramesPerSecond = (int)framesPerSecond;
			lastTime = time;
			framesPerSecond = 0.0f;
			
			physique.trigger1 = !physique.trigger1; // Change trigger every second
			physique.trigger12 = !physique.trigger12;
			
			if (physique.fontCount < 20)
				physique.fontCount++;
			
			// Compteur de crash, apres un crash permet de compter pour remettre a 0
			if (physique.crashCount < Config.Labyrinthe_countBeforeCrash)
				physique.crashCount++;
					
			//Termine la mission avec un delai
			if (physique.endMissionCount != -1) {
				// The mission ends on the second one-second tick after endMissionCount is set to
				// 0. The -1 value means the counter is inactive.
				physique.endMissionCount++;
				if (physique.endMissionCount == Config.EndMission_Time) {
					myMission.veryEndMission();
					physique.endMissionCount = -1;
				}
			}
			
			if (physique.start5secCount != -1) {
				// The counter only advances while a game is running. The 5-second trigger fires
				// when it reaches 3, and -1 disables it afterwards.
				if (physique.start5secCount < 3 && Config.Step == Config.STEP_INGAME) { //verifie si partie === en jeu
					physique.start5secCount++;
					if (physique.start5secCount == 3) {
						myMission.trigger5Seconde();
						physique.start5secCount = -1;
					}
				}
			}			
		}
		//Retourne true pour dire: calculer les prochaines collision
		return true;
	}

	
	public void draw(GL10 gl) {
		myFont.enableTextMode();
		
		if( Config.Step == Config.STEP_INGAME) //Affiche les chiffres pendant la partie
        {
			if( myMission.Labyrinthe)
        	{
				// A negative y places the line at the top of the screen; -40 puts a second line
				// below it.
				bigFont.print("Crash : " + String.valueOf(physique.nbCrash) + " / " + String.valueOf(Config.Labyrinthe_maxCrash), 2, -4, 0);
        	}
			else if (myMission.Rocket )
        	{
				bigFont.print("Missile : " + String.valueOf(physique.nbRocket) + "/" + String.valueOf(myMission.maxRocket), 2, -4, 0);
				//points
				if( myMission.DestroyCar ) {
					bigFont.print("Point : " + String.valueOf((int)physique.nbPoint) + " / " + String.valueOf(myMission.minPoint), 2, -40, 0);
				}
				//cans
				else if( myMission.SearchandDestroy ) {
						bigFont.print("Can : " + String.valueOf(physique.nbCan) + " / " + String.valueOf(myMission.listSad.size()), 2, -40, 0);
				}
        	}
			else if( myMission.AvoidTrain)
			{
				bigFont.print("Time : " + String.valueOf( (int) physique.nbPoint) + " / " + String.valueOf(myMission.minPoint), 2, -40, 0);
				bigFont.print("Time : " + String.valueOf( (int) physique.gameTime), 2, -4, 0);
			}
			else if (!myMission.Tutorial)
			{
				if( myMission.SearchandDestroy ) {
					bigFont.print("Time : " + String.valueOf( (int) physique.gameTime), 2, -4, 0);
					bigFont.print("Can : " + String.valueOf(physique.nbCan) + " / " + String.valueOf(myMission.listSad.size()), 2, -40, 0);
				} else {					
					bigFont.print("Time : " + String.valueOf( (int) physique.gameTime), 2, -4, 0);
				}

			}
        }
		
		myFont.disableTextMode();	
	}
	
	/**
	 * Clearing frameTime makes the next calculate() call start timing afresh.
	 */
	public void Reset () {
		lastTime = 0;
		frameTime = 0;
		fontCount = 20;
		start5secCount = 0;
		physique.gameTime = 0;
	}
}
