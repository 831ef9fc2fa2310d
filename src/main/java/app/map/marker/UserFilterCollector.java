/*
 * Flow collector that watches emitted values for one user id. On a match it asks the
 * ChatStatusViewModel to refresh by emitting Unit into refreshEvents. It never suspends and always
 * returns Unit.
 */
package app.map.marker;

import app.flow2.ChatStatusViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class UserFilterCollector implements FlowCollector
{
    public final long userId;
    public final ChatStatusViewModel viewModel;

    public UserFilterCollector(final long userId, final ChatStatusViewModel viewModel) {
        this.userId = userId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        // Matching uses equals against a boxed Long, so only a Long with the same value matches;
        // an Integer with that number does not.
        boolean matches = Intrinsics.areEqual(o, new Long(this.userId));
        Unit unit = Unit.INSTANCE;
        if (matches) {
            // tryEmit does not suspend, and its boolean result is ignored.
            this.viewModel.refreshEvents.tryEmit(unit);
        }
        return unit;
    }
}
