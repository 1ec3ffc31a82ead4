package app.core;

public final class MotionState {
   public float ratio;
   public float speed;
   public long startTime;
   public boolean finished;
}
