/*
 * Tests Stereo3DSupport's singleton and the flags that initCapabilities writes into
 * TemplateConfiguration. The player status registers 23 and 31 are fed in through system
 * properties. On a player, CAN_PLAY_3D must be true only when profile 5 and a 3D display are both
 * reported. On a PC, it must be true regardless.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class Stereo3DSupportTest
{
  @After
  public void tearDown()
  {
    Platform.isOnPC = false;
    // Clearing the static instance stops a singleton made in one test from reaching the next.
    Stereo3DSupport.instance = null;
    System.clearProperty("psr.23");
    System.clearProperty("psr.31");
  }

  @Test
  public void getInstanceGivesBaseUnlessSubclassSetFirst()
  {
    Stereo3DSupport.instance = null;
    Stereo3DSupport base = Stereo3DSupport.getInstance();
    assertFalse(base.isAvailable());
    // The base instance reports that it is not available and has a status of -1.
    assertEquals(-1, base.getStatus());
    Stereo3DSupport sub = new Stereo3DSupport()
    {
    };
    // Assigning a subclass before getInstance is called makes getInstance return that subclass.
    Stereo3DSupport.instance = sub;
    assertSame(sub, Stereo3DSupport.getInstance());
  }

  @Test
  public void pcCanPlay3D()
  {
    // Starting from false shows that initCapabilities itself sets the flag.
    TemplateConfiguration.CAN_PLAY_3D = false;
    Platform.isOnPC = true;
    Stereo3DSupport.initCapabilities();
    assertTrue(TemplateConfiguration.CAN_PLAY_3D);
  }

  @Test
  public void playerNeedsProfile5And3DDisplay()
  {
    // 0x130240 has bit 20 (0x100000) set, so PlayerProfile reports profile 5; with PSR 23 at 1,
    // both conditions hold.
    System.setProperty("psr.31", "0x130240");
    System.setProperty("psr.23", "1");
    Stereo3DSupport.initCapabilities();
    assertTrue(TemplateConfiguration.CAN_PLAY_3D);

    // With PSR 23 at 2, no 3D display is reported, so CAN_PLAY_3D turns false even though the
    // profile is 5.
    System.setProperty("psr.23", "2");
    Stereo3DSupport.initCapabilities();
    assertTrue(TemplateConfiguration.IS_PROFILE_5);
    assertFalse(TemplateConfiguration.IS_CONNECTED_TO3D_DISPLAY);
    assertFalse(TemplateConfiguration.CAN_PLAY_3D);

    // 0x30200 is below 0x100000, so bit 20 is clear and the player is not profile 5.
    System.setProperty("psr.31", "0x30200");
    System.setProperty("psr.23", "1");
    Stereo3DSupport.initCapabilities();
    assertFalse(TemplateConfiguration.IS_PROFILE_5);
    assertTrue(TemplateConfiguration.IS_CONNECTED_TO3D_DISPLAY);
    assertFalse(TemplateConfiguration.CAN_PLAY_3D);
  }
}
