/*
 * Checks that PsrQuery returns a player status register's value on a player, and returns 0 on a
 * PC. An id that is out of range must give 0 together with a warning.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Test;

public class PsrQueryTest
{
  @After
  public void tearDown()
  {
    // Both of these are global state and would otherwise carry into other tests.
    Platform.isOnPC = false;
    System.clearProperty("psr.5");
  }

  @Test
  public void playerReturnsRegisterValue()
  {
    System.setProperty("psr.5", "77");
    assertEquals(77, PsrQuery.getInstance().getPSR(5));
  }

  @Test
  public void rejectedIdGivesZeroAndWarning()
  {
    PrintStream out = System.out;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // Logger.warn prints to System.out, so System.out is captured here and restored in the finally
    // block.
    System.setOut(new PrintStream(captured, true));
    try
    {
      // PlayerRegisters accepts only ids 0 to 127, so 500 is expected to give 0 and a "[WARN]
      // PSR500" line.
      assertEquals(0, PsrQuery.getInstance().getPSR(500));
    }
    finally
    {
      System.setOut(out);
    }
    assertTrue(captured.toString().contains("[WARN] PSR500"));
  }

  @Test
  public void pcGivesZero()
  {
    System.setProperty("psr.5", "77");
    // The property stays set, so getting 0 here comes from the PC flag alone.
    Platform.isOnPC = true;
    assertEquals(0, PsrQuery.getInstance().getPSR(5));
  }
}
