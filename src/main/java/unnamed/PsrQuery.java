/*
 * Reads player status registers through a lazily created shared instance; getPSR returns 0 on a
 * PC, or after a warning when the player rejects the register number.
 */
package unnamed;

import com.bjf.PlayerRegisters;

public class PsrQuery
{
  private static PsrQuery instance = null;

  public static PsrQuery getInstance()
  {
    if (instance == null) instance = new PsrQuery();
    return instance;
  }

  public int getPSR(int id)
  {
      int psr = 0;
      if (!Platform.isOnPC)
      {
        try
        {
            psr = PlayerRegisters.getInstance().getPSR(id);
        }
        catch(IllegalArgumentException iae)
        {
            Logger.warn("PSR" + id + " is not supported by this player.");
        }
      }
      return psr;
    }
}
