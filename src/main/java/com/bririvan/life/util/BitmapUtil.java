/*
 * Two bitmap helpers that share no state: toRoundBitmap crops a square out of a bitmap and masks
 * it to a circle on a new ARGB_8888 bitmap, and saveBitmap writes a bitmap as a quality-100 JPEG
 * file, but only while external storage is mounted.
 */
package com.bririvan.life.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil
{
  public static Bitmap toRoundBitmap(Bitmap paramBitmap)
  {
	  float left;
	  
	  float roundPX;
	  
	    float right ;
	    float top ;
	    float bottom ;
	    Rect dst ;
	    
	    int width = paramBitmap.getWidth();
	    int height = paramBitmap.getHeight();
	    
	    // A tall or square source uses its top square, not its centre; e.g. 100x150 gives dst
	    // (0,0,100,100), radius 50 and a 100x100 output.
	    if (width <= height) {
	        roundPX = width / 2;
	        top = 0;
	        bottom = width;
	        left = 0;
	        right = width;
	        height = width;
	        dst = new Rect((int)left, (int)top, (int)right, (int)bottom);
	      } else {
	        // A wide source uses the horizontally centred square; e.g. 200x100 gives left 50,
	        // right 150 and radius 50, and integer division drops halves, so an odd side of 101
	        // gives radius 50.
	        roundPX = height / 2;
	        left = (width - height) / 2;
	        top = 0;
	        right = width - left;
	        bottom = height;
	        width = height;
	        dst = new Rect((int)left, (int)top, (int)right, (int)bottom);
	      }

	      
	      Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	      Canvas canvas = new Canvas(output);
	      

	      final int color = 0xff424242;
	      final Paint paint = new Paint();
	      final Rect rect = new Rect(0, 0, width, height);
	      final RectF rectF = new RectF(rect);

	      paint.setAntiAlias(true);
	      // The canvas starts fully transparent, so pixels outside the circle stay transparent.
	      canvas.drawARGB(0, 0, 0, 0);
	      paint.setColor(color);
	      
	      canvas.drawRoundRect(rectF, roundPX, roundPX, paint);

	      // SRC_IN keeps the source bitmap only where the circle was painted, so the circle works
	      // as the mask.
	      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	      canvas.drawBitmap(paramBitmap, dst, rect, paint);

	      return output;
	  
  }
  
  public static void saveBitmap(Bitmap hbmp,String directory,String path){
      
      if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
          File _dir = new File(directory);
          if (!_dir.exists()) {
              _dir.mkdirs();
          }
          // A null hbmp still leaves an empty file at path, because opening the stream creates or
          // truncates it; path is used as given, not joined to directory.
          File _f = new File(path);
          FileOutputStream fstream = null;
          
          try {
              fstream = new FileOutputStream(_f);
              if (hbmp != null) {
                  if (hbmp.compress(Bitmap.CompressFormat.JPEG, 100 /* quality */, fstream)) {
                      fstream.flush();
                  } 
              }
          } catch (FileNotFoundException e) {
              _f.delete();
              e.printStackTrace();
          } catch (IOException e) {
              _f.delete();
              e.printStackTrace();
          } finally {
              try {
                  if (fstream != null) {
                      fstream.close();
                  }
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
      }
      
  }
}
