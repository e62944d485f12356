package com.fenrezo.helidroid_full;

import javax.microedition.khronos.opengles.GL10;

/**
 * A burst of particles at a crash or a destroyed target. When it is over and the game goes on
 * (continu), physique.Explosion goes back to 0; after a crash it stays, so the helicopter stays hidden.
 */
public class Explosion {
	private Texture myTexture;
	private int mTextureId;
	private Physique physique;
	private Particule[] particules = new Particule[40];
	private Vector vPosition = new Vector(0, 0, 0);
	private float size = 10;
	private boolean continu = false;

	public Explosion(Texture texture, Physique physique) {
		myTexture = texture;
		this.physique = physique;
		mTextureId = texture.loadTextureFromUI(R.drawable.particule, "Particule");
		Square carrer = new Square(-1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0, 1, 1);
		for (int i = 0; i < particules.length; i++) {
			particules[i] = new Particule();
			particules[i].carrer = carrer;
		}
	}

	public void setPostion(Vector position, float size) {
		vPosition.copy(position);
		this.size = size;
	}

	public void setContinu(boolean continu) {
		this.continu = continu;
	}

	/** A new burst from the position: random directions, fire colours, a second or two of life. */
	public void Reset() {
		for (Particule p : particules) {
			p.life = 1;
			p.fade = 0.6f + (float) Math.random() * 0.8f;
			p.r = 1;
			p.g = 0.3f + (float) Math.random() * 0.6f;
			p.b = 0.1f;
			p.x = vPosition.x;
			p.y = vPosition.y;
			p.z = vPosition.z;
			p.xi = ((float) Math.random() - 0.5f) * size * 4;
			p.yi = ((float) Math.random() - 0.2f) * size * 4;
			p.zi = ((float) Math.random() - 0.5f) * size * 4;
			p.xg = 0;
			p.yg = -size * 2;
			p.zg = 0;
		}
	}

	/** yaw and pitch are the view's, so each particle is turned back to face the camera. */
	public void draw(GL10 gl, float yaw, float pitch) {
		float dt = physique.frameInterval;
		boolean alive = false;
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glDepthMask(false);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		for (Particule p : particules) {
			if (p.life <= 0)
				continue;
			alive = true;
			gl.glPushMatrix();
			gl.glTranslatef(p.x, p.y, p.z);
			gl.glRotatef(-yaw, 0, 1, 0);
			gl.glRotatef(-pitch, 1, 0, 0);
			gl.glScalef(size * 0.2f, size * 0.2f, size * 0.2f);
			gl.glColor4f(p.r, p.g, p.b, p.life);
			p.carrer.draw(gl);
			gl.glPopMatrix();
			p.x += p.xi * dt;
			p.y += p.yi * dt;
			p.z += p.zi * dt;
			p.xi += p.xg * dt;
			p.yi += p.yg * dt;
			p.zi += p.zg * dt;
			p.life -= p.fade * dt;
		}
		gl.glDepthMask(true);
		gl.glDisable(GL10.GL_BLEND);
		gl.glColor4f(1, 1, 1, 1);
		if (!alive && continu)
			physique.Explosion = Config.EXPLOSION_NON;
	}
}
