/*
 * Loads a Quake 3 map from the assets into flat arrays, turning points, plane normals and bounds
 * into the game's y-up frame. draw finds the camera's leaf and draws the faces of the leaves that
 * pass the visibility bits and the frustum, then casts a ray down to record the ground height.
 * TraceBox and TraceSphere set the sweep's mode and shape in fields. slide then runs trace, which
 * walks the node tree with checkNode down to the leaves' brushes, where checkBrush clips the
 * segment and hit keeps the nearest hit of each kind. These fields are shared, so only one trace
 * runs at a time.
 */
package com.fenrezo.helidroid_full.bsp;

import android.content.Context;

import com.fenrezo.helidroid_full.Font;
import com.fenrezo.helidroid_full.Frustum;
import com.fenrezo.helidroid_full.Mission;
import com.fenrezo.helidroid_full.PhysiqueMap;
import com.fenrezo.helidroid_full.Texture;
import com.fenrezo.helidroid_full.Vector;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

/**
 * A Quake 3 map (IBSP 46): drawn leaf by leaf, and swept against its brushes. The file's z is up,
 * the game's y is: game (x, y, z) = file (x, z, -y), for points and plane normals alike.
 */
public class BspLoader {
	public PhysiqueMap physiqueMap;
	public boolean m_bCollided = false;
	public Vector m_vCollisionNormal = new Vector(0, 0, 0);
	public String m_TextureCollision = "";
	/**
	 * Set by draw: the y of the ground under the helicopter, or -1000 when no solid surface lies
	 * within 10000 below it.
	 */
	public float m_vLASTHorizontalDistance = -1000;

	// A trace stops this far in front of the plane it hits.
	private static final float EPSILON = 0.03125f;
	// Per record: textures 72 bytes, planes 16, nodes 36, leafs 48, brushes 12, brush sides 8, faces 104.
	private Mission mission;
	private Texture texture;
	private String[] texName;
	private int[] texContents, texSlot;
	private float[] planes; // nx, ny, nz, dist, y up
	private int[] nodes, leafs, leafFaces, leafBrushes, brushes, sides, faces;
	private FloatBuffer vertices, texCoords;
	private ShortBuffer meshVerts;
	private int nVecs, szVecs;
	private byte[] vis;
	private ArrayList<Vector> spawns = new ArrayList<Vector>();
	private int[] faceDrawn, brushChecked;
	private int frame, traceCount;

	// The sweep in progress: mode 0 box, 1 sphere, 2 the shadow's ray
	private int mode;
	private float radius;
	private Vector bMin, bMax, ext = new Vector(0, 0, 0);
	private float sx, sy, sz, ex, ey, ez;
	// Nearest hit of each kind: 1 stops the sweep, 2 is a trigger, reported only
	private float[] hitFrac = new float[3];
	private int[] hitSide = new int[3], hitTex = new int[3];

