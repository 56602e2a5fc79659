/*
 * Cache key that wraps any object. Equality and hash defer to the object, while the digest uses
 * the bytes of the object's string form.
 */
package cache.key;

import e5.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        com.bumptech.glide.c_2.q(object);
        this.object = object;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) other;
            return this.object.equals(that.object);
        } else {
            return false;
        }
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two objects with the same toString output give the same digest, even when equals treats
        // them as different.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
