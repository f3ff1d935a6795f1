/*
 * Renders a string as a grid of equal character cells in an alpha-only bitmap, then draws it
 * through an ImageTileTimingDrawable built from that bitmap and each cell's rectangle. layout
 * builds the bitmap and creates the tile drawable, so tileDrawable stays null, and draw or
 * setOpacity would fail, until layout has run once on the GL thread. Each layout rebuilds the
 * texture from scratch.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class MemorySearchDrawable implements TimingRenderer.TimingDrawable {
	
	private ImageTileTimingDrawable tileDrawable = null;
	
	private final String text;
	
	public MemorySearchDrawable(String text) {
		this.text = text;
	}
	
	private void buildTextTexture(GL10 gl, String text, int tileWidth, int tileHeight) {
		int rows = 0, totalSquares, textureSize = 2048, desired_height, desired_total_height, desired_width, cellHeight;
		float xPos, yPos, cellWidth, textSize, maxLatency, step, desiredHeight, actualHeight, bottom;
		Paint paint;
		int columns = 0;
		int[][] spriteLocations, uvCoords;
        
		// Use the smallest row count whose square exceeds the number of characters.
		totalSquares = text.length();
		for (rows = 1; rows * rows <= totalSquares; rows++) {
		}
		
		// Example: 10 characters give rows = 4, so the target text height is 2048 / 5 = 409
		// pixels.
		desired_total_height = textureSize / (rows + 1);
		
		Timber.d("Maximum texture size is: %s", textureSize);
        Timber.d("Rendering Text: %s", text);
        Timber.d("Using " + rows + " rows");
        
        ///// Text Size /////
        
        paint = new Paint();
        textSize = desired_total_height;
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLUE);
        // Search for a text size whose measured height matches the desired height.
        desiredHeight = desired_total_height;
        actualHeight = 0;
        Rect bounds = new Rect();
        // Bisection on text size: starting from 409 the step halves every pass and drops below 0.1
        // after eleven passes, so the loop ends even if the height never lands within 3 pixels of
        // the target.
        step = textSize / 2.0f;
        
        do {
        	paint.setTextSize(textSize);
        	paint.getTextBounds(text, 0, text.length(), bounds);
        	actualHeight = bounds.height();
        	if (actualHeight > desiredHeight) {
        		textSize = textSize - step;
        	} else if (actualHeight < desiredHeight) {
        		textSize = textSize + step;
        	}
        	step = step / 2.0f;
        	// Stop when close enough or when the step becomes too small.
        	if (actualHeight < desiredHeight && desiredHeight - actualHeight < 3) {
        		break;
        	} else if (step < 0.1) {
        		break;
        	}
        } while (true);
        
        Timber.d("TextSize is: %s", textSize);
        
        // Measures at the size last set on the paint; the loop's final change to textSize is never
        // applied to the paint.
        paint.getTextBounds(text, 0, text.length(), bounds);
        actualHeight = bounds.height();
        // bounds.bottom is how far the lowest glyph part reaches below the baseline; the baseline
        // is placed from it so descenders stay inside the cell.
        bottom = bounds.bottom;
        
        cellHeight = (int) actualHeight + 2;
        
        char[] email_text = text.toCharArray();
        
        ///// Cell Widths /////
        
        Rect charBounds = new Rect();
        // Every cell takes the width of the widest single glyph, so all cells match and a cell's
        // position follows from its index.
        maxLatency = 0;
        for (int i = 0; i < email_text.length; i++) {
        	paint.getTextBounds(email_text, i, 1, charBounds);
        	if (charBounds.width() > maxLatency) {
        		Timber.d("Char : " + email_text[i] + " is widest at: " + charBounds.width());
        		maxLatency = charBounds.width();
        	}
        }
        
        cellWidth = maxLatency + 2;
        
        Timber.d("Cell size is: " + cellWidth + " x " + cellHeight);

        // Round the texture dimensions up to powers of two.
        desired_width = (int)Math.ceil((text.length() + rows - 1) / rows * cellWidth);
        for (int i = 0; i < 16; i++) {
           int powerOfTwo = 1 << i;
           if (powerOfTwo >= desired_width) {
              desired_width = powerOfTwo;
              break;
           }
        }
        desired_height = rows * cellHeight;
        for (int i = 0; i < 16; i++) {
           int powerOfTwo = 1 << i;
           // Uses > rather than >=, so a height that is already a power of two is doubled, e.g.
           // 128 becomes 256, while the width loop keeps 128.
           if (powerOfTwo > desired_height) {
              desired_height = powerOfTwo;
              break;
           }
        }
        
        Timber.d("Texture size for letters is: " + desired_width + " x " + desired_height);
        
        ///// Bitmap Generation /////
        
        // Create bitmap to render to
        Bitmap bitmap = Bitmap.createBitmap((int)desired_width, (int)desired_height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        // Alpha 0 everywhere, so only pixels the glyphs draw carry coverage in the ALPHA_8 bitmap.
        bitmap.eraseColor(0);
        
        // Cell size is the size of each individual block including padding on the top and left.
        // Cell size - (2,2) is the usable size.
        spriteLocations = new int[email_text.length][4];
        uvCoords = new int[email_text.length][4];
        xPos = 0;
        yPos = 0;
        columns = 0;
        for (int i = 0; i < email_text.length; i++) {
        	
        	// Render this value.
        	paint.getTextBounds(email_text, i, 1, charBounds);
        	
        	// Centres the glyph's ink in the usable width cellWidth - 2, e.g. cell 32 and glyph 20
        	// give floor(10 / 2) = 5; subtracting charBounds.left below cancels the glyph's left
        	// bearing.
        	int newLeft = (int)Math.floor((cellWidth - 2.0f - charBounds.width()) / 2.0f);
        	
        	Timber.d("Char: " + email_text[i] + " is: " + charBounds.width() + " by " + charBounds.height() + " xOffset is: " + newLeft);
        	Timber.d("Left is: %s", charBounds.left);
        	// The baseline sits bottom + 1 pixels above the cell's lower edge, keeping the deepest
        	// descender one pixel inside.
        	canvas.drawText(email_text, i, 1, newLeft + (xPos - charBounds.left), cellHeight - bottom - 1 + yPos, paint);
        
        	// Record sprite location
        	spriteLocations[i][0] = (int)xPos;
        	spriteLocations[i][1] = (int)yPos;
        	spriteLocations[i][2] = (int)cellWidth;
        	spriteLocations[i][3] = cellHeight;
        	
        	uvCoords[i][0] = 0;
        	uvCoords[i][1] = 0;
        	uvCoords[i][2] = tileWidth;
        	uvCoords[i][3] = tileHeight;
        	
        	xPos = xPos + cellWidth;
        	columns ++;
        	// Wraps after text.length() / rows cells rounded up, the same column count used for the
        	// texture width.
        	if (columns == (email_text.length + rows - 1) / rows) {
        		yPos = yPos + cellHeight;
        		columns = 0;
        		xPos = 0;
        	}
        	
        }
        
        tileDrawable = new ImageTileTimingDrawable(gl, bitmap, spriteLocations);
        tileDrawable.setColor(1.0f, 0.37f, 0.09f, 1.0f);
		
	}
	
	public static int scaledSize(float scale, int measuredSize, int deviceWidth) {
		return halfSize(scale, measuredSize, deviceWidth);
	}
	
	/**
	 * Half of measuredSize rounded up, e.g. 7 gives ceil(3.5) = 4; scale and deviceWidth do not
	 * affect the result.
	 */
	public static int halfSize(float scale, int measuredSize, int deviceWidth) {
		float beforeScale;
		int afterScale;
		beforeScale = measuredSize * 0.5f;
		afterScale = (int)Math.ceil(beforeScale);
		return afterScale;
	}
	
	@Override
	public void draw(GL10 gl, boolean played) {
		// Blending is switched off again afterwards, so drawing that follows sees it disabled.
		gl.glEnable(GL10.GL_BLEND);
		tileDrawable.draw(gl, played);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void layout(TimingRenderer renderer, GL10 gl, int surfaceWidth, int surfaceHeight) {
		
		//// Layout Values /////
		buildTextTexture(gl, text, surfaceWidth, surfaceHeight);
		// Must follow buildTextTexture, which replaces tileDrawable with one holding the new
		// bitmap.
		tileDrawable.layout(renderer, gl, surfaceWidth, surfaceHeight);
		
		gl.glEnable(GL10.GL_BLEND);
		// Source alpha over destination, so the bitmap's alpha decides how much each fragment
		// covers what lies behind it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		renderer.setNeedsRedraw(true);
		renderer.setKeepRendering(true);
	}
	
	public void setOpacity(int currentTexture) {
		tileDrawable.setCurrentTexture(currentTexture);
	}
		
}
