package unnamed;

/**
 * The disc application's settings, as found by Stereo3DSupport.initCapabilities().
 */
public class TemplateConfiguration
{
  /**
   * All false until initCapabilities() runs; Stereo3DSupportTest also writes CAN_PLAY_3D directly.
   */
  public static boolean CAN_PLAY_3D = false;
  public static boolean IS_PROFILE_5 = false;
  public static boolean IS_CONNECTED_TO3D_DISPLAY = false;
}
