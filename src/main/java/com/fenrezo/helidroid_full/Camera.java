package com.fenrezo.helidroid_full;

import com.fenrezo.helidroid_full.bsp.BspLoader;

import javax.microedition.khronos.opengles.GL10;

/**
 * The camera behind the helicopter: vRotationCam is its pitch (x) and its yaw offset (y) from the
 * heading, eased back by PhysiqueCam; distanceGoal is the wanted distance, distanceCamera2 the one
 * the walls leave it, vPositionCam2 the camera's offset from the helicopter in the map.
 */
public class Camera {
	public Vector vRotationCam = new Vector(0, 0, 0);
	public Vector vPositionCam2 = new Vector(0, 0, 0);
	public float distanceCamera2 = Config.Distance_Camera;
	public float distanceGoal = Config.Distance_Camera;

	private BspLoader loader;
	private PhysiqueCam physiqueCam;
	private Physique physique;
	private Mission mission;
	private float distance = Config.Distance_Camera;
	private float pii = (float) Math.PI;

	public Camera(BspLoader loader, PhysiqueCam physiqueCam, Physique physique, Mission mission) {
		this.loader = loader;
		this.physiqueCam = physiqueCam;
		this.physique = physique;
		this.mission = mission;
		if (Config.Camera_Mode == 1)
			distanceGoal = 2.0f;
	}

	public void draw(GL10 gl, Vector vOldPosition, Vector vPosition, Vector vRotation) {
		vRotationCam.x = physiqueCam.getPos(1, vRotationCam.x);
		vRotationCam.y = physiqueCam.getPos(2, vRotationCam.y);

		// Eases toward the wanted distance (about a quarter of the way each 1/16 s)
		distance += (distanceGoal - distance) * Math.min(1, Config.Acceleration_Camera * physique.frameInterval);

		// The offset that the view below gives the camera: behind the heading, above by the pitch
		float yaw = (vRotation.y + vRotationCam.y) * pii / 180, pitch = vRotationCam.x * pii / 180;
		Vector want = new Vector((float) -Math.sin(yaw), 0, (float) Math.cos(yaw));
		want.multiple((float) Math.cos(pitch));
		want.y = (float) Math.sin(pitch);
		want.multiple(distance);

		// A wall between the helicopter and the camera brings the camera in front of it; faces the
		// camera goes through (check points, clips) don't.
		Vector reached = loader.TraceSphere(vPosition, Vector.Add(vPosition, want), Config.Radius_Camera);
		if (loader.m_bCollided && !loader.physiqueMap.isCollisionCam(loader.m_TextureCollision, mission.isHideCheckPoint)) {
			distanceCamera2 = Vector.Distance(vPosition, reached);
			want.multiple(distanceCamera2 / distance);
		} else
			distanceCamera2 = distance;
		vPositionCam2.copy(want);

		gl.glTranslatef(0, 0, -distanceCamera2);
		gl.glRotatef(vRotationCam.x, 1, 0, 0);
		gl.glRotatef(vRotationCam.y, 0, 1, 0);
		// Heli2.draw pops one level more than it pushes: that level is given only when the renderer
		// draws the helicopter (same test as its own).
		if (physique.Explosion != Config.EXPLOSION_FIN && physique.Explosion != Config.EXPLOSION_MONHELI && distanceCamera2 > 15)
			gl.glPushMatrix();
	}
}
