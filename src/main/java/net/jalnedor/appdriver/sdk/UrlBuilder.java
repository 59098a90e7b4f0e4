/*
 * Builds a signed GET URL for one SDK API path. It gathers the identifier, media id, substituted
 * device id, model, OS release and SDK version into a sorted map and adds either paging or search
 * parameters. It then signs them through AppDriverUtil.buildSignedQuery with SdkState.appKey and
 * places the server root, "3.0.", appId and api in front.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Build;

import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * URL规则模块。创建一套AppDriver URL Request。
 */
final class UrlBuilder {

    /**
     * description:构造一条用于请求服务端的连接
     * @param api : 接口路径
     * @param currentPage : 页码，仅在searchKey为null时使用
     * @param pageSize : 每页数量，仅在searchKey为null时使用
     * @param searchKey : 搜索关键字
     * @param identifier : identifier参数
     * @param groupId : media_id参数
     * @return 字符串url对象
     */
    public static String buildRequestUrl(String api, int currentPage, int pageSize,
                                         String searchKey, String identifier, int groupId) {

        SortedMap<String,String> param = new TreeMap<String,String>();
        String imei=SdkState.getDeviceId();

        param.put("IDENTIFIER".toLowerCase(Locale.ROOT),identifier);

        param.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(groupId));

        // The device id is passed through substituteString before it is sent.
        param.put("user", AppDriverUtil.substituteString(imei));
        param.put("model", Build.MODEL);
        param.put("system", Build.VERSION.RELEASE);
        param.put("sdk_ver", "3.0");

        // Exactly one of the two sets is sent: pagenum and pagesize when there is no search key,
        // otherwise only sk.
        if(searchKey == null){

            param.put("pagenum", String.valueOf(currentPage));
            param.put("pagesize", String.valueOf(pageSize));
        }

        if(searchKey != null){
            param.put("sk", searchKey);
        }

        String queryString = AppDriverUtil.buildSignedQuery(param, SdkState.appKey);

        // For example, appId 12 and api "/list" give <server
        // root>3.0.12/list?<params>&digest=<hex>.
        return new StringBuilder(String.valueOf(AppDriverUtil.getServerUrl())).append("3.0.")
                .append(SdkState.appId).append(api).append("?").append(queryString).toString();
    }
}
