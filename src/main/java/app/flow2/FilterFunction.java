package app.flow2;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.jvm.functions.Function1;

/**
 * Next-element functions for generateSequence over the navigation graph, by kind: 19 a
 * destination's parent graph (NavDestination.hierarchy), 20 a graph's start destination, graph by
 * graph down to the first plain destination (NavGraph.childHierarchy).
 */
public final class FilterFunction implements Function1<Object, Object> {
    public final int kind;

    public FilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 19:
                return ((NavDestination) value).getParent();
            case 20:
                if (value instanceof NavGraph) {
                    NavGraph graph = (NavGraph) value;
                    return graph.findNode(graph.getStartDestinationId());
                }
                return null;
            default:
                throw new IllegalStateException("FilterFunction kind " + this.kind + " is not written yet");
        }
    }
}
