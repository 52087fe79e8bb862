/*
 * Saves and restores the bottom panel's autoplay wheel position as a JSON object with one field.
 * write reads the current index from the controller. parse reads the same key back and applies it
 * only when the value is non-null, so null data or a null value leaves the controller unchanged.
 */
package com.bralevo.ngm.game.common.slot.serializer;

import com.bralevo.ngm.game.common.core.utils.Serializer;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.json.JsonSerializer;

public class BaseMainActivitySerializer implements Serializer {

    private IBottomPanelController bottomPanelController;

    public BaseMainActivitySerializer(IBottomPanelController bottomPanelController) {
        this.bottomPanelController = bottomPanelController;
    }

    @Override
    public String write() {
        return new JsonSerializer()
                .object()
                .value(Key.wheel.toString(), bottomPanelController.getAutoplayWheelIndex())
                .end()
                .write();
    }

    @Override
    public void parse(String data) {
        if (data != null) {
            JsonParser parser = new JsonParser(data);
            JsonObject jsonObject = parser.getObject();
            Integer wheelIndex = jsonObject.getInteger(Key.wheel.toString());
            parseAutoSpinWheelPosition(wheelIndex);
        }
    }

    private void parseAutoSpinWheelPosition(Integer position) {
        if (position != null) {
            bottomPanelController.setAutoplayWheelIndex(position);
        }
    }

    private enum Key {
        /**
         * The constant's name is the JSON key, so renaming it changes the stored format.
         */
        wheel
    }
}
