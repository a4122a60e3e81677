package com.dralafen.file;

import org.jetbrains.annotations.Nullable;

/**
 * A listener for handling the result / status of a background executor task
 */
public interface TaskListener {
    /**
     * @return result of task on success, null otherwise
     */
    @Nullable
    com.app.core.data.Payload getResult();

    /**
     * @return true if the task is not cancelled and finished, false otherwise
     */
    boolean isFinished();

    /**
     * @return true if the task was cancelled, false otherwise
     */
    boolean isCancelled();

    /**
     * Reports a failure for the given result.
     */
    void reportFailure(com.app.core.data.Payload result) throws TaskFailedException;

    @Nullable
    ProgressIndicator getIndicator();
}
