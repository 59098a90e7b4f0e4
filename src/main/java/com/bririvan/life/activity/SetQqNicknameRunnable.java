/*
 * Sets the share screen's QQ label to the given nickname; QqUserInfoListener2 posts it so the text
 * change happens on the handler's thread.
 */
package com.bririvan.life.activity;

final class SetQqNicknameRunnable implements Runnable {
   final QqUserInfoListener2 nicknameListener;
   private final String nickname;

   SetQqNicknameRunnable(QqUserInfoListener2 listener, String nickname) {
      this.nicknameListener = listener;
      this.nickname = nickname;
   }

   @Override
   public final void run() {
      this.nicknameListener.activity.qqText.setText(this.nickname);
   }
}
