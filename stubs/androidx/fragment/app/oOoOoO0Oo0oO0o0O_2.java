/** Stand-in for the shrunken Fragment: the type the manager lists. */
package androidx.fragment.app;

public class oOoOoO0Oo0oO0o0O_2 {
}
