// Stand-in for the maker's casino reserve broken games info: the server's grant of a broken game to this session.
package com.bralevo.casino.common.types.game.response;

public class ReserveBrokenGamesInfo {
}
