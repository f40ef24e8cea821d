/*
 * Runs host.Launcher as a separate Java process on this test's own classpath, in a temporary
 * working directory, and checks the combined output. A self-test run must print its all-pass
 * banner. A client-check run must report 22 baked models and an overall pass, and must leave
 * exactly four named screenshots under run/screenshots.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launcher run as the README runs it, each run in its own JVM. */
class RunsTest {
    @TempDir
    Path dir;

    private String run(String... args) throws Exception {
        // Uses the same java executable and classpath as the running test, so the child JVM sees
        // the same mod and libraries.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(args));
        File log = dir.resolve("log").toFile();
        // Standard error is merged into standard output and both go to a log file in the temp dir,
        // which is read back once the process ends.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
        // Each run ends by itself: the self-test halts the server, the client check stops the game.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return Files.readString(log.toPath());
    }

    @Test
    void selfTestPassesAndHalts() throws Exception {
        String output = run("-Dsalvo.selftest=true", "host.Launcher");
        assertTrue(output.contains("[salvo] ---------- ALL PASS ----------"), output);
    }

    @Test
    void clientCheckBakesModelsTakesFourShotsAndStops() throws Exception {
        String output = run("-Dsalvo.shot=true", "-Dsalvo.rig=true", "host.Launcher", "client");
        assertTrue(output.contains("PASS  all 22 models baked") && output.contains("client check ALL PASS"), output);
        // The screenshots land under run/ inside dir, the working directory given to the process.
        assertEquals(Set.of("salvo-wide-120.png", "salvo-wide-200.png", "salvo-close-300.png", "salvo-close-340.png"),
                Set.of(dir.resolve("run/screenshots").toFile().list()));
    }
}
