// Stand-in for the maker's casino client message: the base of everything sent to and from the casino server.
package com.bralevo.core.messages.api;

public abstract class Message {
}
