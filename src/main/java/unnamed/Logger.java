package unnamed;

/**
 * Writes log lines, each showing its level, to System.out.
 */
public class Logger
{
  public static void log(String message, int level)
  {
    System.out.println("[" + level + "] " + message);
  }

  public static void info(String message)
  {
    System.out.println("[INFO] " + message);
  }

  public static void warn(String message)
  {
    // PsrQueryTest looks for this "[WARN] " prefix in System.out.
    System.out.println("[WARN] " + message);
  }
}
