/*
 * Smooths the camera's X and Y offsets and the helicopter's two tilts frame by frame, scaling
 * every step by the shared Physique's frameInterval. getPos adds force times interval to the given
 * position, then, unless a finger drags, eases it back to rest (0 for Y, 3 for X) along a half
 * cosine. getRotationHeli and getRotationHeliZ approach goals from setGoalRot and setGoalRotZ,
 * swapping in a small random-sign sway while physique.isStable holds near the goal.
 */
package com.fenrezo.helidroid_full;

public class PhysiqueCam {
    public float positionX=0.0f;
    public float positionY=0.0f;
    public float maxY;
    public float maxX;
    public double countX,countY;
    public float rotHeli = 0.0f;
    public float rotHeliZ = 0.0f;
    public float goalRotHeli = 0.0f;
    public float goalRotHeliZ = 0.0f;
    private float countStable;
    private float countStableZ;
    public float oldpositionX = 0.0f;
    public float oldpositionY = 0.0f;
    public float forceX = 0.0f;
    public float forceY = 0.0f;
    private float pii=3.1415926535897932384626433832795f;
    /**
     * Degrees of ease phase per unit of frameInterval, so a full return takes 180 / 90 = 2 units.
     */
    private float attenuation = 90;
    public boolean inMoveFinger = false;

    /**
     * Latch that fixes the sway's start point and sign once per stable period; cleared as soon as
     * the stable test fails.
     */
    private boolean onceStable = false;
    private float altitudeStable=0;
    private float initposStable=0;
    private int sens;
    private boolean onceStableZ = false;
    private float altitudeStableZ=0;
    private float initposStableZ=0;
    private int sensZ=-1;
    Physique physique;

    public PhysiqueCam(Physique p) {
        physique = p;
    }

    /**
     * Axis 2 is Y, axis 1 is X, any other code returns 0; while inMoveFinger is set the given
     * position comes back unchanged, otherwise the eased value is returned for the caller to pass
     * back next frame.
     */
    public float getPos(int xyz,float position) { // axes x = 1; y = 2
        float newposition;
        if (xyz==2) {
            positionY = forceY*physique.frameInterval + position;
            if (!inMoveFinger && positionY > Config.Max_Rotation_Camera) {
                positionY = Config.Max_Rotation_Camera;
            } else if (!inMoveFinger && positionY < -Config.Max_Rotation_Camera) {
                positionY = -Config.Max_Rotation_Camera;
            }
            if (positionY > 0) {
                if (positionY>oldpositionY) {
                    countY = 0;
                    maxY = positionY;
                }
                countY += attenuation*physique.frameInterval;
                // Half cosine from maxY down to 0: with maxY = 10 and countY = 90, (cos 90° + 1) /
                // 2 = 0.5 gives 5.
                newposition = ((float)Math.cos(countY*(pii/180))+1)/2;
                newposition = newposition*maxY;
                // Snaps to exactly 0 once the phase passes 180, so a later call with no force
                // reaches the positionY == 0 branch.
                if (countY>=180) newposition = 0;
                oldpositionY = newposition;
                if (inMoveFinger){ // nous sommes en mode follow finger, pas en retour vers y=0
                    // Keeping the old value one below the current one makes the next drag sample
                    // count as a new peak, so small drag moves keep restarting the ease.
                    oldpositionY = positionY-1;
                } else position = oldpositionY;
            } else if (positionY < 0) {
                if (positionY<oldpositionY) {
                    countY = 0;
                    maxY = positionY;
                }
                countY += attenuation*physique.frameInterval;
                newposition = ((float)Math.cos(countY*(pii/180))+1)/2;
                newposition = newposition*maxY;
                if (countY>=180) newposition = 0;
                oldpositionY = newposition;
                if (inMoveFinger){ // nous sommes en mode follow finger, pas en retour vers y=0
                    oldpositionY = positionY+1;
                } else position = oldpositionY;
            } else {
                // Exactly at rest: a pending heli-rotation step is finished by switching
                // Config.Step to in-game.
                position = 0;
                if (Config.Step == Config.STEP_ROTATEHELI) Config.Step = Config.STEP_INGAME;
            }
        } else if (xyz==1) {
            positionX = forceX*physique.frameInterval + position;
            // X rests at 3 rather than 0; its upper clamp is the literal 18 while the lower one
            // uses Max_Rotation_CameraX.
            if (!inMoveFinger && positionX > 18) {
                positionX = 18;
            } else if (!inMoveFinger && positionX < -Config.Max_Rotation_CameraX) {
                positionX = -Config.Max_Rotation_CameraX;
            }
            if (positionX > 3) {
                if (positionX>oldpositionX) {
                    countX = 0;
                    maxX = positionX-3;
                }
                countX += attenuation*physique.frameInterval;
                newposition = ((float)Math.cos(countX*(pii/180))+1)/2;
                newposition = (newposition*maxX)+3;
                if (countX>=180) newposition = 3;
                oldpositionX = newposition;
                if (inMoveFinger){ // nous sommes en mode follow finger, pas en retour vers x=3
                    oldpositionX = positionX-1;
                } else position = oldpositionX;
            } else if (positionX < 3) {
                if (positionX<oldpositionX) {
                    countX = 0;
                    maxX = positionX-3;
                }
                countX += attenuation*physique.frameInterval;
                newposition = ((float)Math.cos(countX*(pii/180))+1)/2;
                newposition = (newposition*maxX)+3;
                if (countX>=180) newposition = 3;
                oldpositionX = newposition;
                if (inMoveFinger){ // nous sommes en mode follow finger, pas en retour vers x=3
                    oldpositionX = positionX+1;
                } else position = oldpositionX;
            } else {
                position = 3;
            }
        } else {
            position = 0;
        }
        return position;
    }

