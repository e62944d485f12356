/*
 * Holds the game's shared static settings and runtime state, read and written directly by other
 * classes instead of being passed around. The final fields are physics, camera, sound and display
 * tuning values, plus integer codes for game steps, touch actions, rockets and explosion types.
 * The mutable fields carry live state such as screen size, device class, current Step, chosen
 * mission and input mode flags. For example, DialoquePersoMission clears System_Pad, System_Gyro
 * and System_Zeemote, then sets one of them before a mission starts. DialogBoxFin reads Step to
 * choose between the summary box and the failed box.
 */
package com.fenrezo.helidroid_full;

import com.google.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.zeemote.zc.Controller;

import java.util.ArrayList;

/**
 * The Class Config
 */
public class Config {
	
	/** Definition Version **/
	public static int VERSION_FREE = 110;
	/**
	 * Has no initializer, so it reads 0 until something assigns it, unlike VERSION_FREE.
	 */
	public static int VERSION_BUY;
	public static final boolean DEBUG = false;
	public static final boolean GIFTIZ = true;
	/**
	 * Height and Width start at 0 and are meant to be filled at runtime; they are not derived from
	 * the virtual size below.
	 */
	public static int Height;
	public static int Width;
	/**
	 * The virtual 800x480 screen used by the 2D overlays: DialogBox and DialogBoxFin pass
	 * FictifWidth and FictifHeight to Utils.enableOrthoView, so their offsets (a 500x320 box at
	 * 145,100) are in this space on any real resolution.
	 */
	public static int FictifHeight = 480;
	public static int FictifWidth = 800;
	public static int Extra;
	/**
	 * Device class flags all start false and are only changed at runtime.
	 */
	public static boolean Tablette = false;
	public static boolean MiniTablette = false;
	public static boolean Mini = false;
	
	/** Test values **/
	public static float test_v1 = 0f;
	public static float test_v2 = 0f;
	public static float test_v3 = 0f;
	public static float test_v4 = 0f;
	
	/** Definition base acceleration, vitesse max, attenuation **/
	public static final float Acceleration_Translation = 6.0f;
	/**
	 * The _PAD variants sit beside the base values: translation uses 6.0 in both, while rotation
	 * differs, 6.0 against 6.5.
	 */
	public static final float Acceleration_Translation_PAD = 6.0f;
	public static final float Acceleration_Rotation = 6.0f;
	public static final float Acceleration_Rotation_Heli = 25.0f;
	public static final float Acceleration_Rotation_HeliZ = 15.0f;
	public static final float Acceleration_Rotation_PAD = 6.5f;
	public static final float Acceleration_Ball = 1000.0f;
	public static final float Acceleration_Camera = 4.0f;
	public static final float Acceleration_Altitude = 240.0f;
	public static final float Acceleration_Rocket = 97.0f;
	
	public static final float System_Max_Collision_Camera = 250.0f;
	public static final float Angle_Camera = 3.0f;
	public static final float Pitch_Camera = 3.0f;
	
	/**
	 * Unlike the other maximum speeds this one is not final, so it can be changed at runtime.
	 */
	public static float MaxSpeed_Ball = 62.0f;
	public static final float MaxSpeed_Rotation = 43.0f;
	public static final float MaxSpeed_Altitude = 60.0f;
	public static final float MaxSpeed_Translation = 60.0f;
	public static final float MaxSpeed_Rocket = 250.0f;
	
	public static final float Max_Rotation_Camera = 20.0f;
	public static final float Max_Rotation_CameraX = 15.0f;
	public static final float Max_Rotation_HeliZ = 13.0f;
	public static final float Max_Rotation_HeliX = 14.0f;
	
	public static final float Attenuation_Translation = 25.0f;
	public static final float Attenuation_Translation_PAD = 25.0f;
	public static final float Attenuation_Rotation = 35.0f;
	public static final float Attenuation_Rotation_PAD = 33.0f;
	public static final float Attenuation_Altitude = 23.0f;
	
	/** Configuration du modele **/
	public static final float Collision_Radius = 0.5f;
	public static final float Collision_Choc = 0.4f;
	
	/** Configuration de la camera **/
	public static float Distance_Camera = 50.0f;
	/**
	 * Mutable like Distance_Camera, so camera framing can be changed while the game runs.
	 */
	public static float Radius_Camera = 3.0f;
	
	/** Rotor **/
	public static final float Rotor_Rotation = 70.0f;
	
	/** Config Collision **/
	public static float Crash_Z = 59.0f;
	/**
	 * Both crash thresholds start at 59 and stay mutable.
	 */
	public static float Crash_Y = 59.0f;
	
	/** Sound **/
	public static final float SoundAcceuil = 0f;
	public static final float Sound_Epreuve = 0.5f;
	public static final float Sound_Fond = 0.4f;
	
	public static float System_Gamma = 8.0f;
	
	/** display **/
	public static final float System_MaxFps = 16.0f;
	public static final float System_Max_Check_Node = 1000.0f;
	/**
	 * A mutable 45, unlike the final display limits above it.
	 */
	public static float System_ViewPort = 45.0f;
	  
