/*
 * A PriorityTask whose execute() does nothing and that compares equal to every task.
 */
package com.beldarel.noteapp.m05_editor;

import task.PriorityTask;

public class NoOpTask extends PriorityTask {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public void execute() { }
}
