/*
 * Static factories that each build and return one newly configured Android view for an ad list row
 * or its footer. Sizes come from ScreenMetrics.width, from AppDriverUtil scaling, and from the
 * pixel dimensions of bitmaps fetched by name from DrawableCache. None of these methods adds
 * children, so the view hierarchy is put together outside them. RelativeLayout rules link some
 * views by integer ID: the name text sits right of the view that createPointMarker gives ID
 * 88833332, and the detail text sits right of ID 88833333 from createNameText. Those rules line up
 * only when the views are siblings in one RelativeLayout.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the views that make up the list items and the footer.
 */
public final class LayoutFactory2 {
    /**
     * Within this class these shared constants are only handed to LayoutParams copy constructors,
     * so weights, margins and sizes set later land on the copy, not on the constant.
     */
    public static final ViewGroup.LayoutParams WRAP_WRAP =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * FILL_PARENT is the older name for MATCH_PARENT and has the same value.
     */
    public static final ViewGroup.LayoutParams MATCH_MATCH =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    public static final ViewGroup.LayoutParams MATCH_WRAP = 
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    public static final ViewGroup.LayoutParams WRAP_MATCH =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);

    /**
     * No layout params are set here, so the parent's defaults apply when this root is added
     * without params.
     */
    public static LinearLayout createRootLayout(Context context) {
        final LinearLayout layout = new LinearLayout(context);

        /* layout parameters */
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        return layout;
    }

    /**
     * Creates list item layout.
     * 
     * @param context the context
     * @return layout
     */
    public static LinearLayout createListItemLayout(Context context) {
        /* layout parameters */
        DrawableCache.getInstance().getDrawable("list_background_drawable");
        // getDrawable for the same name is called just above, before getBitmap is asked for
        // dimensions. Every bitmap-sized factory in this class keeps that order. The row spans the
        // full screen width, and its height is the background bitmap's pixel height passed through
        // scaleByDensity, so the row is exactly as tall as the scaled background whatever its
        // content.
        final int width = ScreenMetrics.width;
        final int height = AppDriverUtil.scaleByDensity(DrawableCache
                .getInstance().getBitmap("list_background_drawable").getHeight());
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));

        /* layout */
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Because the height is fixed, this top and bottom padding reduces the space left for the
        // children instead of making the row taller.
        layout.setPadding(0, AppDriverUtil.scaleByDensity(20), 0,
                AppDriverUtil.scaleByDensity(20));
        layout.setBackgroundDrawable(DrawableCache.getInstance().getDrawable(
                "list_background_drawable"));
        layout.setLayoutParams(params);
        // Views found elsewhere by this tag string rely on it staying the same.
        layout.setTag("88833343");

        return layout;
    }

    public static LinearLayout createFooterLayout(final Context context) {
        /* layout parameters */
        DrawableCache.getInstance().getDrawable("list_footer_bg");
        final int width = ScreenMetrics.width;
        // Sized like the list item, but from the footer background bitmap; it uses horizontal
        // padding of 15 on each side instead of vertical padding.
        final int height = AppDriverUtil.scaleByDensity(DrawableCache
                .getInstance().getBitmap("list_footer_bg")
                .getHeight());
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));

        /* layout */
        final LinearLayout layout = new LinearLayout(context);
        layout.setPadding(AppDriverUtil.scaleByDensity(15), 0,
                AppDriverUtil.scaleByDensity(15), 0);
        layout.setBackgroundDrawable(DrawableCache.getInstance().getDrawable(
                "list_footer_bg"));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(params);
        layout.setTag("88833344");

        return layout;
    }

    /**
     * Width is truncated to int: a 1080 screen gives 270, and 1081 gives 270.25, which becomes
     * 270. The params are LinearLayout params, sizing this RelativeLayout for a LinearLayout
     * parent, while its own children follow RelativeLayout rules.
     */
    public static RelativeLayout createSidebarLayout(Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (ScreenMetrics.width * 0.25),
                        ViewGroup.LayoutParams.MATCH_PARENT));

        /* layout */
        final RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(params);
        // The 15 padding on each side narrows the part of the 25% width that the children can use.
        layout.setPadding(AppDriverUtil.scaleByDensity(15), 0,
                AppDriverUtil.scaleByDensity(15), 0);

        return layout;
    }

    public static ImageView createIconView(Context context) {
        /* layout params */
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                WRAP_WRAP);
        // Both sides overwrite the wrap values copied from WRAP_WRAP, so the icon is a fixed
        // square of scaleByDensity(96) on each side.
        params.height = AppDriverUtil.scaleByDensity(96);
        params.width = AppDriverUtil.scaleByDensity(96);
        // For a boolean rule, any non-zero subject switches the rule on, so 1 acts like
        // RelativeLayout.TRUE.
        params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        
        /* ImageView */
        final ImageView view = new ImageView(context);
        view.setTag("88833334");
        view.setLayoutParams(params);
        // The icon starts with icon_default, so an image is shown before any other drawable is set
        // on this view.
        view.setImageDrawable(DrawableCache.getInstance().getDrawable("icon_default"));

        return view;
    }

    /**
     * Creates the linear layout for contents column.
     * Content column is the center column of the list item page.
     * 
     * @param context the context
     * @return the content column
     */
    public static LinearLayout createContentColumn(final Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (ScreenMetrics.width * 0.45),
                        ViewGroup.LayoutParams.MATCH_PARENT));

        /* linear layout */
        final LinearLayout layout = new LinearLayout(context);
        // The width fractions used here (0.45), in the sidebar and right column (0.25 each) and in
        // the divider (0.05) add up to the full screen width. At 1080 they give 270 + 486 + 270 +
        // 54 = 1080. Truncation can lose a pixel each: 1001 gives 250 + 450 + 250 + 50 = 1000.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);

        return layout;
    }

    public static TextView createTitleText(Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MATCH_MATCH);
        // The weight counts only under a LinearLayout parent. It is set against the subtitle's 1.2
        // and the title container's 1.
        params.weight = 1;

        /* title text view */
        final TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setTextColor(0xff242424);
        // With single-line mode on, a long title is cut at the end with an ellipsis instead of
        // wrapping.
        view.setEllipsize(TextUtils.TruncateAt.END);
        // Fake bold draws a bolder stroke without changing the typeface.
        view.getPaint().setFakeBoldText(true);
        // setTextSize(float) reads its argument as sp, so whatever unscaled returns for 17 is
        // taken in sp.
        view.setTextSize(AppDriverUtil.unscaled(17));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(params);
        view.setTag("88833338");

        return view;
    }
    
    public static TextView createSubtitleText(Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MATCH_MATCH);
        // A larger weight than the title's 1, applied when both share a LinearLayout parent.
        params.weight = 1.2f;
        
        /* detail text view */
        final TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setTextColor(0xff535353);
        view.setTextSize(AppDriverUtil.unscaled(12));
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(params);
        view.setTag("88833340");
        
        return view;
    }

    public static RelativeLayout createTitleContainer(Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MATCH_MATCH);
        params.weight = 1;

        /* layout */
        final RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.BOTTOM);
        // The 3 scaled pixels of top padding keep the children off the container's top edge.
        layout.setPadding(0, AppDriverUtil.scaleByDensity(3), 0, 0);
        layout.setLayoutParams(params);
        layout.setTag("88833341");

        return layout;
    }

    public static ImageView createPointMarker(Context context) {
        DrawableCache.getInstance().getDrawable("point");
        // The marker's box is the scaled pixel size of the "point" bitmap, so replacing that image
        // resizes the marker.
        final int width = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("point").getWidth());
        final int height = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("point").getHeight());
        /* layout parameters */
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        
        // The one-argument form switches the rule on, and the two-argument call below uses 1,
        // which has the same effect.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        // The right margin of 3 makes the gap before the name text, which is anchored to this
        // view; the bottom margin of 8 lifts the marker off the bottom edge.
        params.setMargins(0, 0, AppDriverUtil.scaleByDensity(3), AppDriverUtil.scaleByDensity(8));
        /* ImageView */
        final ImageView view = new ImageView(context);
        // createNameText's RIGHT_OF rule points to this integer ID, not to the string tag, so both
        // must change together.
        view.setId(88833332);
        view.setTag("88833332");
        view.setLayoutParams(params);
        view.setImageDrawable(DrawableCache.getInstance().getDrawable("point"));

        return view;
    }

    public static TextView createNameText(Context context) {
        /* TextView */
        final TextView view = new TextView(context);
        // Only bold is set; text size and color stay at the TextView defaults, unlike the detail
        // text.
        view.getPaint().setFakeBoldText(true);

        /* layout parameters */
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                WRAP_WRAP);

        // Anchors to the point marker's ID, which resolves only when that marker is a sibling in
        // the same RelativeLayout.
        params.addRule(RelativeLayout.RIGHT_OF, 88833332);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // This ID is what createDetailText anchors to, which gives the chain marker, then name,
        // then detail.
        view.setId(88833333);
        view.setTag("88833333");
        view.setLayoutParams(params);

        return view;
    }

    public static TextView createDetailText(Context context) {
        /* TextView */
        final TextView view = new TextView(context);
        view.getPaint().setFakeBoldText(true);
        view.setTextSize(AppDriverUtil.unscaled(15));
        view.setTextColor(0xff4185f4);
        /* layout parameters */
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                WRAP_WRAP);
        // The 5 scaled pixels on the left separate the detail text from the name text it follows.
        params.setMargins(
                AppDriverUtil.scaleByDensity(5), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The detail text gets no ID, so nothing can anchor to it.
        params.addRule(RelativeLayout.RIGHT_OF, 88833333);
        view.setLayoutParams(params);
        view.setTag("88833335");

        return view;
    }

    public static LinearLayout createRightColumn(Context context) {
        /* layout parameters */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (ScreenMetrics.width * 0.25),
                        ViewGroup.LayoutParams.MATCH_PARENT));

        /* layout */
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, 0, AppDriverUtil.scaleByDensity(5), 0);
        // Children gather at the right edge and sit centered vertically, with a 5 scaled pixel gap
        // on the right from the padding.
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        layout.setLayoutParams(params);

        return layout;
    }

    public static TextView createHintText(Context context) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MATCH_MATCH);

        final TextView view = new TextView(context);
        // The margins go on the params before they are attached to the view, so they apply as soon
        // as setLayoutParams runs.
        params.setMargins(
                AppDriverUtil.scaleByDensity(10), 0, AppDriverUtil.scaleByDensity(10),0);
        // Single line with no ellipsize set, so overlong hint text is cut off without the ellipsis
        // the title uses.
        view.setSingleLine(true);
        view.setTextColor(Color.GRAY);
        view.setTextSize(AppDriverUtil.unscaled(15));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(params);
        view.setTag("88833342");

        return view;
    }

    public static ImageView createDownloadIcon(Context context) {
        DrawableCache.getInstance().getDrawable("app_download");
        // Icon size follows the app_download bitmap's scaled pixel dimensions.
        final int width = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_download").getWidth());
        final int height = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_download").getHeight()); 
 
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));

        final ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setImageDrawable(DrawableCache.getInstance().getDrawable(
                "app_download"));
        view.setTag("88833336");
        
        return view;
    }
    
    public static ImageView createWebImage(Context context) {
        DrawableCache.getInstance().getDrawable("web_img");
        // Same sizing pattern as the download icon, using the web_img bitmap.
        final int width = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("web_img").getWidth());
        final int height = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("web_img").getHeight());
        
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height)
                );
        
        final ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setImageDrawable(DrawableCache.getInstance().getDrawable(
                "web_img"));
        view.setTag("88833337");
        
        return view; 
    }

    public static TextView createDownloadText(Context context) {
        DrawableCache.getInstance().getDrawable("app_download");
        // The text is given the same box as createDownloadIcon by sizing it from the app_download
        // bitmap, even though it shows no image.
        final int width = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_download").getWidth());
        final int height = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("app_download").getHeight());
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));

        /* download text view */
        final TextView view = new TextView(context);
        view.setLayoutParams(params);
        view.setTextColor(0xff535353);
        view.setTextSize(AppDriverUtil.unscaled(12));
        // Text is centered horizontally, and the 5 scaled pixels of top padding push it down
        // inside that fixed box.
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, AppDriverUtil.scaleByDensity(5), 0, 0);
        view.setTag("88833339");

        return view;
    }

    public static LinearLayout createDivider(Context context) {
        // Five percent of the screen width, truncated: 1080 gives 54.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (ScreenMetrics.width * 0.05),
                        ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Left padding of 5 shifts the centered content slightly right within the narrow column.
        layout.setPadding(AppDriverUtil.scaleByDensity(5), 0, 0, 0);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);

        return layout;
    }

    public static ImageView createArrowIcon(Context context) {
        DrawableCache.getInstance().getDrawable("icon_arrow");
        // Sized from the icon_arrow bitmap; unlike the other image views here, this one gets no
        // tag.
        final int width = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("icon_arrow").getWidth());
        final int height = AppDriverUtil.scaleByDensity(DrawableCache.getInstance().getBitmap("icon_arrow").getHeight()); 
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));

        final ImageView view = new ImageView(context);
        view.setLayoutParams(params);
        view.setImageDrawable(DrawableCache.getInstance().getDrawable("icon_arrow"));

        return view;
    }

}
