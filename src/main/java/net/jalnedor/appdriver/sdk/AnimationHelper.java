/*
 * Sets the in and out animations a ViewFlipper uses when it changes child, chosen by an integer
 * type. Pivots and travel distances come from the flipper's current width and height, so it must
 * already be laid out; before layout both are 0 and the centred pivots fall to the top-left
 * corner. Only types 1 and 2 use outDuration; the default case sets it on an animation it never
 * applies, and types 4 to 10 use inDuration for both directions.
 */
package net.jalnedor.appdriver.sdk;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public final class AnimationHelper {
	public static void applyFlipAnimation(ViewFlipper flipper,
			int inDuration, int outDuration, int type) {
		// A 480 by 800 flipper gives a pivot of (240, 400).
		float centerX = flipper.getWidth() / 2.0F;
		float centerY = flipper.getHeight() / 2.0F;
		Animation inAnimation;
		Animation outAnimation;
		switch (type) {
		// Any type outside 1 to 10, including 0, lands here and clears both animations, so the
		// children switch with no motion.
		default:
			// The animations are built, but the flipper is left without any
			inAnimation = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
			inAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			inAnimation.setDuration(inDuration);
			outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -50.0F);
			outAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			outAnimation.setDuration(outDuration);
			flipper.setInAnimation(null);
			flipper.setOutAnimation(null);
			break;
		case 1:
			// The incoming view shrinks from double size to normal and the outgoing one to half;
			// the four-argument ScaleAnimation scales about the top-left corner.
			inAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F);
			inAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			inAnimation.setDuration(inDuration);
			outAnimation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F);
			outAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			outAnimation.setDuration(outDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 2:
			// Vertical slide by a fixed 50 pixels: the incoming view rises from 50 below its
			// place, and the outgoing one moves 50 up.
			inAnimation = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
			inAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			inAnimation.setDuration(inDuration);
			outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -50.0F);
			outAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			outAnimation.setDuration(outDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 3:
			// Horizontal slide by a fixed 360 pixels, right to left, not scaled to the flipper's
			// width.
			inAnimation = new TranslateAnimation(360.0F, 0.0F, 0.0F, 0.0F);
			inAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			inAnimation.setDuration(inDuration);
			outAnimation = new TranslateAnimation(0.0F, -360.0F, 0.0F, 0.0F);
			outAnimation
					.setInterpolator(new AccelerateDecelerateInterpolator());
			outAnimation.setDuration(outDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 4:
			// Both directions pivot on the flipper's centre; the out animation swaps the first two
			// angle arguments of the in animation.
			inAnimation = new FlipAnimation(270.0F, 360.0F, centerX, centerY, 0.0F, true);
			inAnimation.setDuration(inDuration);
			outAnimation = new FlipAnimation(360.0F, 270.0F, centerX, centerY, 0.0F, true);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 5:
			// Types 5, 6 and 7 grow the incoming view from nothing and shrink the outgoing one to
			// nothing, pivoting on the centre, the top-left corner at (0, 0), and the bottom-right
			// corner at (width, height) respectively.
			inAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, centerX, centerY);
			inAnimation.setDuration(inDuration);
			outAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, centerX, centerY);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 6:
			inAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F);
			inAnimation.setDuration(inDuration);
			outAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 7:
			inAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
					flipper.getWidth(), flipper.getHeight());
			inAnimation.setDuration(inDuration);
			outAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
					flipper.getWidth(), flipper.getHeight());
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 8:
			// The incoming view enters from one full width to the right and moves left into place,
			// while the outgoing view leaves by moving one full width to the right; type 9 mirrors
			// both directions.
			inAnimation = new TranslateAnimation(flipper.getWidth(),
					0.0F, 0.0F, 0.0F);
			inAnimation.setDuration(inDuration);
			outAnimation = new TranslateAnimation(0.0F,
					flipper.getWidth(), 0.0F, 0.0F);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 9:
			inAnimation = new TranslateAnimation(-flipper.getWidth(),
					0.0F, 0.0F, 0.0F);
			inAnimation.setDuration(inDuration);
			outAnimation = new TranslateAnimation(0.0F,
					-flipper.getWidth(), 0.0F, 0.0F);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			break;
		case 10:
			// Cross-fade: the incoming view goes from transparent to opaque while the outgoing one
			// goes the other way.
			inAnimation = new AlphaAnimation(0.0F, 1.0F);
			inAnimation.setDuration(inDuration);
			outAnimation = new AlphaAnimation(1.0F, 0.0F);
			outAnimation.setDuration(inDuration);
			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
		}
	}
}
