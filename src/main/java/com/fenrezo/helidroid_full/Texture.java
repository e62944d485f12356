package com.fenrezo.helidroid_full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL textures of a game: each load takes the next slot of textureIDs and returns it.
 */
public class Texture {
	public int[] textureIDs;
	private int count = 0;
	private GL10 gl;
	private Context context;

	public Texture(GL10 gl, Context context, int max) {
		this.gl = gl;
		this.context = context;
		// max is only a starting size, since load grows the array when it is full.
		textureIDs = new int[max];
	}

	public int loadTextureFromUI(int resId, String name) {
		return load(BitmapFactory.decodeResource(context.getResources(), resId));
	}

	/** Loads a picture of the assets (the map textures); null gives a slot with no image. */
	public int loadTextureFromAsset(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(context.getAssets().open(path));
		} catch (Exception e) {
		}
		return load(bitmap);
	}

	private int load(Bitmap bitmap) {
		if (count == textureIDs.length)
			textureIDs = Arrays.copyOf(textureIDs, count * 2 + 1);
		int[] name = new int[1];
		gl.glGenTextures(1, name, 0);
		// load returns the slot, not the GL name, so draws look the name up in textureIDs.
		textureIDs[count] = name[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// A null bitmap still gets a name and filters, just no image.
		if (bitmap != null) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}
		return count++;
	}
}
