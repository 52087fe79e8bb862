package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server emulator for receiving requests from the game and generating answers in response to
 * them in case the Offline mode is activated.
 */
public class OfflineServer implements IOfflineServer {

	/** Response factories mapped to request class. */
	private Map<Class<? extends RequestMessage>, List<ResponseCreator<? extends RequestMessage, ? extends ResponseMessage>>> responseCreators = new HashMap<>();

	/**
	 * GTS protocol message has a generic-typed inheritance structure.
	 * To hold the generic type relations, we need to use generic container declarations.
	 */
	public interface ResponseCreator<RequestType extends RequestMessage, ResponseType extends ResponseMessage> {

		/**
		 * May return null; onRequest treats null as no responses.
		 */
		List<ResponseType> createResponse(RequestType request);

	}

	/**
	 * A generic version of response factory, allows DRY-compliant code (no copy-paste required).
	 * If you need to create a single response to any request, use SingleResponseCreator.
	 */
	public static abstract class SingleResponseCreator <
			Q extends RequestMessage,
			R extends ResponseMessage
			> implements ResponseCreator<Q, R> {

		@Override
		public List<R> createResponse(Q request) {

			R response = createSingleResponse(request);
			List<R> list;
			// A null single response becomes a null list rather than an empty one; onRequest skips
			// it.
			if (response != null) {
				list = new ArrayList<R>();
				list.add(response);
			} else {
				list = null;
			}
			return list;
		}

		public abstract R createSingleResponse(Q request);
	}

	/**
	 * The lookup uses the request's exact runtime class, so creators registered under a superclass
	 * don't match. The raw cast is unchecked: a creator registered under the wrong class fails
	 * with a ClassCastException only when called.
	 */
	@SuppressWarnings("unchecked")
	public List<ResponseMessage> onRequest(RequestMessage request) {
		// Never returns null; the list is empty when no creator is registered or none answers.
		List<ResponseMessage> result = new ArrayList<ResponseMessage>();
		List<ResponseCreator<? extends RequestMessage,? extends ResponseMessage>> responseCreatorsList = responseCreators.get(request.getClass());
		if (responseCreatorsList != null) {
			// Responses from all creators for the class are concatenated in registration order.
			for (ResponseCreator<? extends RequestMessage, ? extends ResponseMessage> responseCreator: responseCreatorsList) {
				List<ResponseMessage> responses = (List<ResponseMessage>) ((ResponseCreator) responseCreator).createResponse(request);
				if (responses != null) {
					result.addAll(responses);
				}
			}
		}
		return result;
	}

	/**
	 * Adds responseCreator for offline mode
	 * @param requestClass specifies request class
	 * @param responseCreator specifies response class
	 */
	public void addResponseCreator(Class<? extends RequestMessage> requestClass, ResponseCreator<? extends RequestMessage, ? extends ResponseMessage> responseCreator) {
		List<ResponseCreator<? extends RequestMessage, ? extends ResponseMessage>> list = responseCreators.get(requestClass);
		// Several creators may share a request class; each call appends, and duplicates are kept.
		if (list == null) {
			list = new ArrayList<ResponseCreator<? extends RequestMessage, ? extends ResponseMessage>>();
			responseCreators.put(requestClass, list);
		}
		list.add(responseCreator);
	}

}
