/*
 * Decorator for MaterialCalendarView: the calendar asks shouldDecorate for each day, and decorate
 * adds a dot span in the stored colour to the days that match. The dates are copied into a hash
 * set at construction, so later changes to the caller's collection have no effect, and matching
 * uses CalendarDay equality.
 */
package com.example.wby.facaizhu.view;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Puts a dot of the given colour under each of the given calendar days.
 */
public class EventDecorator implements DayViewDecorator {
    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // 5 is the dot radius passed to DotSpan.
        view.addSpan(new DotSpan(5, color));
    }
}
