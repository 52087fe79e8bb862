// Stand-in for the maker's casino client disconnect event: sent to its handlers when the connection drops.
package com.bralevo.core.client.api;

public class DisconnectEvent {
}
