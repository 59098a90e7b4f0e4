/*
 * Looks up the promotion activity class by name through the application context's class loader, so
 * that callers can build an Intent for it. It returns null when the class is absent, and that
 * failure is logged only in sandbox mode.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;

/**
 * activity类提供者
 */
public final class AppDriverFactory {

    /** AppDriver推广信息activity加载器
     * @param context 上下文对象
     * @return AppDriver推广信息activity class类对象
     */
    public static Class<?> loadPromotionClass(Context context){

        Context appContext = context.getApplicationContext();
        Class<?> promotionActivityClass = null;

        try {

            promotionActivityClass =  Class.forName("net.jalnedor.appdriver.sdk.AppDriverPromotionActivity",
                    true, appContext.getClassLoader());
        } catch (ClassNotFoundException err) {

            AppDriverUtil.logError("AppDriverFactory", "getPromotionClass", err);
        }
        return promotionActivityClass;
    }
}