	public BspLoader(Context context, GL10 gl, String mapName, Font font, PhysiqueMap physiqueMap, Mission mission) {
		this.physiqueMap = physiqueMap;
		this.mission = mission;
		ByteBuffer b;
		try {
			InputStream in = context.getAssets().open(mapName);
			byte[] data = new byte[in.available()];
			int n = 0;
			while (n < data.length)
				n += in.read(data, n, data.length - n);
			in.close();
			b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		} catch (Exception e) {
			throw new RuntimeException("map " + mapName, e);
		}
		if (b.getInt(0) != 0x50534249 || b.getInt(4) != 46)
			throw new RuntimeException(mapName + " is not an IBSP 46 map");

		// Each texture record is 18 ints: a 64-byte name, a flags int, then the contents int at
		// index 17.
		int[] tex = ints(b, 1);
		int nTex = tex.length / 18;
		texName = new String[nTex];
		texContents = new int[nTex];
		texSlot = new int[nTex];
		texture = new Texture(gl, context, nTex);
		for (int i = 0; i < nTex; i++) {
			// b.getInt(16) is the texture lump's offset; the name ends at its first zero byte or
			// after 64 bytes.
			int o = b.getInt(8 + 8) + i * 72, l = 0;
			while (l < 64 && b.get(o + l) != 0)
				l++;
			texName[i] = new String(b.array(), o, l);
			texContents[i] = tex[i * 18 + 17];
			// The Texture is new here, so the slot returned equals i, and an image missing from
			// the assets still gets a slot.
			texSlot[i] = texture.loadTextureFromAsset(texName[i] + ".png");
		}

		int[] p = ints(b, 2);
		planes = new float[p.length];
		for (int i = 0; i < p.length; i += 4) {
			planes[i] = f(p[i]);
			// The normal (x, y, z) becomes (x, z, -y), and dist is unchanged because this rotation
			// keeps dot products.
			planes[i + 1] = f(p[i + 2]);
			planes[i + 2] = 0 - f(p[i + 1]); // 0 - keeps a zero positive
			planes[i + 3] = f(p[i + 3]);
		}
		nodes = ints(b, 3);
		leafs = ints(b, 4);
		leafFaces = ints(b, 5);
		leafBrushes = ints(b, 6);
		brushes = ints(b, 8);
		sides = ints(b, 9);
		faces = ints(b, 13);
		faceDrawn = new int[faces.length / 26];
		brushChecked = new int[brushes.length / 3];

		int[] v = ints(b, 10);
		vertices = buffer(v.length / 11 * 3);
		texCoords = buffer(v.length / 11 * 2);
		for (int i = 0; i < v.length; i += 11) {
			// Vertex records are 11 ints; the position is converted like the planes, and only the
			// first texture coordinate pair is kept.
			vertices.put(f(v[i])).put(f(v[i + 2])).put(0 - f(v[i + 1]));
			texCoords.put(f(v[i + 3])).put(f(v[i + 4]));
		}
		int[] m = ints(b, 11);
		meshVerts = ByteBuffer.allocateDirect(m.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int i : m)
			meshVerts.put((short) i);

		// The visibility lump is used only when it holds its two header ints; otherwise nVecs
		// stays 0 and draw shows every leaf.
		if (b.getInt(8 + 16 * 8 + 4) >= 8) {
			int o = b.getInt(8 + 16 * 8);
			nVecs = b.getInt(o);
			szVecs = b.getInt(o + 4);
			vis = new byte[nVecs * szVecs];
			System.arraycopy(b.array(), o + 8, vis, 0, vis.length);
		}

		// Spawn points: the origins of the player start entities
		Matcher e = Pattern.compile("\\{[^}]*\\}").matcher(new String(b.array(), b.getInt(8), b.getInt(12)));
		// Each brace block of the entity text is one entity; for example, an origin "64 128 32" on
		// a player start becomes (64, 32, -128).
		while (e.find()) {
			String ent = e.group();
			Matcher o = Pattern.compile("\"origin\"\\s*\"(\\S+) (\\S+) (\\S+)\"").matcher(ent);
			if ((ent.contains("\"info_player_deathmatch\"") || ent.contains("\"info_player_start\"")) && o.find())
				spawns.add(new Vector(Float.parseFloat(o.group(1)), Float.parseFloat(o.group(3)), 0 - Float.parseFloat(o.group(2))));
		}
	}

	private static float f(int bits) {
		return Float.intBitsToFloat(bits);
	}

	/**
	 * Lump n's directory entry holds its offset at byte 8 + 8n and its length at 12 + 8n; lump 2
	 * uses bytes 24 and 28.
	 */
	private static int[] ints(ByteBuffer b, int lump) {
		int o = b.getInt(8 + lump * 8);
		int[] r = new int[b.getInt(12 + lump * 8) / 4];
		for (int i = 0; i < r.length; i++)
			r[i] = b.getInt(o + i * 4);
		return r;
	}

