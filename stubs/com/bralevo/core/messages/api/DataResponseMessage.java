// Stand-in for the maker's casino client data response: a response that carries one data object.
package com.bralevo.core.messages.api;

public abstract class DataResponseMessage<D> extends ResponseMessage {

    private final D data;

    protected DataResponseMessage(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
}
