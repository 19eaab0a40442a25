/** Stand-in for a shrunken Glide type passed to onAttach. */
package com.bumptech.glide;

public class oOo0oOo0Oo0oO0Oo_2 {
}
