package demo.table;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * The example table's broken game data. A round is settled as soon as it is dealt, so no round is
 * ever left to restore and the message carries nothing.
 */
public class DemoTableState extends ResponseMessage {
}
