package player;

/** Woken by a renderer that needs the player to run again, such as offloaded audio. */
public interface WakeupListener {
  void onWakeup();
}