	private static FloatBuffer buffer(int n) {
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Takes child 1 when the point is on or in front of the node's plane, else child 2, until a
	 * negative child marks a leaf: -1 is leaf 0, -2 is leaf 1.
	 */
	private int findLeaf(Vector v) {
		int n = 0;
		while (n >= 0) {
			int p = nodes[n * 9] * 4;
			n = nodes[n * 9 + (planes[p] * v.x + planes[p + 1] * v.y + planes[p + 2] * v.z >= planes[p + 3] ? 1 : 2)];
		}
		return -n - 1;
	}

	public void draw(GL10 gl, Vector cameraPosition, Frustum frustum, Vector heliPosition) {
		// This is the camera leaf's cluster; bumping frame makes every older faceDrawn stamp
		// stale.
		int from = leafs[findLeaf(cameraPosition) * 12];
		frame++;
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (int l = 0; l < leafs.length; l += 12) {
			// Cluster to is bit (to & 7) of byte (to >> 3) in the camera's row; for example, to =
			// 10 tests bit 2 of byte 1.
			int to = leafs[l];
			// No visibility data, or a camera outside every cluster, sees all
			if (nVecs > 0 && from >= 0 && (to < 0 || (vis[from * szVecs + (to >> 3)] & (1 << (to & 7))) == 0))
				continue;
			// Negating y swaps its ends, so the game box runs from (minX, minZ, -maxY) to (maxX,
			// maxZ, -minY).
			if (!frustum.BoxInFrustum(leafs[l + 2], leafs[l + 4], -leafs[l + 6], leafs[l + 5], leafs[l + 7], -leafs[l + 3]))
				continue;
			for (int i = leafs[l + 8]; i < leafs[l + 8] + leafs[l + 9]; i++) {
				int fc = leafFaces[i], o = fc * 26, type = faces[o + 2];
				String name = texName[faces[o]];
				// Only types 1 and 3 are drawn as indexed triangles; the stamp keeps a face shared
				// by several leaves from being drawn twice.
				if (faceDrawn[fc] == frame || (type != 1 && type != 3) || !physiqueMap.isDrawFace(name))
					continue;
				faceDrawn[fc] = frame;
				physiqueMap.setColor(gl, name, mission);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureIDs[texSlot[faces[o]]]);
				// Mesh indices count from the face's first vertex, so both arrays start there; the
				// mesh offset is counted in shorts.
				vertices.position(faces[o + 3] * 3);
				texCoords.position(faces[o + 3] * 2);
				meshVerts.position(faces[o + 5]);
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
				gl.glDrawElements(GL10.GL_TRIANGLES, faces[o + 6], GL10.GL_UNSIGNED_SHORT, meshVerts);
			}
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1, 1, 1, 1);

		// Ground under the helicopter: a ray straight down
		mode = 2;
		radius = 0;
		// Shadow mode with no radius over 10000 units, so the ray stops only at the first solid
		// hit.
		Vector g = trace(heliPosition, new Vector(heliPosition.x, heliPosition.y - 10000, heliPosition.z));
		m_vLASTHorizontalDistance = hitTex[1] >= 0 ? g.y : -1000;
	}

	public Vector TraceBox(Vector start, Vector end, Vector min, Vector max) {
		mode = 0;
		bMin = min;
		bMax = max;
		// ext only decides which tree children the box can reach; for example, min (-2, -3, -2)
		// and max (2, 1, 2) give (2, 3, 2). Exact corners are used for each brush side.
		ext = new Vector(Math.max(-min.x, max.x), Math.max(-min.y, max.y), Math.max(-min.z, max.z));
		return slide(start, end);
	}

	public Vector TraceSphere(Vector start, Vector end, float radius) {
		mode = 1;
		this.radius = radius;
		return slide(start, end);
	}

	public Vector getRandomSpawnPoint() {
		// Picks uniformly among the start entities; with none, the list is empty and get throws.
		Vector s = spawns.get((int) (Math.random() * spawns.size()));
		// The helicopter's box reaches 3 below its centre: it stands where a landing stops it
		return new Vector(s.x, s.y + 3 + EPSILON, s.z);
	}

