package demo.slot;

import com.bralevo.casino.common.types.game.response.AbstractClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The example slot's broken game data: the reel stops of the round that was cut off.
 */
public class DemoSlotState extends DataResponseMessage<DemoSlotState.Info> {

    public DemoSlotState(Info data) {
        super(data);
    }

    /** The saved client state. */
    public static class Info extends AbstractClientStateInfo {
    }
}
