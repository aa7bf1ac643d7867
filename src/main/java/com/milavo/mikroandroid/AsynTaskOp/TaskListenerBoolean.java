package com.milavo.mikroandroid.AsynTaskOp;

/**
 * Work item returning a flag; GeneralAsyncTaskBoolean shows the success or error toast from it.
 */
public interface TaskListenerBoolean {
    boolean executeTask();
}
