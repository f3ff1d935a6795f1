/*
 * Places two graph drawables side by side in square viewports along the bottom of the surface and
 * draws them only when played is true. The constructor fixes both viewports from the width and
 * height it is given, not from later layout sizes, and updateValues sends slow levels to the first
 * graph at angle index 0 and fast levels to the second at fastOffset.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class SpatialProcessingDrawable implements TimingRenderer.TimingDrawable {
	
	private final int[] locations = new int[4];
	private final int[] graphSizes = new int[2];
	
	private SpatialProcessingGraphDrawable[] graphs = new SpatialProcessingGraphDrawable[2];
	
	public SpatialProcessingDrawable(int width, int height, boolean useConstantPower) {

		for (int i = 0; i < 2; i ++) {
			graphs[i] = new SpatialProcessingGraphDrawable();
		}
		
		// Example: width 1000 without constant power gives 350-pixel squares at x 0 and ceil(100 +
		// 350) = 450, both at y = height - 350 because GL viewports count from the bottom.
		graphSizes[0] = (int)Math.ceil((useConstantPower == true ? 0.28f : 0.35f) * width);
		graphSizes[1] = graphSizes[0];
		locations[0] = 0;
		locations[1] = height - graphSizes[0];
		locations[2] = (int)Math.ceil((width * 0.1f) + graphSizes[0]);
		locations[3] = locations[1];
		
		Timber.d("Graph Size is: %s", graphSizes[0]);
		Timber.d("Location of graph 1 is: " + locations[0] + ", " + locations[1]);
		Timber.d("Location of graph 2 is: " + locations[2] + ", " + locations[3]);
		
	}
	
	public static int graphSize(float scale, int width, boolean useConstantPower) {
		int i = (int)Math.ceil((useConstantPower == true ? 0.28f : 0.35f) * width);
		return i;
	}
	
	/**
	 * Right edge of the second graph: for width 1000 this is ceil(100 + 700) = 800, i.e. 450 +
	 * 350.
	 */
	public static int totalSpan(float scale, int width, boolean useConstantPower) {
		int j = (int)Math.ceil((width * 0.10f) + (width * (useConstantPower == true ? 0.28f : 0.35f) * 2));
		return j;
	}
	
	@Override
	public void draw(GL10 gl, boolean played) {
		if (played == true) {
			gl.glViewport(locations[0], locations[1], graphSizes[0], graphSizes[1]);
			graphs[0].draw(gl, true);
			
			gl.glViewport(locations[2], locations[3], graphSizes[0], graphSizes[1]);
			graphs[1].draw(gl, true);
		}
	}

	@Override
	public void layout(TimingRenderer renderer, GL10 gl, int surfaceWidth, int surfaceHeight) {
		
		// Pass the Layout request onto Graph 1 & 2
		
		for (int i = 0; i < 2; i ++) {
			graphs[i].layout(renderer, gl, surfaceWidth, surfaceHeight);
		}
		
	}
	
	public void updateValues(int[] slowLevel, int[] fastLevel, int fastOffset) {
		graphs[0].updateLevels(slowLevel, 0);
		graphs[1].updateLevels(fastLevel, fastOffset);
	}
	
}
