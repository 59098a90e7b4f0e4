package net.jalnedor.appdriver.sdk;

/**
 * 已安装應用的封裝物件
 */
public final class PackageEntry {

	// 應用名稱
	public String appName = "";

	// 包名
	public String packageName = "";

	// 版本名稱
	public String versionName = "";

	// 版本号
	public int versionCode = 0;
}
