/*
 * Handles DeviceSpecificResizeRequest messages. When deviceId is IOS7, it creates the resize
 * wrapper once and then fires a ResizeScreenEvent with the width from the message and the
 * wrapper's fixed height. Other device ids are ignored without any logging.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.ngm.game.common.core.resize.iOS7ResizeWrapper;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

public class DeviceSpecificResizeRequest extends PlatformRequest {

    /**
     * These are the key names read from the message body.
     */
    private final String DEVICE_ID = "deviceId";
    private final String WIDTH = "width";
    /**
     * Stays null until the first IOS7 message and is then kept for the life of this request
     * object.
     */
    private iOS7ResizeWrapper resizeWrapper;

    public DeviceSpecificResizeRequest(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public boolean checkRequestType(String message) {
        return getClassifier(message).equals(IPlatformRequest.DEVICE_SPECIFIC_RESIZE_REQUEST);
    }

    @Override
    public void execute(String message, IMessageCallback<String> responseHandler) {
        JsonObject jsonObject = new JsonParser(message).getObject();
        String deviceID = jsonObject.getString(DEVICE_ID);
        // The comparison is exact and case-sensitive, so a value of ios7 does nothing.
        if (deviceID.equals("IOS7")) {
            // Constructed once, for the resize handler its constructor adds.
            if (resizeWrapper == null) {
                resizeWrapper = new iOS7ResizeWrapper();
            }
            int orderedGameWidth = jsonObject.getInteger(WIDTH);
            // The width comes from the message and the height is always iOS7_HEIGHT; for example,
            // width 1024 gives ResizeScreenEvent(1024, iOS7_HEIGHT).
            getEventBus().fireEvent(new ResizeScreenEvent(orderedGameWidth, iOS7ResizeWrapper.iOS7_HEIGHT));
        }
    }

}
