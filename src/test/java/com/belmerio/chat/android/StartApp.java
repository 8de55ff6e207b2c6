package com.belmerio.chat.android;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app and hands it the calls in the file -Dcalls names, printing all that the bridge sends back. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHarness app = new AppHarness();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank()) {
                app.post(line).forEach(System.out::println);
                app.advance(Duration.ofSeconds(1)).forEach(System.out::println);
            }
        }
    }
}
