/*
 * Draws a helicopter from three models, a body and two rotors, with OpenGL ES: draw shows it
 * relative to the camera, and draw_object shows it at its world position vPosition. Both draw
 * methods advance the shared rotor angles rotateY and rotateX from the Physique forces and frame
 * interval, so calling both in one frame spins the rotors twice as far. The constructor scales
 * offsets and the collision box once by Scale, and getSpherePos derives a collision sphere centre
 * from a position and heading.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class Heli2 {

	float rotateY = 0.0f, rotateX = 0.0f;
	private float Scale = 1.0f;
	private float rotationX = 0.0f, rotationZ = 0.0f, oldrotationX = 0.0f;
	public Vector vPosition = new Vector( 0.0f, 0.0f, 0.0f );		// S position in the world
	public float Radius = 5.5f;
	public Vector SphereTranslation = new Vector( 0.0f, 0.5f, -0.9f );	
	private float pii = 3.14159265358979323846264338327950288419716939937510582097494459230f;
	private Physique physique;
	private PhysiqueCam physiqueCam;
	private Model heli_corps; // model or the Heli 
	private Model heli_pale1; // model or the Heli 
	private Model heli_pale2; // model or the Heli 
	private Vector TranslatePale1, TranslatePale2, TranslateBox;
	public Vector BoxMin, BoxMax;

	public Heli2(Context context, Texture myTexture, Physique usePhysique, PhysiqueCam usePhysiqueCam) {

		physique = usePhysique;
		physiqueCam = usePhysiqueCam;
		heli_corps = new Model(context, myTexture, "esquilo_corps.h");
		heli_pale1 = new Model(context, myTexture, "esquilo_pales1.h");
		heli_pale2 = new Model(context, myTexture, "esquilo_pales2.h");

		Scale = 2.5f;
		TranslatePale1 = new Vector( 0.0f, 0.9f, 0.0f );
		TranslatePale2 = new Vector( 0.15f, 0.3f, 5.0f );
		TranslateBox = new Vector( 0.0f, -0.0f, 0.3f );
		BoxMin = new Vector( -2.0f, -1.2f, -2.0f );
		BoxMax = new Vector( 2.0f, 1.3f, 2.0f );

		// Scaling by 2.5 keeps the offsets and box in step with the glScalef applied to the
		// models; e.g. BoxMin (-2,-1.2,-2) becomes (-5,-3,-5) and BoxMax becomes (5,3.25,5).
		TranslatePale1.multiple(Scale);
		TranslatePale2.multiple(Scale);
		TranslateBox.multiple(Scale);
		BoxMin.multiple(Scale);
		BoxMax.multiple(Scale);
	}

	public void draw(GL10 gl) {	
		// With zero forceY the main rotor factor is 0.9*10 = 9, so the rotors keep turning at
		// idle; forceX only adds to the tail rotor speed.
		float abs_speedY = (0.9f + physique.forceY / Config.Acceleration_Altitude) * 10;
		float abs_speedX = physique.forceX / Config.Acceleration_Rotation / 90 * 9;

		// Rotor angles only advance for frame intervals under 10 seconds, so a long stall adds no
		// huge jump; the single subtraction of 360 keeps an angle below 360 only while one frame's
		// step stays under 360 degrees.
		if ( physique.frameInterval < 10.0f) {
			rotateY += Config.Rotor_Rotation * abs_speedY * physique.frameInterval;			
			if ( rotateY >=  360.0f ) 
				rotateY -= 360.0f;
			rotateX += 120.0f * abs_speedY * physique.frameInterval + Config.Rotor_Rotation * abs_speedX * physique.frameInterval;			
			if ( rotateX >=  360.0f ) 
				rotateX -= 360.0f;
		}

		rotationX = physiqueCam.getRotationHeli();
		rotationZ = physiqueCam.getRotationHeliZ();
		
		// While Atterissage is 1 the body is drawn level, ignoring the camera tilt.
		if( physique.Atterissage == 1 ) {
			rotationX = 0.0f;
			rotationZ = 0.0f;
		}

		gl.glPushMatrix();
		gl.glEnable(GL10.GL_TEXTURE_2D);	
		gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);

		gl.glPushMatrix();
		gl.glTranslatef( TranslateBox.x , TranslateBox.y - 3.0f, TranslateBox.z );
		gl.glRotatef(-90f, 0.0f, 1.0f, 0.0f);
		gl.glScalef( Scale , Scale , Scale );		
		heli_corps.draw(gl, true);
		gl.glPopMatrix();

		gl.glPushMatrix();
		TranslateHeli( gl, TranslatePale1 );
		gl.glScalef( Scale , Scale , Scale );
		gl.glRotatef( rotateY, 0.0f, 1.0f, 0.0f );
		
		heli_pale1.draw(gl, true);
		gl.glPopMatrix();

		gl.glPushMatrix();
		TranslateHeli( gl, TranslatePale2 );		
		gl.glScalef( Scale , Scale , Scale );
		gl.glRotatef( -90.0f, 0.0f, 1.0f, 0.0f );
		gl.glRotatef( rotateX, 0.0f, 0.0f, 1.0f );
		
		heli_pale2.draw(gl, true);
		gl.glPopMatrix();

		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	/**
	 * Rotor offsets are added on top of the body box offset, so changing TranslateBox moves the
	 * rotors along with the body.
	 */
	private void TranslateHeli( GL10 gl, Vector trans ) {
		gl.glTranslatef( trans.x + TranslateBox.x, trans.y + TranslateBox.y, trans.z + TranslateBox.z );
	}
	
	// Dessine l'heli a sa position dans le monde
	public void draw_object(GL10 gl) {	

		float abs_speedY = (0.6f + physique.forceY / Config.Acceleration_Altitude) * 12;
		float abs_speedX = physique.forceX / Config.Acceleration_Rotation / 90 * 7;
		rotateY += abs_speedY * Config.Rotor_Rotation * physique.frameInterval;			
		if ( rotateY >=  360.0f ) 
			rotateY -= 360.0f;
		rotateX += abs_speedY * Config.Rotor_Rotation * physique.frameInterval + abs_speedX * Config.Rotor_Rotation * physique.frameInterval;			
		if ( rotateX >=  360.0f ) 
			rotateX -= 360.0f;

		// The copy drawn in the world is never tilted; only the translation to vPosition and the
		// fixed model orientation apply.
		rotationX = 0.0f;

		gl.glPushMatrix();
		gl.glTranslatef( vPosition.x , vPosition.y , vPosition.z );
		gl.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);

		gl.glPushMatrix();
		gl.glTranslatef( TranslateBox.x , TranslateBox.y, TranslateBox.z );
		gl.glRotatef(270f, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(180.0f, 0.0f, 0.0f, 1.0f);
		gl.glScalef( Scale , Scale , Scale );
		heli_corps.draw(gl, true);
		gl.glPopMatrix();

		gl.glPushMatrix();
		TranslateHeli( gl, TranslatePale1 );
		gl.glScalef( Scale , Scale , Scale );
		gl.glRotatef( rotateY, 0.0f, 1.0f, 0.0f );
		gl.glRotatef( 270f, 1.0f, 0.0f, 0.0f );
		heli_pale1.draw(gl, true);
		gl.glPopMatrix();

		gl.glPushMatrix();
		TranslateHeli( gl, TranslatePale2 );
		gl.glScalef( Scale , Scale , Scale );
		gl.glRotatef( rotateX, 1.0f, 0.0f, 0.0f );
		heli_pale2.draw(gl, true);
		gl.glPopMatrix();

		gl.glPopMatrix();
	}

	/**
	 * The angle is in degrees and the point lies SphereTranslation.z along the heading: with angle
	 * 0, x is unchanged and z grows by 0.9; with angle 90, x drops by 0.9 and z is unchanged; y is
	 * always raised by 0.5.
	 */
	Vector getSpherePos( Vector vPosition, float angle ) {
		Vector tmp = new Vector( 0.0f , 0.0f , 0.0f );
		tmp.x=vPosition.x+( (float) Math.sin( (pii / 180 ) * angle ) * SphereTranslation.z );
		tmp.z=vPosition.z-( (float) Math.cos( (pii / 180) * angle ) * SphereTranslation.z );
		tmp.y=vPosition.y + SphereTranslation.y;
		return tmp;
	}
}
