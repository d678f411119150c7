/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.beldarel.noteapp.m02_main;

public final class EmptyHolder {
}
