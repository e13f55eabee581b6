/*
 * Checks that the generated build constants describe a release build, and that every generated
 * resource id carries the app package byte, one type byte per class and a value not reused
 * anywhere.
 */
package com.midaren.dreadhead;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class AppTest {
  @Test
  public void buildConfigIsTheRelease() {
    assertEquals("com.midaren.dreadhead", BuildConfig.APPLICATION_ID);
    assertEquals("1.0.9", BuildConfig.VERSION_NAME);
    assertEquals(1000900, BuildConfig.VERSION_CODE);
    assertEquals("release", BuildConfig.BUILD_TYPE);
    assertFalse(BuildConfig.DEBUG);
  }

  @Test
  public void resourceIdsCarryPackageAndOneTypePerClass() throws Exception {
    Set<Integer> types = new HashSet<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      Field[] fields = c.getFields();
      assertTrue(c.getName(), fields.length > 0);
      // Bits 16 to 23 hold the type, so 0x7f020001 gives 0x02. The first field sets the class's
      // type, and a second class with that type fails the add.
      int type = fields[0].getInt(null) >>> 16 & 0xff;
      assertTrue(c.getName(), types.add(type));
      for (Field f : fields) {
        int id = f.getInt(null);
        assertEquals(f.getName(), 0x7f, id >>> 24);
        assertEquals(f.getName(), type, id >>> 16 & 0xff);
        // ids spans all classes, so a repeat in any class fails.
        assertTrue(f.getName(), ids.add(id));
      }
    }
    // Without this check, an R with no nested classes would pass.
    assertFalse(types.isEmpty());
  }
}
