/*
 * Turns any object into a JSON request body for java.net.http by serializing it once with Jackson
 * in the constructor. Subscription and length calls are forwarded to a string publisher built from
 * that text.
 */
package de.landeria.client.utility;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpRequest;
import java.nio.ByteBuffer;
import java.util.concurrent.Flow;

public class DynamicBodyPublisher implements HttpRequest.BodyPublisher {

    private static final ObjectMapper objectMapper = new ObjectMapper();
    private final HttpRequest.BodyPublisher stringPublisher;

    public DynamicBodyPublisher(Object objectToMap) {

        // A null object is sent as an empty JSON object rather than the text null.
        if(objectToMap == null)
            this.stringPublisher = HttpRequest.BodyPublishers.ofString("{}");
        else
        try {

            var mappedObject = objectMapper.writeValueAsString(objectToMap);

            System.out.println(mappedObject);

            this.stringPublisher = HttpRequest.BodyPublishers.ofString(mappedObject);

        } catch (JsonProcessingException e) {

            // A serialization failure surfaces as an unchecked exception, so no publisher is
            // created.
            throw new RuntimeException("Uncaught", e);

        }

    }
    @Override
    public void subscribe(Flow.Subscriber<? super ByteBuffer> subscriber) {

        this.stringPublisher.subscribe(subscriber);

    }

    @Override
    public long contentLength() {
        // The length is the UTF-8 byte count of the serialized text, fixed at construction.
        return this.stringPublisher.contentLength();
    }
}
