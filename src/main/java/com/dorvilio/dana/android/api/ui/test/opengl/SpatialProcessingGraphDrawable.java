/*
 * Draws a vertical stem with four horizontal bars as indexed triangles in normalised coordinates,
 * in one fixed colour, rotated about z by one of three angles. updateLevels rewrites the bar
 * lengths in the vertex array and recopies it into the direct buffer; it and draw both lock the
 * instance, so a frame never reads a half-updated buffer.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SpatialProcessingGraphDrawable implements TimingRenderer.TimingDrawable {
	
	private final float vertices[] = {
			 // Outer Boundary
			 -1, 1, 0,
			 -1, -1, 0,
			 -0.90f, -1, 0,
			 -0.90f, 1, 0,
			 
			 // Top Bar
			 -0.90f, 0.64f, 0,
			 0, 0.64f, 0,
			 0, 1, 0,
			 
			 // Lower Top Bar
			 -0.90f, 0.46f, 0,
			 -0.90f, 0.10f, 0,
			 0, 0.10f, 0,
			 0, 0.46f, 0,
			 
			 // Lower Bottom Bar
			 -0.90f, -0.08f, 0,
			 -0.90f, -0.44f, 0,
			 0, -0.44f, 0,
			 0, -0.08f, 0,
			 
			 // Bottom Bar
			 -0.90f, -0.63f, 0,
			 0, -1, 0,
			 0, -0.63f, 0
	};
	
	// Pairs of vertex array positions overwritten from the level values.
	protected final int[][] yIndices = {{15, 18}, {27, 30}, {39, 42}, {48, 51}};
	/**
	 * Right-edge x of a bar for levels 1 to 4; the yIndices positions are the x components of each
	 * bar's two right-hand vertices, so bars grow from x = -0.90 in steps of 0.455.
	 */
	protected final float[] levels = {-0.365f, 0.09f, 0.545f, 1.0f};
	
	protected final float[] quadVertices = {-1, -1, 0,
											-1, 1, 0,
											1, -1, 0,
											1, 1, 0};
	
	/**
	 * Two triangles per quad: the stem, then the four bars top to bottom; the bottom bar reuses
	 * vertex 2 as its lower-left corner.
	 */
	private final short[] indices = { 	0, 1, 2, 0, 2, 3,
										3, 4, 5, 3, 5, 6,
			                            7, 8, 9, 7, 9, 10, 
			                            11, 12, 13, 11, 13, 14,
			                            15, 2, 16, 15, 16, 17 };
	
	private float angle = 90;
	private final float[] angles = { 90.0f, 0.0f, 180.0f };
	
	private final FloatBuffer vertexBuffer;
	private final ShortBuffer indexBuffer;
	
	public SpatialProcessingGraphDrawable() {
		// Set up buffers
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4); 
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
       
        // short is 2 bytes, therefore we multiply the number of
        // indices with 2.
        byteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer.asShortBuffer();
        indexBuffer.put(indices);
        ((Buffer) indexBuffer).position(0);

	}

	@Override
	public void draw(GL10 gl, boolean played) {
		if (played == true) {
			
			synchronized(this) {
				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				
				// Push and pop keep the rotation out of the caller's modelview matrix.
				gl.glPushMatrix();
				gl.glRotatef(angle, 0, 0, 1);
					
				gl.glColor4f(1.0f, 0.37f, 0.09f, 1.0f);
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
				gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
	
				gl.glPopMatrix();
			}
		}
	}

	@Override
	public void layout(TimingRenderer renderer, GL10 gl, int surfaceWidth, int surfaceHeight) {
		// Nothing to do here.
	}
	
	void updateLevels(int[] levels, int angleIndex) {
		synchronized(this) {
			angle = angles[angleIndex];
			
			for (int i = 0; i < 4; i ++) {
				// Each level must be 1 to 4, the array needs four entries and angleIndex must be 0
				// to 2, or the lookups throw; e.g. level 2 sets both x values to 0.09.
				vertices[yIndices[i][0]] = this.levels[levels[i] - 1];
				vertices[yIndices[i][1]] = this.levels[levels[i] - 1];
			}
			
	        ((Buffer) vertexBuffer).clear();
			vertexBuffer.put(vertices);
			((Buffer) vertexBuffer).position(0);
		}
	}
}
