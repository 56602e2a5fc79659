package ads;

/**
 * The declaration order is relied on, because AdUnitLoader.shouldLoad switches on ordinal().
 */
public enum AdState {
    None,
    Loading,
    Ready,
    Failure,
    Shown,
}
