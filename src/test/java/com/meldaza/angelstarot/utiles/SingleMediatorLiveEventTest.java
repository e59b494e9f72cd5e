/*
 * Checks that `SingleMediatorLiveEvent` delivers a value only once. An observer active when
 * `setValue(7)` runs receives 7, while an observer added afterwards receives nothing. A plain
 * `LiveData` would replay its latest value to any new active observer.
 */
package com.meldaza.angelstarot.utiles;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleMediatorLiveEventTest {

    /**
     * Each call makes a new owner moved straight to `RESUMED`, so an observer registered with it
     * is active at once and can receive values immediately.
     */
    private static LifecycleOwner activo() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void aValueReachesAnObserverOnceAndNoLaterObserver() {
        SingleMediatorLiveEvent<Integer> evento = new SingleMediatorLiveEvent<>();
        List<Integer> primero = new ArrayList<>();
        List<Integer> segundo = new ArrayList<>();
        evento.observe(activo(), primero::add);
        evento.setValue(7);
        // A plain `LiveData` would deliver 7 to this second observer as soon as it became active;
        // the empty list asserted below rules that out.
        evento.observe(activo(), segundo::add);

        assertEquals(List.of(7), primero);
        assertEquals(List.of(), segundo);
    }
}
