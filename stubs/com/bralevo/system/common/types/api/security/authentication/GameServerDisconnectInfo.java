// Stand-in for the maker's casino system disconnect info: why the game server closed the session.
package com.bralevo.system.common.types.api.security.authentication;

public class GameServerDisconnectInfo {
}
