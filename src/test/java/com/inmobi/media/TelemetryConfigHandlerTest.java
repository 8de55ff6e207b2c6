/*
 * Checks that TelemetryConfigHandler, given a TelemetryConfig, rebuilds the telemetry filter and
 * tracker config from the TelemetryConfig kept in ServiceLocator, not from the one passed in. Any
 * other Config must leave both alone.
 */
package com.inmobi.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.inmobi.media.core.config.models.AssetConfig;
import com.inmobi.media.core.config.models.Config;
import com.inmobi.media.core.config.models.TelemetryConfig;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TelemetryConfigHandlerTest {
    private final TelemetryConfig kept = new TelemetryConfig(true, new AssetConfig(true, false, true), false, List.of("crash"), 0.25);
    private final TelemetryConfig passed = new TelemetryConfig(false, new AssetConfig(false, false, false), true, List.of(), 1.0);

    @Before
    public void setUp() {
        // Leaves ServiceLocator holding kept, and TelemetryHolder with the single page home and no
        // filter or tracker.
        ServiceLocator.INSTANCE.put(TelemetryConfig.class, kept);
        TelemetryHolder.INSTANCE.getPages().clear();
        TelemetryHolder.INSTANCE.getPages().add("home");
        TelemetryHolder.INSTANCE.setTelemetryFilter(null);
        TelemetryHolder.INSTANCE.setTelemetryTracker(null);
    }

    @Test
    public void aTelemetryConfigRebuildsTheFilterFromTheKeptConfig() {
        new TelemetryConfigHandler().applyConfig(passed);
        // Because it is added after applyConfig, later must not appear in the filter's pages; the
        // filter keeps the pages as they were when it was built.
        TelemetryHolder.INSTANCE.getPages().add("later");
        TelemetryFilter filter = TelemetryHolder.INSTANCE.getTelemetryFilter();
        // The settings follow kept field by field: true, then the asset flags true, false, true,
        // then false, the list and 0.25.
        assertEquals(new TelemetrySettings(true, true, false, true, false, List.of("crash"), 0.25), filter.getSettings());
        assertEquals(List.of("home"), filter.getPages());

        TelemetryTracker tracker = new TelemetryTracker(passed);
        TelemetryHolder.INSTANCE.setTelemetryTracker(tracker);
        new TelemetryConfigHandler().applyConfig(passed);
        assertSame(kept, tracker.getConfig());
    }

    @Test
    public void anotherConfigChangesNothing() {
        TelemetryTracker tracker = new TelemetryTracker(passed);
        TelemetryHolder.INSTANCE.setTelemetryTracker(tracker);
        new TelemetryConfigHandler().applyConfig(new Config());
        assertNull(TelemetryHolder.INSTANCE.getTelemetryFilter());
        assertSame(passed, tracker.getConfig());
    }
}
