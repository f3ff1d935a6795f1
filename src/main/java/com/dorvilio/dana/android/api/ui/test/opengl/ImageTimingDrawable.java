/*
 * Shows one of several full-viewport images, each held in its own texture and picked by index.
 * With preload, which starts true, the constructor starts a background thread that decodes each
 * resource into the bitmaps array in order; on the GL thread, layout and draw upload the leading
 * bitmaps that are ready, one texture each, and draw renders nothing until every texture is
 * uploaded. Without preload, layout decodes and uploads all resources at once through
 * generateTextures and loadTexture. The released flag stops the background decoding and makes it
 * recycle what it has decoded.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class ImageTimingDrawable implements TimingRenderer.TimingDrawable {
    /**
     * Checked by the loader thread before each decode and by uploadPendingTextures before
     * uploading.
     */
    protected boolean released;
    protected final Context context;
    /**
     * One slot per resource, null until decoded, and cleared once every texture is uploaded.
     */
    private Bitmap[] bitmaps;

    private int[] resourceIds;
    /**
     * One GL name per resource, at the same index as resourceIds.
     */
    int[] textureIds;
    boolean preload = true;

    private boolean texturesLoaded;
    private boolean bitmapsLoaded;
    /**
     * Next bitmap slot to upload; kept across frames so uploading resumes where the previous frame
     * stopped.
     */
    private int loadIndex = 0;
    private int currentIndex;

    private final FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;
    private final float[] color = { 1.0f, 1.0f, 1.0f, 1.0f };

    private final float[] vertices = {
        -1.0f, -1.0f, 0.0f,        // 0. left-bottom-front
        -1.0f, 1.0f, 0.0f,         // 1. left-top-front
        1.0f, -1.0f, 0.0f,         // 2. right-bottom-front
        1.0f, 1.0f, 0.0f,          // 3. right-top-front
    };

    /**
     * Covers the whole texture with V flipped so image row 0 appears at the top of the quad.
     */
    float[] texCoords = {
        0.0f, 1.0f,         // bottom left (V3)
        0.0f, 0.0f,         // top left (V1)
        1.0f, 1.0f,         // bottom right (V4)
        1.0f, 0.0f,         // top right (V2)
    };

    /**
     * Builds only the shared buffers and flags; the resource arrays are filled by the public
     * constructor.
     */
    private ImageTimingDrawable(Context context) {
        this.texturesLoaded = false;
        this.bitmapsLoaded = false;
        this.released = false;
        this.context = context;

        ByteBuffer texBB = ByteBuffer.allocateDirect(texCoords.length * 4);
        texBB.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = texBB.asFloatBuffer();
        this.texCoordBuffer.put(texCoords);
        this.texCoordBuffer.position(0);

        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexByteBuffer.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        this.vertexBuffer.position(0);

        currentIndex = 0;
    }

    public ImageTimingDrawable(Context context, int resourceId) {
        this(context, new int[] { resourceId });
    }

    public ImageTimingDrawable(Context context, int[] resourceIds) {
        this(context);
        this.textureIds = new int[resourceIds.length];
        // The ids are copied, so later changes to the caller's array have no effect.
        this.resourceIds = new int[resourceIds.length];

        if(preload) {
            this.bitmaps = new Bitmap[resourceIds.length];
        }

        for(int ri = 0; ri < resourceIds.length; ++ri) {
            this.resourceIds[ri] = resourceIds[ri];

            if(preload) {
                this.bitmaps[ri] = null;
            }
        }

        // Only decoding happens off the GL thread; uploading needs the GL context and is done by
        // uploadPendingTextures.
        Runnable loader = () -> decodeBitmaps(context);

        if(preload) {
            Thread thread = new Thread(loader);
            thread.start();
        }
    }

    /**
     * Decodes in resource order because uploadPendingTextures stops at the first null slot and can
     * only upload a ready prefix.
     */
    private void decodeBitmaps(Context context) {
        for (int ri = 0; ri < this.resourceIds.length; ++ri) {
            // If we're released, stop loading
            if (this.released) {
                break;
            } else {
                Timber.d("Loading bitmap for drawable: %s", this.resourceIds[ri]);
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = false;
            this.bitmaps[ri] = BitmapFactory.decodeResource(context.getResources(), resourceIds[ri], opts);
        }

        // Set even when decoding stopped early because of release; a released drawable then
        // recycles what was decoded.
        this.bitmapsLoaded = true;
        if(this.released) {
            for (int ri = 0; ri < this.bitmaps.length; ++ri) {
                if(this.bitmaps[ri] != null) {
                    this.bitmaps[ri].recycle();
                    this.bitmaps[ri] = null;
                }
            }
        }
    }

    /**
     * Non-preload path: generates all names in one call, then decodes and uploads each resource
     * synchronously.
     */
    private void generateTextures(GL10 gl10) {
        if(this.resourceIds.length == 0) {
            return;
        }

        gl10.glGenTextures(this.resourceIds.length, this.textureIds, 0);
        for(int ri = 0; ri < this.resourceIds.length; ++ri) {
            loadTexture(gl10, resourceIds[ri], ri);
        }
    }

    /**
     * An empty set counts as loaded. Example with three resources where slots 0 and 1 are decoded:
     * one call generates all three names, uploads 0 and 1, and stops at the null slot 2 with
     * loadIndex 2; a later frame uploads slot 2, reaches the length, clears the array and sets
     * texturesLoaded.
     */
    private void uploadPendingTextures(GL10 gl10) {
        if(this.bitmaps.length == 0 || this.texturesLoaded) {

            this.texturesLoaded = true;
            return;
        }

        if(this.released) {
            return;
        }

        // Upload the bitmaps decoded so far, in order, until one is still missing
        while (
            !this.texturesLoaded &&
            (this.bitmaps[this.loadIndex] != null)
        ) {

            if(this.loadIndex == 0) {
                // Names for every resource are generated once, on the first upload.
                gl10.glGenTextures(this.resourceIds.length, this.textureIds, 0);
            }

            Timber.d("Creating texture for: %s", this.resourceIds[this.loadIndex]);
            // uploadTexture recycles the bitmap; advancing loadIndex keeps the loop from reaching
            // that slot again.
            uploadTexture(gl10, this.bitmaps[this.loadIndex], this.loadIndex);
            ++this.loadIndex;

            if(this.loadIndex == this.bitmaps.length) {
                Timber.d("All Textures loaded.");
                Arrays.fill(this.bitmaps, null);
                this.texturesLoaded = true;
            }
        }
    }

    @Override
    public void draw(GL10 gl, boolean textured) {
        // Nothing is drawn until every texture exists, so currentIndex never binds a name without
        // an image.
        if(this.preload && !this.texturesLoaded) {
            uploadPendingTextures(gl);

            if(!this.texturesLoaded) {
                return;
            }
        }

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        if(!textured) {
            // The untextured path draws no quad; it clears the colour buffer to the clear colour,
            // which layout sets to white.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        } else {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnable(GL10.GL_TEXTURE_2D); // Enable texture-mapping.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[this.currentIndex]); // Bind the texture
            gl.glFrontFace(GL10.GL_CW);

            gl.glColor4f(color[0], color[1], color[2], color[3]);

            // Point to our vertex buffer
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);

            // Draw the vertices as triangle strip
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
        // Without preload, every texture is created here before the first draw.
        if(!this.preload) {
            generateTextures(gl);
        }

        gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
        gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f); // White Background

        // Really Nice Perspective Calculations
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

        // With preload, whatever is decoded by now is uploaded here and draw finishes the rest.
        if(this.preload) {
            uploadPendingTextures(gl);
        }
    }

    /**
     * Decodes at native size, uses nearest and linear filtering, and clamps to edge so linear
     * filtering at the borders never samples the opposite edge, then uploads and recycles the
     * bitmap.
     */
    public void loadTexture(GL10 gl, int resourceId, int index) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, opts);

        // Bind texture to generated texture-ID
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[index]); // Bind the texture

        // Set filtering
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Set UV Clamp to Edge
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        // Load the texture to OpenGL and free the bitmap
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        bitmap.recycle();
    }

    /**
     * Same setup for an already decoded bitmap, which is recycled afterwards, so the caller must
     * not reuse it.
     */
    public void uploadTexture(GL10 gl, Bitmap bitmap, int index) {
        // Bind texture to generated texture-ID
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[index]); // Bind the texture
        Timber.d("Bound texture " + index + " at address: " + this.textureIds[index]);

        // Set filtering
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Set UV Clamp to Edge
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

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

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Bounded by the resource count; out-of-range values keep the current image.
     */
    public void setCurrentIndex(int index) {
        if(index < 0 || index >= this.resourceIds.length) {
            return;
        }

        this.currentIndex = index;
    }
}
