import unnamed.GprStore;
import unnamed.HttpRequest;
import unnamed.PsrQuery;
import unnamed.Stereo3DSupport;
import unnamed.TemplateConfiguration;

/**
 * A disc application's part: keeps values in the GPRs, reads PSR 31, decides on 3D and, when a URL
 * is given as the argument, sends one GET and one POST to it.
 */
public class Example
{
  public static void main(String[] args) throws Throwable
  {
    // Reset first, so verify() below sees a fresh key and check words.
    GprStore.reset();
    GprStore.setPair(GprStore.PAIR_SLOT_12, 42);
    // The low word is all ones, so it sits in its register as int -1, under a high word of 1.
    GprStore.storeLong(0x00000001FFFFFFFFL);
    System.out.println("int: " + GprStore.get(GprStore.PAIR_SLOT_12));
    System.out.println("long: " + Long.toHexString(GprStore.loadLong()));
    System.out.println("verify: " + GprStore.verify());

    System.out.println("PSR 31: " + Integer.toHexString(PsrQuery.getInstance().getPSR(31)));
    Stereo3DSupport.initCapabilities();
    System.out.println("CAN_PLAY_3D: " + TemplateConfiguration.CAN_PLAY_3D);

    if (args.length > 0)
    {
      // As in HttpRequestTest, this GET puts the query after '?', while the POST below sends it as
      // a form body.
      System.out.println("GET: " + new HttpRequest(1, "GET", args[0], "q=example", true).execute());
      System.out.println("POST: " + new HttpRequest(2, "POST", args[0], "q=example", false).execute());
    }
  }
}
