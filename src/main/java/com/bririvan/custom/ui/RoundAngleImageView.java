/*
 * An ImageView whose four corners are rounded with independent radii. draw renders the normal view
 * into an offscreen ARGB bitmap, then erases each corner region outside a quarter circle with a
 * DST_OUT paint, and copies the result to the real canvas. The radii come from the pixel
 * constructor scaled by screen density, or from XML attributes at indices 0–3 of AttrIds.attrs.
 * When XML leaves an attribute unset, the radius falls back to 5 raw pixels without scaling.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bririvan.life.activity.AttrIds;

public class RoundAngleImageView extends ImageView {
	/**圆角大小*/
	private int cornerTopLeft = 5;
	private int cornerTopRight = 5;
	private int cornerBottomRight = 5;
	private int cornerBottomLeft = 5;
	private Paint maskPaint;
	private Paint bitmapPaint;
	private Context context;
	
	public RoundAngleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttrs(this.context,attrs);
	}
	/**
	 * The radii are given in density-independent units and scaled in initAttrs. For example, 8 at
	 * density 2.0 becomes 16 px, and 5 at density 1.5 becomes 7 after the int cast drops the 7.5's
	 * fraction.
	 */
	public RoundAngleImageView(Context context, int hTopLeft, int hTopRight,
			int hBottomRight, int hBottomLeft) {
		super(context);
		this.context = context;
		this.cornerTopLeft = hTopLeft;
		this.cornerTopRight = hTopRight;
		this.cornerBottomRight = hBottomRight;
		this.cornerBottomLeft = hBottomLeft;
		initAttrs(this.context,null);
	}
	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttrs(this.context,attrs);
	}

	/**
	 * 初始化属性
	 * @param context
	 * @param attrs
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		if(attrs == null) {
			// 获取屏幕密度
			float density = context.getResources().getDisplayMetrics().density;
			// 根据屏幕密度计算的大小
			cornerTopLeft = (int) (cornerTopLeft * density);
			cornerTopRight = (int) (cornerTopRight * density);
			cornerBottomRight = (int) (cornerBottomRight * density);
			cornerBottomLeft = (int) (cornerBottomLeft * density);
		}else {
			// The attribute indices map to corners as 0 = top-left, 1 = top-right, 2 =
			// bottom-right and 3 = bottom-left.
			TypedArray a = context.obtainStyledAttributes(attrs,AttrIds.attrs);
			cornerTopLeft = a.getDimensionPixelSize(0, cornerTopLeft);
			cornerTopRight = a.getDimensionPixelSize(1, cornerTopRight);
			cornerBottomRight = a.getDimensionPixelSize(2, cornerBottomRight);
			cornerBottomLeft = a.getDimensionPixelSize(3, cornerBottomLeft);
		}
		// 设置遮罩
		maskPaint = new Paint();
		// Under DST_OUT only the source alpha matters: opaque white clears the destination
		// completely wherever a corner path is filled.
		maskPaint.setColor(0xffffffff);
		maskPaint.setAntiAlias(true);
		// 与图层交集部分做向下剪切，源图像完全透明
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		bitmapPaint = new Paint();
		// A null xfermode gives normal source-over drawing when the finished bitmap is copied to
		// the screen canvas.
		bitmapPaint.setXfermode(null);
	}

	/**
	 * 主要用于遮罩和显示图片
	 */
	@Override
	public void draw(Canvas canvas) {
		// 创建一个图层
		Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		// super.draw paints background, image and foreground into the bitmap, so the corner
		// erasing below applies to all of them. A width or height of 0 makes createBitmap throw an
		// IllegalArgumentException.
		Canvas maskCanvas = new Canvas(maskBitmap);
		super.draw(maskCanvas);

		// Each corner path outlines the area between the corner square and the arc. With r = 10
		// the path runs (0,10) to (0,0) to (10,0), then along the circle centred at (10,10) back
		// to (0,10). A radius of 0 gives an empty path, so nothing is erased.
		Path leftTopPath = new Path();
		leftTopPath.moveTo(0, cornerTopLeft);
		leftTopPath.lineTo(0, 0);
		leftTopPath.lineTo(cornerTopLeft, 0);
		// 拼接一个区域
		leftTopPath.arcTo(new RectF(0, 0, cornerTopLeft * 2, cornerTopLeft * 2),
				-90, -90);
		leftTopPath.close();

		// 绘制遮罩，图形区域进行向下剪切
		maskCanvas.drawPath(leftTopPath, maskPaint);

		Path rightTopPath = new Path();
		rightTopPath.moveTo(getWidth(), cornerTopRight);
		rightTopPath.lineTo(getWidth(), 0);
		rightTopPath.lineTo(getWidth() - cornerTopRight, 0);
		// The sweep of 90 from -90 to 0 runs from the top point (w−r, 0) to the right-side point
		// (w, r).
		rightTopPath.arcTo(
				new RectF(getWidth() - cornerTopRight * 2, 0, getWidth(),
						0 + cornerTopRight * 2), -90, 90);
		rightTopPath.close();

		maskCanvas.drawPath(rightTopPath, maskPaint);

		Path leftBottomPath = new Path();
		leftBottomPath.moveTo(0, getHeight() - cornerBottomLeft);
		leftBottomPath.lineTo(0, getHeight());
		leftBottomPath.lineTo(cornerBottomLeft, getHeight());
		// Running from 90 to 180 traces the arc from the bottom point (r, h) to the left-side
		// point (0, h−r).
		leftBottomPath
				.arcTo(new RectF(0, getHeight() - cornerBottomLeft * 2,
						0 + cornerBottomLeft * 2, getHeight()), 90, 90);
		leftBottomPath.close();

		maskCanvas.drawPath(leftBottomPath, maskPaint);

		Path rightBottomPath = new Path();
		rightBottomPath.moveTo(getWidth() - cornerBottomRight, getHeight());
		rightBottomPath.lineTo(getWidth(), getHeight());
		rightBottomPath.lineTo(getWidth(), getHeight() - cornerBottomRight);
		// Running from 0 to 90 traces the arc from the right-side point (w, h−r) to the bottom
		// point (w−r, h).
		rightBottomPath.arcTo(
				new RectF(getWidth() - cornerBottomRight * 2, getHeight()
						- cornerBottomRight * 2, getWidth(), getHeight()), 0,
				90);
		rightBottomPath.close();

		maskCanvas.drawPath(rightBottomPath , maskPaint);
		// 把遮罩添加到图层上
		canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
		// The bitmap serves only this frame, so on a software canvas its pixels are released right after being drawn.
		if (!canvas.isHardwareAccelerated()) {
			maskBitmap.recycle();
		}
	}
}
