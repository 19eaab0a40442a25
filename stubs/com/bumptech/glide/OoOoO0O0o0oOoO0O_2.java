/** Stand-in for a shrunken Glide lifecycle type passed to onAttach. */
package com.bumptech.glide;

public class OoOoO0O0o0oOoO0O_2 {
}
