package com.dorvilio.dana.android.api.ui.test.opengl;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import com.dorvilio.dana.android.api.DanaApplication;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that draws the current TimingDrawable every frame. It records uptime timestamps of the
 * first 8 frames after startTiming.
 */
public class TimingRenderer implements GLSurfaceView.Renderer {
	
	public static interface TimingDrawable {
		public void draw(GL10 gl, boolean recording);
		public void layout(TimingRenderer renderer, GL10 gl, int surfaceWidth, int surfaceHeight);
	}
	
	/**
	 * Guards the drawable swap, running, frameCount, remainingUpdates and surfaceReady between the
	 * UI and GL threads.
	 */
	private final Object								lock												= new Object();
	private GLSurfaceView								surfaceView;
	
	private boolean										running											= false;
	private int											frameCount										= 0;
	/**
	 * Must be below 8, the frameTimes length, for getFrameTime to index safely.
	 */
	private final static int							drawTimeIndex									= DanaApplication.preferredDrawTimeIndex;
	private final boolean								animated										= true;
	
	private TimingDrawable								drawable										= null;
	private int											surfaceWidth									= 1;
	private int											surfaceHeight									= 1;
	private boolean										drawablePending									= false;
	private boolean										wasRunning										= true;
	private boolean										keepRendering									= true;
	private boolean										clearPending 									= true;
	private boolean										surfaceReady									= false;
	private int											remainingUpdates								= DanaApplication.MAX_UPDATE_COUNT;
	private int											maxUpdates										= DanaApplication.MAX_UPDATE_COUNT;
	/**
	 * Frames with a drawable are not drawn until this counts down from 15. It is never reset.
	 */
	private int											skipFrames										= 15;
	private boolean										backgroundCleared									= false;
	private boolean										active											= false;
	private boolean										holdFrame										= false;
	private boolean										viewportManaged									= false;
	private boolean										depthEnabled									= false;
	private boolean										blendEnabled									= false;
    
    private final long frameTimes[] = new long[8];
    
	public TimingRenderer() {}
	
	private void clearBackground() {
	  if (!backgroundCleared) {
	    // Removes the view background so GL output shows. It touches the view, so it runs via post
	    // on the UI thread.
	    this.surfaceView.setBackgroundResource(0);
	    backgroundCleared = true;
	  }
	}
	
	/**
	 * Continuous mode calls onDrawFrame every frame. setSurfaceView is still needed for background
	 * clearing.
	 */
	public GLSurfaceView createView(Activity activity) {
		GLSurfaceView view = null;
		
		view = new GLSurfaceView(activity);

		view.setRenderer(this);
		view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		return view;
	}
	
	public long getFrameTime() {
		// Meaningful only once hasEnoughFrames is true. Before that the slot may hold a value from
		// an earlier run or 0.
		return frameTimes[drawTimeIndex];
	}
	
	public long[] getFrameTimes() {
		// Returns the live array, which the GL thread writes without the lock.
		return frameTimes;
	}
	
	public boolean hasEnoughFrames() {
		synchronized (lock) {
			// frameCount > drawTimeIndex means that slot was written since the last startTiming.
			return this.running && this.frameCount > drawTimeIndex;
		}
	}
	
	public boolean isSurfaceReady() {
		synchronized (lock) {
			return surfaceReady;
		}
	}
	
	public void setNeedsRedraw(boolean redraw) {
		// Currently has no effect.
	}
	
	public void setKeepRendering(boolean keepRendering) {
		synchronized (lock) {
			this.keepRendering = keepRendering;
		}
	}
	
	public void setSurfaceView(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}
	
	public void setSurfaceReady(boolean ready) {
		synchronized (lock) {
			this.surfaceReady = ready;
		}
	}
	
	/**
	 * While active, the drawable is drawn in its shown state whether or not timing runs.
	 */
	public void setActive(boolean active) {
		synchronized (lock) {
			this.active = active;
		}
	}
	
	/**
	 * While holding, the drawable is drawn in its shown state until resume.
	 */
	public void setHoldFrame(boolean holdFrame) {
		synchronized (lock) {
			this.holdFrame = holdFrame;
		}
	}
	
	public void resume() {
		setHoldFrame(false);
	}
	
	public void drawFrame() {
		requestRender();
	}
	
	public void requestRender() {
		if (this.surfaceView != null) {
			this.surfaceView.requestRender();
		}
	}
	
	/**
	 * A drawable that sets the viewport itself; otherwise each frame starts on the whole surface.
	 */
	public void setViewportManaged(boolean managed) {
		this.viewportManaged = managed;
	}
	
	public void setDepthEnabled(boolean enabled) {
		this.depthEnabled = enabled;
	}
	
	public void setBlendEnabled(boolean enabled) {
		this.blendEnabled = enabled;
	}
    
    /**
     * Callable from any thread. Layout needs the GL context, so it is deferred to onDrawFrame.
     * surfaceReady stays false until the next onSurfaceChanged.
     */
    public void setDrawable(TimingDrawable drawable) {
		synchronized (lock) {
			this.drawablePending = true;
			this.surfaceReady = false;
	        this.drawable = drawable;
	        this.remainingUpdates = maxUpdates;
		}
	}
	
	public void setBackgroundCleared(boolean cleared) {
		backgroundCleared = cleared;
	}
    
	public void startTiming() {
		synchronized (lock) {
			this.remainingUpdates = maxUpdates;
			this.running = true;
			// Resetting frameCount makes the next 8 frames overwrite frameTimes.
			this.frameCount = 0;
		}
	}
	
