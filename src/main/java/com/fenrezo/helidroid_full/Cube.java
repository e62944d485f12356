package com.fenrezo.helidroid_full;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class Cube
 */
public class Cube {
    private FloatBuffer vertexBuffer; // Buffer for vertex-array
    private boolean color;
    
    private int numFaces = 6;
    /**
     * Builds a wireframe box from two opposite corners; col chooses white (true) or red (false)
     * lines.
     */
    public Cube(Vector min, Vector max, boolean col) {
       
       // Six groups of four vertices, one group per face, drawn as line pairs. The first two
       // groups use min.z and max.z; the last four use fixed z values of -1 and 1, not the box
       // depth.
       float[] vertices = {
          min.x , min.y , max.z ,  // 0
          max.x , min.y , max.z ,  // 1
          min.x , max.y , max.z ,  // 2
          max.x , max.y , max.z ,  // 3
          
          max.x , min.y , min.z ,  // 4
          min.x , min.y , min.z ,  // 5
          max.x , max.y , min.z ,  // 6
          min.x , max.y , min.z ,  // 7

          min.x , min.y , -1 ,                // 0
          min.x , min.y , 1 ,                 // 1
          min.x , max.y , -1 ,     // 2
          min.x , max.y , 1 ,      // 3

          max.x , min.y , 1 ,                 // 0
          max.x , min.y , -1 ,                // 1
          max.x , max.y , 1 ,      // 2
          max.x , max.y , -1 ,     // 3

          //cote haut
          min.x , max.y , 1 ,      // 0
          max.x , max.y , 1 ,      // 1
          min.x , max.y , -1 ,     // 2
          max.x , max.y , -1 ,     // 3

          //cote bas
          min.x , min.y , -1 ,                // 0
          max.x , min.y , -1 ,                // 1
          min.x , min.y , 1 ,                 // 2
          max.x , min.y , 1 ,                 // 3
          
       };
       
       // a float has 4 bytes so we allocate for each coordinate 4 bytes
       ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
       // OpenGL reads the buffer directly, so it must be a direct buffer in native byte order.
       vbb.order(ByteOrder.nativeOrder()); // use the device hardware's native byte order

       vertexBuffer = vbb.asFloatBuffer(); // create a floating point buffer from the ByteBuffer                     
       vertexBuffer.put(vertices); // add the coordinates to the FloatBuffer
       // Rewind so glVertexPointer starts reading at the first vertex and not at the end of the
       // put.
       vertexBuffer.position(0); // set the buffer to read the first coordinate
       
       color = col;
    }
    

    /** The draw method for the cube with the GL context */
    public void draw(GL10 gl) {
       gl.glFrontFace(gl.GL_CCW);
       gl.glEnable(gl.GL_CULL_FACE);
       gl.glCullFace(gl.GL_BACK);
 
       // Point to our buffers
       gl.glEnableClientState(gl.GL_VERTEX_ARRAY);
       
       // Point to our vertex buffer
       gl.glVertexPointer(3, gl.GL_FLOAT, 0, vertexBuffer);
       
       // Draw
       if(color)
          gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
       else
          gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
       
       // GL_LINES takes vertices in pairs, so each 4-vertex group gives 2 segments; i*4 picks face
       // i, e.g. face 2 starts at vertex 8.
       for (int i = 0; i < numFaces; ++i)
          gl.glDrawArrays(gl.GL_LINES, i * 4, 4);

       // Disable the client state before leaving
       gl.glDisableClientState(gl.GL_VERTEX_ARRAY);
       // Restores cull state and white color so later draws are not tinted red.
       gl.glDisable(gl.GL_CULL_FACE);
       gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }
 }
