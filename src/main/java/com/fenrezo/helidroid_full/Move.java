/*
 * Turns touches from up to two fingers into helicopter controls by testing them against on-screen
 * zones: a throttle strip, a directional pad, a fire button, a camera button and a central
 * rotation area. setSize must run before isMove, because the zone rectangles stay empty until then
 * and so match no touch. On a press, each finger's zone is stored in doigts, and drags and
 * releases act on that stored zone, so a finger keeps its control even after it slides out of the
 * zone. Throttle and pad positions become forces on Physique, rotation goals on PhysiqueCam, and
 * the engine sound rate.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;

public class Move {
	private Physique physique;
	private SoundManager sound;
	private PhysiqueCam physiqueCam;
	private Context context;
	private Vibrator vib;
	
	
	private final Rect accRect = new Rect();
	private final Rect rotRect = new Rect();
	private final Rect fireRect = new Rect();
	private final Rect padRect = new Rect();
	private final Rect camRect = new Rect();
	public float accY = 0;
	public float accX = 0;
	public float padX = 0;
	public float padY = 0;
	
	/**
	 * Zone held by each finger, indexed by finger id 0 or 1; -1 after a release.
	 */
	public int[] doigts = new int[2];
	
	
	/**
	 * Control sizes in fictive-resolution units, overridden per device class in setSize.
	 */
	private float size_Pad = 194;
	private float size_AccX = 87;
	private float size_AccY = 260;
	
	public Move(Context context, Physique physique, PhysiqueCam physiquecam, SoundManager sound) {
		this.physique = physique;
		this.sound = sound;
		this.physiqueCam = physiquecam;
		this.context = context;
		vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE); 
	}
	
	
	public void setSize() {
		
		// The flags are tested in sequence, so if several are set the last match wins, and Mini
		// overrides the other two.
		if(Config.Tablette) {
			size_Pad = 150;
			size_AccX = 71;
			size_AccY = 211;
		}
		if(Config.MiniTablette) {
			size_Pad = 170;
			size_AccX = 76;
			size_AccY = 228;
		}
		if(Config.Mini) {
			size_Pad = 214;
			size_AccX = 96;
			size_AccY = 286;
		}
		
		// Sizes become fractions of the fictive screen and are then multiplied by the real
		// Config.Width/Height, so the zones scale with the display.
		float ImgPadX = size_Pad / Config.FictifWidth;
		float ImgPadY = size_Pad/ Config.FictifHeight;
		float ImgPadOffsetX = 32f/ Config.FictifWidth;
		float ImgPadOffsetY = 32f/ Config.FictifHeight;
		
		float ImgFireOffsetY = ImgPadOffsetY + ImgPadY + (ImgPadOffsetY/2);
		
		float ImgCameraOffsetX = 15f/ Config.FictifWidth;
		float ImgCameraOffsetY = 15f/ Config.FictifHeight;
		
		float ImgCameraY = 56f/ Config.FictifHeight;

		
		
		float ImgAccX = size_AccX/ Config.FictifWidth;
		float ImgAccY = (size_AccY+20)/ Config.FictifHeight;
		float ImgAccOffsetX = 15f/ Config.FictifWidth;
		float ImgAccOffsetY = 0/ Config.FictifHeight;

		
		// Throttle strip sits in the bottom-left corner; e.g. with Height 480 and FictifHeight
		// 480, ImgAccY = 280/480, so top = 200 and bottom = 480.
		accRect.left = (int) ((ImgAccOffsetX)*Config.Width);
		accRect.top = (int) ((1.0f-(ImgAccOffsetY)-ImgAccY)*Config.Height);
		accRect.right = (int) ((ImgAccOffsetX+ImgAccX)*Config.Width);
		accRect.bottom = (int) ((1.0f-(ImgAccOffsetY))*Config.Height);
		
		// Pad is anchored to the bottom-right corner, inset by 32 fictive units.
		padRect.left = (int) ((1.0f-(ImgPadOffsetX)-ImgPadX)*Config.Width);
		padRect.top = (int) ((1.0f-(ImgPadOffsetY)-ImgPadY)*Config.Height);
		padRect.right = (int) ((1.0f-(ImgPadOffsetX))*Config.Width);
		padRect.bottom = (int) ((1.0f-(ImgPadOffsetY))*Config.Height);
		
		camRect.left = (int) ((1.0f-(ImgCameraOffsetX)-ImgCameraY)*Config.Width);
		camRect.top = (int) ((ImgCameraOffsetY)*Config.Height);
		camRect.right = (int) ((1.0f-(ImgCameraOffsetX))*Config.Width);
		camRect.bottom = (int) ((ImgCameraOffsetY+ImgCameraY)*Config.Height);
		
		
		// Rotation area spans 25% to 80% of the width at full height; its right edge is where the
		// fire zone's left edge begins.
		rotRect.left = (int)(Config.Width*0.25);		
		rotRect.top = 0;	
		rotRect.right = (int)(Config.Width-(Config.Width*0.2f));	
		rotRect.bottom = Config.Height;

		
		// With the pad, the fire zone is a band 20% of the height, placed just above the pad;
		// without it, it covers the bottom 30% of the right-hand fifth.
		if(Config.System_Pad) {
			fireRect.left = (int)(Config.Width-(Config.Width*0.2));		
			fireRect.top = (int)((1.0f-(ImgFireOffsetY)-(0.20f))*Config.Height);	
			fireRect.right = Config.Width;	
			fireRect.bottom = (int)((1.0f-(ImgFireOffsetY))*Config.Height);
			
		} else {
			fireRect.left = (int)(Config.Width-(Config.Width*0.2));		
			fireRect.top = (int)((Config.Height)*0.7);	
			fireRect.right = Config.Width;	
			fireRect.bottom = Config.Height;
		}
	}
	
	
	/*
	move: 0 = press, 1 = drag, 2 = release
	returns:
	1: acc
	2: rot
	3: rien
	4: tir
	5: pad
	6: camera
	*/
	
	
	public int isMove(float x_touch, float y_touch, int move, int doigtID) {

		
		// Press: zones are tested in priority order and the first hit wins; finger ids other than
		// 0 or 1 are ignored and fall through to TOUCH_NOTHING.
		if (move == 0&&(doigtID==0||doigtID==1)) {
			if(!Config.System_Zeemote&&accRect.contains((int)x_touch, (int)y_touch)) {
				accMove(x_touch, y_touch);
				doigts[doigtID]=Config.TOUCH_ACC;
				vibrateur();
				return Config.TOUCH_ACC;
			} else if(Config.System_Pad&&padRect.contains((int)x_touch, (int)y_touch)) {
				padMove(x_touch, y_touch);
				doigts[doigtID]=Config.TOUCH_PAD;
				vibrateur();
				return Config.TOUCH_PAD;
			} else
			if(fireRect.contains((int)x_touch, (int)y_touch)) {
				doigts[doigtID]=Config.TOUCH_FIRE;
				vibrateur();
				return Config.TOUCH_FIRE;
			} else
			if(camRect.contains((int)x_touch, (int)y_touch)) {
				doigts[doigtID]=Config.TOUCH_CAM;
				vibrateur();
				return Config.TOUCH_CAM;
			} else
			if((rotRect.contains((int)x_touch, (int)y_touch))) {
				doigts[doigtID]=Config.TOUCH_ROT;
				return Config.TOUCH_ROT;
			} 
			
			// Storing TOUCH_NOTHING keeps later drags of this finger from acting on any control.
			doigts[doigtID]=Config.TOUCH_NOTHING;
		} else if(move == 2&&(doigtID==0||doigtID==1)) {
			if(doigts[doigtID]==Config.TOUCH_ACC) {
				doigts[doigtID]=-1;
				accStop();
				return Config.TOUCH_ACC;
			} else
			if(Config.System_Pad&&doigts[doigtID]==Config.TOUCH_PAD) {
				doigts[doigtID]=-1;
				padStop();
				return Config.TOUCH_PAD;
			} else
			if(doigts[doigtID]==Config.TOUCH_FIRE) {
				doigts[doigtID]=-1;
				return Config.TOUCH_FIRE;
			} else
			if(doigts[doigtID]==Config.TOUCH_CAM) {
				doigts[doigtID]=-1;
				return Config.TOUCH_CAM;
			} else
			if(doigts[doigtID]==Config.TOUCH_ROT) {
				doigts[doigtID]=-1;
				return Config.TOUCH_ROT;
			} 	
			doigts[doigtID]=-1;
		} else if(move == 1&&(doigtID==0||doigtID==1)) {
			if(doigts[doigtID]==Config.TOUCH_ACC) {
				accMove(x_touch, y_touch);
				return Config.TOUCH_ACC;
			} else
			if(Config.System_Pad&&doigts[doigtID]==Config.TOUCH_PAD) {
				padMove(x_touch, y_touch);
				return Config.TOUCH_PAD;
			} else
			if(doigts[doigtID]==Config.TOUCH_FIRE) {
				return Config.TOUCH_FIRE;
			} else
			if(doigts[doigtID]==Config.TOUCH_CAM) {
				return Config.TOUCH_CAM;
			} else
			if(doigts[doigtID]==Config.TOUCH_ROT) {
				return Config.TOUCH_ROT;
			} 	
			
		}
		return Config.TOUCH_NOTHING;
	}
	
	/**
	 * Gives a 20 ms pulse, only if the service exists and vibration is enabled.
	 */
	private void vibrateur() {
		if(vib!=null&&Config.System_Vibrate)  vib.vibrate(20);
	}
	
	/**
	 * True for the left half, including the exact midpoint; Width/2 is an integer division, so a
	 * width of 801 splits at 400.
	 */
	public boolean getOkCancel(float x_touch, float y_touch) {
		if (x_touch > Config.Width/2) {
			return false;
		}
		return true;
	}
	
	private void accMove(float x_touch, float y_touch) {
		// Maps the strip's top to +0.5, its bottom to -0.5, clamped; e.g. top 200, bottom 480, y
		// 270 gives 0.5 - 70/280 = 0.25.
		accY = 0.5f-((y_touch-accRect.top)/(accRect.bottom-accRect.top));
		if(accY<-0.5f) {
			accY=-0.5f;
		} else if(accY>0.5f) {
			accY=0.5f;
		}
		physique.setForce(2,accY*Config.Acceleration_Altitude);
		// Engine sound rate runs from 0.5 to 2.0; at accY 0.25 it is 1.625.
		sound.setRate(1.5f*(accY+0.5f)+0.5f, sound.streamFond);
		// Raising the throttle while landed clears the landing state.
		if(physique.Atterissage==1&&accY>0) {
			physique.Atterissage=0;
			physique.isOnthePad=false;
		}
	}
	
	private void accStop() {
		physique.setForce(2,0);
		// 1.25 is the rate accMove gives at neutral throttle (accY 0).
		sound.setRate(1.25f, sound.streamFond);
	}
	
	private void padMove(float x_touch, float y_touch) {

		// Each axis is normalised to [-1, 1] around the pad's centre; e.g. 75% across a pad gives
		// (0.75 - 0.5) * 2 = 0.5.
		padX = (x_touch-padRect.left)/(padRect.right-padRect.left)-0.5f;
		padY = (y_touch-padRect.top)/(padRect.bottom-padRect.top)-0.5f;
		padX*=2.0f;
		padY*=2.0f;
		if(padX<-1.0f) {
			padX=-1.0f;
		} else if(padX>1.0f) {
			padX=1.0f;
		}
		if(padY<-1.0f) {
			padY=-1.0f;
		} else if(padY>1.0f) {
			padY=1.0f;
		}
		
		// Tilt angles scale the pad values: padX 0.5 gives inclinaisonZ 9.5.
		float inclinaisonY = 25*padY;
		float inclinaisonZ = 19*padX;

		physique.setForce(3,Config.Acceleration_Translation_PAD*inclinaisonY);
		physique.setForce(1,Config.Acceleration_Rotation_PAD*inclinaisonZ);

		physiqueCam.setGoalRot(inclinaisonY);
		physiqueCam.setGoalRotZ(-inclinaisonZ);
		if(Config.System_Camdyn) {
			physiqueCam.setForce(2,0);
			physiqueCam.setForce(2,-inclinaisonZ*4.0f*0.1f);
			physiqueCam.setForce(2,-inclinaisonZ*4.0f*0.1f);
		}
	}
	
	/**
	 * Zeroes the translation and rotation forces and the camera tilt goals, so the helicopter
	 * levels out when the finger lifts.
	 */
	private void padStop() {
		physique.setForce(1,0);
		physique.setForce(3,0);
		physiqueCam.setGoalRot(0);
		physiqueCam.setGoalRotZ(0);
		if(Config.System_Camdyn) {
			physiqueCam.setForce(2,0);
		}
		
	}

}
