/*
 * Combines three drawables into one StateListDrawable. The first drawable is the default look, and
 * the second and third are chosen for particular view state sets.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableStates
{
  public static StateListDrawable createStateDrawable(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3)
  {
    StateListDrawable localStateListDrawable = new StateListDrawable();
    // StateListDrawable picks the first entry whose states all match, so order sets priority. The
    // second drawable wins for this pair, the third for the next entries that include it, and the
    // empty set at the end makes the first drawable the fallback.
    localStateListDrawable.addState(new int[] { 16842919, 16842910 }, paramDrawable2);
    localStateListDrawable.addState(new int[] { 16842910, 16842908 }, paramDrawable3);
    localStateListDrawable.addState(new int[] { 16842910 }, paramDrawable1);
    localStateListDrawable.addState(new int[] { 16842908 }, paramDrawable3);
    localStateListDrawable.addState(new int[] { 16842909 }, paramDrawable3);
    localStateListDrawable.addState(new int[0], paramDrawable1);
    return localStateListDrawable;
  }
}
