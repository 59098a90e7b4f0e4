/*
 * Handles ad and config responses. When the result is a FeedbackResult and SdkState.initialized is
 * true, the score goes into primaryCache through setPoint and the result is forwarded with status
 * 0. Any other result, or any result before initialization, is dropped without calling the
 * callback.
 */
package net.jalnedor.appdriver.sdk;

final class ResponseCallback
  implements ObjectCallback
{
    final AdRequestManager owner;
    private final ObjectCallback callback;

    ResponseCallback(AdRequestManager paramAdRequestManager, ObjectCallback paramObjectCallback)
    {
        this.owner = paramAdRequestManager;
        this.callback = paramObjectCallback;
    }

    @Override
    public final void onResult(int paramInt, Object paramObject)
    {
      if ((paramObject != null) && ((paramObject instanceof FeedbackResult)) && (SdkState.initialized))
      {
        FeedbackResult localFeedbackResult = (FeedbackResult)paramObject;
        this.owner.primaryCache.setPoint(localFeedbackResult.getScore());
        this.callback.onResult(0, localFeedbackResult);
      }
    }
}
