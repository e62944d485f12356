/*
 * Decides per texture name how a map face is drawn and which faces block the camera, the
 * helicopter and its shadow, using fixed path prefixes; isCollisionCam also records in checkVIS
 * whether its last test missed.
 */
package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

public class PhysiqueMap {
    private Physique physique;
    public boolean checkVIS = true;

    public PhysiqueMap(Physique p) {
        physique =p;
    }

    public void setColor(GL10 gl,String name, Mission ActualMission) {
        // The mission's active texture turns red while physique.trigger1 is set; every other face
        // is drawn opaque white.
        if (name.equals(ActualMission.ActiveTexture)) {
            if(physique.trigger1)
                gl.glColor4f(1.0f,0.0f,0.0f,1.0f);
            else
                gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
        } else gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
    }

    public boolean isDrawFace(String name) {
        if (name.startsWith("textures/test/check") || name.startsWith("textures/test/invis"))
            return false;
        else return true;
    }

    public boolean isCollisionCam(String name,boolean trigger) {
        if (trigger) {
            // The shadow test below uses these same four prefixes but leaves checkVIS alone;
            // without the trigger nothing collides.
            if (name.startsWith("textures/test/check") ||
                    name.startsWith("textures/test/active") ||
                    name.startsWith("textures/test/invis") ||
                    name.startsWith("textures/common/full_clip")){
                checkVIS = false;return true;
            }
        }
        checkVIS = true;
        return false;
    }

    public boolean isCollisionHeli(String name) {
        // The helicopter collides only with check and active faces, whatever the trigger.
        if (name.startsWith("textures/test/check") || name.startsWith("textures/test/active"))
            return true;
        else return false;
    }

    public boolean isCollisionOmbre(String name,boolean trigger) {
        if (trigger)
        if (name.startsWith("textures/test/check") ||
            name.startsWith("textures/test/active") ||
            name.startsWith("textures/test/invis") ||
            name.startsWith("textures/common/full_clip")
        ) return true;
        return false;
    }
}
