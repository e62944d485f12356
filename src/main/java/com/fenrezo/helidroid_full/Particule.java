package com.fenrezo.helidroid_full;

/**
 * Data record for one particle; holds no behaviour.
 */
public class Particule {
	
	public float r, g, b;			// Couleur Rouge, Vert, Bleu.
	public float fade;				// Vitesse à la disparition.
	public float life;				// Durée de Vie de la particule.
	
	public float x, y, z;			// Coordonnées X, Y et Z.
	public float xg, yg, zg;        // Accélération g X, Y et Z
	public float xi, yi, zi;		// Direction X, Y et Z
	

	Square carrer;
}
