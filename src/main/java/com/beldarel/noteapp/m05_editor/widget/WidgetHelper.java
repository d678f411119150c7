/*
 * Declares an empty final class with no fields or methods.
 */
package com.beldarel.noteapp.m05_editor.widget;

public final class WidgetHelper {
}
