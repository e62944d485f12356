package com.fenrezo.helidroid_full;

/**
 * A sphere of the scene; the renderer keeps two (s, s2) and nothing draws them yet.
 */
public class Sphere {
}
