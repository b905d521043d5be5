/*
 * Checks LocalStorage's static key-value calls on Robolectric: typed put and get for boolean,
 * float, int, long and String, plus getAll, contains, remove and clear. The type of the default
 * passed to get picks which typed read is made. So a String default for a stored int throws
 * ClassCastException, while a null default for a missing key returns null.
 */
package com.renribex.sgj5.mly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    /**
     * Robolectric gives each test a fresh application, so counts such as getAll's five entries
     * assume the store starts empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putThenGetEachType() {
        LocalStorage.put(context, "b", true);
        LocalStorage.put(context, "f", 1.5f);
        LocalStorage.put(context, "i", 7);
        LocalStorage.put(context, "l", 8L);
        LocalStorage.put(context, "s", "text");
        assertEquals(true, LocalStorage.get(context, "b", false));
        assertEquals(1.5f, LocalStorage.get(context, "f", 0f));
        assertEquals(7, LocalStorage.get(context, "i", 0));
        assertEquals(8L, LocalStorage.get(context, "l", 0L));
        assertEquals("text", LocalStorage.get(context, "s", ""));
        assertEquals(5, LocalStorage.getAll(context).size());
        assertEquals(7, LocalStorage.getAll(context).get("i"));
    }

    @Test
    public void defaultsTypePicksTheRead() {
        assertEquals("missing", LocalStorage.get(context, "s", "missing"));
        assertNull(LocalStorage.get(context, "s", null));
        LocalStorage.put(context, "i", 7);
        assertThrows(ClassCastException.class, () -> LocalStorage.get(context, "i", "text"));
    }

    @Test
    public void removeContainsAndClear() {
        LocalStorage.put(context, "a", "1");
        LocalStorage.put(context, "b", "2");
        assertTrue(LocalStorage.contains(context, "a"));
        LocalStorage.remove(context, "a");
        assertFalse(LocalStorage.contains(context, "a"));
        assertTrue(LocalStorage.contains(context, "b"));
        LocalStorage.clear(context);
        assertTrue(LocalStorage.getAll(context).isEmpty());
    }

}
