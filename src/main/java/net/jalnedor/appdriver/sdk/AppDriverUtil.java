/*
 * Static helpers used across the SDK: density-based pixel scaling, the server base URL, a signed
 * query string, logging, per-character substitution of identifiers, and a device UUID kept in
 * app-private storage. The sandbox flag set through setSandbox chooses the server host and also
 * decides whether any log line is written at all. The file helpers go through SdkState.context, so
 * until it is set they read null and skip the write.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.SortedMap;
import java.util.UUID;

/**
 * 工具类：提供应用中基础常用的工具型方法
 */
final class AppDriverUtil {

    private static Boolean testMode = false;

    /**
     * Boxed, and every reader unboxes it with booleanValue, so setSandbox must not be given null.
     */
    private static Boolean sandbox = false;

    /** description: 按屏幕密度缩放尺寸
     * @param pixelWidth 像素宽度
     * @return 缩放后的像素宽度
     */
    static int scaleByDensity(int pixelWidth) {


        // Density is compared for exact equality. For a width of 300: density 1.5 returns 300, 1.0
        // returns 199, 0.75 returns 150, and any other value such as 2.0 returns 360.
        return ScreenMetrics.density == 1.5 ? (int)(pixelWidth * 1.0) :
                ScreenMetrics.density == 1.0 ? (int)(pixelWidth * 0.666) :
                        ScreenMetrics.density == 0.75 ? (int)(pixelWidth * 0.5) :

                                (int)(pixelWidth * 1.2);
    }

