/*
 * Runs tests in Robolectric's sandbox but keeps System.exit from ending the JVM during teardown.
 * The class-loader configuration leaves ExitGuard and the com.norvotix.server package to the
 * parent loader, so the runner and the sandboxed tests share one copy of their static state.
 * afterTest wraps the teardown in ExitGuard.run, which arms the guard. checkExit then turns an
 * exit into an ExitBlocked that run swallows, and the status stays in lastStatus until
 * takeExitStatus reads and clears it.
 */
package com.norvotix.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;
import java.security.Permission;

/**
 * Robolectric's runner, except that the teardown's Application.onTerminate() cannot end the JVM:
 * BaseApplication.exitApp() calls System.exit(0) there (on a device onTerminate never runs). While
 * the app is torn down, an exit is refused and recorded instead.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** One ExitGuard (and one backend stand-in) for the JVM, shared by the runner and the tests. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Without these exclusions the sandbox loader would define its own ExitGuard, and a test
        // calling takeExitStatus would read a lastStatus the runner never wrote.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(ExitGuard.class)
                .doNotAcquireClass(ExitGuard.ExitBlocked.class)
                .doNotAcquirePackage("com.norvotix.server")
                .build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bookendMethod) {
        ExitGuard.run(() -> super.afterTest(method, bookendMethod));
    }

    /** Refuses System.exit while armed and keeps the status it was asked for. */
    public static final class ExitGuard extends SecurityManager {
        /**
         * Volatile because checkExit may run on a thread other than the one in run; it is false
         * outside run, so exits elsewhere go through.
         */
        private static volatile boolean armed;
        private static volatile Integer lastStatus;

        static {
            // Installed once, when ExitGuard is first initialised; afterTest's call to run is
            // enough to trigger it.
            System.setSecurityManager(new ExitGuard());
        }

        public static final class ExitBlocked extends SecurityException {
            ExitBlocked(int status) {
                super("System.exit(" + status + ") blocked by the test harness");
            }
        }

        /** Runs the action with exit blocked; an exit ends the action, not the JVM. */
        public static void run(Runnable action) {
            armed = true;
            try {
                action.run();
            } catch (ExitBlocked blocked) {
                // recorded in lastStatus
            } finally {
                // In finally so that an exception other than ExitBlocked, which still propagates,
                // cannot leave exits refused after teardown.
                armed = false;
            }
        }

        /** The status of the last exit that was asked for, or null; clears it. */
        public static Integer takeExitStatus() {
            Integer status = lastStatus;
            lastStatus = null;
            return status;
        }

        @Override
        public void checkExit(int status) {
            if (armed) {
                lastStatus = status;
                throw new ExitBlocked(status);
            }
        }

        /**
         * Both permission checks accept everything, so the manager refuses nothing but an exit
         * while armed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
