package com.fenrezo.helidroid_full;

import com.fenrezo.helidroid_full.bsp.BspLoader;

import javax.microedition.khronos.opengles.GL10;

public class Ombre {

	// Declare textures ID
	private int mTextureId;
	private Square ombreCanvas;
	private Texture myTexture;
	private BspLoader mBspLoader;
	private Physique physique;

	// Variable to manage rotation
	private float rotateY;
	// math value for cos und sin
	private Vector SphereTranslation = new Vector(0,0,2.2f);
	private float pii = 3.1415926535f;
	
	private float aScale;
	private float bScale;
	private float aAlpha;
	private float bAlpha;
	
	public Ombre(BspLoader loader, Texture texture,
			Physique physique) {
		// Save a reference at the loader to get access to the sphere field variable and the textures
		this.physique = physique;
		mBspLoader = loader;
		myTexture = texture;
		
		int xMin=-7, yMax=7, xMax=7, yMin=-7;

		ombreCanvas = new Square(xMin,0,yMax, xMax,0,yMax, xMin,0,yMin, xMax,0,yMin, 1.0f, 1.0f);

		mTextureId = myTexture.loadTextureFromUI(R.drawable.ombre4, "Ombre");
		
		//set the hauteur scale
		float hauteurMin = 3;
		float hauteurMax = 100;
		float scaleMin = 1.6f;
		float scaleMax = 0.5f;
		// Linear map of height to scale: 1.6 at height 3 down to 0.5 at height 100; heights above
		// 100 are clamped to 0.5 below.
		aScale = (scaleMax-scaleMin)/(hauteurMax-hauteurMin);
		bScale = (scaleMin-aScale*hauteurMin);
		
		// Set the opacity
		float alphaMax = 0.68f;
		float alphaMin = 0.1f;
		// Alpha falls linearly from 0.68 at height 3 to 0.1 at height 100, clamped at 0.1 above.
		aAlpha = (alphaMin-alphaMax)/(hauteurMax-hauteurMin);
		bAlpha = (alphaMax-aAlpha*hauteurMin);

	}

	public void draw(GL10 gl, Vector vPosition, Vector vRotation) {
		// Get the actual position of the sphere
		float SP_X = getSpherePosX(vPosition, vRotation.y);
		float SP_Z = getSpherePosZ(vPosition, vRotation.y);
		// height of the helicopter above the ground
		float hauteur;
		
		// ground height under the helicopter
		float distanceSol;
		
		// -1000 marks no ground found under the helicopter, so no shadow is drawn.
		if (mBspLoader.m_vLASTHorizontalDistance != -1000
				) {
			// Raised 0.2 above the ground to avoid depth fighting with the floor.
			distanceSol = mBspLoader.m_vLASTHorizontalDistance + 0.2f;
			hauteur = vPosition.y - distanceSol;
			
			gl.glPushMatrix();
			gl.glEnable(GL10.GL_TEXTURE_2D);
			
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);

			// change the overall alpha color of the shadow with the height
			float scale = (aScale * hauteur + bScale);
			float alpha = (aAlpha * hauteur + bAlpha);

			if(scale<0.5f)
				{scale = 0.5f;}
			if(alpha<0.1f)
				{alpha = 0.1f;}
			
			gl.glTranslatef(SP_X,distanceSol,SP_Z);
			gl.glScalef(scale, 1.0f, scale);
			// Color alpha carries the height fade; RGB is reset to white after drawing so later
			// draws are not tinted.
			gl.glColor4f(1f, 1f, 1f, alpha);

			// Rotation speed derived from the vertical force
			float abs_speedY = (0.9f+physique.forceY/Config.Acceleration_Altitude)*10;
			

			// Rotate the shadow, skipping long frame intervals
			if(physique.frameInterval<10) {
				// Spin speed grows with the vertical force; intervals of 10 or more skip rotation
				// to avoid a jump.
				float fSphereRotationSpeed = Config.Rotor_Rotation*abs_speedY * physique.frameInterval;
				rotateY+=fSphereRotationSpeed;
				if(rotateY>=360)
					rotateY-=360;
			}
			
			gl.glRotatef(rotateY, 0, 1, 0);

			// Draw the ground shadow
			ombreCanvas.draw(gl);
			
			gl.glPopMatrix();
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glDisable(GL10.GL_BLEND);
		}
	}
	
	/**
	 * Angle is in degrees; the shadow is offset 2.2 units along the heading.
	 */
	float getSpherePosX(Vector vPosition, float angle)
	{
		// offset along the heading by the sphere translation
			return vPosition.x + ((float) Math.sin(pii/180f* angle)) * SphereTranslation.z;
	}
	
	float getSpherePosZ(Vector vPosition, float angle)
	{
		// offset along the heading by the sphere translation
			return vPosition.z - ((float) Math.cos(pii/180f * angle)) * SphereTranslation.z;
	}

}
