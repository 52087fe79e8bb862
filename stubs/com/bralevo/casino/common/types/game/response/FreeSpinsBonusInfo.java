// Stand-in for the maker's casino free spins bonus info: the server's grant of a bonus spin.
package com.bralevo.casino.common.types.game.response;

public class FreeSpinsBonusInfo {
}
