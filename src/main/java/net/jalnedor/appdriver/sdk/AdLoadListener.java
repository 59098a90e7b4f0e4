/*
 * Callback pair an AdTask reports its load result to, each call carrying an integer status and the
 * task.
 */
package net.jalnedor.appdriver.sdk;

public interface AdLoadListener
{
  void onFailed(int status, AdTask task);

  void onLoaded(int status, AdTask task);
}
