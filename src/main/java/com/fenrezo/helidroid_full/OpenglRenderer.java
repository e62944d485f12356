/*
 * Runs the per-frame game loop of a helicopter game on a GLSurfaceView. onSurfaceCreated builds
 * the textures, fonts, HUD widgets, BSP map, camera and whichever mission objects the Mission
 * flags ask for. Each frame that fps.calculate() allows, onDrawFrame moves the helicopter from
 * physique values, clips the move against the map with TraceBox, runs sphere-distance hit tests
 * for the helicopter and the rocket, then draws the scene and the HUD for the current Config.Step.
 * vPosition, vRotation, Config.Step and the physique fields are shared by all methods. askForReset
 * only raises a volatile flag, and the next frame performs Reset on the rendering thread.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.fenrezo.helidroid_full.bsp.BspLoader;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenglRenderer implements GLSurfaceView.Renderer {
	
	/**
	 * Float copy of PI, used to turn the yaw from degrees into radians in onDrawFrame.
	 */
	private float pii=(float) Math.PI;

	//Variable position et rotation heli
	public Vector vPosition=new Vector(0.0f,40f,0.0f);//Vector(0.0f,40f,0.0f)=>Debut map
	/**
	 * Position before this frame's move; it is the start point for TraceBox and is also passed to
	 * the camera.
	 */
	public Vector vOldPosition=new Vector(0.0f,0.0f,0.0f); 
	/**
	 * Angles in degrees; only y is updated from physics, but x, y and z are all applied to the
	 * view.
	 */
	public Vector vRotation=new Vector(0.0f,0.0f,0.0f);

	//Var
	public boolean WaitLoading=true;
	/**
	 * Set by askForReset, cleared at the start of Reset, and tested at the top of every
	 * onDrawFrame call.
	 */
	private volatile boolean OkForReset=false;
	
    public Texture myTexture;
    private Physique physique;
    private SoundManager sound;
    private MyMediaPlayer soundMedia;
    private PhysiqueCam physiqueCam;
    private PhysiqueMap physiqueMap;
    private Heli2 myHeli;
    private BspLoader mBspLoader;
    public Camera myCamera;
    private Fps fps;
    public Move move;
    private Pad pad;
    private FireButton fireButton;
    public Explosion myExplosion;
    public Mission myMission;
    public Ecrire ecrire;
    public Font defaultFont,bigFont;
    private Context context;
    public Frustum myFrustum;
    private DialogBox myDialogBox;
    private DialogBoxFin myDialogBoxFin;
    private CameraButton cameraButton;
    public Opengl opengl;
    private Acceleration acceleration;
    public Ombre myOmbre;
    public Sphere s;
    public Sphere s2;
    
    public CanCoke can;
    public Car car;
    public CarInMove carInMove;
    public Canon canon;
    public Train train;
    public TrainPiste trainPiste;
    public Rocket rocket;
    public Tutorial tutorial;
    
    /**
     * Only stores the collaborators; all GL-dependent objects stay null until onSurfaceCreated
     * runs.
     */
    public OpenglRenderer(Context context,Opengl opengl,Physique physique,SoundManager sound,MyMediaPlayer soundMedia,PhysiqueCam physiqueCam,PhysiqueMap physiqueMap,Move move,Mission myMission)
    {
    	this.move=move;
    	this.context=context;
    	this.physique=physique;
    	this.physiqueCam=physiqueCam;
    	this.physiqueMap=physiqueMap;
    	this.sound=sound;
    	this.soundMedia=soundMedia;
        this.opengl=opengl;
        this.myMission=myMission;
    }
	
	/** Called when the surface is created or recreated. */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); //Noir
		
		gl.glClearDepthf(1.0f);							//Valeur Buffer de profondeur	 
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// With a clear depth of 1.0 and LEQUAL, fragments at exactly the stored depth still pass
		// the test.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST); //Correction perspective
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);			//Lissage lignes
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT,GL10.GL_NICEST);
		
		gl.glDisable(GL10.GL_DITHER);
		
		//Nouvelle texture
		myTexture=new Texture(gl,context,20);

		//Font
        defaultFont=new Font(myTexture,gl,R.drawable.font3,22);
        bigFont=new Font(myTexture,gl,R.drawable.font512,25);
       
        //Ecriture
        ecrire=new Ecrire(bigFont,physique);
        // Onscreen text goes through this one writer, which onDrawFrame draws every frame.
        myMission.setEcrire(ecrire);
        
        //Acceleration
        acceleration=new Acceleration(myTexture);
        
        //Pad
        pad=new Pad(myTexture);
        
        //FireButton
        fireButton=new FireButton(myTexture);
        
        //CameraButton
        cameraButton=new CameraButton(myTexture);

        //New Heli
		myHeli=new Heli2(context,myTexture,physique,physiqueCam);        

        
        //Fps
        fps=new Fps(physique,defaultFont,bigFont,myMission);
        
        //Dialog
        myDialogBox=new DialogBox(myTexture,defaultFont,bigFont,myMission.Tutorial,myMission.Img);
        
        //DialogFin
        myDialogBoxFin=new DialogBoxFin(myTexture,defaultFont,bigFont,physique);
        
        //Lui spécifie juste les dialogB
        myMission.setDialog(myDialogBox, myDialogBoxFin);
        
		//New quake3 map
		mBspLoader=new BspLoader(context,gl,myMission.mapName,defaultFont,physiqueMap,myMission);
		
		//New Frustume
		myFrustum=new Frustum();
		
		//New Camera
		myCamera=new Camera(mBspLoader,physiqueCam,physique,myMission);

		//Explosion
		myExplosion= new Explosion(myTexture,physique); 
		
		//Ombre
		myOmbre=new Ombre(mBspLoader,myTexture,physique);
		
		// Each mission object is built only when its flag is set and stays null otherwise, so
		// later uses in this class test the same flag first.
		if(myMission.SearchandDestroy)
			can=new CanCoke(context,myTexture,physique);
		if(myMission.DestroyCar)
			car=new Car(context,myTexture,physique,myMission.vitesse);
		if(myMission.CarInMove)
		{
			carInMove=new CarInMove(context,myTexture,physique,myMission);
			myMission.setCarInMove(carInMove);
		}
		if(myMission.Canon)
		{
			// The canon needs myHeli.Radius and myExplosion, so both must be built before this
			// line.
			canon=new Canon(context,myTexture,physique,mBspLoader,myHeli.Radius,myExplosion,sound,this);
			myMission.setCanon(canon);
		}
		if(myMission.AvoidTrain)
		{
			train=new Train(context,myTexture,physique,sound);
			myMission.setTrain(train);			
		}
		if(myMission.TrainPiste)
		{
			trainPiste=new TrainPiste(context,myTexture,physique,sound,myMission.vitesse,myMission.withCanon);    	
			myMission.setTrainPiste(trainPiste);
		}
		if(myMission.Rocket)
			rocket=new Rocket(context,myTexture,physique,physiqueCam,myMission);
		if(myMission.Tutorial)
		{
			tutorial=new Tutorial(context,physique,physiqueCam,bigFont,myTexture,this,soundMedia,move);
			// Tutorial missions force camera mode 0.
			Config.Camera_Mode=0;
		}
		
		// Loading ends here only in STEP_PREPAREGAME. When VERSION_BUY is 0, no reset happens here
		// and WaitLoading stays true until Reset is called.
		if(Config.Step==Config.STEP_PREPAREGAME)
		{
				//Stop loading
				opengl.stopLoading();
				
				if(Config.VERSION_BUY!=0)
					Reset();
		}
	}

	/** Draws the scene to display. */
	public void onDrawFrame(GL10 gl) {		
		// Running the requested reset here keeps it on the rendering thread, between two frames.
		if(OkForReset)
			Reset();		
		// When calculate() returns false, nothing is cleared or drawn on this call.
		if(fps.calculate())
		{
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); 
			gl.glLoadIdentity(); 					
			
			// After a train landing the helicopter is held landed and its x rides with the train.
			// For example, if the offset recorded at landing is 5 and the train is at x 130, the
			// helicopter is placed at 125.
			if(myMission.TrainPiste && trainPiste.endMission)
			{
				physique.Reset();
				physiqueCam.Reset();
				physique.Atterissage=1;
				vPosition.x=trainPiste.vPosition.x-trainPiste.offsetX;
			}
			else if(physique.Atterissage==1 || Config.Step!=Config.STEP_INGAME)
			{
				// While landed or outside STEP_INGAME, physics is zeroed every frame, so the
				// helicopter cannot drift.
				physique.Reset();
				physiqueCam.Reset();
			}
			
			//CALCUL ACCELERATION COMME IL FAUT
			
			vOldPosition.copy(vPosition);
			// The return values are used as yaw, height and forward speed, in that order; each
			// call receives the current value.
			vRotation.y=physique.getPos(1, vRotation.y);		
			vPosition.y=physique.getPos(2, vPosition.y);
			float tempVitesseXcorrect=physique.getPos(3, vPosition.z);
			
			//Correction map bdr
			float vitesseTransX=(float) Math.sin(vRotation.y *(pii/180))*tempVitesseXcorrect;
			float vitesseTransZ=(float) Math.cos(vRotation.y *(pii/180))*tempVitesseXcorrect;
			// Components below 0.035 are dropped. At a yaw of 1 and a speed of 1, the x part of
			// about 0.0175 is discarded and z gets about 0.9998.
			if(Math.abs(vitesseTransX)<0.035f)
				vitesseTransX=0;
			if(Math.abs(vitesseTransZ)<0.035f)
				vitesseTransZ=0;
			
			vPosition.x-=vitesseTransX;
			vPosition.z+=vitesseTransZ;
			
			//Collision	
			if(Config.Step==Config.STEP_INGAME)
			{
				// The traced end point replaces the free move, so a hit stops the helicopter at
				// the surface. m_bCollided, m_vCollisionNormal and m_TextureCollision describe
				// this trace and are read right below.
				vPosition.copy(mBspLoader.TraceBox(vOldPosition,vPosition,myHeli.BoxMin,myHeli.BoxMax));
				if(mBspLoader.m_bCollided)
				{		
					
					// Only a normal of exactly (0,1,0) counts as floor; every other normal goes to
					// the wall branch.
					if(mBspLoader.m_vCollisionNormal.x==0 && mBspLoader.m_vCollisionNormal.y==1 && mBspLoader.m_vCollisionNormal.z==0)//m_bCollided!!!
					{
						// On the floor, an explosion happens when either speed exceeds Crash_Y on
						// a texture not starting "textures/test/piste", or whenever the mission is
						// isAcceleration. Check-point textures are excluded below.
						if(myMission.isExplosion && (((Math.abs(physique.vitesseZ)>Config.Crash_Y || Math.abs(physique.vitesseY)>Config.Crash_Y) && !mBspLoader.m_TextureCollision.startsWith("textures/test/piste")) || myMission.isAcceleration))
						{
							//Traite pas les trig check point
							if(!mBspLoader.m_TextureCollision.startsWith("textures/test/check"))	
								Explosion(false,Config.EXPLOSION_MONHELI,vPosition);
						}
						else
						{
							// A soft touchdown lands the helicopter, and the mission decides from
							// the texture whether this ends it.
							physique.Atterissage=1;
							if(myMission.isEndMission(mBspLoader.m_TextureCollision))
							{
								myMission.endMission(sound,soundMedia);
								Config.Step=Config.STEP_LAND;						
							}
						}
					}
					else//m_bCollided!!!
					{
						
						// Walls use Crash_Z for the forward speed and Crash_Y for the vertical
						// speed; check-point textures never explode.
						if(myMission.isExplosion && (Math.abs(physique.vitesseZ)>Config.Crash_Z || Math.abs(physique.vitesseY)>Config.Crash_Y) && !mBspLoader.m_TextureCollision.startsWith("textures/test/check"))
						{
							// In Labyrinthe a crash counts only when crashCount equals
							// Labyrinthe_countBeforeCrash. The counter is then zeroed, and nbCrash
							// reaching Labyrinthe_maxCrash explodes, otherwise a warning sound
							// plays.
							if(myMission.Labyrinthe)
							{
								//On ne compte mas lordsquon touche un Check
								if(physique.crashCount==Config.Labyrinthe_countBeforeCrash)
								{
									physique.nbCrash++;
									physique.crashCount=0;
									if(physique.nbCrash>=Config.Labyrinthe_maxCrash)
									{
										Explosion(false,Config.EXPLOSION_MONHELI,vPosition);													
									}
									else
									{
										soundMedia.playSound("not3",false,0,false);													
									}
								}
							}
							else
								Explosion(false,Config.EXPLOSION_MONHELI,vPosition);
						}
							
					}
					
					//Traitement Check Point
					if(myMission.CheckPoint)
					{
						// For every collision, floor or wall, only the first mission type that
						// matches in this chain receives the collided texture.
						myMission.checkTexture(mBspLoader.m_TextureCollision);							
					}
					else if(myMission.Acceleration)
					{
						myMission.checkTextureAcceleration(mBspLoader.m_TextureCollision);							
					}
					else if(myMission.Labyrinthe)
					{
						myMission.checkTextureLabyrinthe(mBspLoader.m_TextureCollision);							
					}
					else if(myMission.AvoidTrain)
					{
						myMission.checkTextureAvoidTrain(mBspLoader.m_TextureCollision);							
					}
				}
				
				// Hits are sphere tests: the distance between the helicopter sphere centre and the
				// object must be below the sum of both radii. With radii 3 and 2, any distance
				// under 5 is a hit.
				if(myMission.SearchandDestroy)
				{
					for(Sad n : myMission.listSad)
					{			
						if(!n.isDestroy)
						{
							float distance=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y), n.vPosition));
							if(distance<can.Radius+myHeli.Radius)
							{				
								// In Rocket missions, touching a can crashes the helicopter
								// instead of collecting it.
								if(!myMission.Rocket)
								{
									n.isDestroy=true;
									physique.nbCan++;
									Explosion(true,Config.EXPLOSION_CAN,n.vPosition);
									myMission.checkEndMissionSad();	
								}
								else
								{
									//Ne peut pas aller sur la template
									Explosion(false,Config.EXPLOSION_MONHELI,n.vPosition);
								}
							}	
						}				
					}
				}
				else if(myMission.DestroyCar && physique.Explosion==Config.EXPLOSION_NON)
				{
					// DestroyCar and AvoidTrain skip their tests while an explosion is running;
					// CarInMove does not.
					for(Sad n : myMission.listSad)
					{			
						if(!n.isDestroy)
						{
							float distance=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y), car.getSpherePos(n.vPosition)));
							if(distance<car.Radius+myHeli.Radius)
							{
								n.isDestroy=true;
								Explosion(false,Config.EXPLOSION_MONHELI,n.vPosition);
							}
							
						}				
					}
				}
				else if(myMission.CarInMove)
				{
					for(Sad n : myMission.listSad)
					{		
						if(!n.isDestroy)
						{
							float distance=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y), carInMove.getSpherePos(n.vPosition)));					
							if(distance<carInMove.Radius+myHeli.Radius)
							{
								n.isDestroy=true;
								Explosion(false,Config.EXPLOSION_MONHELI,n.vPosition);						
							}
						}				
					}
					// Runs every frame, whether or not a car was hit.
					myMission.checkEndMissionCarInMove();	
				}
				else if(myMission.AvoidTrain && physique.Explosion==Config.EXPLOSION_NON)
				{
					float distance=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y),train.getSpherePos()));					
					if(distance<train.Radius+myHeli.Radius)
					{
						train.isDestroy=true;
						Explosion(false,Config.EXPLOSION_MONHELI,vPosition);							
					}
					myMission.checkEndMissionAvoidTrain();  
				}
				else if(myMission.TrainPiste && !trainPiste.endMission)
				{
					// Front and back use a radius of 12 and count as a crash; the track sphere
					// uses 10 and counts as a landing.
					float distance1=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y),trainPiste.getSpherePosFront()));
					float distance2=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y),trainPiste.getSpherePosBack()));
					float distance3=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y),trainPiste.getSpherePosPiste()));
					if((distance1<12.0f+myHeli.Radius || distance2<12.0f+myHeli.Radius))
					{
						//Destourd le train
						trainPiste.isDestroy=true;
						if(trainPiste.withCanon)
							myMission.listCanon.get(0).isDestroy=true;						
						Explosion(false,Config.EXPLOSION_MONHELI,vPosition);		
					}
					
					// A landing counts only while still in STEP_INGAME. offsetX keeps the x gap
					// that the riding code at the top of the frame reapplies.
					if((distance3<10.0f+myHeli.Radius) && (Config.Step==Config.STEP_INGAME))
					{
						//Fix le nouveau enfoite du helico avec celui du train
						trainPiste.offsetX=trainPiste.vPosition.x-vPosition.x;
						
						myMission.endMissionTrainPiste();			
						myMission.endMission(sound,soundMedia);	
						Config.Step=Config.STEP_LAND;							
					}
				    // The train reaching endLargeur fails the mission, even if the helicopter
				    // landed on it.
				    if(trainPiste.vPosition.x>=trainPiste.endLargeur)
						 Config.Step=Config.STEP_FAILED;
				}
				
				//CANON AU DEBUT
				if(myMission.Canon)
				{
					// Sits outside the mission chain, so canons combine with any other mission
					// type.
					for(Sad n : myMission.listCanon)
					{			
						if(!n.isDestroy)
						{
							float distance=Math.abs(Vector.Distance(myHeli.getSpherePos(vPosition,vRotation.y), canon.getSpherePos(n.vPosition)));
							if(distance<canon.Radius+myHeli.Radius)
							{
								n.isDestroy=true;
								Explosion(false,Config.EXPLOSION_MONHELI,n.vPosition);
							}
							
						}				
					}
				}				
			}
			
			//Camera
			myCamera.draw(gl,vOldPosition,vPosition,vRotation);
			
			//Heli Draw
			if(physique.Explosion!=Config.EXPLOSION_FIN && physique.Explosion!=Config.EXPLOSION_MONHELI && myCamera.distanceCamera2>15)
			{
				// Drawn before the view transform, so the helicopter sits in camera space. It is
				// hidden after a crash or when the camera is within 15.
				myHeli.draw(gl);
				if(myMission.Rocket && physique.Fire==Config.ROCKET_NON)
					rocket.draw(gl);
			}
			
			 //Camera set view
			gl.glRotatef(vRotation.x,1,0,0);
			// The rotations, then the negated position, place the world relative to the helicopter
			// for everything drawn after this point.
			gl.glRotatef(vRotation.y,0,1,0);		
			gl.glRotatef(vRotation.z,0,0,1);	
			gl.glTranslatef(-vPosition.x, -vPosition.y, -vPosition.z);
			
			//Nouveau Frustum
			try{
				// The frustum is built from the current matrices through GL11. Any exception ends
				// the activity with result 1 and a CodeRetour extra of 1, and the rest of the
				// frame is skipped.
				myFrustum.CalculateFrustum((GL11)gl);
			}catch (Exception e) {
				   Intent intent = new Intent();
				   intent.putExtra("CodeRetour", 1);
				   opengl.setResult(1,intent);
				   opengl.finish();
				   return;
				}
			
			//Draw BSP
			mBspLoader.draw(gl,Vector.Add(vPosition,myCamera.vPositionCam2),myFrustum,vPosition);		
						
			//Draw Ombre
			if(physique.Explosion!=Config.EXPLOSION_FIN && physique.Explosion!=Config.EXPLOSION_MONHELI)
				myOmbre.draw(gl,vPosition,vRotation);
			
			//Draw Other enfoites
			if(myMission.SearchandDestroy)
			{
				// Follows the same mission chain as the hit tests, drawing only the targets still
				// standing.
				for(Sad n : myMission.listSad)
				{			
					if(!n.isDestroy)
						can.draw(gl,n.vPosition);
				}
			}
			else if(myMission.DestroyCar)
			{
				for(Sad n : myMission.listSad)
				{			
					if(!n.isDestroy)
						car.draw(gl,n);	
				}
			}
			else if(myMission.CarInMove)
			{
				for(Sad n : myMission.listSad)
				{			
					if(!n.isDestroy)
						carInMove.draw(gl,n);			
				}
			}
			else if(myMission.AvoidTrain)
			{
				if(!train.isDestroy)
					train.draw(gl);
			}
			else if(myMission.TrainPiste)
			{
				if(!trainPiste.isDestroy)
				{
					if(trainPiste.withCanon)
						trainPiste.draw(gl,myMission.listCanon.get(0));
					else
						trainPiste.draw(gl,null);
				}
			}
			// Every entry in listCanon is passed to canon.draw, destroyed or not.
			if(myMission.Canon)
			{
				for(Sad n : myMission.listCanon)
					canon.draw(gl,n,vPosition);
			}
			
		
			
			// Rocket flight runs only in STEP_INGAME and while Fire is ROCKET_MOVE.
			if(myMission.Rocket)
			{		
				if(Config.Step==Config.STEP_INGAME)	
				{			
					boolean alreadyExplose=false;
					if(physique.Fire==Config.ROCKET_MOVE)
					{
						rocket.drawMove(gl);
						
						//Traite collision
						mBspLoader.TraceSphere(rocket.vOldPosition,rocket.vPosition,rocket.Radius);
						// A map hit detonates the rocket visibly unless isCollisionCam lets that
						// texture pass.
						if(mBspLoader.m_bCollided && !mBspLoader.physiqueMap.isCollisionCam(mBspLoader.m_TextureCollision,myMission.isHideCheckPoint))
						{					
							ExplosionRocket(true);
						}
						
						 //Canon
						if(myMission.Canon)
						{
							// alreadyExplose records that a canon took the rocket this frame; only
							// the TrainPiste branch below checks it.
							if(myMission.canDestroyCanon)
							{
								for(Sad n : myMission.listCanon)
								{			
									if(!n.isDestroy)
									{
										float distance=Math.abs(Vector.Distance(rocket.vPosition,(n.vPosition)));
										if(distance<canon.Radius+rocket.Radius)
										{	
											if(myMission.canDestroyCanon)
											{
												n.isDestroy=true;
												Explosion(true,Config.EXPLOSION_CAN_BY_ROCKET,n.vPosition);
												ExplosionRocket(false);	
												alreadyExplose=true;	
												// In TrainPiste missions the train's own outcome
												// decides the end, so the canon end check is
												// skipped.
												if(!myMission.TrainPiste)
													myMission.checkEndMissionCanon();
											}
										}
									}				
								}
							}
						}						
						if(myMission.SearchandDestroy)
						{
							for(Sad n : myMission.listSad)
							{			
								if(!n.isDestroy)
								{
									float distance=Math.abs(Vector.Distance(rocket.vPosition,(n.vPosition)));
									if(distance<can.Radius+rocket.Radius)
									{				
										n.isDestroy=true;
										physique.nbCan++;
										Explosion(true,Config.EXPLOSION_CAN_BY_ROCKET,n.vPosition);
										ExplosionRocket(false);	
										myMission.checkEndMissionSad();	
									}	
								}				
							}
						}
						else if(myMission.DestroyCar)
						{
							for(Sad n : myMission.listSad)
							{			
								if(!n.isDestroy)
								{
									float distance=Math.abs(Vector.Distance(rocket.vPosition, car.getSpherePos(n.vPosition)));
									if(distance<car.Radius+rocket.Radius)
									{						
										//Gagne des points
										physique.nbPoint+=rocket.distance;
										//ici on peut l'appeler direct car sa marche en onGlThread
										n.isDestroy=true;
										Explosion(true,Config.EXPLOSION_CAN_BY_ROCKET,n.vPosition);
										ExplosionRocket(false);	
										// Hitting a car marked firstColor fails the mission; any
										// other car moves toward the DestroyCar end check.
										if(n.firstColor)
											Config.Step=Config.STEP_FAILED;
										else
											myMission.checkEndMissionDestroyCar();
									}
									
								}				
							}
						}
						else if(myMission.CarInMove)
						{
							for(Sad n : myMission.listSad)
							{			
								if(!n.isDestroy)
								{
									float distance=Math.abs(Vector.Distance(rocket.vPosition, carInMove.getSpherePos(n.vPosition)));
									if(distance<carInMove.Radius+rocket.Radius)
									{					
										n.isDestroy=true;
										Explosion(true,Config.EXPLOSION_CAN_BY_ROCKET,n.vPosition);
										ExplosionRocket(false);	
									}
								}				
							}
						}	
						else if(myMission.TrainPiste)
						{
							if(!alreadyExplose)
							{
								float distance1=Math.abs(Vector.Distance(rocket.vPosition, trainPiste.getSpherePosFront()));
								float distance2=Math.abs(Vector.Distance(rocket.vPosition, trainPiste.getSpherePosBack()));
								if(distance1<12.0f+rocket.Radius || distance2<12.0f+rocket.Radius)
								{				
									trainPiste.isDestroy=true;
									if(trainPiste.withCanon)
										myMission.listCanon.get(0).isDestroy=true;
									
									// Shooting the train destroys it, and its canon when present,
									// and fails the mission.
									Explosion(false,Config.EXPLOSION_CAN_BY_ROCKET,trainPiste.vPosition);									
									Config.Step=Config.STEP_FAILED;
								}
							}
						}							
					}					
				}				
			}
						
			// Drawn with the helicopter yaw plus the camera yaw, and with the camera pitch.
			if(physique.Explosion!=Config.EXPLOSION_NON && physique.Explosion!=Config.EXPLOSION_FIN)
				myExplosion.draw(gl,vRotation.y+myCamera.vRotationCam.y,myCamera.vRotationCam.x);		
			
			fps.draw(gl);			
			
			ecrire.draw(gl);
						
			// HUD controls appear only in play; the instruction and summary steps draw their
			// dialogs instead.
			if(Config.Step==Config.STEP_INGAME)
			{
				// With Zeemote set, the acceleration gauge and camera button are hidden.
				if(!Config.System_Zeemote)
					acceleration.draw(gl);
				
				if(Config.System_Pad)
					pad.draw(gl);
				
				if(myMission.Rocket)
					fireButton.draw(gl);
				
				if(myMission.Tutorial)
					tutorial.draw(gl);
				else if(!Config.System_Zeemote)
					cameraButton.draw(gl);
			}
			else if(Config.Step==Config.STEP_INSTRUCTION)
			{
				myMission.drawDialogBox(gl);
			}
			else if(Config.Step==Config.STEP_SUMMARY || Config.Step==Config.STEP_FAILED)
			{
				myMission.drawDialogBoxFin(gl);
			}
		}
	}

	/** Called when the surface changed size. */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Config.Width=width;
		Config.Height=height;
		// Keeps the screen aspect ratio. For example, an 800 by 480 screen with a FictifWidth of
		// 480 gives 480*480/800 = 288. Width and Height must be set first.
		Config.FictifHeight=Config.FictifWidth*Config.Height/Config.Width;
		// Called after the Config sizes change so it reads the new values.
		move.setSize();
			
		Utils.enablePerspectiveView(gl);
	}
	
    public void Reset()
    {
    	// Clearing the flag first keeps any request made while Reset runs for the next frame.
    	OkForReset=false;
    	Config.Step=Config.STEP_PREPAREGAME;
    	physique.Retry();
        physiqueCam.Reset();
    	fps.Reset();
    	myExplosion.Reset();
		myMission.Reset();
	    
	    //Sound
	    soundMedia.playSound("start",false,0.2f,false);
	    
	    // The spawn is set after the mission reset, since it reads myMission.heliRotation.
	    getSpawn();

	    // Cleared last, once the position and state are ready.
	    WaitLoading=false;    	    	   
    }
    
    private void getSpawn()
    {
	    // The map picks a random spawn point; the mission supplies the heading, and the camera
	    // gets fixed starting angles.
	    vPosition.copy(mBspLoader.getRandomSpawnPoint());
	    
	    //Pour le tuto
	    vRotation.y=myMission.heliRotation;	 
	    
	    //Pour le tuto
	    myCamera.vRotationCam.x=-4;   
	    myCamera.vRotationCam.y=80;
	    
	    //Pour le tuto
	    physiqueCam.inMoveFinger=true;    	
    }
	
    /**
     * A helicopter crash moves the step to STEP_PREFAILED, and every type except
     * EXPLOSION_CAN_BY_ROCKET zeroes physics. The blast is then placed at position with size 10,
     * restarted, and the mission is told with the same continu flag.
     */
    public void Explosion(boolean continu,int type,Vector position)
    {
		if(type==Config.EXPLOSION_MONHELI)
		{
			//Crash
			Config.Step=Config.STEP_PREFAILED;
		}
		
		if(type!=Config.EXPLOSION_CAN_BY_ROCKET)
		{
			//Pas crash
			physique.Reset();
		}
		
    	physique.Explosion=type;
    	myExplosion.setPostion(position,10);
    	myExplosion.setContinu(continu);
    	myExplosion.Reset();
    	
    	myMission.crashMission(sound,soundMedia,continu);
    }
    
    /**
     * A visible blast is placed at the rocket with size 5. The sound always plays and Fire returns
     * to ROCKET_NON, which ends flight processing on the next frame.
     */
    private void ExplosionRocket(boolean isVisible)
    {
    	if(isVisible)
    	{
    		physique.Explosion=Config.EXPLOSION_ROCKET;
			myExplosion.setPostion(rocket.vPosition,5);
			myExplosion.setContinu(true);
			myExplosion.Reset();
    	}
		
		sound.playSound(3, 0);
		physique.Fire=Config.ROCKET_NON;
			
    }
 
    /**
     * The limit is checked before the increment, so when nbRocket already equals maxRocket the
     * step becomes STEP_FAILED and a rocket still launches. A press during flight detonates the
     * current rocket visibly and fires a new one.
     */
    public void press2ndButton()
    {
    	if(myMission.Rocket)
    	{
    		if(physique.nbRocket>=myMission.maxRocket)
    		{
    			Config.Step=Config.STEP_FAILED;
    		}
			if(physique.Fire==Config.ROCKET_NON)
			{
				physique.nbRocket++;
				sound.playSound(2, 0);
			    physique.Fire=Config.ROCKET_MOVE;
			    rocket.initRocket(vPosition,vRotation.y);
			}
			else if(physique.Fire==Config.ROCKET_MOVE)
			{
				ExplosionRocket(true);				
				
				physique.nbRocket++;
				sound.playSound(2, 0);
				physique.Fire=Config.ROCKET_MOVE;
				rocket.initRocket(vPosition,vRotation.y);						
			}
    	}    	
    	else if(myMission.Tutorial)
    	{
    		// tutorial stays null until onSurfaceCreated builds it for a Tutorial mission.
    		if(tutorial!=null)
    			tutorial.Next();
    	}
    }
    
    public void askForReset()
    {
    	// Only raises the flag; the actual Reset runs at the start of the next onDrawFrame.
    	OkForReset=true;
    }
}
