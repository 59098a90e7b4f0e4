/*
 * Contract for objects that expose a primary and a secondary text string.
 */
package net.jalnedor.appdriver.sdk;

interface TextSource {
    String getPrimaryText();
    String getSecondaryText();
}
