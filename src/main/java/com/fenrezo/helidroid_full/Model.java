/*
 * Reads a C-header asset as text and takes an optional colour and the numbers inside the vertices
 * array. The numbers are kept as a direct float buffer of x, y, z triangles, which draw renders
 * untextured in one call. With no colour line the model stays white; with no vertices array it has
 * zero vertices and draws nothing.
 */
package com.fenrezo.helidroid_full;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/**
 * A model of the assets: a C header whose array "vertices" lists triangles as x, y, z, and whose
 * line "color: r g b" gives the model's colour.
 */
public class Model {
	private FloatBuffer vertexBuffer;
	private int nbVertex;
	private float r = 1f, g = 1f, b = 1f;

	public Model(Context context, Texture texture, String assetName) {
		StringBuilder text = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName)));
			// Line breaks are kept so the patterns below can match across lines.
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				text.append(line).append('\n');
			reader.close();
		} catch (Exception e) {
			throw new RuntimeException("model " + assetName, e);
		}
		String src = text.toString();
		Matcher color = Pattern.compile("color:\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(src);
		if (color.find()) {
			r = Float.parseFloat(color.group(1));
			g = Float.parseFloat(color.group(2));
			b = Float.parseFloat(color.group(3));
		}
		Matcher array = Pattern.compile("vertices\\[\\]\\s*=\\s*\\{([^}]*)\\}").matcher(src);
		ArrayList<Float> values = new ArrayList<Float>();
		if (array.find()) {
			// A number is an optional minus, digits and an optional fraction, so a trailing f
			// suffix is left out of the match.
			Matcher number = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(array.group(1));
			while (number.find())
				values.add(Float.parseFloat(number.group()));
		}
		float[] vertices = new float[values.size()];
		for (int i = 0; i < vertices.length; i++)
			vertices[i] = values.get(i);
		// Leftover values that do not complete a vertex are never drawn; for example, 10 values
		// give 3 vertices.
		nbVertex = vertices.length / 3;
		vertexBuffer = Square2d.buffer(vertices);
	}

	/** withColor false draws in the colour already set (a flash, a shadow). */
	public void draw(GL10 gl, boolean withColor) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		if (withColor)
			gl.glColor4f(r, g, b, 1f);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, nbVertex);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Afterwards texturing is enabled and the colour is white, whatever they were before the
		// call.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
