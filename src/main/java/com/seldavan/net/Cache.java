package com.seldavan.net;

import java.util.Map;

/** This Volley keeps no cache; an entry only carries what a response brought. */
public interface Cache {

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
