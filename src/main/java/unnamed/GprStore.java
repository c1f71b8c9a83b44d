package unnamed;

import com.bjf.PlayerRegisters;

import java.util.Random;

/**
 *Provides static methods to set/get GPR variables.
 *The stored values are protected against accidental change by writing them with XOR pair.
 */
public class GprStore
{
  //Wert, um das Speichern/Lesen von GPR-Variablen zu verschlüsseln
  private static int xorKey = -1;

  /**
   * CHECK_SLOT holds the key and CHECK_SLOT + 1 holds the key XOR CHECK_TEXT; each data slot N
   * pairs with N + 1 for its check word.
   */
  public static final int CHECK_SLOT = 10;
  public static final int PAIR_SLOT_12 = 12;
  public static final int PAIR_SLOT_14 = 14;
  public static final int PAIR_SLOT_16 = 16;
  public static final int PAIR_SLOT_18 = 18;
  public static final int PAIR_SLOT_20 = 20;
  public static final int PAIR_SLOT_22 = 22;
  public static final int PAIR_SLOT_24 = 24;
  public static final int PAIR_SLOT_26 = 26;
  public static final int PAIR_SLOT_28 = 28;
  public static final int PAIR_SLOT_30 = 30;
  public static final int PAIR_SLOT_32 = 32;
  public static final int PAIR_SLOT_34 = 34;
  public static final int PAIR_SLOT_36 = 36;
  public static final int PAIR_SLOT_38 = 38;
  public static final int PAIR_SLOT_40 = 40;
  public static final int PAIR_SLOT_42 = 42;
  public static final int PAIR_SLOT_44 = 44;
  public static final int PAIR_SLOT_46 = 46;
  public static final int PAIR_SLOT_48 = 48;
  
  
  public static final int MODE_1 = 1;
  public static final int MODE_2 = 2;
  public static final int MODE_3 = 3;
  public static final int MODE_4 = 4;
  public static final int MODE_5 = 5;
  
  public static final int MODE_99 = 99;
  public static final int MODE_98 = 98;
  public static final int MODE_97 = 97;
  
  
  /**
   * Parsed as the integer 1 before XOR, so leading zeros have no effect.
   */
  public static final String CHECK_TEXT = "0001";
  
  /**
   * Vergleicht das Validierungs-XOR mit dem vorgestellten String.
   * Ist die Validierung erfolgreich, wird der XOR-Key der ueber 18 Slot-Paare
   * gehenden XOR-basierten Initialzustandsspeicher uebernommen und steht
   * fuer kuenftige XOR-Vergleiche bereit
   * @return true, wenn der Initialzustandsspeicher des Players noch im gleichen
   * Zustand ist, in dem er geschrieben wurde.
   */
  public static boolean verify()
  {
    boolean intact = true;
    int initialXor = readGpr(CHECK_SLOT);
    int checkInt = Integer.parseInt(CHECK_TEXT);
    // If the check pair fails, xorKey stays as it was and no data pairs are inspected.
    if( (initialXor ^ checkInt) != readGpr(CHECK_SLOT + 1))
    {
      intact = false;
    }
    else
    {
      initialXor = readGpr(CHECK_SLOT);
      //Lese und verifiziere die restlichen 18 Zustandsspeicher
      int slot = PAIR_SLOT_12;
      // Checks pairs 12 through 46 (18 pairs); slot 48 is never verified or cleared.
      while(slot <= PAIR_SLOT_46)
      {
        //Prüfe XOR der Integerwerte
        if( (readGpr(slot) ^ initialXor) != readGpr(slot + 1))
        {
          intact = false;
          break;
        }
        slot += 2;
      }
      if (intact)
      {
        // The key is adopted only when every pair matches, so later setPair calls write with the
        // stored key.
        xorKey = initialXor;
      }
    }
    
    return intact;
  }

