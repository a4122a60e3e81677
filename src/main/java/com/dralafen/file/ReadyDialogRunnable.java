package com.dralafen.file;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.TimeUnit;

/**
 * Hands the error on to the loader once a reason is available and the application is ready;
 * otherwise runs itself again on the EDT one second later.
 */
class ReadyDialogRunnable implements Runnable {
    final com.app.ide.plugin.Descriptor descriptor;
    final String errorMessage;
    final Application app;
    final AbstractPluginLoader loader;

    ReadyDialogRunnable(AbstractPluginLoader loader, com.app.ide.plugin.Descriptor descriptor,
                        String errorMessage, Application app) {
        this.loader = loader;
        this.descriptor = descriptor;
        this.errorMessage = errorMessage;
        this.app = app;
    }

    @Override
    public void run() {
        String reason = ConfigReader.read();
        boolean ready = com.app.ui.layout.ApplicationState.isReady();
        if (reason != null && ready) {
            loader.loadPlugin(descriptor, com.app.ide.plugin.Status.ERROR, errorMessage);
        } else {
            AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
                app.invokeLater(ReadyDialogRunnable.this, ModalityState.nonModal());
            }, 1, TimeUnit.SECONDS);
        }
    }
}
