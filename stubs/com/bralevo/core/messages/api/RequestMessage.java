// Stand-in for the maker's casino client request message: a message the game sends to the server.
package com.bralevo.core.messages.api;

public abstract class RequestMessage extends Message {
}
