// Stand-in for the maker's autotest tree: a node of an autotest request or answer.
package com.bralevo.jmnode;

/** Every node's toString() gives it as JSON text. */
public interface JMNode {
}
