package com.jalnedor.kiri.appstore.ui;

import android.app.ActivityGroup;

/**
 * Base of the tab host: an ActivityGroup whose LocalActivityManager holds the tab screens.
 */
public class MyActivityGroup extends ActivityGroup
{
}
