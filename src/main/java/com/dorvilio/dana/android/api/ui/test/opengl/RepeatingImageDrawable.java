package com.dorvilio.dana.android.api.ui.test.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Image drawn with GL_REPEAT wrapping. Texture coordinates are scaled so the image tiles across
 * the view instead of stretching.
 */
public class RepeatingImageDrawable extends ImageTimingDrawable {
	
	private final float unitWidth;
	private final float unitHeight;
	private final float repeatWidth;
	private final float repeatHeight;
	private final boolean keepAspectX;
	private final boolean keepAspectY;
	
	private int viewWidth;
	private int viewHeight;
	
	/**
	 * Passing -1 for repeatWidth derives the width from the bitmap aspect and repeatHeight.
	 * Passing -1 for repeatHeight does the reverse. repeatWidth is checked first.
	 */
	public RepeatingImageDrawable(Context context, int resId, float repeatWidth, float repeatHeight, float unitWidth, float unitHeight) {
		super(context, resId);
		
		this.unitWidth = unitWidth;
		this.unitHeight = unitHeight;
		
		if (repeatWidth == -1) {
			keepAspectX = true;
			keepAspectY = false;
			
			this.repeatWidth = 0;
			this.repeatHeight = repeatHeight;
		} else if (repeatHeight == -1) {
			keepAspectX = false;
			keepAspectY = true;
			
			this.repeatWidth = repeatWidth;
			this.repeatHeight = 0;
		} else {
			keepAspectX = false;
			keepAspectY = false;
			
			this.repeatWidth = repeatWidth;
			this.repeatHeight = repeatHeight;
		}
		
	}
	
	@Override
	public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
		// loadTexture and uploadTexture read viewWidth and viewHeight, so both are set before
		// super.layout.
		this.viewWidth = width;
		this.viewHeight = height;
		
		super.layout(renderer, gl, width, height);
	}

	@Override
	public void loadTexture(GL10 gl, int imageId, int idIndex) {
		// Load the texture bitmap.
		
		BitmapFactory.Options	opts = new BitmapFactory.Options();
		// Keeps the decoded size equal to the resource's pixel size rather than scaled for screen
		// density.
		opts.inScaled = false;		// No pre-scaling
		
		Bitmap bmp = BitmapFactory.decodeResource(this.context.getResources(), imageId, opts);
		
	     // Bind the texture to a name
         gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[idIndex]);

         // Nearest filtering for minification, linear for magnification
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST); 
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

         // Use REPEAT mode for tiling
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		
		// Load actual texture data into GL
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		
         // Tile as needed, calculate how many repetitions we need.
		float aspectWidth = repeatWidth;
		float aspectHeight = repeatHeight;
		
		if (keepAspectX) {
			// We're keeping the same aspect for X
			aspectWidth = ((float)bmp.getWidth() / (float)bmp.getHeight()) * repeatHeight;
		}
		
		if (keepAspectY) {
			// We're keeping the same aspect for Y
			aspectHeight = ((float)bmp.getHeight() / (float)bmp.getWidth()) * repeatWidth;
		}
		
		// View size measured in units. Example: viewWidth 1080, unitWidth 540 and aspectWidth 0.5
		// give repeatX 2 / 0.5 = 4 copies across.
		float unitWidthMultiplier = (float)this.viewWidth / this.unitWidth;
		float unitHeightMultiplier = (float)this.viewHeight / this.unitHeight;
		
        // Calculate tile repetitions        
		float repeatX = unitWidthMultiplier / aspectWidth;
		float repeatY = unitHeightMultiplier / aspectHeight;
        
        float[] newCoords = new float[texCoords.length];
        
        // Pre-multiply the tex coords by the number of repetitions needed.
        for (int i = 0; i < texCoords.length / 2; i++) {
           // texCoords holds interleaved s,t pairs. Coordinates beyond 1 wrap because of
           // GL_REPEAT.
           newCoords[i*2] = texCoords[i*2] * repeatX;
           newCoords[(i*2)+1] = texCoords[(i*2)+1] * repeatY;
        }
        
     	((Buffer) texCoordBuffer).clear();
		// clear() resets position and limit so the whole array fits, and position(0) rewinds the
		// buffer for GL. The Buffer casts keep these calls bound to Buffer methods on runtimes
		// without the FloatBuffer overrides.
		texCoordBuffer.put(newCoords);
		((Buffer) texCoordBuffer).position(0);
		
	    // Pixels are already in GL at this point, so the bitmap is freed and must not be used
	    // afterwards.
	    bmp.recycle();
	}

	/**
	 * Same as loadTexture but with a caller-supplied bitmap, which is recycled here. The caller
	 * must not reuse it.
	 */
	@Override
	public void uploadTexture(GL10 gl, Bitmap bitmap, int idIndex) {
		
	     // Bind the texture to a name
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[idIndex]);

        // Nearest filtering for minification, linear for magnification
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST); 
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // Use REPEAT mode for tiling
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		
		// Load actual texture data into GL
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		
        // Tile as needed, calculate how many repetitions we need.
		float aspectWidth = repeatWidth;
		float aspectHeight = repeatHeight;
		
		if (keepAspectX) {
			// We're keeping the same aspect for X
			aspectWidth = ((float)bitmap.getWidth() / (float)bitmap.getHeight()) * repeatHeight;
		}
		
		if (keepAspectY) {
			// We're keeping the same aspect for Y
			aspectHeight = ((float)bitmap.getHeight() / (float)bitmap.getWidth()) * repeatWidth;
		}
		
		float unitWidthMultiplier = (float)this.viewWidth / this.unitWidth;
		float unitHeightMultiplier = (float)this.viewHeight / this.unitHeight;
		
        // Calculate tile repetitions        
		float repeatX = unitWidthMultiplier / aspectWidth;
		float repeatY = unitHeightMultiplier / aspectHeight;
       
       float[] newCoords = new float[texCoords.length];
       
       // Pre-multiply the tex coords by the number of repetitions needed.
       for (int i = 0; i < texCoords.length / 2; i++) {
          newCoords[i*2] = texCoords[i*2] * repeatX;
          newCoords[(i*2)+1] = texCoords[(i*2)+1] * repeatY;
       }
       
       ((Buffer) texCoordBuffer).clear();
		texCoordBuffer.put(newCoords);
		((Buffer) texCoordBuffer).position(0);
		
	    bitmap.recycle();
		
	}

}