  /**
   * Nullt den XOR-Wert und setzt den XOR-Key auf einen neuen Zufallswert 
   */
  public static void reset()
  {
    // While locked, even the key is not replaced, so memory and xorKey stay consistent.
    if(locked){return;}
    long seed = System.currentTimeMillis();
    // Time-seeded; two resets in the same millisecond give the same key.
    xorKey = new Random(seed).nextInt();

    //Zuerst schreibe den XOR-key als Check-Slot und schreibe dessen XOR mit
    //CHECK_TEXT auf den nachfolgenden Slot
    writeGpr(CHECK_SLOT, xorKey);
    writeGpr(CHECK_SLOT + 1, xorKey ^ Integer.parseInt(CHECK_TEXT));
    
    //Loesche die restlichen GPRs
    int slot = PAIR_SLOT_12;
    while(slot <= PAIR_SLOT_46)
    {
      // Clearing writes 0 with check word xorKey, which verify then accepts.
      setPair(slot, 0);
      slot += 2;
    }
  }
  
  /**
   * Take the int-value handed over and store it with XOR to
   * location.
   * 
   * @param location location where to store the value
   * @param value int-value to store
   */
  public static void setPair(int location, int value)
  {
    writeGpr(location, value);
    writeGpr(location + 1, (xorKey ^ value));
  }

  /**
   * Split data and store it in L18 and L16
   * The long value is stored in big-endian format: high word at
   * lower address (that is, L16)
   * @param data long value to store
   */
  public static void storeLong(long data)
  {
    // For example, 0x0000000100000002 splits into high 1 and low 2.
    int highWord = (int) (data >> 32 & 0xffffffffL);
    int lowWord = (int) (data & 0xffffffffL);
    setPair(PAIR_SLOT_16, highWord);
    setPair(PAIR_SLOT_18, lowWord);
  }
  /**
   * Split data and store it in two given slots
   * The long value is stored in big-endian format: high word at
   * lower address
   * @param data long value to store
   */
  public static void storeLongAt(long data, int address1, int address2)
  {
    int highWord = (int) (data >> 32 & 0xffffffffL);
    int lowWord = (int) (data & 0xffffffffL);
    setPair(address1, highWord);
    setPair(address2, lowWord);
  }

  /**
   * Get two GPR values and recreate a long value.
   * The long value is read in big-endian format: high word at
   * lower address (that is, L16)
   * @return long recreated from the two GPR-values
   */
  public static long loadLong()
  {
    long highWord = GprStore.get(GprStore.PAIR_SLOT_16);
    long lowWord = GprStore.get(GprStore.PAIR_SLOT_18);

    // The mask keeps a negative low word from sign-extending over the high word; for example, high
    // 1 and low -1 give 0x00000001FFFFFFFF.
    return (highWord << 32) | (lowWord & 0xffffffffL);
  }
  /**
   * Get two GPR values and recreate a long value.
   * The long value is read in big-endian format: high word at
   * lower address
   * @return long recreated from the two GPR-values
   */
  public static long loadLongFrom(int address1, int address2)
  {
    long highWord = GprStore.get(address1);
    long lowWord = GprStore.get(address2);

    return (highWord << 32) | (lowWord & 0xffffffffL);
  }

  /**
   * Transmits the requested store location.
   * @param location store location to use

   * @return int-value stored in location
   */
  public static int get(int location)
  {
    return readGpr(location);
  }
  
  /**
   * Read GPR value
   */
  private static int readGpr(int slot) throws IllegalArgumentException
  {
    return PlayerRegisters.getInstance().getGPR(slot);
  }
  
  /**
   * Write GPR value
   */
  private static void writeGpr(int slot, int value)
  {
    // Writes are skipped silently while locked, so setPair and reset have no effect then.
    if (locked)
        return;
    PlayerRegisters.getInstance().setGPR(slot, value);
  }
  
  //Diese Variable verhindert schreibende Zugriffe auf die GPRs.
  private static boolean locked = false;
  public static void setLocked(boolean l){ locked = l; }
}
