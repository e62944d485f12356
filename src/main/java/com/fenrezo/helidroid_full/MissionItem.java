/*
 * Holds one mission's settings as public fields. Mission copies every public field of this class
 * into itself by reflection, so a new public field here is carried over with no other change.
 */
package com.fenrezo.helidroid_full;

import java.util.ArrayList;

/**
 * One mission of the list that MissionInit fills: its texts, picture, map, kind and rules.
 */
public class MissionItem {
	public int Id;
	public String strType = "", strObj1 = "", strObj2 = "", strObj3 = "", strObj5 = "";
	public int Img;
	/**
	 * veryEndMission rates the finishing value: at most time3star gives 3 stars, at most time2star
	 * gives 2, anything else gives 1.
	 */
	public float time1star, time2star, time3star;
	public boolean isExplosion = true;
	public String mapName;
	public float heliRotation = 0.0f;
	public boolean Tutorial = false;
	public String FinishTexture = "", ActiveTexture = "";
	public int soundDebut = 0, soundEpreuve = 0;
	public String ecrireDebut1 = "", ecrireDebut2 = "";

	/** Kinds **/
	public boolean isFinish = true;
	public boolean CheckPoint = false, isHideCheckPoint = false;
	public int nbCheckPoint = 0;
	public boolean Acceleration = false, Labyrinthe = false;
	public boolean SearchandDestroy = false, DestroyCar = false, CarInMove = false;
	public boolean Canon = false, canDestroyCanon = false, AvoidTrain = false, TrainPiste = false, withCanon = false;
	public boolean Rocket = false;
	public int maxRocket = 0, minPoint = 0;
	public float vitesse = 0, endLargeur = 0;
	public ArrayList<Sad> listSad = new ArrayList<Sad>();
	public ArrayList<Sad> listCanon = new ArrayList<Sad>();

	/** Per mission values of Config **/
	public float Distance_Camera = Config.Distance_Camera, Radius_Camera = Config.Radius_Camera;
	public float Crash_Y = Config.Crash_Y, Crash_Z = Config.Crash_Z;
	public float Gamma = Config.System_Gamma, ViewPort = Config.System_ViewPort;
	public float speedBall = Config.MaxSpeed_Ball;
}