    public float getRotationHeli() {
        float force_move = Config.Acceleration_Rotation_Heli*physique.frameInterval;
        // Step is 1.5 × frameInterval × remaining gap, capped at Acceleration_Rotation_Heli ×
        // frameInterval: gap 20 with interval 0.1 gives 3, cut to 1 if the acceleration is 10.
        float diff = Math.abs(goalRotHeli-rotHeli)*physique.frameInterval*60/40;
        if(diff>force_move) diff = force_move;

        // Within 5 of the goal on a stable helicopter, the approach is replaced by a sway around
        // the tilt held at that moment.
        if (physique.isStable && Math.abs(goalRotHeli-rotHeli)<5) {
            if (!onceStable){
                onceStable = true;
                countStable = 0;
                // Random sign: floor(random × 2) is 0 or 1, and 0 becomes -1.
                sens = (int)Math.floor(Math.random()*2);
                if (sens==0) sens=-1;
                initposStable = rotHeli;
            }
            countStable += physique.frameInterval;
            // Sum of two raised cosines at frequencies 3.3 and 4.62, each 0..2, scaled by 0.62, so
            // the sway stays between 0 and 2.48 on the chosen side.
            altitudeStable = (float)(0.62f*(1-Math.cos(countStable*3.3f)+(1-Math.cos(countStable*3.3f*1.4f))));
            rotHeli = initposStable+(altitudeStable*sens);
            return rotHeli;
        } else {
            if (onceStable){
                onceStable = false;
            }
            if (rotHeli<goalRotHeli) {
                if (rotHeli<Config.Max_Rotation_HeliX) rotHeli += diff;
            }if (rotHeli>goalRotHeli) {
                if (rotHeli>-Config.Max_Rotation_HeliX) rotHeli -= diff;
            }
            return rotHeli;
        }
    }

    public float getRotationHeliZ() {
        float force_move = Config.Acceleration_Rotation_HeliZ*physique.frameInterval;
        float diff = Math.abs(goalRotHeliZ-rotHeliZ)*physique.frameInterval*60/40;
        if(diff>force_move) diff = force_move;

        if (physique.isStable && Math.abs(goalRotHeliZ-rotHeliZ)<5) {
            if (!onceStableZ){
                onceStableZ = true;
                countStableZ = 0;
                sensZ = (int)Math.floor(Math.random()*2);
                if (sensZ==0) sensZ=-1;
                initposStableZ = rotHeliZ;
            }
            // Unlike the roll axis, the sway centre drifts 0.1 per call toward 0, so the Z tilt
            // settles around level while swaying.
            if (initposStableZ>0) initposStableZ-=0.1f;
            if (initposStableZ<0) initposStableZ+=0.1f;
            countStableZ += physique.frameInterval;
            altitudeStableZ = (float)(0.4f*(1-Math.cos(countStableZ*2.7f)+(1-Math.cos(countStableZ*2.7f*1.7f))));
            rotHeliZ = initposStableZ+(altitudeStableZ*sensZ);
            return rotHeliZ;
        } else {
            if (onceStableZ){
                onceStableZ = false;
            }
            if (rotHeliZ<goalRotHeliZ) {
                if (rotHeliZ<Config.Max_Rotation_HeliZ) rotHeliZ += diff;
            }if (rotHeliZ>goalRotHeliZ) {
                if (rotHeliZ>-Config.Max_Rotation_HeliZ) rotHeliZ -= diff;
            }
            return rotHeliZ;
        }
    }

    public void setForce(int xyz,float force) {
        if (xyz==2) forceY = force;
        if (xyz==1) forceX = force;
    }

    public void setPosition(int xyz,float position) {
        if (xyz==2) positionY = position;
        if (xyz==1) positionX = position;
    }
    /**
     * Positions, ease phases and the stability latches are left as they are.
     */
    public void Reset() {
        forceX = 0;
        forceY = 0;
        rotHeli = 0;
        rotHeliZ = 0;
        goalRotHeli = 0;
        goalRotHeliZ = 0;
    }

    /**
     * Roll goal is clamped to ±Max_Rotation_HeliX; the Z goal below is stored unclamped and only
     * limited while moving in getRotationHeliZ.
     */
    public void setGoalRot(float roll) {
        goalRotHeli = roll;
        if (goalRotHeli>Config.Max_Rotation_HeliX) goalRotHeli = Config.Max_Rotation_HeliX;
        else if (goalRotHeli<-Config.Max_Rotation_HeliX) goalRotHeli = -Config.Max_Rotation_HeliX;
    }
    public void setGoalRotZ(float pitch) {
        goalRotHeliZ = pitch;
    }
}
