/*
 * Returns download prompts in the language set by the static language field: 0 gives simplified
 * text, 1 traditional and 2 empty text. Any other value keeps the default set at the top of each
 * method.
 */
package net.jalnedor.appdriver.sdk;

/**
 * 下載提示語
 */
public final class DownloadStrings {

	// 语言 (0:中文簡體，1:中文繁體)
	public static int language = 0;

	/**
	 * Shown when the same file name and URL are already pending.
	 */
	public static String getDownloadingText() {
		String text = "正在下载ing……";
		switch (language) {
		case 0:
			text = "正在下载ing……";
			break;
		case 1:
			text = "正在下載ing……";
			break;
		case 2:
			text = "";
			break;
		}
		return text;
	}

	/**
	 * Shown when a new download is queued.
	 */
	public static String getStartDownloadText() {
		String text = "下载开始";
		switch (language) {
		case 0:
			text = "下载开始";
			break;
		case 1:
			text = "下載開始";
			break;
		case 2:
			text = "";
			break;
		}
		return text;
	}

	/**
	 * Shown by DownloadHandler2 when an error message arrives.
	 */
	public static String getErrorText() {
		String text = "下载发生异常！请稍后再试！";
		switch (language) {
		case 0:
			text = "下载发生异常！请稍后再试！";
			break;
		case 1:
			text = "下載發生異常！請稍後再試！";
			break;
		case 2:
			text = "";
			break;
		}
		return text;
	}

	/**
	 * Shown when external storage is not mounted.
	 */
	public static String getNoSdCardText() {
		String text = "\u6ca1\u6709\u68c0\u6d4b\u5230SD\u5361\uff01";
		switch (language) {
		case 0:
			text = "\u6ca1\u6709\u68c0\u6d4b\u5230SD\u5361\uff01";
			break;
		case 1:
			text = "\u6c92\u6709\u68c0\u6e2c\u5230SD\u5361\uff01";
			break;
		case 2:
			text = "";
			break;
		}
		return text;
	}
}
