/*
 * Builds the mission, sound players, physics objects and input helper, hands them to an
 * OpenglRenderer, and then turns touches, tilt readings and controller buttons and joystick moves
 * into forces, camera rotation and game-step changes. Each input path checks the shared
 * Config.Step first. A tap therefore steers in STEP_INGAME but confirms, retries or quits on the
 * instruction, failed and summary screens. Touch zones are classified by move.isMove. Tilt and
 * joystick both set forces on axes 3 and 1 of Physique and goal rotations on PhysiqueCam, while
 * Reset clears the roll calibration kept here.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;
import android.hardware.Sensor;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.zeemote.zc.event.ButtonEvent;
import com.zeemote.zc.event.JoystickEvent;

public class OpenglView extends GLSurfaceView {
	
	public SoundManager sound;
	public MyMediaPlayer soundMedia;
	public Mission myMission;
	public OpenglRenderer myOpenglRenderer;
	private PhysiqueCam physiqueCam;
	private PhysiqueMap physiqueMap;
	private Physique physique;
	private Opengl myOpengl;
	private Move move;
	private Context context;
	
	/**
	 * A one-pixel drag turns the camera by 180/640 = 0.28125, so a 64-pixel drag adds 18 to the
	 * rotation angle.
	 */
	private final float TOUCH_SCALE_FACTOR = 180.0f / 640;
	private float previousX;
	private float previousY;
	private float currentX=0;
	private float currentY=0;
	/**
	 * Once lets the first throttle touch arm setRoll just once per game; setRoll makes the next
	 * orientation sample become defaultRoll. Both are cleared by Reset().
	 */
	private int Once=1,setRoll=0;
	public float defaultRoll=0,currentRoll=0;
	    
    /**
     * The Mission is built before the sound player and Physique because both are handed it and
     * then registered back on it. setRenderer comes last since GLSurfaceView takes it only once
     * and the renderer needs every helper already wired.
     */
    public OpenglView(Context contextApp,Opengl app) {
        super(contextApp);
                        
        context=contextApp;
        myOpengl=app;

        
        //Steps
        Config.Step=Config.STEP_PREPAREGAME;
        Config.Tutorial_Step=1;
        Config.Tutorial_Count=0;
        Config.Explosion_Continu=false;
        
        //Init:
        myMission=new Mission(context,Config.MISSION);
        
        sound=new SoundManager();
		sound.initSounds(contextApp);

		soundMedia=new MyMediaPlayer();
		soundMedia.initSounds(contextApp,myMission);
		myMission.setSoundMedia(soundMedia);
        
        physique=new Physique(myMission);
        myMission.setPhysique(physique);
        physiqueCam=new PhysiqueCam(physique);
    	physiqueMap=new PhysiqueMap(physique);
        move=new Move(context,physique,physiqueCam,sound);
                
        myOpenglRenderer = new OpenglRenderer(context,myOpengl,physique,sound,soundMedia,physiqueCam,physiqueMap,move,myMission);
        setRenderer(myOpenglRenderer);
        
    }


    public boolean onTouchEvent(MotionEvent evt) {
        
        int action=evt.getAction();
        int actionID = evt.getPointerId(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);

        // Pointers with an id of 2 or more are ignored, yet the final return still reports the
        // event as consumed.
        if((actionID>1)){ //Je ne prends pas en compte le 3eme doigt
        	
        }else{
        
	        // The switch compares the whole action, pointer bits included, so down and up events
	        // for pointer indices above 1 match no case.
	        switch (action) {
	        
	        //MultiTouch en plus:
	        case MotionEvent.ACTION_POINTER_2_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:
	        if(Config.Step==Config.STEP_INGAME){
	        	// The third argument of isMove is the phase: 0 down, 1 move, 2 up.
	        	int ui=move.isMove(evt.getX(actionID), evt.getY(actionID),0, actionID);
	        	if(ui==Config.TOUCH_ROT){
		        	currentX = evt.getX(actionID);
		    		currentY = evt.getY(actionID);
		    		previousX=currentX;
		    		previousY=currentY;
	        	}else if(ui==Config.TOUCH_ACC){
					if(Once==1){
			    		Once=0;
			    		setRoll=1;
					}
	    		}else if(ui==Config.TOUCH_FIRE){
	    			myOpenglRenderer.press2ndButton();
	    				
	    		}else if(ui==Config.TOUCH_CAM){
	    			changeCameraMode();
	    		}
	        }
	        break;
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_UP:
			if(Config.Step==Config.STEP_INGAME){
				int ui=move.isMove(evt.getX(actionID), evt.getY(actionID),2, actionID);
				if(ui==Config.TOUCH_ROT || ui==Config.TOUCH_NOTHING)
					physiqueCam.inMoveFinger=false;
	    	}
			break;
	        //Controle:	        
	        case MotionEvent.ACTION_DOWN:
	        if(Config.Step==Config.STEP_INGAME){
	        	int ui=move.isMove(evt.getX(), evt.getY(),0, actionID);
	        	if(ui==Config.TOUCH_ROT){
		        	currentX = evt.getX();
		    		currentY = evt.getY();
		    		previousX=currentX;
		    		previousY=currentY;
	    		}else if(ui==Config.TOUCH_ACC){
	    			if(Once==1){
	    				Once=0;
	    	    		setRoll=1;
	    			}
	    		}else if(ui==Config.TOUCH_FIRE){
	    			myOpenglRenderer.press2ndButton();
	    			
	    		}else if(ui==Config.TOUCH_CAM){
	    			changeCameraMode();
	    		}
	        }else if(Config.Step==Config.STEP_INSTRUCTION && !myOpenglRenderer.WaitLoading){
	        	Config.Step=Config.STEP_ROTATEHELI; 
	        	sound.playSound(1,1);
	        	physiqueCam.inMoveFinger=false;     		
	        }else if(Config.Step==Config.STEP_FAILED){
				// On the failed screen the OK choice stops both music tracks and resets this view
				// and the renderer for another try; any other tap closes the activity.
				boolean bOK=move.getOkCancel(evt.getX(),evt.getY());
				if(bOK){
					soundMedia.stopSound("debut", false);
					soundMedia.stopSound("epreuve", false);
        			Reset();
        			myOpenglRenderer.Reset();      			
				}else
					myOpengl.finish();
			}else{
	    		if(Config.Step==Config.STEP_SUMMARY)
	    			myOpengl.finish();	
			}
	        break;
	        case MotionEvent.ACTION_MOVE: 
	        if(Config.Step==Config.STEP_INGAME){
	        	int ui;
	        	// Move events carry every pointer, so each is classified and only those on the
	        	// rotation zone turn the camera.
	        	for(int i=0;i<evt.getPointerCount();i++){
		        	ui=move.isMove(evt.getX(i), evt.getY(i),1, evt.getPointerId(i));
		        	if(ui==Config.TOUCH_ROT){
			    		currentX = evt.getX(i);
			    		currentY = evt.getY(i);
			    		float dx = currentX - previousX;
						float dy = currentY - previousY;
						// A previousY of exactly 0, as before any touch, skips the rotation for
						// that sample so the camera does not jump by the distance from the origin.
						if(previousY!=0){
							myOpenglRenderer.myCamera.vRotationCam.x +=(dy * TOUCH_SCALE_FACTOR);
							myOpenglRenderer.myCamera.vRotationCam.y +=(dx * TOUCH_SCALE_FACTOR);
						}
						previousX=currentX;
						previousY=currentY;
						physiqueCam.inMoveFinger=true;
			    	}
		        }
	        }
	        break;
	        case MotionEvent.ACTION_UP: 
	        if(Config.Step==Config.STEP_INGAME){
	        	int ui=move.isMove(evt.getX(), evt.getY(),2, actionID);
	        	if(ui==Config.TOUCH_ROT || ui==Config.TOUCH_NOTHING)
	        		physiqueCam.inMoveFinger=false;
	    	}   
	        break;
	        }
        }
        return true;
    }
    
	public void onOrientation(float pitch, float roll, int sensor) {
		// Tilt steers only with the gyro option on, in game and while physique.Atterissage is 0,
		// and it is ignored during tutorial steps 1 and 2.
		if(Config.System_Gyro && Config.Step==Config.STEP_INGAME && physique.Atterissage==0){
	        if(!myOpenglRenderer.myMission.Tutorial || (Config.Tutorial_Step!=1 && Config.Tutorial_Step!=2)){
				if(setRoll==1){
					setRoll=0;
					defaultRoll=roll;
				}
				float tmproll=0;
				// The accelerometer offset is scaled by 6.4 plus a fifth of the calibration: roll
				// 7 against defaultRoll 5 gives 2 × 7.4 = 14.8, then the clamp limits it to ±45.
				if(sensor==Sensor.TYPE_ORIENTATION)
		    		tmproll=roll-defaultRoll;
				else if(sensor==Sensor.TYPE_ACCELEROMETER)
					tmproll=(roll-defaultRoll)*(6.4f+defaultRoll/5.0f);
		    	
		    	if(tmproll<-45.0f)
		    		tmproll=-45.0f;
				if(tmproll>45.0f)
					tmproll=45.0f;
		    	
		    	physique.setForce(3,tmproll*Config.Acceleration_Translation);
		    	physique.setForce(1,-pitch*Config.Acceleration_Rotation);
		    	physiqueCam.setGoalRot(tmproll);
		    	physiqueCam.setGoalRotZ(pitch);
		    	// Only the last call counts, leaving the camera's axis-2 force at pitch × 0.4, for
		    	// example 4 for a pitch of 10.
		    	if(Config.System_Camdyn){
		    		physiqueCam.setForce(2,0);
		    		physiqueCam.setForce(2,pitch*4.0f*0.10f);
		    		physiqueCam.setForce(2,pitch*4.0f*0.10f);
	    		}	    		
		    	currentRoll=roll;
		    }
		}
	}
	
	public void setDefaultRoll(){
		defaultRoll=currentRoll;
	}

	/**
	 * Re-arms the once-per-game calibration and zeroes the stored rolls and touch point.
	 */
	public void Reset() {
        Once=1;
        setRoll=0;
        defaultRoll=0;
        currentRoll=0;
        currentX = 0;
		currentY = 0;
	}
	
	/**
	 * Camera_Mode cycles 0, 1, 0. Mode 0 restores Config.Distance_Camera and mode 1 sets the goal
	 * distance to 2.0, skipped while the renderer has no camera.
	 */
	public void changeCameraMode() {
		Config.Camera_Mode++;
		if(Config.Camera_Mode>1)
			Config.Camera_Mode=0; 
		if(myOpenglRenderer.myCamera!=null && Config.Camera_Mode==0) 
			myOpenglRenderer.myCamera.distanceGoal=Config.Distance_Camera;
		else if(myOpenglRenderer.myCamera!=null)
			myOpenglRenderer.myCamera.distanceGoal=2.0f;
	}

	/**
	 * Action 6 applies an axis-2 force of 0.38 × 240 = 91.2 and sound rate (0.88 × 1.5) + 0.5 =
	 * 1.82. Action 5 gives −91.2 and rate 0.68.
	 */
	public void buttonPressed(ButtonEvent event){
		if(event.getButtonGameAction()==6){
        	if(Config.Step==Config.STEP_INGAME){
	        	float accY=0.38f;
	    		physique.setForce(2,accY*(360/1.5f));
	    		sound.setRate((accY+0.5f)*1.5f+0.5f,sound.streamFond);
	    		// Positive thrust sets Atterissage to 0, which also re-enables tilt and joystick
	    		// steering.
	    		if(physique.Atterissage==1 && accY>0.0f){
	    			physique.Atterissage=0;
	    			physique.isOnthePad=false;
	    		}	
        	}
        }else if(event.getButtonGameAction()==5){
        	if(Config.Step==Config.STEP_INGAME){
	        	float accY=-0.38f;
	    		physique.setForce(2,accY*(360/1.5f));
	    		sound.setRate((accY+0.5f)*1.5f+0.5f,sound.streamFond);
	    		if(physique.Atterissage==1 && accY>0.0f){
	    			physique.Atterissage=0;
	    			physique.isOnthePad=false;
	    		}
        	}
        }else if(event.getButtonGameAction()==8){
        	// Action 8 confirms on the instruction, summary and failed screens. The failed branch
        	// returns early, and firing happens only if the step was already STEP_INGAME.
        	if(Config.Step==Config.STEP_INSTRUCTION && !myOpenglRenderer.WaitLoading){
	        	Config.Step=Config.STEP_ROTATEHELI; 
				sound.playSound(1,1);
				physiqueCam.inMoveFinger=false;
			}else if(Config.Step==Config.STEP_SUMMARY){
	        	myOpengl.finish();	
			}else if(Config.Step==Config.STEP_FAILED){
				soundMedia.stopSound("debut", false);
				soundMedia.stopSound("epreuve", false);
        		Reset();
        		myOpenglRenderer.Reset();
        		return;		
			}
			
			if(Config.Step==Config.STEP_INGAME)
    			myOpenglRenderer.press2ndButton();
        }else if(event.getButtonGameAction()==7){
        	if(Config.Step==Config.STEP_INGAME)
    			changeCameraMode();
        }
	}
	public void buttonReleased(ButtonEvent event) {
		// Releasing a thrust button removes the vertical force and sets rate 1.25, the value the
		// press formula gives for zero thrust: (0 + 0.5) × 1.5 + 0.5.
		if(Config.Step==Config.STEP_INGAME && (event.getButtonGameAction()==5 || event.getButtonGameAction()==6)){
			physique.setForce(2,0.0f);
			sound.setRate(1.25f,sound.streamFond);
		}
	}
	/**
	 * Joystick X scaled to ±100 gives a pitch up to ±19 and Y scaled to ±90 a roll up to ±22.5.
	 * They drive the same axes as tilt with the PAD gains, and the pitch signs are the opposite of
	 * the tilt path's.
	 */
	public void joystickMoved(JoystickEvent e) {
		if(Config.System_Zeemote && Config.Step==Config.STEP_INGAME && physique.Atterissage==0){
			if(!myOpenglRenderer.myMission.Tutorial || (Config.Tutorial_Step!=1 && Config.Tutorial_Step!=2)){
				int joystickX=e.getScaledX(-100,100);
				float roll=0.25f*e.getScaledY(-90,90);
		    	float pitch=0.19f*joystickX;
		    	physique.setForce(3,roll*Config.Acceleration_Translation_PAD);
		    	physique.setForce(1,pitch*Config.Acceleration_Rotation_PAD);
		    	physiqueCam.setGoalRot(roll);
		    	physiqueCam.setGoalRotZ(-pitch);
		    	if(Config.System_Camdyn){
		    		physiqueCam.setForce(2,0);
		    		physiqueCam.setForce(2,-pitch*4.0f*0.10f);
		    		physiqueCam.setForce(2,-pitch*4.0f*0.10f);
	    		}
			}
		}			
	} 

}
