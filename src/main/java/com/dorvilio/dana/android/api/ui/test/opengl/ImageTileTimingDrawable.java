/*
 * Draws a full-viewport quad textured with one rectangular tile of a single image, where the tile
 * shown is chosen by index. Both constructors turn each pixel rectangle {x, y, width, height} into
 * its own direct float buffer of four texture coordinates, normalised by the image size, while one
 * vertex buffer is shared by all tiles. The GL-and-bitmap constructor uploads the texture at once.
 * The Context-and-resource constructor only measures the image and leaves decoding and upload to
 * layout, which must run on the GL thread before any textured draw. setCurrentTexture picks which
 * coordinate buffer draw passes to glTexCoordPointer.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ImageTileTimingDrawable implements TimingRenderer.TimingDrawable {
    private final Context context;
    private final int resourceId;

    /**
     * Holds a single texture name, filled either by the bitmap constructor or by layout through
     * generateTextures.
     */
    private int[] textureIds;

    /**
     * Index into texCoordBuffers, not into textureIds, because every tile samples the same
     * texture.
     */
    private int currentTexture = 0;

    protected final FloatBuffer vertexBuffer;
    private final FloatBuffer[] texCoordBuffers;
    private final float[] color = { 1.0f, 1.0f, 1.0f, 1.0f };

    /**
     * Corners ordered for a triangle strip (left-bottom, left-top, right-bottom, right-top),
     * spanning the whole clip space from -1 to 1.
     */
    protected final float[] vertices = {
            -1.0f, -1.0f, 0.0f,        // 0. left-bottom-front
            -1.0f, 1.0f, 0.0f,         // 1. left-top-front
            1.0f, -1.0f, 0.0f,         // 2. right-bottom-front
            1.0f, 1.0f, 0.0f,          // 3. right-top-front
    };

    /**
     * Unit template with V flipped, so image row 0 (v = 0) lands on the top vertices; each tile
     * scales and offsets it.
     */
    private final float[] texCoords = {
            0.0f, 1.0f,         // bottom left (V3)
            0.0f, 0.0f,         // top left (V1)
            1.0f, 1.0f,         // bottom right (V4)
            1.0f, 0.0f,         // top right (V2)
    };

    public ImageTileTimingDrawable(
        GL10 gl,
        Bitmap bitmap,
        int[][] tileRects
    ) {
        // A null context and a resourceId of -1 mark the texture as already uploaded, so
        // generateTextures returns early and loadTexture, which needs the context, is never
        // reached from layout.
        this.context = null;
        this.resourceId = -1;

        final float bitmapWidth = bitmap.getWidth();
        final float bitmapHeight = bitmap.getHeight();

        this.texCoordBuffers = new FloatBuffer[tileRects.length];
        for(int rectIndex = 0; rectIndex < tileRects.length; ++rectIndex) {
            final int[] rect = tileRects[rectIndex];

            // Tile rectangles are in bitmap pixels with a top-left origin, matching how texImage2D
            // maps bitmap row 0 to t = 0.
            final float dx = rect[0];
            final float dy = rect[1];
            final float w = rect[2];
            final float h = rect[3];

            final float[] rectCoords = new float[texCoords.length];

            // Example: a 200x100 bitmap and rect {50, 25, 100, 50} give offsets 0.25 and 0.25 and
            // scales 0.5 and 0.5, so bottom-left becomes (0.25, 0.75) and top-right becomes (0.75,
            // 0.25).
            final float wu = dx / bitmapWidth;
            final float hu = dy / bitmapHeight;

            for(int i = 0; i < 4; ++i) {
                rectCoords[i * 2] = wu + texCoords[i * 2] * (w / bitmapWidth);
                rectCoords[i * 2 + 1] = hu + texCoords[i * 2 + 1] * (h / bitmapHeight);
            }

            // Four bytes per float; the buffer is direct and in native order because GL reads it
            // from native code.
            ByteBuffer texBB = ByteBuffer.allocateDirect(texCoords.length * 4);
            texBB.order(ByteOrder.nativeOrder());
            this.texCoordBuffers[rectIndex] = texBB.asFloatBuffer();
            this.texCoordBuffers[rectIndex].put(rectCoords);
            // Rewinds so GL reads from the first coordinate rather than from the end left by put.
            this.texCoordBuffers[rectIndex].position(0);
        }

        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexByteBuffer.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        this.vertexBuffer.position(0);

        // Upload the given bitmap right away into a single texture
        this.textureIds = new int[1];
        gl.glGenTextures(1, this.textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);

        // Nearest sampling when shrinking, linear when enlarging.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        // The passed bitmap is recycled here, so the caller must not use it after construction.
        bitmap.recycle();
    }

    /**
     * Only decodes the resource here to measure it for the tile coordinates; the texture itself is
     * created later in layout.
     */
    public ImageTileTimingDrawable(
        Context context,
        int resourceId,
        int[][] tileRects
    ) {
        this.context = context;
        this.textureIds = new int[1];
        this.resourceId = resourceId;

        // Decoding without density scaling keeps the measured size in real pixels; scaling would
        // change width and height and shift every normalised tile coordinate.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);
        final float bitmapWidth = bitmap.getWidth();
        final float bitmapHeight = bitmap.getHeight();

        this.texCoordBuffers = new FloatBuffer[tileRects.length];
        for(int rectIndex = 0; rectIndex < tileRects.length; ++rectIndex) {
            final int[] rect = tileRects[rectIndex];

            final float dx = rect[0];
            final float dy = rect[1];
            final float w = rect[2];
            final float h = rect[3];

            final float[] rectCoords = new float[texCoords.length];

            final float wu = dx / bitmapWidth;
            final float hu = dy / bitmapHeight;

            for(int i = 0; i < 4; ++i) {
                rectCoords[i * 2] = wu + texCoords[i * 2] * (w / bitmapWidth);
                rectCoords[i * 2 + 1] = hu + texCoords[i * 2 + 1] * (h / bitmapHeight);
            }

            ByteBuffer texBB = ByteBuffer.allocateDirect(texCoords.length * 4);
            texBB.order(ByteOrder.nativeOrder());
            this.texCoordBuffers[rectIndex] = texBB.asFloatBuffer();
            this.texCoordBuffers[rectIndex].put(rectCoords);
            this.texCoordBuffers[rectIndex].position(0);
        }

        // Only the dimensions were needed; loadTexture decodes the resource again during layout.
        bitmap.recycle();

        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexByteBuffer.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        this.vertexBuffer.position(0);
    }

    /**
     * Does nothing for the bitmap constructor (resourceId -1); otherwise creates the one texture
     * name and fills it from the resource.
     */
    private void generateTextures(GL10 gl10) {
        if(resourceId == -1) {
            return;
        }

        gl10.glGenTextures(1, this.textureIds, 0); // Generate texture-ID array for 1 IDs

        // Bind the texture and load the resource into it
        loadTexture(gl10, resourceId, 0);
    }

    @Override
    public void draw(GL10 gl, boolean textured) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // The untextured path draws the quad in plain white with no texture coordinate array.
        if(!textured) {
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        } else {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D); // Enable texture-mapping.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]); // Bind the texture
            gl.glFrontFace(GL10.GL_CW);

            // The tint multiplies the texture colour under GL's default modulate texture
            // environment.
            gl.glColor4f(color[0], color[1], color[2], color[3]);

            // Point to our vertex buffer
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
            // currentTexture decides which tile of the shared texture is sampled.
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffers[this.currentTexture]);

            // Draw the vertices as triangle strip
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            // Texturing and the coordinate array are switched off again so later drawables don't
            // inherit them.
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
        // Runs on the GL thread with a current context, which texture creation for the resource
        // constructor needs.
        generateTextures(gl);

        gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
        gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f); // White Background

        // Setup Blending
        gl.glEnable(GL10.GL_BLEND); // Turn Blending On
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, matching how Android
        // bitmaps store alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // Blending Function That Should Mimic PNG Transparency

        // Really Nice Perspective Calculations
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        // Tells the renderer drawing may start once the texture and GL state are set.
        renderer.setSurfaceReady(true);
    }

    /**
     * Decodes at native size, binds textureIds[index], sets filtering, uploads and recycles the
     * bitmap; it needs a non-null context, and index must be 0 since only one name exists.
     */
    public void loadTexture(GL10 gl, int resourceId, int index) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);

        // Bind texture to generated texture-ID
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[index]); // Bind the texture

        // Set filtering
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Load the texture to OpenGL and free the bitmap
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        bitmap.recycle();
    }

    public void setColor(float r, float g, float b, float a) {
        this.color[0] = r;
        this.color[1] = g;
        this.color[2] = b;
        this.color[3] = a;
    }

    /**
     * Out-of-range indices are ignored and the previous tile stays selected.
     */
    public void setCurrentTexture(int index) {
        if(index < 0 || index >= this.texCoordBuffers.length) {
            return;
        }

        this.currentTexture = index;
    }
}
