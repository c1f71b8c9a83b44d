package unnamed;

/**
 * Reads the player's profile from PSR 31, which holds its profile and version.
 */
public class PlayerProfile
{
  /**
   * Bit 20 of PSR 31 is set for the 3D profile, profile 5.
   */
  private static final int PROFILE_5_FLAG = 0x100000;

  /**
   * @return true, if the player is a profile 5 (3D) player
   */
  public static boolean isProfile5()
  {
    // Example: 0x130240 has bit 20 set, so profile 5; 0x30200 has not.
    return (PsrQuery.getInstance().getPSR(31) & PROFILE_5_FLAG) != 0;
  }
}