    //dp转换为px
    static int dpToPx(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int)(scale * dpValue + 0.5f);
    }

    static String getServerUrl(){

        return sandbox.booleanValue() ? "http://sandbox.ad-sdk.example/" : "http://ad-sdk.example/";
    }

    /**
     * 左填充字符串。
     * 长度不超过1时，按目标长度1在前面补两个空格。
     * @param value 字符串。
     * @param length 目标长度（未使用）。
     * @return 填充之后的字符串。
     */
    static String padLeft(String value, int length) {

        // The loop runs 1 - length times, so "" becomes two spaces followed by nothing, while "7"
        // and longer strings are returned unchanged.
        if (value.length() <= 1) {

            StringBuilder paddedValue = new StringBuilder();

            for (int i = 0; i < 1 - value.length(); i++) {

                paddedValue.append("  ");
            }
            value = paddedValue.append(value).toString();
        }
        return value;
    }

    /**
     * 构建URL中的有效数字签名参数。
     * @param parameters 参数的<key, value>集合
     * @param appKey 应用AppKey
     * @return  附带digest数字签名参数的URL查询字符串。
     */
    static String buildSignedQuery(SortedMap<String, String> parameters, String appKey) {

        StringBuilder queryString = new StringBuilder();
        StringBuilder value = new StringBuilder();

        // SortedMap iteration follows ascending key order, so the query string and the digest
        // input come out the same for the same parameters.
        for (String key : (Set<String>) parameters.keySet()) {

            queryString.append(key).append("=");
            try {
                queryString.append(URLEncoder.encode(parameters.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // do nothing.
            }
            queryString.append("&");
            // The digest input uses the raw values joined by commas, with appKey appended last.
            // For example, {a=1, b=x y} with key K hashes "1,x y,K", while the query carries
            // "a=1&b=x+y&".
            value.append(parameters.get(key)).append(",");
        }
        value.append(appKey);

        // The trailing & from the loop separates the last parameter from digest, which is the
        // 64-character hex SHA-256 of that input.
        return new StringBuilder(queryString.toString()).append("digest=")
                .append(AppDriverUtil.sha256Hex(value.toString())).toString();
    }

    static void setSandbox(Boolean sandbox){

        AppDriverUtil.sandbox = sandbox;
    }

    static void logInfo(String message) {

        if(AppDriverUtil.sandbox.booleanValue()){

            Log.i("", message);
        }
    }

    static void logInfoWithTag(String tag, String message) {

        if(AppDriverUtil.sandbox.booleanValue()){

            Log.i(tag, message);
        }
    }

    static void logError(String tag, String operation, Throwable f) {

        if(AppDriverUtil.sandbox.booleanValue()){

            Log.e(tag, new StringBuilder(String.valueOf(operation)).append(": ").append(f.toString()).toString());
        }
    }

    /**
     * 字符替换的helper函数。
     */
    private static char substituteChar(String sourWord, int index) {

        // Each character found in the first table becomes the character at the same index in the
        // second. A character found in neither table falls back to the second table's first
        // character.
        String srcString = "SaTN7Kd2YEjyZ1ukgteJWvsBHcqbDIGzUwFrxVQhM0CLfi6AnO3XP9m8l4pR5o";
        String dstString = "OnRalFXPdlefQgo32s5bU6KMJxiASyCcGhNuY8Hv1kWrj0pEwtZ9DB7mTqVIz4";

        char rev = dstString.charAt(0);

        for (int y = 0; y < srcString.length(); y++) {

            if ((int)sourWord.charAt(index) == (int)srcString.charAt(y)) {

                rev = dstString.charAt(y);
                break;
            }
        }
        return rev;
    }

    // Returns the size without density scaling.
    static int unscaled(int size) {

        return size;
    }

    /**
     * 获得SHA256 HEX碼。
     * @param message 需进行计算的资讯。
     * @return SHA-256摘要的HEX代码。
     */
    private static String sha256Hex(String message) {

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException f1) {
            logError("AppDriverUtil", "sha256ToHexString", f1);
        }
        StringBuilder hexString = new StringBuilder();

        digest.update(message.getBytes());

        byte[] messageDigest = digest.digest();

        for (int i = 0; i < messageDigest.length; i++) {

            // Masking with 0xFF turns the signed byte into 0..255, and the zero pad keeps each
            // byte at two characters. For example, -1 gives "ff" and 10 gives "0a".
            String hexValue = Integer.toHexString(messageDigest[i] & 0xFF);

            if (hexValue.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hexValue);
        }
        return hexString.toString();
    }

    static void setTestMode(Boolean testMode) {


        AppDriverUtil.testMode = testMode;
    }
    static boolean isSupportedPlatform() {

        String osVersion = Build.VERSION.RELEASE;

        logInfoWithTag("AppDriverUtil", new StringBuilder("OS version : ").append(osVersion).toString());

        // Rejects only a release string of exactly "1.6", and also requires SdkState.context to be
        // set.
        return !osVersion.equals("1.6") && (SdkState.context != null);

    }

    static int getVersionCode() {

        return 15; // for the sdk.
    }

    /**
     * 逐字符替换字符串。
     */
    static String substituteString(String sourWord) {

        StringBuilder string=new StringBuilder();
        // Each character is mapped on its own, so the output has the same length as the input.
        for(int i = 0; i < sourWord.length(); i++){

            string.append(substituteChar(sourWord,i));
        }
        return string.toString();
    }

    static String nullToEmpty(String in){

        return in == null ? "": in;
    }

    static String getOrCreateUuid(){

        // A stored value, even an empty one, is returned as is. A new UUID is created only when
        // the file cannot be read.
        String uuid = readTextFile("appdriver_uuid");

        if(uuid == null) {

            uuid = UUID.randomUUID().toString();
            // Write failures are swallowed, so the returned UUID may not be saved, and a later
            // call would then create a different one.
            try {

                FileOutputStream fileOutput =
                        SdkState.context.openFileOutput("appdriver_uuid", Context.MODE_PRIVATE);
                PrintWriter out = new PrintWriter(new OutputStreamWriter(fileOutput, "UTF-8"));
                out.append(uuid);
                out.close();
                fileOutput.close();

            } catch(NullPointerException nullPointer) {
                // do nothing.
            } catch(UnsupportedEncodingException unsupportedEncoding) {
                // do nothing.
            } catch(FileNotFoundException fileNotFound) {
                // do nothing.
            } catch (IOException e) {
                // do nothing.
            }
        }
        return uuid;
    }

    // Read text from the text file
    private static String readTextFile(String fileName) {

        AppDriverUtil.logInfoWithTag("AppDriverUtil", fileName);

        StringBuilder text = new StringBuilder();

        try {

            FileInputStream fileInput = SdkState.context.openFileInput(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInput, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are joined with no separator between them.
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
            inputStreamReader.close();
            fileInput.close();
            return text.toString();

        } catch (NullPointerException nullPointer) {
            // do nothing.
        } catch(FileNotFoundException fileNotFound) {
            // do nothing.
        } catch (IOException e) {
            // do nothing.
        }
        // Reached when the context is null or the file is missing or unreadable. Callers treat
        // null as "no stored value".
        return null;
    }
}
