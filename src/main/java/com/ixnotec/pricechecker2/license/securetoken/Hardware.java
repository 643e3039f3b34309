/*
 * Keeps one serial number per installation in the system preferences node of PackageMarker's
 * package, next to a random salt and a SHA-256 hex digest that ties the two together.
 * getSerialNumber reads all three entries and returns the serial only when the digest recomputes;
 * if no entries exist and generation is asked for, it creates a new set and flushes it. reset
 * removes the entries. Each refusal in getSerialNumber throws IllegalStateException with the same
 * message.
 */
package com.ixnotec.pricechecker2.license.securetoken;

import com.ixnotec.pricechecker2.PackageMarker;
import com.ixnotec.pricechecker2.a.EncodedString;
import com.ixnotec.pricechecker2.a.Hashing;

import java.util.UUID;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class Hardware {

    /**
     * Preference key names and the error text are built from EncodedString when the class loads.
     */
    private static final String KEY = new EncodedString(new long[]{8534995241469914073L,-2569265712958911886L}).toString();
    private static final String HASH = new EncodedString(new long[]{-6114734524918447780L,4689158861040128470L}).toString();
    private static final String SALT = new EncodedString(new long[]{-1681194787316454770L,2628918536691010502L}).toString();
    private static final String OBFUSCATION_STRING = new EncodedString(new long[]{392376642464935496L,8810718837644839610L,3001212879768454332L,-1683881312037924875L,-3938871782666486901L,4278853958478210962L,-4980459955367901403L,3755787563817861234L,6252210535182686190L,-7501758768516685369L}).toString();
    private static final String ERROR = new EncodedString(new long[]{2800862608300509082L,-8493327741003441237L,-755100963350309433L,3534106500573518067L,-7007909103786822655L}).toString();

    public static boolean isSerialNumberAvailable() {
        Preferences system = Preferences.systemNodeForPackage(PackageMarker.class);
        return system.get(KEY, null) != null;
    }

    public static String getSerialNumber(boolean generate) {
        Preferences system = Preferences.systemNodeForPackage(PackageMarker.class);
        String sn = system.get(KEY , null);
        String hash = system.get(HASH , null) ;
        String salt = system.get(SALT , null) ;

        // A stored serial number is only accepted if it matches its stored salted hash
        if (hash != null) {
            if (sn != null && salt != null) {
                if (hash.equals(hash(sn , salt))) {
                    return sn ;
                }
            }

            throw new IllegalStateException(ERROR);
        } else if (sn != null) {
            throw new IllegalStateException(ERROR);
        } else if (generate) {
            // Salt and serial are separate random UUIDs, so the digest differs on every
            // installation.
            salt = UUID.randomUUID().toString();
            sn = UUID.randomUUID().toString();
            hash = hash(sn, salt);

            system.put(SALT , salt);
            system.put(KEY , sn);
            system.put(HASH , hash);

            // The serial is returned only after flush succeeds.
            try {
                system.flush();
                return sn ;
            } catch (BackingStoreException ex) {
                throw new IllegalStateException(ERROR);
            }
        } else {
            throw new IllegalStateException(ERROR);
        }
    }

    public static String getSerialNumber() {
        return getSerialNumber(false);
    }


    /**
     * Hashes the serial, then a fixed constant, then the salt; a null salt is added as the text
     * "null" by string concatenation.
     */
    public static String hash(String in, String salt) {
        if (in == null) {
            throw new IllegalArgumentException();
        } else {
            return Hashing.sha256Hex(in + OBFUSCATION_STRING + salt);
        }
    }

    /**
     * Removing absent keys does nothing, and this method does not flush.
     */
    public static void reset() {
        Preferences system = Preferences.systemNodeForPackage(PackageMarker.class);
        system.remove(HASH);
        system.remove(KEY);
        system.remove(SALT);

        try {
            // The node is dropped only when no other keys remain in it. Any exception here is
            // swallowed.
            if (system.keys().length == 0) {
                system.removeNode();
            }
        } catch (Exception ex) {
        }
    }
}