	/** Sweeps, reports the first hit, and moves the rest of the way along the plane hit. */
	private Vector slide(Vector start, Vector end) {
		Vector v = trace(start, end);
		int k = hitTex[1] >= 0 ? 1 : hitTex[2] >= 0 ? 2 : 0;
		m_bCollided = k > 0;
		m_TextureCollision = k > 0 ? texName[hitTex[k]] : "";
		if (k > 0) {
			// A hit from inside a brush has side -1, which gives a zero normal.
			int p = hitSide[k] < 0 ? -1 : sides[hitSide[k] * 2] * 4;
			m_vCollisionNormal = p < 0 ? new Vector(0, 0, 0) : new Vector(planes[p], planes[p + 1], planes[p + 2]);
		}
		if (k == 1) {
			Vector n = m_vCollisionNormal;
			// The rest of the move loses its part along the normal: stopped at (0, 5, 0) on normal
			// (0, 1, 0) with end (4, 2, 0), d = -3 and the new end is (4, 5, 0). The reported
			// fields keep the first hit.
			float d = (end.x - v.x) * n.x + (end.y - v.y) * n.y + (end.z - v.z) * n.z;
			v = trace(v, new Vector(end.x - n.x * d, end.y - n.y * d, end.z - n.z * d));
		}
		return v;
	}

	private Vector trace(Vector s, Vector e) {
		// The segment stays in fields for checkBrush, which clips the whole move rather than the
		// node pieces; incrementing traceCount makes every brush stamp stale.
		sx = s.x; sy = s.y; sz = s.z;
		ex = e.x; ey = e.y; ez = e.z;
		hitFrac[1] = hitFrac[2] = 1;
		hitTex[1] = hitTex[2] = -1;
		traceCount++;
		checkNode(0, 0, 1, sx, sy, sz, ex, ey, ez);
		float f = hitFrac[1];
		return new Vector(sx + (ex - sx) * f, sy + (ey - sy) * f, sz + (ez - sz) * f);
	}

	private void checkNode(int num, float f1, float f2, float x1, float y1, float z1, float x2, float y2, float z2) {
		if (hitFrac[1] <= f1)
			return;
		if (num < 0) {
			int l = (-num - 1) * 12;
			for (int i = leafs[l + 10]; i < leafs[l + 10] + leafs[l + 11]; i++)
				checkBrush(leafBrushes[i]);
			return;
		}
		int p = nodes[num * 9] * 4;
		float nx = planes[p], ny = planes[p + 1], nz = planes[p + 2], d = planes[p + 3];
		float t1 = nx * x1 + ny * y1 + nz * z1 - d, t2 = nx * x2 + ny * y2 + nz * z2 - d;
		// t1 and t2 are the signed distances of the piece's ends, and offset is how far the shape
		// reaches across the plane. For a box it is the extents projected on the normal, otherwise
		// the radius (0 for the ray); for example, ext (2, 3, 2) on normal (0, 1, 0) gives 3.
		float offset = mode == 0 ? Math.abs(nx * ext.x) + Math.abs(ny * ext.y) + Math.abs(nz * ext.z) : radius;
		// With one unit of margin past that reach, both ends in front walk only the front child,
		// and both behind walk only the back child.
		if (t1 >= offset + 1 && t2 >= offset + 1) {
			checkNode(nodes[num * 9 + 1], f1, f2, x1, y1, z1, x2, y2, z2);
			return;
		}
		if (t1 < -offset - 1 && t2 < -offset - 1) {
			checkNode(nodes[num * 9 + 2], f1, f2, x1, y1, z1, x2, y2, z2);
			return;
		}
		int side = 0;
		float frac = 1, frac2 = 0;
		// When the piece straddles the plane, the near child (back when t1 < t2) takes it up to
		// frac and the far child from frac2, overlapping by EPSILON and offset. For example, t1
		// 10, t2 -10 and offset 0 give frac2 0.4984 and frac 0.5016. Equal t1 and t2 leave frac 1
		// and frac2 0, so both children get all of it.
		if (t1 < t2) {
			side = 1;
			frac2 = (t1 + offset + EPSILON) / (t1 - t2);
			frac = (t1 - offset + EPSILON) / (t1 - t2);
		} else if (t1 > t2) {
			frac2 = (t1 - offset - EPSILON) / (t1 - t2);
			frac = (t1 + offset + EPSILON) / (t1 - t2);
		}
		frac = Math.max(0, Math.min(1, frac));
		frac2 = Math.max(0, Math.min(1, frac2));
		checkNode(nodes[num * 9 + 1 + side], f1, f1 + (f2 - f1) * frac,
				x1, y1, z1, x1 + (x2 - x1) * frac, y1 + (y2 - y1) * frac, z1 + (z2 - z1) * frac);
		checkNode(nodes[num * 9 + 2 - side], f1 + (f2 - f1) * frac2, f2,
				x1 + (x2 - x1) * frac2, y1 + (y2 - y1) * frac2, z1 + (z2 - z1) * frac2, x2, y2, z2);
	}