	public void stopTiming() {
		synchronized (lock) {
			this.remainingUpdates = maxUpdates;
			this.running = false;
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		long timeStamp;
		
		synchronized (lock) {
			if (this.drawablePending) {
				// Lay out a newly set drawable on the GL thread.
				this.drawablePending = false;
				
				// Runs on the GL thread while holding the lock, so setDrawable callers wait during
				// layout.
				this.drawable.layout(this, gl, this.surfaceWidth, this.surfaceHeight);
				this.wasRunning = !this.running;
				remainingUpdates = maxUpdates + 2;
			}
		}
		
		timeStamp = SystemClock.uptimeMillis();
		
		// Only the first 8 frames after startTiming are stamped, after which frameCount stays at
		// 8.
		if (this.frameCount < frameTimes.length) {
			frameTimes[this.frameCount] = timeStamp;
			this.frameCount ++;
		}
		
		if (remainingUpdates > 0 && this.drawable != null) {
			remainingUpdates --;
		}
		
		// Clears every frame while keepRendering is set. Otherwise it clears only once, through
		// clearPending, and earlier content stays.
		if (keepRendering == true || this.clearPending == true) {
			this.clearPending = false;
	        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		}
		
		gl.glLoadIdentity();
		
		gl.glTranslatef(0.0f, 0.0f, 0.0f);
		
		if (!this.viewportManaged) {
			gl.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
		}
		if (this.depthEnabled) {
			gl.glEnable(GL10.GL_DEPTH_TEST);
		}
		if (this.blendEnabled) {
			gl.glEnable(GL10.GL_BLEND);
		}
		
		if (this.drawable != null) {
			// Skipped frames still clear the screen but draw nothing.
			if (this.skipFrames <= 0) {
				this.drawable.draw(gl, this.running || this.active || this.holdFrame);
			} else {
				this.skipFrames --;
			}
		}
		this.wasRunning = this.running;
		
		// Posts on each frame until the flag is set. Extra posts do nothing because
		// clearBackground checks the flag.
		if (this.backgroundCleared == false && this.surfaceView != null) {
		  this.surfaceView.post(() -> {
		    clearBackground();
		  });
		}
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		synchronized (lock) {
			if (height == 0) {
				height = 1;   // To prevent divide by zero
			}
			float aspect = (float) width / height;
			
			// Define the view frustum
			gl.glViewport(0, 0, width, height);
			
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();                 // Reset
			GLU.gluPerspective(gl, 45.0f, aspect, 0f, 100.f);
			
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();                 // Reset
			gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			
			this.surfaceWidth = width;
			this.surfaceHeight = height;
			
			// The surface size is known here on the GL thread, so layout runs directly. Clearing
			// drawablePending stops onDrawFrame from laying out again.
			if (this.drawable != null) {
				this.drawable.layout(this, gl, width, height);
				this.drawablePending = false;
			}
			this.remainingUpdates = maxUpdates;
			this.surfaceReady = true;
		}
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * Quad spanning -1 to 1, drawn transparent black when not recording and opaque white when
	 * recording.
	 */
	public static class ColoredSquareDrawable implements TimingDrawable {
		protected final FloatBuffer 	vertexBuffer;
		protected final float[]			vertices = 	{ -1, -1, 0,
														   -1, 1, 0,
														   1, -1, 0,
														   1, 1, 0 };
		
        final float[][]					colors	=	{	{0f, 0f, 0f, 0f},
														{1f, 1f, 1f, 1f}
        												};
		
		public ColoredSquareDrawable() {
			
			// A float has 4 bytes so we allocate for each coordinate 4 bytes
	        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4); 
	        byteBuffer.order(ByteOrder.nativeOrder());
	       
	        // Allocate a new float buffer based on the byte buffer
	        vertexBuffer = byteBuffer.asFloatBuffer();
	       
	        // Add the coordinates to the FloatBuffer
	        vertexBuffer.put(vertices);
	        
	        // Set the buffer to read the first coordinate
	        ((Buffer) vertexBuffer).position(0);
	        
		}
		
		@Override
		public void draw(GL10 gl, boolean recording) {
			float[] color;
			
			color = colors[recording ? 1 : 0];
			
			gl.glColor4f(color[0], color[1], color[2], color[3]);
			this.drawSquare(gl);
		}
		
		@Override
		public void layout(TimingRenderer renderer, GL10 gl, int surfaceWidth, int surfaceHeight) {
			renderer.setNeedsRedraw(false);
		}
		
		public void drawSquare(GL10 gl) {
	        // Enable the vertex array
	        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	       
	        // Point to our buffers
	        // We now need to tell OpenGL how the data is stored in our buffer. 
	        // GL_FLOAT indicates that we use floats, for each vertex we have 3 coordinates. 
	        // 0 means there is no space between the vertexes in our buffer. 
	        // And finally the vertexBuffer which holds our vertex data.
	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	       
	        // Draw the vertices as triangle strip
	        // The first parameter determines how OpenGL will interpret the vertices. 
	        // GL_TRIANGLE_STRIP defines a render method.
	        // In our example we will draw a rectangle from 2 triangles.
	        // The second parameter defines the offset for the first vertex, we don't have an offset, so we use 0.
	        // And the third and last parameter is the number of vertices to render. 
	        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
	     
	        //Disable the client state before leaving
	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}
	
}
