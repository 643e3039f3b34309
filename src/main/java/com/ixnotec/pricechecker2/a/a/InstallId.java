package com.ixnotec.pricechecker2.a.a;

import com.ixnotec.pricechecker2.PackageMarker;
import com.ixnotec.pricechecker2.a.EncodedString;
import com.ixnotec.pricechecker2.a.Hashing;

import java.util.UUID;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The install ID is kept in system preferences with a salt and a hash, so a later read can detect
 * a missing or altered entry.
 */
public final class InstallId {

    /**
     * The key which stores the user's install ID.
     */
    private static final String KEY_ID = new EncodedString(new long[] {
            8534995241469914073L, -2569265712958911886L
    }).toString();

    /**
     * The key which stores the hash value of the user's install ID
     * along with the install salt ({@code KEY_SALT}) and the secret
     * ({@code SECRET}).
     */
    private static final String KEY_HASH = new EncodedString(new long[] {
            -6114734524918447780L, 4689158861040128470L
    }).toString();

    /**
     * The key which stores the install ID salt, which adds complexity
     * to the hash.
     */
    private static final String KEY_SALT = new EncodedString(new long[] {
            -1681194787316454770L, 2628918536691010502L
    }).toString();

    /**
     * Secret mixed into the hash between the install ID and the salt.
     */
    private static final String SECRET = new EncodedString(new long[] {
            392376642464935496L, 8810718837644839610L,
            3001212879768454332L, -1683881312037924875L,
            -3938871782666486901L, 4278853958478210962L,
            -4980459955367901403L, 3755787563817861234L,
            6252210535182686190L, -7501758768516685369L
    }).toString();

    /**
     * The error message to display when an install ID cannot be validated,
     * or persisted.
     */
    private static final String ERROR_MESSAGE = new EncodedString(new long[] {
            2800862608300509082L, -8493327741003441237L, -755100963350309433L,
            3534106500573518067L, -7007909103786822655L
    }).toString();

    /**
     * Checks if install ID is present. Returns {@code false} if there is no
     * install ID, {@code true} otherwise, even if the stored data may be
     * corrupted or tampered.
     */
    public static boolean hasId() {
        // Uses the system node, so the ID belongs to the machine rather than to one user.
        Preferences pref = Preferences.systemNodeForPackage(PackageMarker.class);
        String installId = pref.get(KEY_ID, null);
        if (null != installId) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Gets the user's install ID, or creates one if one has not yet been
     * created. Throws {@link IllegalStateException} if the stored install ID
     * fails validation or a new one cannot be persisted.
     */
    public static String getOrCreateId(boolean create) {
        Preferences pref = Preferences.systemNodeForPackage(PackageMarker.class);
        String installId = pref.get(KEY_ID, null);
        String hash = pref.get(KEY_HASH, null);
        String salt = pref.get(KEY_SALT, null);
        // A stored hash means an ID was created before. The ID and salt must both exist and
        // re-hash to the same value, or the state is rejected.
        if (null != hash) {
            if (null == installId || null == salt
                || !hash.equals(computeHash(installId, salt))) {
                throw new IllegalStateException(ERROR_MESSAGE);
            }
            return installId;
        }
        else if (null != installId) {
            // An ID without a hash is rejected, not treated as a fresh install.
            throw new IllegalStateException(ERROR_MESSAGE);
        }
        // validated; no installed ID, create one.
        salt = UUID.randomUUID().toString();
        installId = UUID.randomUUID().toString();
        hash = computeHash(installId, salt);
        pref.put(KEY_SALT, salt);
        pref.put(KEY_ID, installId);
        pref.put(KEY_HASH, hash);
        try {
            // Values are persisted only by this flush. A failure here surfaces as
            // IllegalStateException instead of BackingStoreException.
            pref.flush();
        } catch (BackingStoreException ex) {
            // catch nothing but raise an error.
            throw new IllegalStateException(ERROR_MESSAGE);
        }
        return installId;
    }

    /**
     * Hash input is ID, then secret, then salt with no separators; changing this order invalidates
     * every stored hash. A null result never equals a stored hash.
     */
    private static String computeHash(String installId, String salt) {
        if (null == installId) {
            throw new IllegalArgumentException();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(installId).append(SECRET).append(salt);
        return Hashing.sha256Hex(sb.toString());
    }
}
