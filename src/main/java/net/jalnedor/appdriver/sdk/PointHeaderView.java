/*
 * Header bar with a back button, a centered title and a point-count badge, assembled from
 * LayoutFactory containers and images from DrawableCache. The setters never touch views directly.
 * Each posts a message to a HeaderHandler created in the constructor, which updates the views on
 * the constructing thread, so callers on other threads can use them. Back clicks are forwarded to
 * the listener Handler through HeaderClickListener.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PointHeaderView extends LinearLayout {

    private ImageButton backButton;

    TextView titleView;

    Button pointNumButton;

    private RelativeLayout container;
    /**
     * Package-private so that HeaderClickListener can send the back-click message to it.
     */
    Handler listener;
    private final Handler handler;

    public PointHeaderView(Context context, Handler listener) {

        super(context);

        // A Handler created with no arguments binds to the Looper of the current thread, so the
        // view must be constructed on a thread that has one.
        this.handler = new HeaderHandler(this);
        this.listener = listener;

        container = LayoutFactory.createPointHeaderLayout(context);

        RelativeLayout buttonLayout = LayoutFactory.createWrapLayout(context);
        // Children are added left to right: the back-button area, the title area, the point panel,
        // and a trailing wrap layout.
        container.addView(buttonLayout);

        backButton = LayoutFactory.createBackButton(context);
        backButton.setOnClickListener(new HeaderClickListener(this));
        buttonLayout.addView(backButton);

        RelativeLayout titleViewContainer = LayoutFactory.createFillRelativeLayout(context);
        container.addView(titleViewContainer);

        titleView = LayoutFactory.createCenterText(context);
        titleView.setText(LocalizedStrings.getEmptyText());

        titleViewContainer.addView(titleView);
        LinearLayout pointRightContainer = LayoutFactory.createPointRightBackground(context);
        pointRightContainer.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("pointheader_right_bg"));
        container.addView(pointRightContainer);

        RelativeLayout pointTextContainer = LayoutFactory.createPointNumberPanel(context);
        pointRightContainer.addView(pointTextContainer);

        pointNumButton = LayoutFactory.createPointBadge(context);
        pointNumButton.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("pointnum_bg"));
        // Index 0 places the badge first within the number panel.
        pointTextContainer.addView(pointNumButton, 0);

        container.addView(LayoutFactory.createWrapLayout(context));

        addView(container);

        // The first image is paired with button_back02, which is supplied for both of the
        // remaining state slots.
        backButton.setBackgroundDrawable(DrawableStates.createStateDrawable(
                DrawableCache.getInstance().getDrawable("button_back01"),
                DrawableCache.getInstance().getDrawable("button_back02"),
                DrawableCache.getInstance().getDrawable("button_back02")));

        container.setBackgroundDrawable(DrawableCache.getInstance().getDrawable("pointheader_bg"));
    }

    public final void setTitle(String title) {

        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = title;

        handler.sendMessage(message);
    }

    public final void setPointNum(String string) {

        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = string;

        handler.sendMessage(message);
    }

    public final void setStatusText(String text) {

        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = text;

        handler.sendMessage(message);
    }
}
