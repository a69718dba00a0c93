package com.lanleria.tac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs the main looper until a condition holds, and keeps the stub server up for the tests. */
public final class Run {

    static {
        try {
            StubServer.start(8765);
        } catch (BindException alreadyRunning) {
            // a server started by hand answers instead
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