	/** 0 ignored, 1 stops the sweep, 2 trigger: reported, passed through. */
	private int kind(int t) {
		String name = texName[t];
		boolean solid = (texContents[t] & 1) != 0;
		if (mode == 0)
			return physiqueMap.isCollisionHeli(name) ? 2 : solid ? 1 : 0;
		if (mode == 1)
			return physiqueMap.isCollisionOmbre(name, true) ? 2 : solid ? 1 : 0;
		return physiqueMap.isCollisionOmbre(name, mission.isHideCheckPoint) ? 0 : solid || physiqueMap.isCollisionHeli(name) ? 1 : 0;
	}

	private void checkBrush(int br) {
		if (brushChecked[br] == traceCount)
			return;
		brushChecked[br] = traceCount;
		int k = kind(brushes[br * 3 + 2]);
		if (k == 0)
			return;
		float enter = -1, leave = 1;
		boolean startOut = false, getOut = false;
		int clip = -1;
		for (int i = brushes[br * 3]; i < brushes[br * 3] + brushes[br * 3 + 1]; i++) {
			int p = sides[i * 2] * 4;
			// Sides are pushed out so that the centre can be tested alone, by the box corner lying
			// furthest behind the plane or by the radius. For example, a floor with normal (0, 1,
			// 0), dist 0 and bMin.y -3 gets d = 3.
			float nx = planes[p], ny = planes[p + 1], nz = planes[p + 2], d = planes[p + 3];
			// Move the plane out by the box's corner nearest to it, or by the radius
			if (mode == 0)
				d -= nx * (nx < 0 ? bMax.x : bMin.x) + ny * (ny < 0 ? bMax.y : bMin.y) + nz * (nz < 0 ? bMax.z : bMin.z);
			else
				d += radius;
			float d1 = nx * sx + ny * sy + nz * sz - d, d2 = nx * ex + ny * ey + nz * ez - d;
			if (d2 > 0)
				getOut = true;
			if (d1 > 0)
				startOut = true;
			// The segment starts in front and the end is still in front by EPSILON or not getting
			// nearer, so this convex brush is missed.
			if (d1 > 0 && (d2 >= EPSILON || d2 >= d1))
				return;
			if (d1 <= 0 && d2 <= 0)
				continue;
			// Entering sides keep the latest crossing, backed off by EPSILON, and that side gives
			// the normal and texture; leaving sides keep the earliest exit.
			if (d1 > d2) {
				float f = Math.max(0, (d1 - EPSILON) / (d1 - d2));
				if (f > enter) {
					enter = f;
					clip = i;
				}
			} else
				leave = Math.min(leave, (d1 + EPSILON) / (d1 - d2));
		}
		if (!startOut) {
			// Inside from the start: a trigger is being crossed, a solid one holds unless the move leaves it
			if (k == 2 || !getOut)
				hit(k, 0, -1, brushes[br * 3 + 2]);
		} else if (enter < leave && enter > -1)
			hit(k, enter, clip, sides[clip * 2 + 1]);
	}

	private void hit(int k, float f, int side, int tex) {
		if (hitTex[k] < 0 || f < hitFrac[k]) {
			hitFrac[k] = f;
			hitSide[k] = side;
			hitTex[k] = tex;
		}
	}
}
