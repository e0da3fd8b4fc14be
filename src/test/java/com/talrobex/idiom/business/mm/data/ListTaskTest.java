package com.talrobex.idiom.business.mm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalTime;
import java.util.Collections;

import org.junit.Test;

public class ListTaskTest {

    private static ListTask task(Integer startHour, Integer endHour) {
        return new ListTask("desc", "time_idiom_task", startHour, endHour, Collections.emptyList());
    }

    /** Whether the countdown is the seconds from now to endHour:00 today (a second either way). */
    private static boolean countsDownTo(ListTask task, int endHour) {
        long expected = endHour * 3600L - LocalTime.now().toSecondOfDay();
        return Math.abs(task.countdown() - expected) <= 1;
    }

    @Test
    public void windowIsFromStartHourUntilEndHour() {
        // Before, inside, after the window, whatever the hour now.
        assertEquals(-1, task(24, 24).checkTime());
        assertEquals(0, task(0, 24).checkTime());
        assertEquals(1, task(0, 0).checkTime());
        int hour = LocalTime.now().getHour();
        assertEquals(hour < 17 ? -1 : hour >= 22 ? 1 : 0, task(null, null).checkTime());
        assertEquals(17, task(null, null).startHour());

        assertTrue(countsDownTo(task(0, 24), 24));
        // After the end the countdown is negative.
        assertTrue(countsDownTo(task(0, 0), 0));
        assertTrue(countsDownTo(task(null, null), 22));
    }
}
