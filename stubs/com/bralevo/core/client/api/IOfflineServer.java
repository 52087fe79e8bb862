// Stand-in for the maker's casino client offline server: answers a request with the responses to deliver.
package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.List;

public interface IOfflineServer {

    List<ResponseMessage> onRequest(RequestMessage request);
}
