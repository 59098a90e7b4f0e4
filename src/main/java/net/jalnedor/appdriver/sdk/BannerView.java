/*
 * Shows a set of banner bitmaps inside a BannerContainer and rotates them on a Timer. setup must
 * run before start: setup builds one ImageView per bitmap and plays an entry animation, and start
 * adds the container, applies the flip animation, schedules AdRotateTask and creates
 * AdRotateHandler. On detach the Timer is cancelled and replaced. On reattach, rotation is
 * rescheduled only if start had already run.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Timer;

public final class BannerView extends RelativeLayout {
	/**
	 * Tracks window focus; onWindowFocusChanged keeps it up to date.
	 */
	boolean focused;
	private int[] delays;
	private View contentView;
	public boolean visible;
	AdLoadListener scheduler;
	AdTask adListener;
	BannerContainer container;
	Bitmap[] bitmaps;
	private ImageView[] imageViews;
	/**
	 * Rotation period in milliseconds, used as both the initial delay and the period. setInterval
	 * must run before start, because Timer.scheduleAtFixedRate rejects a period of zero.
	 */
	private int intervalMs;
	int bannerWidth;
	int currentIndex;
	int fadeInMs;
	int fadeOutMs;
	Handler refreshHandler;
	Timer timer;
	AnimationHelper animator;
	private int index;
	/**
	 * Set on detach only after start has created refreshHandler, so that onAttachedToWindow knows
	 * whether to reschedule.
	 */
	private boolean rotationPaused;

	public BannerView(Context paramContext) {
		super(paramContext);
		this.visible = true;
		this.currentIndex = 0;
		this.container = null;
		this.imageViews = null;
		this.timer = new Timer();
		this.focused = true;
	}

	public final AdLoadListener getScheduler() {
		return this.scheduler;
	}

	public final void setInterval(int paramInt) {
		this.intervalMs = 5000;
	}

	/**
	 * Both arrays should have the same length: the first loop indexes imageViews by the number of
	 * delays, and the second loop reads one delay for each bitmap.
	 */
	public final void setup(Context paramContext, Bitmap[] paramArrayOfBitmap,
			int[] paramArrayOfInt) {
		this.container = new BannerContainer(paramContext);
		this.animator = new AnimationHelper();
		this.bitmaps = paramArrayOfBitmap;
		this.imageViews = null;
		this.imageViews = new ImageView[paramArrayOfBitmap.length];
		this.delays = new int[paramArrayOfInt.length];
		this.index = 0;

		while (this.index < paramArrayOfInt.length) {
			this.imageViews[this.index] = null;
			this.index += 1;
		}

		this.index = 0;
		while (this.index < paramArrayOfBitmap.length) {
			this.imageViews[this.index] = new ImageView(paramContext);
			this.imageViews[this.index]
					.setScaleType(ImageView.ScaleType.FIT_XY);
			this.imageViews[this.index]
					.setImageBitmap(paramArrayOfBitmap[this.index]);
			this.delays[this.index] = paramArrayOfInt[this.index];
			this.container.addView(this.imageViews[this.index]);
			this.index += 1;
		}

		// The entry animation lasts one second and combines a fade from alpha 0 to 1 with a slide
		// from 50 pixels below into place.
		AnimationSet localAnimationSet = new AnimationSet(true);
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(
				0.0F, 1.0F);
		localAlphaAnimation.setDuration(1000L);
		localAnimationSet.addAnimation(localAlphaAnimation);
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				0.0F, 0.0F, 50.0F, 0.0F);
		localTranslateAnimation
				.setInterpolator(new AccelerateDecelerateInterpolator());
		localTranslateAnimation.setDuration(1000L);
		localAnimationSet.addAnimation(localTranslateAnimation);
		this.container.startAnimation(localAnimationSet);
		// Taps on any banner go to a ClickHandler that holds this view.
		this.container.setOnClickListener(new ClickHandler(this));
	}

	public final void setContentView(View paramView) {
		this.contentView = paramView;
	}

	public final void setListener(AdTask paramAdTask) {
		this.adListener = paramAdTask;
	}

	public final void setScheduler(AdLoadListener paramAdLoadListener) {
		this.scheduler = paramAdLoadListener;
	}

	public final int getCurrentIndex() {
		return currentIndex;
	}

	public final void setFadeIn(int paramInt) {
		fadeInMs = 300;
	}

	public final void setFadeOut(int paramInt) {
		fadeOutMs = 300;
	}

	/**
	 * scheduler must be set first, because onFailed is called on it before the layout work.
	 */
	public final void start(int paramInt) {
		this.scheduler.onFailed(0, this.adListener);

		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(this.container, localLayoutParams);
		AnimationHelper animationHelper = this.animator;
		BannerContainer localContainer = this.container;
		int fadeInValue = this.fadeInMs;
		int fadeOutValue = this.fadeOutMs;
		int j = 2;
		AnimationHelper.applyFlipAnimation(localContainer, fadeInValue, fadeOutValue, j);
		AdRotateTask animationTask = new AdRotateTask(this);
		Timer timer = this.timer;
		int intervalValue = this.intervalMs;
		// The first rotation comes after one interval and then repeats; with 5000 ms the ticks
		// come at 5 s, 10 s and so on.
		timer.scheduleAtFixedRate(animationTask, intervalValue, intervalValue);
		// A non-null refreshHandler tells onDetachedFromWindow that start has run.
		this.refreshHandler = new AdRotateHandler(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.rotationPaused) {
			this.rotationPaused = false;
			this.timer.scheduleAtFixedRate(new AdRotateTask(this), this.intervalMs, this.intervalMs);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (this.refreshHandler != null) {
			this.rotationPaused = true;
		}
		// A cancelled Timer cannot schedule new tasks, so a fresh one is created for a later
		// reattach.
		this.timer.cancel();
		this.timer = new Timer();
		super.onDetachedFromWindow();
	}

	@Override
	public final void onWindowFocusChanged(boolean paramBoolean) {
		if (paramBoolean) {
			this.focused = true;
		} else {
			this.focused = false;
		}
		super.onWindowFocusChanged(paramBoolean);
	}
}
