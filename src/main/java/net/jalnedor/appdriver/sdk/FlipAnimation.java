/*
 * Rotates a view about its vertical axis, moving the angle from fromDegrees to toDegrees with a
 * pivot at (centerX, centerY). initialize must run before the first frame because it creates the
 * Camera that applyTransformation uses.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation（在3D中旋轉）
 *
 */
public final class FlipAnimation extends Animation {
	
	private final float fromDegrees;
	
	private final float toDegrees;
	
	private final float centerX;
	
	private final float centerY;
	
	private Camera camera;
	
	private final boolean reverse;

	public FlipAnimation(float from, float to, float cx,
			float cy, float depth, boolean reversed) {
		fromDegrees = from;
		toDegrees = to;
		centerX = cx;
		centerY = cy;
		reverse = true;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		float middle = fromDegrees;
		// Linear in interpolated time. Example: from 0 to 90 at time 0.5 gives 0 + 90 * 0.5 = 45
		// degrees.
		float degrees = middle + ((toDegrees - middle) * interpolatedTime);
		float centX = centerX;
		float centY = centerY;
		Camera tempCamera = camera;
		Matrix matrix = transformation.getMatrix();
		// save and restore keep each frame's rotation from adding to the camera's state for the
		// next frame.
		tempCamera.save();
		boolean bool = reverse;
		tempCamera.translate(0.0F, 0.0F, 0.0F);
		tempCamera.rotateY(degrees);
		tempCamera.getMatrix(matrix);
		tempCamera.restore();
		// Shifting the pivot to the origin before the camera matrix and back after makes the
		// rotation turn about the centre instead of the top-left corner.
		matrix.preTranslate(-centX, -centY);
		matrix.postTranslate(centX, centY);
	}

	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentheight) {
		super.initialize(width, height, parentWidth, parentheight);
		camera = new Camera();
	}
}
