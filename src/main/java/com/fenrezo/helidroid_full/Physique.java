/*
 * Holds per-axis forces, velocities and mission counters, and advances motion one frame at a time.
 * Input handlers call setForce, the caller sets frameInterval, and getPos integrates one axis.
 * Axis 1 returns an angle kept within ±360, axis 2 an altitude that bobs once vertical speed
 * settles, and axis 3 only this frame's displacement. Reset clears motion, and Retry also restores
 * the counters and flags.
 */
package com.fenrezo.helidroid_full;

public class Physique{
	
	//Physique:
	public float forceX=0.0f,forceY=0.0f,forceZ=0.0f,vitesseX=0.0f,vitesseY=0.0f,vitesseZ=0.0f;
	public float frameInterval=0.0f;

	public int Atterissage=1,Explosion=Config.EXPLOSION_NON,Fire=Config.ROCKET_NON;	
	public boolean trigger1=false,trigger12=false;
	
	//Config Game:
	public float gameTime=0;
	public int fontCount=20,start5secCount=0,nbCrash=0,nbRocket=0,nbCan=0,crashCount=Config.Labyrinthe_countBeforeCrash,endMissionCount=-1;
	public float nbPoint=0;

	//Stable:
	public boolean isStable=false;
	private float initposStable=0,countStable;
	private int sensStable=1;	
	
	public boolean isOnthePad=false;
	private Mission myMission;
	private float pii=(float)Math.PI;
		
	public Physique(Mission mission){
		myMission=mission;
	}
	
	public float getPos(int xyz,float position){
		float pos=0.0f,altitudeStable;
		
		if(xyz==2){
			// Position 10, forceY 2, frameInterval 0.5 and vitesseY 4 give 10 + 0.25 + 2 = 12.25,
			// and vitesseY becomes 5 before clamping and damping.
			pos=(float)(position+forceY*frameInterval*frameInterval/2.0+vitesseY*frameInterval);
			vitesseY=vitesseY+(forceY*frameInterval); 
			if(vitesseY>Config.MaxSpeed_Altitude) vitesseY=Config.MaxSpeed_Altitude;
			if(vitesseY<-Config.MaxSpeed_Altitude) vitesseY=-Config.MaxSpeed_Altitude;
			// Direction is recorded before damping, so the bob starts opposite to the last
			// vertical movement.
			if(vitesseY<0.0f) sensStable=1; else if(vitesseY>0.0f) sensStable=-1;
			if(vitesseY!=0) vitesseY=attenuation(vitesseY,Config.Attenuation_Altitude*frameInterval);
			
			// Bobbing needs vertical speed exactly 0, |vitesseZ| at most 25 and |vitesseX| at most
			// 17.
			if(vitesseY==0 && !(Math.abs(vitesseZ)>25.0f)&&!(Math.abs(vitesseX)>17.0f)){
				if(Atterissage==0){
					if(!isStable){
						isStable=true;
						initposStable=pos;
						countStable=0.0f;
					}
					countStable+=frameInterval;
					// Small hovering oscillation while stable
					altitudeStable=(float)(0.4f*(1.0f-Math.cos(countStable*1.6f)+(1.0f-Math.cos(countStable*1.6f*1.7f))));
					pos=initposStable+sensStable*altitudeStable;
				}	
			}else isStable=false;
			
			// Changes under 0.035 are dropped, so a nearly still altitude stays exact.
			if(Math.abs(position-pos)<0.035f)
				pos=position;
			
		} else if(xyz==1){
			pos=(float)(position+forceX*frameInterval*frameInterval/2.0+vitesseX*frameInterval); 
			vitesseX=vitesseX+(forceX*frameInterval);

			if(vitesseX>Config.MaxSpeed_Rotation) vitesseX=Config.MaxSpeed_Rotation;
			if(vitesseX<-Config.MaxSpeed_Rotation) vitesseX=-Config.MaxSpeed_Rotation;		
			if(vitesseX!=0){
				if(Config.System_Pad)
					vitesseX=attenuation(vitesseX,Config.Attenuation_Rotation_PAD*frameInterval);
				else
					vitesseX=attenuation(vitesseX,Config.Attenuation_Rotation*frameInterval);
			}
			// Only one turn is removed: 370 becomes 10.
			if(pos>360) pos=pos-360;
			if(pos<-360) pos=pos+360;
			
		} else if(xyz==3){
			//Pour l'acceleration auto:
			if(myMission.isAcceleration)
				forceZ=-26.0f; 
				
			pos=(float)(forceZ*frameInterval*frameInterval/2.0+vitesseZ*frameInterval); 
			vitesseZ=vitesseZ+(forceZ*frameInterval); 
			if(myMission.isAcceleration){
				if(vitesseZ>180.0f) vitesseZ=180.0f;
				if(vitesseZ<-180.0f) vitesseZ=-180.0f;
			}else{
				if(vitesseZ>Config.MaxSpeed_Translation) vitesseZ=Config.MaxSpeed_Translation;
				if(vitesseZ<-Config.MaxSpeed_Translation) vitesseZ=-Config.MaxSpeed_Translation;
			}
			if(vitesseZ!=0){
				if(Config.System_Pad)
					vitesseZ=attenuation(vitesseZ,frameInterval*Config.Attenuation_Translation_PAD);
				else
					vitesseZ=attenuation(vitesseZ,frameInterval*Config.Attenuation_Translation);
			}
		}
	
		return pos;
	}
	
	
	/**
	 * Moves speed toward zero without crossing it: 3 with facteur 5 gives 0, and −3 with facteur 1
	 * gives −2.
	 */
	private float attenuation(float vitesse,float facteur){
		float tmp,result=0.0f;
		
		if(vitesse>0.0f){
			tmp=vitesse-facteur;
			result=tmp>0.0f?tmp:0.0f;
		}else{
			tmp=vitesse+facteur;
			result=tmp<0.0f?tmp:0.0f;
		}
		return result;
	}
	
	public void setForce(int xyz,float force){
		if(xyz==2) forceY=force;
		if(xyz==1) forceX=force;
		if(xyz==3) forceZ=force;
	}
	
	public void setVitesse(int xyz,float vitesse){
		if(xyz==2) vitesseY=vitesse;
		if(xyz==1) vitesseX=vitesse;
		if(xyz==3) vitesseZ=vitesse;
	}
	
	public void Reset(){ 
		vitesseX=0.0f;
		vitesseY=0.0f;
		vitesseZ=0.0f;
		forceX=0.0f;
		forceY=0.0f;
		forceZ=0.0f;
	}
	
	public void Retry(){
		fontCount=20;
		start5secCount=0;
		nbCrash=0;
		nbRocket=0;
		nbCan=0;
		nbPoint=0;
		crashCount=Config.Labyrinthe_countBeforeCrash;
		endMissionCount=-1;
		Atterissage=1;
		Fire=Config.ROCKET_NON;
		Explosion=Config.EXPLOSION_NON;
		gameTime=0;
		isOnthePad=false;
		isStable=false;
		initposStable=0;
		Reset();
	}
}
