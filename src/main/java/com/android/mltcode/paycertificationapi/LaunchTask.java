/*
 * Runs a Launcher on the task's queue in the current environment.
 */
package com.android.mltcode.paycertificationapi;

public class LaunchTask extends BaseTask {
    public LaunchTask(String str) {
        super(str);
    }

    @Override
    public void execute() {
        new Launcher().launch(this.queue, Environment.current());
    }
}
