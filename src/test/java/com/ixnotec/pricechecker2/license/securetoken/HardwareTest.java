/*
 * Tests the serial number that Hardware keeps in the system Preferences node of PackageMarker's
 * package, which it stores together with other entries that are checked when the serial is read.
 * Hardware.reset runs before each test, so every test starts with no stored serial.
 */
package com.ixnotec.pricechecker2.license.securetoken;

import com.ixnotec.pricechecker2.PackageMarker;
import com.ixnotec.pricechecker2.a.a.InstallId;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.prefs.Preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HardwareTest {

    @BeforeEach
    void clear() {
        Hardware.reset();
    }

    @Test
    void serialIsCreatedReadBackAndReset() {
        // Before any serial has been created, the no-argument getter throws rather than creating
        // one.
        assertThrows(IllegalStateException.class, Hardware::getSerialNumber);
        String serial = Hardware.getSerialNumber(true);
        assertTrue(Hardware.isSerialNumberAvailable());
        assertEquals(serial, Hardware.getSerialNumber());
        assertEquals(serial, Hardware.getSerialNumber(true));
        Hardware.reset();
        assertFalse(Hardware.isSerialNumberAvailable());
    }

    @Test
    void tamperedOrPartialEntryIsRefused() throws Exception {
        String serial = Hardware.getSerialNumber(true);
        Preferences node = Preferences.systemNodeForPackage(PackageMarker.class);
        String serialKey = null;
        // Finds the key whose value is the serial, without depending on the name of that key.
        for (String key : node.keys()) {
            if (serial.equals(node.get(key, null))) {
                serialKey = key;
            }
        }
        // Appending "0" makes the stored serial differ from what it was saved as, so reading it
        // throws.
        node.put(serialKey, serial + "0");
        assertThrows(IllegalStateException.class, Hardware::getSerialNumber);
        // A serial left without its hash and salt is refused too, not replaced.
        for (String key : node.keys()) {
            if (!key.equals(serialKey)) {
                node.remove(key);
            }
        }
        assertThrows(IllegalStateException.class, () -> Hardware.getSerialNumber(true));
    }

    @Test
    void readsTheIdThatInstallIdMade() {
        // InstallId and Hardware read the same stored entry, so the ID made at install is the
        // serial found later.
        assertEquals(InstallId.getOrCreateId(true), Hardware.getSerialNumber());
    }
}
