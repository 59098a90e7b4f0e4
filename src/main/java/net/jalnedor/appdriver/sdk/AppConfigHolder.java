/*
 * Holds an AppList that starts out empty and is replaced as a whole by parsing raw bytes decoded
 * with the platform default charset.
 */
package net.jalnedor.appdriver.sdk;

public final class AppConfigHolder {

    private AppList config = new AppList();

    private boolean enabled = true;

    public final AppList getConfig() {

        return config;
    }

    public final void setConfig(byte[] data) {

        config = AppList.parse(new String(data));
    }

    public final boolean isEnabled() {

        return this.enabled;
    }
}
