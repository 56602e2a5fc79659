/*
 * Its only behaviour is toString, which takes no input and returns the same empty text on every
 * call.
 */
package util;

/**
 * Stand-in for the source of the key that decrypts the bundled fluid pages. The key is not part of
 * this project and no such assets ship with it, so this gives no key and nothing is decrypted.
 */
public final class KeySource {
    @Override
    public String toString() {
        return "";
    }
}
