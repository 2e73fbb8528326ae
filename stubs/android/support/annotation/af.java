package android.support.annotation;

/**
 * Stand-in for the support library's obfuscated non-null marker, which no package serves.
 */
public @interface af {
}
