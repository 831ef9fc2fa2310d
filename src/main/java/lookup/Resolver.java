/*
 * Maps a node type name to an object; implementations decide what is returned.
 */
package lookup;

public interface Resolver {
    Object resolve(String pNodeType);
}