	/** STEP **/
	public static final int STEP_INSTRUCTION = 0;
	public static final int STEP_INGAME = 1;
	public static final int STEP_LAND = 2;
	public static final int STEP_SUMMARY = 3;
	public static final int STEP_FAILED = 4;
	public static final int STEP_ROTATEHELI = 5;
	public static final int STEP_PREPAREGAME = 6;
	/**
	 * Codes 0 to 6 and 8 are defined and no constant uses 7, so compare Step by equality and never
	 * by range.
	 */
	public static final int STEP_PREFAILED = 8;
	/**
	 * Starts at STEP_INSTRUCTION (0); DialogBoxFin draws nothing inside its ortho view unless this
	 * equals STEP_SUMMARY or STEP_FAILED.
	 */
	public static int Step = 0;
	public static int Camera_Mode = 0;
	public static final int EndMission_Time = 2;
	
	/** TOUCH ACTION **/
	public static final int TOUCH_NOTHING = 3;
	/**
	 * TOUCH_NOTHING is 3, between TOUCH_ROT and TOUCH_FIRE, so these codes are not ordered by
	 * meaning either.
	 */
	public static final int TOUCH_ACC = 1;
	public static final int TOUCH_ROT = 2;
	public static final int TOUCH_FIRE = 4;
	public static final int TOUCH_PAD = 5;
	public static final int TOUCH_CAM = 6;
	
	/** ROCKET ACTION **/
	public static final int ROCKET_NON = 0;
	public static final int ROCKET_MOVE = 1;
	
	/** LABYRINTHE **/
	public static final int Labyrinthe_maxCrash = 3;
	public static final int Labyrinthe_countBeforeCrash = 5;
	
	/** MISSIONS **/
	public static int MISSION = 1;
	/**
	 * Indexed by mission number, with index 0 as the tutorial. DialoquePersoMission calls
	 * get(nMission), so the list must be filled before that dialog is built or the call throws
	 * IndexOutOfBoundsException.
	 */
	public static ArrayList<MissionItem> missionsList = new ArrayList<MissionItem>();
	
	/** Type explosion **/
	public static final int EXPLOSION_NON = 0;
	public static final int EXPLOSION_MONHELI = 1;
	public static final int EXPLOSION_CAN = 2;
	public static final int EXPLOSION_FIN = 3;
	public static final int EXPLOSION_ROCKET = 4;
	public static final int EXPLOSION_CAN_BY_ROCKET = 5;
	
	/** AdBuddiz et Admob **/
	public static AdView adView;
	/**
	 * Both ad objects are null until assigned elsewhere.
	 */
	public static AdBuddiz adBuddiz;
    
    /** Version **/
    public static final int VERSION_TYPE = 0;
    /**
     * Each VISIT/NEW pair differs only in the do query value (visit or new) and the type value
     * naming a distribution variant.
     */
    public static final String VERSION_PATH_VISIT = "http://www.game-studio.example/heli/version.php?do=visit&type=full";
    public static final String VERSION_PATH_NEW = "http://www.game-studio.example/heli/version.php?do=new&type=full";
    public static final String VERSION_PATH_VISIT_AMAZON = "http://www.game-studio.example/heli/version.php?do=visit&type=amazon";
    public static final String VERSION_PATH_NEW_AMAZON = "http://www.game-studio.example/heli/version.php?do=new&type=amazon";
    public static final String VERSION_PATH_VISIT_APPLOCA = "http://www.game-studio.example/heli/version.php?do=visit&type=apploca";
    public static final String VERSION_PATH_NEW_APPLOCA = "http://www.game-studio.example/heli/version.php?do=new&type=apploca";
    public static final String VERSION_PATH_VISIT_SMARTBOOK = "http://www.game-studio.example/heli/version.php?do=visit&type=smartbook";
    public static final String VERSION_PATH_NEW_SMARTBOOK = "http://www.game-studio.example/heli/version.php?do=new&type=smartbook";
    
	/** SYSTEM **/
	public static boolean System_Pad = true;
	public static boolean System_Gyro = false;
	public static boolean System_Zeemote = false;
	
	public static boolean System_Vibrate = false;
	public static boolean System_MuteMusic = false;
	public static boolean System_MuteAll = false;
    public static boolean System_Zeemote_Want = false;
    /**
     * DialoquePersoMission reads this to show only the controller launch button and to make the
     * plain OK button pick the controller.
     */
    public static boolean System_Zeemote_Connected = false;
	
	public static boolean System_Camdyn = false;
	public static int System_Admob_Size = 0;
	public static final int System_Write_Sec = 7;
    
    /** ZEEMOTE **/
    public static Controller zeemoteController = null;
    /**
     * Stays null until a controller is assigned.
     */
    public static boolean zeemoteFirstLaunch = true;
    
	/** Tuto **/
    public static int Tutorial_Step = 1;
    public static float Tutorial_Count = 0f;
    
    /** SI On explose en continue... **/
    public static boolean Explosion_Continu = false;
    
    /** Is Buying... **/
    public static boolean isBuying = false;
}
