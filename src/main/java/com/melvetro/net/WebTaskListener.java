/*
 * Receives a WebTask's task id, response text and err, which is -1 after an I/O failure.
 */
package com.melvetro.net;

public interface WebTaskListener {
    void onWebTaskFinish(int taskId, String result, int err);
}
