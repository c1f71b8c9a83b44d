package unnamed;

/**
 * Tells where the code runs.
 */
public class Platform
{
  /**
   * True on a PC, false on a player (the default).
   */
  public static boolean isOnPC = false;
}
