/*
 * Tests GprStore by writing and reading the raw player registers directly, to check the values it
 * leaves behind. Each test starts from a fresh reset. The tests expect a key at CHECK_SLOT and, in
 * the register after each pair slot, that key XORed with the slot's value. verify() is expected to
 * spot registers changed without a matching check word.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bjf.PlayerRegisters;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GprStoreTest
{
  /**
   * The tests use this shared register set both to corrupt registers and to read back what
   * GprStore wrote.
   */
  private final PlayerRegisters gprs = PlayerRegisters.getInstance();

  @Before
  public void setUp()
  {
    // Putting 7 into GPR 46 before the reset lets resetWritesKeyAndClearsPairs show that reset
    // clears that pair slot.
    gprs.setGPR(46, 7);
    GprStore.reset();
  }

  @After
  public void tearDown()
  {
    // The lock is static, so it is cleared after every test; otherwise a store left locked by
    // lockedStoreDoesNotWrite would leave later tests with stale registers.
    GprStore.setLocked(false);
  }

  @Test
  public void resetWritesKeyAndClearsPairs()
  {
    int key = gprs.getGPR(GprStore.CHECK_SLOT);
    // The word after CHECK_SLOT is expected to hold key ^ 1.
    assertEquals(key ^ 1, gprs.getGPR(GprStore.CHECK_SLOT + 1));
    assertEquals(0, GprStore.get(46));
    // The cleared value is 0, so its check word in GPR 47 equals the key itself (key ^ 0).
    assertEquals(key, gprs.getGPR(47));
    assertTrue(GprStore.verify());
  }

  @Test
  public void setPairStoresValueWithCheckWord()
  {
    GprStore.setPair(GprStore.PAIR_SLOT_20, 1234);
    assertEquals(1234, GprStore.get(GprStore.PAIR_SLOT_20));
    // With a value of 1234 in slot 20, GPR 21 must hold key ^ 1234.
    assertEquals(gprs.getGPR(GprStore.CHECK_SLOT) ^ 1234, gprs.getGPR(21));
    assertTrue(GprStore.verify());
  }

  @Test
  public void longsComeBackWithNegativeLowWord()
  {
    GprStore.storeLong(0x00000001FFFFFFFFL);
    assertEquals(0x00000001FFFFFFFFL, GprStore.loadLong());
    // The low word of 0x1FFFFFFFF is 0xFFFFFFFF, which reads back as the signed int -1 in
    // PAIR_SLOT_18.
    assertEquals(-1, GprStore.get(GprStore.PAIR_SLOT_18));
    GprStore.storeLongAt(-5L, GprStore.PAIR_SLOT_30, GprStore.PAIR_SLOT_32);
    assertEquals(-5L, GprStore.loadLongFrom(GprStore.PAIR_SLOT_30, GprStore.PAIR_SLOT_32));
    assertTrue(GprStore.verify());
  }

  @Test
  public void verifyFailsOnChangeWithoutCheckWord()
  {
    gprs.setGPR(GprStore.PAIR_SLOT_44, 9);
    assertFalse(GprStore.verify());
    GprStore.reset();
    // This writes the key itself where key ^ 1 is expected, so the check fails.
    gprs.setGPR(GprStore.CHECK_SLOT + 1, gprs.getGPR(GprStore.CHECK_SLOT));
    assertFalse(GprStore.verify());
  }

  @Test
  public void lockedStoreDoesNotWrite()
  {
    int key = gprs.getGPR(GprStore.CHECK_SLOT);
    GprStore.setLocked(true);
    GprStore.setPair(GprStore.PAIR_SLOT_12, 99);
    GprStore.reset();
    assertEquals(0, GprStore.get(GprStore.PAIR_SLOT_12));
    // The key is unchanged, which shows that the reset made while locked wrote nothing.
    assertEquals(key, gprs.getGPR(GprStore.CHECK_SLOT));
  }
}
