package com.bririvan.imageloader;

/**
 * Loader settings: memoryCacheSize is in bytes, reqWidth and reqHeight in pixels.
 */
public final class ImageConfig 
{
	
	public boolean memoryCacheEnabled=true;
	public boolean diskCacheEnabled=true;
	public int memoryCacheSize=10485760;
	public boolean clearDiskOnStart=false;
	public int reqWidth=480;
	public int reqHeight=800;
	public boolean useExternalStorage=true;
	public Integer loadingResId=0;
	/** Off: images come from the caches only, nothing is downloaded. */
	public boolean networkEnabled=true;

	

}
