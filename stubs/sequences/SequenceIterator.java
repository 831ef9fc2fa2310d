package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's sequence-builder iterator (kotlin.sequences.SequenceBuilderIterator, merged
 * into the app under this name). nextStep is the block that yields the values; on the first
 * hasNext() it runs once and every value it yields is handed out in order.
 */
public class SequenceIterator implements Iterator<Object> {
    public Object nextStep;
    private ArrayList<Object> values;
    private int index;

    public void yield(Object value) {
        values.add(value);
    }

    private void fill() {
        if (values != null) return;
        values = new ArrayList<>();
        if (nextStep instanceof Step) {
            ((Step) nextStep).run(this);
        }
    }

    @Override
    public boolean hasNext() {
        fill();
        return index < values.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return values.get(index++);
    }

    /** A block that yields its values into the iterator. */
    public interface Step {
        void run(SequenceIterator iterator);
    }
}
