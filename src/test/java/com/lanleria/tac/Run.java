/*
 * Shared helpers for the Robolectric tests, set up once when the class loads: a local server that
 * always fails, and the stub server on port 8765 that the tests' expected URLs point at. until and
 * idle move the simulated main looper forward so queued UI work and finished background requests
 * get handled. open, offline and started drive the app and read what it launched. Since the
 * servers start in the static block, any use of Run brings them up before the first request.
 */
package com.lanleria.tac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.lanleria.tac.ui.MainActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Opens the app, runs the main looper until a condition holds, and keeps the stub server up. */
public final class Run {

    /** A failing server: it cuts each answer short, so every request ends in an error. */
    public static final String DOWN;

    static {
        try {
            // Port 0 lets the system pick a free port; binding to loopback keeps the socket local
            // to this machine.
            final ServerSocket down = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            DOWN = "http://127.0.0.1:" + down.getLocalPort() + "/";
            Thread closer = new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = down.accept();
                        // The header promises 99 body bytes but only one is sent before the socket
                        // closes, so every client read fails partway through the body.
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 99\r\n\r\n{".getBytes());
                        socket.close();
                    }
                } catch (IOException e) {
                    // the test run is over
                }
            });
            // As a daemon, the accept loop never keeps the JVM alive after the tests finish.
            closer.setDaemon(true);
            closer.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            // The port is fixed because the tests compare launched URLs against this address and
            // port.
            StubServer.start(8765);
        } catch (BindException alreadyRunning) {
            // a server started by hand answers instead
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void until(BooleanSupplier condition) {
        // Each of up to 200 rounds advances 50 ms of looper time and then sleeps 25 ms of real
        // time so background threads can finish; the wait gives up after about 5 s of real sleep
        // and 10 s of simulated time.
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

    /** Starts the app, lets its first section finish loading, then chooses the drawer entry. */
    public static MainActivity_ open(int position) {
        final MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        idle(300);
        // The pull-to-refresh layout stops refreshing once the first section's load has ended, so
        // the drawer click below never overlaps that load.
        until(() -> !((uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout)
                activity.findViewById(R.id.ptr_layout)).isRefreshing());
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
        idle(300);
        return activity;
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static Intent started() {
        // Removes and returns the oldest intent launched since the last call, or null if there is
        // none; the tests' null checks depend on this.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
