package app.util5;

/**
 * Stands in for an R8-merged SDK holder the tree names app.util5.EventHolder (not served): the QQ
 * open SDK's QQAuth (its QQToken session and token helper) and a (kind, value) pair.
 */
public class EventHolder {
    public Object session;
    public Object helper;
    public int kind;
    public Object value;
}
