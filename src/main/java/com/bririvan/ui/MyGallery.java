/*
 * A Gallery whose fling moves the selection by one item. The fling direction is turned into a
 * D-pad key press instead of the default fling.
 */
package com.bririvan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
    
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        int keyCode;
 
        // moving right scrolls to the previous item
        if(e2.getX() > e1.getX())
        {  
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;  
        }  
        else
        {  
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;  
        }  
        // Gallery handles the left and right D-pad codes by stepping the selection one item; the
        // event argument is null here.
        onKeyDown(keyCode, null);  
        // Returning true marks the fling as consumed.
        return true;
    }  
}
