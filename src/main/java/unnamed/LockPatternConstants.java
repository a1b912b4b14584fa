package unnamed;

/**
 * Its name prefixes PatternUnlockLayout's actions and extras (ACTION_CREATE_PATTERN, ...).
 */
public final class LockPatternConstants {
    private LockPatternConstants() {
    }
}
