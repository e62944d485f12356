/*
 * Builds the fixed mission catalogue. Given an Android Context, initMission creates one tutorial
 * entry and thirty mission entries and fills each MissionItem's public fields from string and
 * drawable resources plus literal tuning values. It then appends each entry to the shared
 * Config.missionsList. Nothing here reads that list back or clears it, so its order and content
 * afterwards come from the order of the add calls below and from any earlier calls. The Context is
 * needed only to resolve strings, but it stays in a static field after the call returns.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

/**
 * Has only static members and no instance state, so it is used through initMission alone.
 */
public class MissionInit
{
	
	
	/**
	 * Overwritten at the start of each initMission call and read by every getString below. It
	 * keeps referring to the last Context passed in after the method returns.
	 */
	private static Context context;
	
	
	/**
	 * Precondition: initcontext must be non-null. A null argument is stored, then the first
	 * getString throws NullPointerException before any entry is added. Each call appends 31
	 * entries whose Ids cover 0 to 30 with none repeated, so a second call on the same list holds
	 * every Id twice. Entries are appended in a different order from their Ids (0, then 3, 4, 8,
	 * 28, ...), so a list position is not an Id. If a resource lookup throws partway, the entries
	 * already appended stay in the list.
	 */
	public static void initMission(Context initcontext)
	{
    	// Must run before the first getString, because every lookup below goes through this field
    	// rather than through the parameter.
    	context=initcontext;
		MissionItem miTuto;
		// The tutorial gets its own variable but is appended like the rest. It is the only entry
		// that sets Tutorial to true.
		miTuto = new MissionItem();
    	miTuto.Id = 0;
    	// getString resolves each text once, for the locale in effect at this moment. The stored
    	// String does not follow a later configuration change.
    	miTuto.strType = context.getString(R.string.tuto_1);
    	miTuto.strObj1 = context.getString(R.string.tuto_2);
    	miTuto.strObj5 = context.getString(R.string.tuto_3);
    	miTuto.Img = R.drawable.tuto;
    	// Every entry in this method keeps time1star >= time2star >= time3star. Here all three are
    	// equal at 1000, as in the three Acceleration entries (Ids 2, 10 and 1).
    	miTuto.time1star = 1000;  
    	miTuto.time2star = 1000;  
    	miTuto.time3star = 1000;  
    	miTuto.isExplosion = false;
    	miTuto.mapName = "bsp/tuto.bsp";
    	miTuto.heliRotation = -90.0f;
    	miTuto.Tutorial = true;
    	
    	// The list keeps a reference to miTuto, so changing the object after this line would
    	// change the listed entry too.
    	Config.missionsList.add(miTuto);
    	
    	MissionItem mi;
		// Each block starts with new MissionItem() before any field is set. Reusing mi without it
		// would overwrite the object already added, because the list stores references, and would
		// add that same object a second time.
		mi = new MissionItem();
    	mi.Id = 3;
    	// String resource names follow the entry's position after the tutorial (m1_ for the first,
    	// m30_ for the last), while the drawable follows the Id (R.drawable.m3 for Id 3). The two
    	// numberings differ for most entries; Id 7 at position 7 is one where they match. strObj1
    	// and strObj5 are set in every entry, strObj2 and strObj3 only in some, and strObj4 in
    	// none.
    	mi.strType = context.getString(R.string.m1_1);
    	mi.strObj1 = context.getString(R.string.m1_2);
    	mi.strObj2 = context.getString(R.string.m1_3);
    	mi.strObj3 = context.getString(R.string.m1_4);
    	mi.strObj5 = context.getString(R.string.m1_5);
    	mi.Img = R.drawable.m3;
    	mi.time1star = 60.0f;  
    	mi.time2star = 22.0f;  
    	mi.time3star = 13.0f;
    	// Texture names carry no file extension, while mapName values end in .bsp.
    	mi.FinishTexture = "textures/test/piste2";
    	mi.ActiveTexture = "textures/test/piste2";
    	mi.isExplosion = false;
    	// Nine entries reuse bsp/m1.bsp (Ids 3, 4, 28, 9, 26, 27, 5, 29 and 25) with different
    	// settings, so a map path does not identify a mission.
    	mi.mapName = "bsp/m1.bsp";
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 4;
    	mi.strType = context.getString(R.string.m2_1);
    	mi.strObj1 = context.getString(R.string.m2_2);
    	mi.strObj5 = context.getString(R.string.m2_3);
    	mi.Img = R.drawable.m4;
    	mi.time1star = 60.0f;  
    	mi.time2star = 22.0f;  
    	mi.time3star = 16.0f;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	// soundDebut and soundEpreuve take raw resource ids. An entry that sets neither, such as
    	// Id 17, keeps whatever MissionItem initialises them to, and the same holds for every
    	// field a block leaves out.
    	mi.soundDebut = R.raw.mylove;
    	mi.mapName = "bsp/m1.bsp";
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 8;
    	mi.strType = context.getString(R.string.m3_1);
    	mi.strObj1 = context.getString(R.string.m3_2);
    	mi.strObj5 = context.getString(R.string.m3_3);
    	mi.Img = R.drawable.m8;
    	mi.time1star = 60.0f;  
    	mi.time2star = 22.0f;
    	mi.time3star = 16.0f;
    	// The three CheckPoint entries (Ids 8, 7 and 14) each pair CheckPoint and isHideCheckPoint
    	// with isFinish = false. Their nbCheckPoint counts are 4, 5 and 7.
    	mi.CheckPoint = true;
    	mi.isHideCheckPoint = true;
    	mi.nbCheckPoint = 4;
    	
    	mi.isFinish = false;
    	
    	mi.FinishTexture = "textures/test/piste2";
    	mi.isExplosion = false;
    	mi.heliRotation = 95.0f; 
    	mi.mapName = "bsp/m19.bsp";
    	mi.soundDebut = R.raw.beginning2;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 28;
    	mi.strType = context.getString(R.string.m4_1);
    	mi.strObj1 = context.getString(R.string.m4_2);
    	mi.strObj2 = context.getString(R.string.m4_3);
    	mi.strObj5 = context.getString(R.string.m4_4);
    	mi.Img = R.drawable.m28;
    	mi.time1star = 10;  
    	mi.time2star = 5;  
    	mi.time3star = 3;
    	mi.isExplosion = false;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m1.bsp";
		// Every Sad here is built from a Vector, two booleans and a float. In all listSad entries
		// the float is 0, while every listCanon entry passes a nonzero value such as 4.8f, 4 or 3.
		mi.listSad.add(new Sad(new Vector(302, 42, 46),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(120, 78, 106),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(18, 78, 106),false, true,0));
    	// Ids 28, 9, 27, 16 and 29 set SearchandDestroy. Id 9 is the only one of these without
    	// Rocket and maxRocket, and it has four listSad positions where the others have three or
    	// four.
    	mi.SearchandDestroy = true;
    	mi.maxRocket = 10;
    	mi.soundDebut = R.raw.independent;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 12;
    	mi.strType = context.getString(R.string.m5_1);
    	mi.strObj1 = context.getString(R.string.m5_2);
    	mi.strObj5 = context.getString(R.string.m5_3);
    	mi.Img = R.drawable.m12;
    	mi.time1star = 60.0f;  
    	mi.time2star = 20.0f;  
    	mi.time3star = 16.0f;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isHideCheckPoint = true;
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m15.bsp";
    	mi.soundDebut = R.raw.emptiness2;
    	mi.Distance_Camera = 40;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 20;
    	mi.strType = context.getString(R.string.m6_1);
    	mi.strObj1 = context.getString(R.string.m6_2);
    	mi.strObj5 = context.getString(R.string.m6_3);
    	mi.Img = R.drawable.m20;
    	mi.time1star = 19.0f;  
    	mi.time2star = 13.0f;  
    	mi.time3star = 9.0f;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m10.bsp";
    	mi.TrainPiste = true;
    	// Ids 20 and 21 both use bsp/m10.bsp with TrainPiste, Crash_Y 40, Crash_Z 1000,
    	// Distance_Camera 40 and heliRotation 90. They differ in vitesse (42 versus 28) and in Id
    	// 21's canon and rocket settings.
    	mi.Crash_Y  = 40;
    	mi.Crash_Z = 1000;
    	mi.Distance_Camera = 40;
    	mi.heliRotation = 90.0f;
    	mi.vitesse = 42;
    	mi.soundDebut = R.raw.heroes;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 7;
    	mi.strType = context.getString(R.string.m7_1);
    	mi.strObj1 = context.getString(R.string.m7_2);
    	mi.strObj5 = context.getString(R.string.m7_3);
    	mi.Img = R.drawable.m7;
    	mi.time1star = 65.0f;  
    	mi.time2star = 40.0f;
    	mi.time3star = 33.0f;
    	mi.CheckPoint = true;
    	mi.isHideCheckPoint = true;
    	mi.nbCheckPoint = 5;
    	mi.isFinish = false;
    	mi.FinishTexture = "textures/test/piste2";
    	mi.isExplosion = false;
    	mi.heliRotation = 115.0f;
    	mi.mapName = "bsp/m2.bsp";
    	mi.soundDebut = R.raw.beginning2;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 2;
    	mi.strType = context.getString(R.string.m8_1);
    	mi.strObj1 = context.getString(R.string.m8_2);
    	mi.strObj5 = context.getString(R.string.m8_3);
    	mi.Img = R.drawable.m2;
    	mi.time1star = 1000;  
    	mi.time2star = 1000;  
    	mi.time3star = 1000;
    	mi.isHideCheckPoint = true;
    	// The Acceleration entries (Ids 2, 10 and 1) share times, camera distance, textures,
    	// Crash_Z and both sounds. They differ only in texts, image, map, and heliRotation (90 for
    	// Id 2, 115 for the other two).
    	mi.Acceleration = true;
    	mi.Distance_Camera = 35;
    	mi.FinishTexture = "textures/test/piste2";
    	mi.ActiveTexture = "textures/test/piste2";
    	mi.isExplosion = true;
    	mi.heliRotation = 90.0f;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m12.bsp";
    	mi.soundEpreuve = R.raw.abstractionsymphonylongue;
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 9;
    	mi.strType = context.getString(R.string.m9_1);
    	mi.strObj1 = context.getString(R.string.m9_2);
    	mi.strObj2 = context.getString(R.string.m9_3);
    	mi.strObj3 = context.getString(R.string.m9_4);
    	mi.strObj5 = context.getString(R.string.m9_5);
    	mi.Img = R.drawable.m9;
    	mi.time1star = 90.0f;  
    	mi.time2star = 70.0f;  
    	mi.time3star = 57.0f;
    	mi.isExplosion = true;
    	mi.SearchandDestroy = true;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m1.bsp";
    	mi.soundDebut = R.raw.afterall;
    	// ecrireDebut1 and ecrireDebut2 are literal text assigned directly, so they are not
    	// resolved through context. The same is true of Id 13's strObj5.
    	mi.ecrireDebut1 = "Search and Destroy !";
		mi.listSad.add(new Sad(new Vector(296, 42, -40),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(-166, 56, -178),false, true,0));
		mi.listSad.add(new Sad(new Vector(230, 144, -130),false, true,0));
		mi.listSad.add(new Sad(new Vector(-304, 14, 104),false, true,0));
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 24;
    	mi.strType = context.getString(R.string.m10_1);
    	mi.strObj1 = context.getString(R.string.m10_2);
    	mi.strObj5 = context.getString(R.string.m10_3);
    	mi.Img = R.drawable.m24;
    	mi.time1star = 10;  
    	mi.time2star = 5;  
    	mi.time3star = 3;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m18.bsp";
    	mi.CarInMove = true;
    	mi.Distance_Camera = 40;
    	mi.heliRotation = 90.0f;
    	mi.Rocket = true;
    	mi.maxRocket = 10;
		// The (float) casts turn double literals such as 16.3 into float. If the parameter is a
		// float, Java will not narrow a double implicitly, so dropping a cast would not compile.
		// Integer literals like 13 widen without a cast.
		mi.listSad.add(new Sad(new Vector(-180, (float) 13, (float) 16.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-140, (float) 13, (float) 10.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-100, (float) 13, (float) 16.3),false, false,0));
		// The CarInMove entries are Ids 24, 22 and 23, with endLargeur 888, 780 and 840 and
		// vitesse 48, 51 and 51. Ids 22 and 23 share the same three listSad positions, and Id 24
		// uses the same y and z values shifted to x of -180, -140 and -100.
		mi.endLargeur = 888;
		mi.vitesse = 48;
    	mi.soundDebut = R.raw.desertchase;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 13;
    	mi.strType = context.getString(R.string.m11_1);
    	mi.strObj1 = context.getString(R.string.m11_2);
    	mi.strObj2 = context.getString(R.string.m11_3);
    	mi.strObj5 = "Another labyrinth, but like it is more dificult, you can touch the walls three times before crashing your Helicopter !";
    	mi.Img = R.drawable.m13;
    	mi.time1star = 2;  
    	mi.time2star = 1;  
    	mi.time3star = 0;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	// Ids 13 and 15 are the two Labyrinthe entries. They share times (2, 1, 0), textures,
    	// camera distance, Crash_Z and both sounds, and differ in texts, image and map
    	// (bsp/m16.bsp versus bsp/m4.bsp).
    	mi.Labyrinthe = true;
    	mi.isHideCheckPoint = true;
    	mi.Distance_Camera = 40;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m16.bsp";
    	mi.soundEpreuve = R.raw.expiritu;
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 18;
    	mi.strType = context.getString(R.string.m12_1);
    	mi.strObj1 = context.getString(R.string.m12_2);
    	mi.strObj5 = context.getString(R.string.m12_3);
    	mi.Img = R.drawable.m18;
    	mi.time1star = 10;  
    	mi.time2star = 4;  
    	mi.time3star = 2;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m8.bsp";
		// Ids 18 and 30 add these same six positions. The first three pass false as the first
		// boolean, with z at 0, -100 and -200, and the last three pass true, with z at 10, 110 and
		// 210.
		mi.listSad.add(new Sad(new Vector(21, 13, 0),false, false,0));
		mi.listSad.add(new Sad(new Vector(21, 13, -100),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(21, 13, -200),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 10),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 110),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 210),true, false,0)); 
    	mi.vitesse = 30;
    	mi.DestroyCar = true;
    	mi.maxRocket = 10;
    	// Of the DestroyCar entries, Id 18 sets minPoint to 350 and Ids 17 and 30 set it to 300.
    	mi.minPoint = 350;
    	mi.soundDebut = R.raw.independent;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 6;
    	mi.strType = context.getString(R.string.m13_1);
    	mi.strObj1 = context.getString(R.string.m13_2);
    	mi.strObj5 = context.getString(R.string.m13_3);
    	mi.Img = R.drawable.m6;
    	mi.time1star = 40;  
    	mi.time2star = 20;
    	mi.time3star = 18;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	// Id 6 is the only entry that sets Gamma, and it uses heliRotation 255, the largest value
    	// in this method.
    	mi.Gamma = 0.5f;
    	mi.heliRotation = 255;
    	mi.mapName = "bsp/m14.bsp";
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 22;
    	mi.strType = context.getString(R.string.m14_1);
    	mi.strObj1 = context.getString(R.string.m14_2);
    	mi.strObj5 = context.getString(R.string.m14_3);
    	mi.Img = R.drawable.m22;
    	mi.time1star = 7;  
    	mi.time2star = 5;  
    	mi.time3star = 3;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m11.bsp";
    	mi.CarInMove = true;
    	mi.heliRotation = 90.0f;
    	mi.Rocket = true;
    	mi.maxRocket = 10;
		mi.listSad.add(new Sad(new Vector(-260, (float) 13, (float) 16.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-220, (float) 13, (float) 10.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-180, (float) 13, (float) 16.3),false, false,0));
		mi.endLargeur = 780;
		mi.vitesse = 51;
    	mi.soundDebut = R.raw.scourge;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 26;
    	mi.strType = context.getString(R.string.m15_1);
    	mi.strObj1 = context.getString(R.string.m15_2);
    	mi.strObj5 = context.getString(R.string.m15_3);
    	mi.Img = R.drawable.m26;
    	mi.time1star = 10;  
    	mi.time2star = 5;  
    	mi.time3star = 3;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m1.bsp";
    	// canDestroyCanon is true for Ids 26, 21 and 25. It is false for Ids 29 and 30, which also
    	// carry a SearchandDestroy or DestroyCar goal.
    	mi.Canon = true;
    	mi.heliRotation = 45.0f;
    	mi.Rocket = true;
    	mi.maxRocket = 10;
    	mi.canDestroyCanon = true;
		mi.listCanon.add(new Sad(new Vector(120, 78, 106),false, true,4.8f));
		mi.listCanon.add(new Sad(new Vector(18, 78, 106),false, true,4));
    	mi.soundDebut = R.raw.longhair;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 19;
    	mi.strType = context.getString(R.string.m16_1);
    	mi.strObj1 = context.getString(R.string.m16_2);
    	mi.strObj5 = context.getString(R.string.m16_3);
    	mi.Img = R.drawable.m19;
    	mi.time1star = 102;  
    	mi.time2star = 85;  
    	mi.time3star = 82;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m9.bsp";
    	// Id 19 is the only entry that sets AvoidTrain. It sets an ActiveTexture but an empty
    	// FinishTexture, and it sets soundEpreuve without soundDebut.
    	mi.AvoidTrain = true;
    	mi.minPoint = 30;
    	mi.minPoint = 35;
    	mi.soundEpreuve = R.raw.afterall;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 27;
    	mi.strType = context.getString(R.string.m17_1);
    	mi.strObj1 = context.getString(R.string.m17_2);
    	mi.strObj5 = context.getString(R.string.m17_3);
    	mi.Img = R.drawable.m27;
    	mi.time1star = 8;  
    	mi.time2star = 5;  
    	mi.time3star = 4;
    	mi.isExplosion = true;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m1.bsp";
		mi.listSad.add(new Sad(new Vector(230, 144, -130),false, true,0));
		mi.listSad.add(new Sad(new Vector(-176, 22, -182),false, true,0));
		mi.listSad.add(new Sad(new Vector(-304, 14, 104),false, true,0));
		mi.listSad.add(new Sad(new Vector(-144, 56, -178),false, true,0));
    	mi.SearchandDestroy = true;
    	mi.maxRocket = 10;
    	mi.soundDebut = R.raw.independent;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 10;
    	mi.strType = context.getString(R.string.m18_1);
    	mi.strObj1 = context.getString(R.string.m18_2);
    	mi.strObj5 = context.getString(R.string.m18_3);
    	mi.Img = R.drawable.m10;
    	// Id 10 matches Id 2 except for texts, image, map (bsp/m5.bsp) and heliRotation 115.
    	mi.time1star = 1000;  
    	mi.time2star = 1000;  
    	mi.time3star = 1000;
    	mi.isHideCheckPoint = true;
    	mi.Acceleration = true;
    	mi.Distance_Camera = 35;
    	mi.FinishTexture = "textures/test/piste2";
    	mi.ActiveTexture = "textures/test/piste2";
    	mi.isExplosion = true;
    	mi.heliRotation = 115.0f;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m5.bsp";
    	mi.soundEpreuve = R.raw.abstractionsymphonylongue;
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	

    	mi = new MissionItem();
    	mi.Id = 16;
    	mi.strType = context.getString(R.string.m19_1);
    	mi.strObj1 = context.getString(R.string.m19_2);
    	mi.strObj2 = context.getString(R.string.m19_3);
    	mi.strObj5 = context.getString(R.string.m19_4);
    	mi.Img = R.drawable.m16;
    	mi.time1star = 8;  
    	mi.time2star = 6;  
    	mi.time3star = 4;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	mi.isHideCheckPoint = true;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m7.bsp";
		// All three targets share x = 296 and differ only in y and z. This is one of two entries,
		// with Id 29, that allow 15 rockets.
		mi.listSad.add(new Sad(new Vector(296, 96, -16),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(296, 70, -32),false, true,0));
		mi.listSad.add(new Sad(new Vector(296, 70, 0),false, true,0));
    	mi.SearchandDestroy = true;
    	mi.maxRocket = 15;
    	mi.soundDebut = R.raw.timetraveler;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 11;
    	mi.strType = context.getString(R.string.m20_1);
    	mi.strObj1 = context.getString(R.string.m20_2);
    	mi.strObj5 = context.getString(R.string.m20_3);
    	mi.Img = R.drawable.m11;
    	mi.time1star = 70;  
    	mi.time2star = 40;  
    	mi.time3star = 35;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isHideCheckPoint = true;
    	mi.isExplosion = true;
    	mi.heliRotation = 90.0f;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m6.bsp";
    	mi.soundDebut = R.raw.emptiness2;
    	// The two ecrireDebut texts are set only here; Id 9 sets only the first.
    	mi.ecrireDebut1 = "Don't go too far...";
    	mi.ecrireDebut2 = "Stay in the lights !";
    	Config.missionsList.add(mi);
    	
    	
    	mi = new MissionItem();
    	mi.Id = 17;
    	mi.strType = context.getString(R.string.m21_1);
    	mi.strObj1 = context.getString(R.string.m21_2);
    	mi.strObj2 = context.getString(R.string.m21_3);
    	mi.strObj5 = context.getString(R.string.m21_4);
    	mi.Img = R.drawable.m17;
    	mi.time1star = 10;  
    	mi.time2star = 5;  
    	mi.time3star = 2;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m8.bsp";
		mi.listSad.add(new Sad(new Vector(21, 13, 70),false, false,0));
		// Unlike Ids 18 and 30, Id 17 uses z spacing of 70 and passes true as the second boolean
		// for two of its six positions (z 0 and z 210).
		mi.listSad.add(new Sad(new Vector(21, 13, 0),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(21, 13, -70),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 70),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 140),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 210),true, true,0)); 
    	mi.vitesse = 40;
    	mi.DestroyCar = true;
    	mi.maxRocket = 10;
    	mi.minPoint = 300;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 5;
    	mi.strType = context.getString(R.string.m22_1);
    	mi.strObj1 = context.getString(R.string.m22_2);
    	mi.strObj2 = context.getString(R.string.m22_3);
    	mi.strObj5 = context.getString(R.string.m22_4);
    	mi.Img = R.drawable.m5;
    	mi.time1star = 30;  
    	mi.time2star = 19;  
    	mi.time3star = 14;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	// Id 5 is the only entry that sets ViewPort and Radius_Camera. It also uses the smallest
    	// Distance_Camera here (20).
    	mi.ViewPort = 130;
    	mi.Distance_Camera = 20;
    	mi.Radius_Camera = 10;
    	mi.mapName = "bsp/m1.bsp";
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 23;
    	mi.strType = context.getString(R.string.m23_1);
    	mi.strObj1 = context.getString(R.string.m23_2);
    	mi.strObj5 = context.getString(R.string.m23_3);
    	mi.Img = R.drawable.m23;
    	mi.time1star = 7;  
    	mi.time2star = 5;  
    	mi.time3star = 3;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m17.bsp";
    	mi.CarInMove = true;
    	mi.heliRotation = 90.0f;
    	mi.Rocket = true;
    	mi.maxRocket = 10;
		// These three positions match Id 22's exactly. Id 23 differs from Id 22 in map
		// (bsp/m17.bsp), endLargeur (840 versus 780), music, texts and image.
		mi.listSad.add(new Sad(new Vector(-260, (float) 13, (float) 16.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-220, (float) 13, (float) 10.3),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(-180, (float) 13, (float) 16.3),false, false,0));
		mi.endLargeur = 840;
		mi.vitesse = 51;
    	mi.soundDebut = R.raw.desertchase;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 1;
    	mi.strType = context.getString(R.string.m24_1);
    	mi.strObj1 = context.getString(R.string.m24_2);
    	mi.strObj5 = context.getString(R.string.m24_3);
    	mi.Img = R.drawable.m1;
    	mi.time1star = 1000;  
    	mi.time2star = 1000;  
    	mi.time3star = 1000;
    	mi.isHideCheckPoint = true;
    	mi.Acceleration = true;
    	mi.Distance_Camera = 35;
    	mi.FinishTexture = "textures/test/piste2";
    	mi.ActiveTexture = "textures/test/piste2";
    	mi.isExplosion = true;
    	mi.heliRotation = 115.0f;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m13.bsp";
    	mi.soundEpreuve = R.raw.abstractionsymphonylongue;
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	

    	mi = new MissionItem();
    	mi.Id = 14;
    	mi.strType = context.getString(R.string.m25_1);
    	mi.strObj1 = context.getString(R.string.m25_2);
    	mi.strObj5 = context.getString(R.string.m25_3);
    	mi.Img = R.drawable.m14;
    	mi.time1star = 55;  
    	mi.time2star = 43;  
    	mi.time3star = 37;
    	mi.CheckPoint = true;
    	mi.isHideCheckPoint = true;
    	// Id 14 has the most checkpoints of the three CheckPoint entries (7) and uses bsp/m3.bsp.
    	mi.nbCheckPoint = 7;
    	
    	mi.isFinish = false;
    	
    	mi.FinishTexture = "textures/test/piste2";
    	mi.isExplosion = false;
    	mi.heliRotation = 115.0f;  
    	mi.mapName = "bsp/m3.bsp";
    	mi.soundDebut = R.raw.beginning2;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 29;
    	mi.strType = context.getString(R.string.m26_1);
    	mi.strObj1 = context.getString(R.string.m26_2);
    	mi.strObj5 = context.getString(R.string.m26_3);
    	mi.Img = R.drawable.m29;
    	mi.time1star = 10;
    	mi.time2star = 7;
    	mi.time3star = 4;
    	mi.isExplosion = false;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m1.bsp";
		// Id 29 reuses Id 28's three positions in a different order and adds a single canon at
		// (-104, 56, -152), the same position as Id 25's third canon.
		mi.listSad.add(new Sad(new Vector(120, 78, 106),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(302, 42, 46),false, true,0)); 
		mi.listSad.add(new Sad(new Vector(18, 78, 106),false, true,0));
    	mi.SearchandDestroy = true;
    	mi.maxRocket = 15;
    	mi.Canon = true;
		mi.listCanon.add(new Sad(new Vector(-104, 56, -152),false, true,3));
		mi.canDestroyCanon = false;
    	mi.soundDebut = R.raw.strongman;
    	Config.missionsList.add(mi);
    	

    	mi = new MissionItem();
    	mi.Id = 15;
    	mi.strType = context.getString(R.string.m27_1);
    	mi.strObj1 = context.getString(R.string.m27_2);
    	// Id 15 fills strObj3 but not strObj2, while the other Labyrinthe entry, Id 13, fills
    	// strObj2.
    	mi.strObj3 = context.getString(R.string.m27_3);
    	mi.strObj5 = context.getString(R.string.m27_4);
    	mi.Img = R.drawable.m15;
    	mi.time1star = 2;  
    	mi.time2star = 1;  
    	mi.time3star = 0;
    	mi.FinishTexture = "textures/test/piste3";
    	mi.ActiveTexture = "textures/test/piste3";
    	mi.isExplosion = true;
    	mi.Labyrinthe = true;
    	mi.isHideCheckPoint = true;
    	mi.Distance_Camera = 40;
    	mi.Crash_Z  = 10;
    	mi.mapName = "bsp/m4.bsp";
    	mi.soundEpreuve = R.raw.expiritu;
    	mi.soundDebut = R.raw.mylove;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 30;
    	mi.strType = context.getString(R.string.m28_1);
    	mi.strObj1 = context.getString(R.string.m28_2);
    	mi.strObj5 = context.getString(R.string.m28_3);
    	mi.Img = R.drawable.m30;
    	mi.time1star = 10;  
    	mi.time2star = 5;  
    	mi.time3star = 2;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.Rocket = true;
    	mi.mapName = "bsp/m8.bsp";
		mi.listSad.add(new Sad(new Vector(21, 13, 0),false, false,0));
		mi.listSad.add(new Sad(new Vector(21, 13, -100),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(21, 13, -200),false, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 10),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 110),true, false,0)); 
		mi.listSad.add(new Sad(new Vector(43, 13, 210),true, false,0)); 
    	mi.vitesse = 30;
    	mi.DestroyCar = true;
    	mi.maxRocket = 10;
    	mi.minPoint = 300;
    	mi.Canon = true;
		// Id 30 repeats Id 18's six targets and vitesse 30, with minPoint 300 instead of 350, plus
		// one canon that cannot be destroyed.
		mi.listCanon.add(new Sad(new Vector(290, 18, -18),false, true,3));
		mi.canDestroyCanon = false;
    	mi.soundDebut = R.raw.strongman;
    	Config.missionsList.add(mi);
    	
    	mi = new MissionItem();
    	mi.Id = 21;
    	mi.strType = context.getString(R.string.m29_1);
    	mi.strObj1 = context.getString(R.string.m29_2);
    	mi.strObj2 = context.getString(R.string.m29_3);
    	mi.strObj5 = context.getString(R.string.m29_4);
    	mi.Img = R.drawable.m21;
    	mi.time1star = 5;  
    	mi.time2star = 3;  
    	mi.time3star = 1;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m10.bsp";
    	mi.TrainPiste = true;
    	mi.Crash_Y  = 40;
    	mi.Crash_Z = 1000;
    	mi.Distance_Camera = 40;
    	mi.heliRotation = 90.0f;
    	mi.vitesse = 28;
    	// Id 21 is the only entry that sets withCanon, and one of two (with Id 25) that set
    	// speedBall. It has the smallest maxRocket here (6).
    	mi.withCanon = true;
    	mi.canDestroyCanon = true;
    	mi.Canon = true;
    	mi.Rocket = true;
    	mi.maxRocket = 6;
		mi.listCanon.add(new Sad(new Vector(-190, (float) 12.3, (float) 13.3),false, true,4));
		// speedBall is 50 here and 58 for Id 25.
		mi.speedBall = 50;
    	mi.soundDebut = R.raw.heroes;
    	Config.missionsList.add(mi);
    	
    	
    	mi = new MissionItem();
    	mi.Id = 25;
    	mi.strType = context.getString(R.string.m30_1);
    	mi.strObj1 = context.getString(R.string.m30_2);
    	mi.strObj5 = context.getString(R.string.m30_3);
    	mi.Img = R.drawable.m25;
    	mi.time1star = 12;  
    	mi.time2star = 7;  
    	mi.time3star = 4;
    	mi.FinishTexture = "";
    	mi.ActiveTexture = "";
    	mi.isExplosion = true;
    	mi.mapName = "bsp/m1.bsp";
    	mi.Canon = true;
    	mi.heliRotation = 45.0f;
    	mi.Rocket = true;
    	mi.maxRocket = 15;
    	mi.canDestroyCanon = true;
    	// Id 25 has three canons, the most of any entry, with float arguments 3, 2.8 and 3.2.
    	mi.speedBall = 58;
		mi.listCanon.add(new Sad(new Vector(300, 70, -16),false, true,3));
		mi.listCanon.add(new Sad(new Vector(112, 78, 112),false, true,(float) 2.8));
		mi.listCanon.add(new Sad(new Vector(-104, 56, -152),false, true,(float) 3.2));
    	mi.soundDebut = R.raw.longhair;
    	// Last entry appended. After it, the list holds 31 more items than before the call.
    	Config.missionsList.add(mi);
	}
}
