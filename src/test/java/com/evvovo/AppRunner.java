package com.evvovo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric with the backend stand-in started once on a free loopback port
 * and the app's host settings pointed at it (before any app class reads them).
 */
public class AppRunner extends RobolectricTestRunner {

    static int port;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    /** Tests reach the one running stand-in, not a sandbox copy of its class. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend").build();
    }

    static synchronized void startBackend() {
        if (port != 0) return;
        try {
            port = backend.BackendStub.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        backend.BackendStub.setHostProperties();
    }
}
