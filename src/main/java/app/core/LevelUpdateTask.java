/*
 * Hands the loudness of one block of speech to the player's level callback (volumeController,
 * which shows it on the assistant's orb and mic), unless playback has moved on to a newer
 * generation since the block was written.
 */
package app.core;

public final class LevelUpdateTask implements Runnable {
    public final int generation;
    public final TtsPlayer player;
    public final float level;

    public LevelUpdateTask(int generation, TtsPlayer player, float level) {
        this.generation = generation;
        this.player = player;
        this.level = level;
    }

    @Override
    public void run() {
        if (generation == player.generation) {
            player.volumeController.invoke(Float.valueOf(level));
        }
    }
}
