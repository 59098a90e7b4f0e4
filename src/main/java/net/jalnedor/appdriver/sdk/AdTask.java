package net.jalnedor.appdriver.sdk;

/**
 * The ad a BannerView shows, handed back to its AdLoadListener.
 */
public interface AdTask
{
}
