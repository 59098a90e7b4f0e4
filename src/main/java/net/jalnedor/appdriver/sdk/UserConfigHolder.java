/*
 * Holds a FeedbackResult that starts out empty and is replaced as a whole by parsing raw bytes
 * decoded with the platform default charset.
 */
package net.jalnedor.appdriver.sdk;

public final class UserConfigHolder {

    private FeedbackResult config = new FeedbackResult();

    private boolean enabled = true;

    public final FeedbackResult getConfig() {

        return config;
    }

    public final void setConfig(byte[] data) {

        config = FeedbackResult.parse(new String(data));
    }

    public final boolean isEnabled() {

        return this.enabled;
    }
}
