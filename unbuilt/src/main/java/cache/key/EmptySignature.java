/*
 * Singleton key that writes nothing into a digest, so it adds no data when used as part of a cache
 * key.
 */
package cache.key;

import e5.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public void updateDigest(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
