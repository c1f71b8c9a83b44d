/*
 * Offers a singleton whose instance methods report 3D as unavailable and do nothing, plus a static
 * initCapabilities that sets the 3D flags in TemplateConfiguration.
 */
package unnamed;

import com.bjf.PlayerRegisters;

public class Stereo3DSupport
{
    protected static Stereo3DSupport instance = null;
    public boolean isAvailable()
    {
        return false;
    }
    public boolean isFormatSupported(int format)
    {
        return true;
    }
    public int getStatus()
    {
        return -1;
    }
    public void setEnabled(boolean enable)
    {
    }
    public void onPause()
    {
    }
    public void onStart()
    {
    }
    public void onStop()
    {
    }

    /*
    Singleton
     */
    public static Stereo3DSupport getInstance()
    {
      if(instance == null)
      {
        instance = new Stereo3DSupport();
      }
      return instance;
    }
    public static void initCapabilities()
    {
        if (Platform.isOnPC)
        {
            TemplateConfiguration.CAN_PLAY_3D = true;
            return;
        }
        // On a player, 3D playback needs both profile 5 and a connected 3D display; on a PC it was
        // set true above without checking either.
        TemplateConfiguration.IS_PROFILE_5 = PlayerProfile.isProfile5();
        TemplateConfiguration.IS_CONNECTED_TO3D_DISPLAY = isConnectedTo3DDisplay();
        TemplateConfiguration.CAN_PLAY_3D = (TemplateConfiguration.IS_PROFILE_5 && TemplateConfiguration.IS_CONNECTED_TO3D_DISPLAY);
        Logger.info("TemplateConfiguration.CAN_PLAY_3D = " + TemplateConfiguration.CAN_PLAY_3D);
    }

    /**
     * Checks if a 3D capable display is connected to the player, or not.
     * 
     * @return true, if a 3D capable display is connected
     *         false otherwise
     */
    private static boolean isConnectedTo3DDisplay()
    {
        boolean ret = false;

        try
        {
            int psr23 = PlayerRegisters.getInstance().getPSR(23);
            // Only bit 0 of PSR 23 is tested, so 3 gives true and 2 gives false; any exception
            // while reading counts as no display.
            ret = (psr23 & 1) == 1;
        }
        catch (Exception e)
        {
            ret = false;
        }

        return ret;
    }
}
