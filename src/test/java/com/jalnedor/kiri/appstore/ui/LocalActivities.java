/*
 * Replaces the static FEATURE_FLAGS of the SDK-sandbox Flags class with a dynamic proxy, so every
 * flag that class is asked about reads as off.
 */
package com.jalnedor.kiri.appstore.ui;

import java.lang.reflect.Proxy;

import org.robolectric.util.ReflectionHelpers;

/**
 * Under Robolectric (SDK 35) LocalActivityManager.startActivity fails in ActivityThread's
 * SDK-sandbox check, which reads a system context Robolectric leaves null. Call allow() in the
 * test (inside the sandbox) before a tab host starts its screens: it turns that sandbox feature
 * flag set off.
 */
public final class LocalActivities
{
  public static void allow() throws ClassNotFoundException
  {
    Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
    // Every method of the proxy returns Boolean.FALSE, whatever method or arguments it is called
    // with.
    Object off = Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (proxy, method, args) -> Boolean.FALSE);
    // The flag classes are looked up by name at run time, so this must run where Robolectric's
    // sandbox class loader can see them.
    ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS", off);
  }
}
