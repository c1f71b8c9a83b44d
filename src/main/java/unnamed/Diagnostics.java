package unnamed;

/**
 * Reports errors on System.err.
 */
public class Diagnostics
{
  public static void error(String message)
  {
    // Errors go to System.err, apart from Logger lines on System.out.
    System.err.println("[ERROR] " + message);
  }
}
