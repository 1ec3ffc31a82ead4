/*
 * Runnable for player controls whose kind picks the action on the owner's player activity: 0
 * toggles play and pause, 1 and 2 seek backward and forward, 3 resets the player after hiding the
 * error panel, and any other kind finishes the activity. Every action does nothing when the owner
 * has no player activity, and each returns Unit.
 */
package app.core;

import android.app.Activity;

import tss.t.tslauncher.feed.PlayerActivity;

public final class PlayerActionRunnable implements Task3 {
   public final int kind;
   public final PlayerControls owner;

   public PlayerActionRunnable(PlayerControls owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         PlayerActivity activity = this.owner.playerActivity;
         if (activity != null) {
            activity.togglePlayPause();
         }

         return Unit.instance;
      }
      case 1: {
         PlayerActivity activity = this.owner.playerActivity;
         if (activity != null) {
            // The second argument sets the direction: -1 seeks back, and case 2 passes 1 to seek
            // forward.
            activity.seekBy(null, -1, 0);
         }

         return Unit.instance;
      }
      case 2: {
         PlayerActivity activity = this.owner.playerActivity;
         if (activity != null) {
            activity.seekBy(null, 1, 0);
         }

         return Unit.instance;
      }
      case 3: {
         PlayerActivity activity = this.owner.playerActivity;
         if (activity != null) {
            PlaybackHandle player = activity.player;
            if (player != null) {
               PlayerControls overlay = activity.overlay;
               if (overlay == null) {
                  AppHelpers2.throwUninitialized("overlay");
                  throw null;
               }

               // Clears both overlay panels with GONE before the player is reset and paused.
               overlay.dimOverlay.setVisibility(8);
               overlay.errorPanel.setVisibility(8);
               player.reset();
               player.setPlaybackState(1, true);
               player.pause();
               // The overlay field is read again after the player calls and must still be set, or
               // throwUninitialized is raised; its play/pause button is then passed to
               // showOverlay.
               PlayerControls currentOverlay = activity.overlay;
               if (currentOverlay == null) {
                  AppHelpers2.throwUninitialized("overlay");
                  throw null;
               }

               activity.showOverlay(currentOverlay.playPauseButton);
            }
         }

         return Unit.instance;
      }
      default: {
         Activity activity = this.owner.playerActivity;
         if (activity != null) {
            activity.finish();
         }

         return Unit.instance;
      }
      }
   }
}
