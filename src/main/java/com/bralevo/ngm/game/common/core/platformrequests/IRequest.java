/*
 * Handler contract: checkRequestType tests a raw message, and execute then acts on it, with a
 * response handler available for replies.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.messenger.api.IMessageCallback;

public interface IRequest {

	public boolean checkRequestType(String message);

	public void execute(String message, IMessageCallback<String> responseHandler);

}
