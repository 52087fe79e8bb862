// Stand-in for the maker's casino client response message: a message the server sends to the game.
package com.bralevo.core.messages.api;

public abstract class ResponseMessage extends Message {
}
