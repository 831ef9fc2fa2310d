package app.adapter;

/**
 * A touch on a moment/message row as MessageTouchListener reports it: IdleState (nothing pressed),
 * ItemLongPressEvent (finger down on a row) or ItemClickEvent (released before the long-press
 * timeout).
 */
public abstract class MomentEvent {
}
