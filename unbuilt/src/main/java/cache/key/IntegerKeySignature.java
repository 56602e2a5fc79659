/*
 * Cache key that pairs an int with another key. Digest, equality and hash all combine both parts,
 * so two keys with equal numbers but unequal inner keys still differ.
 */
package cache.key;

import e5.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import w5.Util;

public final class IntegerKeySignature implements Key {
    public final Key key;
    public final int number;

    public IntegerKeySignature(int number, Key key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        // The number is appended after the inner key's bytes as four big-endian bytes. For
        // example, 7 adds the bytes 00 00 00 07.
        messageDigest.update(ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof IntegerKeySignature) {
            IntegerKeySignature that = (IntegerKeySignature) other;
            if (
                    (this.number == that.number)
                            && (this.key.equals(that.key)))
                result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.number, this.key);
    }
}
