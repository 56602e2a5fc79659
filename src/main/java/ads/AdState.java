package ads;

/**
 * The declaration order is relied on, because AdLoader2.shouldLoad switches on ordinal().
 */
public enum AdState {
    None,
    Loading,
    Ready,
    Failure,
    Shown,
}
